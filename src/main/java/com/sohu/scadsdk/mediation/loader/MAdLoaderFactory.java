/*
 * Central cache of per-placement ad loaders, keyed by the sohuId string. Native, reward, draw and
 * native-cache loaders are each kept in their own static map, so repeated calls with the same id
 * return the same instance. Splash loaders are built fresh on every call. clear() empties only the
 * reward map, so a later reward call builds a new loader while the other three maps keep their
 * entries. The native map here is separate from the one in MNativeAdLoaderFactory, so the same id
 * can have two distinct MNativeAdLoader instances.
 */
package com.sohu.scadsdk.mediation.loader;

import android.app.Activity;
import android.content.Context;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mediation.loader.draw.MDrawAdLoader;
import com.sohu.scadsdk.mediation.loader.reward.MRewardAdLoader;
import com.sohu.scadsdk.mediation.loader.splash.MSplashAdLoader;

import java.util.HashMap;
import java.util.Map;

public class MAdLoaderFactory {

    /**
     * One native loader per sohuId, created on first request and never removed.
     */
    private static Map<String, MNativeAdLoader> mNativeAdloaders = new HashMap<>();
    private static Map<String, MRewardAdLoader> mRewardAdloaders = new HashMap<>();
    private static Map<String, MDrawAdLoader> mDrawAdloaders = new HashMap<>();

    private static Map<String, MNativeAdCacheLoader> mNativeAdCacheLoaders = new HashMap<>();

    /**
     * Returns the cached loader for this id if there is one. Otherwise it re-checks the map under
     * a lock on that map and creates and stores a new loader, so concurrent first calls end up
     * sharing one instance.
     */
    public static MNativeAdLoader createNativeAdLoader(String sohuId) {

        MNativeAdLoader loader = mNativeAdloaders.get(sohuId);
        if (loader == null) {
            synchronized (mNativeAdloaders) {
                if (mNativeAdloaders.get(sohuId) == null) {
                    loader = new MNativeAdLoader(sohuId);
                    mNativeAdloaders.put(sohuId, loader);
                } else {
                    loader = mNativeAdloaders.get(sohuId);
                }
            }
        }

        return loader;
    }

    public static MSplashAdLoader createSplashAdLoader(String sohuId , Context context){
        // The context must be an Activity; any other Context type makes this cast throw
        // ClassCastException.
        return new MSplashAdLoader(sohuId, (Activity) context);
    }

    /**
     * Only sohuId is the cache key. Once a loader exists for an id, the itemSpaceId, userId,
     * amount and extra passed in later calls are ignored. If the constructor throws, the error is
     * logged, nothing is cached and null is returned.
     */
    public static MRewardAdLoader createRewardAdLoader(Context context, String sohuId, String itemSpaceId, String userId, int amount, String extra) {
        MRewardAdLoader loader = mRewardAdloaders.get(sohuId);
        if (loader == null) {
            synchronized (mRewardAdloaders) {
                if (mRewardAdloaders.get(sohuId) == null) {
                    try {
                        loader = new MRewardAdLoader(context, sohuId, itemSpaceId, userId, amount, extra);
                        mRewardAdloaders.put(sohuId, loader);
                    } catch (Exception e){
                        MLog.ex(e);
                    }
                } else {
                    loader = mRewardAdloaders.get(sohuId);
                }
            }
        }

        return loader;
    }

    /**
     * Only reward loaders are dropped, under the same lock used to create them.
     */
    public static void clear(){
        synchronized (mRewardAdloaders) {
            mRewardAdloaders.clear();
            MLog.i("MAdLoaderFactory","clear reward ad cache");
        }
    }

    /**
     * Uses the same lookup, re-check and create pattern as the native loader, but keeps the
     * MNativeAdCacheLoader instances in their own map.
     */
    public static MNativeAdCacheLoader createNativeCacheLoader(String sohuId){
        MNativeAdCacheLoader loader = mNativeAdCacheLoaders.get(sohuId);
        if (loader == null) {
            synchronized (mNativeAdCacheLoaders) {
                if (mNativeAdCacheLoaders.get(sohuId) == null) {
                    loader = new MNativeAdCacheLoader(sohuId);
                    mNativeAdCacheLoaders.put(sohuId, loader);
                } else {
                    loader = mNativeAdCacheLoaders.get(sohuId);
                }
            }
        }

        return loader;
    }


    public static MDrawAdLoader createDrawAdLoader(Context context, String sohuId ) {
        MDrawAdLoader loader = mDrawAdloaders.get(sohuId);
        if (loader == null) {
            synchronized (mDrawAdloaders) {
                if (mDrawAdloaders.get(sohuId) == null) {
                    loader = new MDrawAdLoader(context, sohuId);
                    mDrawAdloaders.put(sohuId, loader);
                } else {
                    loader = mDrawAdloaders.get(sohuId);
                }
            }
        }
        return loader;
    }
}
