/*
 * Lazily builds the OldHostHttpApi proxy against host_app_1 on the first getApi call, then returns
 * that cached instance on every later call.
 */
package com.sohu.quicknews.otherModel.oldHost.net;

import com.sohu.commonLib.net.RetrofitClient;
import com.sohu.commonLib.utils.ServerHost;

public class OldHostHttpManager {

    public static final String HOST = ServerHost.host_app_1;

    public static OldHostHttpApi getApi() {
        if (configApi == null) {
            configApi = RetrofitClient.getInstance().getDefaultRetrofit(HOST).create(OldHostHttpApi.class);
        }
        return configApi;
    }

    private static OldHostHttpApi configApi;
}
