/*
 * View callbacks for the course home list: a course list and a class list, each with its own error
 * method.
 */
package com.jallerex.yixiaoshu.module.course.view;

import com.jallerex.libcore.model.classes.HomeClassListBean;
import com.jallerex.libcore.model.course.CourseListBean;

public interface CourseHomeListView {
    void getCourseHomeList(CourseListBean data);

    void getCourseHomeListError(String error);

    void getClassList(HomeClassListBean data);

    void getClassListError(String error);
}
