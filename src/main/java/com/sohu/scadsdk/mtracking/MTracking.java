/*
 * Sends one tracking report: TrackingParams builds the full report URL from the MReportParams, and
 * the SDK tracker receives it with errorcode and delaytrack both set to 0. If a first attempt
 * fails, the callback returns a map with delaytrack 1 and errorcode 0 for a network error or 1 for
 * any other error. If a retry fails, it returns null.
 */
package com.sohu.scadsdk.mtracking;

import com.sohu.scadsdk.mtracking.bean.MReportParams;
import com.sohu.scadsdk.tracking.TrackingCallBack;
import com.sohu.scadsdk.tracking.TrackingError;
import com.sohu.scadsdk.tracking.TrackingManager;

import java.util.HashMap;
import java.util.Map;

/***
 *  manged track 一次性增加了sdk参数到上传
 */
public class MTracking {

    public static void tracking(final MReportParams params) {
        Map<String,String> customParams = new HashMap<>();
        customParams.put("errorcode","0");
        customParams.put("delaytrack","0");
        TrackingManager.getSDKTracking().tracking(TrackingParams.getParams(params), customParams, false, new TrackingCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public Map<String, String> onFailed(String reportUrl, boolean isRetry, TrackingError msg) {
                //如果是重试的话，则还失败的话直接返回
                if (!isRetry) {
                    HashMap<String,String> map = new HashMap<>();
                    if (msg == TrackingError.ERROR_NETWORK){
                        map.put("errorcode","0");
                    }else{
                        map.put("errorcode","1");
                    }
                    map.put("delaytrack","1");
                    return map;
                }
                return null;
            }
        });
    }
}
