/*
 * Binds course rows with cover, title and lesson count into item_study_plan_course, labelling the
 * button 重新加入.
 */
package com.jallerex.yixiaoshu.module.study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libcore.model.study.MyStudyPlanCourseBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * 描述：我的课程添加到学习计划
 */

public class StudyPlanCourseAdapter extends BaseQuickAdapter<MyStudyPlanCourseBean, BaseViewHolder> {

    public StudyPlanCourseAdapter() {
        super(R.layout.item_study_plan_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyStudyPlanCourseBean item) {
        QMUIRadiusImageView qmuiRadiusImageView = helper.getView(R.id.qiv_study_pic);
        ImageLoaderManager.LoadImage(mContext,item.getSmallPicture(),qmuiRadiusImageView);
        // The button is a child click, so the host's item-child click listener gets the tap with
        // its position. Lesson count shows as 共N节.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_number, "共" + item.getLessonNum() + "节")
                .setText(R.id.qmui_join,"重新加入")
                .addOnClickListener(R.id.qmui_join);
    }


}
