/*
 * Loads a splash ad from the bytedance open ad SDK and wraps it for the mediation layer.
 * loadSplashAd checks that the TT ad type is initialized and passes the slot id, context and
 * listener to TT. TT requests an ad sized to the screen, with 3000 passed as the load time limit.
 * Each failure path shown (SDK not initialized, null id, SDK error, timeout) reports onAdFailed
 * with an MTTSplashAd that holds no SDK ad, and a success reports onAdCached. MTTSplashAd stays
 * available until its view is first taken and relays click, show, skip and time-over events to the
 * listener the base class stores.
 */
package com.sohu.scadsdk.madapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mconfig.bean.AdId;
import com.sohu.scadsdk.mediation.MediationSDK;
import com.sohu.scadsdk.mediation.bean.ISplashAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseSplashAd;
import com.sohu.scadsdk.mediation.core.inter.SplashAdLoaderAdapter;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.utils.ScreenUtils;

public class TTSplashAdapter extends SplashAdLoaderAdapter {

    private static final String TAG = "TTSplashAdapter";

    @Override
    public void loadSplashAd(Context context, AdId id, SplashAdLoaderAdapterListener listener, ViewGroup adContainer) {
        // Exceptions during setup are logged and swallowed, so the listener is then not called.
        try{
            if (MediationSDK.isAdInit(MConst.AD_TYPE.AD_TYPE_NATIVE_TT)) {
                TT tt = new TT(id, context, listener);
                tt.load();
            } else {
                MLog.i(TAG, "toutiao sdk not init, request stop ");
                if (listener != null) {
                    listener.onAdFailed(new MTTSplashAd(null, id.getId()));
                }
            }
        } catch (Exception e){
            MLog.ex(e);
        }
    }

    private class TT {

        private AdId id;
        private Context context;
        /**
         * Package-private, unlike the other fields, but only read inside TT and its callbacks.
         */
        SplashAdLoaderAdapterListener listener;

        public TT(AdId id, Context context, SplashAdLoaderAdapterListener listener) {
            this.id = id;
            this.context = context;
            this.listener = listener;
        }

        public void load() {
            // With a null id the failure wrapper gets a null id too, and no SDK request is made.
            if (id == null) {
                MLog.i(TAG, "id is null, check id");
                if (listener != null) {
                    listener.onAdFailed(new MTTSplashAd(null, null));
                }
                return;
            }
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
            int w = ScreenUtils.getScreenWidth(context);
            int h = ScreenUtils.getScreenHeight(context);

            // A zero width or height from ScreenUtils is replaced on its own, so a 0 by 2340
            // reading becomes 1080 by 2340.
            if (w == 0){
                w = 1080;
            }

            if (h == 0){
                h = 1920;
            }

            AdSlot slot = new AdSlot.Builder()
                    .setCodeId(id.getId())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(w, h)
                    .build();

            MLog.i(TAG,"begin load ad, id:" + id.getId());
            //调用加载广告的api
            ttAdNative.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
                // Error code and message are only logged; the listener sees the same failure as a
                // timeout.
                @Override
                public void onError(int code, String message) {
                    MLog.i(TAG, "load error: code:" + code + ", msg:" + message);
                    if (listener != null) {
                        listener.onAdFailed(new MTTSplashAd(null, id.getId()));
                    }
                }

                @Override
                public void onTimeout() {
                    MLog.i(TAG, "load timeout");
                    if (listener != null) {
                        // The failure wrapper carries only the slot id; its SDK ad is null.
                        listener.onAdFailed(new MTTSplashAd(null, id.getId()));
                    }
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    MLog.i(TAG, "load ad success");
                    if (listener != null) {
                        listener.onAdCached(new MTTSplashAd(ad, id.getId()));
                    }
                }
            }, 3000);

        }
    }

    private class MTTSplashAd extends SohuBaseSplashAd {

        private TTSplashAd mAd;
        private boolean isAvailable;
        private String id;

        public MTTSplashAd(TTSplashAd ad, String id) {
            mAd = ad;
            isAvailable = true;
            this.id = id;
        }

        @Override
        public View getAdView() {
            // Taking the view marks the ad as used, so isAdAvailable returns false for every later
            // check.
            isAvailable = false;
            return mAd.getSplashView();
        }

        @Override
        public String getAdType() {
            return MConst.AD_TYPE.AD_TYPE_NATIVE_TT;
        }

        @Override
        public String getInteractionType() {
            // The SDK's interaction type number is turned into its decimal string.
            return "" + mAd.getInteractionType();
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public boolean isAdAvailable() {
            return isAvailable;
        }

        @Override
        public void setAdListener(ISplashAd.ISplashAdListener listener) {
            // The base class keeps the listener; the callbacks below read mListener when each
            // event fires, not when they are installed.
            super.setAdListener(listener);
            MLog.i(TAG,"add listener to toutiao splash ad");
            mAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    MLog.i(TAG,"onAdClicked");
                    if (mListener != null) {
                        mListener.onAdClick(MTTSplashAd.this);
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    MLog.i(TAG,"onAdShow");
                    if (mListener != null) {
                        mListener.onAdPresent(MTTSplashAd.this);
                    }
                }

                @Override
                public void onAdSkip() {
                    MLog.i(TAG,"onAdSkip");
                    if (mListener != null) {
                        // Skipping and the countdown running out are both reported as a dismissal,
                        // so the listener cannot tell them apart.
                        mListener.onAdDismissed(MTTSplashAd.this);
                    }
                }

                @Override
                public void onAdTimeOver() {
                    MLog.i(TAG,"onAdTimeOver");
                    if (mListener != null) {
                        mListener.onAdDismissed(MTTSplashAd.this);
                    }
                }
            });
        }
    }

}
