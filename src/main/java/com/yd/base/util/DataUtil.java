package com.yd.base.util;

import java.util.Locale;

public class DataUtil {
    /**
     * Seconds as "mm:ss", or "hh:mm:ss" from one hour on; 125 gives "02:05".
     */
    public static String formatTime(int second) {
        if (second < 0) second = 0;
        int hh = second / 3600;
        int mm = second % 3600 / 60;
        int ss = second % 60;
        if (hh > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hh, mm, ss);
        }
        return String.format(Locale.CHINA, "%02d:%02d", mm, ss);
    }
}
