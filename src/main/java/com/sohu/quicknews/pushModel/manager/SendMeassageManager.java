/*
 * Turns push payloads into notifications or screen launches. Raw bytes, JSON text and Uris all
 * funnel into sendMeassage(Context, Uri), which checks the link on a pool thread and routes by
 * path to pushNews or pushAction. Both build a VIEW intent and call sendNotfication, which checks
 * a setting flag from SettingInfoManager and then either posts a notification or opens the page.
 * Failures are posted to CrashReport as caught exceptions instead of being thrown to callers.
 */
package com.sohu.quicknews.pushModel.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.sohu.commonLib.manager.ThreadPoolManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.constant.ContentType;
import com.sohu.quicknews.pushModel.bean.PushBean;
import com.sohu.quicknews.userModel.manager.SettingInfoManager;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 做推送消息发送
 * 有多个地方调用了这个地方
 */
public class SendMeassageManager {
    public static SendMeassageManager mSendMeassageManager;
    private static int cnt = 0;
    public final String TAG = "SendMeassageManager";

    private SendMeassageManager(){
    }

    public static SendMeassageManager getInstance(){
        if (mSendMeassageManager == null){
            mSendMeassageManager = new SendMeassageManager();
        }
        return mSendMeassageManager;
    }

    /**
     * Bytes are decoded with the platform default charset before JSON parsing; any failure is
     * posted to CrashReport.
     */
    public void sendMeassage(Context context, byte pPayload[]) {
        try {
            sendMeassage(context,new String(pPayload));
        } catch (Exception e) {
            CrashReport.postCatchedException(new Throwable("zhangsan , sendMeassage  byte[] payload" + e.toString()));
        }
    }
    public void sendMeassage(Context context, String result, boolean isAllPush) {
        try {
            // A null action or unparseable JSON throws and ends in the catch below, so nothing is
            // shown.
            PushBean mPushBean = JSON.parseObject(result, PushBean.class);

            Uri parsedUri = Uri.parse(mPushBean.getAction());
            if (isAllPush && parsedUri != null) {
                parsedUri = parsedUri.buildUpon()
                        .appendQueryParameter("pushChannel", Integer.toString(1))
                        .build();
            }
            sendMeassage(context, parsedUri);
        } catch (Exception e) {
            LogUtil.d("sendMeassage: mPushtype " + e.toString());
            CrashReport.postCatchedException(new Throwable("zhangsan , JSON.parseObject " + String.valueOf(result) + "][Exception"  +e.toString()));
        }
    }

    public void sendMeassage(Context context, String result) {
        sendMeassage(context, result, false);
    }

    public void sendMeassage(Context mContext, Uri url) {
        // Work runs on the shared normal pool, so this returns before any notification is posted
        // and callers see no exceptions.
        ThreadPoolManager.getInstance().getNormalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both title and text must be non-empty; a link missing either is reported and
                    // dropped.
                    if (TextUtils.isEmpty(url.getQueryParameter("title")) || TextUtils.isEmpty(url.getQueryParameter("text"))){
                        CrashReport.postCatchedException(new Throwable("zhangsan , JSON.parseObject " + (url != null ? url.toString() : "(url is null)推送的 TITLE TEXT 为空")));
                        return;
                    }
                    try {
                        // Parsed only to reject a missing or non-integer push_type early; the
                        // handlers parse it again and rely on this check.
                        int mPushtype = Integer.valueOf(url.getQueryParameter("push_type"));
                    } catch (Exception e) {
                        LogUtil.d("sendMeassage: mPushtype " + e.toString());
                        CrashReport.postCatchedException(new Throwable("zhangsan , push_type ERROR "+ (url != null ? url.toString() : "(url is null)")));
                        return;
                    }
                    // Only the two known paths are handled; any other path is silently ignored,
                    // and a null path makes the switch throw into the outer catch.
                    switch (url.getPath()) {
                        case "/pushnews":
                            pushNews(mContext,url);
                            break;
                        case "/push.action":
                            pushAction(mContext,url);
                            break;
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(new Throwable("zhangsan :sendMeassage" + e.toString()));
                }
            }
        });
    }

    /**
     * 处理/pushnews类型的推送
     *
     * @param pContext
     * @param url
     */
    private void pushNews(Context pContext, Uri url) {
        int contentType;
            try {
                // contenttype is mandatory here, unlike in pushAction, and must also pass
                // ContentType.supportPush.
                contentType = Integer.valueOf(url.getQueryParameter("contenttype"));
            } catch (Exception e) {
                LogUtil.d("sendMeassage: contype " + e.toString());
                CrashReport.postCatchedException(new Throwable("zhangsan , contype ERROR "+ (url != null ? url.toString() : "(url is null)")));
                return;
            }

            if (!ContentType.supportPush(contentType)) {
                CrashReport.postCatchedException(new Throwable("zhangsan , JSON.parseObject " + (url != null ? url.toString() : "(url is null)推送的 contenttype 不支持")));
                return;
            }



        // The VIEW intent targets the push link itself, query parameters included.
        Intent mAction = new Intent(Intent.ACTION_VIEW, url);
        String mTitle = url.getQueryParameter("title");
        String mText = url.getQueryParameter("text");
        String newsId = url.getQueryParameter("newsid");
        // pushId stays empty unless the link carries a non-empty one.
        String pushId = "";

        int mPushtype = Integer.valueOf(url.getQueryParameter("push_type"));
        if (!TextUtils.isEmpty(url.getQueryParameter("pushId"))){
            pushId = url.getQueryParameter("pushId");
        }
        sendNotfication(pContext, mAction, mTitle, mText,mPushtype,contentType,newsId,pushId);

    }

    /**
     * 处理/push.action类型的推送，跳转目标取自参数"action"
     *
     * @param pContext
     * @param pAction
     */
    private void pushAction(Context pContext, Uri pAction) {
        // The target page comes from the nested action parameter, not the push link; an empty
        // value is reported, and Uri.parse on a missing one throws into the caller's catch.
        String mAction = pAction.getQueryParameter("action");
        if (TextUtils.isEmpty(mAction)) {
            CrashReport.postCatchedException(new Throwable("zhangsan :pushAction  action is null " + (pAction != null ? pAction.toString() : "(url is null)")));
        }
        Uri actionUri = Uri.parse(mAction);
        Intent mActionView = new Intent(Intent.ACTION_VIEW, actionUri);

        String mTitle = pAction.getQueryParameter("title");
        String mText = pAction.getQueryParameter("text");
        String newsId = pAction.getQueryParameter("newsid");
        int mPushtype = Integer.valueOf(pAction.getQueryParameter("push_type"));
        String pushId = "";

        if (!TextUtils.isEmpty(pAction.getQueryParameter("pushId"))){
            pushId = pAction.getQueryParameter("pushId");
        }
        // Optional here: a missing or non-integer value leaves 0.
        int contentType = 0;
        try {
            contentType = Integer.valueOf(pAction.getQueryParameter("contenttype"));
        } catch (Exception e) {
            LogUtil.d("push contentType null");
        }

        sendNotfication(pContext, mActionView, mTitle, mText,mPushtype,contentType,newsId,pushId);
    }

    private void sendNotfication(Context context,Intent actionView, String title, String text, int mPushtype, int contentType, String newsId, String pushId){
        // When this setting flag is off, nothing is shown or launched and the scene tag stays
        // unchanged.
        if (!SettingInfoManager.getSettingInfo().getPushinfo()) {
            return;
        }

        // Every intent carries articlePageFrom=4 for the opened page.
        actionView.putExtra("articlePageFrom", 4);
        int mNotifyId = 0;
        // 1: 发通知栏消息
        if (mPushtype == 1) {
            // Type 1 posts a notification; type 2 below opens the page directly; any other type
            // does neither.
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification mNotification = null;
            Notification.Builder mBuilder;

            PendingIntent mPendingAction = PendingIntent.getActivity(
                    context, 0, actionView,
                    0);

            mBuilder = new Notification.Builder(context).setContentTitle(title)
                    .setContentText(text)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                    .setContentIntent(mPendingAction);
            // build() exists from API 16; older releases use the deprecated getNotification().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mNotification = mBuilder.build();
            } else {
                mNotification = mBuilder.getNotification();
            }

            // Assignment replaces any flags set by the builder, leaving only auto-cancel so a tap
            // dismisses the notification.
            mNotification.flags = Notification.FLAG_AUTO_CANCEL;
            // The id is the low 32 bits of the current time in milliseconds, so pushes a
            // millisecond or more apart get separate notifications instead of replacing each
            // other.
            mNotifyId = (int) System.currentTimeMillis();
            mNotificationManager.notify(mNotifyId, mNotification);
        }

        // 2: 直接打开页面
        if (mPushtype == 2) {
            // NEW_TASK is needed because the context may not be an activity, and this runs on a
            // pool thread.
            actionView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(actionView);
        }

        // Scene tag 2 is set once the setting check passes, whether or not a notification or
        // launch happened.
        CrashReport.setUserSceneTag(context, 2);
    }
}
