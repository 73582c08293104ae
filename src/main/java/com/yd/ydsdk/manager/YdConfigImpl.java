/*
 * Sets up the SDK. init stores the channel id, debug flag and application context in shared
 * helpers, then init3Sdk posts the channel and device details to a remote configure endpoint. The
 * response decides three things: whether stored crash logs are uploaded or removed, whether the
 * video SDK is set up with a key and token from the response, and whether DAU reporting runs.
 * CommonUtil.channelId must be set before init3Sdk runs, because both the crash handler setup and
 * the request body read it.
 */
package com.yd.ydsdk.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.yd.common.helper.CommReportHelper;
import com.yd.common.rest.AdHttpUtils;
import com.yd.base.util.HDSPUtil;
import com.yd.common.util.CommonUtil;
import com.yd.config.crash.CrashHandler;
import com.yd.config.http.HttpCallbackStringListener;
import com.yd.config.utils.DeviceUtil;
import com.yd.config.utils.LogcatUtil;
import com.yilan.sdk.ui.YLUIInit;
import com.yilan.sdk.ui.configs.CommentConfig;
import com.yilan.sdk.ui.configs.YLUIConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YdConfigImpl implements YdConfig {

    private static final String TAG = "YdSDK-Config";

    private static YdConfigImpl instance;

    /**
     * Created on the first call and returned on every later call.
     */
    public static YdConfigImpl getInstance() {

        if (instance == null) {
            synchronized (YdConfigImpl.class) {
                instance = new YdConfigImpl();
            }
        }
        return instance;
    }

    @Override
    public void init(Application application, String channelId) {
        // Convenience form that turns debug logging off.
        init(application, channelId, false);
    }

    /**
     * Keeps the channel for every ad request, then fetches the third-party configuration.
     */
    @Override
    public void init(Application application, String channelId, boolean isDebug) {
        // Must come before init3Sdk, which reads the channel id for the crash handler and the
        // request.
        CommonUtil.channelId = channelId;
        LogcatUtil.setDebug(isDebug);
        DeviceUtil.setContext(application);
        HDSPUtil.getInstance().init(application);
        init3Sdk(application);
    }


    public void init3Sdk(final Context applicationContext) {
        // The crash handler is set up before the request, so both callbacks can upload or remove
        // its logs.
        CrashHandler.getInstance().init(applicationContext, CommonUtil.channelId, "5.0.13");

        Map<String, Object> params = new HashMap<>();
        params.put("channel", CommonUtil.channelId);
        params.put("device_info", buildDeviceInfo());
        AdHttpUtils.getInstance().doPost("https://sdk-config.example/task/thirdConfigure", params, new HttpCallbackStringListener() {
            @Override
            public void onSuccess(String response) {
                // 响应中含有第三方 SDK 的 key 和 token，不输出内容
                LogcatUtil.d(TAG, "init3Sdk-onSuccess");
                // An empty response, a code other than 200, missing data or unparsable JSON all
                // return without uploading or removing crash logs.
                if (TextUtils.isEmpty(response)) return;

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") != 200) return;
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data == null) return;

                    // Only 1 uploads; any other value, including a missing key that reads as 0,
                    // removes the logs.
                    if (data.optInt("crash_switch") == 1) {
                        CrashHandler.getInstance().uploadCrashLog();
                    } else {
                        CrashHandler.getInstance().removeCrashLog();
                    }

                    // isNull is true both when the key is missing and when it holds JSON null. A
                    // missing key or token inside the object is passed on as an empty string.
                    if (!data.isNull("yilanhaotu")) {
                        JSONObject ylht = data.optJSONObject("yilanhaotu");
                        String key = ylht.optString("key");
                        String token = ylht.optString("token");
                        initYilanSdk(applicationContext, key, token);
                    }

                    // 是否策略上报
                    if (data.optInt("upload_switch", 0) == 1) {
                        CommReportHelper.getInstance().checkoutDau(applicationContext);
                    }
                } catch (JSONException ignore) {
                }
            }

            @Override
            public void onError(Exception e) {
                LogcatUtil.e(TAG, "init3Sdk-onError: " + e.getMessage());
                // On a failed request the stored crash logs are discarded.
                CrashHandler.getInstance().removeCrashLog();
            }
        });
    }

    /**
     * 易览好图初始化
     */
    private void initYilanSdk(Context applicationContext,
                              String appId, String rid) {
        LogcatUtil.d(TAG, "init3Sdk-ylht: start");
        try {
            // appId is used as the access key and rid as the access token. If the SDK class is
            // absent, ClassNotFoundException is caught and logged. The cast requires an
            // Application, which init supplies. The UI config shows likes, hides sharing and
            // comments, disables following, and enables channel follow, avatar clicks and
            // autoplay.
            Class.forName("com.yilan.sdk.ui.YLUIInit");
            YLUIInit.getInstance().setApplication((Application) applicationContext)
                    .setAccessKey(appId)
                    .setAccessToken(rid)
                    .logEnable(true)
                    .build();

            YLUIConfig.getInstance().littleLikeShow(true).littleShareShow(false)
                    .littleComment(CommentConfig.CommentType.DISMISS_COMMENT).videoComment(CommentConfig.CommentType.DISMISS_COMMENT)
                    .videoLikeShow(true).videoShareShow(false)
                    .followAvailable(false).followChannelAvailable(true)
                    .feedAvatarClickable(true).feedPlayAuto(true);
            LogcatUtil.d(TAG, "init3Sdk-ylht: init");

        } catch (Exception e) {

            LogcatUtil.e(TAG, "init3Sdk-ylht: error, " + e.getMessage());
        }
    }


    /**
     * deviceType and osType are fixed at 1. The network type string is mapped to connectionType:
     * for example, "4" gives 3 and "1" gives 100, and any other value gives 0. Any exception,
     * including a null network type in the switch, is swallowed and leaves the fields put so far,
     * so the request still goes out with partial info.
     */
    private JSONObject buildDeviceInfo() {
        JSONObject info = new JSONObject();
        try {
            info.putOpt("deviceType", 1);
            info.putOpt("osType", 1);
            info.putOpt("osVersion", DeviceUtil.getDeviceSystemVersion());
            info.putOpt("vendor", DeviceUtil.getDeviceMANUFACTURER());
            info.putOpt("model", DeviceUtil.getModel());
            info.putOpt("imei", DeviceUtil.getImei());
            info.putOpt("androidId", DeviceUtil.getAndroidID());
            String networkType = DeviceUtil.getNetworkType();
            switch (networkType) {
                case "5":
                    info.putOpt("connectionType", 4);
                    break;
                case "4":
                    info.putOpt("connectionType", 3);
                    break;
                case "3":
                    info.putOpt("connectionType", 2);
                    break;
                case "2":
                    info.putOpt("connectionType", 1);
                    break;
                case "1":
                    info.putOpt("connectionType", 100);
                    break;
                default:
                    info.putOpt("connectionType", 0);
            }
            info.putOpt("ipv4", DeviceUtil.getIpAddress());
            info.putOpt("operateType", DeviceUtil.getOperators());
            // App identity is nested under "app" rather than mixed into the device fields.
            JSONObject app = new JSONObject();
            app.putOpt("applicationId", DeviceUtil.getMyPackageName());
            app.putOpt("versionName", DeviceUtil.getVersionName());
            app.putOpt("label", DeviceUtil.getAppName());
            info.putOpt("app", app);
        } catch (Exception ignore) {}
        return info;
    }

}
