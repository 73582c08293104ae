/*
 * Builds the ConfigApi proxy from the app host's Retrofit instance on the first call, then caches
 * it statically so that all later callers share it.
 */
package com.sohu.quicknews.config2;

import com.sohu.commonLib.net.HttpManager;
import com.sohu.commonLib.utils.ServerHost;

public class ConfigApiFactory {
    public static final String BASE_URL = ServerHost.APP_HOST;

    private static ConfigApi instance;

    public static ConfigApi getConfigApi() {
        if (instance == null) {
            instance = HttpManager.getInstance().getRetrofit(BASE_URL).create(ConfigApi.class);
        }
        return instance;
    }
}
