// Stand-in for Qiniu Android SDK 7.3.x (com.qiniu.android.storage.UpCompletionHandler): called on the main thread when
// an upload ends; response is the store's JSON answer ({"key","hash"}) or null on failure.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
