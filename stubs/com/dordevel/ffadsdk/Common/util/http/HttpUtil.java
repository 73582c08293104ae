// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the same requests under the package the
// interstitial view imports; nothing is sent.
package com.dordevel.ffadsdk.Common.util.http;

import android.content.Context;

public class HttpUtil extends com.dordevel.ffadsdk.Common.utils.http.HttpUtil {
    private HttpUtil() {
    }

    public static void get(Context context, String url, RequestCallback callback) {
        request(context, url, callback);
    }
}
