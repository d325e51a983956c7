/*
 * Binds the classes of one category into rows with a circular cover, title, price and enrolment
 * count. The layout comes from the caller, so the same binding serves any row layout that holds
 * the app_qiv_course_photo, app_tv_coll_course_title, app_tv_coll_price and
 * app_tv_coll_course_learner views.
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
 * @Description 班级列表适配器（分类下的全部班级）
 */
public class ClassesTotalListAdapter extends BaseQuickAdapter<CourseOrClassListBean, BaseViewHolder> {

    /**
     * layoutResId must contain every view id that convert looks up.
     */
    public ClassesTotalListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOrClassListBean item) {
        ImageView imageView = helper.getView(R.id.app_qiv_course_photo);
        ImageLoaderManager.LoadCirleImage(mContext, item.getSmallPicture(), imageView);
        helper.setText(R.id.app_tv_coll_course_title, item.getTitle());
        // Same free rule as the course list: only the exact string "0.00" is free.
        helper.setText(R.id.app_tv_coll_price, "0.00".equals(item.getPrice()) ? "免费" : "¥" + item.getPrice());
        helper.setText(R.id.app_tv_coll_course_learner, item.getLearnNum() + "人已报名");
        // The colour repeats the free test, so text and colour always agree: R.color.main for
        // "0.00", color_FF1E32 for any other price.
        helper.setTextColor(R.id.app_tv_coll_price, ContextCompat.getColor(mContext, "0.00".equals(item.getPrice()) ? R.color.main : R.color.color_FF1E32));
    }
}
