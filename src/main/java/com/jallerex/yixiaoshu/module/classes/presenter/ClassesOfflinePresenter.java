/*
 * Drives an offline class screen: a paged course list, the class detail, order creation, adding
 * and removing a favourite, and a pay flag. Every request follows the same pattern. An RxObserver
 * maps _onNext and _onError to a pair of ClassesOfflineView callbacks. The observer is subscribed
 * on RxSchedulersHelper.io_main() and registered with add() from BasePresenter. The fetch and
 * order calls also compose RxResultHelper.handleResult() and get typed beans. The favourite and
 * pay flag calls skip it and test ResponseShellBean.getCode() themselves, with 0 meaning success.
 * The requests are independent, and each reports only through its own callbacks.
 */
package com.jallerex.yixiaoshu.module.classes.presenter;

import android.util.ArrayMap;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.classes.ClassOfflineClassesBean;
import com.jallerex.libcore.model.course.CourseListBean;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;
import com.jallerex.yixiaoshu.module.classes.view.ClassesOfflineView;

import java.util.Map;

import org.json.JSONObject;

public class ClassesOfflinePresenter extends BasePresenter<ClassesOfflineView> {

    /**
     * Paging values go through as strings unchanged; the caller chooses both page number and page
     * size.
     */
    public void getCourseList(String classId, String pageNo, String pageSize) {
        RxObserver<CourseListBean> mObserver = new RxObserver<CourseListBean>() {
            @Override
            public void _onNext(CourseListBean data) {
                getView().getCourseList(data);
            }

            @Override
            public void _onError(String error) {
                getView().getCourseListError(error);
            }
        };
        // The last three arguments of getCourseList are always null here, so only the class id and
        // paging take part in the query.
        ApiServices.getCourseList(classId, pageNo, pageSize, null ,null,null)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(mObserver);
        add(mObserver);
    }

    /**
     * The result goes to getClassDetailOffineData, whose name is spelled differently from the
     * error callback getClassDetailOfflineError.
     */
    public void getOfflineClassDetail(String classId) {
        RxObserver<ClassOfflineClassesBean> mObserver = new RxObserver<ClassOfflineClassesBean>() {
            @Override
            public void _onNext(ClassOfflineClassesBean data) {
                getView().getClassDetailOffineData(data);
            }

            @Override
            public void _onError(String error) {
                getView().getClassDetailOfflineError(error);
            }
        };
        ApiServices.getOfflineClassroomDetail(classId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(mObserver);
        add(mObserver);
    }

    /**
     * Builds the same three-entry order body as the online presenter, with orderSource always set
     * to "1".
     */
    public void postCreateOrder(String param1, String param2) {
        RxObserver<PurchaseCreateOrderBean> rxObserver = new RxObserver<PurchaseCreateOrderBean>() {
            @Override
            public void _onNext(PurchaseCreateOrderBean data) {
                getView().postCreateOrder(data);
            }

            @Override
            public void _onError(String error) {
                getView().postCreateOrderError(error);
            }
        };
        Map<String, String> map = new ArrayMap<>();
        map.put("itemId",param1);
        map.put("itemType",param2);
        map.put("orderSource","1");
        JSONObject jsonObject = new JSONObject(map);
        ApiServices.postCreateOrders(jsonObject)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * A response with code 0 passes the whole ResponseShellBean to postCollect; any other code
     * passes only its message to postCollectError.
     */
    public void postClassCollect(String classid) {
        RxObserver<ResponseShellBean> mObserver = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean data) {
                if (data.getCode()==0) {
                    getView().postCollect(data);
                }else {
                    getView().postCollectError(data.getMsg());
                }
            }

            @Override
            public void _onError(String error) {
                getView().postCollectError(error);
            }
        };
        // Without handleResult, a non-zero code still reaches _onNext rather than _onError, which
        // is why the branch above exists.
        ApiServices.postClassCollect(classid)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(mObserver);
        add(mObserver);
    }

    /**
     * Mirrors postClassCollect but removes the favourite: code 0 calls deleteCollect, while a
     * non-zero code or a transport error calls deleteCollectError.
     */
    public void deleteClassCollect(String classId) {
        RxObserver<ResponseShellBean> mObserver = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean data) {
                if (data.getCode()==0) {
                    getView().deleteCollect(data);
                }else {
                    getView().deleteCollectError(data.getMsg());
                }
            }

            @Override
            public void _onError(String error) {
                getView().deleteCollectError(error);
            }
        };
        ApiServices.deleteClassCollect(classId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(mObserver);
        add(mObserver);
    }
    /**
     * Same check as the other shell calls: code 0 calls payFlagData(true), so false is never
     * passed from here.
     */
    public void payFlag(){
        RxObserver<ResponseShellBean> mObserver = new RxObserver<ResponseShellBean >() {
            @Override
            public void _onNext(ResponseShellBean data) {
                if (data.getCode()==0) {
                    getView().payFlagData(true);
                }else {
                    getView().payFlagError(data.getMsg());
                }
            }

            @Override
            public void _onError(String error) {
                getView().payFlagError(error);
            }
        };
        ApiServices.payFlag()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(mObserver);
        add(mObserver);
    }

}
