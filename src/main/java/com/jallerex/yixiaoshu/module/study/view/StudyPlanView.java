/*
 * Callback contract for the study-plan screen: every operation has a data method and an error
 * method that receives a message. The operations are listing plans, listing finished or unfinished
 * courses, appending, updating by course, selecting and deleting a plan.
 */
package com.jallerex.yixiaoshu.module.study.view;

import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.libcore.model.study.MyStudyPlanCourseBean;
import com.jallerex.libcore.model.study.StudyPlanBean;

import java.util.List;

public interface StudyPlanView {

    void studyPlanListData(List<StudyPlanBean> studyPlanBeanList);

    void studyPlanListError(String msg);

    void finishedMyCourseData(List<MyStudyPlanCourseBean> finishedCourseBeans);

    void finishedMyCourseError(String msg);

    void unfinishedMyCourseData(List<MyStudyPlanCourseBean> unfinishedCourseBeans);

    void unfinishedMyCourseError(String msg);

    /**
     * Append, update-by-course and delete results arrive as the raw ResponseShellBean rather than
     * as an unwrapped model.
     */
    void appendStudyPlanData(ResponseShellBean studyPlanBean);

    void appendStudyPlanError(String msg);

    void updateByCourseData(ResponseShellBean data);

    void updateByCourseError(String msg);

    void selectStudyPlanData(CourseDetailBean studyPlanBean);

    void selectStudyPlanError(String msg);

    void deleteStudyPlanData(ResponseShellBean studyPlanListData);

    void deleteStudyPlanError(String msg);
}
