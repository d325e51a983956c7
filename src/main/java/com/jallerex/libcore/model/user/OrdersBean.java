/*
 * One page of orders, just a records list of OrdersListItemBean that stays null when absent.
 */
package com.jallerex.libcore.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * 订单分页
 */
public class OrdersBean implements Serializable {

    private List<OrdersListItemBean> records;

    public List<OrdersListItemBean> getRecords() {
        return records;
    }
}
