/*
 * Receives callbacks from the Getui push SDK service and routes them. Pass-through payloads go to
 * SendMeassageManager. A new client id is stored on the current push client and reported only when
 * PushManager's last push type is 1. Command results are sent by action code to a tag-result
 * logger or a feedback logger. The remaining callbacks only log.
 */
package com.sohu.quicknews.pushModel.receiver;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.sohu.quicknews.pushModel.client.PushBaseClient;
import com.sohu.quicknews.pushModel.manager.PushManager;
import com.sohu.quicknews.pushModel.manager.SendMeassageManager;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GetTuiIntentService extends GTIntentService {

	private static final String TAG = "quicknews_pushService";
	private static int sReceiveCount = 0;
	public StringBuilder logBuilder =new StringBuilder();

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e(TAG, "onReceiveMessageData -> msg.getPayload = " + msg.getPayload());
        Log.e(TAG, "onReceiveMessageData -> msg.getMessageId = " + msg.getMessageId());
        Log.e(TAG, "onReceiveMessageData -> msg.getPayloadId = " + msg.getPayloadId());
        Log.e(TAG, "onReceiveMessageData -> msg.getTaskId = " + msg.getTaskId());
		// Only the payload is forwarded; the message, payload and task ids are logged and then
		// dropped.
		SendMeassageManager.getInstance().sendMeassage(context,msg.getPayload());
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // If no push client exists yet, or another channel is active, the cid is only logged. The
        // listener gets channel number 1 with the id, so it can tell which channel produced it; it
        // is called without a null check, so one must be registered whenever this branch runs.
        PushBaseClient channel = PushManager.getInstance().getPushClient();
        // 当前通道为个推时保存并上报 cid
        if (null != channel && PushManager.getInstance().mLastPushType == 1){
            channel.setToken(clientid);
			channel.getRegisterPushListener().onGetPushId(1, clientid);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
        // The action value decides which subclass the message is cast to. Any other action is only
        // logged by the line above.
        int action = cmdMessage.getAction();

        if (action == 10009) {
            handleSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10006) {
            logFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    private void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        // This default stays for codes missing from the switch, so for example code "20007" yields
        // the same unknown-exception text as 20005.
        String text = "设置标签失败, 未知异常";
        // code must be a decimal string, because it is parsed before the switch and a non-numeric
        // value throws NumberFormatException.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;

            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            case 20005:
                text = "设置标签失败, 未知异常";
                break;

            case 20006:
                text = "设置标签失败, tag 为空";
                break;

            case 20008:
            	text = "还未登陆成功";
				break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            default:
                break;
        }

        // The outcome of setting tags is only logged here and is not retried or reported.
        Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }
    
    private void logFeedbackResult(FeedbackCmdMessage feedbacktCmdMessage) {
        String appid = feedbacktCmdMessage.getAppid();
        String taskid = feedbacktCmdMessage.getTaskId();
        String actionid = feedbacktCmdMessage.getActionId();
        String result = feedbacktCmdMessage.getResult();
        long timestamp = feedbacktCmdMessage.getTimeStamp();

        // All feedback fields, including the client id, go into one debug entry on separate lines.
        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid
                + "\nresult = " + result + "\ncid = " + feedbacktCmdMessage.getClientId() + "\ntimestamp = " + timestamp);
    }
    private void buildMessage(String text,int msgContent){
        Message message = Message.obtain();
        message.what = msgContent;
        message.obj = text;
    }
}
