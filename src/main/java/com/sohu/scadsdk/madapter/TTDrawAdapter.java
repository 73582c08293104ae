/*
 * Loads Toutiao draw-feed video ads and wraps them as IDrawAd objects for the mediation layer.
 * load first checks that MediationSDK has marked Toutiao as initialised, then hands the request to
 * the inner TT helper. TT builds an AdSlot and asks the Toutiao SDK for draw feed ads. Each
 * returned ad is wrapped in a TTDrawAd. That wrapper forwards view and playback settings to the
 * Toutiao ad, reports clicks and impressions, and expires one hour after it was created.
 */
package com.sohu.scadsdk.madapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mediation.MediationSDK;
import com.sohu.scadsdk.mediation.bean.IDrawAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseDrawAd;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.mediation.loader.draw.TTBaseDrawAdLoader;

import java.util.ArrayList;
import java.util.List;

public class TTDrawAdapter extends TTBaseDrawAdLoader {
    private final static String TAG = "TTDrawAdapter";

    @Override
    public void load(Context context, IDrawAdListener callback, int requestNum, String id, String form) {
        // The flag is set by MAdapterSDK's Init.initToutiao. Until then every request fails at
        // once through callback.onError, and the Toutiao SDK is never called.
        if (MediationSDK.isAdInit(MConst.AD_TYPE.AD_TYPE_NATIVE_TT)) {
            (new TT()).load(context, callback, requestNum, id, form);
        } else {
            MLog.i(TAG, "toutiao sdk not init, request stop ");
            if (null != callback) {
                callback.onError();
            }
        }
    }

    /**
     * A stateless helper, created fresh for each request. All request data travels through load's
     * parameters and the anonymous listener's captured finals.
     */
    private class TT {
        public TT() {
        }

        //获取广告
        public void load(final Context context, final IDrawAdListener callback, int requestNum, final String id,
                         final String form) {
            // A request count of one or less becomes 1, so the SDK always asks for at least one
            // ad. For example, 0 or -2 becomes 1, and 3 stays 3.
            int realNum = 1;
            if (requestNum > 1) {
                realNum = requestNum;
            }
            MLog.i(TAG, "begin load ttdraw ad, requestNum:" + realNum + ", id:" + id + ", form:" + form);

            //Step1:创建TTAdNative对象，用于调用广告请求接口
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            TTAdNative mTTAdNative = ttAdManager.createAdNative(context);

            // The accepted image size is a fixed full portrait frame and does not depend on the
            // device or the caller.
            int width = 1080;
            int height = 1920;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(id)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(width, height)
                    .setAdCount(realNum)
                    .build();

            // The Toutiao SDK reports its error code and message only to the log. The caller's
            // callback gets only an argument-less onError.
            mTTAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
                @Override
                public void onError(int i, String s) {
                    MLog.e(TAG, "load error.code:" + i + ", msg:" + s);
                    if (null != callback) {
                        callback.onError();
                    }
                }

                @Override
                public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                    if (null != list && list.size() > 0) {
                        List<IDrawAd> result = new ArrayList<>(list.size());
                        for (TTDrawFeedAd d : list) {
                            // Every ad in one batch shares the same placement id and form. Each
                            // wrapper records its own creation time for expiry.
                            IDrawAd ad = new TTDrawAd(d, id, form);
                            result.add(ad);
                        }
                        MLog.i(TAG, "load success, ad size is :" + result.size());
                        if (null != callback) {
                            callback.onSuccess(result, id);
                        }
                    } else {
                        MLog.e(TAG, "load success,but ad list is empty");
                    }
                }
            });


        }

    }

    /**
     * Adapts one TTDrawFeedAd to the mediation IDrawAd contract. The playback and view methods
     * forward straight to the wrapped ad.
     */
    private class TTDrawAd extends SohuBaseDrawAd {
        private TTDrawFeedAd mAd;
        private String mForm;
        private long mCreateTime;
        /**
         * Equals 3,600,000 ms, which is one hour.
         */
        private int CACHE_TIME = 1000 * 60 * 60;

        public TTDrawAd(TTDrawFeedAd ad, String id, String form) {
            this.mAd = ad;
            setId(id);
            // Copies the title and button text into the base class while mAd is already set, so
            // the base getters work right after construction.
            setAdContent(mAd);
            mForm = form;
            mCreateTime = System.currentTimeMillis();
        }


        //设置content
        private void setAdContent(TTDrawFeedAd ad) {
            setTitle(ad.getTitle());
            setButtonText(ad.getButtonText());
            setAd(ad);
        }

        @Override
        public void setActivityForDownloadApp(Activity activity) {
            mAd.setActivityForDownloadApp(activity);
        }

        @Override
        public void setCanInterruptVideoPlay(boolean canInterrupt) {
            mAd.setCanInterruptVideoPlay(canInterrupt);
        }

        @Override
        public void setPauseIcon(Bitmap icon, int iconSize) {
            mAd.setPauseIcon(icon, iconSize);
        }

        @Override
        public View getAdView() {
            return mAd.getAdView();
        }

        @Override
        public boolean isAdAvailable() {
            boolean result = false;
            // Uses a strict comparison. An ad created at time t is still available at t plus 59
            // minutes, but not at t plus 60 minutes.
            if (System.currentTimeMillis() - mCreateTime < CACHE_TIME) {
                result = true;
            }
            return result;
        }

        @Override
        public String getAdType() {
            return MConst.AD_TYPE.AD_TYPE_NATIVE_TT;
        }


        /**
         * Each Toutiao callback is recorded on this wrapper before the caller's listener is told.
         * The listener may be null, and the recording still happens.
         */
        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                               final IDrawAd.IDrawAdInteractionListener listener) {
            mAd.registerViewForInteraction(container, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    MLog.i(TAG, "onAdClicked....");
                    TTDrawAd.this.recordClick();
                    if (null != listener) {
                        listener.onAdClicked(view);
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    MLog.i(TAG, "onAdCreativeClick....");
                    // A creative click is counted as a click just like a plain click, but the
                    // listener receives the separate onAdCreativeClick.
                    TTDrawAd.this.recordClick();
                    if (null != listener) {
                        listener.onAdCreativeClick(view);
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    MLog.i(TAG, "onAdShow....");
                    // The impression is recorded when the Toutiao SDK reports the ad as shown, not
                    // when the view is created.
                    TTDrawAd.this.recordReallyAdImpression();
                    if (null != listener) {
                        listener.onAdShow();
                    }
                }
            });
        }

        @Override
        public String getAdForm() {
            // The draw template constant is returned no matter which form was passed at load time.
            return MConst.AD_TEMPLATE.AD_TEMPLATE_DRAW;
        }
    }


}
