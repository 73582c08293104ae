/*
 * Schedules broadcasts to AlarmReceiver through AlarmManager, using a string tag as the intent
 * action. A target given as a clock time or epoch millis becomes a delay against
 * DateUtils.getCurrentServerTime(), which is then added to SystemClock.elapsedRealtime() so the
 * alarm runs on the elapsed-time base. A static map keeps the newest PendingIntent per tag. That
 * map lets a new schedule for a tag replace the old alarm, and lets cancelAlarm and cancelAll find
 * alarms later.
 */
package com.sohu.quicknews.commonLib.utils.countdownutils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.MApplication;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Convenient class for sending an alarm at some time in the future
 */
public class AlarmScheduler {
    /**
     * Incremented for each PendingIntent, so every schedule gets its own request code and
     * FLAG_UPDATE_CURRENT does not rewrite an intent made for an earlier alarm.
     */
    static int requestCode;
    /**
     * Created lazily by the schedule methods. It holds only the newest PendingIntent per tag, and
     * only alarms recorded here can be cancelled by this class.
     */
    static HashMap<String, PendingIntent> pendingIntents;

    /**
     * schedule an alarm at specified time of current day
     * @param tag alarm tag for distinguishing alarms
     * @param hour hour of day
     * @param minute minute of hour
     * @param second second of minute
     */
    public static void scheduleAtClock(String tag, int hour, int minute, int second) {
        // Calendar uses the device's local date and zone and keeps the current milliseconds field.
        // If the chosen time has already passed today, the delay is negative and nothing is
        // scheduled; for example, asking for 09:00 at 10:00.
        Calendar calendar = Calendar.getInstance();

        long sysTime = DateUtils.getCurrentServerTime();

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        long calenderMillis = calendar.getTimeInMillis();
        // The delay is the target minus server time; for example, a target of 12:00:00.000 with a
        // server time of 11:59:30.000 gives 30000 ms.
        long delay = calenderMillis - sysTime;
        LogUtil.debug("kami","delay = "+delay+", elapsedRealtime = "+SystemClock.elapsedRealtime());
        LogUtil.debug("kami", "calender = " + calenderMillis + ", sysTime = " + System.currentTimeMillis());
        scheduleOneShot(tag, delay, null);
    }

    public static void scheduleAtMillis(String tag, long millis) {
        long delay = millis - DateUtils.getCurrentServerTime();
        LogUtil.debug("kami","delay = "+delay+", elapsedRealtime = "+SystemClock.elapsedRealtime());
        LogUtil.debug("kami", "calender = " + millis + ", sysTime = " + System.currentTimeMillis());
        scheduleOneShot(tag, delay, null);
    }

    public static void scheduleAtMillisWithExtras(String tag, long millis, Bundle extras) {
        long delay = millis - DateUtils.getCurrentServerTime();
        LogUtil.debug("kami","delay = "+delay+", elapsedRealtime = "+SystemClock.elapsedRealtime());
        LogUtil.debug("kami", "calender = " + millis + ", sysTime = " + System.currentTimeMillis());
        scheduleOneShot(tag, delay, extras);
    }

    /**
     * schedule an single alarm after few millis
     * @param tag alarm tag for distinguishing other alarms
     * @param delay millis before the alarm
     */
    public static void scheduleOneShot(String tag, long delay, Bundle extras) {
        // A past target returns here before cancelAlarm, so any alarm already held under this tag
        // is kept. A delay of exactly zero is still scheduled.
        if (delay < 0) return;

        // Moving to the elapsed-time base means later wall-clock changes do not shift the alarm.
        long triggerTime = SystemClock.elapsedRealtime() + delay;

        if (pendingIntents == null) {
            pendingIntents = new HashMap<>();
        }

        // Keeps at most one alarm per tag in the map.
        cancelAlarm(tag);
        AlarmManager alarmManager = (AlarmManager) MApplication.appContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(MApplication.appContext, AlarmReceiver.class);
        intent.setAction(tag);
        if (extras != null) {
            intent.putExtras(extras);
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MApplication.appContext, requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        pendingIntents.put(tag, pendingIntent);

        // setExact is used only above KITKAT; KITKAT and older versions call set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, triggerTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, triggerTime, pendingIntent);
        }
    }

    /**
     * The first delivery is due immediately, then one follows every interval millis.
     */
    public static void scheduleRepeating(String tag, long interval) {
        setRepeatingAlarm(tag, SystemClock.elapsedRealtime(), interval);
    }

    public static void setRepeatingAlarm(String tag, long triggerAtTime, long interval) {
        AlarmManager alarmManager = (AlarmManager)MApplication.appContext.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(MApplication.appContext, AlarmReceiver.class);
        alarmIntent.setAction(tag);
        // This PendingIntent has a fresh request code, so cancelling the tag's previous one a few
        // lines below leaves it untouched.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MApplication.appContext, requestCode++, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (pendingIntents == null) {
            pendingIntents = new HashMap<>();
        }
        cancelAlarm(tag);
        pendingIntents.put(tag, pendingIntent);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerAtTime, interval, pendingIntent);
    }

    /**
     * Does nothing for an unknown tag or before any alarm has been scheduled.
     */
    public static void cancelAlarm(String tag) {
        if (pendingIntents != null) {
            PendingIntent alarmIntent = pendingIntents.get(tag);
            if (alarmIntent != null) {
                AlarmManager alarmManager = (AlarmManager) MApplication.appContext.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(alarmIntent);
                pendingIntents.remove(tag);
            }
        }
    }

    public static void cancelAll() {
        if (pendingIntents != null) {
            AlarmManager alarmManager = (AlarmManager) MApplication.appContext.getSystemService(Context.ALARM_SERVICE);
            for (Map.Entry<String, PendingIntent> entry : pendingIntents.entrySet()) {
                PendingIntent alarmIntent = entry.getValue();
                if (alarmIntent != null) {
                    alarmManager.cancel(alarmIntent);
                }
            }
            // The map is emptied but stays allocated.
            pendingIntents.clear();
        }
    }
}
