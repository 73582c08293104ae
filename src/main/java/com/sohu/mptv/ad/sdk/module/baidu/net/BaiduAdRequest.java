/*
 * Loads native feed ads from the Baidu SDK for one cache slot and reports the result to the
 * caller's listener. requestAd validates its inputs and refuses to start while an earlier load is
 * in flight or outside the main process. It then records the request state, builds request
 * parameters, reports the request and starts the SDK load. The SDK callbacks filter the returned
 * responses with isAvailable and hand them to listener.onSuccess, or call listener.onTimeout when
 * nothing usable arrives. The requesting flag set before the load is cleared again in
 * onNativeLoad, onNativeFail and the catch block.
 */
package com.sohu.mptv.ad.sdk.module.baidu.net;

import analytics.tracker.AnalyticsUtils;
import app.ad.behavior.UserBehavior;
import app.ad.behavior.UserBehaviorManager;
import app.ad.request.CacheParams;
import ad.utils.CollectionUtils;
import app.ad.util.Logger2;
import app.ad.util.ViewUtils;
import com.sohu.mptv.ad.sdk.module.baidu.utils.BaiduNetReportUtils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.sohu.mptv.ad.sdk.module.baidu.BaiduConfig;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.IDspBannerRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 百度广告请求
 */

public class BaiduAdRequest implements IDspBannerRequest {

    public static final String TAG = "BaiduAdRequest";

    /**
     * Set just before the SDK load starts and cleared in onNativeLoad, onNativeFail or the catch
     * block; onLoadFail leaves it unchanged.
     */
    public volatile boolean requesting = false;//正在请求
    /**
     * These three fields and params are overwritten only by a requestAd call that passes every
     * check; getRequestAdCount returns expectedCount and reportRequest reads params.
     */
    public volatile int expectedCount;//所需个数
    public volatile String codeId;
    public volatile Map<String, String> params;

    /**
     * Static entry point used from the anonymous SDK listener, which passes the outer instance
     * explicitly; it just delegates to the private isAvailable.
     */
    public static boolean checkAvailable(BaiduAdRequest baiduRequest, NativeResponse feedAd, Context activity) {
        return baiduRequest.isAvailable(feedAd, activity);
    }

    /**
     * Does nothing when params is null. Otherwise it starts from BaiduNetReportUtils.getAdInfo for
     * the BAIDU name and adds an empty err, the code id under codeid and the count as text, e.g.
     * mtNum "3" for expectedCount 3.
     */
    private void reportRequest(Context context,String key,int expectedCount){
        if (params != null) {
            Map<String, String> extraData = BaiduNetReportUtils.getInstance().getAdInfo(getDspName(), params);
            extraData.put("err", "");
            extraData.put("codeid", key);
            extraData.put("mtNum", String.valueOf(expectedCount));
            BaiduNetReportUtils.getInstance().reportRequest(extraData);
        }
    }

    /**
     * Rejects a null response and any response whose j(activity) call returns false, logging a
     * warning in both cases.
     */
    private boolean isAvailable(NativeResponse feedAd, Context activity) {
        if (feedAd == null) {
            Logger2.warn(TAG, "feedAd is empty");
            return false;
        }
        //广告是否过期
        if (!feedAd.j(activity)) {
            Logger2.warn(TAG, "feedAd is not available");
            return false;
        }
        return true;
    }

    /**
     * True only when i() and the title are non-empty, n() and B() are both positive, and
     * ViewUtils.isValidImage2 accepts B() and n() in that order; feedAd must be non-null.
     */
    public static boolean isValidBigPic(NativeResponse feedAd) {
        Logger2.warn(TAG, "isValidBigPic()");
        boolean result = !TextUtils.isEmpty(feedAd.i())
                && feedAd.n() > 0
                && feedAd.B() > 0
                && !TextUtils.isEmpty(feedAd.getTitle());
        return result && ViewUtils.isValidImage2(feedAd.B(),feedAd.n());
    }

    @Override
    public <T> void requestAd(Context activity, Map<String, String> params, CacheParams<T> cacheParams) {
        // Each failed check only logs and returns, so the listener gets no callback at all for a
        // rejected call.
        if (activity == null) {
            Logger2.warn(TAG, "requestAd() activity is null");
            return;
        }
        if (params == null) {
            Logger2.warn(TAG, "requestAd() params is null");
            return;
        }
        if (cacheParams == null) {
            Logger2.warn(TAG, "requestAd() params is null");
            return;
        }

        String codeId = cacheParams.getCodeId();
        String key = cacheParams.getCacheName();
        int expectedCount = cacheParams.getExpectedCount();
        CacheParams.BannerListener listener = cacheParams.getListener();

        if (TextUtils.isEmpty(codeId)) {
            Logger2.warn(TAG, "requestAd() codeId is null");
            return;
        }
        if (TextUtils.isEmpty(key)) {
            Logger2.warn(TAG, "requestAd() cacheName is null");
            return;
        }
        if (listener == null) {
            Logger2.warn(TAG, "requestAd() listener is null");
            return;
        }
        if (expectedCount <= 0) {
            Logger2.warn(TAG, "requestAd() adcount is negative");
            return;
        }

        // A call made while an earlier load is still in flight is dropped the same way, without
        // any callback.
        if (requesting) {
            Logger2.warn(TAG, "requestAd() ttAdNative is requesting!!");
            return;
        }
        if (!AnalyticsUtils.isMainProcess(activity)) {
            Logger2.warn(TAG, "requestAd() NOT in main process!!");
            return;
        }

        // State is stored only after every check passes, so a rejected call leaves the previous
        // values in place.
        this.params = params;
        this.expectedCount = expectedCount;
        this.requesting = true;
        this.codeId = codeId;

        if (Logger2.debuggable) {
            Logger2.info(TAG, "requestAd() expectedCount = " + this.expectedCount);
            Logger2.info(TAG, "requestAd() requestCodeId = " + this.codeId);
        }
        try {
            BaiduConfig.init(activity);

            // The anonymous listener captures the local listener and activity, so every callback
            // reports to the CacheParams of this particular call.
            BaiduNative baiduNative = new BaiduNative(activity, codeId, new BaiduNative.BaiduNativeLoadAdListener() {
                @Override
                public void onADExposed(NativeResponse feedAd) {
                    if (Logger2.debuggable) {
                        Logger2.warn(TAG, "onADExposed: " + feedAd.getTitle());
                    }
                }

                @Override
                public void onAdClick(NativeResponse feedAd) {

                }

                @Override
                public void onLoadFail(String s, String s1) {
                    if (Logger2.debuggable) {
                        Logger2.warn(TAG, "广告加载失败:" + s + "errorCode:" + s1);
                    }
                }

                @Override
                public void onLpClosed() {
                }

                @Override
                public void onNativeFail(NativeErrorCode nativeErrorCode) {
                    if (Logger2.debuggable) {
                        Logger2.warn(TAG, "requestAd() loadFeedAd failure, errorCode = " + nativeErrorCode);
                    }

                    // Failure is reported through onTimeout, the same callback used for an empty
                    // result and for exceptions.
                    listener.onTimeout(BaiduAdRequest.this);

                    synchronized (BaiduAdRequest.this) {
                        Logger2.warn(TAG, "requestAd() loadFeedAd failure");
                        requesting = false;
                    }
                }

                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    // A null or empty list goes to onTimeout. Otherwise each response is run
                    // through checkAvailable and onSuccess gets the survivors, which can be empty;
                    // e.g. 5 responses with 2 rejected gives a list of 3.
                    if (!CollectionUtils.isEmpty(list)) {
                        if (Logger2.debuggable) {
                            Logger2.warn(TAG, "requestAd() success, list.size() = " + list.size());
                        }

                        //有广告才回调
                        List<NativeResponse> validResponses = new ArrayList<>();
                        for (NativeResponse resp : list) {
                            if (checkAvailable(BaiduAdRequest.this, resp, activity)) {
                                validResponses.add(resp);
                            }
                        }
                        listener.onSuccess(BaiduAdRequest.this, validResponses);
                    } else {
                        //回调网络请求超时
                        listener.onTimeout(BaiduAdRequest.this);
                    }

                    // Cleared only after the listener returns, so a requestAd issued from inside
                    // onSuccess or onTimeout is still dropped.
                    requesting = false;
                }

                @Override
                public void onVideoDownloadFailed() {
                    Logger2.warn(TAG, "onVideoDownloadFailed");
                }

                @Override
                public void onVideoDownloadSuccess() {
                    Logger2.warn(TAG, "onVideoDownloadSuccess");
                }
            });

            RequestParameters parameters;
            // With pass-params on, one UserBehavior is taken from the manager. A null result falls
            // back to the same parameters as the switched-off path; otherwise its page title, or
            // an empty string when absent, is added under page_title.
            if (DspProvider.isOpenPassParams(activity)) {
                UserBehavior userBehavior = UserBehaviorManager.getInstance().poll();
                if (userBehavior == null) {
                    Logger2.warn(TAG, "userBehavior == null，本次请求不携带userBehavior");
                    parameters = new RequestParameters.Builder().h(2).d();
                } else {
                    if (Logger2.debuggable) {
                        Logger2.warn(TAG, "本次请求携带的userBehavior" + " = " + userBehavior.toJson());
                    }
                    parameters = new RequestParameters.Builder().h(2).b("page_title", userBehavior
                            .getPageTitle() == null ? "" : userBehavior.getPageTitle()).d();
                    TextUtils.isEmpty(userBehavior.getPageTitle());
                }

            } else {
                Logger2.warn(TAG, "passParams 开关为关，默认请求接口");
                parameters = new RequestParameters.Builder().h(2).d();
            }

            // The request is reported before the SDK load starts, with codeId passed as the code
            // id.
            reportRequest(activity,codeId,expectedCount);

            baiduNative.u(parameters);
            Logger2.warn(TAG, "新的sdk");

        } catch (Exception e) {
            // Any exception during setup or the load call is reported as onTimeout and frees this
            // instance for the next request.
            Logger2.error(TAG, e);
            listener.onTimeout(this);
            requesting = false;
        }
    }

    /**
     * Returns the count from the most recent accepted request, or 0 before any request has been
     * accepted.
     */
    @Override
    public int getRequestAdCount() {
        return expectedCount;
    }

    public DspName getDspName() {
        return DspName.BAIDU;
    }

    private String emptyIfNull(String str) {
        return str == null ? "" : str;
    }
}
