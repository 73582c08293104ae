/*
 * Older cache of MNativeAdLoader instances per sohuId, with no locking, separate from the native
 * loader map in MAdLoaderFactory.
 */
package com.sohu.scadsdk.mediation.loader;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class MNativeAdLoaderFactory {

    private static Map<String, MNativeAdLoader> loaders = new HashMap<>();

    public static MNativeAdLoader createLoader(String sohuId) {
        MNativeAdLoader loader = loaders.get(sohuId);
        if (loader == null) {
            loader = new MNativeAdLoader(sohuId);
            loaders.put(sohuId, loader);
        }
        return loader;
    }
}
