/*
 * Serves as the base type for analytics events: each subclass supplies an aid and a gid and fills
 * the string params map, and toJsonString wraps them with app, device and session fields into one
 * JSON record. Start times are captured when the event is constructed, while device fields are
 * read only when the JSON is built. Any failure while filling is logged, and the partly filled
 * object is still serialized.
 */
package analytics.event;

import ad.utils.DeviceInfo;
import com.sohu.mptv.ad.sdk.module.util.NetUtil;
import analytics.AnalyticsUtils;

import android.os.Build;
import android.os.SystemClock;

import com.sohu.mptv.ad.sdk.module.api.SohuAdConfig;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public abstract class Event {
    public final static String tag = "b";
    /**
     * Static, so one random id is shared by every event in the process and ties them together as
     * one session.
     */
    public static final UUID sessionId = UUID.randomUUID();
    public long startTime = System.currentTimeMillis();
    /**
     * Monotonic time since boot, kept alongside the wall-clock startTime because the user or the
     * network can change the wall clock.
     */
    public long elapsedStart = SystemClock.elapsedRealtime();
    public Map<String, String> params;

    public abstract String getAid();

    public abstract String getGid();

    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        fillJson(jsonObject);
        // If fillJson fails part way, the keys put before the failure are still returned.
        return jsonObject.toString() + "";
    }

    @Override
    public String toString() {
        return "{" +
                "aid:" + getAid() +
                ";gid:" + getGid() +
                ";time:" + startTime +
                ";param:" + params +
                '}';
    }

    private void fillJson(JSONObject json) {
        try {
            // logv
            json.put("logv", "1.0");
            // sdkv
            json.put("sdkv", "2.0.07");
            // appv
            json.put("appv", DeviceInfo.getAppVersion());
            // platform
            json.put("plat", "" + 5);
            // from
            json.put("from", "" + SohuAdConfig.getInstance().getAdFlow());
            // device
            JSONObject deviceObject = new JSONObject();
            deviceObject.put("osv", Build.VERSION.SDK);
            deviceObject.put("brand", Build.BRAND);
            deviceObject.put("model", DeviceInfo.getModel());
            deviceObject.put("density", "" + DeviceInfo.getDensity());
            deviceObject.put("display_metrics", DeviceInfo.getScreenResolution());
            deviceObject.put("manufacturer", Build.MANUFACTURER);
            deviceObject.put("mac", DeviceInfo.getPlatformInfo());
            deviceObject.put("imei", DeviceInfo.getImei());
            deviceObject.put("imsi", DeviceInfo.getImsi());
            deviceObject.put("androidid", DeviceInfo.getAndroidId());
            // idfa and oaid are always sent as empty strings.
            deviceObject.put("idfa", "" + "");
            deviceObject.put("oaid", "" + "");
            deviceObject.put("net", NetUtil.getNetworkType());
            // Read when the event is serialized, unlike elapsetime below, which was fixed when the
            // event was built; the difference between the two is how long the event waited.
            deviceObject.put("uptime", "" + SystemClock.elapsedRealtime());
            json.put("device_info", deviceObject);
            // action
            JSONObject actionObject = new JSONObject();
            JSONObject infoObject = new JSONObject();
            infoObject.put("session", "" + sessionId);
            infoObject.put("timestamp", "" + startTime);
            infoObject.put("elapsetime", "" + elapsedStart);
            infoObject.put("aid", getAid());
            infoObject.put("gid", getGid());
            actionObject.put("info", infoObject);

            JSONObject paramObject = new JSONObject();
            // Null or empty params still produce an empty "param" object, so the action always
            // carries that key.
            if (params != null && !params.isEmpty()) {
                for (String key : params.keySet()) {
                    paramObject.put(key, params.get(key));
                }
            }
            actionObject.put("param", paramObject);
            json.put("action", actionObject);
        } catch (Throwable e) {
            AnalyticsUtils.logError(tag, e);
        }
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
