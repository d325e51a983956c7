/*
 * Loads the purchase info of an online class, creates an order for it, and fetches a pay flag,
 * passing each outcome to the attached ClassDetailOnlineView. Each method builds an RxObserver
 * whose _onNext and _onError call the matching pair of view callbacks. It subscribes that observer
 * to an ApiServices observable switched through RxSchedulersHelper.io_main() and hands it to add()
 * from BasePresenter. The callbacks call getView() directly, so a view has to be attached whenever
 * a response arrives.
 */
package com.jallerex.yixiaoshu.module.classes.presenter;

import android.util.ArrayMap;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.classes.ClassPurchaseInfoBean;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;
import com.jallerex.yixiaoshu.module.classes.view.ClassDetailOnlineView;

import java.util.Map;

import org.json.JSONObject;

public class ClassesDetailOnlinePresenter extends BasePresenter<ClassDetailOnlineView> {

    /**
     * Sends an order request built from the item id and item type, and reports either the created
     * order bean or the error text to the view.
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
        // The request body holds exactly three string entries; orderSource is always the literal
        // "1", whatever the caller passes.
        Map<String, String> map = new ArrayMap<>();
        map.put("itemId",param1);
        map.put("itemType",param2);
        map.put("orderSource","1");
        // JSONObject(Map) copies the entries into the JSON body, so an item id of "42" with type
        // "1" becomes three string fields.
        JSONObject jsonObject = new JSONObject(map);
        ApiServices.postCreateOrders(jsonObject)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

    /**
     * Despite the name, this fetches the purchase info for one class id and delivers it through
     * getClassDetailOnlineData.
     */
    public void getCourseList(String classId) {
        RxObserver<ClassPurchaseInfoBean> mObserver = new RxObserver<ClassPurchaseInfoBean>() {
            @Override
            public void _onNext(ClassPurchaseInfoBean data) {
                getView().getClassDetailOnlineData(data);
            }

            @Override
            public void _onError(String error) {
                getView().getClassDetailOnlineError(error);
            }
        };
        ApiServices.getClassroomBuyInfo(classId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(mObserver);
        add(mObserver);
    }
    /**
     * Unlike the two methods above, this one does not compose RxResultHelper.handleResult(), so
     * the raw ResponseShellBean arrives in _onNext and its code is checked by hand.
     */
    public void payFlag(){
        RxObserver<ResponseShellBean> mObserver = new RxObserver<ResponseShellBean >() {
            @Override
            public void _onNext(ResponseShellBean data) {
                // Code 0 is treated as success and reported as true; any other code sends the
                // server's message to payFlagError, the same callback that transport errors use.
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
