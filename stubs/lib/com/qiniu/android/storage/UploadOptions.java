// Stand-in for Qiniu Android SDK 7.3.x (com.qiniu.android.storage.UploadOptions): optional per-upload settings; the app
// passes none (null), so no option is modelled.
package com.qiniu.android.storage;

public final class UploadOptions {
    private UploadOptions() {
    }
}
