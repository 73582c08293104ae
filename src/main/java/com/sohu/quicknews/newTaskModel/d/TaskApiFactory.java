/*
 * Creates the TaskApi lazily from the legacy HTTP manager's Retrofit for API_HOST on the first
 * getApi call, and reuses it afterwards.
 */
package com.sohu.quicknews.newTaskModel.d;

import com.sohu.commonLib.net.LegacyHttpManager;
import com.sohu.commonLib.utils.ServerHost;

public class TaskApiFactory {

    private static TaskApi api;

    public static TaskApi getApi() {
        if (api == null) {
            api = LegacyHttpManager.getInstance()
                    .getHostRetrofit(ServerHost.API_HOST)
                    .create(TaskApi.class);
        }
        return api;
    }
}
