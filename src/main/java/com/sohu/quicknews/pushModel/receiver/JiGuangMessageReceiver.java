/*
 * Receives JPush SDK callbacks and routes them into the app. Pass-through messages go to
 * SendMeassageManager. An opened notification becomes an Intent that starts JiGuangPushActivity. A
 * new registration id is stored on MApplication and handed to the current push client's
 * RegisterPushListener under the JI_GUANG type. A failed tag operation calls
 * SensitiveInitUtil.jiGuangSetTag again, limited by a static counter that every instance shares.
 * The remaining callbacks only log.
 */
package com.sohu.quicknews.pushModel.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.JiGuangPushActivity;
import com.sohu.quicknews.commonLib.init.SensitiveInitUtil;
import com.sohu.quicknews.pushModel.client.PushBaseClient;
import com.sohu.quicknews.pushModel.manager.PushManager;
import com.sohu.quicknews.pushModel.manager.SendMeassageManager;
import com.sohu.quicknews.pushModel.utils.PushConstant.PushClientType;

import org.json.JSONObject;

public class JiGuangMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "JiGuangMessageReceiver";

    private static final int RETRY_COUNT = 3;

    /**
     * Counts tag retries across all receiver instances. It is never reset, so the process retries
     * at most RETRY_COUNT times.
     */
    private static int retry;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtil.d(TAG, "onMessage ");
        //透传消息
        if (customMessage != null) {
            // Only the extra field is forwarded; the custom message's other fields are not used
            // here.
            String extra = customMessage.extra;
            SendMeassageManager.getInstance().sendMeassage(context, extra);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtil.d(TAG, "onNotifyMessageArrived ");
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtil.d(TAG, "onNotifyMessageOpened ");
        if (notificationMessage == null) {
            LogUtil.d(TAG, "onNotifyMessageOpened return , for the input is null");
            return;
        }
        String extra = notificationMessage.notificationExtras;
        LogUtil.d(TAG, "notificationMessage.notificationExtras: " + notificationMessage.notificationExtras);
        // Without an extras JSON string there is no action to open, so no activity is started.
        if (TextUtils.isEmpty(extra)){
            LogUtil.d(TAG, "onNotifyMessageOpened extra is null, so return ");
            return;
        }
        String msgId = notificationMessage.msgId;
        String title = notificationMessage.notificationTitle;
        try {
            // getString throws when a key is missing, so a missing action, id or type ends in the
            // catch block and nothing is launched.
            JSONObject jsonObject = new JSONObject(extra);
            String action = jsonObject.getString("action");
            if (TextUtils.isEmpty(action)) {
                LogUtil.d(TAG, "Notification is clicked ,but the action is null,so return");
                return;
            }
            if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(title)) {
                Uri.Builder actionUrl = Uri.parse(action).buildUpon();
                actionUrl.appendQueryParameter("title", title);
                action = actionUrl.build().toString();
            }
            Intent pushIntent = new Intent();
            pushIntent.putExtra("msg_id", msgId);
            // rom_type is stored as a byte, so the receiving side must read it with getByteExtra.
            pushIntent.putExtra("rom_type", (byte) 0);
            pushIntent.putExtra("jiguang_channel_action", action);
            pushIntent.putExtra("jiguang_channel_id", jsonObject.getString("id"));
            pushIntent.putExtra("jiguang_channel_type", jsonObject.getString("type"));
            // NEW_TASK is needed because this context is not an activity. CLEAR_TOP closes any
            // activities stacked above an existing JiGuangPushActivity in the task.
            int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
            pushIntent.addFlags(flag);
            pushIntent.setClass(context, JiGuangPushActivity.class);
            context.startActivity(pushIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        LogUtil.d(TAG, "onRegister s : " + s);
        // The id is passed on only when a push client exists and the id is non-empty. Otherwise it
        // is discarded, and the single log line covers both cases.
        PushBaseClient pushClient = PushManager.getInstance().getPushClient();
        if (pushClient != null && !TextUtils.isEmpty(s)) {
            MApplication.setRegisterId(s);
            // Because the id is stored first, it is already set on MApplication when onGetPushId
            // runs.
            pushClient.getRegisterPushListener().onGetPushId(PushClientType.JI_GUANG, s);
        } else {
            LogUtil.d(TAG, "JiGunangReceiver register id ,but the id is null");
        }
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        LogUtil.d(TAG, "onConnected b : " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        LogUtil.d(TAG, "onCommandResult cmdMessage: " + cmdMessage.toString());
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        LogUtil.d(TAG, "onTagOperatorResult:" + jPushMessage.getErrorCode());
        // A non-zero error code means the tag operation failed. Example: with four failures in a
        // row, the first three each re-run the tag setup (retry goes 1, 2, 3), and the fourth is
        // only logged.
        if (jPushMessage.getErrorCode() != 0) {
            if (retry < RETRY_COUNT) {
                retry++;
                SensitiveInitUtil.jiGuangSetTag();
            }
        }
    }
}
