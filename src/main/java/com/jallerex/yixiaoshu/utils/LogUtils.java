/*
 * Static wrappers over android.util.Log that share one tag, plus an error overload that takes its
 * own tag.
 */
package com.jallerex.yixiaoshu.utils;

import android.util.Log;

/**
 * 日志工具，默认TAG为 "yixiaoshu"
 */
public class LogUtils {
    private static final String TAG = "yixiaoshu";

    public static void d(String msg) {
        // String.valueOf turns a null msg into "null", because Log rejects a null message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
