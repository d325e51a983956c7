/*
 * Drives a login screen with an account-password mode and an SMS-code mode by switching which
 * group of bound views is visible and recording the choice in mCurrentLoginMode. Confirm clicks
 * copy every input into the m* strings, and comfirmLogin then checks the pair for the current mode
 * before asking the presenter for a token. On a success code the result callbacks store the token
 * and profile values in SP2Utils, set a push alias, post a Bundle on EventBus and request the
 * user's tags, whose callbacks close the screen. A URL button opens dialogs that overwrite the
 * static ApiConst base URLs, and the back key must be pressed twice within a second to exit the
 * app.
 */
package com.jallerex.yixiaoshu.module.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.AppManager;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libuiwidgets.widget.ClearEditText;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.jpush.MyJPushMessageReceiver;
import com.jallerex.yixiaoshu.module.account.dialog.HintDialog;
import com.jallerex.yixiaoshu.module.account.presenter.LoginPresenter;
import com.jallerex.yixiaoshu.module.account.view.LoginView;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView {
    /**
     * The two mode values are stored in mCurrentLoginMode and switched on in comfirmLogin; in this
     * code only the fact that they differ matters.
     */
    private static final int LOGIN_MODE_PW = 10;
    private static final int LOGIN_MODE_MSG = 11;
    /**
     * Sent under the "login_action" key of the Bundle posted on EventBus after either kind of
     * successful login.
     */
    public static final String ACTION_LOGIN_SUCCESS = "ACTION_LOGIN_SUCCESS";
    @BindView(R.id.ibtn_login_choose_exit)
    ImageButton btnLogin;
    /**
     * Shows the current ApiConst.BASE_URL, and showSingleChoiceDialog preselects the item equal to
     * this text; initData sets it GONE.
     */
    @BindView(R.id.btn_url)
    Button testChangeUrl;
    //密码登录相关界面
    @BindView(R.id.cet_account_phone_number)
    ClearEditText cetAccountPhoneNumber;//输入账号
    @BindView(R.id.cet_account_phone_password)
    ClearEditText cetAccountPhonePassword;//输入密码
    @BindView(R.id.tv_btn_account_phone_comfirm)
    TextView tvBtnAccountPhoneComfirm;//确认按钮
    @BindView(R.id.tv_btn_account_jump2msg)
    TextView tvBtnAccountJump2msg;//切换到短信登录
    @BindView(R.id.ll_account_phone_navi)
    LinearLayout llAccountPhoneNavi;//切换布局

    //短信登录相关界面
    @BindView(R.id.cet_account_msg_number)
    ClearEditText cetAccountMsgNumber;//输入手机号
    @BindView(R.id.cet_account_msg_password)
    ClearEditText cetLoginMsgCode;//输入验证码
    @BindView(R.id.tv_btn_account_msg_get)
    TextView tvBtnAccountMsgGet;//请求验证码
    @BindView(R.id.ll_account_msg_password)
    LinearLayout llAccountMsgPassword;
    @BindView(R.id.tv_btn_account_phone_msg_comfirm)
    TextView tvBtnAccountPhoneMsgComfirm;
    @BindView(R.id.tv_btn_account_jump2phone)
    TextView tvBtnAccountJump2phone;
    @BindView(R.id.ll_account_msg_navi)
    LinearLayout llAccountMsgNavi;


    /**
     * 两次点击退出
     */
    private long downloadOldTime;
    /**
     * Starts in password mode, which matches initView calling setPwLoginView; comfirmLogin uses it
     * to pick which inputs to check.
     */
    private int mCurrentLoginMode = LOGIN_MODE_PW;
    /**
     * The four strings are copies of the inputs, taken by saveEtData just before each confirm;
     * validation and KEY_NICK_PHONE use these copies, not the live fields.
     */
    private String mPhone = "";
    private String mPw = "";
    private String mMsgPhone = "";
    private String mMsgCode = "";
    /**
     * Created on the first "not get message" click and reused by later clicks.
     */
    private HintDialog dialog;
    /**
     * Read from the "isPhoto" and "isWeCome" extras, both false by default; if either is true, the
     * tag callbacks call route2Main before finishing, and isWeCome also hides the exit button.
     */
    boolean isPhono, isWeCome;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initData() {
        // Clears the push alias and tags left by an earlier session; a successful login sets new
        // ones through setAlias and setTags.
        MyJPushMessageReceiver.deleteAlias(LoginActivity.this);
        MyJPushMessageReceiver.cleanTags(this);
        isPhono = getIntent().getBooleanExtra("isPhoto", false);
        isWeCome = getIntent().getBooleanExtra("isWeCome", false);
        // INVISIBLE hides the exit button but keeps its layout space.
        btnLogin.setVisibility(isWeCome ? View.INVISIBLE : View.VISIBLE);

        testChangeUrl.setText(ApiConst.BASE_URL);
        testChangeUrl.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        setPwLoginView();
    }

    /**
     * 账号密码登录界面配置
     */
    private void setPwLoginView() {
        // The flag and the visible group must change together, because comfirmLogin trusts the
        // flag when it picks which hidden or shown inputs to check.
        mCurrentLoginMode = LOGIN_MODE_PW;
        cetAccountMsgNumber.setVisibility(View.GONE);
        llAccountMsgPassword.setVisibility(View.GONE);
        tvBtnAccountPhoneMsgComfirm.setVisibility(View.GONE);
        llAccountMsgNavi.setVisibility(View.GONE);
        cetAccountPhoneNumber.setVisibility(View.VISIBLE);
        cetAccountPhonePassword.setVisibility(View.VISIBLE);
        tvBtnAccountPhoneComfirm.setVisibility(View.VISIBLE);
        llAccountPhoneNavi.setVisibility(View.VISIBLE);
    }

    /**
     * 短信登录界面配置
     */
    private void setMsgLoginView() {
        // Same pairing as setPwLoginView, for the SMS group.
        mCurrentLoginMode = LOGIN_MODE_MSG;
        cetAccountPhoneNumber.setVisibility(View.GONE);
        cetAccountPhonePassword.setVisibility(View.GONE);
        tvBtnAccountPhoneComfirm.setVisibility(View.GONE);
        llAccountPhoneNavi.setVisibility(View.GONE);
        cetAccountMsgNumber.setVisibility(View.VISIBLE);
        llAccountMsgPassword.setVisibility(View.VISIBLE);
        tvBtnAccountPhoneMsgComfirm.setVisibility(View.VISIBLE);
        llAccountMsgNavi.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ibtn_login_choose_exit, R.id.tv_btn_account_jump2msg, R.id.tv_btn_account_phone_comfirm, R.id.tv_btn_account_phone_msg_comfirm, R.id.tv_btn_account_jump2phone, R.id.tv_btn_account_msg_get, R.id.tv_not_get_message, R.id.btn_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_login_choose_exit:
                finish();
                break;
            case R.id.btn_url:
                showSingleChoiceDialog();
                break;
            case R.id.tv_btn_account_jump2msg:
                setMsgLoginView();
                break;
            case R.id.tv_btn_account_jump2phone:
                setPwLoginView();
                break;
            case R.id.tv_btn_account_msg_get:
                getLoginMsg();
                break;
            case R.id.tv_btn_account_phone_comfirm:
            // Both confirm buttons take one path: every field is copied, and the current mode then
            // decides which pair is checked.
            case R.id.tv_btn_account_phone_msg_comfirm:
                saveEtData();
                comfirmLogin(mCurrentLoginMode);
                break;
            case R.id.tv_not_get_message:
                // Built lazily, so repeated clicks show the same dialog instance.
                if (dialog == null) {
                    dialog = new HintDialog(LoginActivity.this);
                }
                dialog.show();
                break;
            default:
                break;
        }
    }


    /**
     * 确认登录动作
     *
     * @param mode 当前登录模式
     */
    private void comfirmLogin(int mode) {
        switch (mode) {
            case LOGIN_MODE_PW:
                // Only an exact empty string is rejected; whitespace-only input is passed on to
                // the presenter unchanged.
                if ("".equals(mPhone)) {
                    showToast("请输入账号");
                } else if ("".equals(mPw)) {
                    showToast("请输入密码");
                } else {
                    // The loading indicator is dismissed in the result and error callbacks below.
                    showLoading();
                    mPresenter.postBaseLoginToken(mPhone, mPw);
                }
                break;
            case LOGIN_MODE_MSG:
                if ("".equals(mMsgPhone)) {
                    showToast("请输入手机号");
                } else if ("".equals(mMsgCode)) {
                    showToast("请输入验证码");
                } else {
                    showLoading();
                    mPresenter.postSmsLoginToken(mMsgPhone, mMsgCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void getLoginMsg() {
        // Reads the field directly rather than through saveEtData, so a code request leaves the
        // stored copies untouched.
        String phone = cetAccountMsgNumber.getText().toString();
        if ("".equals(phone)) {
            showToast("请输入手机号");
        } else {
            // getSmsForLogin and getSmsForLoginError both dismiss the loading indicator shown
            // next.
            mPresenter.getSmsForLogin(phone);
            showLoading();
        }
    }

    /**
     * 保存控件数据
     */
    private void saveEtData() {
        // All four fields are copied whatever the mode; hidden views keep their text, so switching
        // modes does not lose what was typed.
        mPhone = cetAccountPhoneNumber.getText().toString();
        mPw = cetAccountPhonePassword.getText().toString();
        mMsgPhone = cetAccountMsgNumber.getText().toString();
        mMsgCode = cetLoginMsgCode.getText().toString();
    }

    /**
     * 返回验证登陆token(短信验证码模式登陆)
     *
     * @param data 携带数据
     */
    @Override
    public void postSmsLoginToken(ResponseShellBean data) {
        // Code 0 is success; any other code shows the server message and keeps the user on this
        // screen.
        if (data.getCode() == 0) {
            showToast("登录成功！");
            // The token is stored with a prefix, so an access token abc is saved as "Bearer abc".
            SP2Utils.getInstance().put("KEY_LOGIN_TOKEN_KEY", "Bearer " + data.getAccessToken());
            SP2Utils.getInstance().put("KEY_IS_LOGIN", "1");
            SP2Utils.getInstance().put("KEY_NICK_NAME", data.getNick_name());
            SP2Utils.getInstance().put("KEY_LOGIN_REFRESH_TOKEN_KEY", data.getRefreshToken());
            SP2Utils.getInstance().put("KEY_NICK_PHONE", mMsgPhone);
            SP2Utils.getInstance().put("KEY_NICK_PHOTO", data.getAvatar());
            SP2Utils.getInstance().put("KEY_USER_NAME", data.getUsername());
            // Needs a non-null user id, because intValue() is called on the boxed value.
            SP2Utils.getInstance().put("KEY_USER_ID", data.getUserId().intValue());
            SP2Utils.getInstance().put("KEY_TEDANT_NAME", data.getTenantName());
            SP2Utils.getInstance().put("KEY_TEDANT_LOGO", data.getTenantLogo());
            SP2Utils.getInstance().put("KEY_TEDANT_ID", data.getTenantId());
            SP2Utils.getInstance().put("KEY_TEDANT_LOGO", data.getTenantLogo());
            SP2Utils.getInstance().put("KEY_TEDANT_ID", data.getTenantId());
            // The alias is the user id as text; for example, id 42 gives "42".
            MyJPushMessageReceiver.setAlias(this, data.getUserId() + "");

            //返回课程页刷新通知
            Bundle bundle = new Bundle();
            // Subscribers get one Bundle whose two screen-named keys hold "update", next to the
            // login action.
            bundle.putString("login_action", ACTION_LOGIN_SUCCESS);
            bundle.putString("StudyCourseFragment", "update");
            bundle.putString("StudyClassesFragment", "update");
            EventBus.getDefault().post(bundle);

            // Closing the screen is left to getUserTagList or getUserTagListError, so the activity
            // stays open until the tag request answers.
            mPresenter.userTagList();
        } else {
            showToast(data.getMsg());
        }
        // Runs on both branches; on success the tag callbacks dismiss the indicator again.
        dismissLoading();
    }

    /**
     * 请求验证登陆token（短信验证码模式登陆）出错
     *
     * @param msg 提示语
     */
    @Override
    public void postSmsLoginTokenError(String msg) {
        showToast(msg);
        dismissLoading();
    }

    /**
     * 返回验证登陆token（账号密码登陆）
     *
     * @param data 携带数据
     */
    @Override
    public void postPwLoginToken(ResponseShellBean data) {
        // Stores the same keys as the SMS path, but saves mPhone from the password form and shows
        // no toast at this point.
        if (data.getCode() == 0) {
            SP2Utils.getInstance().put("KEY_LOGIN_TOKEN_KEY", "Bearer " + data.getAccessToken());
            SP2Utils.getInstance().put("KEY_IS_LOGIN", "1");
            SP2Utils.getInstance().put("KEY_NICK_NAME", data.getNick_name());
            SP2Utils.getInstance().put("KEY_LOGIN_REFRESH_TOKEN_KEY", data.getRefreshToken());
            SP2Utils.getInstance().put("KEY_NICK_PHONE", mPhone);
            SP2Utils.getInstance().put("KEY_NICK_PHOTO", data.getAvatar());
            SP2Utils.getInstance().put("KEY_TEDANT_NAME", data.getTenantName());
            SP2Utils.getInstance().put("KEY_USER_NAME", data.getUsername());
            SP2Utils.getInstance().put("KEY_USER_ID", data.getUserId().intValue());
            SP2Utils.getInstance().put("KEY_TEDANT_LOGO", data.getTenantLogo());
            SP2Utils.getInstance().put("KEY_TEDANT_ID", data.getTenantId());
            MyJPushMessageReceiver.setAlias(this, data.getUserId() + "");

            //返回课程页刷新通知
            Bundle bundle = new Bundle();
            bundle.putString("login_action", ACTION_LOGIN_SUCCESS);
            bundle.putString("StudyCourseFragment", "update");
            bundle.putString("StudyClassesFragment", "update");
            EventBus.getDefault().post(bundle);

            mPresenter.userTagList();
        } else {
            showToast(data.getMsg());
        }

        dismissLoading();
    }

    /**
     * 请求验证登陆token（账号密码登陆）出错
     *
     * @param msg 提示语
     */
    @Override
    public void postPwLoginTokenError(String msg) {
        showToast(msg);
        dismissLoading();

    }

    /**
     * 请求短信验证码返回数据
     *
     * @param data 携带数据
     */
    @Override
    public void getSmsForLogin(ResponseShellBean data) {
        // Code 0 only confirms that a code was sent; the login itself still needs the confirm
        // click.
        if (data.getCode() == 0) {
            showToast("短信发送成功！");
        } else {
            showToast(data.getMsg());
        }
        dismissLoading();
    }

    /**
     * 请求短信验证码发生错误
     *
     * @param msg 提示语
     */
    @Override
    public void getSmsForLoginError(String msg) {
        showToast(msg);
        dismissLoading();
    }

    @Override
    public void getUserTagList(Set<String> set) {
        showToast("登录成功！");
        // filterValidTags removes tags that JPush would reject before the set is applied.
        MyJPushMessageReceiver.setTags(this, JPushInterface.filterValidTags(set));//设置标签组
        // Either launch flag sends the user on to the main route; otherwise finishing returns to
        // the screen below.
        if (isPhono || isWeCome) {
            PathRouter.route2Main();
            finish();
        } else {
            finish();
        }
        dismissLoading();
    }

    @Override
    public void getUserTagListError(String msg) {
        // A failed tag request still counts as logged in, since the tokens are already stored; the
        // screen closes the same way, only without setting tags.
        showToast("登录成功！");
        if (isPhono || isWeCome) {
            PathRouter.route2Main();
            finish();
        } else {
            finish();
        }
        dismissLoading();
    }

    AlertDialog.Builder builder;
    /**
     * Keeps the selected index while the dialog is open; it starts at 2 and is reset to the item
     * matching the label, if one matches.
     */
    int num = 2;

    private void showSingleChoiceDialog() {//弹出选择url dialog
        final String[] items = new String[]{"https://api.service.example", "http://192.168.2.52:9999", "http://192.168.2.148:9999", "http://203.0.113.10:9999", "自定义"};
        // If no item matches the label text, num keeps its previous value as the preselection.
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(testChangeUrl.getText().toString())) {
                num = i;
            }
        }
        // Tapping an item only updates num; nothing takes effect until the positive button is
        // pressed.
        builder = new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("选择网址")
                .setSingleChoiceItems(items, num, (dialog, which) -> num = which)
                .setPositiveButton("确定", (dialog, which) -> {
                    //点击自定义
                    if (num == (items.length - 1)) {
                        // The last item opens a free-text dialog instead of applying a preset.
                        showEditTextDialog();
                    } else {
                        testChangeUrl.setText(items[num]);
                        ApiConst.BASE_URL = items[num];
                        // Index 0 gets one H5 base and every other preset gets the other one.
                        if (num == 0) {
                            ApiConst.BASE_H5_URL = "https://h5.service.example";
                        } else {
                            ApiConst.BASE_H5_URL = "http://h5.test.example";
                        }
                    }
                });
        builder.create().show();
    }

    private void showEditTextDialog() {//弹出手动输入url  dialog
        final EditText editText = new EditText(this);
        editText.setHint("http://");
        builder = new AlertDialog.Builder(this)
                .setTitle("格式 http://ip:port")
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> {
                    String url = editText.getText().toString();
                    if (url.length() > 0 && url.startsWith("http://")) {
                        // ApiConst fields are static, so the new values are shared across the
                        // process.
                        ApiConst.BASE_URL = url;
                        ApiConst.BASE_H5_URL = "http://h5.test.example";
                        testChangeUrl.setText(url);
                    } else {
                        showToast("请输入正确的url");
                    }
                });
        builder.create().show();
    }

    /**
     * 重写返回键，将退出业务放在此处
     */
    @Override
    public void onBackPressed() {
        long time = System.currentTimeMillis();
        // Presses that fall 1000 ms or more apart only show a hint and restart the window; presses
        // at 0 and 800 ms exit, while presses at 0 and 1200 ms hint twice.
        if (time - downloadOldTime >= 1000) {
            downloadOldTime = time;
            Toast.makeText(this, "再次点击退出", Toast.LENGTH_SHORT).show();
        } else {
            // Exits through AppManager instead of finishing only this activity.
            AppManager.create().appExit(this);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_activity_login;
    }
}
