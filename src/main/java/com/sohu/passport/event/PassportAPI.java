/*
 * Reports SDK usage events to a fixed collection endpoint as encoded JSON posts. init() must run
 * first: it prepares AppUtil, stores the app version and loads or creates a persistent device id.
 * The send methods share static state, the previous event id and its time, so each event names the
 * one before it and the seconds since it. sendCommonEvent adds the common fields and posts while
 * the class lock is held.
 */
package com.sohu.passport.event;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.sohu.passport.utils.http.BaseHttpClient;
import com.sohu.passport.utils.http.TimeoutHttpClient;
import com.sohu.passport.utils.log.LogPrint;
import com.sohu.passport.utils.sp.GlobalSpUtil;

import java.util.Map;

/**
 * 通行证收集管理接口
 */
public class PassportAPI {
    /**
     * These three are plain public fields that callers assign directly; every later event copies
     * their current values.
     */
    public static String phoneNum="";//手机绑定的手机号
    public static String appid ="";//appid
    public static String busi_type ="";//用户下的业务类型
    private static String uid_sid;//sdk内部id
    private static String appmeta_appver;//app版本号
    private static String passport_version;//sdk 版本号
    private static final String EVENT_URL = "https://passport.plumber.sohu.com";
    private static final String TAG = PassportAPI.class.getName();
    private static long lastTimeStamp = 0L;
    private static String lastEvent;//前一个事件id
    private static boolean isFirstStart = true;
    private static BaseHttpClient httpClient = new TimeoutHttpClient();

    public static synchronized void init(Context mContext, String AppId, String busiType, String PassportVersion, String turboCode, String sessionID) {
        AppUtil.init(mContext);
        String appver= AppUtil.getVersionName();
        // Drops any suffix from the first hyphen, so "5.2.1-beta" is stored as "5.2.1"; a name
        // with no hyphen is kept whole.
        int index=appver.indexOf('-');
        if(index>=0)
            appver=appver.substring(0,index);
        appmeta_appver = appver;
        passport_version = PassportVersion;
        uid_sid=GlobalSpUtil.getInstance(mContext).getUidSid();
        // The id is generated and uppercased only when none is stored yet, then saved so later
        // inits reuse it.
        if (TextUtils.isEmpty(uid_sid)) {
            uid_sid = DeviceUtils.calculateDeviceId().toUpperCase();
            GlobalSpUtil.getInstance(mContext).putUidSid(uid_sid);
        }
    }

    /**
     * app 启动时调用，
     */
    public static synchronized void sendAppStartEvent(String uid_uid, String network_mnc, String sohupass, String UA) {
        String sessionType;
        // isFirstStart is static, so only the first start in this process is reported as "fp";
        // later starts send "ep".
        if (isFirstStart) {
            sessionType = "fp";
            isFirstStart = false;
        } else {
            sessionType = "ep";
        }
        PassportItemModel e = new PassportItemModel();
        e.session_sessiontype = sessionType;
        lastEvent = sessionType;
        lastTimeStamp = System.currentTimeMillis();
        sendCommonEvent(e, uid_uid, network_mnc, sohupass, UA);
    }


    /**
     * 发送passport事件
     */
    public static synchronized void sendPassportEvent(String uid_uid, String network_mnc, String eventID, String sohupass, String UA){
        PassportItemModel e = new PassportItemModel();
        e.session_sessiontype = "event";
        e.event_original = lastEvent;
        lastEvent = eventID;
        long curTimeStamp = System.currentTimeMillis();
        if (lastTimeStamp > 0) {
            long delta = curTimeStamp - lastTimeStamp;
            // Duration is whole seconds by integer division, e.g. 2500 ms gives 2; it stays unset
            // when no earlier time exists or the clock did not move forward.
            if (delta > 0) {
                e.event_duration = delta / 1000;
            }
        }
        lastTimeStamp = curTimeStamp;
        e.event = eventID;
        sendCommonEvent(e,uid_uid,network_mnc,sohupass,UA);
    }

    private static boolean sendCommonEvent(PassportItemModel e,String uid_uid, String network_mnc, String sohupass, String UA) {
        e.time_stamp = System.currentTimeMillis();
        e.appid = appid;
        e.uid_sid = uid_sid;
        e.uid_uid = uid_uid;
        e.device_os = "android";
        e.device_phone_number = phoneNum;
        e.network_signal = DeviceUtils.getNetworkType();
        e.network_mnc = network_mnc;
        e.appmeta_appname = "pt-sdk";
        e.appmeta_appver = appmeta_appver;
        e.busi_type = busi_type;
        e.sdk_version = passport_version;
        e.sohupass = sohupass;
        e.ua = UA;
        Map<String, String> headers = new ArrayMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        headers.put("Encrypt-Type", "AES,AES/ECB/PKCS7Padding");
        // A Connection: Close header is added only when a system HTTP proxy is configured and the
        // device runs API level 18 or lower.
        if (System.getProperty("http.proxyHost") != null && System.getProperty("http.proxyPort") != null && Build.VERSION.SDK_INT <= 18) {
            headers.put("Connection", "Close");
        }
        try {
            // The post blocks, and since both callers are synchronized on the class, other sends
            // wait until it returns.
            final String resultJson = httpClient.sendPostRequestSync(EVENT_URL, headers,
                    PassportItemModel.encoder.apply(e.toJson()));
            Log.d(TAG, resultJson);
            if (!TextUtils.isEmpty(resultJson)) {
                // True only for a parsed response whose code equals ErrorCode.OK; an empty reply,
                // a null parse result or any exception gives false, which both callers ignore.
                final CommonResp commonResp = CommonResp.ParseJSON(resultJson, false);
                if (commonResp != null) {
                    if (commonResp.getCode() == ErrorCode.OK.getNumber()) {
                        return true;
                    }
                }
            }
        } catch (Exception exc) {
            LogPrint.Error_Print(TAG, "sendCommonEvent Exception : " + exc);
        }
        return false;
    }
}
