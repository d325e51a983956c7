/*
 * Loads the current user's class list and course list and forwards each result, or its error
 * message, to the attached UserCourseOrClassView. Both methods take the same path: build an
 * RxObserver whose _onNext and _onError call the matching pair of view callbacks, run the
 * ApiServices Observable through RxSchedulersHelper.io_main() and then
 * RxResultHelper.handleResult(), subscribe, and register the observer with add. The two requests
 * share no state, so either can be called alone or both in any order.
 */
package com.jallerex.yixiaoshu.module.user.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.user.UserClassListBean;
import com.jallerex.libcore.model.user.UserCourseListBean;
import com.jallerex.yixiaoshu.module.user.view.UserCourseOrClassView;

import java.util.List;

public class UserCourseOrClassPresenter extends BasePresenter<UserCourseOrClassView> {


    // 获取用户所有班级列表
    public void getUserClassList() {
        RxObserver<List<UserClassListBean>> rxObserver = new RxObserver<List<UserClassListBean>>() {

            @Override
            public void _onNext(List<UserClassListBean> beans) {
                getView().getUserClassList(beans);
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
        // Without this call the presenter keeps no reference to the subscription.
        add(rxObserver);
    }

    // 获取用户所有课程列表
    public void getUserCourseList() {
        RxObserver<List<UserCourseListBean>> rxObserver = new RxObserver<List<UserCourseListBean>>() {

            @Override
            public void _onNext(List<UserCourseListBean> beans) {
                getView().getUserCourseList(beans);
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


}
