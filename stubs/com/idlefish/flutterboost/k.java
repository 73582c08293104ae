// Stand-in for FlutterBoost (com.idlefish.flutterboost): the url of a page with its params
// appended as query parameters, under the helper's shortened name.
package com.idlefish.flutterboost;

import android.net.Uri;

import java.util.Map;

public final class k {
    private k() {
    }

    /** The url with each param appended as a query parameter. */
    public static String a(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }
}
