/*
 * Sets up the ad mediation layer and gives the host app a hook to start third-party ad SDKs. init
 * first registers the adapter class names with SohuAdLoaderFactory, keyed by ad type, for native,
 * splash, reward and draw ads. It then starts MediationSDK. When that finishes, the caller's
 * IInitThridSDK receives the init map and an Init helper. Each helper method marks its SDK as
 * ready through MediationSDK.setAdInit, and the loaders check that flag before they request ads.
 */
package com.sohu.scadsdk.madapter;

import android.content.Context;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.madapter.init.TTAdManagerHolder;
import com.sohu.scadsdk.mediation.MSDKInitListener;
import com.sohu.scadsdk.mediation.MediationSDK;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.mediation.core.utils.SohuAdLoaderFactory;
import com.sohu.scadsdk.mediation.loader.MAdLoaderFactory;

import java.util.Map;

public class MAdapterSDK {
    /**
     * The caller's IInitThridSDK may be null. In that case the adapters are still registered and
     * MediationSDK still starts, but no third-party SDK init callback runs.
     */
    public static void init(final Context context, String testAppId,
                            String productAppId, String mtjAppKey,
                            final IInitThridSDK initInterface) {
        SohuAdLoaderFactory.addClass(MConst.AD_TYPE.AD_TYPE_NATIVE_BAIDU, BaiduNativeAdapter.class.getName());
        SohuAdLoaderFactory.addClass(MConst.AD_TYPE.AD_TYPE_NATIVE_TT, TTNativeAdapter.class.getName());
        SohuAdLoaderFactory.addClass(MConst.AD_TYPE.AD_TYPE_NATIVE_GDT, GDTNativeAdapter.class.getName());
        SohuAdLoaderFactory.addSplashClass(MConst.AD_TYPE.AD_TYPE_NATIVE_TT, TTSplashAdapter.class.getName());
        SohuAdLoaderFactory.addSplashClass(MConst.AD_TYPE.AD_TYPE_NATIVE_BAIDU, BaiduSplashAdapter.class.getName());
        SohuAdLoaderFactory.addSplashClass(MConst.AD_TYPE.AD_TYPE_NATIVE_GDT, GDTSplashAdapter.class.getName());

        SohuAdLoaderFactory.addRewardClass(MConst.AD_TYPE.AD_TYPE_NATIVE_TT, TTRewardAdLoader.class.getName());
        SohuAdLoaderFactory.addDrawClass(MConst.AD_TYPE.AD_TYPE_NATIVE_TT, TTDrawAdapter.class.getName());
        MediationSDK.init(context, testAppId, productAppId, mtjAppKey, new MSDKInitListener() {
            @Override
            public void onInitOver(Map<String, Boolean> initMap) {
                // The helper wraps the same context that was passed to init, so each third-party
                // SDK is started with that context.
                if (null != initInterface) {
                    //第三方SDK初始化
                    initInterface.init(initMap, new Init(context));
                }
            }
        });
    }

    /**
     * 打印SDK调试log，发布版本请勿开启
     *
     * @param isDebug
     */
    public static void setDebug(boolean isDebug) {
        // This sets a static flag in MLog, so it changes logging for every caller in the process,
        // not just this class.
        MLog.DEBUG = isDebug;
    }

    /**
     * 清空缓存
     */
    public static void clearCache() {
        // Any exception from clearing the loader cache is logged and swallowed, so this call never
        // throws.
        try {
            MAdLoaderFactory.clear();
        } catch (Exception e) {
            MLog.ex(e);
        }
    }


    /**
     * Passed to the host's IInitThridSDK as the way to start each SDK. Toutiao and GDT are handled
     * here. Baidu is delegated to CustomThirdSDKInit.
     */
    private static class Init implements IInitThridSDK.IInit {

        private Context context;
        /**
         * Created once per Init instance, and used only for the Baidu path.
         */
        private IInitThridSDK.IInit initProxy;

        private Init(Context context) {
            this.context = context;
            initProxy = new CustomThirdSDKInit(context);
        }

        /**
         * 初始化今日头条sdk
         *
         * @param appId   今日头条appId
         * @param appName 今日头条appName
         */
        @Override
        public void initToutiao(String appId, String appName) {
            try {
                // setAdInit runs only if TTAdManagerHolder.init returns normally. If it throws,
                // Toutiao stays unmarked, and the TT loaders will then refuse requests at their
                // isAdInit check.
                TTAdManagerHolder.init(context, appId, appName);
                MediationSDK.setAdInit(MConst.AD_TYPE.AD_TYPE_NATIVE_TT);
                MLog.i("MAdapterSDK", "init toutiao sdk");
            } catch (Exception e) {
                MLog.ex(e);
                MLog.e("MAdapterSDK", "init toutiao sdk error");
            }

        }

        @Override
        public void initGDT(String appId) {
            // Unlike Toutiao, GDT gets no SDK call here. Only its app id is stored and the type is
            // marked initialised.
            MediationSDK.setGdtAppId(appId);
            MediationSDK.setAdInit(MConst.AD_TYPE.AD_TYPE_NATIVE_GDT);
            MLog.i("MAdapterSDK", "init gdt sdk,appid:" + appId);
        }

        @Override
        public void initBaidu(String appid) {
            // Exceptions from the Baidu init are logged, so a failure there does not reach the
            // host's init callback.
            try {
                initProxy.initBaidu(appid);
            } catch (Exception e) {
                MLog.ex(e);
            }
        }
    }
}
