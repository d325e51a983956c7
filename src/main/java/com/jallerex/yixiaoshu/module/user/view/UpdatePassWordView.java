/*
 * Two callback pairs, getUpdatePassWord and updatePassWord, each reporting a ResponseShellBean on
 * success or an error message.
 */
package com.jallerex.yixiaoshu.module.user.view;

import com.jallerex.libcore.model.ResponseShellBean;

public interface UpdatePassWordView {
    void getUpdatePassWord(ResponseShellBean bean);
    void getUpdatePassWordError(String msg);
    void updatePassWord(ResponseShellBean bean);
    void updatePassWordError(String msg);
}
