/*
 * Turns raw push payloads into either a status-bar notification or a started activity. A payload
 * arrives as bytes or as a JSON string. fastjson parses it into a PushBean, and the bean's action
 * is read as a Uri. That Uri is checked and routed on the work thread pool by its path: /pushnews
 * opens the push Uri itself, while /push.action opens the URI held in its action query parameter.
 * Both routes read title, text, newsid, contenttype, push_type and pushId and then call showPush.
 * Parse and validation failures are sent to CrashReport as caught exceptions and are not thrown.
 */
package com.sohu.businesslibrary.pushModel.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.pushModel.bean.PushBean;
import com.sohu.businesslibrary.userModel.manager.SettingInfoManager;
import com.sohu.commonLib.constant.ContentType;
import com.sohu.commonLib.manager.ThreadPoolManager;
import com.sohu.commonLib.utils.LogUtil;
import com.tencent.bugly.crashreport.CrashReport;

public class SendMeassageManager {
    private SendMeassageManager() {

    }

    /**
     * Created lazily by getInstance on first use.
     */
    public static SendMeassageManager instance;

    public static SendMeassageManager getInstance() {
        if (instance == null) {
            instance = new SendMeassageManager();
        }
        return instance;
    }

    private static int pushCount;
    public final String tag = "SendMeassageManager";

    /**
     * Serves the /push.action path, where the intent opens the URI from the action query
     * parameter, not the push Uri. dispatchPushUri has already checked that push_type parses as an
     * int, so Integer.valueOf does not throw for it here. A non-numeric or missing contenttype
     * falls back to 0 and is only logged.
     */
    private void handlePushAction(Context context, Uri uri) {
        final String url = uri.getQueryParameter("action");
        if (TextUtils.isEmpty(url)) {
            CrashReport.postCatchedException(new Throwable("pushdev :pushAction  action is null " + uri != null ? uri.toString() : "(url is null)"));
        }
        Uri actionUri = Uri.parse(url);
        Intent actionIntent = new Intent(Intent.ACTION_VIEW, actionUri);
        String pushTitle = uri.getQueryParameter("title");
        String pushBody = uri.getQueryParameter("text");
        String newsId = uri.getQueryParameter("newsid");
        String newsCttType = uri.getQueryParameter("contenttype");
        int mPushtype = Integer.valueOf(uri.getQueryParameter("push_type"));
        // pushId defaults to the empty string when it is absent or empty, so showPush never gets
        // null for it.
        String pushid = "";
        if(!TextUtils.isEmpty(uri.getQueryParameter("pushId")))
            pushid = uri.getQueryParameter("pushId");
        int contentType = 0;
        try {
            contentType = Integer.valueOf(newsCttType);
        } catch (Exception e) {
            LogUtil.logInfo("push contentType null");
        }
        showPush(context, actionIntent, pushTitle, pushBody, mPushtype, contentType, newsId ,pushid);
    }

    /**
     * Serves the /pushnews path, where the push Uri itself becomes the ACTION_VIEW target. Unlike
     * the action route, a missing or non-numeric contenttype, or one that
     * ContentType.isFeedRenderable rejects, is reported and the push is dropped. Example:
     * contenttype=abc throws NumberFormatException, so nothing is shown.
     */
    private void handlePushNews(Context context, Uri uri) {
        int contentType = 0;
        try {
            String newsCttType = uri.getQueryParameter("contenttype");
            contentType = Integer.parseInt(newsCttType);
        } catch (Exception e) {
            LogUtil.logInfo("sendMeassage: contype " + e.toString());
            CrashReport.postCatchedException(new Throwable("pushdev , contype ERROR " + uri != null ? uri.toString() : "(url is null)"));
            return;
        }
        if (!ContentType.isFeedRenderable(contentType)) {
            CrashReport.postCatchedException(new Throwable("pushdev , JSON.parseObject " + uri != null ? uri.toString() : "(url is null)" + "推送的 contenttype 不支持"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        String pushTitle = uri.getQueryParameter("title");
        String pushBody = uri.getQueryParameter("text");
        String newsId = uri.getQueryParameter("newsid");
        int mPushtype = Integer.parseInt(uri.getQueryParameter("push_type"));
        String pushid = "";
        if(!TextUtils.isEmpty(uri.getQueryParameter("pushId")))
            pushid = uri.getQueryParameter("pushId");
        showPush(context, intent, pushTitle, pushBody, mPushtype, contentType, newsId ,pushid);
    }

    /**
     * Returns at once when the user's push setting is off. A push_type of 1 posts a notification
     * that opens the intent when tapped. A push_type of 2 starts the intent's activity
     * immediately. Any other value shows nothing but still sets the crash scene tag.
     */
    private void showPush(Context context, Intent intent, String pushTitle, String pushBody, int mPushtype, int contentType, String newsId ,String pushId) {

        if (!SettingInfoManager.getSettingInfo().getPushInfo()) {
            return;
        }

        // The extra is added before either branch, so both the notification and the direct start
        // carry it.
        intent.putExtra("articlePageFrom", 4);

        if (mPushtype == 1) {//通知栏消息
            // Uses request code 0 with FLAG_UPDATE_CURRENT, so a later push whose intent matches
            // this one reuses the same PendingIntent with its extras replaced.
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(pushTitle).setContentText(pushBody).setSmallIcon(R.drawable.ic_launcher)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setContentIntent(pIntent);
            Notification notification;
            // Builder.build exists only from API 16, so older devices fall back to
            // getNotification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification = builder.build();
            } else {
                notification = builder.getNotification();
            }
            // This plain assignment replaces any flags the builder set and leaves only
            // auto-cancel, so a tap dismisses the notification.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // The id is the current time truncated to int, so each notification gets a new id and
            // does not reuse a fixed one.
            manager.notify((int) System.currentTimeMillis(), notification);

        }
        if (mPushtype == 2) {//透传消息
            // Starting an activity from a context that is not an Activity requires NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // 标记崩溃上报的用户场景
        CrashReport.setUserSceneTag(context, 2);
    }

    /**
     * Validates and routes the Uri off the calling thread and returns immediately. title and text
     * must both be non-empty and push_type must parse as an int; otherwise the push is reported
     * and dropped. Paths other than /pushnews and /push.action are ignored. Any exception from the
     * handlers is caught and reported, so it never escapes the pool task.
     */
    public void dispatchPushUri(final Context context, final Uri uri) {

        ThreadPoolManager.getInstance().getWorkPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(uri.getQueryParameter("title")) || TextUtils.isEmpty(uri.getQueryParameter("text"))) {
                        CrashReport.postCatchedException(new Throwable("pushdev , JSON.parseObject " + uri != null ? uri.toString() : "(url is null)" + "推送的 TITLE TEXT 为空"));
                        return;
                    }

                    try {
                        Integer.parseInt(uri.getQueryParameter("push_type"));
                    } catch (Exception e) {
                        LogUtil.logInfo("sendMeassage: mPushtype " + e.toString());
                        CrashReport.postCatchedException(new Throwable("pushdev , push_type ERROR " + uri != null ? uri.toString() : "(url is null)"));
                        return;
                    }
                    // A switch on a null String throws NullPointerException, which the outer catch
                    // reports.
                    String path = uri.getPath();
                    switch (path) {
                        case "/pushnews":
                            handlePushNews(context, uri);
                            break;
                        case "/push.action":
                            handlePushAction(context, uri);
                            break;
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(new Throwable("pushdev :sendMeassage" + e.toString()));
                }
            }
        });

    }

    /**
     * Entry point for SDK messages; it never adds the channel parameter.
     */
    public void handleMessage(final Context context,final String mData) {
        parseAndDispatch(context, mData, false);
    }

    /**
     * Parses mData into a PushBean and reads its action as a Uri. When the third argument is true,
     * pushChannel=1 is appended, e.g. an action ending in /pushnews?title=a becomes
     * /pushnews?title=a&pushChannel=1. Exceptions from parsing or building the Uri are caught and
     * reported with the raw data.
     */
    public void parseAndDispatch(Context context, final String mData, boolean isFromXiaomi) {

        try {
            PushBean pushBean = JSON.parseObject(mData, PushBean.class);
            String action = pushBean.getAction();
            Uri uri = Uri.parse(action);
            if (isFromXiaomi && uri!=null){
                uri = uri.buildUpon().appendQueryParameter("pushChannel", Integer.toString(1)).build();
            }
            dispatchPushUri(context, uri);
        } catch (Exception e) {
            LogUtil.logInfo("sendMeassage: mPushtype " + e.toString());
            CrashReport.postCatchedException(new Throwable("pushdev , JSON.parseObject " + mData + "][" + "Exception" + e.toString()));
        }

    }

    /**
     * 处理下发透传消息
     */
    public void handlePayload(Context context, byte[] payload) {
        // Decodes the bytes with the platform default charset and then follows the same path as
        // handleMessage.
        try {
            String content = new String(payload);
            handleMessage(context, content);
        } catch (Exception e) {
            CrashReport.postCatchedException(new Throwable("pushdev , sendMeassage  byte[] payload" + e.toString()));
        }
    }


}
