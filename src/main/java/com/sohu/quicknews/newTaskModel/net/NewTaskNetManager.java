/*
 * Builds a single NewTaskApi proxy lazily, from RetrofitClientX's getHttpsRetrofit for
 * ServerHost.host_server, on the first getInstance call, and returns that cached proxy on later
 * calls.
 */
package com.sohu.quicknews.newTaskModel.net;

import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

public class NewTaskNetManager {
    private static NewTaskApi newTaskApi;

    public static NewTaskApi getInstance()
    {
        if (newTaskApi==null)
        {
            newTaskApi = RetrofitClientX.getInstance()
                .getHttpsRetrofit(ServerHost.host_server).create(NewTaskApi.class);
        }
        return newTaskApi;
    }
}
