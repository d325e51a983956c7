/*
 * Serves a LiveReplayView such as LiveReplayFragment with two requests: the replay list for a
 * session id and an updated playback signature for one replay id. Both go through io_main and
 * handleResult and deliver their unwrapped result or error message to the matching callback. Each
 * then registers its observer through the inherited add.
 */
package com.jallerex.yixiaoshu.module.live.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.live.HomeLiveListBean;
import com.jallerex.libcore.model.live.LivePlaybackBean;
import com.jallerex.yixiaoshu.module.live.view.LiveReplayView;

import java.util.List;

/**
 * 回放
 */

public class LiveReplayPresenter extends BasePresenter<LiveReplayView> {

    public void getBackPlayList(int id) {
        RxObserver<List<HomeLiveListBean>> rxObserver = new RxObserver<List<HomeLiveListBean>>() {
            @Override
            public void _onNext(List<HomeLiveListBean> liveListBeanList) {
                getView().getLiveListData(liveListBeanList);
            }

            @Override
            public void _onError(String msg) {
                getView().getLiveListError(msg);
            }
        };
        // The id here is the session's. The list comes back as HomeLiveListBean items, and their
        // own ids are later passed to updateSign.
        ApiServices.getLiveBackList(id)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * 更新签名
     */
    public void updateSign(int id){
        RxObserver<LivePlaybackBean> rxObserver = new RxObserver<LivePlaybackBean>() {
            @Override
            public void _onNext(LivePlaybackBean livePlaybackBean) {
                getView().getSignData(livePlaybackBean);
            }

            @Override
            public void _onError(String msg) {
                // Only the message reaches the view, which cannot tell from it which id failed.
                // LiveReplayFragment handles this by resetting its chosen id.
                getView().getSignError(msg);
            }
        };

        ApiServices.updateSign(id)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }
}
