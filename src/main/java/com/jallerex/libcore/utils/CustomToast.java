package com.jallerex.libcore.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * 全局提示：one toast at a time, a new message replaces the one still showing
 */
public class CustomToast {
    @SuppressLint("StaticFieldLeak")
    private static Toast mToast;

    public static Toast makeText(Context context, String text) {
        downToast();
        mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        return mToast;
    }

    /**
     * 取消正在显示的提示
     */
    public static void downToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
