/*
 * Requests a play credential for a course id through ApiServices. It applies the io_main and
 * handleResult transformers in that order, then forwards either the credential string or an error
 * message to the attached view. The observer is handed to the base presenter's add so the base
 * class can track the subscription.
 */
package com.jallerex.yixiaoshu.module.cache.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.yixiaoshu.module.cache.view.DownloadingListView;

public class DownloadingListPresenter extends BasePresenter<DownloadingListView> {


    /**
     * 获取播放凭证
     */
    public void getPlayAuth(String courseId) {
        RxObserver rxObserver = new RxObserver<String>() {
            @Override
            public void _onNext(String vPlayAuth) {
                // getView() is called when the response arrives, so a view must still be attached
                // at that moment.
                getView().getPlayAuthData(vPlayAuth);
            }

            @Override
            public void _onError(String e) {
                getView().getPlayAuthError(e);
            }
        };
        ApiServices.getPlayAuth(courseId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }
}
