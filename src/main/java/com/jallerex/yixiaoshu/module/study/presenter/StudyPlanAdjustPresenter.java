/*
 * Loads the ordered study plan list and submits a reordered plan, forwarding each result or error
 * message to the matching StudyPlanAdjustView callback. Each method builds an RxObserver,
 * subscribes it to an ApiServices call and then hands it to the base presenter's add. The list
 * request is unwrapped by RxResultHelper.handleResult. The update request gets the raw
 * ResponseShellBean and checks its code itself.
 */
package com.jallerex.yixiaoshu.module.study.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.study.StudyPlanBySortBean;
import com.jallerex.yixiaoshu.module.study.view.StudyPlanAdjustView;

import java.util.List;
import java.util.Map;

public class StudyPlanAdjustPresenter extends BasePresenter<StudyPlanAdjustView> {

    public void studyPlanList() {
        RxObserver<List<StudyPlanBySortBean>> rxObserver = new RxObserver<List<StudyPlanBySortBean>>() {
            @Override
            public void _onNext(List<StudyPlanBySortBean> bean) {
                getView().studyPlanListData(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().studyPlanListError(msg);
            }
        };

        ApiServices.studyPlanBySort()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * The caller's map goes straight to ApiServices, so the caller decides its keys. Code 0 is the
     * only success; any other code sends the server's msg to the same error callback as a
     * transport failure, so the view has a single failure path.
     */
    public void updateStudyPlanBySort(Map<String, String> map) {
        RxObserver<ResponseShellBean> rxObserver = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean bean) {
                if (bean.getCode() == 0) {
                    getView().updateStudyPlanBySortData(bean);
                } else {
                    getView().updateStudyPlanBySortError(bean.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().updateStudyPlanBySortError(msg);
            }
        };

        ApiServices.updateStudyPlanBySort(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(rxObserver);
        add(rxObserver);
    }
}
