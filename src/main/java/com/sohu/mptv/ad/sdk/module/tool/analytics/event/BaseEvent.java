/*
 * Base for every analytics event: each subclass fills its own parameters in the constructor
 * through initValue and supplies a fixed aid and gid, and build turns the event into one JSON
 * string. That JSON holds top-level log fields and a device_info object read from the device when
 * build runs. It also holds an action object whose info carries the session, the creation times
 * and the aid/gid pair, and whose param carries the subclass map. The creation times are fixed
 * when the object is made, so an event built later still reports when it happened.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.event;

import android.os.Build;
import android.os.SystemClock;

import com.sohu.mptv.ad.sdk.module.api.SohuAdConfig;
import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.util.DeviceUtil;
import com.sohu.mptv.ad.sdk.module.util.NetUtil;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 埋点类的基类
 */
public abstract class BaseEvent {
    public static final String TAG = "BaseEvent";

    /**
     * Created once when the class loads, so every event in the same process reports the same
     * session value.
     */
    public static final UUID SESSION_ID = UUID.randomUUID(); // 每次启动app一个session

    /**
     * Field initializers run before any subclass constructor body, so both times mark object
     * creation, not build time.
     */
    public long mTimeStamp = System.currentTimeMillis(); // 事件发生时间，单位毫秒
    public long mElapseTime = SystemClock.elapsedRealtime(); // 事件发生时距开机的时间，单位毫秒
    public Map<String, String> mParams; // 参数，自定义key，value

    /**
     * Fills out in place. Any Throwable is logged and swallowed, so build returns whatever keys
     * were added before the failure rather than throwing.
     */
    private void buildJson(JSONObject out) {
        try {
            // log
            out.put("logv", "1.0");
            out.put("sdkv", "2.0.20");
            out.put("appv", DeviceUtil.getAppVersionName());
            out.put("plat", "5");
            out.put("from", "" + SohuAdConfig.getInstance().getAdFlow());

            // device_info
            JSONObject json_device_info = new JSONObject();
            json_device_info.put("osv", Build.VERSION.SDK); // 系统版本号
            json_device_info.put("brand", Build.BRAND); // 系统固件品牌，如：xiaomi
            json_device_info.put("model", DeviceUtil.getDeviceModel()); // 设备型号
            json_device_info.put("density", String.valueOf(DeviceUtil.getDeviceDensity())); // 屏幕密度
            json_device_info.put("display_metrics", DeviceUtil.getDeviceScreenSize()); // 屏幕分辨率
            json_device_info.put("manufacturer", Build.MANUFACTURER); // 生产商
            json_device_info.put("mac", DeviceUtil.getMacAddress()); // 设备MAC地址
            json_device_info.put("imei", DeviceUtil.getIMEI()); // 获取手机唯一标识
            json_device_info.put("imsi", DeviceUtil.getImsi()); // 国际用户识别码
            json_device_info.put("androidid", DeviceUtil.getAndroidId()); // Android ID
            json_device_info.put("idfa", ""); // 苹果Identifier for Advertising
            json_device_info.put("oaid", ""); // 匿名设备标识符

            json_device_info.put("net", NetUtil.getNetworkType()); // 当前网络类型
            // Read at build time, unlike elapsetime below, which was taken at construction; the
            // gap between the two is the time from creating the event to serializing it.
            json_device_info.put("uptime", SystemClock.elapsedRealtime() + "");// 设备开机时间，单位毫秒

            out.put("device_info", json_device_info);

            // action
            JSONObject json_action = new JSONObject();
            JSONObject json_action_info = new JSONObject();

            json_action_info.put("session", "" + SESSION_ID); // 每次启动app一个session
            json_action_info.put("timestamp", "" + mTimeStamp); // 事件发生时间，单位毫秒
            json_action_info.put("elapsetime", "" + mElapseTime); // 事件发生时距开机的时间，单位毫秒

            // Both are abstract lookups, so each subclass decides the pair written here.
            json_action_info.put("aid", getAid());
            json_action_info.put("gid", getGid());

            json_action.put("info", json_action_info);

            JSONObject json_params = new JSONObject();
            // A null or empty map still yields an empty param object, e.g. when a subclass
            // constructor failed before calling initValue.
            if (mParams != null && !mParams.isEmpty()) {
                for (String key : mParams.keySet()) {
                    json_params.put(key, mParams.get(key));
                }
            }
            json_action.put("param", json_params);

            out.put("action", json_action);
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    /**
     * Builds a fresh JSONObject on each call, so device fields and uptime reflect the moment of
     * the call.
     */
    public String build() {
        JSONObject out = new JSONObject();
        buildJson(out);
        return "" + out.toString();
    }

    /**
     * Keeps the caller's map as is. Subclasses call this at the end of their constructor, once the
     * map is filled.
     */
    public void initValue(Map<String, String> params) {
        mParams = params;
    }

    public abstract String getAid();

    public abstract String getGid();

    /**
     * Short form used by the interceptors' log lines. It shows the map through its own toString,
     * or null if initValue never ran.
     */
    @Override
    public String toString() {
        return "{" +
                "aid:" + getAid() +
                ";gid:" + getGid() +
                ";time:" + mTimeStamp +
                ";param:" + mParams +
                "}";
    }
}
