package com.sohu.scadsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限检查
 */
public final class PermissionUtil {

    private static Context sContext;

    private PermissionUtil() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * A null context falls back to the one given to init; with neither, the permission counts as
     * not granted.
     */
    public static boolean checkPermission(Context context, String permission) {
        Context ctx = context != null ? context : sContext;
        if (ctx == null) {
            return false;
        }
        try {
            return ctx.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            LogUtil.exception(e);
            return false;
        }
    }
}
