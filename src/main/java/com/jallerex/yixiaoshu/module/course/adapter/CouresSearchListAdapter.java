/*
 * Binds each course search result into the collected-course row: circular cover, title, price and
 * learner count. The free rule matches the class lists, so only the exact string "0.00" shows 免费
 * in R.color.main. Any other price shows "¥" plus the price in color_FF1E32.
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
 * @Description 搜索结果：课程分页列表
 */
public class CouresSearchListAdapter extends BaseQuickAdapter<CourseOrClassListBean, BaseViewHolder> {

    public CouresSearchListAdapter() {
        // Same row as the course list of a category (CourseHomeListAdapter).
        super(R.layout.app_item_adapter_collect_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOrClassListBean item) {
        ImageView imageView = helper.getView(R.id.app_qiv_course_photo);
        ImageLoaderManager.LoadCirleImage(mContext, item.getSmallPicture(), imageView);
        helper.setText(R.id.app_tv_coll_course_title, item.getTitle());
        helper.setText(R.id.app_tv_coll_price, "0.00".equals(item.getPrice()) ? "免费" : "¥" + item.getPrice());
        // Courses count learners as 人学过, where class rows say 人已报名; 8 shows as "8人学过".
        helper.setText(R.id.app_tv_coll_course_learner, item.getLearnNum() + "人学过");
        helper.setTextColor(R.id.app_tv_coll_price, ContextCompat.getColor(mContext, "0.00".equals(item.getPrice()) ? R.color.main : R.color.color_FF1E32));
    }
}
