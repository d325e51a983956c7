/*
 * Presents the entry screen with four choices: phone login, WeChat login, registration or exit.
 * Each click goes through onViewClicked, which finishes the screen, shows a toast or navigates via
 * PathRouter. The screen has no presenter. It closes itself when it receives a Bundle whose
 * login_action is ACTION_LOGIN_SUCCESS, the same key and value RegisterActivity posts on EventBus
 * after logging in.
 */
package com.jallerex.yixiaoshu.module.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.R;

public class LoginChooseActivity extends BaseActivity {
  @BindView(R.id.ibtn_login_choose_exit)
  ImageButton ibtnLoginChooseExit;
  @BindView(R.id.app_tvbtn_login_choose_phone)
  TextView tvbtnLoginChoosePhone;
  @BindView(R.id.app_tvbtn_login_choose_wx)
  TextView tvbtnLoginChooseWx;
  @BindView(R.id.app_tvbtn_login_choose_register)
  TextView tvbtnLoginChooseRegister;

  @Override
  public void initData() {
    super.initData();
  }

  @Override
  public void initView() {
    super.initView();
  }

  @Override
  public void initEvenbusData(Bundle bundle) {
    super.initEvenbusData(bundle);
    // A missing key yields null, which the null check below treats as no action.
    String login_action = bundle.getString("login_action");
    if (login_action != null && login_action.equals("ACTION_LOGIN_SUCCESS")) {
      finish();
    }
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.app_activity_login_choose;
  }

  @OnClick({R.id.ibtn_login_choose_exit,
      R.id.app_tvbtn_login_choose_phone, R.id.app_tvbtn_login_choose_wx, R.id.app_tvbtn_login_choose_register})
  public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.ibtn_login_choose_exit:
        finish();
        break;
      case R.id.app_tvbtn_login_choose_phone:
        PathRouter.route2AccountLogin();
        break;
      case R.id.app_tvbtn_login_choose_wx:
        // WeChat login is not offered yet, so this click only shows a toast and stays on the
        // screen.
        showToast("微信登录暂未开放");
        break;
      case R.id.app_tvbtn_login_choose_register:
        PathRouter.route2AccountRegister();
        break;
    }
  }


}
