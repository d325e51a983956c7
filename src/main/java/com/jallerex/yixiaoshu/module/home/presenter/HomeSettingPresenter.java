/*
 * Handles two settings actions, account deletion and fetching app version information, and reports
 * each through a success and an error method on HomeSettingView. Both requests subscribe with
 * io_main and register the observer with the base presenter's add. Only the version request
 * applies handleResult, while the deletion request checks the response code itself.
 */
package com.jallerex.yixiaoshu.module.home.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.AppVersionBean;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.yixiaoshu.module.home.view.HomeSettingView;

public class HomeSettingPresenter extends BasePresenter<HomeSettingView> {

    // 注销账号
    public void deleteLogOut() {
        RxObserver<ResponseShellBean> rxObserver = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean responseShellBean) {
                // A code of 0 counts as success, and any other code goes to deleteLogoutError with
                // the server's msg, so deleteLogout only ever receives a zero-code response.
                if (responseShellBean.getCode() == 0) {
                    getView().deleteLogout(responseShellBean);
                } else {
                    getView().deleteLogoutError(responseShellBean.getMsg());
                }
            }

            @Override
            public void _onError(String message) {
                getView().deleteLogoutError(message);
            }
        };
        ApiServices.deleteLogOut()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    // 获取Apk 版本更新信息
    public void getApkVersionData(int userType) {
        // userType is forwarded unchanged to getAppVersionData, and the view gets the
        // AppVersionBean as is, with no version comparison done here.
        RxObserver<AppVersionBean> rxObserver = new RxObserver<AppVersionBean>() {
            @Override
            public void _onNext(AppVersionBean appVersionBean) {
                getView().getAppVersion(appVersionBean);
            }

            @Override
            public void _onError(String message) {
                getView().getAppVersionError(message);
            }
        };
        ApiServices.getAppVersionData(userType)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }
}
