// Stand-in for the Aliyun vodplayerview demo module (com.aliyun.vodplayerview.utils.ScreenUtils):
// the screen width in pixels.
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
