/*
 * Callbacks that give a screen a paged list of exam entries and the single ExamVoListBean returned
 * when an exam is started, each with an error callback.
 */
package com.jallerex.yixiaoshu.module.exercise.view;

import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.ExamVoListBean;

import java.util.List;

public interface PapersView {

    void pageListData(ListBaseBean<List<ExamVoListBean>> data);

    void pageListError(String msg);

    void startExamData(ExamVoListBean data);

    void startExamError(String msg);

}
