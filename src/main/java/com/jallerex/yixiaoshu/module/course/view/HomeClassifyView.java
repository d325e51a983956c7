/*
 * Receives the three lists loaded by HomeClassifyPresenter; each kind has its own data and error
 * method, so one kind failing does not change how the other two are shown.
 */
package com.jallerex.yixiaoshu.module.course.view;

import com.jallerex.libcore.model.classify.ClassifyHomeBean;

import java.util.List;

public interface HomeClassifyView {
    //网课
    void getHomeClassifyCourse(List<ClassifyHomeBean> data);

    void getHomeClassifyCourseError(String error);
    //线上班

    void getHomeClassifyClassOnline(List<ClassifyHomeBean> data);

    void getHomeClassifyClassOnlineError(String error);

    //线下班

    void getHomeClassifyClassOffline(List<ClassifyHomeBean> data);

    void getHomeClassifyClassOfflineError(String error);
}
