/*
 * Connects HomeSettingActivity to its layout: each view is looked up by id as required, nine are
 * stored into the activity's fields, and eight get click listeners that all forward to
 * onViewClicked. unbind undoes this by nulling the fields and removing the listeners, and works
 * once per binding.
 */
package com.jallerex.yixiaoshu.module.home.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.libuiwidgets.view.SwitchButton;
import com.jallerex.yixiaoshu.R;

public class HomeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings were already cleared.
   */
  private HomeSettingActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View ibtnCommonLeftView;

  private View tvCaseNumView;

  private View tvVersionNumView;

  private View btnExitLoginView;

  private View tvChangeThePasswordView;

  private View tvTermsView;

  private View tvScoreView;

  private View tvAboutView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public HomeSettingActivity_ViewBinding(HomeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeSettingActivity_ViewBinding(final HomeSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description to name the field and
    // method; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "field 'ibtnCommonLeft' and method 'onViewClicked'");
    target.ibtnCommonLeft = Utils.castView(view, R.id.ibtn_common_left, "field 'ibtnCommonLeft'", ImageButton.class);
    ibtnCommonLeftView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling use findRequiredViewAsType, which looks up and casts in one
    // step.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.sbPay = Utils.findRequiredViewAsType(source, R.id.sb_pay, "field 'sbPay'", SwitchButton.class);
    target.sbIsNext = Utils.findRequiredViewAsType(source, R.id.sb_is_next, "field 'sbIsNext'", SwitchButton.class);
    target.sbIs3gAnd4g = Utils.findRequiredViewAsType(source, R.id.sb_is_3g_and_4g, "field 'sbIs3gAnd4g'", SwitchButton.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_case_num, "field 'tvCaseNum' and method 'onViewClicked'");
    target.tvCaseNum = Utils.castView(view, R.id.tv_case_num, "field 'tvCaseNum'", TextView.class);
    tvCaseNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_num, "field 'tvVersionNum' and method 'onViewClicked'");
    target.tvVersionNum = Utils.castView(view, R.id.tv_version_num, "field 'tvVersionNum'", TextView.class);
    tvVersionNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view and the ones after it have no activity field, so only the local reference is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_exit_login, "method 'onViewClicked'");
    btnExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_the_password, "method 'onViewClicked'");
    tvChangeThePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onViewClicked'");
    tvTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "method 'onViewClicked'");
    tvScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSettingActivity target = this.target;
    // A second call throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbind.
    target.ibtnCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.sbPay = null;
    target.sbIsNext = null;
    target.sbIs3gAnd4g = null;
    target.tvPhone = null;
    target.tvCaseNum = null;
    target.tvVersionNum = null;

    // Removing each listener drops the views' references back to the target through the anonymous
    // listeners.
    ibtnCommonLeftView.setOnClickListener(null);
    ibtnCommonLeftView = null;
    tvCaseNumView.setOnClickListener(null);
    tvCaseNumView = null;
    tvVersionNumView.setOnClickListener(null);
    tvVersionNumView = null;
    btnExitLoginView.setOnClickListener(null);
    btnExitLoginView = null;
    tvChangeThePasswordView.setOnClickListener(null);
    tvChangeThePasswordView = null;
    tvTermsView.setOnClickListener(null);
    tvTermsView = null;
    tvScoreView.setOnClickListener(null);
    tvScoreView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
  }
}
