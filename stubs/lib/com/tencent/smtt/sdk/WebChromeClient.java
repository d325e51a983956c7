// Stand-in for Tencent X5 TBS SDK 44286 (com.tencent.smtt.sdk.WebChromeClient): progress, title and full-screen
// callbacks of the stand-in WebView, called by the wrapped android.webkit.WebView's chrome client.
package com.tencent.smtt.sdk;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }
}
