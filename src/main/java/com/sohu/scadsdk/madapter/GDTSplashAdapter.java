/*
 * Adapts GDT splash ads to the mediation layer's splash interface. loadSplashAd requires both the
 * GDT init flag and an Activity context; if either is missing, the listener gets onAdFailed at
 * once with a placeholder GDTAd. Otherwise a GDT listener object posts creation of the SDK's
 * SplashAD onto the main thread. The SDK's present, dismiss, no-ad and click callbacks are
 * forwarded with a single GDTAd per request, while tick and exposure callbacks are only logged.
 */
package com.sohu.scadsdk.madapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mconfig.bean.AdId;
import com.sohu.scadsdk.mediation.MediationSDK;
import com.sohu.scadsdk.mediation.bean.SohuBaseSplashAd;
import com.sohu.scadsdk.mediation.core.inter.SplashAdLoaderAdapter;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.utils.UnConfusion;

/**
 * 广点通
 *
 */
public class GDTSplashAdapter extends SplashAdLoaderAdapter implements UnConfusion {
    private static final String TAG = "GDTSplashAdapter";

    @Override
    public void loadSplashAd(Context context, AdId id, SplashAdLoaderAdapterListener listener, ViewGroup container) {
        try {
            // The cast below is reached only when context is an Activity, because GDT stores an
            // Activity and hands it to SplashAD; an application context falls through to the
            // failure branch.
            if (MediationSDK.isAdInit(MConst.AD_TYPE.AD_TYPE_NATIVE_GDT) && context instanceof Activity) {
                GDT gdt = new GDT((Activity) context, container, id, listener);
                gdt.load();
            } else {
                if (listener != null) {
                    listener.onAdFailed(new GDTAd(id.getId()));
                }
                // The logged flag separates the two causes: false means the context was not an
                // Activity, and true means the init flag alone was missing.
                MLog.e(TAG, "gdt sdk not init, context :" + (context instanceof Activity));
            }
        } catch (Exception e) {
            MLog.ex(e);
        }
    }

    /**
     * Created once per request. mAd is built in the constructor, so every forwarded callback for
     * this request carries the same ad object.
     */
    private class GDT implements SplashADListener {
        private SplashAdLoaderAdapterListener listener;
        private GDTAd mAd;
        private Activity context;
        private ViewGroup container;
        private AdId id;

        public GDT(Activity context, ViewGroup container, AdId id, SplashAdLoaderAdapterListener listener) {
            this.context = context;
            this.container = container;
            this.id = id;
            this.listener = listener;
            this.mAd = new GDTAd(id.getId());
        }

        public void load() {
            MLog.i(TAG, "begin load ad, id:" + id.getId());
            // Posting to the main looper lets load be called from any thread; the SplashAD is
            // created only after load has returned.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // GDT.this routes the SDK callbacks to the methods below, and the app id is
                    // the shared GDT app id from MediationSDK.
                    new SplashAD(context, container, null, MediationSDK.getGdtAppId(), id.getId(), GDT.this, 0);
                }
            });
        }

        @Override
        public void onADDismissed() {
            MLog.i(TAG, "onADDismissed");
            if (listener != null) {
                listener.onAdDismissed(mAd);
            }
        }

        @Override
        public void onNoAD(AdError error) {
            // The error code and message are only logged; the listener receives just the ad.
            MLog.i(TAG, "onNoAD：code:" + error.getErrorCode() + ",msg:" + error.getErrorMsg());
            if (listener != null) {
                listener.onAdFailed(mAd);
            }
        }

        @Override
        public void onADPresent() {
            MLog.i(TAG, "onADPresent");
            if (listener != null) {
                listener.onAdPresent(mAd);
            }
        }

        @Override
        public void onADClicked() {
            MLog.i(TAG, "onADClicked");
            if (listener != null) {
                listener.onAdClick(mAd);
            }
        }

        @Override
        public void onADTick(long l) {
            // Tick callbacks are logged and not forwarded to the listener.
            MLog.i(TAG, "onADTick");
        }

        @Override
        public void onADExposure() {
            // Exposure is logged only, with no listener call.
            MLog.i(TAG, "onADExposure");
        }
    }

    /**
     * Placeholder splash ad. It always reports itself as available, returns the fixed interaction
     * type "3" and the GDT type key, and carries only the placement id.
     */
    private class GDTAd extends SohuBaseSplashAd {
        private String id;

        public GDTAd(String pId) {
            this.id = pId;
        }

        @Override
        public boolean isAdAvailable() {
            return true;
        }

        @Override
        public String getInteractionType() {
            return "3";
        }

        @Override
        public String getAdType() {
            return MConst.AD_TYPE.AD_TYPE_NATIVE_GDT;
        }

        @Override
        public String getId() {
            return id;
        }
    }
}
