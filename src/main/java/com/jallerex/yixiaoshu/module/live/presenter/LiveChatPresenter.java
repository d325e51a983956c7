/*
 * Loads the comment list for one id from ApiServices.getCommentList, composed with io_main and
 * handleResult. It passes the comments or the error message to the LiveChatView, then registers
 * the observer through the inherited add.
 */
package com.jallerex.yixiaoshu.module.live.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.live.LiveCommentBean;
import com.jallerex.yixiaoshu.module.live.view.LiveChatView;

import java.util.List;

/**
 * 评论列表
 */

public class LiveChatPresenter extends BasePresenter<LiveChatView> {

    public void getCommentList(int id) {
        RxObserver<List<LiveCommentBean>> rxObserver = new RxObserver<List<LiveCommentBean>>() {
            @Override
            public void _onNext(List<LiveCommentBean> liveListBeanList) {
                // The view methods are named for a live list, but the payload here is a list of
                // LiveCommentBean comments.
                getView().getLiveListData(liveListBeanList);
            }

            @Override
            public void _onError(String msg) {
                getView().getLiveListError(msg);
            }
        };
        ApiServices.getCommentList(id)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }
}
