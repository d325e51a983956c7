/*
 * Serves the message screen with two independent calls. getMsgList fetches one page of messages
 * wrapped in a list base bean, and readMessage sends a list of message ids. Both run through the
 * scheduler and result helpers and report to the view through a data callback and an error
 * callback.
 */
package com.jallerex.yixiaoshu.module.user.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.user.MyMessageListBean;
import com.jallerex.yixiaoshu.module.user.view.MyMessageView;

import java.util.List;

public class MyMessagePresenter extends BasePresenter<MyMessageView> {

    /**
     * current and size go to the service unchanged. The presenter keeps no page counter, so the
     * caller chooses both values on every call.
     */
    public void getMsgList(int current,int size){
        RxObserver<ListBaseBean<List<MyMessageListBean>>> observer = new RxObserver<ListBaseBean<List<MyMessageListBean>>>() {
            @Override
            public void _onNext(ListBaseBean<List<MyMessageListBean>> data) {
                getView().getMsgListData(data);
            }

            @Override
            public void _onError(String msg) {
                getView().getMsgListError(msg);
            }
        };
        ApiServices.getMsgList(current,size)
                .compose(RxSchedulersHelper.<ListBaseBean<List<MyMessageListBean>>>io_main())
                .compose(RxResultHelper.<ListBaseBean<List<MyMessageListBean>>>handleResult())
                .subscribe(observer);
        add(observer);
    }

    public void readMessage(List<Integer> msgIds){
        // The payload is typed Object, so the view gets it untyped and cannot rely on its shape
        // from this presenter.
        RxObserver<Object> observer = new RxObserver<Object>() {
            @Override
            public void _onNext(Object data) {
                getView().readMessageData(data);
            }

            @Override
            public void _onError(String msg) {
                getView().readMessageError(msg);
            }
        };
        ApiServices.readMessage(msgIds)
                .compose(RxSchedulersHelper.<Object>io_main())
                .compose(RxResultHelper.<Object>handleResult())
                .subscribe(observer);
        add(observer);
    }

}
