/*
 * Drives a PapersView through two requests: a paged list of exams and the start of one exam. Both
 * methods subscribe a fresh RxObserver to an ApiServices call composed with the scheduler helper
 * and then the result helper, and pass it to add. The observer sends the payload to a Data method,
 * or the error message to an Error method, of the view.
 */
package com.jallerex.yixiaoshu.module.exercise.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.ExamVoListBean;
import com.jallerex.yixiaoshu.module.exercise.view.PapersView;

import java.util.List;
import java.util.Map;

public class PapersPresenter extends BasePresenter<PapersView>{
    /**
     * The body map is sent unchanged and is the only input to the request.
     */
    public void pageList(Map<String, String> body){
        RxObserver<ListBaseBean<List<ExamVoListBean>>> observer = new RxObserver<ListBaseBean<List<ExamVoListBean>>>(){
            @Override
            public void _onError(String e){
                getView().pageListError(e);
            }

            @Override
            public void _onNext(ListBaseBean<List<ExamVoListBean>> o){
                getView().pageListData(o);
            }
        };
        ApiServices.pageList(body)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * startExam receives a single ExamVoListBean, the same element type that pageList returns
     * inside its list, and passes it on to startExamData.
     */
    public void startExam(Map<String, String> body){
        RxObserver<ExamVoListBean> observer = new RxObserver<ExamVoListBean>(){
            @Override
            public void _onError(String e){
                getView().startExamError(e);
            }

            @Override
            public void _onNext(ExamVoListBean o){
                getView().startExamData(o);
            }
        };
        ApiServices
                .startExam(body)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }
}
