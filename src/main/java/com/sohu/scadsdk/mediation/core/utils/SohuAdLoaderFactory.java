/*
 * Keeps a registry that maps keys to loader class names and builds loaders from it by reflection.
 * Native adapters are keyed by the plain ad type, while splash, reward and draw classes use the ad
 * type plus a suffix, so one platform can register all four kinds. The create methods look up the
 * key, build an instance through its no-argument constructor, and wrap native and splash adapters
 * in the SDK loaders. A class must be registered before the matching create call, or that call
 * returns null.
 */
package com.sohu.scadsdk.mediation.core.utils;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mconfig.bean.MediationAdConfig;
import com.sohu.scadsdk.mediation.core.inter.NativeAdLoaderAdapter;
import com.sohu.scadsdk.mediation.core.inter.SplashAdLoaderAdapter;
import com.sohu.scadsdk.mediation.core.loader.SohuNativeAdLoader;
import com.sohu.scadsdk.mediation.core.loader.splash.SohuSplashAdLoader;
import com.sohu.scadsdk.mediation.loader.draw.TTBaseDrawAdLoader;
import com.sohu.scadsdk.mediation.loader.reward.TTBaseRewardAdLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 构建loader对象
 */
public class SohuAdLoaderFactory {

    /**
     * Static registry shared by all callers; registering a key again replaces the earlier class
     * name.
     */
    private static Map<String, String> mLoader = new HashMap<>();

    //广告类型 + 后缀作为唯一key
    private static final String REWARD_SUFFIX = "_reward";
    private static final String DRAW_SUFFIX = "_draw";
    private static final String SPLASH_SUFFIX = "_splash";

    public static void addClass(String key, String loaderClass) {
        MLog.i("SohuAdLoaderFactory", "regist " + key + ", className:" + loaderClass);

        mLoader.put(key, loaderClass);
    }

    public static void addSplashClass(String key, String loaderClass) {
        MLog.i("SohuAdLoaderFactory", "splash: regist " + key + ", className:" + loaderClass);

        // For example, key gdt is stored as gdt_splash, so it does not clash with a native gdt
        // entry.
        mLoader.put(key + SPLASH_SUFFIX, loaderClass);
    }

    public static void addRewardClass(String key, String loaderClass) {
        MLog.i("SohuAdLoaderFactory", "reward: regist " + key + ", className:" + loaderClass);

        mLoader.put(key + REWARD_SUFFIX, loaderClass);
    }

    public static void addDrawClass(String key, String loaderClass) {
        MLog.i("SohuAdLoaderFactory", "draw: regist " + key + ", className:" + loaderClass);

        mLoader.put(key + DRAW_SUFFIX, loaderClass);
    }

    public static SohuSplashAdLoader createSplashAdLoader(
        MediationAdConfig adConfig) {
        String key = adConfig.getAdType() + SPLASH_SUFFIX;
        if (!mLoader.containsKey(key)) {
            return null;
        }
        // The adapter is null when reflection fails, and then no loader is built.
        SplashAdLoaderAdapter adapter = createAdapter(mLoader.get(key));
        if (adapter != null) {
            return new SohuSplashAdLoader(adapter);
        }
        return null;
    }

    public static SohuNativeAdLoader createLoader(MediationAdConfig adConfig) {

        // Native lookup uses the ad type with no suffix, so it must match the key passed to
        // addClass.
        if (!mLoader.containsKey(adConfig.getAdType())) {
            return null;
        }

        NativeAdLoaderAdapter adapter = createAdapter(
            mLoader.get(adConfig.getAdType()));
        if (adapter != null) {
            return new SohuNativeAdLoader(adapter, adConfig);
        }

        return null;
    }

    public static TTBaseRewardAdLoader createRewardLoader() {
        // Only the toutiao reward key is looked up, whatever other reward classes are registered.
        String key = MConst.AD_TYPE.AD_TYPE_NATIVE_TT + REWARD_SUFFIX;
        if (!mLoader.containsKey(key)) {
            return null;
        }
        // The built instance is returned as the loader itself, with no wrapper.
        return createAdapter(mLoader.get(key));
    }

    public static TTBaseDrawAdLoader createDrawLoader() {
        String key = MConst.AD_TYPE.AD_TYPE_NATIVE_TT + DRAW_SUFFIX;
        if (!mLoader.containsKey(key)) {
            return null;
        }
        return createAdapter(mLoader.get(key));
    }

    /**
     * The cast is unchecked, so a registered class of the wrong type fails with ClassCastException
     * where the caller assigns the result, not in here. The three caught reflection exceptions are
     * printed and turned into null.
     */
    private static <T> T createAdapter(String className) {
        try {
            Class<?> c = Class.forName(className);
            return (T) c.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }
}
