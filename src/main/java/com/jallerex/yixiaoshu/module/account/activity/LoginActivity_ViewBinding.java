/*
 * Binds LoginActivity's annotated fields to views found under a root view and connects eight
 * clickable views to onViewClicked. The one-argument constructor uses the window's decor view as
 * that root. findRequiredView and findRequiredViewAsType fail when an id is missing or a view has
 * the wrong type, and the description string names the field or method in that error. The
 * clickable views are kept in private fields so that unbind can remove their listeners after it
 * has nulled the activity's fields; unbind works only once.
 */
package com.jallerex.yixiaoshu.module.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.libuiwidgets.widget.ClearEditText;
import com.jallerex.yixiaoshu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings have already been
   * released.
   */
  private LoginActivity target;

  /**
   * These view fields exist only so that unbind can clear the listeners.
   */
  private View ibtnLoginChooseExitView;
  private View btnUrlView;
  private View tvBtnAccountPhoneComfirmView;
  private View tvBtnAccountJump2msgView;
  private View tvBtnAccountMsgGetView;
  private View tvBtnAccountPhoneMsgComfirmView;
  private View tvBtnAccountJump2phoneView;
  private View tvNotGetMessageView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The activity must already have its content view set, because every lookup searches the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so the error for a missing id shows
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.ibtn_login_choose_exit, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.ibtn_login_choose_exit, "field 'btnLogin'", ImageButton.class);
    ibtnLoginChooseExitView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it hands the view to
    // onViewClicked through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_url, "field 'testChangeUrl' and method 'onViewClicked'");
    target.testChangeUrl = Utils.castView(view, R.id.btn_url, "field 'testChangeUrl'", Button.class);
    btnUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call, and no reference to them is
    // kept here.
    target.cetAccountPhoneNumber = Utils.findRequiredViewAsType(source, R.id.cet_account_phone_number, "field 'cetAccountPhoneNumber'", ClearEditText.class);
    target.cetAccountPhonePassword = Utils.findRequiredViewAsType(source, R.id.cet_account_phone_password, "field 'cetAccountPhonePassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_account_phone_comfirm, "field 'tvBtnAccountPhoneComfirm' and method 'onViewClicked'");
    target.tvBtnAccountPhoneComfirm = Utils.castView(view, R.id.tv_btn_account_phone_comfirm, "field 'tvBtnAccountPhoneComfirm'", TextView.class);
    tvBtnAccountPhoneComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_account_jump2msg, "field 'tvBtnAccountJump2msg' and method 'onViewClicked'");
    target.tvBtnAccountJump2msg = Utils.castView(view, R.id.tv_btn_account_jump2msg, "field 'tvBtnAccountJump2msg'", TextView.class);
    tvBtnAccountJump2msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAccountPhoneNavi = Utils.findRequiredViewAsType(source, R.id.ll_account_phone_navi, "field 'llAccountPhoneNavi'", LinearLayout.class);
    target.cetAccountMsgNumber = Utils.findRequiredViewAsType(source, R.id.cet_account_msg_number, "field 'cetAccountMsgNumber'", ClearEditText.class);
    target.cetLoginMsgCode = Utils.findRequiredViewAsType(source, R.id.cet_account_msg_password, "field 'cetLoginMsgCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_account_msg_get, "field 'tvBtnAccountMsgGet' and method 'onViewClicked'");
    target.tvBtnAccountMsgGet = Utils.castView(view, R.id.tv_btn_account_msg_get, "field 'tvBtnAccountMsgGet'", TextView.class);
    tvBtnAccountMsgGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAccountMsgPassword = Utils.findRequiredViewAsType(source, R.id.ll_account_msg_password, "field 'llAccountMsgPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_account_phone_msg_comfirm, "field 'tvBtnAccountPhoneMsgComfirm' and method 'onViewClicked'");
    target.tvBtnAccountPhoneMsgComfirm = Utils.castView(view, R.id.tv_btn_account_phone_msg_comfirm, "field 'tvBtnAccountPhoneMsgComfirm'", TextView.class);
    tvBtnAccountPhoneMsgComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_account_jump2phone, "field 'tvBtnAccountJump2phone' and method 'onViewClicked'");
    target.tvBtnAccountJump2phone = Utils.castView(view, R.id.tv_btn_account_jump2phone, "field 'tvBtnAccountJump2phone'", TextView.class);
    tvBtnAccountJump2phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAccountMsgNavi = Utils.findRequiredViewAsType(source, R.id.ll_account_msg_navi, "field 'llAccountMsgNavi'", LinearLayout.class);
    // Only a listener is attached here, since the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_not_get_message, "method 'onViewClicked'");
    tvNotGetMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails fast here instead of using views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even a failure later in this method still marks the bindings
    // as released.
    this.target = null;

    target.btnLogin = null;
    target.testChangeUrl = null;
    target.cetAccountPhoneNumber = null;
    target.cetAccountPhonePassword = null;
    target.tvBtnAccountPhoneComfirm = null;
    target.tvBtnAccountJump2msg = null;
    target.llAccountPhoneNavi = null;
    target.cetAccountMsgNumber = null;
    target.cetLoginMsgCode = null;
    target.tvBtnAccountMsgGet = null;
    target.llAccountMsgPassword = null;
    target.tvBtnAccountPhoneMsgComfirm = null;
    target.tvBtnAccountJump2phone = null;
    target.llAccountMsgNavi = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the activity as
    // its target.
    ibtnLoginChooseExitView.setOnClickListener(null);
    ibtnLoginChooseExitView = null;
    btnUrlView.setOnClickListener(null);
    btnUrlView = null;
    tvBtnAccountPhoneComfirmView.setOnClickListener(null);
    tvBtnAccountPhoneComfirmView = null;
    tvBtnAccountJump2msgView.setOnClickListener(null);
    tvBtnAccountJump2msgView = null;
    tvBtnAccountMsgGetView.setOnClickListener(null);
    tvBtnAccountMsgGetView = null;
    tvBtnAccountPhoneMsgComfirmView.setOnClickListener(null);
    tvBtnAccountPhoneMsgComfirmView = null;
    tvBtnAccountJump2phoneView.setOnClickListener(null);
    tvBtnAccountJump2phoneView = null;
    tvNotGetMessageView.setOnClickListener(null);
    tvNotGetMessageView = null;
  }
}
