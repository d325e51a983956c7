/*
 * Implemented by the screen that UserMinePresenter drives. User info, tenant info and unread
 * message count each have a success callback and an error callback that the presenter invokes.
 */
package com.jallerex.yixiaoshu.module.user.view;

import com.jallerex.libcore.model.user.TenantInfoBean;
import com.jallerex.libcore.model.user.UserCenterBean;

/**
 * des:我的（功能入口界面）
 */
public interface UserMineView {
    void getUserCenterBean(UserCenterBean bean);
    void getUserCenterBeanError(String msg);

    void getTenantInfoData(TenantInfoBean bean);
    void getTenantInfoError(String msg);

    void getUnreadMsgNumData(Integer bean);
    void getUnreadMsgNumError(String msg);

}
