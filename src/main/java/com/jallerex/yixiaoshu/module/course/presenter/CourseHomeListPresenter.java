/*
 * Loads the course and class listings for a home list screen, one ApiServices request per method,
 * with filters and paging passed through as strings. Each observer sends the payload unwrapped by
 * handleResult to the view's list callback, or the error message to the matching error callback.
 * The observer is then registered with the base presenter through add. No state is kept between
 * calls, so each page request stands alone.
 */
package com.jallerex.yixiaoshu.module.course.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.classes.HomeClassListBean;
import com.jallerex.libcore.model.course.CourseListBean;
import com.jallerex.yixiaoshu.module.course.view.CourseHomeListView;

public class CourseHomeListPresenter extends BasePresenter<CourseHomeListView> {


    /**
     * @param sortId 排序ID
     * @param categoryId 分类ID
     * @param level 课程层级
     * @param title 查询过滤标题用
     * @param page 页码
     * @param limit 每页条数
     */
    public void getHomeCourseList(String sortId, String categoryId, String level, String title, String page, String limit) {
        // Results go to getCourseHomeList or getCourseHomeListError. page and limit are not
        // checked here, so whatever strings the caller passes reach getCourseList.
        RxObserver<CourseListBean> observer = new RxObserver<CourseListBean>() {

            @Override
            public void _onNext(CourseListBean data) {
                getView().getCourseHomeList(data);
            }

            @Override
            public void _onError(String msg) {
                getView().getCourseHomeListError(msg);
            }
        };

        ApiServices.getCourseList(sortId, categoryId, level, title, page, limit)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * @param sortId 排序ID
     * @param categoryId 分类ID
     * @param category_level 层级ID
     * @param title 查询过滤标题用
     * @param page 页码
     * @param limit 每页条数
     * @param isLook 查看筛选标识
     */
    public void getClassList(String sortId, String categoryId, String category_level, String title, String page, String limit, String isLook) {
        // Same flow as getHomeCourseList with the extra isLook flag; it calls getHomeClassList and
        // reports to getClassList or getClassListError.
        RxObserver<HomeClassListBean> observer = new RxObserver<HomeClassListBean>() {

            @Override
            public void _onNext(HomeClassListBean data) {
                getView().getClassList(data);
            }

            @Override
            public void _onError(String msg) {
                getView().getClassListError(msg);
            }
        };

        ApiServices.getHomeClassList(sortId, categoryId, category_level, title, page, limit, isLook)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

}
