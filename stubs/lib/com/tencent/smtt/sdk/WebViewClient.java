// Stand-in for Tencent X5 TBS SDK 44286 (com.tencent.smtt.sdk.WebViewClient): page-load callbacks of the stand-in
// WebView, called by the wrapped android.webkit.WebView's client. The defaults are the system WebView's.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class WebViewClient {
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    /** Returns true when the app handles the navigation itself; false lets the web view load the URL. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onLoadResource(WebView view, String url) {
    }
}
