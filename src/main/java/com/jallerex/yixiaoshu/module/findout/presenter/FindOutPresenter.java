/*
 * Fetches the discovery screen's data, first its index entries and then a paged list for one
 * category, and passes each result or error message to the attached FindOutView. Both methods
 * follow the same path: build an RxObserver that forwards to the view, run the ApiServices call
 * through RxSchedulersHelper.io_main and then RxResultHelper.handleResult, subscribe, and register
 * the observer with add from the base presenter.
 */
package com.jallerex.yixiaoshu.module.findout.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.findout.FindOutIndexBean;
import com.jallerex.libcore.model.findout.FindOutListBean;
import com.jallerex.yixiaoshu.module.findout.view.FindOutView;

import java.util.List;

public class FindOutPresenter extends BasePresenter<FindOutView> {

    /**
     *  获取发现页指引页
     */
    public void getHomeFindOutIndex() {
        // Success goes to getHomeFindOutIndex and any failure, already reduced to a message
        // string, goes to getHomeFindOutIndexError on the view from getView.
        RxObserver mObserver = new RxObserver<List<FindOutIndexBean>>() {
            @Override
            public void _onNext(List<FindOutIndexBean> data) {
                getView().getHomeFindOutIndex(data);
            }

            @Override
            public void _onError(String message) {
                getView().getHomeFindOutIndexError(message);
            }
        };
        // The scheduling helper is composed before the result helper, so the observer only sees
        // what handleResult passes on.
        ApiServices.getHomeFindOutIndex()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(mObserver);
        // Both requests hand their observer to add in the base presenter after subscribing.
        add(mObserver);
    }

    /**
     *  获取发现子列表
     */
    public void getHomeFindoutSublist(String categoryId, int pageIndex, int pageSize) {
        RxObserver mObserver = new RxObserver<FindOutListBean>() {
            @Override
            public void _onNext(FindOutListBean data) {
                getView().getHomeFindOutList(data);
            }

            @Override
            public void _onError(String message) {
                getView().getHomeFindOutListError(message);
            }
        };
        // categoryId, pageIndex and pageSize go to the API unchanged; the presenter keeps no
        // paging state, so the caller decides which page to ask for next.
        ApiServices.getHomeFindoutSublist(categoryId, pageIndex, pageSize)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(mObserver);
        add(mObserver);
    }


}
