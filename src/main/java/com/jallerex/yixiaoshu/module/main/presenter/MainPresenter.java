/*
 * Requests the app version record and the user's tag list from ApiServices, and reports each
 * outcome to the attached MainView. Each method builds an RxObserver whose _onNext or _onError
 * forwards to a matching view callback. It then runs the request through the two compose helpers,
 * subscribes, and registers the observer with the base class through add.
 */
package com.jallerex.yixiaoshu.module.main.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.AppVersionBean;
import com.jallerex.libcore.model.user.MyTagBean;
import com.jallerex.yixiaoshu.module.main.view.MainView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * The version number is passed unchanged to the server request, and the reply bean goes
     * straight to the view.
     */
    public void getApkVersionData(int version) {
        RxObserver<AppVersionBean> observer = new RxObserver<AppVersionBean>() {
            @Override
            public void _onNext(AppVersionBean appVersionBean) {
                getView().getAppVersion(appVersionBean);
            }

            @Override
            public void _onError(String msg) {
                getView().getAppVersionError(msg);
            }
        };
        ApiServices.getAppVersionData(version)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    public void userTagList() {
        RxObserver<List<MyTagBean>> observer = new RxObserver<List<MyTagBean>>() {
            @Override
            public void _onNext(List<MyTagBean> dataBeanList) {
                // Only tag ids are kept, as strings, so duplicates collapse: ids 3, 7, 3 give
                // {"3", "7"}, and an empty list gives an empty set.
                Set<String> stringSet = new HashSet<>();
                for (MyTagBean dataBean : dataBeanList){
                    stringSet.add(String.valueOf(dataBean.getId()));
                }
                getView().getUserTagList(stringSet);
            }

            @Override
            public void _onError(String msg) {
                getView().getUserTagListError(msg);
            }
        };
        ApiServices.userTagList()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

}
