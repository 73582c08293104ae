package com.sohu.mptv.ad.sdk.module.api;

import internal.ad.sdk.module.impl.core.control.callback.AdLoadCallback;
import internal.ad.sdk.module.impl.core.data.report.AdReporter;
import internal.ad.sdk.module.impl.core.data.db.DaoSession;
import app.ad.model.AdMaterial;
import internal.ad.sdk.module.impl.core.toutiao.ToutiaoOpenRequest;
import internal.ad.sdk.module.impl.core.toutiao.ToutiaoSplashAd;
import ad.utils.SdkLog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sohu.mptv.ad.sdk.module.api.exception.IllegalParamException;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.RequestArgs;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

/**
 * 广告加载器
 */
public class SohuAdLoader implements AdLoadCallback, ISohuAdLoader {
    public static final String TAG = "SohuAdLoader";
    /**
     * Used by the three-argument loadSplashAd and passed unchanged to toutiaoOpenRequest.requestAd
     * and the dispatcher's timeout message.
     */
    public static final int TIMEOUT_SPLASH_AD_DEFAULT = 2800;
    /**
     * Set only by destroy() and never reset: afterwards loadSplashAd and every notify method
     * return at once.
     */
    public volatile boolean isDestroy = false;
    public Handler mainHandler;
    public volatile Activity activity;
    public volatile ISplashAdListener splashListener;
    public volatile SohuOpenRequest sohuOpenRequest;
    public volatile ToutiaoOpenRequest toutiaoOpenRequest;
    public volatile RequestArgs requestArgs;

    public SohuAdLoader() {
        mainHandler = new Handler(Looper.getMainLooper()); //广告回调会回到主线程
    }

    /**
     * 清除 & 重置参数，准备下一次请求
     */
    private void clear() {
        // Every path that delivers a result ends here. Once the listener is null, later posted
        // results are dropped, so the caller hears at most one outcome per load.
        SdkLog.d(TAG, "clear");
        activity = null;
        requestArgs = null;
        sohuOpenRequest = null;
        splashListener = null;
        toutiaoOpenRequest = null;
    }

    /**
     * 分发错误事件
     */
    private void notifyError(ISplashAdListener splashListener, int code, String msg) {
        SdkLog.d(TAG, "notifyError");
        // Null after clear() or destroy(), so a late error for a finished request is dropped.
        if (splashListener != null) {
            splashListener.onError(code, msg);
        }
    }

    /**
     * 释放所有资源
     */
    @Override
    public void destroy() {
        SdkLog.d(TAG, "destroy");
        isDestroy = true;
        clear(); //防止调用destroy()后又调用loadXXX()造成的内存泄漏
        mainHandler.removeCallbacksAndMessages(null); //防止destroy()时mainHandler还存有Message
    }

    /**
     * 请求开屏广告
     */
    @Override
    public void loadSplashAd(Activity activity, SohuSplashAdSlot slot, ISplashAdListener splashListener) throws IllegalParamException {
        loadSplashAd(activity, slot, splashListener, TIMEOUT_SPLASH_AD_DEFAULT);
    }

    @Override
    public void loadSplashAd(Activity activity, SohuSplashAdSlot slot, ISplashAdListener splashListener, int timeout) throws IllegalParamException {
        SdkLog.d(TAG, "loadSplashAd");
        SdkLog.d(TAG, "timeout = " + timeout);
        // A destroyed loader ignores new requests without raising an error or calling the
        // listener.
        if (isDestroy) {
            return;
        }

        // These checks throw before any field is written, so a rejected call leaves the current
        // request's state untouched.
        if (activity == null) {
            throw new IllegalParamException("activity");
        }
        if (slot == null) {
            throw new IllegalParamException("splashAdSlot");
        }
        if (splashListener == null) {
            throw new IllegalParamException("adListener");
        }

        try {
            // One id shared by both requests, so reports from either can be tied to this load.
            String reqid = "" + UUID.randomUUID();
            this.activity = activity;
            this.splashListener = splashListener;
            // The loader passes itself into RequestArgs together with both DSP names.
            this.requestArgs = new RequestArgs(this, Arrays.asList(DspName.SOHU, DspName.TOUTIAO));

            AdRequestDispatcher.getInstance().sendMessage(6, requestArgs);

            SdkLog.d(TAG, "start request");
            sohuOpenRequest = new SohuOpenRequest(activity.getApplicationContext(), slot, requestArgs, reqid);
            toutiaoOpenRequest = new ToutiaoOpenRequest(reqid);

            sohuOpenRequest.requestAd();

            toutiaoOpenRequest.requestAd(activity, CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get("ad7"),
                    new HashMap<String, String>(), requestArgs, timeout);

            SdkLog.d(TAG, "sendTimeoutMessage, timeout = " + timeout);
            // Started after both requests. Whichever of timeout, success or failure runs first on
            // the main thread calls clear().
            AdRequestDispatcher.getInstance().sendTimeoutMessage(requestArgs, timeout);
        } catch (Exception e) {
            // Uses the parameter, not the field, so the caller is told even if the exception came
            // before the field was set.
            notifyError(splashListener, -202, "splash request exception");
            SdkLog.e(TAG, e);
        }
    }

    @Override
    public void notifyFailure() {
        SdkLog.d(TAG, "notifyFailure");
        if (isDestroy) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Falls back to -201 when no request object is held, for example after clear(). In
                // that case the listener is null too, so nothing is delivered.
                if (sohuOpenRequest != null) {
                    notifyError(splashListener, sohuOpenRequest.getCode(), sohuOpenRequest.getMsg());
                } else {
                    notifyError(splashListener, -201, "unknown error!");
                }
                clear();
            }
        });
    }

    @Override
    public void notifySuccess(DspName dspName) {
        SdkLog.d(TAG, "notifySuccess");
        if (isDestroy) {
            return;
        }

        if (dspName == DspName.SOHU) {
            SdkLog.d(TAG, "notifySuccess, DspName.SOHU");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Missing parts, including state already wiped by clear() or destroy(), become
                    // a failure rather than a half-built ad.
                    if (sohuOpenRequest == null || sohuOpenRequest.getStaticResource() == null
                            || sohuOpenRequest.getOpenAd() == null || sohuOpenRequest.getMaterial() == null
                            || activity == null || splashListener == null) {
                        notifyFailure();
                        return;
                    }

                    //上报
                    AdReporter.reportAdLoaded("normal", sohuOpenRequest.getReqid());

                    final AdMaterial adMaterial = sohuOpenRequest.getMaterial();
                    SohuSplashAd openAd = new SohuSplashAd(activity, sohuOpenRequest.getOpenAd(), adMaterial,
                            sohuOpenRequest.getStaticResource(), sohuOpenRequest.getReqid());
                    splashListener.onSplashAdLoad(openAd);

                    clear();
                }
            });
        } else if (dspName == DspName.TOUTIAO) {
            SdkLog.d(TAG, "notifySuccess, DspName.TOUTIAO");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Missing parts or wiped state become a failure rather than a half-built ad.
                    if (toutiaoOpenRequest == null || toutiaoOpenRequest.getAd() == null ||
                            splashListener == null) {
                        notifyFailure();
                        return;
                    }

                    String reqid = "";
                    if (toutiaoOpenRequest != null) {
                        reqid = toutiaoOpenRequest.getReqid();
                    }
                    //上报
                    AdReporter.reportAdLoaded("toutiao", reqid);

                    DaoSession.prepare(reqid);

                    ToutiaoSplashAd toutiaoSplashAd = new ToutiaoSplashAd(toutiaoOpenRequest.getAd(), reqid);
                    splashListener.onSplashAdLoad(toutiaoSplashAd);

                    clear();
                }
            });
        } else {
            // Any other DSP name counts as a failure.
            notifyFailure();
        }
    }

    /**
     * 接口超时
     */
    @Override
    public void notifyTimeout() {
        SdkLog.d(TAG, "notifyTimeout");
        if (isDestroy) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Null when another result has already cleared this request.
                if (splashListener != null) {
                    splashListener.onTimeout();
                }
                clear();
            }
        });
    }
}
