/*
 * Lazily creates the TaskApi from RetrofitClientX's HTTPS Retrofit for ServerHost.apiUrl and keeps
 * it in a static field for reuse.
 */
package com.sohu.businesslibrary.userModel.net;

import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

public class AccountNetManager {
    private  static TaskApi taskApi;

    public static TaskApi getTaskApi() {
        if (taskApi == null) {
            taskApi = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.apiUrl).g(TaskApi.class);
        }
        return taskApi;
    }


}
