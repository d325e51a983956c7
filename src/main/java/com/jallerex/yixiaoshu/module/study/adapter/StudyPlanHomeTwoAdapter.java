/*
 * Binds one lesson row of the home study plan (title, length in minutes, progress label and title
 * color) and registers the play icon as a child-click view so the parent adapter can handle it.
 */
package com.jallerex.yixiaoshu.module.study.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.study.StudyPlanHomeBean;
import com.jallerex.yixiaoshu.R;

public class StudyPlanHomeTwoAdapter extends BaseQuickAdapter<StudyPlanHomeBean.CourseStudyPlanByLessonListBean.CourseLessonByChapterSortVOListBean, BaseViewHolder> {
    public StudyPlanHomeTwoAdapter() {
        super(R.layout.item_study_plan_home_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyPlanHomeBean.CourseStudyPlanByLessonListBean.CourseLessonByChapterSortVOListBean item) {
        // Length is divided by 60 with integer division, e.g. 150 gives "2分钟" and anything under
        // 60 gives "0分钟".
        helper.setText(R.id.tv_lesson_name, item.getLessonTitle()).setText(R.id.tv_time, item.getLength() / 60 + "分钟").addOnClickListener(R.id.iv_play);
        // Same progress rules as the dialog's lesson list, plus a title color: a finished lesson's
        // title is greyed along with its label, and every other state uses the invert color.
        if (item.getLearnRecordStatus() == 2) {
            helper.setText(R.id.tv_progress, "未学习").setTextColor(R.id.tv_progress, ContextCompat.getColor(mContext, R.color.main));
            helper.setTextColor(R.id.tv_lesson_name, ContextCompat.getColor(mContext, R.color.invert));
        } else if ("100%".equals(item.getRate())) {
            helper.setText(R.id.tv_progress, "已学完").setTextColor(R.id.tv_progress, ContextCompat.getColor(mContext, R.color.color_b2b2b2));
            helper.setTextColor(R.id.tv_lesson_name, ContextCompat.getColor(mContext, R.color.color_b2b2b2));
        } else {
            // A null or "0%" rate shows "不足1%"; otherwise the rate string is appended as is.
            if (item.getRate() != null && !"0%".equals(item.getRate())) {
                helper.setText(R.id.tv_progress, "已学" + item.getRate()).setTextColor(R.id.tv_progress, ContextCompat.getColor(mContext, R.color.color_b2b2b2));
            } else {
                helper.setText(R.id.tv_progress, "不足1%").setTextColor(R.id.tv_progress,ContextCompat.getColor(mContext, R.color.color_b2b2b2));
            }
            helper.setTextColor(R.id.tv_lesson_name, ContextCompat.getColor(mContext, R.color.invert));
        }
    }
}
