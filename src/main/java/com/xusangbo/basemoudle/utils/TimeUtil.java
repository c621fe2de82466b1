/*
 * Formats a Unix time given in seconds with a SimpleDateFormat pattern.
 */
package com.xusangbo.basemoudle.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化；服务器给的时间是 Unix 秒
 */
public class TimeUtil {
    public static String dateFormat = "yyyy-MM-dd HH:mm";

    public static String formatData(String format, long time) {
        // Seconds are multiplied by 1000 for Date. The device's default time zone applies;
        // Locale.CHINA only sets the text symbols.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time * 1000));
    }
}
