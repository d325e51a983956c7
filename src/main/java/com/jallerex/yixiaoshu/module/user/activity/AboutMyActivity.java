/*
 * Shows the tenant's introduction as HTML in a WebView, or a placeholder layout when none is
 * returned. initView hides the title bar's right item, sets the title and configures the WebView;
 * initData shows loading and asks AboutMyPresenter for the tenant info. The answer comes back
 * through getTenantInfo or getTenantInfoError, both of which dismiss the loading indicator. The
 * back button closes the screen.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.user.TenantInfoBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.presenter.AboutMyPresenter;
import com.jallerex.yixiaoshu.module.user.view.AboutMyView;

/**
 * Acts as its own AboutMyView so the presenter can reach the callbacks below.
 */
public class AboutMyActivity extends BaseActivity<AboutMyView, AboutMyPresenter> implements AboutMyView {
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.cl_no_message)
    ConstraintLayout clNoMessage;
    @BindView(R.id.app_title)
    TextView appTitle;

    @Override
    protected AboutMyPresenter createPresenter() {
        return new AboutMyPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        tvCommonRight.setVisibility(View.GONE);
        tvCommonTitle.setText("关于我们");
        setbar(tvTop);
        // JavaScript and DOM storage are enabled so scripts embedded in the introduction HTML can
        // run.
        WebSettings ws = tvContent.getSettings();
        ws.setJavaScriptEnabled(true);// 设置与Js交互的权限
        ws.setSupportZoom(false);          //设置是否支持变焦
        //自适应屏幕
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true);
        //支持通过JS打开新窗口
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持多窗口
        ws.setSupportMultipleWindows(true);
        ws.setAppCacheEnabled(true);                //启用或禁用应用程序缓存api，默认为false。
        ws.setDomStorageEnabled(true);        //启用或禁用DOM存储API，默认为false。
        ws.setGeolocationEnabled(true);            //启用或禁用地理定位，默认为true。
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        //关闭webview中缓存
        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes the WebView load resources from the network rather than from its
        // cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 是否允许访问文件
        ws.setAllowFileAccess(true);
        ws.setAllowFileAccess(true);
        ws.setAllowContentAccess(true);
        // 是否阻塞加载网络图片 协议http or https
        ws.setBlockNetworkImage(false);

    }

    @Override
    public void initData() {
        super.initData();
        // Loading stays visible until one of the two tenant callbacks below dismisses it.
        showLoading();
        mPresenter.getTenantInfo();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about_my;
    }


    @OnClick(R.id.ibtn_common_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getTenantInfoError(String msg) {
        showToast(msg);
        dismissLoading();
    }

    @Override
    public void getTenantInfo(TenantInfoBean tenantInfoBeans) {
        // A null bean and a null introduce both count as no content and show the placeholder; an
        // empty string still takes the WebView branch.
        if (null == tenantInfoBeans || null == tenantInfoBeans.getIntroduce()) {
            clNoMessage.setVisibility(View.VISIBLE);
        } else {
            // With a null base URL the HTML loads against about:blank, so relative links in it do
            // not resolve against any site; the text first passes through setWebVIewImage.
            tvContent.loadDataWithBaseURL(null, setWebVIewImage(tenantInfoBeans.getIntroduce()), "text/html", "utf-8", null);
            clNoMessage.setVisibility(View.GONE);
        }
        dismissLoading();

    }
}
