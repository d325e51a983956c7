/*
 * Receives a page of orders from UserOrderListPresenter, or an error message.
 */
package com.jallerex.yixiaoshu.module.user.view;

import com.jallerex.libcore.model.user.OrdersBean;

public interface UserOrderListView {
    void getUserOrderList(OrdersBean bean);
    void getUserOrderListError(String msg);

}
