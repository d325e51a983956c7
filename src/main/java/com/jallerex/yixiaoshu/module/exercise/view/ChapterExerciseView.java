/*
 * Callbacks that give a screen two results, each with its own error callback: a paged chapter info
 * list wrapped in ListBaseBean, and a plain lesson list.
 */
package com.jallerex.yixiaoshu.module.exercise.view;

import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.ChapterExerciseBean;
import com.jallerex.libcore.model.exercise.ChapterExerciseListBean;

import java.util.List;

public interface ChapterExerciseView {

    void getChapterInfoData(ListBaseBean<List<ChapterExerciseBean>> data);

    void getChapterInfoError(String msg);

    void lessonInfoData(List<ChapterExerciseListBean> data);

    void lessonInfoError(String msg);

}
