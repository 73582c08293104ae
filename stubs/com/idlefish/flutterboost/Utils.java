// Stand-in for FlutterBoost (com.idlefish.flutterboost): sets the status bar icons dark (light
// mode) or light, through the platform's window flags, and gives the url of a page with its params
// appended as query parameters.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import java.util.Map;

public final class Utils {
    private Utils() {
    }

    public static void setStatusBarLightMode(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** The url with each param appended as a query parameter. */
    public static String assembleUrl(String url, Map<String, Object> params) {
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
