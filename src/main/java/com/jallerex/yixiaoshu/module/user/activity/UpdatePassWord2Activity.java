/*
 * Changes a password with SMS confirmation: the user enters a phone number, asks for a code, then
 * submits that code with the old and new passwords. Every click arrives in onViewClicked, and each
 * accepted request goes through mPresenter, with a loading indicator shown. The presenter reports
 * back through the four UpdatePassWordView callbacks, which show a toast and hide the indicator.
 * Both requests read the same phone field, and the confirm step only checks that the code field is
 * filled, not that a code was requested first.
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

public class UpdatePassWord2Activity extends BaseActivity<UpdatePassWordView, UpdatePassWprdPresenter> implements UpdatePassWordView {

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
    @BindView(R.id.cet_account_register_password)
    ClearEditText cetAccountRegisterPassword;
    @BindView(R.id.cet_account_new_password)
    ClearEditText cetAccountNewPassword;
    @BindView(R.id.tv_btn_account_register_msg_comfirm)
    TextView tvBtnAccountRegisterMsgComfirm;

    @Override
    protected UpdatePassWprdPresenter createPresenter() {
        return new UpdatePassWprdPresenter();
    }

    @Override
    public void initView() {
        tvCommonRight.setVisibility(View.GONE);
        tvCommonTitle.setText("修改密码");
    }

    @OnClick({R.id.ibtn_common_left,R.id.tv_btn_register_msg_get,R.id.tv_btn_account_register_msg_comfirm})
    public void onViewClicked(View view){
        // Any other id falls through and does nothing.
        switch (view.getId()){
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.tv_btn_register_msg_get:
                obtainSMS();
                break;
            case R.id.tv_btn_account_register_msg_comfirm:
                userUpdatePassWord();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void obtainSMS() {
        // Only an empty field is rejected; a phone of " " passes the check and is sent as is.
        String phone = cetAccountRegisterNumber.getText().toString();
        if (!cetAccountRegisterNumber.getText().toString().equals("")){
            mPresenter.getUpdatePassWord(phone);
            // The indicator shown here is hidden by getUpdatePassWord or getUpdatePassWordError,
            // whichever the presenter calls.
            showLoading();
        }else{
            showToast("请输入手机号码");
        }
    }

    /**
     * 判断参数是否为空
     */
    private void userUpdatePassWord() {
        // Checks run in order: phone, then code, then both passwords, and only the first missing
        // item is reported; for example, with a phone entered and the code and passwords empty,
        // only the code prompt appears.
        String phone = cetAccountRegisterNumber.getText().toString();
        String msg = cetAccountRegisterMsg.getText().toString();
        String oldPassword = cetAccountRegisterPassword.getText().toString();
        String newPassword = cetAccountNewPassword.getText().toString();
        if (!cetAccountRegisterNumber.getText().toString().equals("")){
            if (!msg.equals("")){
                if (!oldPassword.equals("") && !newPassword.equals("")){
                    // Arguments go in the order phone, old password, code, new password, then the
                    // fixed "1".
                    mPresenter.updatePassWord(phone,oldPassword,msg,newPassword,"1");
                    showLoading();
                }else{
                    showToast("请输入新旧密码");
                }
            }else{
                showToast("请输入验证码");
            }
        }else{
            showToast("请输入手机号码");
        }
    }

    /**
     * 获取验证码获取成功
     * @param bean bean
     */
    @Override
    public void getUpdatePassWord(ResponseShellBean bean) {
        // A code of 0 means the SMS was sent; any other code shows the message returned in the
        // bean.
        if (bean.getCode() == 0){
            showToast("短信发送成功，请留意");
        }else{
            showToast(bean.getMsg());
        }
        dismissLoading();
    }

    /**
     * 获取验证码获取失败
     * @param error 失败返回
     */
    @Override
    public void getUpdatePassWordError(String error) {
        showToast(error);
        dismissLoading();
    }

    /**
     * 修改密码成功
     * @param bean bean
     */
    @Override
    public void updatePassWord(ResponseShellBean bean) {
        // On code 0 the screen finishes, but dismissLoading below still runs on both paths.
        if (bean.getCode() == 0){
            showToast("修改成功");
            finish();
        }else{
            showToast(bean.getMsg());
        }
        dismissLoading();
    }

    /**
     * 修改密码失败
     * @param error 失败返回
     */
    @Override
    public void updatePassWordError(String error) {
        showToast(error);
        dismissLoading();
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.app_activity_update_pass_word2;
    }
}
