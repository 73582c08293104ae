package com.sohu.scadsdk.security;

import android.content.Context;

import com.sohu.scadsdk.general.SohuAdSDK;
import com.sohu.scadsdk.general.model.SDKRequestParams;
import com.sohu.scadsdk.networkservice.SohuADNetWorkService;
import com.sohu.scadsdk.utils.LogUtil;
import com.sohu.scadsdk.utils.TaskUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Anti-fraud parameters: the device's common params, the host's channel and location, and one
 * reading of the motion and light sensors.
 */
public class SecurityUtils {

    private static final String SECURITY_URL = "https://m.ads.example/security";
    /**
     * 传感器最长等待毫秒数
     */
    private static final int SENSOR_WAIT = 500;

    private static volatile String sSensorInfo = "";

    /**
     * Takes the sensor reading on an IO thread, since SensorMgr does not wait on the main thread.
     */
    public static void g1() {
        TaskUtils.executeIoTask(new Runnable() {
            @Override
            public void run() {
                try {
                    Context context = SohuAdSDK.getContext();
                    if (context != null && SensorMgr.canAcqSensorInfo()) {
                        sSensorInfo = new SensorMgr(context).getSensorJson(SENSOR_WAIT).toString();
                    }
                } catch (Exception e) {
                    LogUtil.exception(e);
                }
            }
        });
    }

    public static Map<String, String> getVerifyParams() {
        Map<String, String> params = new HashMap<>(SDKRequestParams.getCommonParams());
        params.put("appchn", SecurityCenter.getChannelId());
        params.put("longitude", SecurityCenter.getLongitude());
        params.put("latitude", SecurityCenter.getLatitude());
        params.put("sensor", sSensorInfo);
        return params;
    }

    /**
     * Posts the verify params with the user id; the answer is not read.
     */
    public static void postSecurityParams(Context context, String userId) {
        if (context == null) {
            return;
        }
        try {
            Map<String, String> params = getVerifyParams();
            params.put("did", userId);
            SohuADNetWorkService.getInstance().asyncPost(SECURITY_URL, params, null);
        } catch (Exception e) {
            LogUtil.exception(e);
        }
    }
}
