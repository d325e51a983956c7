/*
 * Callbacks for the profile screen: an upload token, loading and saving the user's center data,
 * and a region tree. Each has its own error callback.
 */
package com.jallerex.yixiaoshu.module.user.view;

import com.jallerex.libcore.model.CityBean;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.user.UploadTokenBean;
import com.jallerex.libcore.model.user.UserCenterBean;

import java.util.List;

public interface UserCenterView {
    void uploadToken(UploadTokenBean dataBean);
    void uploadTokenError(String errorMsg);

    void getUserCenterBean(UserCenterBean bean);
    void getUserCenterBeanError(String msg);
    void postUserCenterBean(ResponseShellBean bean);
    void postUserCenterError(String msg);

    /**
     * The tree arrives as a flat list of CityBean values.
     */
    void getTree(List<CityBean> list);
    void getTreeError(String msg);

}
