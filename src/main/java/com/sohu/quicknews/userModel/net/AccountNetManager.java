/*
 * Lazily creates one TaskApi client on the HTTPS Retrofit for ServerHost.host_server and hands
 * that same instance to every later caller.
 */
package com.sohu.quicknews.userModel.net;

import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

public class AccountNetManager {
    private static TaskApi taskApi;
    public static TaskApi getTaskApi() {
        if (taskApi == null) {
            taskApi = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.host_server).create(TaskApi.class);
        }
        return taskApi;
    }
}
