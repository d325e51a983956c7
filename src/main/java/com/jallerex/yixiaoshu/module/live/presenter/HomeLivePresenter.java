/*
 * Fetches the home live list and the training types for an id. Each request is an ApiServices call
 * composed with io_main and handleResult, and it forwards the result or error message to the
 * attached HomeLiveView. After subscribing, each observer is passed to the inherited add.
 */
package com.jallerex.yixiaoshu.module.live.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.home.TrainTypeBean;
import com.jallerex.libcore.model.live.HomeLiveListBean;
import com.jallerex.yixiaoshu.module.live.view.HomeLiveView;

import java.util.List;

/**
 * 首页 -> 直播
 */

public class HomeLivePresenter extends BasePresenter<HomeLiveView> {

    public void getLiveList() {
        // The list unwrapped by handleResult goes to getLiveListData. Any failure arrives as a
        // message string for getLiveListError.
        RxObserver<List<HomeLiveListBean>> rxObserver = new RxObserver<List<HomeLiveListBean>>() {
            @Override
            public void _onNext(List<HomeLiveListBean> homeLiveListBeanList) {
                getView().getLiveListData(homeLiveListBeanList);
            }

            @Override
            public void _onError(String msg) {
                getView().getLiveListError(msg);
            }
        };
        ApiServices.getLiveList()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * isShow is not sent to the server. It is captured and handed back unchanged with the data,
     * while getTrainTypeError receives only the message.
     */
    public void getTrainType(final boolean isShow, int id) {
        RxObserver<List<TrainTypeBean>> rxObserver = new RxObserver<List<TrainTypeBean>>() {
            @Override
            public void _onNext(List<TrainTypeBean> trainTypeBeanList) {
                getView().getTrainTypeData(trainTypeBeanList, isShow);
            }

            @Override
            public void _onError(String msg) {
                getView().getTrainTypeError(msg);
            }
        };
        ApiServices.getTrainType(id)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }
}
