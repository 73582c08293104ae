package com.yd.task.cpa;

import android.content.Context;

import com.yd.base.util.log.LogUtil;

/**
 * 下载类任务的入口。The download wall is an outside SDK that this app does not ship, so a launch
 * only logs.
 */
public class CpaLaunchManager {
    private final String taskId;
    private final int taskType;

    private CpaLaunchManager(String taskId, int taskType) {
        this.taskId = taskId;
        this.taskType = taskType;
    }

    public void launch(Context context, String channel, String virtualUserId) {
        LogUtil.printE("download task " + taskId + " (" + taskType + ") is not available");
    }

    public static class Builder {
        private String taskId;
        private int taskType;

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setTaskType(int taskType) {
            this.taskType = taskType;
            return this;
        }

        public CpaLaunchManager build() {
            return new CpaLaunchManager(taskId, taskType);
        }
    }
}
