/*
 * Lazily builds one shared skin API proxy from the common Retrofit client against the app host,
 * then returns the cached proxy on every later call.
 */
package com.sohu.businesslibrary.commonLib.skin.net;

import com.sohu.commonLib.net.RetrofitClient;
import com.sohu.commonLib.utils.ServerHost;

public class SkinHttpManager {
    /**
     * The host is read once when the class initializes, so the proxy's base URL stays fixed
     * afterwards.
     */
    public static final String host = ServerHost.appUrl;
    private static SkinHttpApi api;

    public static SkinHttpApi getApi(){
        if(api==null){
            api = RetrofitClient.getInstance().getDefaultRetrofit(host).create(SkinHttpApi.class);
        }
        return api;
    }

}
