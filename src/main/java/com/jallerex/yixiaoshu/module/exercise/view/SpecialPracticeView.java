/*
 * Callbacks that give a screen a SpecialPracticeBean of exercise parameters and a paged chapter
 * info list of the same ChapterExerciseBean page type that ChapterExerciseView uses, each with an
 * error callback.
 */
package com.jallerex.yixiaoshu.module.exercise.view;

import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.ChapterExerciseBean;
import com.jallerex.libcore.model.exercise.SpecialPracticeBean;

import java.util.List;

public interface SpecialPracticeView {

    void getSubjectExercisesParamData(SpecialPracticeBean data);

    void getSubjectExercisesParamError(String msg);

    void getChapterInfoData(ListBaseBean<List<ChapterExerciseBean>> result);

    void getChapterInfoError(String msg);

}
