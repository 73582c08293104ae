/*
 * Shows the signed-in user's profile as a settings list with avatar, nickname, invite code, phone
 * and WeChat rows, and acts on taps. Row values are read from the UserInfoManager singleton in
 * four places: onResume, a task posted 300 ms after initView, RxBus events of type 81, and the
 * UserInfoView callbacks the presenter can call. To change the avatar, the user goes from a bottom
 * dialog through a permission check to the camera or the image picker. onActivityResult then hands
 * the image Uri to ClipPhotoActivity. useCamera and onActivityResult share the camera file name
 * through a static field.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleModel.bean.BaseRewardType;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.businesslibrary.userModel.iPersenter.UserInfoPresenter;
import com.sohu.businesslibrary.userModel.iView.UserInfoView;
import com.sohu.businesslibrary.userModel.utils.UserModelUtils;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.widget.ProgressDialogUtil;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingItem;
import com.sohu.uilib.widget.UISettingList;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * describe:用户信息页
 *
 */

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView {

    /**
     * Receives the RxBus subscription made in initView, and onDestroy drops the reference.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R2.id.user_setting_parent_layout)
    RelativeLayout mRelativeLayout;

    /**
     * Bottom dialog with take, pick and cancel buttons. It is built once in initView and shown
     * from the avatar row or after a permission is granted.
     */
    Dialog photoDialog;

    /**
     * Row tags: each SettingItemData is created with one of these, and both the click listener and
     * the setItem...ByTag updates find rows by it.
     */
    private static final int TAG_HEAD = 0;
    private static final int TAG_NICK = 1;
    private final static int TAG_INVITE_CODE = 2;
    private final static int TAG_MASTER = 3;
    private final static int TAG_WECHAT = 4;
    private final static int TAG_PHONE = 5;
    /**
     * Request codes for startActivityForResult. onActivityResult switches on them and also passes
     * the value to ClipPhotoActivity as HEAD_IMG_CHACK_TYPE.
     */
    private static final int REQUEST_ALBUM = 0;
    private static final int REQUEST_CAMERA = 1;


    /**
     * Codes passed to PermissionUtil and matched again in onRequestPermissionsResult.
     */
    private final static int PERMISSION_REQUEST_SHOW_DIALOG = 9;
    private final static int PERMISSION_REQUEST_CAMERA = 10;
    private final static int PERMISSION_REQUEST_ALBUM = 11;


    @BindView(R2.id.info_list)
    UISettingList mInfoList;
    @BindView(R2.id.navigation_bar)
    UINavigation mUINavigation;

    /**
     * Static, so the name chosen in useCamera is still there when onActivityResult looks for the
     * captured file, even if this activity instance is recreated while the camera runs.
     */
    private static String captureFileName = "picture.jpg";

    /**
     * Replaced on every showProgressDialog call, so hideProgress and onDestroy act on the most
     * recent one.
     */
    ProgressDialogUtil progressDialog;

    public static void start(Context context) {
        Intent mIntent = new Intent(context, UserInfoActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void onResume() {
        // Re-reads nickname, avatar, phone and WeChat on each return to the screen, so values
        // changed on pages opened from here appear right away.
        super.onResume();
        onInfoSaved();
        refreshMobileItem();
        refreshWechatItem();

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        mUINavigation.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The avatar row starts with the stored avatar URL, and onInfoSaved swaps in a default
        // drawable when that URL is empty.
        UISettingItem.RightIcon mRightIcon = new UISettingItem.RightIcon();
        mRightIcon.iconUrl = UserInfoManager.getInstance().getAvatar();
        mRightIcon.iconModel = 1;
        // Data rows alternate with line and span separator items. The phone and WeChat rows start
        // with the "go bind" text, which the refresh methods replace only when the account is
        // bound.
        ArrayList<UISettingList.BaseItemData> infoItems = new ArrayList<>();
        infoItems.add(new UISettingList.SettingItemData(TAG_HEAD, getResources().getString(R.string.user_head), null, 9, mRightIcon));
        infoItems.add(new UISettingList.LineItemData());
        infoItems.add(new UISettingList.SettingItemData(TAG_NICK, getResources().getString(R.string.user_name), UserInfoManager.getInstance().getNick(), 3));
        infoItems.add(new UISettingList.LineItemData());
        infoItems.add(new UISettingList.SettingItemData(TAG_INVITE_CODE, getResources().getString(R.string.user_invite_code), getResources().getString(R.string.goto_bind), 2));
        infoItems.add(new UISettingList.SpanItemData());
        infoItems.add(new UISettingList.SettingItemData(TAG_PHONE, getResources().getString(R.string.user_phone), getResources().getString(R.string.goto_bind), 3));
        infoItems.add(new UISettingList.LineItemData());
        infoItems.add(new UISettingList.SettingItemData(TAG_WECHAT, getResources().getString(R.string.user_wechat), getResources().getString(R.string.goto_bind), 3));
        infoItems.add(new UISettingList.SpanItemData());
        mInfoList.setItemData(infoItems);

        // The dialog window is widened to the full display width and given a slide animation
        // style.
        photoDialog = new Dialog(this, R.style.SelectPicDialogStyle);
        photoDialog.setContentView(R.layout.widge_user_head_photo_dialog);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = photoDialog.getWindow().getAttributes();
        p.width = d.getWidth();
        photoDialog.getWindow().setAttributes(p);
        photoDialog.getWindow().setWindowAnimations(R.style.SelectPicDialogStyleAnimation);
        Button pickBtn = photoDialog.findViewById(R.id.pick_photo_btn);
        Button takeBtn = photoDialog.findViewById(R.id.take_photo_btn);
        Button cancelBtn = photoDialog.findViewById(R.id.cancel_btn);
        takeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open while permission is missing. onRequestPermissionsResult
                // opens the camera later under PERMISSION_REQUEST_CAMERA.
                boolean authorized = PermissionUtil.checkPermission(mContext, Manifest.permission.CAMERA, PERMISSION_REQUEST_CAMERA, true);
                if (authorized) {
                    useCamera();
                    photoDialog.dismiss();
                }

            }
        });
        pickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // True only above API 29, and in that case the picker opens with no storage
                // permission check.
                boolean isQ = android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q;
                if (isQ) {
                    userPhotoAlbum();
                    photoDialog.dismiss();
                } else {
                    boolean authorized = PermissionUtil.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQUEST_ALBUM, true);
                    // Because of &&, the read-permission check runs only when the write check
                    // passed, and both must pass before the picker opens and the dialog closes.
                    authorized = authorized && PermissionUtil.checkPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSION_REQUEST_CAMERA, true);
                    if (authorized) {
                        userPhotoAlbum();
                        photoDialog.dismiss();
                    }
                }


            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoDialog.dismiss();
            }
        });

        mInfoList.setSettingItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on views whose tag is not an Integer are ignored, and the tag decides which
                // row action runs.
                if (view.getTag() instanceof Integer) {
                    int tag = Integer.parseInt(view.getTag().toString());
                    switch (tag) {
                        case TAG_HEAD:
                            // 昵称 头像审核中，不允许进行该操作
                            // true：审核中，不允许进行该功能
                            if (UserInfoManager.getInstance().isPictureAuditStatus()) {
                                showToast(R.string.modify_user_info_tips);
                            } else {
                                photoDialog.show();
                            }
                            break;
                        case TAG_NICK:
                            // 昵称 头像审核中，不允许进行该操作
                            // true：审核中，不允许进行该功能
                            if (UserInfoManager.getInstance().isNicknameAuditStatus()) {
                                showToast(R.string.modify_user_info_tips);
                            } else {
                                openNickEdit();
                            }
                            break;
                        // Tapping a bound WeChat, master or phone row does nothing; otherwise
                        // ActionUtils opens a page chosen by its number.
                        case TAG_WECHAT:
                            if (!isWechatBound()) {
                                ActionUtils.openPage(UserInfoActivity.this, 13);
                            }
                            break;
                        case TAG_MASTER:
                            if (!hasMaster()) {
                                ActionUtils.openPage(mContext, 14);
                            }
                            break;
                        case TAG_PHONE:
                            if (!UserModelUtils.isMobileBound()) {
                                ActionUtils.openPage(UserInfoActivity.this, 41);
                            }
                            break;
                        case TAG_INVITE_CODE:
                            // Copies whatever invite code is stored to the clipboard and shows a
                            // 2000 ms toast.
                            String code = UserInfoManager.getInstance().getInviteCode();
                            SystemUtil.copy2clipboard(mContext, code);
                            UINormalToast.makeResText(mContext, R.string.copy_success, 2000).show();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Runs 300 ms later on the main thread. When the stored invite code is empty, that row
        // keeps its "go bind" text.
        mInfoList.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取用户邀请码
                String code = UserInfoManager.getInstance().getInviteCode();
                if (!TextUtils.isEmpty(code)) {
                    mInfoList.setItemRightDescribeByTag(TAG_INVITE_CODE, code);
                }
                refreshWechatItem();
                refreshMobileItem();
            }
        }, 300);
        // Every BaseEvent posted to RxBus is routed to onBaseEvent.
        disposables.b(RxBus.getInstance().toObservable(BaseEvent.class).d6(baseEvent -> onBaseEvent(baseEvent)));
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onInfoSaved() {
        // An empty nickname leaves its row unchanged, while an empty avatar falls back to the
        // default drawable.
        String name = UserInfoManager.getInstance().getNick();
        String icon = UserInfoManager.getInstance().getAvatar();
        if (!TextUtils.isEmpty(name)) {
            //用户昵称大于11位只显示前11位
            mInfoList.setItemRightDescribeByTag(TAG_NICK, DisplayUtil.truncateText(name, 11));
        }
        if (!TextUtils.isEmpty(icon)) {
            mInfoList.setItemRightIconUrlByTag(TAG_HEAD, icon);
        } else {
            mInfoList.setItemRightIconResByTag(TAG_HEAD, R.drawable.user_head_default);
        }
    }

    @Override
    public void onAvatarChanged() {
        String icon = UserInfoManager.getInstance().getAvatar();
        if (!TextUtils.isEmpty(icon)) {
            mInfoList.setItemRightIconUrlByTag(TAG_HEAD, icon);
        } else {
            mInfoList.setItemRightIconResByTag(TAG_HEAD, R.drawable.user_head_default);
        }
    }

    @Override
    public void onNickChanged() {
        String name = UserInfoManager.getInstance().getNick();
        if (!TextUtils.isEmpty(name)) {
            mInfoList.setItemRightDescribeByTag(TAG_NICK, DisplayUtil.truncateText(name, 11));
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }


    @Override
    public void onTokenOverdue(String errMsg) {
        // An expired token only closes the screen, and errMsg is not shown.
        finishActivity();
    }

    @Override
    public void showProgressDialog(String message) {
        // A new helper is created on each call and stored in progressDialog.
        progressDialog = new ProgressDialogUtil(this);
        progressDialog.show(message);
    }

    @Override
    public void hideProgress() {
        // Returns without action when no progress dialog has been shown yet.
        if (progressDialog == null) {
            return;
        }
        progressDialog.dismiss();
    }


    @Override
    public void showPrompt(String message) {
        // Uses the application context, so the toast does not depend on this activity.
        UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), message, 2000).show();
    }


    public void startClipPhoto(Uri photoUri, int type) {
        Intent intent = new Intent(this, ClipPhotoActivity.class);
        // The request code tells ClipPhotoActivity whether the image came from the album (0) or
        // the camera (1).
        intent.putExtra("HEAD_IMG_CHACK_TYPE", type);
        intent.setData(photoUri);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int reqeustCode, int resultCode, Intent data) {
        super.onActivityResult(reqeustCode, resultCode, data);
        // Cancelled or failed results return early, so the photo dialog is also left as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri mUri = null;
        switch (reqeustCode) {
            case REQUEST_ALBUM:
                // A null data intent throws inside this block and is swallowed, so no clip screen
                // opens.
                try {
                    mUri = data.getData();
                    startClipPhoto(mUri, REQUEST_ALBUM);
                } catch (NullPointerException e) {
                }
                break;
            case REQUEST_CAMERA:
                // The path uses the static captureFileName set in useCamera. A zero-length file,
                // such as the empty one createNewFile made, means no picture was written, so
                // nothing is clipped.
                File file = new File(mContext.getCacheDir() + "/" + captureFileName);
                if (file.length() > 0) {
                    Uri uri = Uri.fromFile(file);
                    startClipPhoto(uri, REQUEST_CAMERA);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(reqeustCode, resultCode, data);
        // Closes the picker dialog after a successful result has been handled.
        if (photoDialog != null) {
            photoDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress helper is dismissed and then destroyed before the dialog and the
        // subscription references are dropped.
        hideProgress();
        if (progressDialog != null) {
            progressDialog.destroy();
        }
        if (photoDialog != null) {
            photoDialog.dismiss();
            photoDialog = null;
        }
        if (disposables != null) {
            disposables.e();
            disposables = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean authorized;
        switch (requestCode) {
            case PERMISSION_REQUEST_SHOW_DIALOG:
                // Only permissions[0] is checked. An empty array, which Android delivers when a
                // request is interrupted, is ignored.
                if (permissions.length > 0) {
                    authorized = PermissionUtil.isPermissionGranted(mContext, permissions[0], true);
                    if (authorized) {
                        photoDialog.show();
                    }
                }
                break;
            case PERMISSION_REQUEST_CAMERA:
                if (permissions.length > 0) {
                    // Opens the camera only when both the first returned permission and a fresh
                    // CAMERA check pass.
                    authorized = PermissionUtil.isPermissionGranted(mContext, permissions[0], true);
                    authorized = authorized && PermissionUtil.checkPermission(mContext, Manifest.permission.CAMERA, PERMISSION_REQUEST_CAMERA, true);
                    if (authorized) {
                        useCamera();
                    }
                }
                break;
            case PERMISSION_REQUEST_ALBUM:
                if (permissions.length > 0) {
                    authorized = PermissionUtil.isPermissionGranted(mContext, permissions[0], true);
                    if (authorized) {
                        userPhotoAlbum();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void openNickEdit() {
        Intent mIntent = new Intent(this, ModifyNickActivity.class);
        this.startActivity(mIntent);
    }

    /**
     * When the phone is unbound, the row keeps its "go bind" text from initView. When it is bound,
     * the row shows the stored mobile number and its item type changes.
     */
    private void refreshMobileItem() {
        if (UserModelUtils.isMobileBound()) {
            mInfoList.setItemRightDescribeByTag(TAG_PHONE, UserInfoManager.getInstance().getMobile());
            mInfoList.setItemTypeByTag(TAG_PHONE, 2);
        }
    }

    private void refreshWechatItem() {
        if (isWechatBound()) {
            // Clears the title description and puts the WeChat nickname on the right.
            mInfoList.setItemTitleDescribeByTag(TAG_WECHAT, "");
            mInfoList.setItemRightDescribeByTag(TAG_WECHAT, UserInfoManager.getInstance().getWechatNick());
            mInfoList.setItemTypeByTag(TAG_WECHAT, 2);
        }
    }

    /**
     * 利用照相机拍照
     */
    private void useCamera() {
        // Reset before adding the prefix, because the static name would otherwise keep earlier
        // timestamps. For example, millis 1234 gives "1234picture.jpg" rather than stacking onto
        // the last name.
        captureFileName = "picture.jpg";

        captureFileName = String.valueOf(System.currentTimeMillis()) + captureFileName;
        File out = new File(mContext.getCacheDir(), captureFileName);
        // Creates the empty target file ahead of time so the Uri points at an existing file for
        // the camera app to write into. A failed creation is only logged.
        if (!out.exists()) {
            try {
                out.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Uri uri;
        Intent intentFromCapture = new Intent();
        // From API 24, a FileProvider content Uri with a read grant is used, because plain file
        // Uris can't be handed to other apps there. Older versions get Uri.fromFile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 授权
            boolean authorized = PermissionUtil.checkPermission(mContext, android.Manifest.permission.CAMERA, PERMISSION_REQUEST_CAMERA, true);
            // Leaves without launching the camera when the camera permission is missing.
            if (!authorized) {
                return;
            }
            intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(mContext, CommonLibrary.getInstance().getPackageName() + ".fileprovider", out);
        } else {
            uri = Uri.fromFile(out);
        }
        intentFromCapture.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intentFromCapture, REQUEST_CAMERA);
    }

    /**
     * 调用相册
     */
    private void userPhotoAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Lets the user pick any image type from external media, and the chosen Uri arrives in
        // onActivityResult under REQUEST_ALBUM.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Types 2 and 3 divide rewardCount by 100 and add 元, type 1 shows the count with 狐币, and null
     * or any other type gives an empty string.
     */
    private String formatReward(BaseRewardType reward) {
        if (reward == null) {
            return "";
        }
        if (reward.rewardItemType == 2 || reward.rewardItemType == 3) {
            return (reward.rewardCount / 100) + "元";
        } else if (reward.rewardItemType == 1) {
            return reward.rewardCount + "狐币";
        }
        return "";

    }


    private boolean isWechatBound() {
        // Only the exact string "1" counts as bound, so null, empty or any other value means not
        // bound.
        String bindStatus = UserInfoManager.getInstance().getIsBind();
        if (TextUtils.isEmpty(bindStatus)) {
            return false;
        }
        return "1".equals(bindStatus);
    }


    private boolean hasMaster() {
        // True only when the stored flag equals 1.
        return UserInfoManager.getInstance().getHasMaster() == 1;
    }

    private void onBaseEvent(BaseEvent baseEvent) throws Exception {
        // Only event type 81 refreshes the WeChat row, and other event types are ignored.
        if (baseEvent.eventType == 81) {
            refreshWechatItem();
        }
    }
}
