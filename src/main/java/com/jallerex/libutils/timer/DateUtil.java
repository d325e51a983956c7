/*
 * Formats a date as year-month-day with a new formatter on each call and the China locale.
 */
package com.jallerex.libutils.timer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 生日格式 yyyy-MM-dd
     */
    public static String birthdaytime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
