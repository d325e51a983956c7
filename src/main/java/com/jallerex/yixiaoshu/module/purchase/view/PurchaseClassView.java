/*
 * Callbacks the purchase presenter uses to report a pay-order reply for either method, or an
 * error.
 */
package com.jallerex.yixiaoshu.module.purchase.view;

import com.jallerex.libcore.model.purchase.PurchaseWxRespBean;

public interface PurchaseClassView {

    void postPayOrder(PurchaseWxRespBean bean);

    void postPayOrderError(String msg);

    void postAliPayOrder(PurchaseWxRespBean aliPayReturn);
}
