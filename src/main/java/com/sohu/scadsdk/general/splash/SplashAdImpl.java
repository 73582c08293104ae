package com.sohu.scadsdk.general.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.sohu.scadsdk.base.utils.ThreadHelper;
import com.sohu.scadsdk.general.SohuAdSDK;
import com.sohu.scadsdk.general.model.AdError;
import com.sohu.scadsdk.general.preload.PreloadManager;
import com.sohu.scadsdk.mediation.bean.ISplashAd;
import com.sohu.scadsdk.mediation.loader.MAdLoaderFactory;
import com.sohu.scadsdk.mediation.loader.RequestConfig;
import com.sohu.scadsdk.mediation.loader.splash.IMSplashAdListener;
import com.sohu.scadsdk.mediation.loader.splash.MSplashAdLoader;
import com.sohu.scadsdk.utils.LogUtil;

/**
 * The host's splash: the position's networks are tried through the mediation splash loader
 * inside the host's container, and its events come back to the host on the main thread.
 */
public class SplashAdImpl implements SplashAd {

    /**
     * Timeout of the overload that takes a width and height instead of a fetch delay.
     */
    private static final int DEFAULT_FETCH_DELAY = 3000;

    private MSplashAdLoader mLoader;
    private SplashAdListener mListener;

    /**
     * Run by SohuAdSDK once mediation is set up: trims the stored splash materials.
     */
    public static void prepare() {
        try {
            PreloadManager.init(SohuAdSDK.getContext());
            PreloadManager.prepare();
        } catch (Exception e) {
            LogUtil.exception(e);
        }
    }

    @Override
    public void requestAd(SplashAdReq splashAdReq, ViewGroup adContainer, int aFetchDelay, SplashAdListener listener) {
        request(splashAdReq, adContainer, aFetchDelay, listener);
    }

    @Override
    public void requestAd(SplashAdReq splashAdReq, ViewGroup adContainer, int adWidth, int adHeight,
                          SplashAdListener listener) {
        request(splashAdReq, adContainer, DEFAULT_FETCH_DELAY, listener);
    }

    /**
     * Bad arguments (no request, no container in an Activity) give ERR_INVALID_PARAM, and a
     * mediation SDK that is not set up gives ERR_NO_AD; both without any request.
     */
    private void request(SplashAdReq splashAdReq, ViewGroup adContainer, int fetchDelay, SplashAdListener listener) {
        if (listener == null) {
            LogUtil.e(AdError.MSG_INVALID_PARAM, "listener", "null");
            return;
        }
        mListener = listener;
        Context context = adContainer == null ? null : adContainer.getContext();
        if (splashAdReq == null || !(context instanceof Activity)) {
            postError(new AdError(String.format(AdError.MSG_INVALID_PARAM, "adContainer", adContainer),
                    AdError.ERR_INVALID_PARAM));
            return;
        }
        if (!SohuAdSDK.isMediationInit()) {
            postError(new AdError(AdError.MSG_NO_AD, AdError.ERR_NO_AD));
            return;
        }
        RequestConfig config = new RequestConfig.Builder().timeout(fetchDelay)
                .reportParams(splashAdReq.getMediationReportParams()).build();
        try {
            mLoader = MAdLoaderFactory.createSplashAdLoader(splashAdReq.getItemspaceid(), context);
            mLoader.load(config, adContainer, new IMSplashAdListener() {
                @Override
                public void onAdFailed() {
                    postError(new AdError(AdError.MSG_NO_AD, AdError.ERR_NO_AD));
                }

                @Override
                public void onAdPresent(final ISplashAd ad) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onAdPresent(new SplashAdData(ad));
                            }
                        }
                    });
                }

                @Override
                public void onAdClick(final ISplashAd ad) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onAdClicked(new SplashAdData(ad));
                            }
                        }
                    });
                }

                @Override
                public void onAdDismissed(ISplashAd ad) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onAdDismissed();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            LogUtil.exception(e);
            postError(new AdError(AdError.MSG_INTERNAL, AdError.ERR_INTERNAL));
        }
    }

    /**
     * After destroy no callback reaches the listener.
     */
    @Override
    public void destroy() {
        mListener = null;
        mLoader = null;
    }

    private void postError(final AdError error) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdError(error);
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            ThreadHelper.getUiThreadHandler().post(runnable);
        }
    }
}
