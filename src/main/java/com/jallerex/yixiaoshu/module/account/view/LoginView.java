/*
 * Callbacks that LoginPresenter uses to report each login-related request, with a success and an
 * error method for every request.
 */
package com.jallerex.yixiaoshu.module.account.view;

import com.jallerex.libcore.model.ResponseShellBean;

import java.util.Set;

public interface LoginView {
    void postPwLoginToken(ResponseShellBean bean);

    void postPwLoginTokenError(String msg);

    void postSmsLoginToken(ResponseShellBean bean);

    void postSmsLoginTokenError(String msg);

    void getSmsForLogin(ResponseShellBean bean);

    void getSmsForLoginError(String msg);

    /**
     * Receives tag IDs that have already been converted to strings and deduplicated.
     */
    void getUserTagList(Set<String> tagList);

    void getUserTagListError(String msg);
}
