/*
 * Builds and runs the settings screen. initView fills a UISettingList with spacer rows, divider
 * rows and tagged setting rows, sizes the list to fit them, and sends each row click or switch
 * toggle, by its tag, to a dialog, another screen or the presenter. Callbacks from the
 * UserSettingView interface, such as updateCacheSize, clearCachefinish and isLastVersion, write
 * their results back into rows by tag. initData starts the first cache-size query and sets the
 * version label. onResume re-syncs the push and dark-mode switches and the logout button with the
 * current system and login state. The clear-cache flow, clearCachefinish and onDestroy share one
 * countdown key, "cache", which controls a delayed loading toast.
 */
package com.sohu.quicknews.userModel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.utils.CusToastUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownTimer2;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownUtil;
import com.sohu.quicknews.privacyPolicyModel.PrivacyPolicyActivity;
import com.sohu.quicknews.userModel.bean.SettingInfoEntity;
import com.sohu.quicknews.userModel.iPersenter.UserSettingPresenter;
import com.sohu.quicknews.userModel.iView.UserSettingView;
import com.sohu.quicknews.userModel.manager.SettingInfoManager;
import com.sohu.quicknews.versionModule.CommonDialogUtil;
import com.sohu.uilib.component.FontSlideDialog;
import com.sohu.uilib.util.FontUtil;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingItem;
import com.sohu.uilib.widget.UISettingList;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.util.ArrayList;

/**
 * <p>Description: 用户信息设置界面。
 */
public class UserSettingActivity extends BaseActivity<UserSettingPresenter> implements UserSettingView {
    private static final String TAG = "UserSettingActivity";

    // 用户信息设置项的tag值，给每个设置项目添加标签，可以响应同一个事件回掉接口，然后在内部区分不同的箱门item点击事件。
    // 基本信息行
    private static final int PERSONALINFO = 0;
    // 字号行
    private static final int TEXTSIZE = 1;
    // 推送信息行
    private static final int PUSHNOTIFY = 2;
    // 清除缓存行
    private static final int CLEARCACHE = 3;
    // 版本更新行
    private static final int UPDATE_VERSION = 4;
    // 申请搜狐号行
    private static final int APPLYSOHU = 5;
    //关于行
    private static final int ABOUT = 6;
   //系统权限
    private static final int SYSTEMPERMISSION = 7;
    //隐私政策
    private static final int PRIVACYPOLICY = 8;
    private static final int DARKMODE = 9;

    /**
     * Holds the system notification permission state, read again in initData and on every
     * onResume, so it reflects the state after the user returns from system settings.
     */
    private boolean isSysPushOpen;
    /**
     * Filled by UserSettingActivity_ViewBinding from the layout ID, and set back to null when the
     * binding is unbound.
     */
    @BindView(R.id.setting_list)
    UISettingList settingList;
    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;

    @BindView(R.id.out_login_btn)
    Button outLoginBtn;
    /**
     * Holds the package versionName, not a numeric version code. It stays "0", or keeps its
     * previous value, if the package lookup in setDefaultVersionType fails.
     */
    private String vsersionCode = "0";

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_user_setting;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UserSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected UserSettingPresenter createPresenter() {
        return new UserSettingPresenter(this, this);
    }

    @Override
    protected void initView() {
        // Captured by the switch listener below, so every push toggle updates and saves this same
        // instance.
        final SettingInfoEntity mySettingInfoEntity = SettingInfoManager.getSettingInfo();
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserSettingActivity.this.finish();
            }
        });

        //初始化设置内容的列表数据项目
        int itemHeight = (int) getResources().getDimension(R.dimen.setting_item_height);
        // Converted to pixels so the height sum below is in the same unit as the item height
        // dimension.
        int divideHeight = DisplayUtil.dip2px(0.5F);
        int bigDivideHeight = DisplayUtil.dip2px(12F);
        ArrayList<UISettingList.BaseItemData> allItemsData = new ArrayList<>();
       // 添加标题行之间的分割线
        allItemsData.add(new UISettingList.SpanItemData());
        // 添加字号行
        allItemsData.add(new UISettingList.SettingItemData(TEXTSIZE, getResources().getString(R.string.font_size), FontUtil.getFontScaleName(mContext), 3));
        allItemsData.add(new UISettingList.LineItemData());
        // 添加推送信息
        allItemsData.add(new UISettingList.SettingItemData(PUSHNOTIFY, getResources().getString(R.string.push_info), getResources().getString(R.string.set_push), 3));
        allItemsData.add(new UISettingList.LineItemData());
        //清理缓存
        allItemsData.add(new UISettingList.SettingItemData(CLEARCACHE, getResources().getString(R.string.clear_cache), null, 2));
        allItemsData.add(new UISettingList.LineItemData());
        //添加系统权限行
        allItemsData.add(new UISettingList.SettingItemData(SYSTEMPERMISSION, getResources().getString(R.string.system_permission), null, 1));
        // 添加标题行之间的分割线
        allItemsData.add(new UISettingList.SpanItemData());
        // 添加版本更新
        allItemsData.add(new UISettingList.SettingItemData(UPDATE_VERSION, getResources().getString(R.string.update_version), null, 2));
        allItemsData.add(new UISettingList.LineItemData());
        // 添加关于
        allItemsData.add(new UISettingList.SettingItemData(ABOUT, getResources().getString(R.string.about_2), null, 1));
        allItemsData.add(new UISettingList.LineItemData());
        //添加隐私政策
        allItemsData.add(new UISettingList.SettingItemData(PRIVACYPOLICY, getResources().getString(R.string.privacy_safe), null, 1));

        settingList.setItemData(allItemsData);
        ViewGroup.LayoutParams settingListlayoutParams = settingList.getLayoutParams();
        // The sum must match the rows added above: 2 spacer rows, 5 line rows and 7 setting rows.
        // For example, with itemHeight 100, divideHeight 1 and bigDivideHeight 24 it gives 700 + 5
        // + 48 = 753 px. Adding or removing a row without changing this sum clips the list or
        // leaves a gap.
        settingListlayoutParams.height = 0
                + bigDivideHeight + itemHeight + divideHeight
                + itemHeight + divideHeight
                + itemHeight + divideHeight
                + itemHeight + bigDivideHeight
                + itemHeight + divideHeight
                + itemHeight + divideHeight
                + itemHeight;

        settingList.setLayoutParams(settingListlayoutParams);
        // Each clicked view is cast to UISettingItem, so this listener only works for views of
        // that type.
        settingList.setSettingItemClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View view) {
                // 获取到了点击的item实体类，根据item的标签tag，判断对应的点击事件

                int indexTag = ((UISettingItem) view).getTag();
                switch (indexTag) {
                    case PERSONALINFO:
                        // 个人信息
                        ActionUtils.startActivityWithInterceptor(mContext, 5, null, new LoginInterceptor());
                        break;
                    case TEXTSIZE:
                        //显示字号Diglog
                        FontSlideDialog fontSlideDialog = new FontSlideDialog(mContext);
                        fontSlideDialog.show();
                        break;
                    case PUSHNOTIFY:
                        // 打开推送设置界面
                        SystemUtil.toNotificSettingAct(UserSettingActivity.this);

                        break;
                    case CLEARCACHE:
                        // 提示清除缓存
                        showDialog();
                        break;
                    case UPDATE_VERSION:
                        // 进行版本更新的操作
                        CommonDialogUtil.getInstance().registerActivityContent(UserSettingActivity.this);
                        CommonDialogUtil.getInstance().showDialog(4);
                        CommonDialogUtil.getInstance().checkUpdate(2);
                        break;
                    case APPLYSOHU:
                        // 申请搜狐号的操作
                        Intent applyIntent = new Intent(mContext, CommonWebViewActivity.class);
                        applyIntent.putExtra("url", mContext.getResources().getString(R.string.apply_sohu_number));
                        applyIntent.putExtra("title", mContext.getResources().getString(R.string.apply_sohu_number_title));
                        startActivity(applyIntent);
                        break;
                    case ABOUT:
                        //关于页面
                        Intent aboutIntent = new Intent(mContext,UserAboutActivity.class);
                        startActivity(aboutIntent);
                        break;
                    case SYSTEMPERMISSION:
                        //系统权限
                        Intent systemPermissionIntent = new Intent(mContext,SystemPermissionActivity.class);
                        startActivity(systemPermissionIntent);
                        break;
                    case PRIVACYPOLICY:
                        //隐私政策
                        PrivacyPolicyActivity.start(mContext);
                        break;
                    default:
                        break;
                }
            }
        });
        settingList.setSwitchChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {
                // Here the tag comes from View.getTag, which returns an Object. It must hold an
                // Integer, or this unboxing cast throws.
                int indexTag = (int) compoundButton.getTag();
                switch (indexTag) {
                    case PUSHNOTIFY:
                        // 打开推送允许
                        if (isOn && !SystemUtil.isNotificationEnabled(mContext)) {
                            SystemUtil.toNotificSettingAct(mContext);
                        }
                        mySettingInfoEntity.setPushinfo(isOn);
                        SettingInfoManager.saveSettingInfo(mySettingInfoEntity);
                        break;
                    // 与推送无关 区分代码
                    case DARKMODE:
                        showDarkModeDialog();
                        break;
                }

            }
        });

    }

    private void showDarkModeDialog() {
        // Asks for confirmation before switching the theme. The theme change needs a full app
        // restart.
        UINormalDialog dialog = new UINormalDialog.Builder(mContext)
                .setContentResId(R.string.dark_mode_switch_content)
                .setDoubleBtnResIds(R.string.cancel, R.string.dark_mode_switch, new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onLeftBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                        // Flips the stored dark-mode flag first, so the restarted app reads the
                        // new value. The restart runs on mHandler 100 ms later instead of inline.
                        InfoNewsSkinManager.setDarkMode(!InfoNewsSkinManager.isDarkMode());
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SystemUtil.restartApp(UserSettingActivity.this);
                            }
                        }, 100L);
                    }
                }).build();
        // The dialog can only close through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void initData() {
        isSysPushOpen = SystemUtil.isNotificationEnabled(mContext);
        // Asks the presenter for the current cache size, which is shown through updateCacheSize.
        mPresenter.updateCacheCount();
        setDefaultVersionType();
    }

    @Override
    protected void setListener() {
        //退出登录
        SingleClickHelper.click(outLoginBtn, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOutlogin();
            }
        });
    }
    /**
     * Confirms first. Only the right button calls the presenter's logout.
     */
    private void mOutlogin() {
        UINormalDialog mLoginDialog = new UINormalDialog.Builder(this)
                .setContent("确定退出登录？")
                .setDoubleBtn("取消", "确定", new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onLeftBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                        mPresenter.outLogin();
                    }
                }).build();
        mLoginDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only turns the push switch off when the permission is missing; it never turns it on
        // here. The same false value is written into the entity returned by SettingInfoManager.
        isSysPushOpen = SystemUtil.isNotificationEnabled(mContext);
        if (!isSysPushOpen) {
            settingList.setItemSwitchOnByTag(PUSHNOTIFY, false);
            SettingInfoManager.getSettingInfo().setPushinfo(false);
        }
        // Re-synced on each resume, so the switch matches the skin flag even if the flag changed
        // elsewhere.
        settingList.setItemSwitchOnByTag(DARKMODE, InfoNewsSkinManager.isDarkMode());
        // Hides the logout button for a user who is not logged in, and updates it when the user
        // returns after logging in or out.
        if(UserInfoManager.isLogin()){
            outLoginBtn.setVisibility(View.VISIBLE);
        }else{
            outLoginBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPrompt(String msg) {
        // Uses the application context, so the toast does not depend on this activity staying
        // alive.
        UINormalToast.makeText(MApplication.mContext, msg, 2000.0F).show();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showProgressDialog(String s) {

    }

    @Override
    public void updateCacheSize(String cacheSizeStr) {
        settingList.setItemRightDescribeByTag(CLEARCACHE, cacheSizeStr);
    }

    @Override
    public void clearCachefinish() {
        /**
         * 在点击了"确认"后这里的接口被回调
         */
        // 停止loading
        CountDownUtil.cancel("cache");
        // 取消弹窗
        CusToastUtil.hideToast();

        UINormalToast.makeText(MApplication.mContext, R.string.clear_complete, 2000.0F).show();

    }

    @Override
    public void onTokenOverdue(String errMsg) {
        // Sends the user to the login flow when the presenter reports an expired token.
        LoginLoadingActivity.smartStartLoginPage(mContext);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showDialog() {
        UINormalDialog dialog = new UINormalDialog.Builder(this)
                .setContent(StringUtil.getString(R.string.clear_cache_notice))
                .setDoubleBtn("取消", "确定", new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onLeftBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                        // 确定清除缓存之后再show
                        mPresenter.clearCahe();
                        // 200毫秒之后，如果没有收到清除缓存成功的消息，提示正在清除缓存
                        CountDownUtil.countDownToTime("cache", 200L, new CountDownUtil.CountDownAdapter() {
                            @Override
                            public void onFinish(CountDownTimer2 countDownTimer) {
                                // 获取当前的context，若此context不为null且不为finishing状态，展示弹窗
                                if (mContext != null && !((Activity) mContext).isFinishing()) {
                                    CusToastUtil.showLoadingToast(R.string.clearing_cache);
                                }
                            }
                        });
                    }
                }).build();
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending "cache" countdown and hides any loading toast, so neither outlives the
        // activity.
        CountDownUtil.cancel("cache");
        CusToastUtil.hideToast();
    }

    @Override
    public void isLastVersion(boolean isLast) {
        // When the app is up to date, the version label is rewritten; otherwise the new-update
        // icon is set on the version row.
        if (isLast) {
            setDefaultVersionType();
        } else {
            settingList.setItemTitleRightIconResByTag(UPDATE_VERSION, R.drawable.pic_me_set_new_update);
        }
    }

    private void setDefaultVersionType() {
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            vsersionCode = packageInfo.versionName;//获取版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The label is the version_title_update string followed by versionName, for example the
        // title text plus "3.2.1".
        settingList.setItemRightDescribeByTag(UPDATE_VERSION, StringUtil.getString(R.string.version_title_update) + vsersionCode);
    }

    @Override
    public void updateFontSizeDescripe(String fontSize) {
        // Called with the new font size name so the font-size row shows it after the font dialog
        // changes it.
        settingList.setItemRightDescribeByTag(TEXTSIZE,fontSize);
    }
}
