/*
 * Lazily builds the ConfigApi with RetrofitClient's HTTPS Retrofit on ServerHost.appUrl rather
 * than apiUrl, and reuses that one instance afterwards.
 */
package com.sohu.businesslibrary.userModel.net;

import com.sohu.commonLib.net.RetrofitClient;
import com.sohu.commonLib.utils.ServerHost;

public class ConfigManager {


    private static ConfigApi configApi;
    public static final String configHost = ServerHost.appUrl;

    public static ConfigApi getConfigApi() {
        if (configApi == null) {
            configApi = RetrofitClient.getInstance().getHttpsRetrofit(configHost).g(ConfigApi.class);
        }
        return configApi;
    }


}
