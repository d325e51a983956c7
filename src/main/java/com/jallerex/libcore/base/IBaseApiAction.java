/*
 * Loading-indicator contract that BaseActivity implements and BaseFragment forwards to its host.
 */
package com.jallerex.libcore.base;

public interface IBaseApiAction {

    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 显示带提示消息的加载
     */
    void showMsgLoading(String msg);

    /**
     * 关闭加载
     */
    void dismissLoading();

}
