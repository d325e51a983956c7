/*
 * Binds each study-plan row: course title, lessons per session as N节, and starting lesson title.
 * The choice, minus, plus and delete controls are reported as child clicks. At the ends of the
 * 1..lessonSum range, the minus and plus icons switch to their disabled images. The adapter only
 * changes icons and never changes the quantity itself.
 */
package com.jallerex.yixiaoshu.module.study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.study.StudyPlanBean;
import com.jallerex.yixiaoshu.R;

/**
 * 描述：学习计划
 */

public class StudyPlanAdapter extends BaseQuickAdapter<StudyPlanBean, BaseViewHolder> {

    public StudyPlanAdapter() {
        super(R.layout.item_study_plan);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyPlanBean item) {
        helper.setText(R.id.tv_title, item.getCourseTitle())
                .setText(R.id.tv_course_num, "" + item.getStudyQuantity() + "节")
                .setText(R.id.tv_last_title, item.getStartLessonTitle())
                .addOnClickListener(R.id.qmui_choice)
                .addOnClickListener(R.id.iv_jian)
                .addOnClickListener(R.id.iv_jia)
                .addOnClickListener(R.id.iv_delete);

        // The checks run in order. With lessonSum 1 and quantity 1 the first branch wins and plus
        // stays enabled. Quantity 5 of 5 disables plus, and 3 of 5 enables both.
        if (item.getStudyQuantity() == 1) {
            helper.setImageResource(R.id.iv_jian, R.mipmap.icon_stduy_plan_no_jian)
                    .setImageResource(R.id.iv_jia, R.mipmap.icon_stduy_plan_jia);
        } else if (item.getStudyQuantity() == item.getLessonSum()) {
            helper.setImageResource(R.id.iv_jian, R.mipmap.icon_stduy_plan_jian)
                    .setImageResource(R.id.iv_jia, R.mipmap.icon_stduy_plan_no_jia);
        } else {
            helper.setImageResource(R.id.iv_jian, R.mipmap.icon_stduy_plan_jian)
                    .setImageResource(R.id.iv_jia, R.mipmap.icon_stduy_plan_jia);
        }
    }


}
