// Stand-in for FlutterBoost (com.idlefish.flutterboost): INativeRouter under its shortened name.
package com.idlefish.flutterboost.a;

import android.content.Context;

import java.util.Map;

public interface d {
    /** Opens the native page of the url. */
    void a(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts);
}
