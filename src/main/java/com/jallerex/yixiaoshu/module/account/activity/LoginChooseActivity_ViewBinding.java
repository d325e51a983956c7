/*
 * Binds the four views of LoginChooseActivity's layout into the activity's fields and forwards
 * each one's clicks to onViewClicked; unbind undoes all of it. The binding keeps the target and
 * each clickable view, so unbind can clear both the activity fields and the listeners. unbind may
 * run only once.
 */
package com.jallerex.yixiaoshu.module.account.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.yixiaoshu.R;

public class LoginChooseActivity_ViewBinding implements Unbinder {
  private LoginChooseActivity target;

  private View ibtnLoginChooseExitView;
  private View tvbtnLoginChoosePhoneView;
  private View tvbtnLoginChooseWxView;
  private View tvbtnLoginChooseRegisterView;

  /**
   * Binds against the window's decor view, so the content view must already be set for the
   * required views to be found.
   */
  public LoginChooseActivity_ViewBinding(LoginChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginChooseActivity_ViewBinding(final LoginChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ibtn_login_choose_exit, "field 'ibtnLoginChooseExit' and method 'onViewClicked'");
    target.ibtnLoginChooseExit = Utils.castView(view, R.id.ibtn_login_choose_exit, "field 'ibtnLoginChooseExit'", ImageButton.class);
    // Kept so unbind can detach this view's listener later.
    ibtnLoginChooseExitView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick. doClick passes
    // the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tvbtn_login_choose_phone, "field 'tvbtnLoginChoosePhone' and method 'onViewClicked'");
    target.tvbtnLoginChoosePhone = Utils.castView(view, R.id.app_tvbtn_login_choose_phone, "field 'tvbtnLoginChoosePhone'", TextView.class);
    tvbtnLoginChoosePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tvbtn_login_choose_wx, "field 'tvbtnLoginChooseWx' and method 'onViewClicked'");
    target.tvbtnLoginChooseWx = Utils.castView(view, R.id.app_tvbtn_login_choose_wx, "field 'tvbtnLoginChooseWx'", TextView.class);
    tvbtnLoginChooseWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tvbtn_login_choose_register, "field 'tvbtnLoginChooseRegister' and method 'onViewClicked'");
    target.tvbtnLoginChooseRegister = Utils.castView(view, R.id.app_tvbtn_login_choose_register, "field 'tvbtnLoginChooseRegister'", TextView.class);
    tvbtnLoginChooseRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginChooseActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLoginChooseExit = null;
    target.tvbtnLoginChoosePhone = null;
    target.tvbtnLoginChooseWx = null;
    target.tvbtnLoginChooseRegister = null;

    // Removing the listeners stops the views' anonymous listeners, which capture target, from
    // keeping the activity reachable.
    ibtnLoginChooseExitView.setOnClickListener(null);
    ibtnLoginChooseExitView = null;
    tvbtnLoginChoosePhoneView.setOnClickListener(null);
    tvbtnLoginChoosePhoneView = null;
    tvbtnLoginChooseWxView.setOnClickListener(null);
    tvbtnLoginChooseWxView = null;
    tvbtnLoginChooseRegisterView.setOnClickListener(null);
    tvbtnLoginChooseRegisterView = null;
  }
}
