/*
 * Drives registration: it requests the SMS code, posts the registration form, and can obtain a
 * password-grant token, reporting each result to RegisterView. Every call follows the same
 * pattern: an RxObserver maps code 0 to the success callback, and maps any other code or a
 * transport error to the error callback with a message. The observer is then subscribed through
 * the shared scheduler transformer and added to the base presenter.
 */
package com.jallerex.yixiaoshu.module.account.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.yixiaoshu.module.account.view.RegisterView;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    /*******************************************     注册     ************************************************/
    public void postRegister(String phone,String password,String code){
        RxObserver<ResponseShellBean> rxObserver = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean bean) {
                // A non-zero code means the server refused the registration, and its message is
                // forwarded unchanged.
                if (bean.getCode() == 0){
                    getView().postRegister(bean);
                }else {
                    getView().postRegisterError(bean.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().postRegisterError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        // The source field is always sent as the fixed value "0"; none of the method's arguments
        // affect it.
        map.put("source", "0");
        // The phone, code and password are sent as given, with no local validation, so empty
        // values reach the server as they are.
        ApiServices.postRegister(map).compose(RxSchedulersHelper.io_main()).subscribe(rxObserver);
        this.add(rxObserver);
    }


    /**
     * Requests a registration code for the phone; a failure here leaves the view to decide whether
     * to allow a retry.
     */
    public void getSmsRegister(String phone){
        RxObserver<ResponseShellBean> rxObserver = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean bean) {
                if (bean.getCode() == 0){
                    getView().getSmsRegister(bean);
                }else {
                    getView().getSmsRegisterError(bean.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().getSmsRegisterError(msg);
            }
        };
        ApiServices.getSmsRegister(phone).compose(RxSchedulersHelper.io_main()).subscribe(rxObserver);
        this.add(rxObserver);
    }

    /**
     * Sends the same password-grant form as LoginPresenter, but reports to RegisterView's own
     * token callbacks.
     */
    public void postBaseLoginToken(String username, String password){
        RxObserver<ResponseShellBean> rxObserver = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean bean) {
                if (bean.getCode() == 0){
                    getView().postBaseLoginToken(bean);
                }else {
                    getView().postBaseLoginTokenError(bean.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().postBaseLoginTokenError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("grant_type","password");
        map.put("scope","server");
        map.put("username",username);
        map.put("password",password);
        ApiServices.postBaseLoginToken(map).compose(RxSchedulersHelper.io_main()).subscribe(rxObserver);
        this.add(rxObserver);
    }
}
