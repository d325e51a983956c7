/*
 * Callbacks that give a screen either a paged exam record list wrapped in ListBaseBean or an error
 * message.
 */
package com.jallerex.yixiaoshu.module.exercise.view;

import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.PageExamListVoBean;

import java.util.List;

public interface ExamRecordView {

    void pageExamListData(ListBaseBean<List<PageExamListVoBean>> data);

    void pageExamListError(String msg);
}
