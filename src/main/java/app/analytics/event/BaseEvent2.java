/*
 * Base for analytics events. Each instance records its wall-clock and boot-relative times when
 * constructed, and subclasses supply an event id, a group id and a map of string parameters.
 * toJson() wraps these with device and app fields into one JSON record. The session id is static,
 * so every event serialized in the same process carries the same value.
 */
package app.analytics.event;

import analytics.tracker.AnalyticsUtils;
import com.sohu.mptv.ad.sdk.module.util.NetUtil;
import app.ad.util.DeviceInfo;
import com.sohu.mptv.ad.sdk.module.util.DeviceUtils;

import android.os.SystemClock;

import com.sohu.mptv.ad.sdk.module.api.SohuAdConfig;
import com.sohu.mptv.ad.sdk.module.util.Utils;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public abstract class BaseEvent2 {


    public static final String TAG = "b";

    /**
     * Created once when the class loads and shared by all events until the process restarts.
     */
    public static final UUID sessionId = UUID.randomUUID();

    public long timestamp;
    public long elapsedTime;
    public Map<String, String> params;


    public BaseEvent2() {
        // Both times are taken at construction, not at serialization, so an event written later
        // still carries the time it was created.
        timestamp = System.currentTimeMillis();
        elapsedTime = SystemClock.elapsedRealtime();
    }

    public String toJson() {
        // fillJson() swallows every error, so a failure partway leaves the fields added before it
        // and returns partial JSON text instead of throwing.
        JSONObject json = new JSONObject();
        fillJson(json);
        return "" + json.toString();
    }

    @Override
    public String toString() {
        return "{"
                + "aid:" + getEventId()
                + ";gid:" + getGroupId()
                + ";time:" + timestamp
                + ";param:" + params
                + "}";
    }

    public abstract String getEventId();

    public abstract String getGroupId();


    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    private void fillJson(JSONObject json) {
        try {
            json.put("logv", "1.0"); // 协议版本号
            json.put("sdkv", "2.2.00"); // SDK版本号
            json.put("appv", DeviceInfo.getVersionName()); // APP版本号
            json.put("plat", "5");
            json.put("from", "" + SohuAdConfig.getInstance().getAdFlow()); // ADFLOW

            JSONObject device = new JSONObject();
            device.put("osv", android.os.Build.VERSION.SDK); // 系统版本
            String brand = android.os.Build.BRAND;
            device.put("brand", brand); // 设备品牌
            device.put("model", DeviceInfo.getModel()); // 设备型号
            device.put("density", String.valueOf(DeviceInfo.getDensity())); // 屏幕密度
            device.put("display_metrics", DeviceInfo.getResolution()); // 分辨率
            device.put("manufacturer", android.os.Build.MANUFACTURER); // 设备生产厂家
            device.put("androidid", DeviceInfo.getAndroidId());
            device.put("idfa", "");
            device.put("oaid", "");
            device.put("net", NetUtil.getNetworkType()); // 联网方式
            // Unlike elapsedTime, this is read at serialization time, so the two differ by however
            // long the event waited before toJson().
            device.put("uptime", String.valueOf(SystemClock.elapsedRealtime())); // 开机时间
            // Two extra store and service version fields are added only when the brand matches
            // this value, ignoring case.
            if ("huawei".equalsIgnoreCase(brand)) {
                device.put("huawei_store_version", DeviceUtils.getHuaweiMarketVersion(Utils.getApplicationContext()));
                device.put("huawei_hms_version", DeviceUtils.getHmsVersion(Utils.getApplicationContext()));
            }
            json.put("device_info", device);


            JSONObject action = new JSONObject();
            JSONObject info = new JSONObject();
            info.put("session", "" + sessionId);
            info.put("timestamp", "" + timestamp);
            info.put("elapsetime", "" + elapsedTime);
            info.put("aid", getEventId());
            info.put("gid", getGroupId());
            action.put("info", info);

            JSONObject param = new JSONObject();
            // A null or empty map still produces an empty param object, so the key is present even
            // without parameters.
            if (params != null && !params.isEmpty()) {
                Iterator<String> keys = params.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    param.put(key, params.get(key));
                }
            }
            action.put("param", param);

            json.put("action", action);

        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG, e);
        }
    }
}
