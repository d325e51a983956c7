/*
 * Callback contract for the study-plan home fragment. It pairs each request (home list, warn
 * status, cancel warn, open warn) with a data method and an error method that takes a message.
 */
package com.jallerex.yixiaoshu.module.study.view;

import com.jallerex.libcore.model.study.StudyPlanHomeBean;

public interface StudyPlanFragmentView {

    void homePageListData(StudyPlanHomeBean studyPlanListData);

    void homePageListError(String msg);

    void getStudyPlanWarnData(Integer warn);

    void getStudyPlanWarnError(String msg);


    void cancelStudyPlanWarnData(Object data);

    void cancelStudyPlanWarnError(String msg);

    void openStudyPlanWarnData(Object data);

    void openStudyPlanWarnError(String msg);

}
