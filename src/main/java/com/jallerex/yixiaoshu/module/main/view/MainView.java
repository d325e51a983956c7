/*
 * Callbacks through which the presenter delivers the version result, the user's tag id set, or
 * error text.
 */
package com.jallerex.yixiaoshu.module.main.view;

import com.jallerex.libcore.model.AppVersionBean;

import java.util.Set;

public interface MainView {
    void getAppVersion(AppVersionBean bean);
    void getAppVersionError(String msg);

    void getUserTagList(Set<String> set);
    void getUserTagListError(String msg);
}
