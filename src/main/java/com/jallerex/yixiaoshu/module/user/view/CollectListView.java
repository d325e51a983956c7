/*
 * Separate success and error callbacks for the class collection list and the course collection
 * list. Each list is delivered whole rather than as a page.
 */
package com.jallerex.yixiaoshu.module.user.view;

import com.jallerex.libcore.model.collect.ClassCollectListBean;
import com.jallerex.libcore.model.collect.CourseCollectListBean;

import java.util.List;

public interface CollectListView {


    void getClassCollectList(List<ClassCollectListBean> bean);

    void getClassCollectListError(String msg);

    void getCourseCollectList(List<CourseCollectListBean> bean);

    void getCourseCollectListError(String msg);
}
