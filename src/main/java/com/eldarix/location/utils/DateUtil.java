/*
 * Formats an epoch-millisecond value in the device's default time zone, making a new formatter on
 * each call.
 */
package com.eldarix.location.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 毫秒时间 → "yyyy-MM-dd HH:mm:ss"，null 时返回 ""
     */
    public static String showRecordDate(Long time) {
        if (time == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
