/*
 * Adds and removes a daily sign-in reminder in the system calendar through the CalendarContract
 * content provider. addSignCalendarEvent stores the caller's ContentResolver in the static
 * resolver field, and insertCalendar and queryCalendarId both use that field, so they only work
 * after it has been set. The add path looks up a calendar id and creates a local calendar if none
 * is found. It then inserts a repeating event starting tomorrow morning, attaches an alert
 * reminder and saves the start time in BusinessUserPrefs. deleteEventsByTitle uses its own
 * resolver and removes every event whose title matches; all these provider calls need calendar
 * read and write permission.
 */
package com.sohu.businesslibrary.commonLib.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessUserPrefs;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonlibrary.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 在系统日历中添加、删除签到提醒事件
 */
public class CalendarProviderUtil {
    private static final String tag = "CalendarProviderUtil";

    private static Uri calendarsUri = CalendarContract.Calendars.CONTENT_URI;
    private static Uri eventsUri = CalendarContract.Events.CONTENT_URI;
    private static Uri remindersUri = CalendarContract.Reminders.CONTENT_URI;

    /**
     * Shared by insertCalendar and queryCalendarId; it is null until addSignCalendarEvent assigns
     * it.
     */
    private static ContentResolver resolver;


    /**
     * 调用此方法时需要对calendar的增删改查权限，主要是calendar表的权限
     */
    private static long insertCalendar() {
        TimeZone timeZone = TimeZone.getDefault();

        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, "我的日历表");//日历提醒应用中显示的日历表名称

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "myAccount");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "myType");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "myDisplayName");
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "myAccount");
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // Rows are inserted into the calendars table as a sync adapter, which requires the account
        // name and type as query parameters matching the values above.
        Uri calendarUri = Uri.parse(calendarsUri + "").buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "myAccount")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "myType")
                .build();

        // A null Uri means nothing was inserted and yields -1; otherwise the new row id is parsed
        // from the end of the returned Uri.
        Uri result = resolver.insert(calendarUri, value);
        //解析result获得刚刚插入的calendar id
        if (result == null) return -1;
        else return ContentUris.parseId(result);
    }

    // 添加日历提醒
    public static void addSignCalendarEvent(Context context) {

        final TimeZone timeZone = TimeZone.getDefault();

        resolver = context.getContentResolver();

        // -1 means no calendar row could be read. The caller then inserts one and queries again,
        // ignoring insertCalendar's own return value.
        int calendarId = queryCalendarId();//查询calendars表中是否已有记录，没有则插入

        if (calendarId == -1) {
            insertCalendar();
            calendarId = queryCalendarId();
        }

        //获得第二天的calendar对象
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient, so DATE + 1 rolls over month and year ends; 31 December becomes 1
        // January. Seconds and milliseconds keep their values from the current time.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) + 1, 10, 0);
        long trigger = calendar.getTimeInMillis();// 当前事件开始的毫秒数
        calendar = Calendar.getInstance();
        // A fresh instance gives an end time of tomorrow at 10:30, so the event lasts 30 minutes.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) + 1, 10, 30);
        long trigger2 = calendar.getTimeInMillis();// 当前事件结束的毫秒数

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART, trigger);
        values.put(CalendarContract.Events.DTEND, trigger2);
        // FREQ=DAILY with COUNT=15 repeats the event on 15 consecutive days, starting tomorrow.
        values.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=15");//重复规则
        values.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        values.put(CalendarContract.Events.TITLE, context.getString(R.string.sign_calendar_title));
        values.put(CalendarContract.Events.DESCRIPTION, context.getString(R.string.sign_calendar_des));
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId); //对应的日历表以caledars表的_id为准
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());

        //插入事件
        Uri eventResult = resolver.insert(eventsUri, values);

        if (eventResult == null) {
            LogUtil.logInfoWithTag(tag, "添加event失败");
            return;
        }

        // The event id parsed from the insert Uri links the reminder row to this event.
        long eventId = ContentUris.parseId(eventResult);

        ContentValues reminderValues = new ContentValues();
        reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId);
        // Zero minutes with METHOD_ALERT fires an alert exactly at the 10:00 start.
        reminderValues.put(CalendarContract.Reminders.MINUTES, 0);//事件开始时提醒
        reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

        //插入事件提醒
        Uri reminderResult = resolver.insert(CalendarProviderUtil.remindersUri, reminderValues);

        // The time is saved only when both the event and the reminder inserts succeed. If the
        // reminder insert fails, the event already inserted stays in the calendar.
        if (reminderResult == null) {
            LogUtil.logInfoWithTag(tag, "添加reminder失败");
            return;
        }

        //保存提醒时间
        BusinessUserPrefs.setCalendarReminderTime(trigger);
    }

    //查询calendars表中第一条记录的id
    private static int queryCalendarId() {
        // All calendars are queried with no selection, so the id returned is the first row the
        // provider lists, not necessarily the one insertCalendar created.
        Cursor calCursor = resolver.query(calendarsUri,
                null,
                null,
                null,
                null);

        if (calCursor == null || calCursor.getCount() == 0) return -1;

        try {
            calCursor.moveToFirst();
            return calCursor.getInt(calCursor.getColumnIndex(CalendarContract.Calendars._ID));
        } finally {
            calCursor.close();
        }
    }

    public static void deleteEventsByTitle(Context context, String targetTitle) {
        if (context == null) {
            return;
        }

        Uri uri = Uri.parse(eventsUri + "");
        ContentResolver cr = context.getContentResolver();

        // Every event row is read and then filtered by title in memory.
        Cursor cursor = cr.query(uri, null, null, null, null);

        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }

        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                //遍历所有事件，找到title跟需要查询的title一样的项
                for (; !cursor.isAfterLast(); cursor.moveToNext()) {
                    String title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    // A null or empty target title matches no row, so nothing is deleted.
                    if (!TextUtils.isEmpty(targetTitle) && targetTitle.equals(title)) {
                        // Each match is deleted by its _id appended to the events Uri. The loop
                        // continues so all matching events are removed, and returns early if
                        // delete reports -1.
                        int id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID)); //取得id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri + ""), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        if (rows == -1) { //事件删除失败
                            return;
                        }
                    }
                }

            }
        } finally {
            cursor.close();
        }
    }
}
