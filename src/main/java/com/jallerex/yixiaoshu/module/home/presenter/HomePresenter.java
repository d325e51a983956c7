/*
 * Loads the home screen's six sections (banner, function menu, training categories, news, courses
 * and class courses), each through its own public method that the view may call in any order.
 * Every method follows the same path: it builds an RxObserver whose callbacks forward to a
 * matching pair of HomeView methods, then takes the ApiServices observable, applies io_main and
 * then handleResult, subscribes, and passes the observer to the base presenter's add. The requests
 * share no state, so each result arrives on its own and reaches only its own view callback.
 */
package com.jallerex.yixiaoshu.module.home.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.classes.HomeClassListBean;
import com.jallerex.libcore.model.course.CourseListBean;
import com.jallerex.libcore.model.home.HomeBannerListBean;
import com.jallerex.libcore.model.home.HomeMenuButtonListBean;
import com.jallerex.libcore.model.home.NewsBean;
import com.jallerex.libcore.model.home.TrainTypeBean;
import com.jallerex.yixiaoshu.module.home.view.HomeView;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {

    //获取首页banner
    public void getHomeBannerList() {
        // The observer is local to each call, so calling this twice starts two requests, and both
        // results reach getHomeBannerList in whatever order they finish.
        RxObserver<List<HomeBannerListBean>> rxObserver = new RxObserver<List<HomeBannerListBean>>() {
            @Override
            public void _onNext(List<HomeBannerListBean> homeBannerListBeans) {
                getView().getHomeBannerList(homeBannerListBeans);
            }

            @Override
            public void _onError(String message) {
                // A failure reaches the view only as a message string, with no partial list, and
                // nothing here retries the request.
                getView().getHomeBannerListError(message);
            }
        };
        // io_main is applied before handleResult, and the observer expects the bare list, unlike
        // HomeSettingPresenter.deleteLogOut, which skips handleResult and reads the code from the
        // response itself.
        ApiServices.getHomeBannerList()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);

        // The observer goes to the base presenter's add only after subscribe has been called, and
        // every method in this class and in HomeSettingPresenter keeps that order.
        add(rxObserver);
    }

    //获取首页功能菜单
    public void getHomeMenuList() {
        RxObserver<List<HomeMenuButtonListBean>> rxObserver = new RxObserver<List<HomeMenuButtonListBean>>() {
            @Override
            public void _onNext(List<HomeMenuButtonListBean> homeMenuButtonListBeans) {
                getView().getHomeMenuListData(homeMenuButtonListBeans);
            }

            @Override
            public void _onError(String message) {
                getView().getHomeMenuListError(message);
            }
        };

        ApiServices.getHomeMenuList()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    //获取首页培训分类列表
    public void getTrainType(boolean isShow, int type) {
        // isShow is never sent to the server: the anonymous observer captures it and hands it back
        // with the list, so each result carries the flag its own call was made with.
        RxObserver<List<TrainTypeBean>> rxObserver = new RxObserver<List<TrainTypeBean>>() {

            @Override
            public void _onNext(List<TrainTypeBean> trainTypeBeans) {
                getView().getTrainTypeData(trainTypeBeans, isShow);
            }

            @Override
            public void _onError(String message) {
                getView().getTrainTypeError(message);
            }
        };
        // type is the only request argument and is passed unchanged, with no range check, so any
        // int, including 0 or a negative value, reaches the API call.
        ApiServices.getTrainType(type)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    // 获取赛训动态
    public void getNewsByCode() {
        RxObserver<List<NewsBean>> rxObserver = new RxObserver<List<NewsBean>>() {
            @Override
            public void _onNext(List<NewsBean> newsBeans) {
                getView().getNewsByCodeData(newsBeans);
            }

            @Override
            public void _onError(String message) {
                getView().getNewsByCodeError(message);
            }
        };
        ApiServices.getNewsByCode()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    // 获取课程列表
    public void getCourseList() {
        // Unlike the first four methods, courses arrive as a single CourseListBean rather than a
        // list and are forwarded as is.
        RxObserver<CourseListBean> rxObserver = new RxObserver<CourseListBean>() {
            @Override
            public void _onNext(CourseListBean courseListBean) {
                getView().getCourseList(courseListBean);
            }

            @Override
            public void _onError(String message) {
                getView().getCourseListError(message);
            }
        };

        ApiServices.getCourseList()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    // 首页获取班课列表
    public void getClassList() {
        RxObserver<HomeClassListBean> rxObserver = new RxObserver<HomeClassListBean>() {
            @Override
            public void _onNext(HomeClassListBean classListBean) {
                getView().getClassList(classListBean);
            }

            @Override
            public void _onError(String message) {
                getView().getClassListError(message);
            }
        };
        ApiServices.getHomeClassList()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }
}
