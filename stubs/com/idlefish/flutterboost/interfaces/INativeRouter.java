// Stand-in for FlutterBoost (com.idlefish.flutterboost), which no registry serves: how a Flutter
// page asks the app to open a native page. This build runs no Dart, so no page asks.
package com.idlefish.flutterboost.interfaces;

import android.content.Context;

import java.util.Map;

public interface INativeRouter {
    void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode,
                       Map<String, Object> exts);
}
