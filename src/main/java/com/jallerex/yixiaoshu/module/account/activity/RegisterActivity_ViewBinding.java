/*
 * Binds RegisterActivity's nine annotated views into its fields and forwards clicks on the back,
 * get-code and confirm buttons to onViewClicked. Views without a click handler are bound with
 * findRequiredViewAsType in one step. Clickable ones are found, cast, kept in a field and given a
 * listener. unbind reverses both and may run only once.
 */
package com.jallerex.yixiaoshu.module.account.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.libuiwidgets.widget.ClearEditText;
import com.jallerex.yixiaoshu.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View ibtnCommonLeftView;
  private View tvBtnRegisterMsgGetView;
  private View tvBtnAccountRegisterMsgComfirmView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "field 'ibtnCommonLeft' and method 'onViewClicked'");
    target.ibtnCommonLeft = Utils.castView(view, R.id.ibtn_common_left, "field 'ibtnCommonLeft'", ImageButton.class);
    // Kept only so unbind can clear this view's listener.
    ibtnCommonLeftView = view;
    // Every clickable view shares one handler; onViewClicked tells them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one call. It throws if the id is missing or the
    // view is not a TextView.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.cetAccountRegisterNumber = Utils.findRequiredViewAsType(source, R.id.cet_account_register_number, "field 'cetAccountRegisterNumber'", ClearEditText.class);
    target.cetAccountRegisterMsg = Utils.findRequiredViewAsType(source, R.id.cet_account_register_msg, "field 'cetAccountRegisterMsg'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_register_msg_get, "field 'tvBtnRegisterMsgGet' and method 'onViewClicked'");
    target.tvBtnRegisterMsgGet = Utils.castView(view, R.id.tv_btn_register_msg_get, "field 'tvBtnRegisterMsgGet'", TextView.class);
    tvBtnRegisterMsgGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAccountRegisterPassword = Utils.findRequiredViewAsType(source, R.id.ll_account_register_password, "field 'llAccountRegisterPassword'", LinearLayout.class);
    target.cetAccountRegisterPassword = Utils.findRequiredViewAsType(source, R.id.cet_account_register_password, "field 'cetAccountRegisterPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_account_register_msg_comfirm, "field 'tvBtnAccountRegisterMsgComfirm' and method 'onViewClicked'");
    target.tvBtnAccountRegisterMsgComfirm = Utils.castView(view, R.id.tv_btn_account_register_msg_comfirm, "field 'tvBtnAccountRegisterMsgComfirm'", TextView.class);
    tvBtnAccountRegisterMsgComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind: target is nulled on the first call, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, including those without listeners, so the activity no longer holds
    // the views.
    target.ibtnCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.cetAccountRegisterNumber = null;
    target.cetAccountRegisterMsg = null;
    target.tvBtnRegisterMsgGet = null;
    target.llAccountRegisterPassword = null;
    target.cetAccountRegisterPassword = null;
    target.tvBtnAccountRegisterMsgComfirm = null;

    // Detaching the listeners breaks the reference from each view to the anonymous listener that
    // captures target.
    ibtnCommonLeftView.setOnClickListener(null);
    ibtnCommonLeftView = null;
    tvBtnRegisterMsgGetView.setOnClickListener(null);
    tvBtnRegisterMsgGetView = null;
    tvBtnAccountRegisterMsgComfirmView.setOnClickListener(null);
    tvBtnAccountRegisterMsgComfirmView = null;
  }
}
