/*
 * Drives the password change flow with two separate requests. getUpdatePassWord sends a mobile
 * number, and updatePassWord sends the old and new passwords with a type. Both observers receive
 * the full response shell and treat code 0 as success. Any other code's message goes to the
 * matching error callback, which also receives transport errors.
 */
package com.jallerex.yixiaoshu.module.user.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.yixiaoshu.module.user.view.UpdatePassWordView;

import java.util.HashMap;
import java.util.Map;

public class UpdatePassWprdPresenter extends BasePresenter<UpdatePassWordView> {

    public void getUpdatePassWord(String mobile){
        RxObserver<ResponseShellBean> observer = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean data) {
                // Code 0 is success; a nonzero code sends the server message to
                // getUpdatePassWordError instead of the data callback.
                if (data.getCode() == 0) {
                    getView().getUpdatePassWord(data);
                }else {
                    getView().getUpdatePassWordError(data.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().getUpdatePassWordError(msg);
            }
        };
        // mobile is passed through unchanged, with no format check in this presenter.
        ApiServices.getUpdatePassWord(mobile)
                .compose(RxSchedulersHelper.<ResponseShellBean>io_main())
                .subscribe(observer);
        add(observer);
    }

    public void updatePassWord(String encodeCodeOld, String oldPassWord,String encodeCodeNew,String newPassWord,String type){
        RxObserver<ResponseShellBean> observer = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean data) {
                if (data.getCode() == 0) {
                    getView().updatePassWord(data);
                }else {
                    getView().updatePassWordError(data.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().updatePassWordError(msg);
            }
        };
        // A fresh HashMap with three keys is built on every call. A null argument is stored as a
        // null value, since HashMap accepts nulls.
        Map<String,String> map = new HashMap<>();
        map.put("newPassWord",newPassWord);
        map.put("oldPassWord",oldPassWord);
        map.put("type",type);
        ApiServices.updatePassWord(map)
                .compose(RxSchedulersHelper.<ResponseShellBean>io_main())
                .subscribe(observer);
        add(observer);
    }

}
