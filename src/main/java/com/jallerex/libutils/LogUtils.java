/*
 * Forwards info and warning logs to android.util.Log, turning a null message into the text "null".
 */
package com.jallerex.libutils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
