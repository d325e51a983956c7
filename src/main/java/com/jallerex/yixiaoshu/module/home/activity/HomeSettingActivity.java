/*
 * Settings screen that shows three toggles stored in SP2Utils, the stored phone number masked, the
 * app version and the cache size, and routes row clicks to cache clearing, a version check,
 * logout, password change and web pages. Logout and version checks go through
 * HomeSettingPresenter, which answers through deleteLogout or deleteLogoutError and getAppVersion
 * or getAppVersionError on this activity. Both logout callbacks can clear the same stored session
 * keys, remove the push alias and tags, post a Bundle on the default EventBus and open the login
 * route before finishing. A version bean returned by the server is handed to the DownloadManager
 * library in updateApp.
 */
package com.jallerex.yixiaoshu.module.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.AppVersionBean;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libuiwidgets.view.SwitchButton;
import com.jallerex.libutils.AppInfoUtils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.jpush.MyJPushMessageReceiver;
import com.jallerex.yixiaoshu.module.home.presenter.HomeSettingPresenter;
import com.jallerex.yixiaoshu.module.home.view.HomeSettingView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class HomeSettingActivity extends BaseActivity<HomeSettingView, HomeSettingPresenter> implements HomeSettingView {

    /**
     * These fields are filled from the layout by HomeSettingActivity_ViewBinding and set back to
     * null when it unbinds.
     */
    @BindView(R.id.ibtn_common_left)
    ImageButton ibtnCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    /**
     * The three switches mirror booleans stored under the keys sbPay, sbIsNext and sbIs3gAnd4g.
     */
    @BindView(R.id.sb_pay)
    SwitchButton sbPay;
    @BindView(R.id.sb_is_next)
    SwitchButton sbIsNext;
    @BindView(R.id.sb_is_3g_and_4g)
    SwitchButton sbIs3gAnd4g;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_case_num)
    TextView tvCaseNum;
    @BindView(R.id.tv_version_num)
    TextView tvVersionNum;

    @Override
    protected HomeSettingPresenter createPresenter() {
        return new HomeSettingPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_activity_home_setting;
    }

    @Override
    public void initData() {
        // Start states are read from the same keys that the listeners in initView write.
        sbPay.setChecked(SP2Utils.getInstance().getBoolean("sbPay"));
        sbIsNext.setChecked(SP2Utils.getInstance().getBoolean("sbIsNext"));
        sbIs3gAnd4g.setChecked(SP2Utils.getInstance().getBoolean("sbIs3gAnd4g"));
        String phone = SP2Utils.getInstance().getString("KEY_NICK_PHONE");
        StringBuilder sb = new StringBuilder(phone);
        // Only an 11-character value is masked, replacing positions 3 to 6: "12345678901" becomes
        // "123****8901"; any other length shows empty text.
        phone = phone.length() == 11 ? sb.replace(3, 7, "****").toString() : "";
        tvPhone.setText(phone);
        tvVersionNum.setText(String.valueOf(AppInfoUtils.getVersionName()));
        // If reading the cache size throws, the stack trace is printed and tvCaseNum keeps its
        // layout text.
        try {
            tvCaseNum.setText(AppInfoUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        tvCommonTitle.setText("设置");
        tvCommonRight.setVisibility(View.GONE);
        // Each listener stores the new state first and then sets it on the switch, keeping the
        // switch and the stored value the same.
        sbPay.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                SP2Utils.getInstance().put("sbPay", isChecked);
                sbPay.setChecked(isChecked);
            }
        });
        sbIsNext.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                SP2Utils.getInstance().put("sbIsNext", isChecked);
                sbIsNext.setChecked(isChecked);
            }
        });
        sbIs3gAnd4g.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                SP2Utils.getInstance().put("sbIs3gAnd4g", isChecked);
                sbIs3gAnd4g.setChecked(isChecked);
            }
        });
    }

    /**
     * All clicks bound in the ViewBinding class arrive here and are told apart by view id; an id
     * with no case does nothing.
     */
    @OnClick({R.id.ibtn_common_left,R.id.tv_version_num,R.id.btn_exit_login,R.id.tv_change_the_password,R.id.tv_terms,R.id.tv_score,R.id.tv_about,R.id.tv_case_num})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_case_num:
                // Cache is cleared only from the dialog's confirm callback, and the label is then
                // set to the fixed text "0K" rather than measured again.
                showDialog("是否清理缓存", "确定", "取消", () -> {
                    AppInfoUtils.clearAllCache(HomeSettingActivity.this);
                    tvCaseNum.setText("0K");
                });
                break;
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.tv_version_num:
                // Sends the installed version code; the answer comes back through getAppVersion or
                // getAppVersionError.
                mPresenter.getApkVersionData(AppInfoUtils.getVersionCode());
                break;
            case R.id.btn_exit_login:
                // Loading is shown before the logout request; both deleteLogout and
                // deleteLogoutError dismiss it.
                showLoading();
                mPresenter.deleteLogOut();
                break;
            case R.id.tv_change_the_password:
                //更新密码
                if (SP2Utils.getInstance().getString("KEY_IS_LOGIN").equals("1")) {
                    PathRouter.updatePassWord();
                } else {
                    showToast("请先登录");
                    PathRouter.route2AccountLoginChoose();
                }
                break;
            case R.id.tv_terms:
                //隐私条款
                PathRouter.route2CommonWebview(new ApiConst().terms(), "隐私条款", "", "");
                break;
            case R.id.tv_score:
                //去评分
                showToast("去评分");
                break;
            case R.id.tv_about:
                //关于我们
                PathRouter.route2CommonWebview(new ApiConst().adout(), "关于我们", "", "");
                break;
            default:
                break;
        }
    }

    /**
     * 删除登出信息
     */
    @Override
    public void deleteLogout(ResponseShellBean bean) {
        // A null bean only dismisses loading; code 0 signs the user out; any other code shows a
        // retry toast and keeps the screen open.
        if (bean != null) {
            if (bean.getCode() == 0) {
                // Token and login flag are overwritten with "" and "0" rather than removed, so the
                // check in onViewClicked reads "0" afterwards.
                SP2Utils.getInstance().put("KEY_LOGIN_TOKEN_KEY", "");
                SP2Utils.getInstance().put("KEY_IS_LOGIN", "0");
                SP2Utils.getInstance().remove("KEY_NICK_NAME");
                SP2Utils.getInstance().remove("KEY_NICK_PHONE");
                SP2Utils.getInstance().remove("KEY_TEDANT_LOGO");
                SP2Utils.getInstance().remove("KEY_TEDANT_ID");
                SP2Utils.getInstance().remove("KEY_NICK_PHOTO");
                SP2Utils.getInstance().remove("KEY_TEDANT_NAME");
                SP2Utils.getInstance().remove("KEY_REAL_NAME");
                SP2Utils.getInstance().remove("KEY_USER_NAME");
                SP2Utils.getInstance().remove("KEY_USER_ID");
                //极光解除别名
                MyJPushMessageReceiver.deleteAlias(this);
                //极光清除标签
                MyJPushMessageReceiver.cleanTags(this);
                showToast("已退出当前账号");
                // The Bundle keyed "accountLogin" is posted on the default EventBus so subscribers
                // elsewhere can react to the logout; route2AccountLogin(true) then opens login and
                // finish closes this screen.
                Bundle bundle = new Bundle();
                bundle.putString("accountLogin", "accountLogin");
                EventBus.getDefault().post(bundle);
                PathRouter.route2AccountLogin(true);
                finish();
            } else {
                showToast("出了点小问题，请稍后重试");
            }
        }
        // Runs on every path, including a null bean.
        dismissLoading();
    }

    @Override
    public void deleteLogoutError(String error) {
        // A failed logout request clears the local session exactly as a successful one does, so
        // the user is signed out locally whatever the server answered.
        dismissLoading();

        SP2Utils.getInstance().put("KEY_LOGIN_TOKEN_KEY", "");
        SP2Utils.getInstance().put("KEY_IS_LOGIN", "0");
        SP2Utils.getInstance().remove("KEY_NICK_NAME");
        SP2Utils.getInstance().remove("KEY_NICK_PHONE");
        SP2Utils.getInstance().remove("KEY_TEDANT_LOGO");
        SP2Utils.getInstance().remove("KEY_TEDANT_ID");
        SP2Utils.getInstance().remove("KEY_NICK_PHOTO");
        SP2Utils.getInstance().remove("KEY_TEDANT_NAME");
        SP2Utils.getInstance().remove("KEY_REAL_NAME");
        SP2Utils.getInstance().remove("KEY_USER_NAME");
        SP2Utils.getInstance().remove("KEY_USER_ID");
        //极光解除别名
        MyJPushMessageReceiver.deleteAlias(this);
        //极光清除标签
        MyJPushMessageReceiver.cleanTags(this);
        showToast("已退出当前账号");
        Bundle bundle = new Bundle();
        bundle.putString("accountLogin", "accountLogin");
        EventBus.getDefault().post(bundle);
        PathRouter.route2AccountLogin(true);
        finish();
    }

    /**
     * 服务自动登录
     */
    private void postBaseClientToken(){
        // If a token arrives it is stored with a "Bearer " prefix under KEY_BASE_TOKEN and the
        // screen finishes; a null response or null token shows a dialog, and errors are ignored.
        ApiServices.postBaseClientToken()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxObserver<ResponseShellBean>() {
                    @Override
                    public void _onNext(ResponseShellBean data) {
                        if(data != null && data.getAccessToken() != null){
                            SP2Utils.getInstance().put("KEY_BASE_TOKEN", "Bearer " + data.getAccessToken());
                            finish();
                        }else {
                            showDialog("该功能模块尚未开放", "确定", "取消", null);
                        }

                    }

                    @Override
                    public void _onError(String error) {
                    }
                });
    }

    @Override
    public void getAppVersion(AppVersionBean bean) {
        // A null bean means there is nothing to update; loading is dismissed either way.
        if (bean != null) {
            //升级
            updateApp(bean);
        }
        dismissLoading();
    }

    @Override
    public void getAppVersionError(String error) {
        // The error string from the presenter is shown to the user as-is.
        showToast(error);
        dismissLoading();
    }

    /**
     * 检测更新
     */
    private void updateApp(AppVersionBean bean) {
        // Only a getForceUpdate value of 1 makes the upgrade forced; 0, 2 or any other value
        // leaves it optional.
        boolean forceUpdate = false;  //是否强制更新 默认不强制更新
        if (bean.getForceUpdate() == 1) {
            forceUpdate = true;
        } else {
            forceUpdate = false;
        }
        // Dialog look, notification progress and force flag for DownloadManager; the button and
        // download listeners have empty bodies, so no callback changes this screen.
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置对话框背景图片
                .setDialogImage(R.mipmap.icon_update)
                //设置按钮的颜色
                .setDialogButtonColor(ContextCompat.getColor(this, R.color.text_main))
                //设置按钮的文字颜色
                .setDialogButtonTextColor(Color.WHITE)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                //设置是否强制更新
                .setForcedUpgrade(forceUpdate)
                //设置对话框按钮的点击监听
                .setButtonClickListener(new OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int id) {

                    }
                })
                //设置下载过程的监听
                .setOnDownloadListener(new OnDownloadListener() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void downloading(int max, int progress) {
                    }

                    @Override
                    public void done(File apk) {
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void error(Exception e) {
                    }
                });
        // A null description falls back to a default text.
        String content = bean.getDescription() == null ? "医小书新版本" : bean.getDescription();
        DownloadManager manager = DownloadManager.getInstance(this);
        // The version code comes from Integer.parseInt on the getAppVersion string, so a
        // non-numeric value throws NumberFormatException before the download starts.
        manager.setApkName("医小书.apk")
                .setApkUrl(bean.getDownloadAddress())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(false)
                .setConfiguration(configuration)
                .setApkVersionCode(Integer.parseInt(bean.getAppVersion()))
                .setApkVersionName(bean.getVersionName())
                .setApkSize(bean.getFileSize())
                .setApkDescription(content)
                .download();
    }
}
