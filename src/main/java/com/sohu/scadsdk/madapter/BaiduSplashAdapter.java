/*
 * Adapts Baidu splash ads to the mediation layer's splash interface. loadSplashAd checks the Baidu
 * init flag, then a Baidu listener object posts creation of the SDK's SplashAd onto the main
 * thread, using the host's container. The SDK's present, dismiss, fail and click callbacks are
 * forwarded to the loader listener, each with the same BaiduAd placeholder, which holds only the
 * placement id. If the SDK is not marked initialised, the listener gets onAdFailed straight away
 * with a fresh BaiduAd.
 */
package com.sohu.scadsdk.madapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mconfig.bean.AdId;
import com.sohu.scadsdk.mediation.MediationSDK;
import com.sohu.scadsdk.mediation.bean.SohuBaseSplashAd;
import com.sohu.scadsdk.mediation.core.inter.SplashAdLoaderAdapter;
import com.sohu.scadsdk.mediation.core.utils.MConst;

/**
 * 百度开屏广告
 *
 */
public class BaiduSplashAdapter extends SplashAdLoaderAdapter {
    private static final String TAG = "BaiduSplashAdapter";

    @Override
    public void loadSplashAd(Context context, AdId id, SplashAdLoaderAdapterListener listener, ViewGroup container) {
        try {
            // This is the same type key the native adapter checks, so one setAdInit call for Baidu
            // enables both adapters.
            if (MediationSDK.isAdInit(MConst.AD_TYPE.AD_TYPE_NATIVE_BAIDU)) {
                Baidu baidu = new Baidu(context, container, id, listener);
                baidu.load();
            } else {
                MLog.i(TAG, "baidu sdk not init, request stop ");
                if (listener != null) {
                    listener.onAdFailed(new BaiduAd(id.getId()));
                }
            }
        } catch (Exception e) {
            MLog.ex(e);
        }
    }

    /**
     * Created once per request. mAd is built in the constructor, so every callback for this
     * request reports the same ad object.
     */
    private class Baidu implements SplashAdListener {
        private SplashAdLoaderAdapterListener listener;
        private BaiduAd mAd;
        private Context context;
        private ViewGroup container;
        private AdId id;

        public Baidu(Context context, ViewGroup container, AdId id, SplashAdLoaderAdapterListener listener) {
            this.context = context;
            this.container = container;
            this.id = id;
            this.listener = listener;
            this.mAd = new BaiduAd(id.getId());
        }

        public void load() {
            MLog.i(TAG, "begin load ad, id:" + id.getId());
            // The SplashAd is constructed inside a Runnable posted to the main looper. load can
            // therefore be called from any thread, and creation happens after load has returned.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SplashAd.b(50);
                    // Passing Baidu.this as the listener routes the SDK's callbacks to the methods
                    // below.
                    new SplashAd(context, container, Baidu.this, id.getId(), true);
                }
            });
        }

        @Override
        public void onAdPresent() {
            MLog.i(TAG, "onAdPresent");
            if (listener != null) {
                listener.onAdPresent(mAd);
            }
        }

        @Override
        public void onAdDismissed() {
            MLog.i(TAG, "onAdDismissed");
            if (listener != null) {
                listener.onAdDismissed(mAd);
            }
        }

        @Override
        public void onAdFailed(String reason) {
            // The reason string is only logged; the listener receives just the ad.
            MLog.i(TAG, "onAdFailed:" + reason);
            if (listener != null) {
                listener.onAdFailed(mAd);
            }
        }

        @Override
        public void onAdClick() {
            MLog.i(TAG, "onAdClick");
            if (listener != null) {
                listener.onAdClick(mAd);
            }
        }
    }

    /**
     * Placeholder splash ad. It always reports itself as available, returns the fixed interaction
     * type "3" and the Baidu type key, and carries only the placement id.
     */
    private class BaiduAd extends SohuBaseSplashAd {
        private String id;

        public BaiduAd(String pId) {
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
            return MConst.AD_TYPE.AD_TYPE_NATIVE_BAIDU;
        }

        @Override
        public String getId() {
            return id;
        }
    }
}
