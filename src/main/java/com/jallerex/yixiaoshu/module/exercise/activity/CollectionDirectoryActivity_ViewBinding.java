/*
 * Binds a CollectionDirectoryActivity's views into its fields and attaches click handlers to three
 * views, then undoes both in unbind. The constructor finds each view under a source view, which
 * defaults to the window's decor view. It keeps the three clickable views in fields so that unbind
 * can detach their listeners later. unbind must run at most once, because a second call throws.
 */
package com.jallerex.yixiaoshu.module.exercise.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;

public class CollectionDirectoryActivity_ViewBinding implements Unbinder {
  private CollectionDirectoryActivity target;

  private View view7f0a00ec;

  private View view7f0a055a;

  private View view7f0a0560;

  @UiThread
  public CollectionDirectoryActivity_ViewBinding(CollectionDirectoryActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionDirectoryActivity_ViewBinding(final CollectionDirectoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that quotes the given field text when the id
    // is absent or the view has another type. A layout without any of these ids therefore stops
    // binding at that line.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", BoldTextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rcvMyCollect = Utils.findRequiredViewAsType(source, R.id.rcv_my_collect, "field 'rcvMyCollect'", RecyclerView.class);
    target.sflMyCollect = Utils.findRequiredViewAsType(source, R.id.sfl_my_collect, "field 'sflMyCollect'", SmartRefreshLayout.class);
    target.tvCalendarYearNum = Utils.findRequiredViewAsType(source, R.id.tv_calendar_year_num, "field 'tvCalendarYearNum'", QMUIRoundButton.class);
    target.ivCalendarYear = Utils.findRequiredViewAsType(source, R.id.iv_calendar_year, "field 'ivCalendarYear'", ImageView.class);
    target.tvSimulationNum = Utils.findRequiredViewAsType(source, R.id.tv_simulation_num, "field 'tvSimulationNum'", QMUIRoundButton.class);
    target.ivSimulation = Utils.findRequiredViewAsType(source, R.id.iv_simulation, "field 'ivSimulation'", ImageView.class);
    // The back button drives two handlers: the no-argument onViewClicked runs first, then the View
    // overload with the clicked view.
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked' and method 'onViewClicked'");
    view7f0a00ec = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap runs the handlers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    // The two round buttons are only listened to and are not stored in any target field, so unbind
    // has just these holder fields to clear for them.
    view = Utils.findRequiredView(source, R.id.qrbtn_calendar_year, "method 'onViewClicked'");
    view7f0a055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrbtn_simulation, "method 'onViewClicked'");
    view7f0a0560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionDirectoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is nulled, so a repeated call reaches the guard above
    // instead of touching a dead activity.
    this.target = null;

    target.tvTop = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.rcvMyCollect = null;
    target.sflMyCollect = null;
    target.tvCalendarYearNum = null;
    target.ivCalendarYear = null;
    target.tvSimulationNum = null;
    target.ivSimulation = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer reach the activity through it.
    view7f0a00ec.setOnClickListener(null);
    view7f0a00ec = null;
    view7f0a055a.setOnClickListener(null);
    view7f0a055a = null;
    view7f0a0560.setOnClickListener(null);
    view7f0a0560 = null;
  }
}
