/*
 * Callbacks that HomePresenter uses to hand each home section to the screen, in pairs of one data
 * method and one error method that takes a message string.
 */
package com.jallerex.yixiaoshu.module.home.view;

import com.jallerex.libcore.model.classes.HomeClassListBean;
import com.jallerex.libcore.model.course.CourseListBean;
import com.jallerex.libcore.model.home.HomeBannerListBean;
import com.jallerex.libcore.model.home.HomeMenuButtonListBean;
import com.jallerex.libcore.model.home.NewsBean;
import com.jallerex.libcore.model.home.TrainTypeBean;

import java.util.List;

public interface HomeView {

    void getHomeBannerList(List<HomeBannerListBean> homeBannerListBeans);

    void getHomeBannerListError(String msg);

    void getHomeMenuListData(List<HomeMenuButtonListBean> homeMenuButtonListBeans);

    void getHomeMenuListError(String msg);

    /**
     * isShow is the flag given to HomePresenter.getTrainType, returned unchanged with the list
     * rather than coming from the server.
     */
    void getTrainTypeData(List<TrainTypeBean> trainTypeBeans, boolean isShow);

    void getTrainTypeError(String msg);

    void getNewsByCodeData(List<NewsBean> newsBeans);

    void getNewsByCodeError(String msg);

    void getCourseList(CourseListBean courseListBean);

    void getCourseListError(String msg);

    void getClassList(HomeClassListBean classListBean);

    void getClassListError(String msg);
}
