/*
 * Fetches a list of news items for the help screen and forwards the list, or an error message, to
 * the view.
 */
package com.jallerex.yixiaoshu.module.user.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.home.NewsBean;
import com.jallerex.yixiaoshu.module.user.view.MyHelpView;

import java.util.List;

public class MyHelpPresenter extends BasePresenter<MyHelpView> {

    /**
     * Each call starts a new request, and earlier ones are not cancelled here, so repeated calls
     * may each deliver to the view.
     */
    public void getNewsByCode(){
        RxObserver<List<NewsBean>> observer = new RxObserver<List<NewsBean>>() {
            @Override
            public void _onNext(List<NewsBean> data) {
                getView().getNewsByCodeData(data);
            }

            @Override
            public void _onError(String msg) {
                getView().getNewsByCodeError(msg);
            }
        };
        // The argument is fixed in this method, so every call sends the same request and callers
        // cannot choose a code.
        ApiServices.getNewsByCode("")
                .compose(RxSchedulersHelper.<List<NewsBean>>io_main())
                .compose(RxResultHelper.<List<NewsBean>>handleResult())
                .subscribe(observer);
        add(observer);
    }

}
