/*
 * Decides whether the app holds a runtime permission. checkPermission takes the standard grant
 * result from ContextCompat and hands it to hasPermission, which returns false unless it is
 * granted. On MIUI at API 19 or higher, a granted permission is also mapped through
 * sDangerousPermissions to its app-op and checked with AppOpsManager. A denied op then turns the
 * granted result into false.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

public final class PermissionUtil {
    /**
     * Read once when the class loads, and every later check uses that value.
     */
    public static boolean mIsMIUI = SystemUtil.isMIUI();

    /**
     * MIUI中动态权限被监控的组
     */
    public static HashMap<String, String> sDangerousPermissions = new HashMap<String, String>();

    static {
        // Only these three permissions can be checked on MIUI; any other reaches the
        // RuntimeException below.
        sDangerousPermissions.put(Manifest.permission.READ_PHONE_STATE, AppOpsManager.OPSTR_READ_PHONE_STATE);
        sDangerousPermissions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE);
        sDangerousPermissions.put(Manifest.permission.READ_EXTERNAL_STORAGE, AppOpsManager.OPSTR_READ_EXTERNAL_STORAGE);
    }


    /**
     * Android与MIUI相关权限判定
     *
     * @param context    Context
     * @param permission 单个权限
     */
    public static boolean checkPermission(Context context, String permission) {
        int id = ContextCompat.checkSelfPermission(context, permission);
        return hasPermission(context, id, permission);
    }

    public static boolean hasPermission(Context context, int id, String permission) {
        if (id == PackageManager.PERMISSION_GRANTED) {
            // 权限正常判定通过
            if (mIsMIUI) {
                // MIUI的判定
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    String perm = sDangerousPermissions.get(permission);
                    if (TextUtils.isEmpty(perm)) {
                        throw new RuntimeException("不在监控权限池，请先添加！！！");
                    }

                    try {
                        int ret = ops.checkOp(perm, android.os.Process.myUid(), context.getPackageName());
                        return ret == AppOpsManager.MODE_ALLOWED;
                    } catch (Exception e) {
                        // If checkOp throws, the permission is treated as granted.
                        e.printStackTrace();
                    }
                    return true;
                }
            }
            return true;
        }
        return false;
    }
}
