// Stand-in for Qiniu Android SDK 7.3.x (com.qiniu.android.utils.StringUtils).
package com.qiniu.android.utils;

public final class StringUtils {
    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }
}
