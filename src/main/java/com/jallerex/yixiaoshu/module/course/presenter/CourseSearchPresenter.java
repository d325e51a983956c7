/*
 * Runs search requests for hot tags, classes and courses, and tells the view whether a search
 * produced results. A class search fetches the first five matches, then always starts the first
 * course page of ten for the same title, whether the class request succeeded or failed. The isData
 * field carries the found-something answer across that chain, and getIsData is sent only once the
 * course search completes. getSearchAllClassList pages classes on its own and leaves isData alone.
 */
package com.jallerex.yixiaoshu.module.course.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.classes.HomeClassListBean;
import com.jallerex.libcore.model.course.CourseListBean;
import com.jallerex.libcore.model.course.HotTableBean;
import com.jallerex.yixiaoshu.module.course.view.CourseSearchView;

import java.util.List;

public class CourseSearchPresenter extends BasePresenter<CourseSearchView> {

    /**
     * Shared by the two chained calls: getSearchClassList sets it from the class total, or to
     * false on error, and getSearchCourseList can only raise it to true. For example, 3 classes
     * and 0 courses report true; 0 and 0 report false; a class error followed by 4 courses reports
     * true.
     */
    private boolean isData = false;

    /**
     * Forwards the hot tag list unchanged to getHotTable.
     */
    public void getHotTableList() {
        RxObserver<List<HotTableBean>> observer = new RxObserver<List<HotTableBean>>() {
            @Override
            public void _onNext(List<HotTableBean> list) {
                getView().getHotTable(list);
            }

            @Override
            public void _onError(String msg) {
                getView().getHotTableError(msg);
            }
        };

        ApiServices.getHotTable()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * A nonzero total sets isData, and a zero total leaves the earlier value in place, so a direct
     * paging call reports whatever the last search left. Both outcomes, errors included, end with
     * getIsData.
     */
    public void getSearchCourseList(int startIndex,int pageSize,String title) {
        RxObserver<CourseListBean> observer = new RxObserver<CourseListBean>() {
            @Override
            public void _onNext(CourseListBean data) {
                if (data.getTotal() != 0){
                    isData = true;
                }
                getView().getSearchCourseList(data);
                getView().getIsData(isData);
            }

            @Override
            public void _onError(String msg) {
                getView().getSearchCourseListError(msg);
                getView().getIsData(isData);
            }
        };

        ApiServices.getSearchCourseList(startIndex, pageSize,title)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);

    }

    public void getSearchClassList(String title) {
        RxObserver<HomeClassListBean> observer = new RxObserver<HomeClassListBean>() {
            @Override
            public void _onNext(HomeClassListBean data) {
                if (data.getTotal() == 0){
                    isData = false;
                }else {
                    isData = true;
                }
                getView().getSearchClassList(data);
                // Runs only after the class reply has arrived, so the course result and getIsData
                // follow the class callback.
                getSearchCourseList(1,10,title);
            }

            @Override
            public void _onError(String msg) {
                // A class failure counts as no classes, which leaves the course search alone to
                // decide the flag.
                isData = false;
                getView().getSearchClassListError(msg);
                getSearchCourseList(1,10,title);

            }
        };

        ApiServices.getSearchAllClassList(1, 5,title)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * Independent paging of classes that neither reads nor writes isData.
     */
    public void getSearchAllClassList(int page,int size,String title){
        RxObserver<HomeClassListBean> observer = new RxObserver<HomeClassListBean>() {
            @Override
            public void _onNext(HomeClassListBean data) {
                getView().getSearchAllClassList(data);
            }

            @Override
            public void _onError(String msg) {
                getView().getSearchAllClassListError(msg);

            }
        };

        ApiServices.getSearchAllClassList(page, size,title)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }
}
