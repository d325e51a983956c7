/*
 * Callbacks that ClassesDetailOnlinePresenter uses to deliver purchase info, order creation and
 * pay flag results, each with a matching error callback that receives a message string.
 */
package com.jallerex.yixiaoshu.module.classes.view;

import com.jallerex.libcore.model.classes.ClassPurchaseInfoBean;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;

public interface ClassDetailOnlineView {
    void getClassDetailOnlineData(ClassPurchaseInfoBean data);

    void getClassDetailOnlineError(String error);

    void postCreateOrder(PurchaseCreateOrderBean data);

    void postCreateOrderError(String error);

    /**
     * Takes a boxed Boolean; the presenter only ever passes true, and sends failures to
     * payFlagError.
     */
    void payFlagData(Boolean data);

    void payFlagError(String error);
}
