/*
 * Lazily creates and caches two Retrofit API proxies: CommonHttpApi on host_app_1 through
 * RetrofitClient, and NewCommonHttpApi on host_server through RetrofitClientX. Each getter builds
 * its proxy on the first call and returns the same instance afterwards.
 */
package com.sohu.quicknews.otherModel.net;

import com.sohu.commonLib.net.RetrofitClient;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

public class CommonHttpManager {

    public static final String HOST = ServerHost.host_app_1;

    public static CommonHttpApi getConfigManager() {
        if (configApi == null) {
            configApi = RetrofitClient.getInstance().getDefaultRetrofit(HOST).create(CommonHttpApi.class);
        }
        return configApi;
    }

    private static CommonHttpApi configApi;

    public static NewCommonHttpApi getNewCommonHttpApi() {
        if(newCommonHttpApi == null){
            newCommonHttpApi = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.host_server).create(NewCommonHttpApi.class);
        }
        return newCommonHttpApi;
    }

    private static NewCommonHttpApi newCommonHttpApi;
}
