/*
 * Backs the live details view: it loads a session's details and play stream data, calls
 * liveSubscribe for a session, posts comments and calls liveWatch with a live or playback id. Each
 * request is built from ApiServices, composed with io_main and subscribed with an RxObserver.
 * Except in liveWatch, that observer forwards to the matching LiveDetailsView callback, and it is
 * then passed to the inherited add. Only liveSubscribe skips handleResult and checks the response
 * code itself.
 */
package com.jallerex.yixiaoshu.module.live.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.live.HomeLiveListBean;
import com.jallerex.yixiaoshu.module.live.view.LiveDetailsView;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页 -> 直播
 */

public class LiveDetailsPresenter extends BasePresenter<LiveDetailsView> {

    public void getLiveDetail(int id) {
        RxObserver<HomeLiveListBean> rxObserver = new RxObserver<HomeLiveListBean>() {
            @Override
            public void _onNext(HomeLiveListBean homeLiveListBeanList) {
                getView().getLiveDetailData(homeLiveListBeanList);
            }

            @Override
            public void _onError(String msg) {
                getView().getLiveDetailError(msg);
            }
        };
        // getLiveDetail and getPlayFlowUrl both return a HomeLiveListBean but report to separate
        // callbacks, so the view can tell the two answers apart.
        ApiServices.getLiveDetail(id)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    public void getPlayFlowUrl(int id) {
        RxObserver<HomeLiveListBean> rxObserver = new RxObserver<HomeLiveListBean>() {
            @Override
            public void _onNext(HomeLiveListBean homeLiveListBeanList) {
                getView().getPlayFlowUrlData(homeLiveListBeanList);
            }

            @Override
            public void _onError(String msg) {
                getView().getPlayFlowUrlError(msg);
            }
        };
        ApiServices.getPlayFlowUrl(id)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * 直播订阅，返回码非 0 时按失败处理
     */
    public void liveSubscribe(int id) {
        // Without handleResult, the observer receives the whole ResponseShellBean. Code 0 passes
        // that bean to liveSubscribeData. Any other code sends its msg to liveSubscribeError, as
        // does any error reported through _onError.
        RxObserver<ResponseShellBean> rxObserver = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean backSignBean) {
                if (backSignBean.getCode() == 0) {
                    getView().liveSubscribeData(backSignBean);
                } else {
                    getView().liveSubscribeError(backSignBean.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().liveSubscribeError(msg);
            }
        };
        ApiServices.liveSubscribe(id)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    public void sendComment(String content, int liveId, int parentId) {
        RxObserver<Boolean> rxObserver = new RxObserver<Boolean>() {
            @Override
            public void _onNext(Boolean v) {
                getView().sendCommentData(v);
            }

            @Override
            public void _onError(String msg) {
                getView().sendCommentError(msg);
            }
        };
        Map<String, String> parameters = new HashMap<>();
        // All values are sent as strings, so the ids are converted with String.valueOf.
        parameters.put("liveId", String.valueOf(liveId));
        parameters.put("content", content);
        // A parentId of -1 marks a top-level comment and leaves parentId out. Example:
        // sendComment("hi", 12, -1) sends {liveId=12, content=hi}, and with parentId 7 the map
        // also holds parentId=7.
        if (parentId != -1) {
            parameters.put("parentId", String.valueOf(parentId));
        }
        ApiServices.sendComment(parameters)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * Each id of -1 is left out of the map. liveWatch(3, -1) sends only liveId=3, liveWatch(-1, 8)
     * sends only playbackId=8, and both -1 sends an empty map.
     */
    public void liveWatch(int liveId, int liveBack) {
        RxObserver<Boolean> rxObserver = new RxObserver<Boolean>() {
            // Neither the result nor an error is passed on, so the view never hears about this
            // request.
            @Override
            public void _onNext(Boolean v) {

            }

            @Override
            public void _onError(String msg) {

            }
        };
        Map<String, String> parameters = new HashMap<>();
        if (liveId != -1) {
            parameters.put("liveId", String.valueOf(liveId));
        }
        if (liveBack != -1) {
            parameters.put("playbackId", String.valueOf(liveBack));
        }
        ApiServices.liveWatch(parameters)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }
}
