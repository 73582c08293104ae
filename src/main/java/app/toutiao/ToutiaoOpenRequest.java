/*
 * Runs one splash-ad load and turns its outcome into a dispatcher message. requestAd reports the
 * request and saves extras and requestArgs. It then checks for a native loader and a non-empty
 * codeId and calls loadSplashAd with a listener. Each listener outcome reports a result through
 * AdEventReporter and sends message 3 or 4 to AdRequestDispatcher, carrying the saved requestArgs
 * and DspName.TOUTIAO. On success the ad is kept in splashAd for getSplashAd to return.
 */
package app.toutiao;

import ad.utils.SdkLog;
import app.report.AdEventReporter;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.RequestArgs;
import com.sohu.mptv.ad.sdk.module.toutiao.ToutiaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏请求类
 */

public class ToutiaoOpenRequest {
    public static final String TAG = "ToutiaoOpenRequest";

    /**
     * Volatile, so an ad written by the load callback is visible to a caller reading it on another
     * thread.
     */
    public volatile TTSplashAd splashAd;

    public volatile String requestId;

    public Map<String, String> extras;

    public RequestArgs requestArgs;

    public ToutiaoOpenRequest(String requestId) {
        this.requestId = requestId;
    }

    /**
     * 获取开屏广告
     */
    public TTSplashAd getSplashAd() {
        if(SdkLog.enabled){
            SdkLog.logDebug2(TAG, "开屏广告 splashAd = " + splashAd);
        }

        return splashAd;
    }

    /**
     * 获取此次请求的ID
     */
    public String getRequestId() {
        return this.requestId;
    }

    public void requestAd(final Activity activity, String codeId, HashMap<String, String> extras,
                          final RequestArgs requestArgs, int timeout) {
        SdkLog.logDebug2(TAG, "requestAd");
        // The request is reported before any check, and the two early-failure paths below send no
        // reportResult, so those requests are counted without a result.
        AdEventReporter.reportRequest(requestId, codeId, "tt");

        // 记录参数
        this.extras = extras;
        // This must be set before the checks, because notifyAdFailed sends requestArgs with the
        // failure message.
        this.requestArgs = requestArgs;

        final TTAdNative ttAdNative = ToutiaoConfig.getAdNative(activity);

        if (null == ttAdNative) {
            if(SdkLog.enabled){
                SdkLog.logDebug2(TAG, "ttAdNative is null");
            }

            notifyAdFailed();
            return;
        }

        // TextUtils.isEmpty treats a null codeId and an empty codeId alike, and both send the
        // failure message.
        if (TextUtils.isEmpty(codeId)) {
            if(SdkLog.enabled){
                SdkLog.logDebug2(TAG, "codeId is null");
            }

            notifyAdFailed();
            return;
        }

        if(SdkLog.enabled){
            SdkLog.logDebug2(TAG, "ttAdNative request open Ad codeId = " + codeId);
        }

        // The slot asks for a 1080x1920 image with deep links enabled, and the caller's timeout is
        // passed through to the listener's onTimeout path.
        ttAdNative.loadSplashAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build(), new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                if(SdkLog.enabled){
                    SdkLog.logDebug2(TAG, "ttAdNative request open error code = " + code + ", message = " + message);
                }

                AdEventReporter.reportResult(requestId, false);

                handleFailure(ToutiaoOpenRequest.this);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A success callback with a null ad counts as a failure, so splashAd is not
                // overwritten and message 3 is never sent without an ad.
                if (null == ad) {
                    AdEventReporter.reportResult(requestId, false);
                    if(SdkLog.enabled){
                        SdkLog.logDebug2(TAG, "开屏广告请求成功，但是ad是空的，头条请求开屏广告失败");
                    }

                    handleFailure(ToutiaoOpenRequest.this);

                    return;
                }

                AdEventReporter.reportResult(requestId, true);

                if(SdkLog.enabled){
                    SdkLog.logDebug2(TAG, "开屏广告请求成功");
                }

                // The ad is stored before the ready message is sent, so a receiver that calls
                // getSplashAd on message 3 finds it.
                storeSplashAd(ToutiaoOpenRequest.this, ad);

                handleSuccess(ToutiaoOpenRequest.this);
            }

            @Override
            public void onTimeout() {
                if(SdkLog.enabled){
                    SdkLog.logDebug2(TAG, "ttAdNative request open error request time out");
                }

                AdEventReporter.reportResult(requestId, false);

                handleFailure(ToutiaoOpenRequest.this);
            }
        }, timeout);
    }

    // Message 3: the ad is ready.
    private void notifyAdReady() {
        AdRequestDispatcher.getInstance().sendMessage1(3, requestArgs, DspName.TOUTIAO);
    }

    // Message 4: the ad request failed.
    private void notifyAdFailed() {
        AdRequestDispatcher.getInstance().sendMessage1(4, requestArgs, DspName.TOUTIAO);
    }

    /**
     * The anonymous listener calls these static helpers with ToutiaoOpenRequest.this to reach the
     * instance's notify methods and splashAd.
     */
    public static void handleSuccess(ToutiaoOpenRequest toutiaoOpenRequest) {
        toutiaoOpenRequest.notifyAdReady();
    }

    public static void handleFailure(ToutiaoOpenRequest toutiaoOpenRequest) {
        toutiaoOpenRequest.notifyAdFailed();
    }

    public static String requestIdOf(ToutiaoOpenRequest toutiaoOpenRequest) {
        return toutiaoOpenRequest.requestId;
    }

    public static TTSplashAd storeSplashAd(ToutiaoOpenRequest toutiaoOpenRequest, TTSplashAd ad) {
        // Returns the value just assigned, so the result is the stored ad.
        return toutiaoOpenRequest.splashAd = ad;
    }
}
