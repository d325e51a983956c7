/*
 * Connects an UpdatePassWordActivity to its layout: the constructor finds the header views, the
 * three password fields and the confirm button under a root view and stores them on the activity.
 * It also gives the left header button and the confirm button debounced listeners that forward to
 * onViewClicked. unbind, allowed once, nulls the seven fields and removes both listeners.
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

public class UpdatePassWordActivity_ViewBinding implements Unbinder {
  private UpdatePassWordActivity target;

  /**
   * This field and the next keep the two clickable views so unbind can detach their listeners.
   */
  private View ibtnCommonLeftView;

  private View tvBtnAccountRegisterMsgComfirmView;

  /**
   * The decor view is used as root so every view in the content layout is reachable.
   */
  public UpdatePassWordActivity_ViewBinding(UpdatePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required id that is missing or of the wrong type throws here, so a layout change that drops
   * the second new-password field fails at bind time.
   */
  public UpdatePassWordActivity_ViewBinding(final UpdatePassWordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_common_left, "field 'ibtnCommonLeft' and method 'onViewClicked'");
    target.ibtnCommonLeft = Utils.castView(view, R.id.ibtn_common_left, "field 'ibtnCommonLeft'", ImageButton.class);
    ibtnCommonLeftView = view;
    // Debouncing means a rapid double tap on back or confirm reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.cetAccountRegisterPassword = Utils.findRequiredViewAsType(source, R.id.cet_account_register_password, "field 'cetAccountRegisterPassword'", ClearEditText.class);
    target.cetAccountNewPassword = Utils.findRequiredViewAsType(source, R.id.cet_account_new_password, "field 'cetAccountNewPassword'", ClearEditText.class);
    // The repeat-password field is bound here, and userUpdatePassWord compares it with
    // cetAccountNewPassword.
    target.cetAccountNewPassword2 = Utils.findRequiredViewAsType(source, R.id.cet_account_new_password2, "field 'cetAccountNewPassword2'", ClearEditText.class);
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
    UpdatePassWordActivity target = this.target;
    // Calling unbind again throws rather than acting on an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.cetAccountRegisterPassword = null;
    target.cetAccountNewPassword = null;
    target.cetAccountNewPassword2 = null;
    target.tvBtnAccountRegisterMsgComfirm = null;

    // Clearing the listeners removes the views' last reference to the activity through the
    // anonymous handlers.
    ibtnCommonLeftView.setOnClickListener(null);
    ibtnCommonLeftView = null;
    tvBtnAccountRegisterMsgComfirmView.setOnClickListener(null);
    tvBtnAccountRegisterMsgComfirmView = null;
  }
}
