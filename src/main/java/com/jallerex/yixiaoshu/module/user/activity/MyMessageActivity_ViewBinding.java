/*
 * Connects MyMessageActivity to its layout. Five views are found by id and assigned to its fields,
 * and the back button gets a debounced listener that calls onViewClicked. unbind may run only
 * once; it clears those fields and the listener so nothing keeps the views alive, and it throws if
 * called again.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.yixiaoshu.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
    private MyMessageActivity target;

    private View ibtnCommonLeft;

    @UiThread
    public MyMessageActivity_ViewBinding(MyMessageActivity target) {
        // The decor view is the search root when no other view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view class throws, with the quoted field name in the message.
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.rcvMyMessage = Utils.findRequiredViewAsType(source, R.id.rcv_my_message, "field 'rcvMyMessage'", RecyclerView.class);
        target.sflMyMessage = Utils.findRequiredViewAsType(source, R.id.sfl_my_message, "field 'sflMyMessage'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
        ibtnCommonLeft = view;
        // Debouncing drops a click that comes right after another, so one burst of taps calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyMessageActivity target = this.target;
        // A null target marks bindings that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.tvCommonRight = null;
        target.tvTop = null;
        target.rcvMyMessage = null;
        target.sflMyMessage = null;

        // ibtnCommonLeft is kept only so its listener can be removed here.
        ibtnCommonLeft.setOnClickListener(null);
        ibtnCommonLeft = null;
    }
}
