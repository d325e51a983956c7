/*
 * One order row: title, item image, amount, payment time and status, all read-only strings.
 */
package com.jallerex.libcore.model.user;

import java.io.Serializable;

/**
 * 订单
 */
public class OrdersListItemBean implements Serializable {

    private String title;
    private String itemImg;
    private String amount;
    private String payTime;
    /**
     * status is a String rather than an int code, so compare it as text; amount also needs parsing
     * before arithmetic.
     */
    private String status;

    public String getTitle() {
        return title;
    }

    public String getItemImg() {
        return itemImg;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getStatus() {
        return status;
    }
}
