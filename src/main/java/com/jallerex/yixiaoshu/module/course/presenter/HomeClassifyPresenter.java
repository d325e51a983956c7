/*
 * Loads three category lists for the home classification screen and hands each result to the
 * attached HomeClassifyView. Each public method builds its own RxObserver, subscribes it to an
 * ApiServices call with a fixed type argument, and passes it to the base presenter's add. The
 * three requests are independent. Each has its own success and error callback on the view, so they
 * may be fired together and finish in any order without overwriting one another.
 */
package com.jallerex.yixiaoshu.module.course.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.classify.ClassifyHomeBean;
import com.jallerex.yixiaoshu.module.course.view.HomeClassifyView;

import java.util.List;

public class HomeClassifyPresenter extends BasePresenter<HomeClassifyView> {

    public HomeClassifyPresenter() {
        super();
    }


    /**
     * 获取分类下的课程
     */
    public void getCourseClassifyList() {
        // The observer only forwards: the list goes to getHomeClassifyCourse and the message goes
        // to getHomeClassifyCourseError, with no filtering or null check here.
        RxObserver<List<ClassifyHomeBean>> subscriber = new RxObserver<List<ClassifyHomeBean>>() {
            @Override
            public void _onNext(List<ClassifyHomeBean> data) {
                getView().getHomeClassifyCourse(data);
            }

            @Override
            public void _onError(String msg) {
                getView().getHomeClassifyCourseError(msg);
            }
        };
        // Unlike the two methods below, this one calls getHomeCourseList rather than
        // getHomeClassifyList. Both composers are applied before the observer is subscribed.
        ApiServices.getHomeCourseList("1")
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
        add(subscriber);
    }

    /**
     * 获取分类下的线上班课
     */
    public void getOnlineClassifyList() {
        RxObserver<List<ClassifyHomeBean>> subscriber = new RxObserver<List<ClassifyHomeBean>>() {
            @Override
            public void _onNext(List<ClassifyHomeBean> data) {
                getView().getHomeClassifyClassOnline(data);
            }

            @Override
            public void _onError(String msg) {
                getView().getHomeClassifyClassOnlineError(msg);
            }
        };
        // Same endpoint as getOfflineClassifyList; only the type string and the view callbacks
        // differ.
        ApiServices.getHomeClassifyList("2")
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
        add(subscriber);
    }

    /**
     * 获取分类下的线下班课
     */
    public void getOfflineClassifyList() {
        RxObserver<List<ClassifyHomeBean>> subscriber = new RxObserver<List<ClassifyHomeBean>>() {
            @Override
            public void _onNext(List<ClassifyHomeBean> data) {
                getView().getHomeClassifyClassOffline(data);
            }

            @Override
            public void _onError(String msg) {
                getView().getHomeClassifyClassOfflineError(msg);
            }
        };
        ApiServices.getHomeClassifyList("3")
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
        add(subscriber);
    }


}
