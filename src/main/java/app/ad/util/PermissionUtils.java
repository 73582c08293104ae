/*
 * Decides whether a runtime permission is usable: the standard grant check must pass, and when
 * monitorEnabled is true the matching app-op from permissionAppOpsMapping must also be allowed for
 * this app's uid and package. checkPermission gets the grant result through ContextCompat and
 * hands it to checkPermissionResult, which can also be called directly with a result already in
 * hand.
 */
package app.ad.util;

import com.sohu.mptv.ad.sdk.module.util.SystemUtil;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

/**
 * AppOpsManager相关工具类
 */
public final class PermissionUtils {
    //是否启用AppOpsManager检查权限
    public static boolean monitorEnabled = SystemUtil.isMIUI();
    //所有权限对应它的适配AppOps权限池
    public static HashMap<String, String> permissionAppOpsMapping = new HashMap<>();

    static {
        // 把需要通过AppOpsManager检测的权限放到这里
        permissionAppOpsMapping.put(Manifest.permission.READ_PHONE_STATE, "android:read_phone_state");
        // While monitorEnabled is true, only permissions listed in this map can be checked;
        // checkPermissionResult throws for any other.
        permissionAppOpsMapping.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "android:write_external_storage");
        permissionAppOpsMapping.put(Manifest.permission.READ_EXTERNAL_STORAGE, "android:read_external_storage");
    }

    /**
     * 判断是否有这个权限
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkPermission(Context context, String permission) {
        int result = ContextCompat.checkSelfPermission(context, permission);
        return checkPermissionResult(context, result, permission);
    }

    /**
     * 判断权限检查结果
     *
     * @param context
     * @param result
     * @param permission
     * @return
     */
    public static boolean checkPermissionResult(Context context, int result, String permission) {
        boolean pass = false;
        // A denied grant fails at once, without consulting app-ops.
        if (result != PackageManager.PERMISSION_GRANTED) {
            return pass;
        }
        // With monitoring off, the grant alone decides.
        if (!monitorEnabled) {
            return true;
        }
        // AppOpsManager checks run only on API 19 and later; older versions pass once granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            String permissionToOp = permissionAppOpsMapping.get(permission);
            // Fails loudly for an unmapped permission instead of treating it as allowed.
            if (TextUtils.isEmpty(permissionToOp)) {
                throw new RuntimeException("\u4e0d\u5728\u76d1\u63a7\u6743\u9650\u6c60\uff0c\u8bf7\u5148\u6dfb\u52a0\uff01\uff01\uff01");
            }
            int mode;
            try {
                mode = appOpsManager.checkOp(permissionToOp, Process.myUid(), context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                // A failing checkOp is treated as allowed.
                return true;
            }
            // Any mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED, leaves pass
            // false.
            if (mode == AppOpsManager.MODE_ALLOWED) {
                pass = true;
            }
        } else {
            pass = true;
        }
        return pass;
    }
}
