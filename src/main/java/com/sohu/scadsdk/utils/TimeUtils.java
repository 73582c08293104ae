/*
 * Converts a colon-separated time such as HH:MM:SS or MM:SS into seconds.
 */
package com.sohu.scadsdk.utils;

import android.text.TextUtils;

/**
 * 时间日期的处理工具
 */

public class TimeUtils {
    /**
     * 把时分秒格式的时间转成秒的方法
     *
     * @param data 格式为HH:MM:SS或者MM:SS
     * @return 转换后的时间，如果出错则返回0
     */
    public static int str2Second(String data) {

        int result = 0;
        try {
            if (TextUtils.isEmpty(data)) {
                return 0;
            }

            String[] times = data.split(":");
            if (times != null && times.length > 0) {
                int tempSecond = 1;
                int length = times.length;
                // Fields are weighted right to left by powers of 60: "01:02:03" gives 3 + 2*60 +
                // 1*3600 = 3723. On a bad field the fields already added are kept, so "1:x:30"
                // returns 30.
                for (int i = length-1; i >=0; i--) {
                    result+= Integer.parseInt(times[i].trim())*tempSecond;
                    tempSecond*=60;
                }
            }

        } catch (Exception e) {
            LogUtil.exception(e);
        }

        return result;
    }
}
