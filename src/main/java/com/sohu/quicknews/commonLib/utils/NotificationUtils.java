/*
 * Posts a simple system notification through one lazily created shared instance and can also
 * vibrate. Callers chain the setters to fill in title, text, icon and vibration, then call
 * showNotification. The values stay on the singleton, so they carry over to later notifications
 * unless they are set again. Tapping the notification opens the given activity, and vibration goes
 * through VibratorUtil.
 */
package com.sohu.quicknews.commonLib.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;

public class NotificationUtils {
    private
    int         SmallIcon;
    private String ContentTitle;
    private String ContentText;
    private long mVibrate;
    private long[] mRepeatibrate;
    private NotificationManager mNotifyMgr;
    private static NotificationUtils       mNotificationUtils;

    private NotificationUtils() {
        SmallIcon = R.drawable.ic_launcher;
        ContentTitle = "";
        ContentText = "";
        mVibrate = 0;
        mNotifyMgr = (NotificationManager) MApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the constructor needs
     * MApplication.mContext to be set already.
     */
    public synchronized static NotificationUtils getInstance() {
        if (mNotificationUtils == null) {
            mNotificationUtils = new NotificationUtils();
        }
        return mNotificationUtils;
    }

    public NotificationUtils setTitle(String title) {
        this.ContentTitle = title;
        return this;
    }

    public NotificationUtils setSmallIcon(int icon) {
        this.SmallIcon = icon;
        return this;
    }

    public NotificationUtils setText(String text) {
        this.ContentText = text;
        return this;
    }

    public NotificationUtils setVibrate(long vibrate) {
        mVibrate = vibrate;
        return this;
    }
    /**
     * A pattern set here takes priority over the single duration when showNotification runs.
     */
    public NotificationUtils setVibrate(long[] vibrates) {
        mRepeatibrate = vibrates;
        return this;
    }
    public void showNotification(int notificationID, Class activityClass) {
        Intent intent = new Intent(MApplication.mContext, activityClass);
        // Intents for the same activity class share request code 0, so FLAG_UPDATE_CURRENT updates
        // the existing PendingIntent instead of creating another.
        PendingIntent contentIntent = PendingIntent.getActivity(MApplication.mContext, 0, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(MApplication.mContext)
                .setContentTitle(ContentTitle)
                .setContentText(ContentText)
                .setContentIntent(contentIntent)
                .setSmallIcon(SmallIcon)
                .getNotification();
        // Posting with an ID that is already in use replaces that notification.
        mNotifyMgr.notify(notificationID, notification);
        VibratorUtil vibratorUtil = VibratorUtil.getInstance();
        // A non-empty pattern wins. Otherwise a positive duration is used, and the default of 0
        // means no vibration.
        if(mRepeatibrate!=null&&mRepeatibrate.length>0){
            vibratorUtil.vibratePattern(mRepeatibrate, false);
        }else if (mVibrate>0L){
            vibratorUtil.vibrate(mVibrate);
        }
    }
}
