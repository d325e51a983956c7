/*
 * Binds PurchaseClassActivity's views by id and sends clicks on the back and pay buttons to
 * onViewClicked. The one-argument constructor uses the activity window's decor view as the root.
 * Each lookup is required, so a missing view or a wrong type throws during binding, with the
 * description string in the message. unbind clears every field and both listeners, and works once
 * per binding.
 */
package com.jallerex.yixiaoshu.module.purchase.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.yixiaoshu.R;

public class PurchaseClassActivity_ViewBinding implements Unbinder {
    private PurchaseClassActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners after the target
     * fields are nulled.
     */
    private View ibtnCommonLeftView;
    private View tvBtnPurchaseClassPayView;

    public PurchaseClassActivity_ViewBinding(PurchaseClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseClassActivity_ViewBinding(final PurchaseClassActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, so an error message says what
        // this view was needed for.
        view = Utils.findRequiredView(source, R.id.ibtn_common_left, "field 'ibtnCommonLeft' and method 'onViewClicked'");
        target.ibtnCommonLeft = Utils.castView(view, R.id.ibtn_common_left, "field 'ibtnCommonLeft'", ImageButton.class);
        ibtnCommonLeftView = view;
        // DebouncingOnClickListener drops clicks that come too quickly after one another, so a
        // fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
        target.qivPurchaseClassPic = Utils.findRequiredViewAsType(source, R.id.qiv_purchase_class_pic, "field 'qivPurchaseClassPic'", QMUIRadiusImageView.class);
        target.tvPurchaseClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_purchase_class_title, "field 'tvPurchaseClassTitle'", TextView.class);
        target.tvPurchaseClassPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_purchase_class_price_origin, "field 'tvPurchaseClassPriceOrigin'", TextView.class);
        target.tvPurchaseClassPriceInfact = Utils.findRequiredViewAsType(source, R.id.tv_purchase_class_price_infact, "field 'tvPurchaseClassPriceInfact'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_purchase_class_pay, "field 'tvBtnPurchaseClassPay' and method 'onViewClicked'");
        target.tvBtnPurchaseClassPay = Utils.castView(view, R.id.tv_btn_purchase_class_pay, "field 'tvBtnPurchaseClassPay'", TextView.class);
        tvBtnPurchaseClassPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PurchaseClassActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnCommonLeft = null;
        target.tvCommonTitle = null;
        target.tvCommonRight = null;
        target.qivPurchaseClassPic = null;
        target.tvPurchaseClassTitle = null;
        target.tvPurchaseClassPriceOrigin = null;
        target.tvPurchaseClassPriceInfact = null;
        target.tvBtnPurchaseClassPay = null;

        // Removing the listeners stops the views from keeping a reference back to the activity
        // after unbinding.
        ibtnCommonLeftView.setOnClickListener(null);
        ibtnCommonLeftView = null;
        tvBtnPurchaseClassPayView.setOnClickListener(null);
        tvBtnPurchaseClassPayView = null;
    }
}
