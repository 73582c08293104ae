/*
 * Posts a status-bar notification that opens a given activity class when tapped, and can vibrate.
 * A lazily created singleton holds the title, icon and vibration settings set through chained
 * setters. showNotification uses whatever values are set at that moment, so the settings persist
 * across calls and all callers share them.
 */
package com.sohu.quicknews.commonLib.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;

/**
 * 通知栏显示通知
 *
 */
public class NotificationHelper {

    private NotificationManager notificationManager;
    private int smallIcon;
    private String title;
    private String contentText;
    private long vibrateDuration;

    private long[] vibratePattern;

    private static NotificationHelper instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    private NotificationHelper() {
        // Reads the NotificationManager from MApplication.appContext, which must be set before the
        // first getInstance call.
        notificationManager = (NotificationManager) MApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        smallIcon = R.drawable.ic_launcher;
        title = "";
        // No method here changes contentText, so every notification carries the empty text set
        // here.
        contentText = "";
        vibrateDuration = 0;
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public NotificationHelper setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置图标
     *
     * @param icon
     * @return
     */
    public NotificationHelper setIcon(int icon) {
        this.smallIcon = icon;
        return this;
    }

    /**
     * 设置标题文字
     *
     * @param title
     * @return
     */
    public NotificationHelper setTitleText(String title) {
        // Writes the same title field as setTitle.
        this.title = title;
        return this;
    }

    /**
     * 设置震动时间(毫秒)
     *
     * @param vibrateDuration
     * @return
     */
    public NotificationHelper setVibrateDuration(long vibrateDuration) {
        this.vibrateDuration = vibrateDuration;
        return this;
    }

    /**
     * 设置震动规则
     *
     * @param vibratePattern
     * @return
     */
    public NotificationHelper setVibratePattern(long[] vibratePattern) {
        this.vibratePattern = vibratePattern;
        return this;
    }

    /**
     * 显示通知栏
     *
     * @param notifyId       通知ID
     * @param cls            通知点击后跳转类
     */
    public void showNotification(int notifyId, Class cls) {
        Intent intent = new Intent(MApplication.appContext, cls);

        // With request code 0 and FLAG_UPDATE_CURRENT, calls that target the same class reuse one
        // PendingIntent, updated to the newest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(MApplication.appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(MApplication.appContext)
                .setContentTitle(title)
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setSmallIcon(smallIcon)
                .getNotification();

        // Posting with a notifyId that is already showing replaces that notification.
        notificationManager.notify(notifyId, notification);

        VibratorUtil vibratorUtil = VibratorUtil.getInstance();
        // A non-empty pattern takes precedence over the duration. With no pattern and a duration
        // of 0, the default, there is no vibration.
        if (vibratePattern != null && vibratePattern.length > 0) {
            vibratorUtil.vibratePattern(vibratePattern, false);
        } else if (vibrateDuration > 0) {
            vibratorUtil.vibrate(vibrateDuration);
        }

    }

}
