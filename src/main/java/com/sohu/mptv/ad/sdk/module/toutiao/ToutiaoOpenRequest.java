/*
 * Loads one splash ad through the Toutiao SDK and reports the outcome to the ad dispatcher.
 * requestAd records a request event, keeps the request arguments, checks the SDK entry point and
 * code id, then hands an ad slot and listener to loadSplashAd. Each listener callback records a
 * success or failure result and posts message 3 or 4 with the stored arguments. On success the
 * loaded ad is kept so that getSplashAd can return it afterwards.
 */
package com.sohu.mptv.ad.sdk.module.toutiao;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.RequestArgs;
import com.sohu.mptv.ad.sdk.module.event.unionopen.UnionOpenEvent;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import app.ad.util.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 穿山甲开屏广告请求
 */
public class ToutiaoOpenRequest {
    public static final String TAG = "ToutiaoOpenRequest";
    public volatile String reqid;
    /**
     * splashAd is written inside the SDK listener and read through getSplashAd, so volatile makes
     * that write visible to any thread that reads it later.
     */
    public volatile TTSplashAd splashAd;
    public RequestArgs requestArgs;
    public Map<String, String> adParams;


    public ToutiaoOpenRequest(String reqid) {
        this.reqid = reqid;
    }

    private void notifyFailure() {
        AdRequestDispatcher.getInstance().sendMessage1(4, requestArgs, DspName.TOUTIAO);
    }

    private void notifySuccess() {
        AdRequestDispatcher.getInstance().sendMessage1(3, requestArgs, DspName.TOUTIAO);
    }

    public String getReqid() {
        return reqid;
    }

    public TTSplashAd getSplashAd() {
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "开屏广告 splashAd = " + splashAd);
        }
        return splashAd;
    }

    public void requestAd(Activity activity, String codeId, HashMap<String, String> adParams, RequestArgs requestArgs, int timeOut) {

        LogUtil.d(TAG, "requestAd");
        UnionOpenEvent.request(reqid, codeId, "tt");
        this.adParams = adParams;
        // Both fields are stored before any check, because notifyFailure and notifySuccess read
        // requestArgs and would otherwise post stale or null arguments.
        this.requestArgs = requestArgs;
        TTAdNative ttAdNative = ToutiaoConfig.getAdNative(activity);
        // Failures found in these checks post a failure message without a matching requestResult
        // event, unlike the failures the listener reports.
        if (ttAdNative == null) {
            if (LogUtil.DEBUG) {
                LogUtil.d(TAG, "ttAdNative is null");
            }
            notifyFailure();
            return;
        }
        if (TextUtils.isEmpty(codeId)) {
            if (LogUtil.DEBUG) {
                LogUtil.d(TAG, "codeId is null");
            }
            notifyFailure();
            return;
        }
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "ttAdNative request open Ad codeId = " + codeId);
        }
        // The accepted image height is the screen height minus 114 dp converted to pixels, while
        // the width is the full screen width; timeOut is passed to the SDK unchanged.
        ttAdNative.loadSplashAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ActivityUtils.getScreenWidth(activity),
                        ActivityUtils.getScreenHeight(activity) - ActivityUtils.dp2px(activity, 114.0F))
                .build(), new TTAdNative.SplashAdListener() {

            @Override
            public void onTimeout() {
                if (LogUtil.DEBUG) {
                    LogUtil.d(TAG, "ttAdNative request open error request time out");
                }
                UnionOpenEvent.requestResult(reqid, false);
                notifyFailure();
            }

            @Override
            public void onError(int i, String s) {
                if (LogUtil.DEBUG) {
                    LogUtil.d(TAG, "ttAdNative request open error code = " + i + ", message = " + s);
                }
                UnionOpenEvent.requestResult(reqid, false);
                notifyFailure();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    UnionOpenEvent.requestResult(reqid, false);
                    if (LogUtil.DEBUG) {
                        LogUtil.d(TAG, "开屏广告请求成功，但是ad是空的，头条请求开屏广告失败");
                    }
                    notifyFailure();
                    return;
                } 
                UnionOpenEvent.requestResult(reqid, true);
                if (LogUtil.DEBUG) {
                    LogUtil.d(TAG, "开屏广告请求成功");
                }
                // The ad is stored before notifySuccess, so anything the dispatcher does on that
                // message can already fetch it through getSplashAd.
                splashAd = ad;
                notifySuccess();
            }
        }, timeOut);

    }

}
