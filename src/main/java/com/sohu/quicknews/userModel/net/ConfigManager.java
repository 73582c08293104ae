/*
 * Lazily builds a single ConfigApi from RetrofitClient's HTTPS Retrofit for ServerHost.host_app_1
 * and reuses it. Both the client class and the host differ from those used by the other network
 * managers here.
 */
package com.sohu.quicknews.userModel.net;

import com.sohu.commonLib.net.RetrofitClient;
import com.sohu.commonLib.utils.ServerHost;

public class ConfigManager {
    public static final String HOST = ServerHost.host_app_1;

    private static ConfigApi configApi;
    public static ConfigApi getConfigManager() {
        if (configApi == null) {
            configApi = RetrofitClient.getInstance().getHttpsRetrofit(HOST).create(ConfigApi.class);
        }
        return configApi;
    }

}
