/*
 * Requests a page of exam records and reports it to an ExamRecordView. pageExamList subscribes an
 * RxObserver to ApiServices.pageExamList after the scheduler and result transformers. The observer
 * sends the ListBaseBean payload to pageExamListData or the error text to pageExamListError, and
 * is registered through add.
 */
package com.jallerex.yixiaoshu.module.exercise.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.PageExamListVoBean;
import com.jallerex.yixiaoshu.module.exercise.view.ExamRecordView;

import java.util.List;
import java.util.Map;

public class ExamRecordPresenter extends BasePresenter<ExamRecordView>{
    /**
     * Each call starts a new request with a new observer, and this method does not cancel an
     * earlier request before starting another.
     */
    public void pageExamList(Map<String, String> body){
        RxObserver<ListBaseBean<List<PageExamListVoBean>>> observer = new RxObserver<ListBaseBean<List<PageExamListVoBean>>>(){
            @Override
            public void _onError(String e){
                getView().pageExamListError(e);
            }

            @Override
            public void _onNext(ListBaseBean<List<PageExamListVoBean>> o){
                getView().pageExamListData(o);
            }
        };
        ApiServices.pageExamList(body)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }
}
