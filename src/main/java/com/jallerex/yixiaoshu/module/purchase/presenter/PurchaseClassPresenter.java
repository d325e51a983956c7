/*
 * Sends a pay request for an existing order and passes the reply to the view according to the
 * chosen payment method. postPayOrder builds a JSON body and runs the request through
 * RxSchedulersHelper.io_main and RxResultHelper.handleResult. Success and failure both arrive
 * through an RxObserver, which is then handed to the base presenter's add.
 */
package com.jallerex.yixiaoshu.module.purchase.presenter;

import android.util.ArrayMap;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.purchase.PurchaseWxRespBean;
import com.jallerex.yixiaoshu.module.purchase.view.PurchaseClassView;

import java.util.Map;

import org.json.JSONObject;

public class PurchaseClassPresenter extends BasePresenter<PurchaseClassView> {

    /**
     * 报名下单
     *
     * @param orderSn 订单号
     * @param payWay  付款方式  1=支付宝支付 2=微信支付
     */
    public void postPayOrder(String orderSn, final String payWay) {
        RxObserver<PurchaseWxRespBean> rxObserver = new RxObserver<PurchaseWxRespBean>() {
            @Override
            public void _onNext(PurchaseWxRespBean purchaseWxRespBean) {
                // Only "1" reaches postAliPayOrder and only "2" reaches postPayOrder; any other
                // payWay gets a successful response that is dropped without any view callback.
                switch (payWay) {
                    case "1":
                        //支付宝支付
                        getView().postAliPayOrder(purchaseWxRespBean);
                        break;
                    case "2":
                        //微信支付
                        getView().postPayOrder(purchaseWxRespBean);
                        break;
                }
            }

            @Override
            public void _onError(String msg) {
                getView().postPayOrderError(msg);
            }
        };

        // appFlag is always true here, and payWay is sent as the same string the switch above
        // compares against.
        Map<String, Object> map = new ArrayMap<>();
        map.put("appFlag", true);
        map.put("orderSn", orderSn);
        map.put("payWay", payWay);
        JSONObject jsonObject = new JSONObject(map);
        ApiServices.postPayOrders(jsonObject)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

}
