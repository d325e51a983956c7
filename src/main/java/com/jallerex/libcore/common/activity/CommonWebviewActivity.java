/*
 * Hosts a full-screen web page: the start address, title and share fields come from intent extras,
 * and the WebView from com.tencent.smtt.sdk is set up and loads that address. Two inner client
 * classes keep the progress bar, the title text and the share icon in step with the page. The url
 * field is refreshed on each loaded resource, so the back arrow and the hardware back key act on
 * the current page, while stratUrl keeps the first address and decides what the share icon does.
 * Full-screen video swaps the WebView for a custom view inside ll_web and forces landscape.
 * Lifecycle callbacks forward pause and resume to the WebView and destroy it at the end.
 */
package com.jallerex.libcore.common.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jallerex.libcore.R;
import com.jallerex.libcore.R2;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.utils.MyHintDialog;

import java.lang.reflect.Method;

public class CommonWebviewActivity extends BaseActivity {

    @BindView(R2.id.tv_wv_title)
    TextView tvWvTitle;
    @BindView(R2.id.iv_wv_back)
    ImageView ivWvBack;
    @BindView(R2.id.iv_wv_share)
    ImageView ivWvShare;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.wv_content)
    WebView wvContent;
    @BindView(R2.id.ll_web)
    LinearLayout ll_web;
    @BindView(R2.id.rl_top)
    RelativeLayout rl_top;

    /**
     * Address from the "url" extra; unlike url it is never reassigned, so the share icon's
     * visibility and action depend only on the first page.
     */
    private String stratUrl;
    /**
     * Current page address; starts as the "url" extra and is overwritten in onLoadResource, so the
     * exam check in the back handlers follows navigation.
     */
    private String url;
    private String title;
    private String brief;
    private String imgUrl;



    /**
     * True only between a successful forwarded WebView pause and the next onResume, so the WebView
     * is resumed only after it was paused.
     */
    private boolean isOnPause;
    @BindView(R2.id.view_bar)
    View view_bar;

    @Override
    protected int provideContentViewId() {
        return R.layout.libbasecore_activity_common_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        isOnPause = false;
        setbar(view_bar);
        ARouter.getInstance().inject(this);
        // The "url" extra must be present, because stratUrl.contains below throws a
        // NullPointerException on null.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        brief =getIntent().getStringExtra("brief");
        imgUrl = getIntent().getStringExtra("imgUrl");
        stratUrl = url;
        tvWvTitle.setText(title);
        // Example: a start address containing "/news?id=5" shows the share icon, and tapping the
        // icon runs the page's mFontSizeSetting script; an address with neither marker hides the
        // icon.
        if (stratUrl.contains("question/wrong?")) {
            ivWvShare.setVisibility(View.VISIBLE);
        }else if(stratUrl.contains("/news?")){
            ivWvShare.setVisibility(View.VISIBLE);
        }else {
            ivWvShare.setVisibility(View.GONE);
        }
        initWebview();
        Log.i("WVUrl", url);
        wvContent.loadUrl(url);
    }

    @Override
    public void initListener() {
        ivWvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: once the page has moved to an address containing "exam/exam?", the
                // arrow only opens a confirm dialog whose first button finishes the activity;
                // otherwise it steps back through the WebView's history and finishes only when
                // there is none.
                if (url.contains("exam/exam?")) {
                    showDialog("您正在进行考试，退出后仍然消耗答题时间，是否确认退出", "退出", "取消", new MyHintDialog.OnMyClickListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    });
                } else {
                    // 如果有上一个网页则退回上一个网页，并拦截关闭功能
                    if (wvContent.canGoBack()) {
                        wvContent.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
        ivWvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run, so a start address that matches both markers triggers both page
                // scripts.
                if (stratUrl.contains("question/wrong?")) {
                    wvContent.loadUrl("javascript:mClose()");
                }
                if(stratUrl.contains("/news?")){
                    wvContent.loadUrl("javascript:mFontSizeSetting()");
                }
            }
        });
    }

    private void initWebview() {
        initSetting();
        initHardwareAccelerate();
    }

    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK is a string, and a parse failure is swallowed by the empty catch,
            // which leaves the window flags unchanged; level 11 is the first level that has
            // FLAG_HARDWARE_ACCELERATED.
            int currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
            if (currentapiVersion >= 11) {
                getWindow()
                        .setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    public void initSetting() {
        WebSettings webSettings = wvContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        //打开JavaScript弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Each page load is fetched from the network instead of from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setBlockNetworkImage(false);
        // Installing the two clients sends page events to the progress bar, the title and the
        // share icon.
        wvContent.setWebViewClient(new MyWebViewClient());
        wvContent.setWebChromeClient(new MyWebChromeClient());
        wvContent.getSettings().setLoadsImagesAutomatically(true);   //支持自动加载图片
        //滚动条覆盖在内容之上
        wvContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

    }

    //重写webchromeclient
    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Full-screen view now shown, or null; at most one is shown at a time.
         */
        private View mCustomView;
        private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress runs from 0 to 100 and is fed straight into the bar.
            progressBar.setProgress(newProgress);

        }

        @Override
        public void onReceivedTitle(WebView view, String t) {
            super.onReceivedTitle(view, t);
            // Replaces the title from the "title" extra with the page's own title once it arrives.
            tvWvTitle.setText(t);
        }


        //视屏播放全屏。
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            // A second request while one view is shown is refused at once by reporting it hidden.
            if (mCustomView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }

            mCustomView = view;
            ll_web.addView(mCustomView);
            mCustomViewCallback = customViewCallback;
            wvContent.setVisibility(View.GONE);
            rl_top.setVisibility(View.GONE);
            view_bar.setVisibility(View.GONE);
            // If the activity handles the configuration change itself, onConfigurationChanged then
            // adds FLAG_FULLSCREEN for this landscape switch.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            // The normal UI is restored before the null check, so it comes back even when no
            // custom view was recorded.
            wvContent.setVisibility(View.VISIBLE);
            rl_top.setVisibility(View.VISIBLE);
            view_bar.setVisibility(View.VISIBLE);
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            ll_web.removeView(mCustomView);
            // Tells the player its view is gone before the reference is dropped.
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }


    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // 网页加载完成
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling rejects any page whose certificate fails validation, so that page does
            // not load.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // stratUrl never changes, so this always gives the same visibility that initView set.
            if (stratUrl.contains("question/wrong?")) {
                ivWvShare.setVisibility(View.VISIBLE);
            } else if (stratUrl.contains("/news?")) {
                ivWvShare.setVisibility(View.VISIBLE);
            } else {
                ivWvShare.setVisibility(View.GONE);
            }
            // Every link is loaded into this same WebView, and returning true marks the load as
            // handled here, so no outside browser opens.
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            // Keeps url at the address of the page now shown, which the back handlers test.
            url = webView.getUrl();
            super.onLoadResource(webView, s);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar for full-screen video and portrait forces it back; other
        // orientations leave the flags alone.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (wvContent != null) {
                // onPause is looked up by name on the runtime class and invoked with no arguments;
                // any failure is printed and leaves isOnPause false.
                Method method = wvContent.getClass().getMethod("onPause");
                method.invoke(wvContent, (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (isOnPause) {
                if (wvContent != null) {
                    Method method = wvContent.getClass().getMethod("onResume");
                    method.invoke(wvContent, (Object[]) null);
                }
                // Cleared even when the WebView is already null, so a later resume does nothing
                // until the next pause.
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wvContent != null) {
            // Destroyed after super.onDestroy and then nulled, so the null checks in onPause and
            // onResume skip it from then on.
            wvContent.destroy();
            wvContent = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back-key branch returns true, so the default back handling never runs; the exam
        // dialog, history step and finish cases mirror the back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (url.contains("exam/exam?")) {
                showDialog("您正在进行考试，退出后仍然消耗答题时间，是否确认退出", "退出", "取消", new MyHintDialog.OnMyClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
                return true;
            }
            if (wvContent.canGoBack()) {
                wvContent.goBack();
                return true;
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


}
