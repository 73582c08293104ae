/*
 * Queues upload tasks for event, PV, EV and crash logs on the shared SHPoolExecutor when the
 * device reports a network connection, and otherwise only logs an error.
 */
package com.sohu.shdataanalysis.pub;

import android.content.Context;

import com.sohu.shdataanalysis.executor.SHPoolExecutor;
import com.sohu.shdataanalysis.upload.crash.UploadCrashTask;
import com.sohu.shdataanalysis.upload.ev.UploadEVTask;
import com.sohu.shdataanalysis.upload.event.UploadEventTask;
import com.sohu.shdataanalysis.upload2.UploadPVTask;
import com.sohu.shdataanalysis.utils.DebugLog;
import com.sohu.shdataanalysis.utils.DeviceInfo;

/**
 * 数据上传调度器
 */
public class PushScheduler {

    /**
     * push任务
     */
    public static void push(Context context) {
        // The tasks are only submitted, so push returns without waiting for any upload to finish.
        if (DeviceInfo.isNetworkConnected2(context)) {
            DebugLog.logDebug("SHPushTask  push()   上传数据");
            // 上传事件日志
            SHPoolExecutor.getInstance().execute(new UploadEventTask());
            // 上传pv日志
            SHPoolExecutor.getInstance().execute(new UploadPVTask());
            // 上传ev日志
            SHPoolExecutor.getInstance().execute(new UploadEVTask());
            // 上传崩溃日志
            pushPendingLog();
        } else {
            DebugLog.logError("SHPushTask  push()   网络未连接 ");
        }
    }

    /**
     * 上传本地崩溃
     */
    public static void pushPendingLog() {
        // Queues just the crash upload; unlike push, this method does not check connectivity
        // first.
        SHPoolExecutor.getInstance().execute(new UploadCrashTask());
    }
}
