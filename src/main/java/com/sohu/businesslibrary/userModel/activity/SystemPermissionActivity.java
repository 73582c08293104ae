/*
 * Shows a settings list with one row each for the camera, storage-read, contacts and phone-state
 * permissions. Each row is labeled as enabled or as a link to settings, and line rows separate
 * them. A debounced click on any row opens the app's permission settings through PermissionUtil,
 * whichever row it is. The labels are read only when initView runs, so a change made in system
 * settings appears only when it runs again. The navigation bar's back button finishes the screen,
 * while the view callbacks for progress, prompts and token expiry do nothing.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.Manifest;
import android.view.View;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.userModel.iPersenter.UserSettingPresenter;
import com.sohu.businesslibrary.userModel.iView.BaseUserView;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingItem;
import com.sohu.uilib.widget.UISettingList;

import java.util.ArrayList;

/**
 * 系统权限设置页
 */
public class SystemPermissionActivity extends BaseActivity implements BaseUserView {

    @BindView(R2.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R2.id.system_permission_list)
    UISettingList permissionList;



    /**
     * Row tags that the click listener reads back. The list uses tags 1 to 4, one per permission
     * row in display order: camera, storage, contacts and phone.
     */
    private final static int ITEM_TAG_0 = 0;
    private final static int ITEM_TAG_1 = 1;
    private final static int ITEM_TAG_2 = 2;
    private final static int ITEM_TAG_3 = 3;
    private final static int ITEM_TAG_4 = 4;

    @Override
    public void finishActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ArrayList<UISettingList.BaseItemData> itemData = new ArrayList<>();
        String camera_permission = "";
        // The label is the enabled text when the permission check passes and the go-to-settings
        // text otherwise; the same pattern repeats for each row below.
        if(PermissionUtil.checkPermission(mContext, Manifest.permission.CAMERA, true)){
            camera_permission = "已开启";
        }else{
            camera_permission = "去设置";
        }
        // Each row gets its tag, a title and subtitle from string resources, and the status label,
        // and a line row follows it as a separator.
        itemData.add(new UISettingList.SettingItemData(ITEM_TAG_1,
                getResources().getString(R.string.system_permission_camera), getResources().getString(R.string.system_permission_camera_sub), camera_permission, 3));
        itemData.add(new UISettingList.LineItemData());

        String storage_permission = "";
        if(PermissionUtil.checkPermission(mContext,Manifest.permission.READ_EXTERNAL_STORAGE, true)){
            storage_permission = "已开启";
        }else{
            storage_permission = "去设置";
        }
        itemData.add(new UISettingList.SettingItemData(ITEM_TAG_2,
                getResources().getString(R.string.system_permission_picture), getResources().getString(R.string.system_permission_picture_sub), storage_permission, 3));
        itemData.add(new UISettingList.LineItemData());

        String contacts_permission = "";
        if(PermissionUtil.checkPermission(mContext,Manifest.permission.READ_CONTACTS, true)){
            contacts_permission = "已开启";
        }else{
            contacts_permission = "去设置";
        }
        itemData.add(new UISettingList.SettingItemData(ITEM_TAG_3,
                getResources().getString(R.string.system_permission_address), getResources().getString(R.string.system_permission_address_sub), contacts_permission, 3));
        itemData.add(new UISettingList.LineItemData());

        String phone_permission = "";
        if(PermissionUtil.checkPermission(mContext,Manifest.permission.READ_PHONE_STATE, true)){
            phone_permission = "已开启";
        }else{
            phone_permission = "去设置";
        }
        itemData.add(new UISettingList.SettingItemData(ITEM_TAG_4,
                getResources().getString(R.string.system_permission_phone), getResources().getString(R.string.system_permission_phone_sub), phone_permission, 3));
        itemData.add(new UISettingList.LineItemData());
        // The list receives all eight rows at once: four permission rows, each followed by a line.
        permissionList.setItemData(itemData);




        permissionList.setSettingItemClickListener(new DebouncedOnClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                // Casts the clicked view to UISettingItem and switches on its tag. Each case opens
                // the same permission settings page, and a tag outside 0 to 4 does nothing.
                switch (((UISettingItem)v).getTag()) {
                    case ITEM_TAG_0:

                        PermissionUtil.openPermissionSettings(mContext);
                        break;

                    case ITEM_TAG_1:
                        PermissionUtil.openPermissionSettings(mContext);

                        break;

                    case ITEM_TAG_2:
                        PermissionUtil.openPermissionSettings(mContext);

                        break;

                    case ITEM_TAG_3:
                        PermissionUtil.openPermissionSettings(mContext);

                        break;

                    case ITEM_TAG_4:
                        PermissionUtil.openPermissionSettings(mContext);
                        break;


                }
            }
        });
    }

    @Override
    protected UserSettingPresenter createPresenter() {
        // Returns no presenter, and no method in this class calls one.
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

    @Override
    protected void setListener() {



        navigationBar.setBackClickListener(v -> finish());


    }

    @Override
    public void showProgressDialog(String progressContent) {

    }

    @Override
    public void showPrompt(String prompt) {

    }

    @Override
    public void onTokenOverdue(String errorMessage) {

    }
}
