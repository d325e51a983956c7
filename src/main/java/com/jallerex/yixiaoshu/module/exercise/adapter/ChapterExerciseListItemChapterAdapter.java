/*
 * Renders lessons with right, wrong, unanswered and total counts, a status badge derived from
 * those counts, and a background that marks the highlighted lesson. The lesson id and top flag
 * come from ChapterExerciseListAdapter. An id of -1 with the top flag set highlights the first row
 * of the top chapter.
 */
package com.jallerex.yixiaoshu.module.exercise.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.jallerex.libcore.model.exercise.LessonVOListBean;
import com.jallerex.yixiaoshu.R;

public class ChapterExerciseListItemChapterAdapter extends BaseQuickAdapter<LessonVOListBean, BaseViewHolder> {
    private int lessonId;
    private boolean isTop = false;

    public ChapterExerciseListItemChapterAdapter(int lessonId, boolean isTop) {
        super(R.layout.app_item_fragment_chapter_exercise_list_item_chapter);
        this.lessonId = lessonId;
        this.isTop = isTop;
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonVOListBean item) {
        helper.setText(R.id.tv_subheading, item.getLessonName())
                .setText(R.id.tv_right_number, "答对 " + item.getRightNum())
                .setText(R.id.tv_error_number, "答错 " + item.getWrongNum())
                .setText(R.id.tv_not_number, "未答 " + item.getLeftNum())
                .setText(R.id.tv_total_number, "总题数 " + item.getTotalNum());
        QMUIRoundButton tv_status = helper.getView(R.id.tv_status);
        // Badge rules, traced for a total of 10: 0 left gives 已完成, 4 left gives 练习中, and 10 left
        // gives 未练习. A lesson with a total of 0 fails both tests and shows 未练习.
        if (item.getLeftNum() == 0  && item.getTotalNum() != 0) {
            tv_status.setText("已完成");
            tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.third));
            tv_status.setStrokeData(1, ContextCompat.getColorStateList(mContext, R.color.third));
        } else if (item.getLeftNum() < item.getTotalNum()) {
            tv_status.setText("练习中");
            tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.text_accent));
            tv_status.setStrokeData(1, ContextCompat.getColorStateList(mContext, R.color.text_accent));
        } else {
            tv_status.setText("未练习");
            tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.main));
            tv_status.setStrokeData(1, ContextCompat.getColorStateList(mContext, R.color.main));
        }
        // The first row is checked first, so a single-row list never gets the bottom drawables.
        if (helper.getAdapterPosition() == 0) {
            // Only the first row honours the -1 top default; the other rows are highlighted only
            // on an exact lesson id match.
            if ((lessonId == -1 && isTop) || lessonId == item.getLessonId()) {
                helper.setBackgroundRes(R.id.cl_bg, R.color.line);
            } else {
                helper.setBackgroundRes(R.id.cl_bg, R.color.app_white);
            }
        } else if (helper.getAdapterPosition() == getData().size() - 1) {
            if (lessonId == item.getLessonId()) {
                helper.setBackgroundRes(R.id.cl_bg, R.drawable.bg_line_bottom_12);
            } else {
                helper.setBackgroundRes(R.id.cl_bg, R.drawable.bg_white_bottom_12);
            }
        }
        else {
            helper.setBackgroundColor(R.id.cl_bg, ContextCompat.getColor(mContext, lessonId == item.getLessonId() ? R.color.line : R.color.app_white));
        }
    }
}
