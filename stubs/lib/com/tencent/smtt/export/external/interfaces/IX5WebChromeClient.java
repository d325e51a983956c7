// Stand-in for Tencent X5 TBS SDK 44286 (com.tencent.smtt.export.external.interfaces.IX5WebChromeClient): only its
// CustomViewCallback, which the page's full-screen (video) view is closed through.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
