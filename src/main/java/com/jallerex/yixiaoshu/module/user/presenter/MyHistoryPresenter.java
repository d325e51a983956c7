/*
 * Requests the user's statistics summary and forwards the result, or an error message, to the
 * history view. The method takes no input and keeps no state between calls.
 */
package com.jallerex.yixiaoshu.module.user.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.user.StatisticsBean;
import com.jallerex.yixiaoshu.module.user.view.MyHistoryView;

public class MyHistoryPresenter extends BasePresenter<MyHistoryView> {

    public void statistics(){
        RxObserver<StatisticsBean> observer = new RxObserver<StatisticsBean>() {
            @Override
            public void _onNext(StatisticsBean data) {
                getView().statisticsData(data);
            }

            @Override
            public void _onError(String msg) {
                getView().statisticsError(msg);
            }
        };
        // The scheduler helper is composed before the result helper, the same order every chain in
        // these presenters uses when it applies both.
        ApiServices.statistics()
                .compose(RxSchedulersHelper.<StatisticsBean>io_main())
                .compose(RxResultHelper.<StatisticsBean>handleResult())
                .subscribe(observer);
        add(observer);
    }

}
