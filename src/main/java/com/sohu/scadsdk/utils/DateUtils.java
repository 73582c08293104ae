/*
 * Tells whether a timestamp falls on an earlier calendar day than the current moment. Both times
 * are formatted to a day-only pattern and parsed back, which drops the time of day so only the
 * dates are compared.
 */
package com.sohu.scadsdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */

public class DateUtils {

    /**
     * 判断目标时间的日期是否早于今天（已过天）
     */
    public static boolean isDuringOneDay(long targetTime) {
        // Uses the default time zone; the locale only fixes the formatting rules. Example: a
        // target of yesterday 23:59 gives true, while today 00:01 or any later time gives false.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        try {
            Date currentTime = new Date(System.currentTimeMillis());
            String dateString = formatter.format(currentTime);
            Date currentDate = formatter.parse(dateString);
            Date targetDate = new Date(targetTime);
            String targetDateString = formatter.format(targetDate);
            Date dateTarget = formatter.parse(targetDateString);
            // 当前时间晚于targetTime的时间说明已过天
            if (currentDate.after(dateTarget)) {
                return true;
            }
        } catch (Exception ignored) {
        }

        // Also reached when formatting or parsing throws.
        return false;
    }
}
