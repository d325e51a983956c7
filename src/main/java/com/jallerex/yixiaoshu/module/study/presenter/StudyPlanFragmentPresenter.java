/*
 * Drives the study plan home screen: it fetches the home page data and reads, enables or disables
 * the study plan reminder. Every method follows one pattern. An RxObserver forwards the payload to
 * a Data callback, or the message to the matching Error callback, on StudyPlanFragmentView. The
 * ApiServices call is composed with io_main and then RxResultHelper.handleResult, and the observer
 * is handed to add. The methods share no presenter state and may be called in any order.
 */
package com.jallerex.yixiaoshu.module.study.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.study.StudyPlanHomeBean;
import com.jallerex.yixiaoshu.module.study.view.StudyPlanFragmentView;

public class StudyPlanFragmentPresenter extends BasePresenter<StudyPlanFragmentView> {

    public void homePageList() {
        RxObserver<StudyPlanHomeBean> rxObserver = new RxObserver<StudyPlanHomeBean>() {
            @Override
            public void _onNext(StudyPlanHomeBean bean) {
                getView().homePageListData(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().homePageListError(msg);
            }
        };

        ApiServices.homePageList()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * advanceTime goes to the server as given, with no range check here. The view receives
     * whatever untyped payload handleResult yields.
     */
    public void openStudyPlanWarn(int advanceTime) {
        RxObserver<Object> rxObserver = new RxObserver<Object>() {
            @Override
            public void _onNext(Object bean) {
                getView().openStudyPlanWarnData(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().openStudyPlanWarnError(msg);
            }
        };

        ApiServices.openStudyPlanWarn(advanceTime)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    public void cancelStudyPlanWarn() {
        RxObserver<Object> rxObserver = new RxObserver<Object>() {
            @Override
            public void _onNext(Object bean) {
                getView().cancelStudyPlanWarnData(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().cancelStudyPlanWarnError(msg);
            }
        };

        ApiServices.cancelStudyPlanWarn()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * The setting arrives as a boxed Integer and reaches the view without unboxing, so the view
     * decides how to read it.
     */
    public void getStudyPlanWarn() {
        RxObserver<Integer> rxObserver = new RxObserver<Integer>() {
            @Override
            public void _onNext(Integer bean) {
                getView().getStudyPlanWarnData(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().getStudyPlanWarnError(msg);
            }
        };

        ApiServices.getStudyPlanWarn()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }
}
