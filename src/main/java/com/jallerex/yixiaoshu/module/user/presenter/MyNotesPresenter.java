/*
 * Fetches one page of the user's notes, wrapped in a list base bean, and forwards it or an error
 * message to the notes view.
 */
package com.jallerex.yixiaoshu.module.user.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.user.MyNotesBean;
import com.jallerex.yixiaoshu.module.user.view.MyNotesView;

import java.util.List;

public class MyNotesPresenter extends BasePresenter<MyNotesView> {

    /**
     * This presenter holds no paging state, unlike the practice history presenter. Each call sends
     * exactly the current and size it is given, so the caller decides every page request.
     */
    public void pageNotes(int current, int size) {
        RxObserver<ListBaseBean<List<MyNotesBean>>> observer = new RxObserver<ListBaseBean<List<MyNotesBean>>>() {
            @Override
            public void _onNext(ListBaseBean<List<MyNotesBean>> data) {
                getView().pageNotesData(data);
            }

            @Override
            public void _onError(String msg) {
                getView().pageNotesError(msg);
            }
        };
        ApiServices.pageNotes(current, size)
                .compose(RxSchedulersHelper.<ListBaseBean<List<MyNotesBean>>>io_main())
                .compose(RxResultHelper.<ListBaseBean<List<MyNotesBean>>>handleResult())
                .subscribe(observer);
        add(observer);
    }

}
