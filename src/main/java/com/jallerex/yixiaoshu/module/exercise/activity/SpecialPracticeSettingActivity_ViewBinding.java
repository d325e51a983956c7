/*
 * Binds SpecialPracticeSettingActivity's header text views and two grid lists from a layout, sends
 * back-button and start-button clicks to its onViewClicked, and reverses this on unbind. The two
 * clickable views have no activity fields, so their references are held here only so unbind can
 * remove the listeners. unbind may run once; a second call throws.
 */
package com.jallerex.yixiaoshu.module.exercise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;

public class SpecialPracticeSettingActivity_ViewBinding implements Unbinder {
  private SpecialPracticeSettingActivity target;

  private View ibtnCommonLeftView;

  private View qmuiStartView;

  public SpecialPracticeSettingActivity_ViewBinding(SpecialPracticeSettingActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialPracticeSettingActivity_ViewBinding(final SpecialPracticeSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", BoldTextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    // Both lists must be RecyclerViews at these ids, or binding throws an exception naming the
    // field.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvNumber = Utils.findRequiredViewAsType(source, R.id.rv_number, "field 'rvNumber'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
    ibtnCommonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start button shares its handler with the back button, and that handler switches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.qmui_start, "method 'onViewClicked'");
    qmuiStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialPracticeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.rvType = null;
    target.rvNumber = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the unbound activity.
    ibtnCommonLeftView.setOnClickListener(null);
    ibtnCommonLeftView = null;
    qmuiStartView.setOnClickListener(null);
    qmuiStartView = null;
  }
}
