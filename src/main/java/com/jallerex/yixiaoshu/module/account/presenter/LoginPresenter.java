/*
 * Sends password login, SMS-code login, SMS-code requests and the user-tag query to ApiServices,
 * then passes the results to LoginView. Each method builds an RxObserver, applies the shared
 * scheduler transformer, subscribes, and then hands the observer to the base presenter through
 * add. For the three ResponseShellBean calls, a code of 0 goes to the success callback; any other
 * code, and any transport error, goes to the matching error callback with a message. The tag call
 * instead unwraps its result through RxResultHelper and reduces the tags to a set of ID strings.
 */
package com.jallerex.yixiaoshu.module.account.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.user.MyTagBean;
import com.jallerex.yixiaoshu.module.account.view.LoginView;
import com.jallerex.yixiaoshu.utils.LogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoginPresenter extends BasePresenter<LoginView> {

    /*******************************************     账号密码登录     ************************************************/
    public void postBaseLoginToken(String username,String password){
        RxObserver<ResponseShellBean> rxObserver = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean bean) {
                // Only code 0 counts as success; the server message travels with any non-zero
                // code.
                if (bean.getCode() == 0){
                    getView().postPwLoginToken(bean);
                }else {
                    getView().postPwLoginTokenError(bean.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                // Network or parsing failures go to the same error callback as server-side
                // rejections, so the view handles both in one place.
                getView().postPwLoginTokenError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // These form fields follow the OAuth2 password grant, with the client limited to the
        // server scope.
        map.put("grant_type","password");
        map.put("scope","server");
        map.put("username",username);
        map.put("password",password);
        ApiServices.postBaseLoginToken(map).compose(RxSchedulersHelper.io_main()).subscribe(rxObserver);
        // Registers the observer with the base presenter so that it is tracked alongside the
        // presenter's other requests.
        this.add(rxObserver);
    }

    /*******************************************     验证码登录     ************************************************/
    public void postSmsLoginToken(String phone,String code){
        RxObserver<ResponseShellBean> rxObserver = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean bean) {
                if (bean.getCode() == 0){
                    getView().postSmsLoginToken(bean);
                }else {
                    getView().postSmsLoginTokenError(bean.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().postSmsLoginTokenError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // The principal carries a login-type prefix, so phone 12345 is sent as SMS@12345.
        map.put("principal", "SMS@" + phone);
        map.put("code", code);
        ApiServices.postSmsLoginToken(map).compose(RxSchedulersHelper.io_main()).subscribe(rxObserver);
        this.add(rxObserver);
    }

    /**
     * Asks the server to send a login code to the phone; the view learns only whether the request
     * succeeded.
     */
    public void getSmsForLogin(String phone){
        RxObserver<ResponseShellBean> rxObserver = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean bean) {
                if (bean.getCode() == 0){
                    getView().getSmsForLogin(bean);
                }else {
                    getView().getSmsForLoginError(bean.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().getSmsForLoginError(msg);
            }
        };
        ApiServices.getSmsForLogin(phone).compose(RxSchedulersHelper.io_main()).subscribe(rxObserver);
        this.add(rxObserver);
    }

    /**
     * Loads the current user's tags and gives the view just their IDs.
     */
    public void userTagList(){
        RxObserver<List<MyTagBean>> rxObserver = new RxObserver<List<MyTagBean>>() {
            @Override
            public void _onNext(List<MyTagBean> bean) {
                LogUtils.e("aaaaaaaaaaaa",bean.toString());
                // A set drops repeated IDs, so tags with IDs 3, 3 and 7 become {"3", "7"}; an
                // empty list gives an empty set.
                Set<String> set=new HashSet<>();
                for (MyTagBean tagBean:bean){
                    set.add(String.valueOf(tagBean.getId()));
                }
                getView().getUserTagList(set);
            }
            @Override
            public void _onError(String msg) {
                getView().getUserTagListError(msg);
            }
        };

        // Unlike the other calls, this one passes through RxResultHelper.handleResult, so the
        // observer receives the unwrapped list rather than a ResponseShellBean with a code to
        // check.
        ApiServices.userTagList().compose(RxSchedulersHelper.io_main()).compose(RxResultHelper.handleResult()).subscribe(rxObserver);
        this.add(rxObserver);

    }
}
