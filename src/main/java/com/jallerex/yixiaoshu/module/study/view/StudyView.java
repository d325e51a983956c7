/*
 * Callback contract for the study screen: train types, title info, user class and course lists and
 * the recent course each arrive through a data method, with a paired error method that takes a
 * message.
 */
package com.jallerex.yixiaoshu.module.study.view;

import com.jallerex.libcore.model.home.TrainTypeBean;
import com.jallerex.libcore.model.study.CourseRecentlyBean;
import com.jallerex.libcore.model.study.TitleInfoBean;
import com.jallerex.libcore.model.user.UserClassListBean;
import com.jallerex.libcore.model.user.UserCourseListBean;

import java.util.List;

/**
 * 学习-视图
 */
public interface StudyView {

    void getTrainTypeData(List<TrainTypeBean> trainTypeBeans, boolean b);

    void getTrainTypeError(String msg);

    void getTitleInfoData(TitleInfoBean titleInfoBean);

    void getTitleInfoError(String msg);

    /**
     * Unlike the other data methods, the class and course list callbacks have no Data suffix, but
     * their error methods still end in Error.
     */
    void getUserClassList(List<UserClassListBean> classList);

    void getUserClassListError(String msg);

    void getUserCourseList(List<UserCourseListBean> classCourseList);

    void getUserCourseListError(String msg);

    void getCourseRecentlyData(CourseRecentlyBean courseRecentlyData);

    void getCourseRecentlyError(String msg);
}
