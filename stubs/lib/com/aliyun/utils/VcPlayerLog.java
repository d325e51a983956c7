// Stand-in for the Aliyun player SDK 5.4.x (com.aliyun.utils.VcPlayerLog): writes to logcat.
package com.aliyun.utils;

import android.util.Log;

public class VcPlayerLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
