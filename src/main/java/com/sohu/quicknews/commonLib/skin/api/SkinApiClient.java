/*
 * Builds a SkinApi proxy from the shared Retrofit instance for the app host on first use. Later
 * calls return that same proxy.
 */
package com.sohu.quicknews.commonLib.skin.api;

import com.sohu.commonLib.net.HttpManager;
import com.sohu.commonLib.utils.ServerHost;

/**
 * 皮肤配置接口客户端
 *
 */
public class SkinApiClient {

    private static SkinApi api;

    // 接口基地址
    public static final String BASE_URL = ServerHost.appHost;


    public static SkinApi getInstance() {
        if (api == null) {
            api =
                    HttpManager.getInstance().getRetrofit(BASE_URL)
                            .create(SkinApi.class);
        }

        return api;
    }
}
