package com.yd.base.callback.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yd.common.util.CommConstant;

/**
 * 模块之间靠广播拉起页面：各模块的 Navigator 继承本类并在清单中注册对应的 action，
 * 只覆写自己负责的 launch 方法；send 方法发出本应用内的广播。
 */
public class TaskIntentBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) return;
        switch (action) {
            case CommConstant.TASK.BROADCAST_TASK_MAIN:
                launchTask(context, intent);
                break;
            case CommConstant.TASK.BROADCAST_TASK_LUCKY_NEW_YEAR_MAIN:
                launchLuckyNewYearTask(context, intent);
                break;
            case CommConstant.TASK.BROADCAST_TASK_LUCKY_MAIN:
                launchLuckyTask(context, intent);
                break;
            case CommConstant.TASK.BROADCAST_TASK_DEAL:
                launchTaskDeal(context, intent);
                break;
            case CommConstant.TASK.BROADCAST_TASK_ALIPAY:
                launchTaskAliPay(context, intent);
                break;
            case CommConstant.TASK.BROADCAST_TASK_BACK_FLOW:
                launchTaskBackFlow(context, intent);
                break;
            default:
                break;
        }
    }

    protected void launchTask(Context context, Intent intent) {
    }

    protected void launchLuckyNewYearTask(Context context, Intent intent) {
    }

    protected void launchLuckyTask(Context context, Intent intent) {
    }

    protected void launchTaskDeal(Context context, Intent intent) {
    }

    protected void launchTaskAliPay(Context context, Intent intent) {
    }

    protected void launchTaskBackFlow(Context context, Intent intent) {
    }

    public void sendLaunchLuckyNewYearTaskByAction(Context context, String marker, String masterColor, String nickname, String channel, String vuid) {
        send(context, launchIntent(CommConstant.TASK.BROADCAST_TASK_LUCKY_NEW_YEAR_MAIN, marker, masterColor, channel, vuid)
                .putExtra(CommConstant.TASK.BUNDLE_TASK_NICKNAME, nickname));
    }

    public void sendLaunchLuckTaskByAction(Context context, String marker, String masterColor, String nickname, String channel, String vuid) {
        send(context, launchIntent(CommConstant.TASK.BROADCAST_TASK_LUCK_MAIN, marker, masterColor, channel, vuid)
                .putExtra(CommConstant.TASK.BUNDLE_TASK_NICKNAME, nickname));
    }

    public void sendLaunchSignInTaskByAction(Context context, String marker, String masterColor, String channel, String vuid) {
        send(context, launchIntent(CommConstant.TASK.BROADCAST_TASK_SIGN_IN_MAIN, marker, masterColor, channel, vuid));
    }

    /**
     * Opens the withdrawal page: the task type, the balance and its value in yuan, the exchange
     * rate, and optionally the page colour.
     */
    public void sendLaunchTaskDealByAction(Context context, int taskType, String balance, String money, int rate, int... color) {
        Intent intent = new Intent(CommConstant.TASK.BROADCAST_TASK_DEAL);
        intent.putExtra("u3QY$4LLf$qH", taskType);
        intent.putExtra("EhCp[ja]cCF78t", balance);
        intent.putExtra("ARRmK6%B^Ae4Ho", money);
        intent.putExtra("XiuZ$Ryp4e.4", String.valueOf(rate));
        intent.putExtra(">oX4gYLosV,3", color.length > 0 ? color[0] : -1);
        send(context, intent);
    }

    private Intent launchIntent(String action, String marker, String masterColor, String channel, String vuid) {
        Intent intent = new Intent(action);
        intent.putExtra(CommConstant.TASK.BUNDLE_TASK_MARKER, marker);
        intent.putExtra(CommConstant.TASK.BUNDLE_TASK_MASTER_COLOR, masterColor);
        intent.putExtra(CommConstant.TASK.BUNDLE_TASK_CHANNEL, channel);
        intent.putExtra(CommConstant.TASK.BUNDLE_TASK_VUID, vuid);
        return intent;
    }

    /**
     * Delivered only inside this app.
     */
    private void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
