/*
 * Creates one ConfigApi on first use from HttpManager's host Retrofit for ServerHost.appHost and
 * reuses it afterwards; BASE_URL copies that host once, when the class loads.
 */
package com.sohu.quicknews.userModel.api2;

import com.sohu.commonLib.net.HttpManager;
import com.sohu.commonLib.utils.ServerHost;

public class ConfigApiClient {

    public static final String BASE_URL = ServerHost.appHost;

    private static ConfigApi configApi;

    public static ConfigApi getConfigApi() {
        if (configApi == null) {
            configApi = HttpManager.getInstance().getHostRetrofit(BASE_URL).create(ConfigApi.class);
        }
        return configApi;
    }
}
