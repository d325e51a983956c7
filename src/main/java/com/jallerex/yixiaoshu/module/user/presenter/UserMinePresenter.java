/*
 * Loads three independent pieces of data for the Mine screen: the user's profile, tenant info and
 * unread message count. Each result, or its error message, goes to UserMineView. Each method
 * builds an RxObserver that routes _onNext to a success callback and _onError to an error
 * callback. It then pipes the ApiServices Observable through io_main() and handleResult(),
 * subscribes, and registers the observer through add. No state is shared between the calls, so
 * they can be issued in any order.
 */
package com.jallerex.yixiaoshu.module.user.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.user.TenantInfoBean;
import com.jallerex.libcore.model.user.UserCenterBean;
import com.jallerex.yixiaoshu.module.user.view.UserMineView;

/**
 * des:我的（功能入口界面）
 */
public class UserMinePresenter extends BasePresenter<UserMineView> {

    // 获取个人信息
    public void getUserInfo() {
        RxObserver<UserCenterBean> rxObserver = new RxObserver<UserCenterBean>() {

            @Override
            public void _onNext(UserCenterBean bean) {
                getView().getUserCenterBean(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().getUserCenterBeanError(msg);
            }
        };
        // The transformers apply in this order, so handleResult sees the stream after io_main has
        // been composed.
        ApiServices.getUserInfo()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    // 获取租户信息
    public void getTenantInfo() {
        RxObserver<TenantInfoBean> rxObserver = new RxObserver<TenantInfoBean>() {

            @Override
            public void _onNext(TenantInfoBean bean) {
                getView().getTenantInfoData(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().getTenantInfoError(msg);
            }
        };
        ApiServices.getTenantInfo()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    // 获取用户消息未读数量
    public void getUnreadMsgNum() {
        // The count is typed as Integer, so the view gets the boxed value just as the stream emits
        // it.
        RxObserver<Integer> rxObserver = new RxObserver<Integer>() {

            @Override
            public void _onNext(Integer bean) {
                getView().getUnreadMsgNumData(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().getUnreadMsgNumError(msg);
            }
        };
        ApiServices.getUnreadMsgNum()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

}
