/*
 * Static helpers that turn millisecond timestamps into display strings, parse a few string forms
 * back into milliseconds, and keep a server clock offset. setServerTime stores the gap between a
 * server time and the device clock in timeOffset, and now() adds that gap back; getTodayStart,
 * getTodayEnd, getTodayTimeMillis and getTomorrowTimeMillis build on now().
 * formatRelativeTimeMillis, formatDayLabel and formatShortDate compare against the device clock
 * directly rather than now(). Every formatter builds a new SimpleDateFormat on each call, so no
 * formatter instance is shared between threads. Several public methods only delegate to others
 * under a second name.
 */
package com.sohu.commonLib.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    public static final long SECOND_MS = 1000;
    private static final long MINUTE_MS = 60 * 1000;
    private static final long HOUR_MS = 60 * MINUTE_MS;
    private static final long DAY_MS = 24 * HOUR_MS;
    private static final long WEEK_MS = 7 * DAY_MS;

    /**
     * formatRelativeTimeMillis returns JUST_NOW on its own, and adds MINUTES_AGO or HOURS_AGO
     * after a count.
     */
    private static final String JUST_NOW = "刚刚";
    private static final String MINUTES_AGO = "分钟前";
    private static final String HOURS_AGO = "小时前";
    private static final String DAYS_AGO = "天前";
    private static final String MONTHS_AGO = "月前";
    private static final String YEARS_AGO = "年前";

    /**
     * Starts from the server-corrected now() and sets hour, minute and second to zero in the
     * device's default time zone.
     */
    public static long getTodayStart() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        return cal.getTimeInMillis();
    }

    /**
     * Same as getTodayStart, but sets the clock fields to 23:59:59 of the current day.
     */
    public static long getTodayEnd() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now());
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);

        return cal.getTimeInMillis();
    }

    /**
     * Counts whole days and rounds up any partial day. For example, 129600000 ms (1.5 days) gives
     * 1 plus 1, which is "2". Exactly 86400000 gives "1", and 0 gives "0".
     */
    public static String toDayNumber(long timestamp) {
        long day = timestamp / DAY_MS;
        return day + (timestamp % DAY_MS > 0 ? 1 : 0) + "";
    }

    /**
     * Stays 0 until setServerTime has accepted a positive server time.
     */
    public static long getTimeOffset() {
        return timeOffset;
    }

    /**
     * Compares year, month and day of month in the device's default time zone. It uses the raw
     * arguments, with no server offset applied.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time2);

        boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean sameMonth = cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean sameDay = cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        return sameYear && sameMonth && sameDay;
    }

    /**
     * Adds a leading "0" only to one-character strings, so "7" becomes "07". Longer strings such
     * as "100" pass through unchanged.
     */
    private static String padTwoDigits(String timeString) {
        //使用两位数表示 用位数补齐
        if (timeString.length() == 1) {
            timeString = "0" + timeString;
        }
        return timeString;
    }

    /**
     * These conversions use truncating division, so 119999 ms gives 1 minute.
     */
    private static long toDays(long date) {
        return date / DAY_MS;
    }

    private static long toHours(long date) {
        return date / HOUR_MS;
    }

    private static long toMinutes(long date) {
        return date / MINUTE_MS;
    }

    private static long toSeconds(long date) {
        return date / SECOND_MS;
    }

    /**
     * 设置服务器毫秒数
     */
    public static void setServerTime(long timeMillis, String from) {
        // A zero or negative time is ignored, which leaves the earlier offset and log text in
        // place.
        if (timeMillis > 0) {
            // The offset is positive when the server is ahead of the device. The log line reads
            // the device clock a second time, so the local time it logs can differ slightly from
            // the one used here.
            timeOffset = timeMillis - System.currentTimeMillis();
            serverTimeLog = "server time = " + timeMillis + ",local time = " + System.currentTimeMillis() + ", from = " + from;
        }
    }

    /**
     * Because the default is 0, now() equals the device clock until a server time has been set.
     */
    private static long timeOffset;
    private static String serverTimeLog;

    /**
     * 计算毫秒数的时分秒
     *
     * @param milltime 毫秒数
     */
    public static String formatDuration(long milltime) {
        StringBuffer sb = new StringBuffer();
        long time = milltime / 1000;
        // Hours are not wrapped at 24. For example, 90061000 ms is 90061 s, giving hour 25, then
        // 3661 % 3600 / 60 = 1 minute and 1 second, so the result is "25:01:01".
        long hour = time / 3600;                // 单位时
        long minute = (time % 86400) % 3600 / 60;    // 单位分钟
        long second = (time % 86400) % 3600 % 60;    // 单位秒
        String hourString = String.valueOf(hour);
        String minuteString = String.valueOf(minute);
        String secondString = String.valueOf(second);

        //使用两位数表示 用位数补齐
        hourString = padTwoDigits(hourString);
        minuteString = padTwoDigits(minuteString);
        secondString = padTwoDigits(secondString);

        sb.append(hourString);
        sb.append(":");
        sb.append(minuteString);
        sb.append(":");
        sb.append(secondString);
        return sb.toString();
    }

    public static String formatRelativeTimeFromSeconds(long timestampInSeconds) {
        // Converts seconds to milliseconds before formatting.
        return formatRelativeTimeMillis(timestampInSeconds * 1000);
    }

    public static String formatRelativeTime(Date date) {
        return formatRelativeTimeMillis(date.getTime());
    }

    public static String formatRelativeTimeMillis(long timestampInMillis) {
        // A timestamp in the future gives a negative difference, which is below MINUTE_MS and so
        // yields JUST_NOW.
        long timeDifference = System.currentTimeMillis() - timestampInMillis;
        if (timeDifference < MINUTE_MS) {
            return JUST_NOW;
        } else if (timeDifference < HOUR_MS) {
            long duration = toMinutes(timeDifference);
            duration = duration > 0 ? duration : 1;
            return duration + MINUTES_AGO;
        } else if (timeDifference < DAY_MS) {
            long duration = toHours(timeDifference);
            duration = duration > 0 ? duration : 1;
            return duration + HOURS_AGO;
        } else {
            // Past a full day, the result depends on the year strings. In another year,
            // formatShortDateYear gives a form like "21-03-09", and substring(3) keeps "03-09". In
            // the same year, formatMonthDay gives "MM-dd" directly.
            String year = formatYear(timestampInMillis);
            String currentYear = formatYear(System.currentTimeMillis());
            String temp;
            if (!year.equals(currentYear)) {
                temp = formatShortDateYear(timestampInMillis);
                return temp.length() > 3 ? temp.substring(3, temp.length()) : temp;
            } else {
                return formatMonthDay(timestampInMillis);
            }
        }
    }

    /**
     * Compares year and day of year ("D") against the device clock. For example, day 100 now and
     * day 99 then in the same year gives 昨天. Other same-year gaps, including future dates, fall
     * back to MM-dd, and a different year gives yy-MM-dd.
     */
    public static String formatDayLabel(long timestampInMillis) {
        Date date = new Date(timestampInMillis);
        int yearThen = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.getDefault()).format(date));
        int dayOfYearThen = Integer.parseInt(new SimpleDateFormat("D", Locale.getDefault()).format(date));

        Date todayDate = new Date(System.currentTimeMillis());
        int yearNow = Integer.valueOf(new SimpleDateFormat("yyyy", Locale.getDefault()).format(todayDate));
        int dayOfYearNow = Integer.valueOf(new SimpleDateFormat("D", Locale.getDefault()).format(todayDate));

        if (yearNow - yearThen == 0) {
            switch (dayOfYearNow - dayOfYearThen) {
                case 0:
                    return "今天";
                case 1:
                    return "昨天";
                default:
                    return formatMonthDay(timestampInMillis);
            }
        } else {
            return formatShortDateYear(timestampInMillis);
        }
    }

    public static String formatSeconds(int second) {
        String time = "";
        // For example, 3725 gives hour 1, minute 62 - 60 = 2 and s = 3725 - 120 - 3600 = 5, so the
        // result is "01:02:05". Under an hour the form is always mm:ss, so 45 gives "00:45".
        int hour = second / 3600;
        int minute = second / 60 - hour * 60;
        int s = second - minute * 60 - hour * 60 * 60;


        if (hour > 0) {
            time = String.format("%1$02d:%2$02d:%3$02d", hour, minute, s);
        } else if (minute > 0) {
            time = String.format("%1$02d:%2$02d", minute, s);
        } else {
            time = String.format("%1$02d:%2$02d", minute, s);
        }

        return time;
    }

    /**
     * 今年的时间显示为 MM-dd HH:mm，其他年份显示为 yy-MM-dd HH:mm
     */
    public static String formatShortDate(long dateTime) {
        // The current year comes from the device Calendar. If the "yyyy-MM-dd HH:mm" text does not
        // start with it, dropping the first two characters leaves "yy-MM-dd HH:mm".
        String currentYeay = "";
        currentYeay += Calendar.getInstance().get(Calendar.YEAR);

        String time = formatDateTime(dateTime);
        if (time.startsWith(currentYeay))
            return formatMonthDayTime(dateTime);
        else
            return time.length() > 2 ? time.substring(2, time.length()) : time;
    }

    public static String formatMonthDayUpper(long timestamp) {
        // Uses English month abbreviations whatever the device locale, then upper-cases them,
        // giving a form like "MAR.09".
        return new SimpleDateFormat("MMM.dd", Locale.ENGLISH).format(timestamp).toUpperCase();
    }

    public static String formatMonthDaySlash(long timestamp) {
        // DateFormat.format(Object) accepts the boxed long as a Number and treats it as epoch
        // milliseconds. Pattern and time zone here follow the device defaults.
        return new SimpleDateFormat("MM/dd").format(timestamp);
    }

    public static String formatMonthDayTime(long timestamp) {
        return new SimpleDateFormat("MM-dd HH:mm").format(timestamp);
    }

    public static String formatDate(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd").format(timestamp);
    }

    public static String formatDateTime(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(timestamp);
    }

    public static long now() {
        // Device clock plus the offset stored by setServerTime.
        return System.currentTimeMillis() + timeOffset;
    }

    /**
     * 将时间戳转换为时间
     */
    public static String formatHourMinute(long dateTime) {
        // Returns "" if formatting throws; the exception is logged.
        String re_time = "";

        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        try {
            Date d = new Date(dateTime);
            re_time = df.format(d);
        } catch (Exception ex) {
            LogUtil.logThrowable(ex);
        }
        return re_time;
    }

    /**
     * 将时间戳转换为时间
     */
    public static String formatTime(long dateTime) {
        String time = "";

        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        try {
            Date d = new Date(dateTime);
            time = df.format(d);
        } catch (Exception ex) {
            LogUtil.logThrowable(ex);
        }

        return time;
    }

    public static String formatMonthDay(long timestamp) {
        DateFormat df = new SimpleDateFormat("MM-dd");
        Date d = new Date(timestamp);
        return df.format(d);
    }

    /**
     * 将时间戳转换为时间
     */
    public static String formatDateTimeSlash(long dateTime) {
        String time = "";

        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date d = new Date(dateTime);
            time = df.format(d);
        } catch (Exception ex) {
            LogUtil.logThrowable(ex);
        }

        return time;
    }

    public static String formatShortDateYear(long dateTime) {
        DateFormat df = new SimpleDateFormat("yy-MM-dd");
        // Two-digit year form, which formatRelativeTimeMillis and formatDayLabel use for other
        // years.
        return df.format(new Date(dateTime));
    }

    public static String formatChineseMonthDay(long dateTime) {
        DateFormat df = new SimpleDateFormat("MM月dd日");
        return df.format(new Date(dateTime));
    }

    public static String formatChineseMonthDayFromString(String dateTime) {
        // Long.valueOf throws NumberFormatException on null or non-numeric text, and this method
        // does not catch it.
        return formatChineseMonthDay(Long.valueOf(dateTime));
    }

    public static String formatYear(long dateTime) {
        // Its four-digit string serves as the equality key for year checks in
        // formatRelativeTimeMillis.
        DateFormat df = new SimpleDateFormat("yyyy");
        return df.format(new Date(dateTime));
    }

    /**
     * 解析手机界面输入的时间变为系统时间
     */
    public static String parseDateTime(String dateTime) {
        // Expects text marked with 年, 月 and 日, and parses it in the default time zone. It returns
        // the milliseconds as a string, or null after logging a ParseException.
        SimpleDateFormat simFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String system_time = null;
        try {
            system_time = String.valueOf(simFormat.parse(dateTime).getTime());
        } catch (ParseException ex) {
            LogUtil.logThrowable(ex);
        }

        return system_time;
    }

    /**
     * 获取今天指定时间点的毫秒数
     */
    public static long getTodayTimeMillis(String date_hour_minute) {
        try {
            // The parsed Date falls on the epoch day, and only its hours and minutes are read.
            // Parsing and the getHours and getMinutes getters both use the default zone, so
            // "07:30" reads back as 7 and 30.
            Date date = new SimpleDateFormat("HH:mm").parse(date_hour_minute);
            Calendar calendar = Calendar.getInstance();
            // Fields are set in GMT+8 whatever the device zone, so the result is that clock time
            // on today's GMT+8 date.
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            calendar.setTimeInMillis(TimeUtil.now());
            calendar.set(Calendar.HOUR_OF_DAY, date.getHours());
            calendar.set(Calendar.MINUTE, date.getMinutes());
            calendar.set(Calendar.SECOND, 0);

            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparseable text gives 0, which callers must tell apart from a real time.
        return 0;
    }

    /**
     * 获取明天指定时间点的毫秒数
     */
    public static long getTomorrowTimeMillis(String date_hour_minute) {
        try {
            Date date = new SimpleDateFormat("HH:mm").parse(date_hour_minute);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            calendar.setTimeInMillis(TimeUtil.now());
            calendar.set(Calendar.HOUR_OF_DAY, date.getHours());
            calendar.set(Calendar.MINUTE, date.getMinutes());
            calendar.set(Calendar.SECOND, 0);
            // Adding one DATE rolls over month and year ends, so Dec 31 becomes Jan 1.
            calendar.add(Calendar.DATE, 1);

            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getServerTimeLog() {
        return serverTimeLog;
    }

    /**
     * getCurrentTimeMillis, currentTimeMillis and getCurrentTime all return the server-corrected
     * now().
     */
    public static long getCurrentTimeMillis() {
        return now();
    }

    public static long currentTimeMillis() {
        return now();
    }

    public static long getCurrentTime() {
        return now();
    }

    public static void calibrationTimeByNet(long timeMillis, String from) {
        // Same as setServerTime, so non-positive times are ignored here too.
        setServerTime(timeMillis, from);
    }

    public static boolean isSameDate(long time1, long time2) {
        return isSameDay(time1, time2);
    }

    public static String formatMilliseconds(long timestampInMillis) {
        return formatRelativeTimeMillis(timestampInMillis);
    }

    public static String formatSecond(long second) {
        // Narrows the long to int before delegating.
        return formatSeconds((int) second);
    }

    public static String formatCountdown(int second) {
        return formatSeconds(second);
    }

    public static String formatTimeByYear(long dateTime) {
        return formatShortDate(dateTime);
    }

    public static String formatDay(long timestamp) {
        return formatDate(timestamp);
    }

    /**
     * 解析 "yyyy-MM-dd HH:mm:ss" 或毫秒数字符串, 无法解析时为 0
     */
    public static long parseTime(String time) {
        // Null or empty input returns 0. Pure digits are taken as milliseconds first; other text
        // is parsed as "yyyy-MM-dd HH:mm:ss" in the default zone, and any failure gives 0.
        if (time == null || time.length() == 0) {
            return 0;
        }
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException ignore) {
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
