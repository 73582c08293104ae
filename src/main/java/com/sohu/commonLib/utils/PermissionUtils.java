/*
 * Checks and requests Android runtime permissions, and sends the user to a settings screen when
 * asking again would not help. isPermissionGranted backs the checks: a granted result from
 * ContextCompat is confirmed against AppOpsManager using appOpsMap, so a granted permission
 * missing from that table throws. requestPermission and requestPermissions store a flag in SpUtil,
 * keyed by "permission:" plus the permission name, for each permission they ask for. A later call
 * that finds the flag set can show a guide dialog whose button calls openPermissionSettings.
 * openPermissionSettings picks a vendor intent from ROM flags that are computed once from RomUtils
 * when the class loads.
 */
package com.sohu.commonLib.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.widget.InnerDialog;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionUtils {

    private static final String PERMISSION_PREFIX = "permission:";
    private static final String PACKAGE_PREFIX = "package:";
    /**
     * These three flags are fixed when the class loads, and RomUtils starts getprop processes to
     * compute them, so that work happens the first time this class is touched.
     */
    private static boolean isMiui = RomUtils.isMiui();
    private static boolean isMeizu = RomUtils.isFlymeV4Plus(BaseApplication.mContext);
    private static boolean isLetv = RomUtils.isLetv();
    /**
     * Maps each permission to its AppOps operation name. isPermissionGranted throws for a granted
     * permission missing here, so a new permission must be added before it is checked with app
     * ops.
     */
    private static HashMap<String, String> appOpsMap = new HashMap<>();
    /**
     * Labels inserted into the permission_describe text shown in the guide dialogs. Both storage
     * permissions share one label.
     */
    private static HashMap<String, String> permissionLabels = new HashMap<>();

    static {
        appOpsMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, AppOpsManager.OPSTR_COARSE_LOCATION);
        appOpsMap.put(Manifest.permission.READ_PHONE_STATE, AppOpsManager.OPSTR_READ_PHONE_STATE);
        appOpsMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE);
        appOpsMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, AppOpsManager.OPSTR_READ_EXTERNAL_STORAGE);
        appOpsMap.put(Manifest.permission.CAMERA, AppOpsManager.OPSTR_CAMERA);
        appOpsMap.put(Manifest.permission.READ_CONTACTS, AppOpsManager.OPSTR_READ_CONTACTS);

        permissionLabels.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位权限");
        permissionLabels.put(Manifest.permission.READ_PHONE_STATE, "获取手机状态权限");
        permissionLabels.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限");
        permissionLabels.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储权限");
        permissionLabels.put(Manifest.permission.CAMERA, "相机权限");
        permissionLabels.put(Manifest.permission.READ_CONTACTS, "通讯录权限");
    }

    /**
     * Returns true only if the package manager grants the permission and, when isNeedCheckAppOps
     * is set, isPermissionGranted also passes. Any exception yields false, including the one
     * isPermissionGranted throws for a permission missing from appOpsMap.
     */
    public static boolean checkPermission(Context context, String permission, boolean isNeedCheckAppOps) {
        try {
            int checkPermission = ContextCompat.checkSelfPermission(context, permission);
            if (isNeedCheckAppOps) {
                return isPermissionGranted(checkPermission, permission);
            } else {
                return checkPermission == PackageManager.PERMISSION_GRANTED;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only when the permission already passes isPermissionGranted. Otherwise it
     * starts a request or shows a dialog and returns false, and the outcome reaches the activity's
     * permission-result callback under requestCode. context is cast to Activity, and the
     * ClassCastException for any other context is caught and logged.
     */
    public static boolean requestPermission(Context context, String permission, int requestCode, boolean isRestict) {
        // Set once this class has asked for the permission before; nothing in this file clears it.
        boolean isNeverShow = SpUtil.getInstance().getBooleanWithDefault(PERMISSION_PREFIX + permission, false);
        try {
            int checkPermission = ContextCompat.checkSelfPermission(context, permission);
            if (isPermissionGranted(checkPermission, permission)) {
                return true;
            } else if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission) || checkPermission == PackageManager.PERMISSION_GRANTED || isNeverShow) {
                // With isRestict set, a dialog sends the user to settings; without it, the system
                // request is simply made again.
                if (isRestict) {
                    final InnerDialog dialog = new InnerDialog(context);
                    View view = LayoutInflater.from(context).inflate(R.layout.inner_dialog_template, null, false);
                    TextView tv_title = (TextView) view.findViewById(R.id.inner_dialog_title);
                    TextView tv_cancel = (TextView) view.findViewById(R.id.inner_dialog_cancel);
                    TextView tv_ok = (TextView) view.findViewById(R.id.inner_dialog_ok);
                    TextView tv_content = (TextView) view.findViewById(R.id.inner_dialog_content);

                    tv_content.setText(String.format(context.getResources().getString(R.string.permission_describe), context.getResources().getString(R.string.app_name), permissionLabels.get(permission)));
                    tv_title.setText(context.getResources().getString(R.string.permission_access));
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            openPermissionSettings(context);
                        }
                    });
                    dialog.setContentView(view);
                    // A dialog is not shown on a finishing activity, so in that case the call just
                    // returns false.
                    if (!((Activity) context).isFinishing()) {
                        dialog.show();
                    }
                } else {
                    // The flag is stored before the system dialog appears, so if the user denies,
                    // the next call takes the guide branch.
                    SpUtil.getInstance().putBoolean(PERMISSION_PREFIX + permission, true);
                    ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
                }
            } else {
                SpUtil.getInstance().putBoolean(PERMISSION_PREFIX + permission, true);
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
            }
        } catch (Exception ex) {
            LogUtil.error(ex);
        }
        return false;
    }

    /**
     * Throws for a null or empty array. Returns true only if every permission already passes
     * isPermissionGranted; otherwise it requests the missing ones or shows one guide dialog
     * listing their labels, and returns false.
     */
    public static boolean requestPermissions(Context context,
                                             String permissions[],
                                             int requestCode,
                                             boolean isNeedGuide,
                                             final PermissionCallback callback) {
        if (permissions == null || permissions.length == 0) {
            throw new RuntimeException("request permission not allowed null !!!");
        }
        boolean isNeverShow = false;
        // Becomes true if any one permission was asked for before, even one that is now granted.
        // Example: for {CAMERA, READ_CONTACTS} with only CAMERA flagged, the loop sets it at index
        // 0 and stops.
        for (int i = 0; i < permissions.length; i++) {
            isNeverShow = SpUtil.getInstance().getBooleanWithDefault(PERMISSION_PREFIX + permissions[i], false);
            if (isNeverShow) {
                break;
            }
        }
        List<String> requestPermissions = new ArrayList<>();
        StringBuilder permissionDescription = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            int checkPermission = ContextCompat.checkSelfPermission(context, permissions[i]);
            // For a granted permission missing from appOpsMap, isPermissionGranted throws, and
            // this method does not catch it.
            if (!isPermissionGranted(checkPermission, permissions[i])) {
                requestPermissions.add(permissions[i]);
                String label = permissionLabels.get(permissions[i]) + ",";
                permissionDescription.append(label);
            }
        }

        if (requestPermissions.size() == 0) {
            return true;
        }

        // Removes the trailing comma. The builder holds at least one label here because the empty
        // case already returned. Example: CAMERA and READ_CONTACTS missing leave two labels joined
        // by one comma.
        permissionDescription.deleteCharAt(permissionDescription.length() - 1);

        // When nothing was asked for before, each missing permission is flagged and all of them
        // are requested in a single system dialog.
        if (!isNeverShow) {
            String requestPermissionsString[] = new String[requestPermissions.size()];
            for (int i = 0; i < requestPermissions.size(); i++) {
                SpUtil.getInstance().putBoolean(PERMISSION_PREFIX + requestPermissions.get(i), true);
                requestPermissionsString[i] = requestPermissions.get(i);
            }
            ActivityCompat.requestPermissions((Activity) context, requestPermissionsString, requestCode);
        } else {
            // When something was asked for before and isNeedGuide is set, the dialog's right
            // button opens settings. Without isNeedGuide, the missing permissions are flagged and
            // requested again.
            if (isNeedGuide) {
                String nextTitle = String.format(context.getResources().getString(R.string.permission_describe), context.getResources().getString(R.string.app_name), permissionDescription.toString());
                Dialog dialog = new UINormalDialog.Builder(context)
                        .setTitle2(nextTitle)
                        .setDoubleBtnResIds(R.string.next_time, R.string.go_and_open, new BaseUIDialog.OnDoubleBtnClickListener() {
                            @Override
                            public void onLeftBtnClick(BaseUIDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightBtnClick(BaseUIDialog dialog) {
                                openPermissionSettings(context);
                                dialog.dismiss();
                            }
                        })
                        .setCloseButtonType(UINormalDialog.STYLE_DEFAULT)
                        .build();
                if (!((Activity) context).isFinishing()) {
                    dialog.show();
                }
            } else {
                String requestPermissionsString[] = new String[requestPermissions.size()];
                for (int i = 0; i < requestPermissions.size(); i++) {
                    SpUtil.getInstance().putBoolean(PERMISSION_PREFIX + requestPermissions.get(i), true);
                    requestPermissionsString[i] = requestPermissions.get(i);
                }
                ActivityCompat.requestPermissions((Activity) context, requestPermissionsString, requestCode);
            }
        }
        return false;
    }

    /**
     * A status other than PERMISSION_GRANTED is final. On the isLetv ROM, and below KitKat, a
     * granted status is accepted as it is. Otherwise the AppOps operation for the permission must
     * exist in appOpsMap or a RuntimeException is thrown, and checkOp must report MODE_ALLOWED. If
     * checkOp itself throws, the permission counts as granted.
     */
    public static boolean isPermissionGranted(int checkStatus, String permission) {
        if (checkStatus != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        if (isLetv) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) BaseApplication.mContext.getSystemService(Context.APP_OPS_SERVICE);
            String op = appOpsMap.get(permission);
            if (TextUtils.isEmpty(op)) {
                throw new RuntimeException("不在监控权限池，请先添加！！！");
            }
            int mode = 0;

            try {
                mode = appOpsManager.checkOp(op, android.os.Process.myUid(), BaseApplication.mContext.getPackageName());
            } catch (Exception ex) {
                ex.printStackTrace();
                return true;
            }
            return mode == AppOpsManager.MODE_ALLOWED;
        }
        return true;
    }

    /**
     * Vendor branches are tried in order: isMiui, isMeizu, isLetv. Any other ROM goes straight to
     * the system app details screen. If starting the vendor activity throws, for example because
     * no activity matches, it falls back to that same details screen. FLAG_ACTIVITY_NEW_TASK lets
     * a non-Activity context start it.
     */
    public static void openPermissionSettings(Context context) {
        Intent settingIntent = new Intent();
        settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = context.getPackageName();
        // The isMiui branch also needs a non-empty version property. V6/V7 and V8/V9 pick
        // different editor classes. Any other version sets only the action and the package extra,
        // so the system resolves the intent from the action.
        if (isMiui && !TextUtils.isEmpty(RomUtils.getSystemProperty(context, RomUtils.KEY_MIUI_VERSION))) {
            settingIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
            if ("V6".equals(RomUtils.getSystemProperty(context, RomUtils.KEY_MIUI_VERSION)) || "V7".equals(RomUtils.getSystemProperty(context, RomUtils.KEY_MIUI_VERSION))) {
                settingIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            } else if ("V8".equals(RomUtils.getSystemProperty(context, RomUtils.KEY_MIUI_VERSION)) || "V9".equals(RomUtils.getSystemProperty(context, RomUtils.KEY_MIUI_VERSION))) {
                settingIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            }
            settingIntent.putExtra("extra_pkgname", packageName);
        } else if (isMeizu) {
            settingIntent.setAction("com.meizu.safe.security.SHOW_APPSEC");
            settingIntent.addCategory(Intent.CATEGORY_DEFAULT);
            settingIntent.putExtra("packageName", packageName);
        } else if (isLetv) {
            settingIntent.putExtra("packageName", packageName);
            settingIntent.setComponent(new ComponentName("com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.PermissionAndApps"));
        } else {
            openAppDetailSettings(context);
            return;
        }

        try {
            context.startActivity(settingIntent);
        } catch (Exception ex) {
            openAppDetailSettings(context);
        }
    }

    /**
     * Opens the system details screen for this package through a "package:" URI. Unlike
     * openPermissionSettings, it does not catch a failed start.
     */
    private static void openAppDetailSettings(Context context) {
        Intent settingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(PACKAGE_PREFIX + context.getPackageName());
        settingIntent.setData(uri);
        context.startActivity(settingIntent);
    }

    public static interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Reads from the application context, so no Activity is needed. Any exception is printed and
     * counts as not granted.
     */
    public static boolean hasNetworkStatePermission() {
        try {
            if (ContextCompat.checkSelfPermission(BaseApplication.mContext, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }
}
