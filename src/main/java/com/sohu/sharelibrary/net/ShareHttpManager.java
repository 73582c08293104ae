/*
 * Lazily builds the ShareApi from the default Retrofit at ServerHost.apiUrl on the first call and
 * returns that same instance afterwards.
 */
package com.sohu.sharelibrary.net;

import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

public class ShareHttpManager {

    private static ShareApi api;

    public static ShareApi getApi(){
        if (api==null){
            api= RetrofitClientX.getInstance()
                    .getDefaultRetrofit(ServerHost.apiUrl).create(ShareApi.class);
        }
        return api;
    }
}
