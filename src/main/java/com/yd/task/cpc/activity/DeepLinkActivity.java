package com.yd.task.cpc.activity;

import android.content.Context;
import android.content.Intent;

import com.yd.activity.activity.ApplicationActivity;

/**
 * 唤醒类任务：打开应用任务页
 */
public class DeepLinkActivity extends ApplicationActivity {

    public static void launch(Context context, String taskId, int taskType, Class<?> targetActivity) {
        Intent intent = new Intent(context, targetActivity);
        intent.putExtra("M$DU2eJu9[XV", taskId);
        intent.putExtra("u3QY$4LLf$qH", taskType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
