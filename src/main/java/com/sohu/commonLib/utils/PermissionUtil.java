/*
 * Checks and requests Android runtime permissions, counting a permission as held only when the
 * package check grants it and, for mapped permissions, the AppOps mode also allows it. Request
 * methods record each permission they ask for under a "permission:"-prefixed key in SPUtil. Later
 * calls read these flags to choose between the system request, which DialogUtil's permission
 * dialog precedes, and a custom dialog whose confirm button opens a settings screen.
 * openPermissionSettings picks a ROM-specific screen from flags computed once at class load and
 * falls back to the standard app details page. Both request methods cast the context to Activity.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.widget.InnerDialog;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.DialogUtil;
import com.sohu.uilib.widget.dialog.UINormalDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class PermissionUtil {

    private static final String PERMISSION_PREFIX="permission:";
    private static final String PACKAGE_PREFIX="package:";

    /**
     * These flags are computed once at class load. isMeizu reads BaseApplication.mContext, so that
     * field must be set before this class is first touched.
     */
    private static boolean isMiui = RomUtil.isMiui();
    private static boolean isMeizu = RomUtil.isFlymeAbove3(BaseApplication.mContext);
    private static boolean isLetv = RomUtil.isLetv();

    /**
     * Maps permission names to AppOps operation strings. isOpAllowed consults AppOps only for
     * permissions listed here.
     */
    private static HashMap<String, String> PERMISSION_OP_MAP = new HashMap<>();
    static {
        PERMISSION_OP_MAP.put("android.permission.ACCESS_COARSE_LOCATION", "android:coarse_location");
        PERMISSION_OP_MAP.put("android.permission.ACCESS_FINE_LOCATION", "android:fine_location");
        PERMISSION_OP_MAP.put("android.permission.READ_PHONE_STATE", "android:read_phone_state");
        PERMISSION_OP_MAP.put("android.permission.WRITE_EXTERNAL_STORAGE", "android:write_external_storage");
        PERMISSION_OP_MAP.put("android.permission.READ_EXTERNAL_STORAGE", "android:read_external_storage");
        PERMISSION_OP_MAP.put("android.permission.CAMERA", "android:camera");
        PERMISSION_OP_MAP.put("android.permission.READ_CONTACTS", "android:read_contacts");
        PERMISSION_OP_MAP.put("android.permission.READ_CALENDAR", "android:read_calendar");
        PERMISSION_OP_MAP.put("android.permission.WRITE_CALENDAR", "android:write_calendar");
    }

    /**
     * Labels that the custom dialogs insert into their message. Both location permissions share
     * one label, as do both storage permissions. A permission missing from this map yields null in
     * the text.
     */
    private static HashMap<String,String> PERMISSION_DESC_MAP= new HashMap<>();

    static{
        PERMISSION_DESC_MAP.put("android.permission.ACCESS_COARSE_LOCATION", "定位权限");
        PERMISSION_DESC_MAP.put("android.permission.ACCESS_FINE_LOCATION", "定位权限");
        PERMISSION_DESC_MAP.put("android.permission.READ_PHONE_STATE","获取手机状态权限");
        PERMISSION_DESC_MAP.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储权限");
        PERMISSION_DESC_MAP.put("android.permission.READ_EXTERNAL_STORAGE", "存储权限");
        PERMISSION_DESC_MAP.put("android.permission.CAMERA", "相机权限");
        PERMISSION_DESC_MAP.put("android.permission.READ_CONTACTS","通讯录权限");
        PERMISSION_DESC_MAP.put("android.permission.READ_CALENDAR", "日历权限");
        PERMISSION_DESC_MAP.put("android.permission.WRITE_CALENDAR", "日历权限");

    }

    /**
     * 权限申请
     * @param context 上下文
     * @param permissionParms 申请权限参数
     * @param requestCode  requestCode
     * @param needShowCustomDialog 是否需要自定义弹窗
     * @return true - 已有权限
     */
    public static boolean requestPermission(final Context context, String permissionParms, int requestCode, boolean needShowCustomDialog) {
        SPUtil sputil = SPUtil.INSTANCE;
        // True once an earlier request call has asked for this permission. Nothing in this class
        // clears the flag.
        final boolean hasBeenRequest = sputil.getBoolean(PERMISSION_PREFIX + permissionParms, false);
        try {
            int permission = ContextCompat.checkSelfPermission(context, permissionParms);
            // Granted and allowed by AppOps, so there is nothing to request and the method returns
            // true.
            if (isOpAllowed(permission, permissionParms))
                return true;
            // Because && binds tighter than ||, the system request runs whenever
            // needShowCustomDialog is false. It also runs when no rationale is due, the permission
            // is not granted and it was never requested before. In any other case, for example a
            // second call with needShowCustomDialog true, the settings dialog is shown instead.
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissionParms) && permission != PackageManager.PERMISSION_GRANTED && !hasBeenRequest || !needShowCustomDialog) {
                // The flag is set before asking, so a later call takes the settings-dialog branch
                // if the permission is still denied.
                sputil.putBoolean(PERMISSION_PREFIX + permissionParms, true);
                DialogUtil.getInstance().showPermissionDialog((Activity) context, new String[]{permissionParms});
                ActivityCompat.requestPermissions((Activity) context, new String[]{permissionParms}, requestCode);
            } else {

                final InnerDialog dialog = new InnerDialog(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View content = inflater.inflate(R.layout.inner_dialog_template, null, false);
                TextView top = (TextView) content.findViewById(R.id.inner_dialog_title);
                TextView cancelText = (TextView) content.findViewById(R.id.inner_dialog_cancel);
                TextView okText = (TextView) content.findViewById(R.id.inner_dialog_ok);
                TextView contentText = (TextView) content.findViewById(R.id.inner_dialog_content);
                String permission_desc = PERMISSION_DESC_MAP.get(permissionParms);
                // permission_describe is filled with the app name and this permission's label.
                String contentText_string = String.format(context.getResources().getString(R.string.permission_describe), context.getResources().getString(R.string.app_name),permission_desc);
                if(permissionParms.equals(Manifest.permission.CAMERA)){
                    // For the camera, a fixed message replaces the formatted one.
                    contentText_string = "“示例应用”想访问你的相机。请点击“确定”以允许访问。如果不允许，将无法使用拍摄、录制和扫码功能";
                }
                contentText.setText(contentText_string);
                top.setText(context.getResources().getString(R.string.permission_access));
                cancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                okText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        openPermissionSettings(context);
                    }
                });
                dialog.setContentView(content);
                // Avoids showing the dialog on an activity that is being torn down.
                if(!((Activity) context).isFinishing()){
                    dialog.show();
                }
            }
            // Returns false in both branches, because the user's answer to a system request
            // arrives later through the activity's permission-result callback.
            return false;
        } catch (Exception e) {
            // Any exception is logged and the method returns false. This includes a
            // ClassCastException when the context is not an Activity.
            LogUtil.logThrowable(e);
        }
        return false;
    }

    /**
     * 权限申请
     * @param context 上下文
     * @param permissions 权限数组
     * @param requestCode 请求code
     * @param needShowCustomDialog 是否显示自定义弹窗
     * @param listener 自定义弹窗事件回调
     */
    public static boolean requestPermissions(final Context context, String permissions[], int requestCode, boolean needShowCustomDialog, final CustomPermissionDialogClickListener listener){
        // A null or empty array throws an unchecked exception instead of returning a result.
        if (permissions == null || permissions.length == 0) {
            throw new RuntimeException("request permission not allowed null !!!");
        }
        boolean hasBeenRequest = false;
        // hasBeenRequest becomes true if any one of the permissions was asked for before. The loop
        // stops at the first such permission.
        for(int i=0; i<permissions.length; i++){
            hasBeenRequest = SPUtil.INSTANCE.getBoolean(PERMISSION_PREFIX + permissions[i], false);
            if(hasBeenRequest){
                break;
            }
        }
        ArrayList<String> permsList = new ArrayList<String>();
        StringBuilder describeAppendStr = new StringBuilder();
        int permission=-1;

        // Collects only the permissions that are still missing and joins their labels as
        // "label1,label2,".
        for(int i=0; i<permissions.length; i++){
            permission = ContextCompat.checkSelfPermission(context,permissions[i]);
            if(!isOpAllowed(permission,permissions[i])){
                permsList.add(permissions[i]);
                describeAppendStr.append(PERMISSION_DESC_MAP.get(permissions[i])+",");
            }
        }
        // Every permission is already held, so the method returns true without showing any dialog.
        if(permsList.size()==0){
            return true;
        }
        // 删除多余字符
        describeAppendStr.deleteCharAt(describeAppendStr.length()-1);

        // First-time path: flags each missing permission and requests only that subset.
        if (!hasBeenRequest) {
            String[] array = new String[permsList.size()];
            for (int i = 0; i < permsList.size(); i++) {
                SPUtil.INSTANCE.putBoolean(PERMISSION_PREFIX+permsList.get(i), true);
                array[i]=permsList.get(i);
            }
            DialogUtil.getInstance().showPermissionDialog((Activity) context, array);
            ActivityCompat.requestPermissions((Activity) context, array, requestCode);
        } else {
            // 已申请过：不需要自定义弹窗时再次申请，否则弹窗引导去设置页开启
            if(!needShowCustomDialog){
                // Same as the first-time path: re-flags the missing subset and requests it again.
                String[] array = new String[permsList.size()];
                for (int i = 0; i < permsList.size(); i++) {
                    SPUtil.INSTANCE.putBoolean(PERMISSION_PREFIX+permsList.get(i), true);
                    array[i]=permsList.get(i);
                }
                DialogUtil.getInstance().showPermissionDialog((Activity) context, array);
                ActivityCompat.requestPermissions((Activity) context, array, requestCode);
            }else{
                // One message lists the labels of all missing permissions.
                String describeStr = String.format(context.getResources().getString(R.string.permission_describe), context.getResources().getString(R.string.app_name),describeAppendStr.toString());
                final Dialog dialog = new UINormalDialog.Builder(context)
                        .setTitle2(describeStr)
                        .setDoubleBtnResIds(R.string.next_time, R.string.go_and_open, new BaseUIDialog.OnDoubleBtnClickListener() {
                            @Override
                            public void onRightBtnClick(BaseUIDialog dialog) {
                                // The right button opens settings and then calls
                                // listener.onConfirm. The left button only dismisses and calls
                                // onCancel. listener may be null.
                                openPermissionSettings(context);
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onConfirm();
                                }
                            }

                            @Override
                            public void onLeftBtnClick(BaseUIDialog dialog) {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onCancel();
                                }
                            }
                        }).setCloseButtonType(UINormalDialog.STYLE_DEFAULT)
                                     .build();
                if(!((Activity) context).isFinishing()){
                    dialog.show();
                }

            }
        }
        // Returns false whenever any permission was missing, whichever path ran.
        return false;
    }


    /**
     * 检测获取网络状态权限
     */
    public static boolean hasNetworkStatePermission(){
        try {
            // Uses the application context, so no Activity is needed. Any exception returns false.
            int ret = ContextCompat.checkSelfPermission(BaseApplication.mContext, "android.permission.ACCESS_NETWORK_STATE");
            if (ret == PackageManager.PERMISSION_GRANTED)
                return true;
        }catch (Exception exception){
            exception.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 权限检查
     *
     * @param context         上下文
     * @param permissionParms 权限字符串
     * @param strictMode      严格模式，额外校验AppOps状态
     * @return true - 有权限 false - 没有权限
     */
    public static boolean checkPermission(@NonNull Context context, @NonNull String permissionParms, boolean strictMode) {
        try {
            int permission = ContextCompat.checkSelfPermission(context, permissionParms);
            // Strict mode adds the AppOps check through isOpAllowed. Otherwise only the
            // package-manager result counts.
            if (strictMode) {
                return isOpAllowed(permission, permissionParms);
            }
            return permission == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false only when the package check denies, or when a mapped AppOps op is not
     * MODE_ALLOWED. For example, CAMERA granted with AppOps MODE_IGNORED gives false. The isLetv
     * flag, API levels below KitKat, unmapped permissions and a throwing checkOp all give true.
     */
    public static boolean isOpAllowed(int apiPermissionResult, String permissonParams) {
        if (apiPermissionResult != PackageManager.PERMISSION_GRANTED)
            return false;
        if (isLetv)
            return true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            AppOpsManager ops = (AppOpsManager) BaseApplication.mContext.getSystemService(Context.APP_OPS_SERVICE);
            String op = PERMISSION_OP_MAP.get(permissonParams);
            if (!TextUtils.isEmpty(op)) {
                int mode;
                try {
                    // Checks the op for this process's own uid and package.
                    mode = ops.checkOp(op, android.os.Process.myUid(), BaseApplication.mContext.getPackageName());
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
                return mode == AppOpsManager.MODE_ALLOWED;
            } else {
                // An unmapped permission is logged and then treated as allowed.
                LogUtil.logInfo("不在监控权限池，请先添加！！！");
            }
        }
        return true;
    }

    /**
     * 进入应用详情页
     *
     * @param context 上下文
     */
    private static void openAppSettings(Context context) {
        // Opens the standard app details screen through a "package:<name>" URI.
        // FLAG_ACTIVITY_NEW_TASK lets it start from a non-Activity context.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(PACKAGE_PREFIX + context.getPackageName());
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 跳转到权限设置页
     */
    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = context.getPackageName();

        // This branch runs only when the isMiui flag is set and the version property can be read.
        if (isMiui && !TextUtils.isEmpty(RomUtil.getSystemPropertyViaReflection(context,
                "ro.miui.ui.version.name"))) {
            String miuiVersion = RomUtil.getSystemPropertyViaReflection(context,
                    "ro.miui.ui.version.name");
            // MIUI 13/14 直接跳转应用详情页
            if ((RomUtil.isMiui() && RomUtil.getRomVersion().contains("13")) || RomUtil.getRomVersion().contains("14") ) {
                openAppSettings(context);
                return;
            }
            intent.setAction("miui.intent.action.APP_PERM_EDITOR");
            // V6/V7 and V8/V9 target different editor activities. Other versions rely on the
            // action and extra alone.
            if ("V6".equals(miuiVersion) || "V7".equals(miuiVersion)) {
                intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            } else if ("V8".equals(miuiVersion) || "V9".equals(miuiVersion)) {
                intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity");
            }
            intent.putExtra("extra_pkgname", packageName);
        } else if (isMeizu) {
            intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", packageName);
        } else if (isLetv) {
            intent.putExtra("packageName", packageName);
            ComponentName comp = new ComponentName("com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.PermissionAndApps");
            intent.setComponent(comp);
        } else {
            openAppSettings(context);
            return;
        }

        // If the ROM-specific screen fails to start, the standard details page opens instead.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            openAppSettings(context);
        }
    }

    /**
     * Callbacks for the custom dialog in requestPermissions. onConfirm fires after settings are
     * opened, and onCancel fires after the dialog is dismissed.
     */
    public interface CustomPermissionDialogClickListener{
        public void onConfirm();
        public void onCancel();
    }


}
