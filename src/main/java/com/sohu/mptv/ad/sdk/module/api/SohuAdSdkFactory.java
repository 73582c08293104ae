/*
 * Holds one process-wide factory that builds splash, native and reward-video ad loaders only after
 * a one-time init has stored a Context and started LocationHelper. Each create method checks
 * isInit and mContext and throws NotInitException until init has run with a non-null context. The
 * static native-request helper does not depend on init: it builds request JSON from
 * AdRequestHelper and the slot's coordinates, and records a fresh id in the shared static reqid.
 */
package com.sohu.mptv.ad.sdk.module.api;

import app.ad.request.AdRequestHelper;
import ad.utils.SdkLog;
import ad.utils.LocationHelper;

import android.content.Context;

import com.google.gson.JsonObject;
import com.sohu.mptv.ad.sdk.module.api.exception.NotInitException;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuNativeAdLoader;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuRewardVideoAdLoader;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuSplashAdLoader;
import com.sohu.mptv.ad.sdk.module.api.loader.SohuNativeAdLoader;
import com.sohu.mptv.ad.sdk.module.api.loader.SohuRewardVideoAdLoader;
import com.sohu.mptv.ad.sdk.module.api.loader.SohuSplashAdLoader;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuNativeAdSlot;

import java.util.UUID;

/**
 * 搜狐广告SDK工厂类
 */
public class SohuAdSdkFactory {
    public static final String TAG = "SohuAdSdkFactory";
    public volatile static SohuAdSdkFactory instacne = null;

    /**
     * Double-checked locking: the unsynchronized first check skips the lock once the instance
     * exists, and volatile makes other threads see a fully constructed object.
     */
    public static SohuAdSdkFactory getInstance() {
        if (null == instacne) {
            synchronized (SohuAdSdkFactory.class) {
                if (null == instacne) {
                    instacne = new SohuAdSdkFactory();
                }
            }
        }
        return instacne;
    }

    public volatile Context mContext = null;
    /**
     * Set once by init and never reset, so later init calls are ignored.
     */
    public volatile boolean isInit = false;
    public volatile boolean preloaded = false;
    public static volatile String reqid;

    /**
     * 初始化
     */
    public void init(Context context) {
        SdkLog.logDebug2(TAG, "init");
        // A repeated call returns early even with a different context, so the first non-null
        // context stays in use.
        if (context == null || isInit) {
            SdkLog.logDebug2(TAG, "context == null || isInit");
            return;
        }
        mContext = context;
        isInit = true;

        LocationHelper.init(context);
    }

    /**
     * 创建启动页广告加载器
     * 
     * @throws NotInitException
     */
    public synchronized ISohuSplashAdLoader createSohuSplashAdLoader() throws NotInitException {
        SdkLog.logDebug2(TAG, "createSohuSplashAdLoader");

        // Both flags are checked because mContext and isInit are written separately in init.
        if (!isInit || mContext == null) {
            SdkLog.logDebug2(TAG, "createSohuSplashAdLoader, !isInit || mContext == null");
            throw new NotInitException();
        }
        return new SohuSplashAdLoader();
    }

    /**
     * 创建原生广告加载器
     * 
     * @throws NotInitException
     */
    public synchronized ISohuNativeAdLoader createSohuNativeAdLoader() throws NotInitException {
        SdkLog.logDebug2(TAG, "createSohuNativeAdLoader");
        if (!isInit || mContext == null) {
            SdkLog.logDebug2(TAG, "createSohuNativeAdLoader, !isInit || mContext == null");
            throw new NotInitException();
        }
        return new SohuNativeAdLoader(mContext);
    }

    /**
     * 获取原生广告的请求参数
     * 
     * @param mAdSlot 广告位，可为空
     */
    public static String getSohuNativeAdRequestParams(SohuNativeAdSlot mAdSlot) {
        // Each call makes a new random id and overwrites the static reqid, so reqid holds only the
        // id from the most recent call.
        reqid = "" + UUID.randomUUID();
        String pid="";
        final JsonObject jsonObj = AdRequestHelper.buildRequestJson(reqid, pid);

        JsonObject jsonData = new JsonObject();

        // A null slot gives empty coordinates, while a slot whose getter returns null becomes the
        // text "null" through the "" + concatenation below.
        String longtitude = mAdSlot == null ? "" : mAdSlot.getLongitude();
        String latitude = mAdSlot == null ? "" : mAdSlot.getLatitude();

        jsonData.addProperty("longitude", "" + longtitude);
        jsonData.addProperty("latitude", "" + latitude);
        // The location object goes under the same pid key that was passed to buildRequestJson and
        // addImpression.
        jsonObj.add(pid, jsonData);

        AdRequestHelper.addImpression(mAdSlot, pid, jsonObj);
        // The enabled check avoids serializing the JSON just for a log line.
        if (SdkLog.enabled) SdkLog.logDebug2(TAG, "getAdRequestParams*************: " + jsonObj.toString());
        return jsonObj.toString();
    }

    /**
     * 创建激励视频广告加载器
     *
     * @throws NotInitException
     */
    public synchronized ISohuRewardVideoAdLoader createSohuRewardVideoAdLoader() throws NotInitException {
        SdkLog.logDebug2(TAG, "createSohuRewardVideoAdLoader");
        if (!isInit || mContext == null) {
            SdkLog.logDebug2(TAG, "createSohuRewardVideoAdLoader, !isInit || mContext == null");
            throw new NotInitException();
        }
        return new SohuRewardVideoAdLoader(mContext);
    }

}
