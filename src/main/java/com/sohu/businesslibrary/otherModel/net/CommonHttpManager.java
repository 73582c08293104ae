/*
 * Hands out lazily created Retrofit proxies, one cached in a static field per API. CommonHttpApi
 * is built by RetrofitClient on appUrl, and NewCommonHttpApi by RetrofitClientX on apiUrl. Each
 * proxy is created on the first call to its getter and reused afterwards, so its host stays fixed
 * from then on.
 */
package com.sohu.businesslibrary.otherModel.net;

import com.sohu.commonLib.net.RetrofitClient;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

public class CommonHttpManager {
    /**
     * Copied from ServerHost.appUrl when the class is initialized.
     */
    public static final String baseUrl = ServerHost.appUrl;
    private static CommonHttpApi commonHttpApi;
    private static NewCommonHttpApi newCommonHttpApi;

    public static CommonHttpApi getCommonHttpApi() {
        if (commonHttpApi == null) {
            commonHttpApi = RetrofitClient.getInstance()
                    .getDefaultRetrofit(baseUrl)
                    .create(CommonHttpApi.class);
        }
        return commonHttpApi;
    }


    public static NewCommonHttpApi getNewCommonHttpApi() {
        if (newCommonHttpApi == null) {
            newCommonHttpApi = RetrofitClientX.getInstance()
                    .getDefaultRetrofit(ServerHost.apiUrl)
                    .create(NewCommonHttpApi.class);
        }
        return newCommonHttpApi;
    }
}
