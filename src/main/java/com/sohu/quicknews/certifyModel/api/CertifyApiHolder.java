/*
 * Lazily creates one CertifyApi from the Retrofit instance for the API host, then returns that
 * same object on every later call.
 */
package com.sohu.quicknews.certifyModel.api;

import com.sohu.commonLib.net.LegacyHttpManager;
import com.sohu.commonLib.utils.ServerHost;

public class CertifyApiHolder {
    private static CertifyApi api;

    public static CertifyApi getCertifyApi(){
        if(api == null){
            api = LegacyHttpManager.getInstance().getHostRetrofit(ServerHost.apiHost)
                    .create(CertifyApi.class);
        }
        return api;
    }
}
