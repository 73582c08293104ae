/*
 * Lazily builds one NewTaskApi from the shared HTTPS Retrofit client for ServerHost.apiUrl and
 * keeps it in a static field.
 */
package com.sohu.businesslibrary.newTaskModel.net;

import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

public class NewTaskNetManager {
    private static NewTaskApi api;

    public static NewTaskApi getApi() {
        // Built on the first call only, so a later change to ServerHost.apiUrl does not reach the
        // cached instance.
        if (api == null) {
            api = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.apiUrl).create(NewTaskApi.class);
        }
        return api;
    }
}
