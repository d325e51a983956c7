/*
 * Drives phone-number registration: the user requests an SMS code, then submits phone, code and
 * password, and on success the screen logs in with the same credentials. Clicks go through
 * onViewClicked to obtainSms or confirmSignUp, which validate input and call RegisterPresenter.
 * The presenter answers through the RegisterView callbacks, each of which hides the loading
 * indicator. A successful login stores the tokens in SP2Utils, broadcasts a login-success Bundle
 * on EventBus and finishes.
 */
package com.jallerex.yixiaoshu.module.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libuiwidgets.widget.ClearEditText;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.account.presenter.RegisterPresenter;
import com.jallerex.yixiaoshu.module.account.view.RegisterView;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity<RegisterView, RegisterPresenter> implements RegisterView {
  @BindView(R.id.ibtn_common_left)
  ImageButton ibtnCommonLeft;
  @BindView(R.id.tv_common_title)
  TextView tvCommonTitle;
  @BindView(R.id.tv_common_right)
  TextView tvCommonRight;

  @BindView(R.id.cet_account_register_number)
  ClearEditText cetAccountRegisterNumber;
  @BindView(R.id.cet_account_register_msg)
  ClearEditText cetAccountRegisterMsg;
  @BindView(R.id.tv_btn_register_msg_get)
  TextView tvBtnRegisterMsgGet;

  @BindView(R.id.ll_account_register_password)
  LinearLayout llAccountRegisterPassword;
  @BindView(R.id.cet_account_register_password)
  ClearEditText cetAccountRegisterPassword;
  @BindView(R.id.tv_btn_account_register_msg_comfirm)
  TextView tvBtnAccountRegisterMsgComfirm;


  @Override
  protected RegisterPresenter createPresenter() {
    return new RegisterPresenter();
  }

  @Override
  public void initData() {
    super.initData();
  }

  @Override
  public void initView() {
    super.initView();
    // Hides the shared title bar's right-hand text and sets this screen's title.
    tvCommonRight.setVisibility(View.GONE);
    tvCommonTitle.setText("手机号注册");
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.app_activity_register;
  }

  @OnClick({R.id.ibtn_common_left, R.id.tv_btn_account_register_msg_comfirm, R.id.tv_btn_register_msg_get})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ibtn_common_left:
        finish();
        break;
      case R.id.tv_btn_register_msg_get:
        obtainSms();
        break;
      case R.id.tv_btn_account_register_msg_comfirm:
        confirmSignUp();
        break;
    }

  }

  private void obtainSms() {
    String phone = cetAccountRegisterNumber.getText().toString();
    // Only an exactly empty string is rejected; a phone number made of spaces passes to the
    // presenter unchanged.
    if ("".equals(cetAccountRegisterNumber.getText().toString())) {
      showToast("请输入手机号码");
    } else {
      mPresenter.getSmsRegister(phone);
      showLoading();
    }
  }

  private void confirmSignUp() {
    String phone = cetAccountRegisterNumber.getText().toString();
    String registerKey = cetAccountRegisterMsg.getText().toString();
    String psw = cetAccountRegisterPassword.getText().toString();
    // Fields are checked in the order phone, code, password, and only the first empty one is
    // reported. The request is sent only when all three are non-empty.
    if ("".equals(cetAccountRegisterNumber.getText().toString())) {
      showToast("请输入手机号码");
    } else {
      if ("".equals(registerKey)) {
        showToast("请输入验证码");
      } else {
        if ("".equals(psw)) {
          showToast("请输入密码");
        } else {
          mPresenter.postRegister(phone, psw, registerKey);
          showLoading();
        }
      }
    }
  }

  @Override
  public void postRegister(ResponseShellBean data) {
    // Code 0 is treated as success; any other code shows the message returned with the response.
    if (data.getCode() == 0) {
      showToast("注册成功");
      showMsgLoading("登录中");
      // Success chains straight into a login request, whose result arrives in postBaseLoginToken
      // or postBaseLoginTokenError.
      loginByNewAccount();
    } else {
      showToast(data.getMsg());
    }
    dismissLoading();
  }

  @Override
  public void postRegisterError(String msg) {
    showToast(msg);
    dismissLoading();
  }

  @Override
  public void getSmsRegister(ResponseShellBean data) {
    if (data.getCode() == 0) {
      showToast("短信发送成功，请留意");
    } else {
      showToast(data.getMsg());
    }
    dismissLoading();
  }

  @Override
  public void getSmsRegisterError(String msg) {
    showToast(msg);
    dismissLoading();
  }

  @Override
  public void postBaseLoginToken(ResponseShellBean data) {
    if (data.getCode() == 0) {
      showToast("登录成功！");
      // The access token is stored with a Bearer prefix, e.g. token abc becomes "Bearer abc".
      // KEY_IS_LOGIN set to 1 is what WeComeActivity checks to route to the main screen.
      SP2Utils.getInstance().put("KEY_LOGIN_TOKEN_KEY", "Bearer " + data.getAccessToken());
      SP2Utils.getInstance().put("KEY_IS_LOGIN", "1");
      SP2Utils.getInstance().put("KEY_LOGIN_REFRESH_TOKEN_KEY", data.getRefreshToken());
      Bundle bundle = new Bundle();
      bundle.putString("login_action", "ACTION_LOGIN_SUCCESS");
      // The login_action value matches the check in LoginChooseActivity's initEvenbusData, which
      // finishes that screen when it sees this value.
      EventBus.getDefault().post(bundle);
      finish();
    } else {
      showToast(data.getMsg());
    }
    dismissLoading();
  }

  @Override
  public void postBaseLoginTokenError(String msg) {
    showToast(msg);
    dismissLoading();
  }

  /**
   * Logs in with the phone number and password just registered.
   */
  private void loginByNewAccount() {
    // Reads the fields again at call time, so the text present when the register response arrives
    // is what gets sent.
    String phone = cetAccountRegisterNumber.getText().toString();
    String psw = cetAccountRegisterPassword.getText().toString();
    mPresenter.postBaseLoginToken(phone, psw);
  }
}
