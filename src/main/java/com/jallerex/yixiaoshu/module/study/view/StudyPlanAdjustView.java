/*
 * Callback contract for the study-plan adjust screen: each request reports through a result method
 * or through a matching error method that carries a message.
 */
package com.jallerex.yixiaoshu.module.study.view;

import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.study.StudyPlanBySortBean;

import java.util.List;

public interface StudyPlanAdjustView {
    void updateStudyPlanBySortData(ResponseShellBean studyPlanListData);

    void updateStudyPlanBySortError(String msg);

    void studyPlanListData(List<StudyPlanBySortBean> studyPlanListData);

    void studyPlanListError(String msg);
}
