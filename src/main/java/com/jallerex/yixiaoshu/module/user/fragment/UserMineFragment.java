/*
 * Profile tab that fills its header first from values stored at login in SP2Utils, then from
 * server answers that UserMinePresenter delivers through the UserMineView callbacks. Each time the
 * tab is shown it requests tenant info, and also the profile and unread count when the stored
 * login flag is "1". Event-bus login messages start the same refresh. The header views are null
 * before binding and after unbind, so every method that touches them checks first. All entry taps
 * go through one handler that lets three pages through for anyone and sends a logged-out user to
 * login for the rest.
 */
package com.jallerex.yixiaoshu.module.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.user.TenantInfoBean;
import com.jallerex.libcore.model.user.UserCenterBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.activity.UserCourseOrClassActivity;
import com.jallerex.yixiaoshu.module.user.presenter.UserMinePresenter;
import com.jallerex.yixiaoshu.module.user.view.UserMineView;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * des:我的（功能入口界面）
 * Shows the user (avatar, name, phone), the institution and the unread message count, and opens
 * each personal page. Pages that need an account send a logged-out user to login instead.
 */
public class UserMineFragment extends BaseFragment<UserMineView, UserMinePresenter> implements UserMineView {

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.civ_user_avatar)
    QMUIRadiusImageView civUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.iv_tenant_logo)
    ImageView ivTenantLogo;
    @BindView(R.id.tv_tenant_name)
    TextView tvTenantName;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;

    /**
     * Values of the "user_own_list_type" extra read by UserCourseOrClassActivity.
     */
    private static final String TYPE_COURSE = "1";
    /**
     * Course and class lists open the same activity, and only this extra value tells them apart.
     */
    private static final String TYPE_CLASS = "2";

    @Override
    protected UserMinePresenter createPresenter() {
        return new UserMinePresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_fragment_user_mine;
    }

    @Override
    public void initData() {
        super.initData();
        mActivity.setbar(tvTop);
        // The first fill uses stored values only; server requests are made in onVisibleToUser.
        setUserView();
    }

    /**
     * The tab stays alive in MainActivity's pager, so every time it is shown the profile and the
     * unread count are fetched again (they change on other screens).
     */
    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        setUserView();
        // Tenant info is requested even when logged out, because the institution header is filled
        // for everyone.
        mPresenter.getTenantInfo();
        if (isLogin()) {
            mPresenter.getUserInfo();
            mPresenter.getUnreadMsgNum();
        }
    }

    private boolean isLogin() {
        // Only the exact string "1" counts as logged in; any other stored value means logged out.
        return "1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN"));
    }

    /**
     * Fills the header from what login stored, before (or without) the network answer.
     */
    private void setUserView() {
        // All header views are bound and cleared together, so this one null check covers every
        // view used below.
        if (tvUserName == null) {
            return;
        }
        if (isLogin()) {
            String name = SP2Utils.getInstance().getString("KEY_NICK_NAME");
            // The nickname is used first, and the account name when the nickname is empty.
            tvUserName.setText(TextUtils.isEmpty(name) ? SP2Utils.getInstance().getString("KEY_USER_NAME") : name);
            tvUserPhone.setText(SP2Utils.getInstance().getString("KEY_NICK_PHONE"));
            tvUserPhone.setVisibility(View.VISIBLE);
            ImageLoaderManager.LoadImage(mActivity, SP2Utils.getInstance().getString("KEY_NICK_PHOTO"), civUserAvatar, R.mipmap.photo);
        } else {
            tvUserName.setText("登录/注册");
            tvUserPhone.setText("");
            tvUserPhone.setVisibility(View.GONE);
            civUserAvatar.setImageResource(R.mipmap.photo);
            // Only getUnreadMsgNumData ever shows the badge, so logging out must hide it here.
            tvMessageNum.setVisibility(View.GONE);
        }
        String tenantName = SP2Utils.getInstance().getString("KEY_TEDANT_NAME");
        // Empty stored tenant values leave what the views already show, such as the layout default
        // or an earlier server answer.
        if (!TextUtils.isEmpty(tenantName)) {
            tvTenantName.setText(tenantName);
        }
        String tenantLogo = SP2Utils.getInstance().getString("KEY_TEDANT_LOGO");
        if (!TextUtils.isEmpty(tenantLogo)) {
            ImageLoaderManager.LoadImage(mActivity, tenantLogo, ivTenantLogo, R.mipmap.placeholder_tenantlogo);
        }
    }

    @OnClick({R.id.cl_user_info, R.id.iv_message, R.id.tv_my_course, R.id.tv_my_class, R.id.tv_my_notes,
            R.id.tv_my_collect, R.id.tv_my_orders, R.id.tv_my_cache, R.id.tv_my_history, R.id.tv_practice_history,
            R.id.tv_exam_record, R.id.tv_my_papers, R.id.tv_my_help, R.id.tv_about_my, R.id.tv_setting})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Help, about and settings are open to everyone; the rest belong to an account.
        if (id == R.id.tv_my_help) {
            PathRouter.route2MyHelp();
            return;
        } else if (id == R.id.tv_about_my) {
            PathRouter.route2AboutMy();
            return;
        } else if (id == R.id.tv_setting) {
            PathRouter.route2HomeSetting();
            return;
        }
        // Every remaining id needs an account, so a logged-out tap opens the login chooser instead
        // of the page.
        if (!isLogin()) {
            PathRouter.route2AccountLoginChoose();
            return;
        }
        switch (id) {
            case R.id.cl_user_info:
                PathRouter.route2UserCenter();
                break;
            case R.id.iv_message:
                PathRouter.route2MyMessage();
                break;
            case R.id.tv_my_course:
                // The own-list screen is started directly with an extra rather than through
                // PathRouter.
                startUserOwnList(TYPE_COURSE);
                break;
            case R.id.tv_my_class:
                startUserOwnList(TYPE_CLASS);
                break;
            case R.id.tv_my_notes:
                PathRouter.route2Notes();
                break;
            case R.id.tv_my_collect:
                PathRouter.route2CollectList();
                break;
            case R.id.tv_my_orders:
                PathRouter.route2OrdersList();
                break;
            case R.id.tv_my_cache:
                PathRouter.route2CacheList();
                break;
            case R.id.tv_my_history:
                //学习报告
                PathRouter.route2MyHistory();
                break;
            case R.id.tv_practice_history:
                //练习记录
                PathRouter.route2HistoryList();
                break;
            case R.id.tv_exam_record:
                PathRouter.route2ExamRecord();
                break;
            case R.id.tv_my_papers:
                // -1: no single course, the papers of the chosen training category.
                PathRouter.route2Papers("我的试卷", -1, 0);
                break;
            default:
                break;
        }
    }

    private void startUserOwnList(String type) {
        Intent intent = new Intent(mActivity, UserCourseOrClassActivity.class);
        intent.putExtra("user_own_list_type", type);
        startActivity(intent);
    }

    @Override
    public void initEvenbusData(Bundle bundle) {
        super.initEvenbusData(bundle);
        // Login (also a profile save) and logout change what the header shows.
        if ("ACTION_LOGIN_SUCCESS".equals(bundle.getString("login_action"))) {
            setUserView();
            if (isLogin()) {
                mPresenter.getUserInfo();
                mPresenter.getUnreadMsgNum();
            }
        }
        // Any non-null accountLogin value refreshes from storage only, without server calls.
        if (bundle.getString("accountLogin") != null) {
            setUserView();
        }
    }

    @Override
    public void getUserCenterBean(UserCenterBean bean) {
        // A null answer or unbound views leave the header as setUserView filled it.
        if (bean == null || tvUserName == null) {
            return;
        }
        // The real name wins over the account name when it is filled in.
        if (!TextUtils.isEmpty(bean.getRealName())) {
            tvUserName.setText(bean.getRealName());
        } else {
            tvUserName.setText(bean.getUsername());
        }
        // The phone is shown even if an earlier logged-out fill had hidden it.
        tvUserPhone.setText(bean.getPhone());
        tvUserPhone.setVisibility(View.VISIBLE);
        ImageLoaderManager.LoadImage(mActivity, bean.getAvatar(), civUserAvatar, R.mipmap.photo);
    }

    /**
     * On failure the header keeps the values setUserView took from storage.
     */
    @Override
    public void getUserCenterBeanError(String msg) {
    }

    @Override
    public void getTenantInfoData(TenantInfoBean bean) {
        if (bean == null || tvTenantName == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getName())) {
            tvTenantName.setText(bean.getName());
        }
        if (!TextUtils.isEmpty(bean.getLogo())) {
            ImageLoaderManager.LoadImage(mActivity, bean.getLogo(), ivTenantLogo, R.mipmap.placeholder_tenantlogo);
        }
    }

    /**
     * On failure the tenant name and logo keep their stored or earlier values.
     */
    @Override
    public void getTenantInfoError(String msg) {
    }

    @Override
    public void getUnreadMsgNumData(Integer bean) {
        if (tvMessageNum == null) {
            return;
        }
        // The login check drops a count that comes back after logout. Example: 5 shows "5", 150
        // shows "99+", and 0 or null hides the badge.
        if (bean == null || bean <= 0 || !isLogin()) {
            tvMessageNum.setVisibility(View.GONE);
        } else {
            tvMessageNum.setVisibility(View.VISIBLE);
            tvMessageNum.setText(bean > 99 ? "99+" : String.valueOf(bean));
        }
    }

    @Override
    public void getUnreadMsgNumError(String msg) {
        // A failed count hides the badge rather than leaving an old number on screen.
        if (tvMessageNum != null) {
            tvMessageNum.setVisibility(View.GONE);
        }
    }
}
