/*
 * Callbacks that RegisterPresenter uses for registration, code requests and token login, each
 * paired with an error method.
 */
package com.jallerex.yixiaoshu.module.account.view;

import com.jallerex.libcore.model.ResponseShellBean;

public interface RegisterView {
    void postRegister(ResponseShellBean bean);

    void postRegisterError(String msg);

    void getSmsRegister(ResponseShellBean bean);

    void getSmsRegisterError(String msg);

    void postBaseLoginToken(ResponseShellBean bean);

    void postBaseLoginTokenError(String msg);
}
