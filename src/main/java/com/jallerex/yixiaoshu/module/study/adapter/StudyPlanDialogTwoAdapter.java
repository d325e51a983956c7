/*
 * Binds one lesson row inside a chapter, showing its study progress and marking the lesson whose
 * id matches the one given at construction; the parent adapter builds a new instance whenever the
 * selected id changes.
 */
package com.jallerex.yixiaoshu.module.study.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.yixiaoshu.R;

public class StudyPlanDialogTwoAdapter extends BaseQuickAdapter<CourseDetailBean.ChapterListBean.CourseLessonListBean, BaseViewHolder> {

    private int lessonId;
    public StudyPlanDialogTwoAdapter(int lessonId) {
        super(R.layout.item_study_plan_dialog_two);
        this.lessonId = lessonId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean.ChapterListBean.CourseLessonListBean item) {
        helper.setText(R.id.tv_lesson_name, item.getTitle());
        // Order matters: status 2 shows "未学习" whatever the rate, then "100%" shows "已学完", any
        // other non-null rate except "0%" shows e.g. "已学45%", and a null or "0%" rate falls
        // through to "不足1%".
        if (item.getLearnRecordStatus() == 2) {
            helper.setText(R.id.tv_progress, "未学习").setTextColor(R.id.tv_progress,ContextCompat.getColor(mContext, R.color.main));
        } else if ("100%".equals(item.getRate())){
            helper.setText(R.id.tv_progress, "已学完").setTextColor(R.id.tv_progress,ContextCompat.getColor(mContext, R.color.color_b2b2b2));
        } else if (item.getRate() != null && !"0%".equals(item.getRate())) {
            helper.setText(R.id.tv_progress, "已学" + item.getRate()).setTextColor(R.id.tv_progress,ContextCompat.getColor(mContext, R.color.color_b2b2b2));
        } else {
            helper.setText(R.id.tv_progress, "不足1%").setTextColor(R.id.tv_progress,ContextCompat.getColor(mContext, R.color.color_b2b2b2));
        }
        // The selected lesson gets the main color and a visible check icon; all others get grey
        // text and a hidden icon.
        if (item.getId() == lessonId) {
            helper.setTextColor(R.id.tv_lesson_name, ContextCompat.getColor(mContext, R.color.main));
            helper.setVisible(R.id.iv_choice , true);
        } else {
            helper.setTextColor(R.id.tv_lesson_name, ContextCompat.getColor(mContext, R.color.color_8A8A8E));
            helper.setVisible(R.id.iv_choice , false);
        }
    }
}
