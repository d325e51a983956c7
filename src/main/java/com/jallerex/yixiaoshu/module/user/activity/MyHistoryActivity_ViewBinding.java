/*
 * Wires MyHistoryActivity to its layout. The constructor looks up seven views by id, stores them
 * in the activity's fields, and gives the back button a debounced click handler that calls
 * onViewClicked. unbind reverses this once, nulling the fields and removing the handler so the
 * activity and its views can be released; a second call throws.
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
import com.jallerex.libcore.chat.LineChartView;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;

public class MyHistoryActivity_ViewBinding implements Unbinder {
    private MyHistoryActivity target;

    private View ibtnCommonLeft;

    @UiThread
    public MyHistoryActivity_ViewBinding(MyHistoryActivity target) {
        // With no explicit root, the activity's decor view is searched, so every id must exist in
        // the window's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyHistoryActivity_ViewBinding(final MyHistoryActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text names the field in that error.
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", BoldTextView.class);
        target.tvTodayStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_today_study_time, "field 'tvTodayStudyTime'", TextView.class);
        target.tvTotalStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_total_study_time, "field 'tvTotalStudyTime'", TextView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChartView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
        ibtnCommonLeft = view;
        // The debounced listener ignores a click that follows too closely on another, so a quick
        // double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyHistoryActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTop = null;
        target.tvCommonTitle = null;
        target.tvTodayStudyTime = null;
        target.tvTotalStudyTime = null;
        target.lineChart = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // The button is kept in its own field because the activity has no field for it, yet its
        // listener must still be removed here.
        ibtnCommonLeft.setOnClickListener(null);
        ibtnCommonLeft = null;
    }
}
