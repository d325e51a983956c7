/*
 * Callbacks that HomeSettingPresenter invokes, one success and one error method each for account
 * deletion and for the app version request.
 */
package com.jallerex.yixiaoshu.module.home.view;

import com.jallerex.libcore.model.AppVersionBean;
import com.jallerex.libcore.model.ResponseShellBean;

public interface HomeSettingView {
    void deleteLogout(ResponseShellBean shellBean);

    void deleteLogoutError(String msg);

    void getAppVersion(AppVersionBean appVersionBean);

    void getAppVersionError(String msg);

}
