// Stand-in for JPush (cn.jpush.android): a notification. None arrives in this build.
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationExtras;
}
