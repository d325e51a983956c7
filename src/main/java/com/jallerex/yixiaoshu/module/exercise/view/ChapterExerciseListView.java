/*
 * Callbacks a presenter uses to hand its screen a chapter exercise list, or an error message.
 */
package com.jallerex.yixiaoshu.module.exercise.view;

import com.jallerex.libcore.model.exercise.ChapterExerciseListBean;

import java.util.List;

public interface ChapterExerciseListView {

    void lessonInfoData(List<ChapterExerciseListBean> data);

    void lessonInfoError(String msg);
}
