/*
 * Formats a millisecond timestamp as a date and time string.
 */
package com.jallerex.libcore.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 毫秒时间戳转为 yyyy-MM-dd HH:mm
     */
    public static String getDateStr(long milliseconds) {
        // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is shared;
        // it uses the default time zone, so 0 in a UTC+8 zone gives 1970-01-01 08:00.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(milliseconds));
    }
}
