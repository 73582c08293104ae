/*
 * Lazily builds and caches one OldHostHttpApi proxy through RetrofitClient on appUrl; the first
 * getter call creates it and every later call returns the same instance.
 */
package com.sohu.businesslibrary.otherModel.oldHost.net;

import com.sohu.commonLib.net.RetrofitClient;
import com.sohu.commonLib.utils.ServerHost;

/**
 * Description: 实现老域名的http请求
 */
public class OldHostHttpManager {
    public static final String baseUrl = ServerHost.appUrl;
    private static OldHostHttpApi oldHostHttpApi;

    public static OldHostHttpApi getOldHostHttpApi() {
        if (oldHostHttpApi == null) {
            oldHostHttpApi = RetrofitClient.getInstance()
                    .getDefaultRetrofit(baseUrl)
                    .create(OldHostHttpApi.class);
        }
        return oldHostHttpApi;
    }
}
