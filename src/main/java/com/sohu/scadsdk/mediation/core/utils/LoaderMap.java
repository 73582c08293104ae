/*
 * Caches one native loader and one splash loader per ad type string, building each lazily through
 * SohuAdLoaderFactory the first time that type is asked for. updateLoaders drops cached native
 * loaders whose type no longer appears in a new config list. Splash loaders are never dropped by
 * it.
 */
package com.sohu.scadsdk.mediation.core.utils;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mconfig.bean.MediationAdConfig;
import com.sohu.scadsdk.mediation.core.loader.SohuNativeAdLoader;
import com.sohu.scadsdk.mediation.core.loader.splash.SohuSplashAdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 请求loader
 *
 */
public class LoaderMap {
    //广告类型----对应loader
    private Map<String, SohuNativeAdLoader> loaders = new HashMap<>();
    private Map<String, SohuSplashAdLoader> splashLoaders = new HashMap<>();

    public LoaderMap() {

    }

    public SohuNativeAdLoader getLoader(MediationAdConfig adConfig) {
        SohuNativeAdLoader loader = loaders.get(adConfig.getAdType());
        // A null from the factory, given when no class is registered for the type, is stored too;
        // since get still yields null, the factory is tried again on every later call.
        if(loader == null) {
            loader = SohuAdLoaderFactory.createLoader(adConfig);
            loaders.put(adConfig.getAdType(), loader);
        }
        return loader;
    }

    public SohuSplashAdLoader getSplashLoader(MediationAdConfig adConfig) {
        SohuSplashAdLoader loader = splashLoaders.get(adConfig.getAdType());
        if(loader == null) {
            loader = SohuAdLoaderFactory.createSplashAdLoader(adConfig);
            splashLoaders.put(adConfig.getAdType(), loader);
        }
        return loader;
    }

    public void updateLoaders(List<MediationAdConfig> adConfigs) {
        try {
            Set<String> types = loaders.keySet();
            // Types to drop are gathered first and removed after the loop, because removing keys
            // from the keySet view while iterating it throws ConcurrentModificationException.
            List<String> needDelete = new ArrayList<>();
            for(String type : types) {
                boolean isExit = false;
                // Example: cached types gdt and baidu with configs containing only gdt leaves
                // baidu unmatched, so its loader is removed. If a config has a null ad type, the
                // exception is caught below before any removal, and nothing is deleted.
                for(MediationAdConfig config : adConfigs) {
                    if(config.getAdType().equals(type)) {
                        isExit = true;
                    }
                }
                if(!isExit) {
                    needDelete.add(type);
                }
            }
            //删除loader
            if(needDelete.size() > 0) {
                for(String one : needDelete) {
                    loaders.remove(one);
                }
            }
        } catch (Exception e) {
            MLog.ex(e);
        }
    }

}
