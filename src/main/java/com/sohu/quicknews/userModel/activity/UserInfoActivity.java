/*
 * Shows the signed-in user's profile as a settings list of avatar, nickname, invite code, optional
 * real-name certification, phone and WeChat rows, each found by an integer tag. Rows are built in
 * initView from UserInfoManager and refreshed from it on resume, after a short delay, and on a bus
 * event; certification status is written through isCertifySuccess. Tapping the avatar opens a
 * bottom dialog whose camera and album buttons check storage and camera permissions, then launch
 * an external app. The returned image goes to ClipPhotoActivity, and permission results re-enter
 * the same flow through onRequestPermissionsResult.
 */
package com.sohu.quicknews.userModel.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.BaseRewardType;
import com.sohu.quicknews.certifyModel.activity.CertifyActivity;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.ProgressDialogUtil;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.userModel.iPersenter.UserInfoPresenter;
import com.sohu.quicknews.userModel.iView.UserInfoView;
import com.sohu.quicknews.userModel.utils.UserModelUtils;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingItem;
import com.sohu.uilib.widget.UISettingList;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 用户信息页面
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView {

    /**
     * Permission request codes, matched in onRequestPermissionsResult; they are separate from the
     * activity result codes REQUESTCODE_PICK and REQUESTCODE_TAKE.
     */
    private static final int REQUEST_CAMERA = 10;
    private static final int REQUEST_PHOTO_ALBUM = 11;


    /**
     * Row tags: UISettingList looks rows up by these values, and the click listener switches on
     * them. initView adds no USER_MASTER row, so that branch runs only if a row carries that tag.
     */
    private static final int USERHEAD = 0;
    private static final int USERNAME = 1;
    private static final int USER_INVITECODE = 2;
    private static final int USER_MASTER = 3;
    private static final int USER_WECHAT = 4;
    private static final int USER_PHONE = 5;
    private static final int USER_CERTIFY = 6;

    /**
     * Replaced on each showProgressDialog call, so hideProgress and onDestroy act only on the most
     * recent helper.
     */
    ProgressDialogUtil mpd;
    @BindView(R.id.user_setting_parent_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.info_list)
    UISettingList mInfoList;
    @BindView(R.id.navigation_bar)
    UINavigation mUINavigation;

	/**
	 * Bottom sheet with album, camera and cancel buttons; built in initView and nulled in
	 * onDestroy.
	 */
	Dialog menuWindow;
	/**
	 * Camera output file name under the external storage root. useCamera rewrites it and
	 * onActivityResult reads it back to find the photo, so both must see the same value.
	 */
	private static String USER_HEAD_PHOTO_FILE_NAME = "picture.jpg";
    /**
     * Activity result codes. REQUESTCODE_PICK has the same value 0 as USERHEAD, but the two are
     * used in unrelated switches.
     */
    private static final int REQUESTCODE_PICK = 0;
    private static final int REQUESTCODE_TAKE = 1;

    /**
     * Holds the RxBus subscription made in initView until onDestroy clears it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Starts the page with no extras, because all of its content comes from UserInfoManager.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        // The presenter gets this activity as its UserInfoView and uses it to call back methods
        // such as isCertifySuccess and bindPhoneSuccess.
        return new UserInfoPresenter(this);
    }


    @Override
    protected void initView() {
        //顶部导航栏
        mUINavigation.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //设置数据
        UISettingItem.RightIcon rightIcon=new UISettingItem.RightIcon();
        // The avatar URL may be empty here; setNickAndPic swaps in the default drawable on resume.
        rightIcon.iconUrl=UserInfoManager.getUserInfo().getAvatar();
        rightIcon.iconModel=1;
        ArrayList<UISettingList.BaseItemData> dataList=new ArrayList<>();
        dataList.add(new UISettingList.SettingItemData(USERHEAD,getResources().getString(R.string.user_head),null,9,rightIcon));
        dataList.add(new UISettingList.LineItemData());
        dataList.add(new UISettingList.SettingItemData(USERNAME, getResources().getString(R.string.user_name), UserInfoManager.getUserInfo().getNick(),3));
        dataList.add(new UISettingList.LineItemData());
        dataList.add(new UISettingList.SettingItemData(USER_INVITECODE, getResources().getString(R.string.user_invite_code), getResources().getString(R.string.goto_bind),2));
        dataList.add(new UISettingList.SpanItemData());
        // The certification row and its divider exist only when the identity flag is 1. The
        // callers that refresh this row check isIdentifyShow as well.
        if(isIdentifyShow()){
            dataList.add(new UISettingList.SettingItemData(USER_CERTIFY, getResources().getString(R.string.certify_text), getResources().getString(R.string.certify_state_uncertify),3));
            dataList.add(new UISettingList.LineItemData());

        }
        dataList.add(new UISettingList.SettingItemData(USER_PHONE, getResources().getString(R.string.user_phone), getResources().getString(R.string.goto_bind),3));
        dataList.add(new UISettingList.LineItemData());
        dataList.add(new UISettingList.SettingItemData(USER_WECHAT, getResources().getString(R.string.user_wechat), getResources().getString(R.string.goto_bind),3));
        dataList.add(new UISettingList.SpanItemData());
        mInfoList.setItemData(dataList);
        menuWindow = new Dialog(this, R.style.SelectPicDialogStyle);
        menuWindow.setContentView(R.layout.widge_user_head_photo_dialog);
        Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams layoutParams = menuWindow.getWindow()
                .getAttributes(); // 获取对话框当前的参数值

        // The width is set to the full display width so the sheet spans the screen.
        layoutParams.width = display.getWidth(); // 宽度

        menuWindow.getWindow().setAttributes(layoutParams);
        menuWindow.getWindow().setWindowAnimations(R.style.SelectPicDialogStyleAnimation);
        Button pick_photo_Btn = (Button) menuWindow.findViewById(R.id.pick_photo_btn);
        Button take_photo_Btn = (Button) menuWindow.findViewById(R.id.take_photo_btn);
        Button cancel_Btn = (Button) menuWindow.findViewById(R.id.cancel_btn);
        take_photo_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 1.检查是否已经授权这个权限
                if(!PermissionUtil.requestPermission(mContext,Manifest.permission.READ_EXTERNAL_STORAGE,REQUEST_CAMERA,true)){
                    return;
                }
                if(!PermissionUtil.requestPermission(mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE,REQUEST_CAMERA,true)){
                    return;
                }
                if(!PermissionUtil.requestPermission(mContext,Manifest.permission.CAMERA,REQUEST_CAMERA,true)){
                    return;
                }
                useCamera();
                menuWindow.dismiss();
            }
        });
        pick_photo_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album needs only the two storage permissions; REQUEST_PHOTO_ALBUM routes the
                // result to the album branch.
                if(!PermissionUtil.requestPermission(mContext,Manifest.permission.READ_EXTERNAL_STORAGE,REQUEST_PHOTO_ALBUM,true)){
                    return;
                }
                // 1.检查是否已经授权这个权限
                if(!PermissionUtil.requestPermission(mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE,REQUEST_PHOTO_ALBUM,true)){
                    return;
                }
                userPhotoAlbum();
                menuWindow.dismiss();
            }
        });
        cancel_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                menuWindow.dismiss();
            }
        });
        mInfoList.setSettingItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag() instanceof Integer){
                    switch (Integer.parseInt(v.getTag().toString())){
                        case USERHEAD:
                            // While an avatar or nickname change is under audit, tapping the row
                            // only shows a toast and opens no editor.
                            if(UserInfoManager.getUserInfo().isPictureAuditStatus()){
                                showToast(R.string.modify_user_info_tips);
                            }else{
                                menuWindow.show();
                            }
                            break;
                        case USERNAME://跳转到修改界面
                            if(UserInfoManager.getUserInfo().isNicknameAuditStatus()){
                                showToast(R.string.modify_user_info_tips);
                            }else{
                                startModifyNickActivity();
                            }
                            break;
                        case USER_INVITECODE://复制到剪切板
                            // Copies the stored invite code as it is, and shows the success toast
                            // in every case.
                            String invitecode=UserInfoManager.getUserInfo().getInviteCode();
                            SystemUtil.setClipboardData(mContext,invitecode);
                            UINormalToast.makeText(mContext, R.string.copy_success, 2000.0F).show();
                            break;
                        case USER_MASTER:
                            if(!isHasMaster()) {
                                ActionUtils.startActivity(mContext, 14);
                            }
                            break;
                        case USER_CERTIFY:
                            int status=UserInfoManager.getUserInfo().getIdentityStatus();
                            // Statuses -1, 0 and 2 open certification, matching the uncertified
                            // branch of isCertifySuccess; status 1 or any other value does
                            // nothing.
                            if(status==-1||status==2||status==0){
                                CertifyActivity.smartStartCertifyPage(UserInfoActivity.this);
                            }
                            break;
                        case USER_WECHAT:
                            // A bound WeChat or phone row ignores taps; only an unbound one
                            // launches its action.
                            if (!isBindWechat()) {
                                ActionUtils.startActivity(UserInfoActivity.this, 13);
                            }
                            break;
                        case USER_PHONE:
                            if(!UserModelUtils.checkBindPhone()) {
                                ActionUtils.startActivity(UserInfoActivity.this, 41);
                            }
                            break;
                    }
                }

            }
        });
        // Runs 300 ms after initView. An empty invite code keeps the goto_bind text, and the
        // binding rows switch only if already bound.
        mInfoList.postDelayed(new Runnable() {
            @Override
            public void run() {
                String invitecode=UserInfoManager.getUserInfo().getInviteCode();
                if(!TextUtils.isEmpty(invitecode)){
                    mInfoList.setItemRightDescribeByTag(USER_INVITECODE,invitecode);
                }
                checkBindWechatUI();
                checkBindPhoneUI();
            }
        },300);

        compositeDisposable.add(RxBus.getDefault().toObservable(BaseEvent.class).subscribe((Consumer<BaseEvent>) event -> {
            // Only events with requestTag 81 refresh the WeChat row; all other BaseEvents on the
            // bus are ignored.
            if (event.requestTag == 81) {
                checkBindWechatUI();
            }
        }));

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Seeds the certification row from the cached status; onResume asks the presenter again.
        if(isIdentifyShow()){
            isCertifySuccess(UserInfoManager.getUserInfo().getIdentityStatus());
        }
    }
    private void startModifyNickActivity() {
        startActivity(new Intent(this, ModifyNickActivity.class));
    }
    /**
     * 接收返回的照片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch decides by the payload: the album branch needs a non-null data Intent, and
        // the camera branch needs a non-empty output file.
        switch (requestCode) {
            // 相册选择图片
            case REQUESTCODE_PICK:
                try {
                    // When data is null, data.getData() throws, the catch ends the branch, and the
                    // crop page stays closed.
                    startPhotoZoom(data.getData(),REQUESTCODE_PICK);
                } catch (NullPointerException e) {
                }
                break;
            // 相机拍照
            case REQUESTCODE_TAKE:
                // Rebuilds the path from the name set in useCamera. A cancelled capture leaves the
                // pre-created empty file, so its length of 0 skips cropping.
                File temp = new File(Environment.getExternalStorageDirectory()
                        + "/" +USER_HEAD_PHOTO_FILE_NAME);
                if (temp.length() > 0) {
                    startPhotoZoom(Uri.fromFile(temp),REQUESTCODE_TAKE);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The picker dialog is dismissed for any request code.
        if (menuWindow != null) {
            menuWindow.dismiss();
        }
    }

    /**
     * 打开头像裁剪页面
     */
    public void startPhotoZoom(Uri uri, int checkType) {
        Intent intent = new Intent(this,ClipPhotoActivity.class);
        // checkType tells the crop page the source, 0 for album or 1 for camera, under the key
        // HEAD_IMG_CHACK_TYPE.
        intent.putExtra("HEAD_IMG_CHACK_TYPE",checkType);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void showPrompt(String prompt) {
        UINormalToast.makeText(MApplication.mContext, prompt, 2000.0F).show();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showProgressDialog(String prompt) {
        mpd = new ProgressDialogUtil(this);
        mpd.showDialog(prompt);

    }

    @Override
    public void onTokenOverdue(String msg) {//登陆过期
        finishActivity();
    }

    @Override
    public void hideProgress() {
        if (mpd == null) {
            return;
        }
        mpd.dismissDialog();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onResume() {
        // Every resume reloads nickname, avatar and binding rows from UserInfoManager, so changes
        // made while the page was hidden appear.
        super.onResume();
        setNickAndPic();
        checkBindPhoneUI();
        checkBindWechatUI();
        if(isIdentifyShow()){
            mPresenter.getCertificationInfo();
        }
    }
    @Override
    public void setNickAndPic(){
        String userName=UserInfoManager.getUserInfo().getNick();
        String userHeader=UserInfoManager.getUserInfo().getAvatar();
        // An empty nickname leaves the previous text, while an empty avatar falls back to
        // user_head_default; a set nickname is passed through getSubString with 11.
        if(!TextUtils.isEmpty(userName)){
            mInfoList.setItemRightDescribeByTag(USERNAME, DisplayUtil.getSubString(userName,11));
        }
        if(!TextUtils.isEmpty(userHeader)){
            mInfoList.setItemRightIconUrlByTag(USERHEAD,userHeader);
        }else{
            mInfoList.setItemRightIconResByTag(USERHEAD,R.drawable.user_head_default);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==REQUEST_CAMERA){
            // Camera path: when the first reported permission is granted, all three checks run
            // again, so each grant leads to the next request until the camera opens. An empty
            // permissions array, as on an interrupted request, stops here.
            if (permissions.length > 0 && PermissionUtil.checkPermission(mContext, permissions[0],true)){
                if(!PermissionUtil.requestPermission(mContext,Manifest.permission.READ_EXTERNAL_STORAGE,REQUEST_CAMERA,true)){
                    return;
                }
                if(!PermissionUtil.requestPermission(mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE,REQUEST_CAMERA,true)){
                    return;
                }
                if(!PermissionUtil.requestPermission(mContext,Manifest.permission.CAMERA,REQUEST_CAMERA,true)){
                    return;
                }
                useCamera();
            }
        }else if(requestCode==REQUEST_PHOTO_ALBUM){
            // Album path opens the picker when the first reported permission is granted.
            if(permissions.length > 0 && PermissionUtil.checkPermission(mContext,permissions[0],true)){
                userPhotoAlbum();
            }
        }
    }

    private void useCamera() {
        // The reset before prefixing keeps prefixes from piling up. With clock 1234 the name is
        // 1234picture.jpg; without the reset, a later call at 5678 would give 56781234picture.jpg.
        USER_HEAD_PHOTO_FILE_NAME = "picture.jpg";
        USER_HEAD_PHOTO_FILE_NAME = System.currentTimeMillis() + USER_HEAD_PHOTO_FILE_NAME;
        Intent intent = new Intent();
        File file = new File(Environment.getExternalStorageDirectory(), USER_HEAD_PHOTO_FILE_NAME);
        // The empty file is created up front; onActivityResult uses its length to tell a real
        // capture from a cancelled one.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Uri photoFileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //1.检查是否已经授权这个权限
            if(!PermissionUtil.requestPermission(mContext,Manifest.permission.CAMERA,REQUEST_CAMERA,true)){
                return;
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            photoFileUri = FileProvider.getUriForFile(mContext, "com.sohu.infonews.fileprovider",file);
        } else {
            photoFileUri = Uri.fromFile(file);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri);
        startActivityForResult(intent, REQUESTCODE_TAKE);
    }
    private void userPhotoAlbum() {
        // Lets an external app pick from external images; the chosen URI comes back under
        // REQUESTCODE_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, REQUESTCODE_PICK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses both dialogs so no window outlives the activity, and clears the disposable so
        // the bus lambda stops calling checkBindWechatUI.
        hideProgress();
        if(mpd!=null){
            mpd.clear();
        }
        if (menuWindow != null) {
            menuWindow.dismiss();
            menuWindow = null;
        }
        if(compositeDisposable!=null){
            compositeDisposable.clear();
            compositeDisposable=null;
        }
    }

    private boolean isHasMaster(){
        // Only the exact value 1 counts as having a master.
        return UserInfoManager.getUserInfo().getHasMaster()==1;
    }
    private boolean isBindWechat(){
        // Bound only when the stored flag is exactly the string "1"; null or empty means unbound.
        String isBind=UserInfoManager.getUserInfo().getIsBind();
        if(TextUtils.isEmpty(isBind)){
            return false;
        }else{
            return "1".equals(isBind);
        }
    }

    private void checkBindWechatUI() {
        // An unbound account keeps the goto_bind text from initView.
        if (isBindWechat()) {
            mInfoList.setItemTitleDescribeByTag(USER_WECHAT, "");
            mInfoList.setItemRightDescribeByTag(USER_WECHAT, UserInfoManager.getUserInfo().getWechatNick());
            mInfoList.setItemTypeByTag(USER_WECHAT, 2);
        }
    }
    private void checkBindPhoneUI() {
        if(UserModelUtils.checkBindPhone()){
            mInfoList.setItemRightDescribeByTag(USER_PHONE, UserInfoManager.getUserInfo().getMobile());
            mInfoList.setItemTypeByTag(USER_PHONE, 2);
        }
    }
    private String getRewardRulesString(BaseRewardType bean) {
        // Types 2 and 3 divide rewardCount by 100 and append 元, and type 1 appends 狐币 to the raw
        // count, e.g. 50 gives 50狐币. A null bean or any other type gives an empty string.
        if (bean != null) {
            if (bean.rewardItemType == 2
                    || bean.rewardItemType == 3) {
                return bean.rewardCount / 100 + "元";
            } else if (bean.rewardItemType == 1) {
                return bean.rewardCount + "狐币";
            } else return "";
        } else return "";
    }
    @Override
    public void bindPhoneSuccess() {
        // Unlike checkBindPhoneUI, this also clears the title description and does not check the
        // bound state first.
        mInfoList.setItemTitleDescribeByTag(USER_PHONE, "");
        mInfoList.setItemRightDescribeByTag(USER_PHONE, UserInfoManager.getUserInfo().getMobile());
        mInfoList.setItemTypeByTag(USER_PHONE, 2);
    }

    @Override
    public void bindWechatSuccess() {
        // Unconditional form of checkBindWechatUI, also clearing the title description.
        mInfoList.setItemTitleDescribeByTag(USER_WECHAT, "");
        mInfoList.setItemRightDescribeByTag(USER_WECHAT, UserInfoManager.getUserInfo().getWechatNick());
        mInfoList.setItemTypeByTag(USER_WECHAT, 2);
    }

    @Override
    public void isCertifySuccess(int status){
        // A status other than -1, 0, 1 or 2 leaves the row unchanged.
        if(status==-1||status==2||status==0){//未认证
            mInfoList.setItemRightDescribeByTag(USER_CERTIFY,getResources().getString(R.string.certify_state_uncertify));
            mInfoList.setItemTypeByTag(USER_CERTIFY, 3);
        }else if(status==1){//实名认证成功
            mInfoList.setItemRightDescribeByTag(USER_CERTIFY,getResources().getString(R.string.certify_state_certified));
            mInfoList.setItemTypeByTag(USER_CERTIFY, 2);
        }
    }
    private boolean isIdentifyShow(){
        // The identity row is shown only when the flag equals 1.
        return  UserInfoManager.getUserInfo().getIdentityShow()==1;
    }
}
