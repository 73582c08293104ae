/*
 * Dialog that explains why the app asks for a set of Android permissions. Construction inflates
 * its layout through BaseUIDialog.setContentView(int) and finds the title and body views.
 * showForPermissions fills a table from permission to strings on first use and builds the text
 * from the requested permissions, falling back to a default entry for unknown ones. It shows the
 * dialog only when both title and body end up non-empty.
 */
package com.sohu.uilib.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.commonlibrary.R;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 软件权限说明弹窗
 */
public class UIFloatNotificationDialog extends BaseUIDialog {
    private TextView titleView;
    private TextView contentView11;
    /**
     * Assigned after the super constructor returns and before initViews; only showForPermissions
     * reads it.
     */
    private Map<String, PermissionRationale> permissionRationales = new HashMap<>();

    public UIFloatNotificationDialog(@NonNull Context context) {
        super(context);
        // Runs after super() rather than through the onInitViews hook, so field initializers such
        // as permissionRationales have already run.
        initViews();
    }

    protected void initViews() {
        setContentView(R.layout.dialog_notification_layout);
        titleView = findViewById(R.id.news_banner_title);
        contentView11 = findViewById(R.id.news_banner_content);
    }

    public void showForPermissions(String[] permissions) {
        // Filled on the first call only; the storage and location entries each map two permissions
        // to one shared rationale.
        if (permissionRationales.size() == 0){
            permissionRationales.put("android.permission.WRITE_EXTERNAL_STORAGE",
                    new PermissionRationale(R.string.float_permission_rationale_storage_title,
                            R.string.float_permission_rationale_storage_content));
            permissionRationales.put("android.permission.READ_EXTERNAL_STORAGE",
                    new PermissionRationale(R.string.float_permission_rationale_storage_title,
                            R.string.float_permission_rationale_storage_content));
            permissionRationales.put("android.permission.CAMERA",
                    new PermissionRationale(R.string.float_permission_rationale_camera_title,
                            R.string.float_permission_rationale_camera_content));
            permissionRationales.put("android.permission.ACCESS_FINE_LOCATION", new PermissionRationale(
                    R.string.float_permission_rationale_location_title, R.string.float_permission_rationale_location_content));
            permissionRationales.put("android.permission.ACCESS_COARSE_LOCATION",
                    new PermissionRationale(R.string.float_permission_rationale_location_title,
                            R.string.float_permission_rationale_location_content));
            permissionRationales.put("android.permission.READ_PHONE_STATE",
                    new PermissionRationale(R.string.float_permission_rationale_phone_title,
                            R.string.float_permission_rationale_phone_content));
            permissionRationales.put("android.permission.WRITE_CALENDAR",
                    new PermissionRationale(R.string.float_permission_rationale_calendar_title,
                            R.string.float_permission_rationale_calendar_content));
            permissionRationales.put("android.permission.READ_CALENDAR",
                    new PermissionRationale(R.string.float_permission_rationale_calendar_title,
                            R.string.float_permission_rationale_calendar_content));
            permissionRationales.put("android.permission.ACTIVITY_RECOGNITION",
                    new PermissionRationale(R.string.float_permission_rationale_step_title,
                            R.string.float_permission_rationale_step_content));
            permissionRationales.put("default",
                    new PermissionRationale(R.string.float_permission_rationale_default_title,
                            R.string.float_permission_rationale_default_content));
        }

        String title = "";
        String content = "";
        // Trace: with {CAMERA, X}, the first pass appends the camera strings and the second pass
        // finds both non-empty and breaks, so when the first entry's strings are non-empty the
        // first permission alone decides the text; an unknown first entry picks the default pair
        // the same way.
        for (String per : permissions){
            if (title.length() > 0 && content.length() > 0){
                break;
            }
            if (permissionRationales.get(per) != null){
                title += context.getResources().getString(permissionRationales.get(per).titleRes);
                content += context.getResources().getString(permissionRationales.get(per).contentRes);
            }else {
                // Default strings are added only to a part that is still empty, so they never
                // follow text from a known permission.
                if (TextUtils.isEmpty(title)){
                    title += context.getResources().getString(permissionRationales.get("default").titleRes);
                }
                if (TextUtils.isEmpty(content)){
                    content += context.getResources().getString(permissionRationales.get("default").contentRes);
                }
            }
        }

        // An empty permissions array leaves both strings empty, so nothing is shown.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)){
            return;
        }

        titleView.setText(title);
        contentView11.setText(content);

        show();
    }

    /**
     * Pairs the title and body string resource ids for one permission.
     */
    private class PermissionRationale{
        public int titleRes;
        public int contentRes;

        public PermissionRationale(int titleRes, int contentRes){
            this.titleRes = titleRes;
            this.contentRes = contentRes;
        }
    }


}
