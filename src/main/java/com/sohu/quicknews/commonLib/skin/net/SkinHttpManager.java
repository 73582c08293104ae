/*
 * Supplies the SkinHttpApi proxy built from the default Retrofit for the app host; the proxy is
 * created on the first call and that same instance is returned afterwards.
 */
package com.sohu.quicknews.commonLib.skin.net;

import com.sohu.commonLib.net.RetrofitClient;
import com.sohu.commonLib.utils.ServerHost;

public class SkinHttpManager {
    private static SkinHttpApi skinHttpApi;
    public static final String HOST = ServerHost.host_app_1;

    public static SkinHttpApi getSkinHttpManager() {
        if (skinHttpApi == null) {
            skinHttpApi = RetrofitClient.getInstance().getDefaultRetrofit(HOST).create(SkinHttpApi.class);
        }
        return skinHttpApi;
    }
}
