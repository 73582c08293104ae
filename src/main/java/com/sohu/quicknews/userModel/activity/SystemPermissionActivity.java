/*
 * Lists one row per runtime permission (location, camera, storage read, contacts, phone state),
 * each with a status label chosen by whether that permission is granted right now, with divider
 * rows between them. Tapping a permission row opens the permission settings page through
 * PermissionUtil, using a debounced click listener. No presenter is created and the BaseUserView
 * callbacks do nothing, so all the work happens in initView, plus the back handling in
 * setListener.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.quicknews.userModel.iPersenter.UserSettingPresenter;
import com.sohu.quicknews.userModel.iView.BaseUserView;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingItem;
import com.sohu.uilib.widget.UISettingList;

import java.util.ArrayList;

public class SystemPermissionActivity extends BaseActivity implements BaseUserView {
    /**
     * Row ids; each is passed as the first argument of its row and matched against the clicked
     * view's tag.
     */
    private static final int GPS = 0;
    private static final int CAMERA = 1;
    private static final int PICTURE = 2;
    private static final int ADDRESS = 3;
    private static final int PHONE = 4;

    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R.id.system_permission_list)
    UISettingList permissionList;

    @Override
    protected void setListener() {
        navigationBar.setBackClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );

    }


    @Override
    protected void initView() {
        ArrayList<UISettingList.BaseItemData> permissionData = new ArrayList<>();
        // Default label for when the check fails, replaced by the other label when it passes; each
        // row below repeats this pattern.
        String gpsPermission = "去设置";
        // Only coarse location is checked, so that permission alone marks the location row as
        // granted.
        if (PermissionUtil.checkPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION, true)) {
            gpsPermission = "已开启";
        }
        permissionData.add(new UISettingList.SettingItemData(GPS, getResources().getString(R.string.system_permission_gps),
                getResources().getString(R.string.system_permission_gps_sub), gpsPermission, 3));
        // A divider row follows each permission row, the last one included.
        permissionData.add(new UISettingList.LineItemData());
        String cameraPermission = "去设置";
        if (PermissionUtil.checkPermission(mContext, android.Manifest.permission.CAMERA, true)) {
            cameraPermission = "已开启";
        }
        permissionData.add(new UISettingList.SettingItemData(CAMERA, getResources().getString(R.string.system_permission_camera),
                getResources().getString(R.string.system_permission_camera_sub), cameraPermission, 3));
        permissionData.add(new UISettingList.LineItemData());
        String picturePermission = "去设置";
        if (PermissionUtil.checkPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE, true)) {
            picturePermission = "已开启";
        }
        permissionData.add(new UISettingList.SettingItemData(PICTURE, getResources().getString(R.string.system_permission_picture),
                getResources().getString(R.string.system_permission_picture_sub), picturePermission, 3));
        permissionData.add(new UISettingList.LineItemData());
        String addressPermission = "去设置";
        if (PermissionUtil.checkPermission(mContext, android.Manifest.permission.READ_CONTACTS, true)) {
            addressPermission = "已开启";
        }
        permissionData.add(new UISettingList.SettingItemData(ADDRESS, getResources().getString(R.string.system_permission_address),
                getResources().getString(R.string.system_permission_address_sub), addressPermission, 3));
        permissionData.add(new UISettingList.LineItemData());
        String phonePermission = "去设置";
        if (PermissionUtil.checkPermission(mContext, android.Manifest.permission.READ_PHONE_STATE, true)) {
            phonePermission = "已开启";
        }
        permissionData.add(new UISettingList.SettingItemData(PHONE, getResources().getString(R.string.system_permission_phone),
                getResources().getString(R.string.system_permission_phone_sub), phonePermission, 3));
        permissionData.add(new UISettingList.LineItemData());

        // Labels are computed only here; nothing in this class recomputes them when the user comes
        // back from the settings page.
        permissionList.setItemData(permissionData);
        permissionList.setSettingItemClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tag is unboxed to int, so a clicked row whose tag is null or not an Integer
                // would throw here.
                int tag = (int) ((UISettingItem) v).getTag();
                // All five cases open the same settings screen; a tag that matches none of them
                // does nothing.
                switch (tag) {
                    case GPS:
                        PermissionUtil.openPermissionSettings(mContext);
                        break;
                    case CAMERA:
                        PermissionUtil.openPermissionSettings(mContext);
                        break;
                    case PICTURE:
                        PermissionUtil.openPermissionSettings(mContext);
                        break;
                    case ADDRESS:
                        PermissionUtil.openPermissionSettings(mContext);
                        break;
                    case PHONE:
                        PermissionUtil.openPermissionSettings(mContext);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showProgressDialog(String msg) {

    }

    @Override
    public void onTokenOverdue(String msg) {

    }

    @Override
    public void showPrompt(String msg) {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    protected UserSettingPresenter createPresenter() {
        // No presenter is created; nothing in this class uses one.
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_system_permission;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
