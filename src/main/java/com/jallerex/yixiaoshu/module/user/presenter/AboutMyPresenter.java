/*
 * Fetches the tenant information and hands it to the about screen's view. The ApiServices request
 * is composed through the scheduler helper and the result helper, and the observer forwards either
 * the payload or an error message to the view.
 */
package com.jallerex.yixiaoshu.module.user.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.user.TenantInfoBean;
import com.jallerex.yixiaoshu.module.user.view.AboutMyView;

public class AboutMyPresenter extends BasePresenter<AboutMyView> {

    public void getTenantInfo(){
        RxObserver<TenantInfoBean> observer = new RxObserver<TenantInfoBean>() {
            @Override
            public void _onNext(TenantInfoBean data) {
                getView().getTenantInfo(data);
            }

            @Override
            public void _onError(String msg) {
                getView().getTenantInfoError(msg);
            }
        };
        ApiServices.getTenantInfo()
                .compose(RxSchedulersHelper.<TenantInfoBean>io_main())
                .compose(RxResultHelper.<TenantInfoBean>handleResult())
                .subscribe(observer);
        // The observer goes to the base presenter's add only after subscribe has started the
        // request.
        add(observer);
    }

}
