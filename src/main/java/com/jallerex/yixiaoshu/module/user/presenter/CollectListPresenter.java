/*
 * Loads two saved-item lists, one of courses and one of classes, through two independent methods
 * that each start a single request. Both follow the same path: an ApiServices call, then the
 * scheduler and result helpers, then an observer. That observer forwards either the typed list or
 * an error message to the matching view callback. No state is shared, so the two can be called in
 * any order or together.
 */
package com.jallerex.yixiaoshu.module.user.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.collect.ClassCollectListBean;
import com.jallerex.libcore.model.collect.CourseCollectListBean;
import com.jallerex.yixiaoshu.module.user.view.CollectListView;

import java.util.List;

public class CollectListPresenter extends BasePresenter<CollectListView> {

    /**
     * Nothing is returned; results arrive only through getCourseCollectList or
     * getCourseCollectListError on the view.
     */
    public void getCourseCollectList(){
        RxObserver<List<CourseCollectListBean>> observer = new RxObserver<List<CourseCollectListBean>>() {
            @Override
            public void _onNext(List<CourseCollectListBean> data) {
                getView().getCourseCollectList(data);
            }

            @Override
            public void _onError(String msg) {
                getView().getCourseCollectListError(msg);
            }
        };
        ApiServices.getCourseCollectionList()
                .compose(RxSchedulersHelper.<List<CourseCollectListBean>>io_main())
                .compose(RxResultHelper.<List<CourseCollectListBean>>handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * Same flow as the course list, but with the class collection endpoint and the class
     * callbacks.
     */
    public void getClassCollectList(){
        RxObserver<List<ClassCollectListBean>> observer = new RxObserver<List<ClassCollectListBean>>() {
            @Override
            public void _onNext(List<ClassCollectListBean> data) {
                getView().getClassCollectList(data);
            }

            @Override
            public void _onError(String msg) {
                getView().getClassCollectListError(msg);
            }
        };
        ApiServices.getClassCollectionList()
                .compose(RxSchedulersHelper.<List<ClassCollectListBean>>io_main())
                .compose(RxResultHelper.<List<ClassCollectListBean>>handleResult())
                .subscribe(observer);
        add(observer);
    }

}
