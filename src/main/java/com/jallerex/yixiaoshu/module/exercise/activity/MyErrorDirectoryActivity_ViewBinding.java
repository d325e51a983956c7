/*
 * Connects MyErrorDirectoryActivity's view fields and click handlers to views found in a layout,
 * and undoes that connection on unbind. The constructor looks up each required view by id and
 * assigns it to an activity field. It then attaches debouncing click listeners to three clickable
 * views and keeps references to those views here, so unbind can detach the listeners. The activity
 * fields are valid only between construction and the single allowed unbind call; a second unbind
 * throws.
 */
package com.jallerex.yixiaoshu.module.exercise.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;

public class MyErrorDirectoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private MyErrorDirectoryActivity target;

  /**
   * Kept only so unbind can remove the listener from the back button view; the two fields below
   * serve the same purpose for the other buttons.
   */
  private View ibtnCommonLeftView;

  private View qrbtnCalendarYearView;

  private View qrbtnSimulationView;

  public MyErrorDirectoryActivity_ViewBinding(MyErrorDirectoryActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyErrorDirectoryActivity_ViewBinding(final MyErrorDirectoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another class, so a layout change fails here rather than later.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", BoldTextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rcvMyError = Utils.findRequiredViewAsType(source, R.id.rcv_my_error, "field 'rcvMyError'", RecyclerView.class);
    target.sflMyError = Utils.findRequiredViewAsType(source, R.id.sfl_my_error, "field 'sflMyError'", SmartRefreshLayout.class);
    // Both count views are bound as QMUIRoundButton, so the layout must use that widget at these
    // ids.
    target.tvCalendarYearNum = Utils.findRequiredViewAsType(source, R.id.tv_calendar_year_num, "field 'tvCalendarYearNum'", QMUIRoundButton.class);
    target.ivCalendarYear = Utils.findRequiredViewAsType(source, R.id.iv_calendar_year, "field 'ivCalendarYear'", ImageView.class);
    target.tvSimulationNum = Utils.findRequiredViewAsType(source, R.id.tv_simulation_num, "field 'tvSimulationNum'", QMUIRoundButton.class);
    target.ivSimulation = Utils.findRequiredViewAsType(source, R.id.iv_simulation, "field 'ivSimulation'", ImageView.class);
    // The message names onViewClicked twice because the back button drives both overloads.
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked' and method 'onViewClicked'");
    ibtnCommonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both overloads run, in this order: the no-argument one first, then the one receiving the
        // clicked view.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    // The calendar-year and simulation buttons share the view-taking handler, which has to tell
    // them apart from the view passed in.
    view = Utils.findRequiredView(source, R.id.qrbtn_calendar_year, "method 'onViewClicked'");
    qrbtnCalendarYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrbtn_simulation, "method 'onViewClicked'");
    qrbtnSimulationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyErrorDirectoryActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.rcvMyError = null;
    target.sflMyError = null;
    target.tvCalendarYearNum = null;
    target.ivCalendarYear = null;
    target.tvSimulationNum = null;
    target.ivSimulation = null;

    // Listeners are removed through the stored views because these click-only views have no field
    // on the activity.
    ibtnCommonLeftView.setOnClickListener(null);
    ibtnCommonLeftView = null;
    qrbtnCalendarYearView.setOnClickListener(null);
    qrbtnCalendarYearView = null;
    qrbtnSimulationView.setOnClickListener(null);
    qrbtnSimulationView = null;
  }
}
