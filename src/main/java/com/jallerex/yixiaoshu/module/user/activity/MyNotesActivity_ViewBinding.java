/*
 * Connects MyNotesActivity to its layout. The constructor finds five views by id, stores them in
 * the activity's fields, and sets a debounced back-button listener that calls onViewClicked.
 * unbind is allowed only once; it nulls those fields and removes the listener so the views can be
 * released.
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
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;

public class MyNotesActivity_ViewBinding implements Unbinder {
    private MyNotesActivity target;

    private View ibtnCommonLeft;

    @UiThread
    public MyNotesActivity_ViewBinding(MyNotesActivity target) {
        // The window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyNotesActivity_ViewBinding(final MyNotesActivity target, View source) {
        this.target = target;

        View view;
        // Lookups throw when an id is absent or the view has another class, and the error names
        // the field.
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", BoldTextView.class);
        target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
        target.rcvMyNotes = Utils.findRequiredViewAsType(source, R.id.rcv_my_notes, "field 'rcvMyNotes'", RecyclerView.class);
        target.sflMyNotes = Utils.findRequiredViewAsType(source, R.id.sfl_my_notes, "field 'sflMyNotes'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
        ibtnCommonLeft = view;
        // Debouncing drops a click that follows too closely on another, so finish runs once per
        // burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyNotesActivity target = this.target;
        // target is cleared below, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTop = null;
        target.tvCommonTitle = null;
        target.tvCommonRight = null;
        target.rcvMyNotes = null;
        target.sflMyNotes = null;

        ibtnCommonLeft.setOnClickListener(null);
        ibtnCommonLeft = null;
    }
}
