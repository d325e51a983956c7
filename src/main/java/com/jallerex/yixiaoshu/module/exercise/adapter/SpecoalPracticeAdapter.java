/*
 * Binds each chapter exercise entry to a row of the special practice layout, showing its course
 * name and registering the row's exercise button as a child click, so taps reach the adapter's
 * item-child listener.
 */
package com.jallerex.yixiaoshu.module.exercise.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.exercise.ChapterExerciseBean;
import com.jallerex.yixiaoshu.R;

public class SpecoalPracticeAdapter extends BaseQuickAdapter<ChapterExerciseBean, BaseViewHolder> {
    public SpecoalPracticeAdapter() {
        super(R.layout.app_item_special_practice);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterExerciseBean item) {
        helper.setText(R.id.tv_title, item.getCourseName())
                .addOnClickListener(R.id.qmui_exercise);
    }
}
