package com.sohu.quicknews.commonLib.utils.countdownutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sohu.quicknews.taskCenterModel.dialog.RedPacketTaskUtil;
import com.sohu.quicknews.taskCenterModel.dialog.TimeLimitedTaskUtil;

/**
 * Receives the alarms that AlarmScheduler sets; the alarm's tag is the intent action. A red
 * packet task's alarm falls at the start or end of one of its slots, so the task moves on to its
 * next state; the time-limited task's alarm comes 5 minutes before a slot starts or ends, so its
 * state and countdown are brought up to date.
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String LIMIT_TASK_TAG = "LimtTask";

    @Override
    public void onReceive(Context context, Intent intent) {
        String tag = intent.getAction();
        if (tag == null) {
            return;
        }
        if (tag.startsWith(RedPacketTaskUtil.ALARM_ACTION)) {
            RedPacketTaskUtil.rescheduleTaskById(intent.getIntExtra(RedPacketTaskUtil.TASK_ID_KEY, 0));
        } else if (LIMIT_TASK_TAG.equals(tag)) {
            TimeLimitedTaskUtil.updateTaskState(TimeLimitedTaskUtil.SOURCE_OTHER, false);
        }
    }
}
