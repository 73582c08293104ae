/*
 * Handles callbacks from the Xiaomi push SDK receiver. A notification click reports a click event
 * and then forwards the message content to SendMeassageManager. A pass-through message records its
 * topic or alias, strips a marker literal and forwards the rest. A register command result stores
 * and reports the token when PushManager's last push type is 3. Other commands fall through
 * without action, and notification arrival only logs.
 */
package com.sohu.quicknews.pushModel.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sohu.quicknews.pushModel.client.PushBaseClient;
import com.sohu.quicknews.pushModel.manager.PushManager;
import com.sohu.quicknews.pushModel.manager.SendMeassageManager;
import com.sohu.quicknews.reportModel.bean.PushClickBarBean;
import com.sohu.quicknews.reportModel.manager.ReportManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米 push sdk 消息接收
 */
public class XiaomiReceiver extends PushMessageReceiver {
    public final String LOG_TAG = "XiaomiReceiver";
    /**
     * Only one of these two changes per pass-through message, because topic takes precedence over
     * alias.
     */
    private String mAlias;
    private String mTopic;

    /**
     * 用户点击通知消息后回调
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // The click is reported before the content is forwarded, and no callback is passed with
        // the report.
        PushClickBarBean barBean = new PushClickBarBean("1", 1);
        ReportManager.getInstance().report(barBean, null);

        Log.e(LOG_TAG, "onNotificationMessageClicked" + message);
        String informString = message.getContent().toString();
        // The true flag is passed here and in the pass-through path alike; the Getui path uses the
        // overload without it.
        SendMeassageManager.getInstance().sendMeassage(context, informString, true);
    }



    /**
     * 接收服务器发来的通知消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.e(LOG_TAG, "onNotificationMessageArrived" + message);
    }

    /**
     * 接收服务器发来的透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.e(LOG_TAG, "onReceivePassThroughMessage");

        String informString = message.getContent();


        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        // replaceAll removes every occurrence. The literal has no regex metacharacters, so it
        // matches as plain text.
        informString = informString.replaceAll("推送格式", "");
        SendMeassageManager.getInstance().sendMeassage(context, informString, true);
    }

    @Override
    public void onCommandResult(Context context, final MiPushCommandMessage message) {
        Log.v(LOG_TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument is read as the token and the second as the account. Either
        // one stays null when the list is null or too short.
        String token = null;
        if (arguments != null && arguments.size() > 0) {
            token = arguments.get(0);
        }
        String account = null;
        if (arguments != null && arguments.size() > 1) {
            account = arguments.get(1);
        }
        if ("register".equals(command)) {
            Log.i(LOG_TAG, "XM_TOKEN:" + token);

            PushBaseClient channel = PushManager.getInstance().getPushClient();
            // 当前通道为小米时保存并上报 token
            if (null != channel && PushManager.getInstance().mLastPushType == 3){
                channel.setToken(token);
                channel.getRegisterPushListener().onGetPushId(3, token);
            }
        } else if ("set-alias".equals(command)) {
        } else if ("unset-alias".equals(command)) {
        } else if ("set-account".equals(command)) {
        } else if ("unset-account".equals(command)) {
        } else if ("subscribe-topic".equals(command)) {
        } else if ("unsubscibe-topic".equals(command)) {
        } else if ("accept-time".equals(command)) {
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {

        // Adds nothing to the superclass; the token is handled in onCommandResult instead.
        super.onReceiveRegisterResult(context, message);
    }


}
