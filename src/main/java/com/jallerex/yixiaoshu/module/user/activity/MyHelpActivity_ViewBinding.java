/*
 * Finds MyHelpActivity's views by id in a root view and assigns them to its fields. It also sends
 * clicks on the back and feedback buttons to onViewClicked through debouncing listeners. unbind
 * clears the fields and listeners, and a second unbind throws.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;

public class MyHelpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyHelpActivity target;

  private View ibtnCommonLeftView;

  private View qmuiBtnFeedbackView;

  public MyHelpActivity_ViewBinding(MyHelpActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyHelpActivity_ViewBinding(final MyHelpActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.appView = Utils.findRequiredViewAsType(source, R.id.app_view, "field 'appView'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", BoldTextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rvHelp = Utils.findRequiredViewAsType(source, R.id.rv_help, "field 'rvHelp'", RecyclerView.class);
    target.swrfHelp = Utils.findRequiredViewAsType(source, R.id.swrf_help, "field 'swrfHelp'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
    ibtnCommonLeftView = view;
    // Debouncing drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qmui_btn_feedback, "method 'onViewClicked'");
    qmuiBtnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appView = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.rvHelp = null;
    target.swrfHelp = null;

    // Listeners are removed so these views stop calling into the released activity.
    ibtnCommonLeftView.setOnClickListener(null);
    ibtnCommonLeftView = null;
    qmuiBtnFeedbackView.setOnClickListener(null);
    qmuiBtnFeedbackView = null;
  }
}
