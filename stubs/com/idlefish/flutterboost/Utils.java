// Stand-in for FlutterBoost (com.idlefish.flutterboost): sets the status bar icons dark (light
// mode) or light, through the platform's window flags.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.os.Build;
import android.view.View;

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
}
