/*
 * Callbacks that ClassesOfflinePresenter uses to deliver the course list, the offline class
 * detail, order creation, favourite add and remove, and the pay flag.
 */
package com.jallerex.yixiaoshu.module.classes.view;

import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.classes.ClassOfflineClassesBean;
import com.jallerex.libcore.model.course.CourseListBean;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;

public interface ClassesOfflineView {
    void getCourseList(CourseListBean data);

    void getCourseListError(String error);

    void getClassDetailOffineData(ClassOfflineClassesBean data);

    void getClassDetailOfflineError(String error);

    void postCreateOrder(PurchaseCreateOrderBean data);

    void postCreateOrderError(String error);

    /**
     * Receives the full response shell and is called only after the presenter has seen code 0.
     */
    void deleteCollect(ResponseShellBean data);

    void deleteCollectError(String error);

    void postCollect(ResponseShellBean data);

    void postCollectError(String error);

    /**
     * Takes a primitive boolean, unlike the boxed Boolean in the online view, and the presenter
     * only passes true.
     */
    void payFlagData(boolean flag);

    void payFlagError(String error);

}
