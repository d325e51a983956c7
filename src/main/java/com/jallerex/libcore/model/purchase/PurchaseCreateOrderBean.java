/*
 * A created order: serial number, title, amount and item image, all read-only strings.
 */
package com.jallerex.libcore.model.purchase;

import java.io.Serializable;

/**
 * 创建的订单
 */
public class PurchaseCreateOrderBean implements Serializable {

    private String sn;
    private String title;
    /**
     * amount is a String, so parse it before arithmetic or comparison.
     */
    private String amount;
    private String itemImg;

    public String getSn() {
        return sn;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getItemImg() {
        return itemImg;
    }
}
