/*
 * Requests one page of the user's orders and hands the OrdersBean result, or the error message, to
 * UserOrderListView. Query parameters go into a string map passed to
 * ApiServices.getOrdersListPage. The response then follows the same compose, subscribe and add
 * path as the other presenters.
 */
package com.jallerex.yixiaoshu.module.user.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.user.OrdersBean;
import com.jallerex.yixiaoshu.module.user.view.UserOrderListView;

import java.util.HashMap;
import java.util.Map;

public class UserOrderListPresenter extends BasePresenter<UserOrderListView> {

    // 获取订单列表
    public void getOrdersListPage(int size, int current) {
        RxObserver<OrdersBean> rxObserver = new RxObserver<OrdersBean>() {

            @Override
            public void _onNext(OrdersBean bean) {
                getView().getUserOrderList(bean);
            }

            @Override
            public void _onError(String msg) {
                getView().getUserOrderListError(msg);
            }
        };
        // Every value is turned into a string because the map holds String values. For example,
        // size 10 and current 2 give "10" and "2". The status filter is fixed at 2 for every call.
        Map<String, String> map = new HashMap<>();
        map.put("size", String.valueOf(size));
        map.put("current", String.valueOf(current));
        map.put("status", String.valueOf(2));//订单状态过滤
        ApiServices.getOrdersListPage(map)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(rxObserver);
        add(rxObserver);
    }

}
