/*
 * Callbacks that give a screen the train types together with a boolean flag, and the last chapter
 * exercise data, each paired with an error callback that carries a message.
 */
package com.jallerex.yixiaoshu.module.exercise.view;

import com.jallerex.libcore.model.exercise.LastChapterExercisesBean;
import com.jallerex.libcore.model.home.TrainTypeBean;

import java.util.List;

public interface ExerciseView {

    void getTrainTypeData(List<TrainTypeBean> result, boolean s);

    void getTrainTypeError(String msg);

    void getLastChapterExercisesData(LastChapterExercisesBean data);

    void getLastChapterExercisesError(String msg);
}
