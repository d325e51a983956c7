/*
 * Pages through practice history with the presenter's own counter. getPracticeHistoryList restarts
 * at page 1, and getPracticeHistoryListMore asks for the next page, each reporting through its own
 * view callbacks. current starts at 1, so calling getPracticeHistoryListMore first would request
 * page 2.
 */
package com.jallerex.yixiaoshu.module.user.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.user.PracticeHistoryBean;
import com.jallerex.yixiaoshu.module.user.view.PracticeHistoryView;

public class PracticeHistoryPresenter extends BasePresenter<PracticeHistoryView> {

    /**
     * Page counter shared by both methods; it holds the number of the last page requested.
     */
    int current = 1;
    /**
     * Page size sent with every request; nothing here changes it.
     */
    int size = 10;

    public void getPracticeHistoryList(){
        RxObserver<PracticeHistoryBean> observer = new RxObserver<PracticeHistoryBean>() {
            @Override
            public void _onNext(PracticeHistoryBean data) {
                getView().getPracticeHistoryList(data);
            }

            @Override
            public void _onError(String msg) {
                getView().getPracticeHistoryListError(msg);
            }
        };
        // Reset before the request, so a refresh after several load-more calls starts from page 1
        // again.
        current = 1;
        // Both values are sent as strings, size first and current second, for example "10" and "1"
        // for the first page.
        ApiServices.getPracticeHistoryList(""+size,""+current)
                .compose(RxSchedulersHelper.<PracticeHistoryBean>io_main())
                .compose(RxResultHelper.<PracticeHistoryBean>handleResult())
                .subscribe(observer);
        add(observer);
    }

    public void getPracticeHistoryListMore(){
        RxObserver<PracticeHistoryBean> observer = new RxObserver<PracticeHistoryBean>() {
            @Override
            public void _onNext(PracticeHistoryBean data) {
                getView().getPracticeHistoryListMore(data);
            }

            @Override
            public void _onError(String msg) {
                // Undoes the increment made before the request, so the next load-more retries the
                // same page. For example, with current at 1, a load-more asks for page 2 and a
                // failure puts current back to 1.
                current--;
                getView().getPracticeHistoryListMoreError(msg);
            }
        };
        current++;
        ApiServices.getPracticeHistoryList(""+size,""+current)
                .compose(RxSchedulersHelper.<PracticeHistoryBean>io_main())
                .compose(RxResultHelper.<PracticeHistoryBean>handleResult())
                .subscribe(observer);
        add(observer);
    }

}
