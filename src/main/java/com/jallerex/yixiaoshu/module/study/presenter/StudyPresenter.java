/*
 * Loads the data for the study view: the user's classes, the user's courses, training types for a
 * given sort, the most recent course and title information. Every method creates an RxObserver
 * that hands the payload to a StudyView callback, or the message to the matching error callback.
 * The observer is subscribed to an ApiServices call composed with io_main and then
 * RxResultHelper.handleResult, and is registered through add. The requests are independent and
 * share no presenter state, so the view may fire them in any order.
 */
package com.jallerex.yixiaoshu.module.study.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.home.TrainTypeBean;
import com.jallerex.libcore.model.study.CourseRecentlyBean;
import com.jallerex.libcore.model.study.TitleInfoBean;
import com.jallerex.libcore.model.user.UserClassListBean;
import com.jallerex.libcore.model.user.UserCourseListBean;
import com.jallerex.yixiaoshu.module.study.view.StudyView;

import java.util.List;

public class StudyPresenter extends BasePresenter<StudyView> {

    /**
     * The success callback is also named getUserClassList, but it is the view's method receiving
     * the list, not a recursive call to this presenter.
     */
    public void getUserClassList() {
        RxObserver<List<UserClassListBean>> rxObserver = new RxObserver<List<UserClassListBean>>() {
            @Override
            public void _onNext(List<UserClassListBean> bean) {
                getView().getUserClassList(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().getUserClassListError(msg);
            }
        };

        ApiServices.getUserClassList()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    public void getUserCourseList() {
        RxObserver<List<UserCourseListBean>> rxObserver = new RxObserver<List<UserCourseListBean>>() {
            @Override
            public void _onNext(List<UserCourseListBean> bean) {
                getView().getUserCourseList(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().getUserCourseListError(msg);
            }
        };

        ApiServices.getUserCourseList()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * isShow is never sent to the server. The observer captures it, which is why it must be final
     * for the anonymous class, and hands it back with the data so the view knows how the caller
     * wanted the result used. Only trainSort reaches ApiServices.
     */
    public void getTrainType(final boolean isShow, int trainSort) {
        RxObserver<List<TrainTypeBean>> rxObserver = new RxObserver<List<TrainTypeBean>>() {
            @Override
            public void _onNext(List<TrainTypeBean> bean) {
                getView().getTrainTypeData(bean, isShow);
            }

            @Override
            public void _onError(String msg) {
                // On failure isShow is not passed back, so the error callback cannot tell which
                // kind of request failed.
                getView().getTrainTypeError(msg);
            }
        };

        ApiServices.getTrainType(trainSort)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    public void getCourseRecently() {
        RxObserver<CourseRecentlyBean> rxObserver = new RxObserver<CourseRecentlyBean>() {
            @Override
            public void _onNext(CourseRecentlyBean bean) {
                getView().getCourseRecentlyData(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().getCourseRecentlyError(msg);
            }
        };

        ApiServices.getCourseRecently()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    public void getTitleInfo(){
        RxObserver<TitleInfoBean> rxObserver = new RxObserver<TitleInfoBean>() {
            @Override
            public void _onNext(TitleInfoBean bean) {
                getView().getTitleInfoData(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().getTitleInfoError(msg);
            }
        };

        ApiServices.getTitleInfo()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }
}
