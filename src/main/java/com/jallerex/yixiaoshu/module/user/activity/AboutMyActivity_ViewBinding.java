/*
 * Wires AboutMyActivity's annotated fields to views from its layout, routes the back button to
 * onViewClicked, and lets unbind clear those references later. The one-argument constructor
 * searches the whole window through the decor view, so the content view must already be set.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.yixiaoshu.R;

public class AboutMyActivity_ViewBinding implements Unbinder {
  private AboutMyActivity target;

  private View ibtnCommonLeftView;

  public AboutMyActivity_ViewBinding(AboutMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutMyActivity_ViewBinding(final AboutMyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // shows up at bind time rather than as a later null.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    target.clNoMessage = Utils.findRequiredViewAsType(source, R.id.cl_no_message, "field 'clNoMessage'", ConstraintLayout.class);
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "method 'onViewClicked'");
    ibtnCommonLeftView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutMyActivity target = this.target;
    // A second unbind throws; the target is nulled first so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.tvContent = null;
    target.clNoMessage = null;
    target.appTitle = null;

    ibtnCommonLeftView.setOnClickListener(null);
    ibtnCommonLeftView = null;
  }
}
