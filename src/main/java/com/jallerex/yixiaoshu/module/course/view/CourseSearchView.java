/*
 * View callbacks for search: hot tags, course results, class results and all-class results each
 * have a success and an error method, while getIsData reports only a boolean and has no error
 * counterpart.
 */
package com.jallerex.yixiaoshu.module.course.view;

import com.jallerex.libcore.model.classes.HomeClassListBean;
import com.jallerex.libcore.model.course.CourseListBean;
import com.jallerex.libcore.model.course.HotTableBean;

import java.util.List;

public interface CourseSearchView {

    void getIsData(boolean isData);

    void getHotTable(List<HotTableBean> data);

    void getHotTableError(String error);

    void getSearchCourseList(CourseListBean data);

    void getSearchCourseListError(String error);

    void getSearchClassList(HomeClassListBean data);

    void getSearchClassListError(String error);


    void getSearchAllClassList(HomeClassListBean data);

    void getSearchAllClassListError(String error);
}
