/*
 * Connects UserOrdersListActivity's view fields to the views in its layout and sends clicks on the
 * back and right title buttons to onViewClicked. The constructor finds and casts each required id,
 * keeping the two clickable views here so their listeners can be removed later. unbind clears the
 * activity fields, detaches both listeners and drops the kept views, and throws if the binding was
 * already cleared.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class UserOrdersListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as finished.
     */
    private UserOrdersListActivity target;

    /**
     * Only the two clickable views are kept, because only they carry listeners that unbind must
     * remove.
     */
    private View ibtnCommonLeftView;
    private View tvCommonRightView;

    public UserOrdersListActivity_ViewBinding(UserOrdersListActivity target) {
        // Uses the window's decor view, so the content layout must be set before this binding is
        // created.
        this(target, target.getWindow().getDecorView());
    }

    public UserOrdersListActivity_ViewBinding(final UserOrdersListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_common_left, "field 'ibtnCommonLeft' and method 'onViewClicked'");
        target.ibtnCommonLeft = Utils.castView(view, R.id.ibtn_common_left, "field 'ibtnCommonLeft'", ImageButton.class);
        ibtnCommonLeftView = view;
        // Both listeners call the same onViewClicked, which switches on the view id; rapid
        // repeated clicks are dropped by the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_common_right, "field 'tvCommonRight' and method 'onViewClicked'");
        target.tvCommonRight = Utils.castView(view, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
        tvCommonRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list, refresh layout and empty-state container need no click handling, so they are
        // only found and cast.
        target.rcvUserAllOrders = Utils.findRequiredViewAsType(source, R.id.rcv_user_all_orders, "field 'rcvUserAllOrders'", RecyclerView.class);
        target.sflUserAllOrders = Utils.findRequiredViewAsType(source, R.id.sfl_user_all_orders, "field 'sflUserAllOrders'", SmartRefreshLayout.class);
        target.clNoMessage = Utils.findRequiredViewAsType(source, R.id.cl_no_message, "field 'clNoMessage'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        UserOrdersListActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnCommonLeft = null;
        target.tvCommonTitle = null;
        target.tvCommonRight = null;
        target.rcvUserAllOrders = null;
        target.sflUserAllOrders = null;
        target.clNoMessage = null;

        // Removing the listeners stops the views from holding the activity through the captured
        // target.
        ibtnCommonLeftView.setOnClickListener(null);
        ibtnCommonLeftView = null;
        tvCommonRightView.setOnClickListener(null);
        tvCommonRightView = null;
    }
}
