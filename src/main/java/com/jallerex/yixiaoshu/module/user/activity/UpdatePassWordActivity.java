/*
 * Changes a password for a user who knows the current one: the user types the old password and the
 * new one twice, and the request goes through mPresenter without a phone number or SMS code.
 * Clicks reach onViewClicked; a valid submit shows a loading indicator, which updatePassWord or
 * updatePassWordError hides once the presenter answers.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libuiwidgets.widget.ClearEditText;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.presenter.UpdatePassWprdPresenter;
import com.jallerex.yixiaoshu.module.user.view.UpdatePassWordView;

public class UpdatePassWordActivity extends BaseActivity<UpdatePassWordView, UpdatePassWprdPresenter> implements UpdatePassWordView {


    @BindView(R.id.ibtn_common_left)
    ImageButton ibtnCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.cet_account_register_password)
    ClearEditText cetAccountRegisterPassword;
    @BindView(R.id.cet_account_new_password)
    ClearEditText cetAccountNewPassword;
    @BindView(R.id.tv_btn_account_register_msg_comfirm)
    TextView tvBtnAccountRegisterMsgComfirm;
    @BindView(R.id.cet_account_new_password2)
    ClearEditText cetAccountNewPassword2;

    @Override
    protected UpdatePassWprdPresenter createPresenter() {
        return new UpdatePassWprdPresenter();
    }

    @Override
    public void initView() {
        tvCommonRight.setVisibility(View.GONE);
        tvCommonTitle.setText("修改密码");
    }

    /**
     * Only back and confirm are wired; this screen has no get-code button.
     */
    @OnClick({R.id.ibtn_common_left,R.id.tv_btn_account_register_msg_comfirm})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.tv_btn_account_register_msg_comfirm:
                userUpdatePassWord();
                break;
        }
    }

    /**
     * 判断参数
     */
    private void userUpdatePassWord() {
        String oldPassword = cetAccountRegisterPassword.getText().toString();
        String newPassword = cetAccountNewPassword.getText().toString();
        String newPassword2 = cetAccountNewPassword2.getText().toString();
        // All three fields must be non-empty, or a single "enter old and new password" toast is
        // shown.
        if (!oldPassword.equals("")&&!newPassword.equals("")&&!newPassword2.equals("")) {
            // An exact, case-sensitive match is required; for example "abc" and "abc " count as
            // different.
            if (newPassword.equals(newPassword2)){
                // Phone and code are passed as null in the same slots that the SMS flow fills.
                mPresenter.updatePassWord(null, oldPassword, null, newPassword, "1");
                showLoading();
            }else{
                showToast("新密码不一致");
            }
        } else {
            showToast("请输入新旧密码");
        }
    }

    @Override
    public void getUpdatePassWord(ResponseShellBean bean) {

    }

    @Override
    public void getUpdatePassWordError(String error) {

    }

    /**
     * A code of 0 shows success and closes the screen; any other code shows the bean's message,
     * and dismissLoading runs on both paths.
     */
    @Override
    public void updatePassWord(ResponseShellBean bean) {
            if (bean.getCode() == 0){
                showToast("修改成功");
                finish();
            }else{
                showToast(bean.getMsg());
            }
            dismissLoading();
    }

    @Override
    public void updatePassWordError(String error) {
        showToast(error);
        dismissLoading();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_activity_update_pass_word;
    }
}
