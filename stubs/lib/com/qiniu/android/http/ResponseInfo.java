// Stand-in for Qiniu Android SDK 7.3.x (com.qiniu.android.http.ResponseInfo): how an upload ended. statusCode is 200 on
// success; the client-side failures use Qiniu's negative codes (-1 storage/network error, -3 bad file, -5 bad token).
package com.qiniu.android.http;

public final class ResponseInfo {
    public static final int NetworkError = -1;
    public static final int InvalidFile = -3;
    public static final int InvalidToken = -5;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
