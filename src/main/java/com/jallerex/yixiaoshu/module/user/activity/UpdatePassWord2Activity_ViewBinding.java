/*
 * Connects an UpdatePassWord2Activity to its layout: the constructor finds each required view
 * under a root, assigns it to the matching activity field, and attaches a debounced listener to
 * the left header button, the get-code button and the confirm button, each forwarding to
 * onViewClicked. unbind clears all nine fields and the three listeners, and may run only once. The
 * activity's switch on view id relies on these three listeners being the only sources of
 * onViewClicked calls.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.libuiwidgets.widget.ClearEditText;
import com.jallerex.yixiaoshu.R;

public class UpdatePassWord2Activity_ViewBinding implements Unbinder {
  private UpdatePassWord2Activity target;

  /**
   * This and the next two fields keep the clickable views so unbind can detach their listeners
   * after the activity's fields are nulled.
   */
  private View ibtnCommonLeftView;

  private View tvBtnRegisterMsgGetView;

  private View tvBtnAccountRegisterMsgComfirmView;

  /**
   * Defaults the search root to the window's decor view, which holds the whole content layout.
   */
  public UpdatePassWord2Activity_ViewBinding(UpdatePassWord2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in layout-field order, and any missing or mistyped id throws at once, leaving
   * later fields unassigned.
   */
  public UpdatePassWord2Activity_ViewBinding(final UpdatePassWord2Activity target, View source) {
    this.target = target;

    View view;
    // Found once and used both for the field and the click handler, so the same view object serves
    // both.
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "field 'ibtnCommonLeft' and method 'onViewClicked'");
    target.ibtnCommonLeft = Utils.castView(view, R.id.ibtn_common_left, "field 'ibtnCommonLeft'", ImageButton.class);
    ibtnCommonLeftView = view;
    // Debouncing drops a repeat tap that arrives before the first is handled, so a double tap
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.cetAccountRegisterNumber = Utils.findRequiredViewAsType(source, R.id.cet_account_register_number, "field 'cetAccountRegisterNumber'", ClearEditText.class);
    target.cetAccountRegisterMsg = Utils.findRequiredViewAsType(source, R.id.cet_account_register_msg, "field 'cetAccountRegisterMsg'", ClearEditText.class);
    // The get-code button is found the same way, and its click reaches obtainSMS through the
    // activity's switch.
    view = Utils.findRequiredView(source, R.id.tv_btn_register_msg_get, "field 'tvBtnRegisterMsgGet' and method 'onViewClicked'");
    target.tvBtnRegisterMsgGet = Utils.castView(view, R.id.tv_btn_register_msg_get, "field 'tvBtnRegisterMsgGet'", TextView.class);
    tvBtnRegisterMsgGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cetAccountRegisterPassword = Utils.findRequiredViewAsType(source, R.id.cet_account_register_password, "field 'cetAccountRegisterPassword'", ClearEditText.class);
    target.cetAccountNewPassword = Utils.findRequiredViewAsType(source, R.id.cet_account_new_password, "field 'cetAccountNewPassword'", ClearEditText.class);
    // The confirm button's click reaches userUpdatePassWord through the same switch.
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
    UpdatePassWord2Activity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.cetAccountRegisterNumber = null;
    target.cetAccountRegisterMsg = null;
    target.tvBtnRegisterMsgGet = null;
    target.cetAccountRegisterPassword = null;
    target.cetAccountNewPassword = null;
    target.tvBtnAccountRegisterMsgComfirm = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // handlers.
    ibtnCommonLeftView.setOnClickListener(null);
    ibtnCommonLeftView = null;
    tvBtnRegisterMsgGetView.setOnClickListener(null);
    tvBtnRegisterMsgGetView = null;
    tvBtnAccountRegisterMsgComfirmView.setOnClickListener(null);
    tvBtnAccountRegisterMsgComfirmView = null;
  }
}
