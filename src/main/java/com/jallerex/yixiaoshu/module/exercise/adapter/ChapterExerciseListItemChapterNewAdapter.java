/*
 * Shows each lesson's name and a done-over-total line with a completion label. It reveals
 * tv_answer only on the lesson whose id matches the one given at construction.
 */
package com.jallerex.yixiaoshu.module.exercise.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.exercise.LessonVOListBean;
import com.jallerex.yixiaoshu.R;

public class ChapterExerciseListItemChapterNewAdapter extends BaseQuickAdapter<LessonVOListBean, BaseViewHolder> {
    private int lessonId;

    public ChapterExerciseListItemChapterNewAdapter(int lessonId) {
        super(R.layout.app_item_fragment_chapter_exercise_list_item_chapter_new);
        this.lessonId = lessonId;
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonVOListBean item) {
        helper.setText(R.id.tv_subheading, item.getLessonName());
        // Percent 0 and 100 get words; any other value prints the number, so 3 done of 10 at 30
        // shows 3/10道  |  30%完成率.
        if (item.getPercent() == 0) {
            helper.setText(R.id.tv_num, item.getDoneNum() + "/" + item.getTotalNum() + "道" + "  |  " + "未完成");
        } else if (item.getPercent() == 100) {
            helper.setText(R.id.tv_num, item.getDoneNum() + "/" + item.getTotalNum() + "道" + "  |  " + "已完成");
        } else {
            helper.setText(R.id.tv_num, item.getDoneNum() + "/" + item.getTotalNum() + "道" + "  |  " + item.getPercent() + "%完成率");
        }
        // setVisible hides with INVISIBLE, so rows keep the same height whether or not tv_answer
        // shows.
        if (lessonId == item.getLessonId()) {
            helper.setVisible(R.id.tv_answer, true);
        } else {
            helper.setVisible(R.id.tv_answer, false);
        }
    }
}
