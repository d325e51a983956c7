/*
 * Handles the user center screen with four independent requests: saving edited profile fields,
 * loading the current profile, loading a city tree, and getting an upload token for given file
 * suffixes. The three reads pass through the result helper and deliver unwrapped data. The profile
 * update gets the whole response shell and checks its code itself. Each method reports through its
 * own data and error callbacks on the view, and no state is kept between calls.
 */
package com.jallerex.yixiaoshu.module.user.presenter;

import com.google.gson.Gson;
import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.CityBean;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.user.UploadTokenBean;
import com.jallerex.libcore.model.user.UserCenterBean;
import com.jallerex.libcore.model.user.UserCenterUpdateBean;
import com.jallerex.yixiaoshu.module.user.view.UserCenterView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterPresenter extends BasePresenter<UserCenterView> {

    /**
     * JSONException is declared because the bean is turned into JSON text and then parsed again.
     * If parsing fails, the exception escapes before any request is made or observer added.
     */
    public void postUpdateUserInfo(UserCenterUpdateBean bean) throws JSONException {
        RxObserver<ResponseShellBean> observer = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean data) {
                if (data.getCode() == 0) {
                    getView().postUserCenterBean(data);
                }else {
                    getView().postUserCenterError(data.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().postUserCenterError(msg);
            }
        };
        // Gson leaves null fields out by default, so bean fields that are null are omitted from
        // the text rather than written as null.
        String strEntity = new Gson().toJson(bean);
        // The service call is given an org.json JSONObject rather than the bean, hence the round
        // trip through JSON text.
        JSONObject jsonObject = new JSONObject(strEntity);
        ApiServices.postUpdateUserInfo(jsonObject)
                .compose(RxSchedulersHelper.<ResponseShellBean>io_main())
                .subscribe(observer);
        add(observer);
    }

    public void getUserInfo(){
        RxObserver<UserCenterBean> observer = new RxObserver<UserCenterBean>() {
            @Override
            public void _onNext(UserCenterBean data) {
                    getView().getUserCenterBean(data);
            }

            @Override
            public void _onError(String msg) {
                getView().getUserCenterBeanError(msg);
            }
        };
        ApiServices.getUserInfo()
                .compose(RxSchedulersHelper.<UserCenterBean>io_main())
                .compose(RxResultHelper.<UserCenterBean>handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * Fetches a list of CityBean entries and forwards it to the view's getTree, or the error
     * message to getTreeError.
     */
    public void getTree(){
        RxObserver<List<CityBean>> observer = new RxObserver<List<CityBean>>() {
            @Override
            public void _onNext(List<CityBean> data) {
                getView().getTree(data);
            }

            @Override
            public void _onError(String msg) {
                getView().getTreeError(msg);
            }
        };
        ApiServices.getTree()
                .compose(RxSchedulersHelper.<List<CityBean>>io_main())
                .compose(RxResultHelper.<List<CityBean>>handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * suffixes is sent as given; the token reply goes to uploadToken or uploadTokenError on the
     * view.
     */
    public void uploadToken(String suffixes){
        RxObserver<UploadTokenBean> observer = new RxObserver<UploadTokenBean>() {
            @Override
            public void _onNext(UploadTokenBean data) {
                   getView().uploadToken(data);
            }

            @Override
            public void _onError(String msg) {
                getView().uploadTokenError(msg);
            }
        };
        ApiServices.uploadToken(suffixes)
                .compose(RxSchedulersHelper.<UploadTokenBean>io_main())
                .compose(RxResultHelper.<UploadTokenBean>handleResult())
                .subscribe(observer);
        add(observer);
    }

}
