/*
 * Formats millisecond timestamps and converts date strings between patterns with SimpleDateFormat,
 * using the default locale and time zone.
 */
package com.jallerex.libutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式工具
 */
public class TimeUtils {
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 毫秒时间戳按指定格式输出
     */
    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    /**
     * 把 fromPattern 格式的时间字符串转为 dateFormat 格式；解析不了时原样返回
     */
    public static String getTime(String time, String fromPattern, SimpleDateFormat dateFormat) {
        Date date = stringToDate(time, fromPattern);
        // A null or unparsable time is returned as it is.
        return date == null ? time : dateFormat.format(date);
    }

    /**
     * 字符串转日期，解析失败返回null
     */
    public static Date stringToDate(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            // Parsing starts at the beginning of the string and may accept it even with trailing
            // text; an invalid pattern throws IllegalArgumentException, which is not caught here.
            return new SimpleDateFormat(pattern).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
