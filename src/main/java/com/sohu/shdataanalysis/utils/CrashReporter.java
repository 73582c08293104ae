/*
 * Builds a single action event for an error or crash message and hands it off for sending. Both
 * public entry points pass an empty code to sendReport. It fills the event's common fields through
 * EventReporter.fillRecord and sets the code and message. It then serializes the event to JSON and
 * submits a DataSendTask to the shared SHPoolExecutor instance.
 */
package com.sohu.shdataanalysis.utils;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.event.ActionEventBean;
import com.sohu.shdataanalysis.config.AnalysisConfig;
import com.sohu.shdataanalysis.dispatch.DataSendTask;
import com.sohu.shdataanalysis.executor.SHPoolExecutor;
import com.sohu.shdataanalysis.pub.EventReporter;
import com.sohu.shdataanalysis.pub.SpmHelper;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错误及crash信息上报
 */
public class CrashReporter {

    /**
     * 上报项目中捕获的错误
     *
     * @param ext 错误信息
     */
    public static void reportError(String ext) {
        sendReport("", ext);
    }

    public static void reportCrash(String ext) {
        sendReport("", ext);
    }

    private static void sendReport(String code, String ext) {

        // 标志为true时不上报
        if (AnalysisConfig.enabled)
            return;

        // The same timestamp serves as both start and end time, so the event is recorded as
        // instantaneous.
        String time = System.currentTimeMillis() + "";

        ActionEventBean actionEventBean = new ActionEventBean();
        BuryPointBean buryPointBean = new BuryPointBean();
        buryPointBean.deviceInfo = SpmHelper.getDefaultSpm();
        actionEventBean = (ActionEventBean) EventReporter.fillRecord(actionEventBean, time, time, null, null,
                buryPointBean);
        // fillRecord can return null, in which case nothing is reported.
        if (actionEventBean == null)
            return;
        actionEventBean.setAcode(code);
        actionEventBean.setAext(ext);

        // Any exception from serializing or submitting is caught and printed, so a failing report
        // does not propagate to the caller.
        try {
            JSONObject jsonObject = actionEventBean.toJson();
            String jsonStr = jsonObject.toString();
            DebugLog.logDebug("Crash    jsonStr   " + jsonStr);

            // 提交发送任务
            if (!TextUtils.isEmpty(jsonStr)) {
                long ct = System.currentTimeMillis();
                DataSendTask dataTask = new DataSendTask(1, 4, jsonStr, null, ct);
                SHPoolExecutor.getInstance().execute(dataTask);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            DebugLog.logError("------JSON\u89e3\u6790\u9519\u8bef-------" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
