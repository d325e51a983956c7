/*
 * Binds each course entry to a BaseQuickAdapter row: round thumbnail, title, price label and
 * learner count.
 */
package com.jallerex.yixiaoshu.module.course.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.home.CourseOrClassListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * @Description 课程列表适配器
 */
public class CourseHomeListAdapter extends BaseQuickAdapter<CourseOrClassListBean, BaseViewHolder> {


    public CourseHomeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOrClassListBean item) {
        ImageView imageView = helper.getView(R.id.app_qiv_course_photo);
        ImageLoaderManager.LoadCirleImage(mContext,item.getSmallPicture(),imageView);
        helper.setText(R.id.app_tv_coll_course_title,item.getTitle());
        // A price string equal to exactly "0.00" shows the free label; any other value, such as
        // "29.90", shows as "¥29.90". The test compares strings, so "0" would still get the
        // currency sign.
        helper.setText(R.id.app_tv_coll_price,"0.00".equals(item.getPrice())?"免费" :"¥"+item.getPrice());
        helper.setText(R.id.app_tv_coll_course_learner,item.getLearnNum()+"人学过");
        // The same "0.00" test picks the main colour for free prices and color_FF1E32 for all
        // others.
        helper.setTextColor(R.id.app_tv_coll_price, ContextCompat.getColor(mContext,"0.00".equals(item.getPrice())?R.color.main: R.color.color_FF1E32));
    }
}
