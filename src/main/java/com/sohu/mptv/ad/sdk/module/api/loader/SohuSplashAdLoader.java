/*
 * Loads a splash ad by starting a Sohu request and, when enabled, a Toutiao request, under one
 * dispatcher timeout, then passes the winning ad, an error or a timeout to the caller's listener.
 * loadSplashAd stores the activity, listener and request objects in volatile fields and passes
 * itself inside RequestArgs to the dispatcher. The dispatcher is then expected to call back
 * notifySuccess, notifyFailure or notifyTimeout. Every delivered outcome runs on the main handler
 * and ends with clear, so later callbacks find a null listener and deliver nothing. destroy blocks
 * all further loads and callbacks.
 */
package com.sohu.mptv.ad.sdk.module.api.loader;

import app.ad.model.AdMaterial;
import ad.report.event.ReportEvents;
import app.event.stats.EventReporter;
import app.ad.request.NetRequestCallback;
import ads.toutiao.ToutiaoSplashAd;
import ads.toutiao.ToutiaoSplashRequest;
import app.ad.util.AdConfigPrefs;
import app.ad.util.Logger2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sohu.mptv.ad.sdk.module.api.exception.IllegalParamException;
import com.sohu.mptv.ad.sdk.module.api.request.SohuOpenRequest;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuSplashAdSlot;
import com.sohu.mptv.ad.sdk.module.api.splashad.SohuSplashAd;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.RequestArgs;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SohuSplashAdLoader implements ISohuSplashAdLoader, NetRequestCallback {

    /**
     * Set only by destroy and never reset, so after destroy every load and notify call returns at
     * once without reaching the listener.
     */
    public volatile boolean isDestroy = false;

    /**
     * Written in loadSplashAd and read inside runnables posted to the main looper, so the callback
     * thread and the main thread share these fields; clear nulls all five.
     */
    public volatile Activity activity;
    public volatile ISplashAdListener splashListener;
    public volatile RequestArgs requestArgs;
    public volatile SohuOpenRequest sohuOpenRequest;
    public volatile ToutiaoSplashRequest toutiaoOpenRequest;

    /**
     * Overwritten by each load with the "ad7" entry of the Toutiao position map; the Toutiao
     * request is skipped when that entry is null or empty.
     */
    public String ToutiaoSplashPosCode = "1";
    public String KuaishouSplashPosCode = "1";
    /**
     * Every listener callback except the setup-exception error goes through this handler, which
     * lets destroy drop any that are still queued.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final String TAG = "SohuSplashAdLoader";

    /**
     * Milliseconds; the three-argument loadSplashAd uses this value.
     */
    public static final int TIMEOUT_SPLASH_AD_DEFAULT = 2800;

    public SohuSplashAdLoader() {
    }

    /**
     * isDestroy is left untouched, so a loader that finished one load without being destroyed can
     * start another.
     */
    private void clear() {
        Logger2.debug(TAG, "clear");
        activity = null;
        splashListener = null;
        requestArgs = null;
        sohuOpenRequest = null;
        toutiaoOpenRequest = null;
    }

    /**
     * A null listener, which is what remains after clear, makes this a no-op.
     */
    private void notifyError(ISplashAdListener listener, int errorCode, String msg) {
        Logger2.debug(TAG, "notifyError");
        if (listener != null) {
            listener.onError(errorCode, msg);
        }
    }

    @Override
    public void destroy() {
        Logger2.debug(TAG, "destroy");
        // The flag is set before queued runnables are removed, so notify calls arriving afterwards
        // return before posting anything new.
        isDestroy = true;
        // A null token removes every pending runnable on this handler, so a result already queued
        // before destroy is never delivered.
        mainHandler.removeCallbacksAndMessages(null);
        clear();
    }

    /**
     * Delegates with the 2800 ms default timeout.
     */
    @Override
    public void loadSplashAd(final Activity activity, final SohuSplashAdSlot splashAdSlot, @NonNull final ISplashAdListener adListener) throws IllegalParamException {
        loadSplashAd(activity, splashAdSlot, adListener, TIMEOUT_SPLASH_AD_DEFAULT);
    }

    /**
     * the request timeout and callback with onTimeout.
     * if finally success, will callback with onSplashAdLoad
     * if finally error, will callback with onError
     *
     * @param activity       the app activity.
     * @param splashAdSlot   the splash ad slot.
     * @param adListener     the splash ad listener.
     * @param timeOut        the request timeout unit millisecond.
     * @throws IllegalParamException if the activity、splashAdSlot or listener is null,it will be throw.
     */
    @Override
    public void loadSplashAd(final Activity activity, final SohuSplashAdSlot splashAdSlot, final ISplashAdListener adListener, int timeOut) throws IllegalParamException {
        Logger2.debug(TAG, "loadSplashAd");
        Logger2.debug(TAG, "timeout = " + timeOut);

        // A destroyed loader returns silently: no exception and no listener callback.
        if (isDestroy) {
            return;
        }

        // Validation sits outside the try, so these exceptions reach the caller instead of
        // becoming onError.
        if (activity == null) {
            throw new IllegalParamException("activity");
        } else if (splashAdSlot == null) {
            throw new IllegalParamException("splashAdSlot");
        } else if (adListener == null) {
            throw new IllegalParamException("adListener");
        }

        try {
            // The same id goes to both the Sohu and the Toutiao request.
            final String requestId = UUID.randomUUID() + "";
            this.activity = activity;
            this.splashListener = adListener;
            List<DspName> priorityDsps = AdConfigPrefs.getOpenPriorityList();
            // Sohu is inserted at the head of the list from preferences. If that list does not
            // support add, the exception lands in the catch below and is reported as
            // REQUEST_EXECTION.
            priorityDsps.add(0, DspName.SOHU);
            this.requestArgs = new RequestArgs(this, priorityDsps);

            AdRequestDispatcher.getInstance().sendMessage(6, requestArgs);

            Logger2.debug(TAG, "start request");
            this.sohuOpenRequest = new SohuOpenRequest(activity.getApplicationContext(), splashAdSlot, requestArgs, requestId);
            this.toutiaoOpenRequest = new ToutiaoSplashRequest(requestId);
            // The Sohu request is always started; the Toutiao one only when the check below
            // passes.
            sohuOpenRequest.requestAd();

            Map<String, String> toutiaoPosMap = CategoryCode.ADS_TOUTIAO_FEEDAD_MAP;
            ToutiaoSplashPosCode = toutiaoPosMap.get("ad7");
            if (DspProvider.isToutiaoOpenEnable(activity) && !TextUtils.isEmpty(ToutiaoSplashPosCode)) {
                toutiaoOpenRequest.requestAd(activity, toutiaoPosMap.get("ad7"), new HashMap<String, String>(), requestArgs, timeOut);
            }

            Logger2.debug(TAG, "sendTimeoutMessage, timeout = " + timeOut);
            // The timeout is scheduled after the requests start, with the same requestArgs, e.g.
            // 2800 ms from the short overload.
            AdRequestDispatcher.getInstance().sendTimeoutMessage(requestArgs, timeOut);

        } catch (Exception e) {
            notifyError(adListener, SplashCode.REQUEST_EXECTION, "splash request exception");
            Logger2.error(TAG, e);
        }
    }

    @Override
    public void notifySuccess(DspName dspName) {
        Logger2.debug(TAG, "notifySuccess");

        if (isDestroy) {
            return;
        }

        // Only SOHU and TOUTIAO deliver an ad; any other name falls through to notifyFailure.
        if (dspName == DspName.SOHU) {
            Logger2.debug(TAG, "notifySuccess, DspName.SOHU");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Rechecked inside the runnable because another callback's clear may have run
                    // between post and execution; any missing piece turns into a failure post.
                    if (sohuOpenRequest == null || sohuOpenRequest.getStaticResource() == null || sohuOpenRequest.getOpenAd() == null || sohuOpenRequest.getMaterial() == null || activity == null || splashListener == null) {
                        notifyFailure();
                    } else {
                        // The "normal" event is reported with the Sohu request id before the ad is
                        // handed over.
                        EventReporter.reportType("normal", sohuOpenRequest.getReqid());
                        AdMaterial material = sohuOpenRequest.getMaterial();

                        splashListener.onSplashAdLoad(new SohuSplashAd(
                                activity,
                                sohuOpenRequest.getOpenAd(),
                                material,
                                sohuOpenRequest.getStaticResource(),
                                sohuOpenRequest.getReqid(),
                                sohuOpenRequest.getBasePicture(),
                                activity));
                        // Clearing after delivery leaves later timeout or failure posts with a
                        // null listener.
                        clear();
                    }
                }
            });
        } else if (dspName == DspName.TOUTIAO) {
            Logger2.debug(TAG, "notifySuccess, DspName.TOUTIAO");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (toutiaoOpenRequest == null || toutiaoOpenRequest.getSplashAd() == null || activity == null || splashListener == null) {
                        notifyFailure();
                    } else {
                        String spm = "";
                        if (toutiaoOpenRequest != null) {
                            spm = toutiaoOpenRequest.getCodeId();
                        }
                        // The Toutiao code id serves as spm for both reports, with "tt" as the
                        // union source.
                        EventReporter.reportType("toutiao", spm);
                        ReportEvents.reportUnionSource(spm, "tt");
                        // The full-screen flag comes from the Sohu open ad when the Sohu request
                        // already has one, otherwise it stays false.
                        boolean isFullscreen = false;
                        if (sohuOpenRequest != null && sohuOpenRequest.getOpenAd() != null) {
                            isFullscreen = sohuOpenRequest.getOpenAd().isFullscreen();
                        }
                        splashListener.onSplashAdLoad(new ToutiaoSplashAd(activity, toutiaoOpenRequest.getSplashAd(), spm, isFullscreen));
                        clear();
                    }
                }
            });
        } else {
            notifyFailure();
        }
    }

    @Override
    public void notifyFailure() {
        Logger2.debug(TAG, "notifyFailure");
        if (isDestroy) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The code and message come from the Sohu request even when the failing source was
                // Toutiao. After clear both fields are null, so the UNKNOWN_ERROR (-201) branch
                // then reaches no listener.
                if (sohuOpenRequest != null) {
                    notifyError(splashListener, sohuOpenRequest.getCode(), sohuOpenRequest.getMsg());
                } else {
                    notifyError(splashListener, SplashCode.UNKNOWN_ERROR, "unknown error!");
                }
                clear();
            }
        });
    }

    @Override
    public void notifyTimeout() {
        Logger2.debug(TAG, "notifyTimeout");

        if (isDestroy) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A timeout calls only onTimeout, never onError; clear afterwards means a success
                // arriving later finds null fields and delivers nothing.
                if (splashListener != null) {
                    splashListener.onTimeout();
                }
                clear();
            }
        });
    }

}
