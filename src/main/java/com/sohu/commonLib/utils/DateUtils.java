/*
 * Formats and parses dates and durations for display, and keeps a clock offset from the server.
 * setServerTime stores the gap between server and local time. getCurrentServerTime adds that gap
 * to the local clock, and the today/tomorrow helpers build on it. The relative-time and smart
 * formatters still read the local clock directly. Each formatter creates its own SimpleDateFormat
 * per call, so no formatter instance is shared between threads.
 */
package com.sohu.commonLib.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    private static final long MILLIS_PER_MINUTE = 60 * 1000;
    private static final long MILLIS_PER_HOUR = 60 * 60 * 1000;
    private static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
    private static final long MILLIS_PER_WEEK = 7 * 24 * 60 * 60 * 1000;
    public static final long MILLIS_PER_SECOND = 1000;
    private static final String JUST_NOW_TEXT = "刚刚";
    private static final String MINUTES_AGO_TEXT = "分钟前";
    private static final String HOURS_AGO_TEXT = "小时前";
    private static final String DAYS_AGO_TEXT = "天前";
    private static final String MONTHS_AGO_TEXT = "月前";
    private static final String YEARS_AGO_TEXT = "年前";

    // 时间偏移
    private static long serverOffset = 0l;
    /**
     * Text kept only for diagnostics, describing the last accepted server time and where it came
     * from.
     */
    private static String serverTimeLog = null;

    public static long getServerOffset() {
        return serverOffset;
    }

    public static String getServerTimeLog() {
        return serverTimeLog;
    }

    /**
     * Parses "yyyy年MM月dd日 HH:mm" text into epoch millis as a decimal string. Returns null when the
     * text does not match the pattern.
     */
    public static String parseToMillis(String dateString) {
        // Uses the default locale and time zone, so the same text can map to different millis on
        // devices in other zones.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String millis = null;
        try {
            millis = String.valueOf(format.parse(dateString).getTime());
        } catch (ParseException e) {
            LogUtil.error(e);
        }
        return millis;
    }

    public static String formatMonthDayFromString(String millis) {
        // Long.valueOf throws NumberFormatException when the text is not a decimal number; that
        // exception is not caught here.
        return formatMonthDay(Long.valueOf(millis));
    }

    public static String formatMonthDay(long timeInMillis) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        return format.format(new Date(timeInMillis));
    }

    public static String formatYear(long timeInMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(new Date(timeInMillis));
    }

    public static String formatShortDate(long timeInMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");
        return format.format(new Date(timeInMillis));
    }

    public static String formatMonthDayDash(long timeInMillis) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        return format.format(new Date(timeInMillis));
    }

    public static String formatDateTimeSeconds(long timeInMillis) {
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String dateStr = "";
        try {
            dateStr = df.format(new Date(timeInMillis));
        } catch (Exception e) {
            LogUtil.error(e);
        }
        return dateStr;
    }

    public static String formatTimeSeconds(long timeInMillis) {
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        String dateStr = "";
        try {
            dateStr = df.format(new Date(timeInMillis));
        } catch (Exception e) {
            LogUtil.error(e);
        }
        return dateStr;
    }

    public static String formatTimeHourMinute(long timeInMillis) {
        DateFormat df = new SimpleDateFormat("HH:mm");
        String dateStr = "";
        try {
            dateStr = df.format(new Date(timeInMillis));
        } catch (Exception e) {
            LogUtil.error(e);
        }
        return dateStr;
    }

    public static String formatDaysCeil(long timeInMillis) {
        // Rounds up to whole days: 36 hours gives days=1 with a remainder, so the result is "2",
        // while exactly 24 hours gives "1". For negative input the remainder is negative, so no
        // day is added and the value rounds toward zero.
        long days = timeInMillis / MILLIS_PER_DAY;

        boolean overCeil = (timeInMillis % MILLIS_PER_DAY) > 0;
        if (overCeil) {
            days++;
        }

        return days + "";
    }

    public static String formatRelativeSeconds(long timeInSeconds) {
        return formatRelativeTime(timeInSeconds * 1000);
    }

    public static String formatRelativeDate(Date date) {
        return formatRelativeTime(date.getTime());
    }

    public static String formatRelativeTime(long timeInMillis) {
        // Uses the local clock, not getCurrentServerTime, so serverOffset does not affect relative
        // labels. A future time gives a negative diff, which falls into the first branch.
        long diff = System.currentTimeMillis() - timeInMillis;
        if (diff < MILLIS_PER_MINUTE) {
            return JUST_NOW_TEXT;
        } else if (diff < MILLIS_PER_HOUR) {
            // For example, a diff of 90 seconds gives 1 minute, so the label is "1分钟前".
            long minutesAgo = toMinutes(diff);
            minutesAgo = (minutesAgo <= 0) ? 1 : minutesAgo;
            return minutesAgo + MINUTES_AGO_TEXT;
        } else if (diff < MILLIS_PER_DAY) {
            long hoursAgo = toHours(diff);
            hoursAgo = (hoursAgo <= 0) ? 1 : hoursAgo;
            return hoursAgo + HOURS_AGO_TEXT;
        } else if(!formatYear(timeInMillis).equals(formatYear(System.currentTimeMillis()))){
            String shortDate = formatShortDate(timeInMillis);
            if(shortDate.length() > 3){
                // Removes the leading two-digit year and dash of "yy-MM-dd", leaving "MM-dd".
                return shortDate.substring(3, shortDate.length());
            } else{
                return shortDate;
            }
        }else{
            return formatMonthDayDash(timeInMillis);
        }
    }

    private static long toSeconds(long timeInMillis) {
        return timeInMillis / 1000;
    }

    private static long toMinutes(long timeInMillis) {
        return timeInMillis / (60 * 1000);
    }

    private static long toHours(long timeInMillis) {
        return timeInMillis / (60 * 60 * 1000);
    }

    private static long toDays(long timeInMillis) {
        return timeInMillis / (24 * 60 * 60 * 1000);
    }

    /**
     * 时间转时分秒
     */
    public static String formatDuration(int totalDurationInSeconds) {
        // Worked through for 3725 seconds: hours=1, totalMinutes=62, minutes=2, seconds=5, which
        // gives "01:02:05". For 65 seconds, hours=0, which gives "01:05". Hours are not wrapped at
        // 24 and may grow past two digits.
        int hours = totalDurationInSeconds / 3600;
        int totalMinutes = totalDurationInSeconds / 60;
        int minutes = totalMinutes - hours * 60;
        int seconds = totalDurationInSeconds - minutes * 60 - hours * 60 * 60;
        if (hours > 0) {
            return String.format("%1$02d:%2$02d:%3$02d", hours, minutes, seconds);
        } else if (minutes > 0) {
            return String.format("%1$02d:%2$02d", minutes, seconds);
        } else {
            return String.format("%1$02d:%2$02d", minutes, seconds);
        }
    }

    public static boolean isSameDay(long time1, long time2) {
        // Both calendars use the default time zone, so "same day" follows the device's local
        // midnight.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time2);
        boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar
                .YEAR);
        boolean sameMonth = cal1.get(Calendar.MONTH) == cal2.get(Calendar
                .MONTH);
        boolean sameDay = cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        return sameYear && sameMonth && sameDay;
    }

    /**
     * @param time such as 12:00
     */
    public static long parseTodayTime(String time) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            // The pattern has no date part, so only the hour and minute matter. Date.getHours
            // reads them back in the same default zone the parser used.
            Date date = dateFormat.parse(time);
            Calendar calendar = Calendar.getInstance();
            // The zone is set before the server time and fields are applied, so the hour and
            // minute are set on the GMT+8 calendar day of the current server time.
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            calendar.setTimeInMillis(getCurrentServerTime());
            calendar.set(Calendar.HOUR_OF_DAY, date.getHours());
            calendar.set(Calendar.MINUTE, date.getMinutes());
            calendar.set(Calendar.SECOND, 0);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
    public static long getStartOfToday() {
        // Unlike parseTodayTime, this calendar keeps the default time zone, so "today" is the
        // device's local day measured at server time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getCurrentServerTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }
    public static long getEndOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getCurrentServerTime());
        // Sets 23:59:59 on the same server-time day; the milliseconds field is not set.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar.getTimeInMillis();
    }

    /**
     * @param time such as 12:00
     */
    public static long parseTomorrowTime(String time) {
        // Works like parseTodayTime, but the day is added after the time is set. This pattern uses
        // "HH", the 0–23 hour field. Returns 0 when parsing fails.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            Date date = dateFormat.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            calendar.setTimeInMillis(getCurrentServerTime());
            calendar.set(Calendar.HOUR_OF_DAY, date.getHours());
            calendar.set(Calendar.MINUTE, date.getMinutes());
            calendar.set(Calendar.SECOND, 0);
            // Calendar.add moves past month and year ends, so the last day of a month moves to the
            // first of the next.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
    public static String formatElapsedHms(long elapsedMillis){
        long mss = elapsedMillis / 1000;
        StringBuffer buffer = new StringBuffer();
        // Hours are not taken modulo 24, so 90000 seconds gives "25:00:00". Reducing modulo 86400
        // and then 3600 leaves the same value as modulo 3600, since 86400 is a multiple of 3600.
        long hours = mss / 3600;
        long minutes = (mss % (60 * 60 * 24) % 3600) / 60;
        long seconds = (mss % (60 * 60 * 24) % 3600) % 60;
        String hour = String.valueOf(hours);
        String min = String.valueOf(minutes);
        String se = String.valueOf(seconds);
        // Pads single digits only; for example, 3725000 ms gives "01:02:05".
        hour = hour.length() == 1 ? "0" + hour : hour;
        min = min.length() == 1 ? "0" + min : min;
        se = se.length() == 1 ? "0" + se : se;
        buffer.append(hour).append(":").append(min).append(":").append(se);
        return buffer.toString();
    }

    public static long getCurrentServerTime() {
        return System.currentTimeMillis() + serverOffset;
    }

    public static void setServerTime(long serverTime, String from) {
        if (serverTime > 0) {
            // Zero or negative input is ignored, so an earlier offset stays in place. The offset
            // is positive when the server is ahead of the device.
            serverOffset = serverTime - System.currentTimeMillis();
            serverTimeLog = "server time = " + serverTime + ",local time = " + System.currentTimeMillis() + ", from = " + from;
        }
    }

    /**
     * 格式转 MM-dd HH:mm
     *
     * @return MM-dd HH:mm
     */
    public static String formatMonthDayTime(long timeInMillis){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return simpleDateFormat.format(timeInMillis);
    }

    public static String formatMonthDaySlash(long timeInMillis){
        SimpleDateFormat format = new SimpleDateFormat("MM/dd");
        return format.format(timeInMillis);
    }

    public static String formatMonthDayEnglish(long timeInMillis){
        SimpleDateFormat format = new SimpleDateFormat("MMM.dd", Locale.ENGLISH);
        // English month abbreviation in upper case, followed by a dot and the two-digit day.
        return format.format(timeInMillis).toUpperCase();
    }

    /**
     * @return yyyy-MM-dd HH:mm
     */
    public static String formatDateTimeMinutes(long timeInMillis){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(timeInMillis);
    }

    /**
     * @return yyyy-MM-dd
     */
    public static String formatDate(long timeInMillis){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(timeInMillis);
    }

    /**
     * 显示规则：如果是今年显示，MM-dd HH:mm，否则显示，yy-MM-dd HH:mm
     */
    public static String formatDateSmart(long timeInMillis){
        Calendar calendar = Calendar.getInstance();
        // Takes the current year from the local clock, not from the server offset.
        String currentYear = calendar.get(Calendar.YEAR) + "";

        String data = formatDateTimeMinutes(timeInMillis);

        // The first four characters of "yyyy-MM-dd HH:mm" are the year, so a prefix match means
        // the same year.
        if(data.startsWith(currentYear)){
            return formatMonthDayTime(timeInMillis);
        }
        else{
            if(data.length() > 2){
                // Dropping the first two characters turns "yyyy-MM-dd HH:mm" into "yy-MM-dd
                // HH:mm".
                return data.substring(2, data.length());
            }

            return data;
        }
    }

}
