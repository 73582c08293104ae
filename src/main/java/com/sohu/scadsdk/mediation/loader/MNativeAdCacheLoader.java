/*
 * Synchronous, pull-style access to native ads for one placement, backed by a shared
 * MNativeAdLoader. preload() starts a background preload request. getAd() then pulls one ad from
 * the per-network caches that the preload filled. getAd() refuses to run until preload() has
 * completed without throwing.
 */
package com.sohu.scadsdk.mediation.loader;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mediation.bean.IMNativeAd;

import java.util.List;

public class MNativeAdCacheLoader {

    private static String TAG = "MNativeAdCacheLoader";

    private String mSohuId;

    private boolean isCallPreload = false;
    private MNativeAdLoader mInteralLoader;

    MNativeAdCacheLoader(String sohuId){
        mSohuId = sohuId;
        // Obtained through the deprecated MNativeAdLoaderFactory, so it is a different instance
        // from the one MAdLoaderFactory hands out for the same id.
        mInteralLoader = MNativeAdLoaderFactory.createLoader(mSohuId);
    }

    /**
     * The flag is set only after the inner preload returns normally, so a thrown exception leaves
     * getAd() blocked.
     */
    public void preload() throws Exception {
        MLog.i(TAG, "begin preload ....");
        mInteralLoader.preload();
        isCallPreload = true;
    }

    /**
     * Returns null when preload was never called or config is null. Otherwise it asks the inner
     * loader for exactly one ad. That ad can be an empty placeholder when no network has one
     * cached, and the request is also reported as a "v" event.
     */
    public IMNativeAd getAd(RequestConfig config){
        if (!isCallPreload){
            MLog.e(TAG, "please call preload() first");
            return null;
        }
        IMNativeAd ad = null;
        if (config != null){
            if (MLog.DEBUG){
                MLog.i(TAG, "begin getAd ....\nconfig:\n" + config.toString());
            }
            List<IMNativeAd> ads = mInteralLoader.getAds(1, config);
            if (ads != null && ads.size() > 0){
                ad = ads.get(0);
                if (ad != null){
                    if (MLog.DEBUG){
                        if (ad.isAdAvailable()){
                            MLog.i(TAG, "#CALL_BACK# title:" + ad.getAdTitle() + ", isAdAvailable:" + ad.isAdAvailable() + ", adType:" + ad.getAdType());
                        } else {
                            MLog.i(TAG, "#CALL_BACK# empty ad");
                        }
                    }
                }
            }
        }
        return ad;
    }

}
