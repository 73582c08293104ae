/*
 * Shows the app's settings screen as a list of rows keyed by integer tags and reacts to row taps
 * and switch flips. Row taps go through one debounced listener set in initView, and switch flips
 * go through one shared listener that dispatches on the switch's tag. Cache size, cache clearing
 * and sign-out are handed to UserSettingPresenter, which reports back through the UserSettingView
 * callbacks. The sign reminder state is kept in BusinessUserPrefs and redrawn by setSignSwitch
 * after every change, on each resume and after a calendar permission result.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.utils.CalendarProviderUtil;
import com.sohu.businesslibrary.commonLib.utils.CusToastUtil;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessUserPrefs;
import com.sohu.businesslibrary.privacyPolicyModel.PrivacyPolicyActivity;
import com.sohu.businesslibrary.userModel.bean.SettingInfoEntity;
import com.sohu.businesslibrary.userModel.iPersenter.UserSettingPresenter;
import com.sohu.businesslibrary.userModel.iView.UserSettingView;
import com.sohu.businesslibrary.userModel.manager.SettingInfoManager;
import com.sohu.businesslibrary.versionModule.CommonDialogUtil;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.CalendarPermissionUtil;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.commonLib.utils.countdownutils.CountDownTimer5;
import com.sohu.commonLib.utils.countdownutils.CountDownUtil;
import com.sohu.shdataanalysis.utils.LogPrintUtils;
import com.sohu.uilib.component.FontSlideDialog;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.util.FontUtil;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingItem;
import com.sohu.uilib.widget.UISettingList;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.UICustomToast;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Registers this screen under the given action path, so it can also be opened by URI as well as
 * through start.
 */
@com.sohu.action_annotation.Action(path = "infonews://sohu.com/native/settings")
public class UserSettingActivity extends BaseActivity<UserSettingPresenter> implements UserSettingView {

    private static final String TAG = "UserSettingActivity";
    /**
     * These three fields are filled by UserSettingActivity_ViewBinding and set back to null when
     * it unbinds.
     */
    @BindView(R.id.setting_list)
    UISettingList settingList;
    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R.id.out_login_btn)
    Button outLoginBtn;

    /**
     * Row ids: each is both the tag given to a list row and the value read back from a tapped row
     * or flipped switch, so the values must stay distinct.
     */
    private static final int PERSONALINFO = 0;        //设置个人信息
    private static final int TEXTSIZE = 1;             //修改字体大小
    private static final int PUSHNOTIFY = 2;           //信息推送设置
    private static final int CLEARCACHE = 3;           //清理缓存
    private static final int UPDATE_VERSION = 4;       //检查更新
    private static final int APPLYSOHU = 5;            //申请账号
    private static final int ABOUT = 6;                //关于
    private static final int SYSTEMPERMISSION = 7;     //系统授权
    private static final int PRIVACYPOLICY = 8;        //隐私保护
    private static final int DARKMODE = 9;             //主题模式
    private static final int AUTHORBLOCK = 10;         //作者屏蔽
    private static final int SIGN_REMIND = 11;         //签到提醒
    private static final int PERSONAL_COLLECT_INFO_CHECKLIST = 12;  //个人信息收集清单
    private static final int SDK_COLLECT_INFO_CHECKLIST = 13;       //第三方信息共享清单

    /**
     * Holds the installed versionName string, not a numeric code; it stays "0" if the first
     * package lookup fails.
     */
    private String vsersionCode = "0";
    /**
     * Notification-enabled state as last read in initData or onResume.
     */
    private boolean isSysPushOpen;

    /**
     * No task flags are added, so the given context must be one that can start an activity in its
     * own task, as an Activity can.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * One listener serves every switch in the list. It reads the row id from the switch's tag, so
     * each switch must carry its row id as an Integer or the cast fails.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        SettingInfoEntity mSettingInfo = SettingInfoManager.getSettingInfo();
        int tag = (int) buttonView.getTag();
        switch (tag) {
            case PUSHNOTIFY:
                // Turning push on while system notifications are off sends the user to the system
                // page. The preference is saved either way, and onResume turns the switch back off
                // if notifications are still off on return.
                if (isChecked && !SystemUtil.areNotificationsEnabled2(mContext)) {
                    // 打开系统通知设置界面
                    SystemUtil.openNotificationSettings(mContext);
                }
                mSettingInfo.setPushInfo(isChecked);
                SettingInfoManager.saveSettingInfo(mSettingInfo);
                break;
            case DARKMODE:
                // 弹出夜间模式开关二次确认弹框
                showDarkModeDialog();
                break;
            case SIGN_REMIND:
                LogUtil.logInfoWithTag(TAG, "onCheckedChanged()1 " +
                        "called with SIGN_REMIND : isLogin = [" + UserInfoManager.isLoggedIn() + "], isChecked = [" + isChecked + "]");
                // Sign reminder changes go through the login interceptor; handleSignRemind runs
                // from its execute callback with the captured isChecked.
                InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(this, 0) {
                    @Override
                    public void execute() {
                        LogUtil.logInfoWithTag(TAG, "onCheckedChanged()2 " +
                                "called with SIGN_REMIND : isLogin = [" + UserInfoManager.isLoggedIn() + "], isChecked = [" + isChecked + "]");
                        handleSignRemind(isChecked);
                    }
                });
                break;
            default:
                break;
        }
    };

    /**
     * Applies a sign reminder flip. Switching on stores "on" only when calendar permission is
     * held, then setSignSwitch redraws the switch from the stored value, so without permission the
     * switch falls back to off. Switching off changes nothing here; the confirmation dialog
     * decides.
     */
    private void handleSignRemind(boolean isChecked) {
        if (isChecked) {
            // 开启签到日历权限
            if (BusinessUserPrefs.isCalendarPermissionForbidden()) {
                // If the permission was earlier marked as refused for good, the user is offered
                // the app settings page; the check below still runs and leaves the reminder off.
                showStartAppSettingDialog();
            }

            // 开启签到日历权限
            if (!CalendarPermissionUtil.hasCalendarPermissions(mContext)) {
                // No permission: store "off", and skip the calendar event and the analytics event.
                BusinessUserPrefs.setSignRemindOn(false);
            } else {
                // Permission held: store "on", add the sign-in calendar event and send the
                // analytics event tagged with this page's spmB.
                BusinessUserPrefs.setSignRemindOn(true);
                // 日历添加新的事件
                CalendarProviderUtil.addSignCalendarEvent(mContext);
                // 签到提醒开启埋点
                DataAnalysisUtil.sendEventExt("9497",
                        DataAnalysisUtil.createBuryPoint(spmB,
                                "0", "0",
                                DeviceUtil.getInstance().generateRandomId()),
                        "");
            }
            // Resyncs the visible switch with the stored value and the login state.
            setSignSwitch();
        } else {
            // 关闭签到日历权限
            showSignDialog();
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initView() {
        // 标题栏
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSettingActivity.this.finish();
            }
        });

        // Pixel sizes used for the list height below: the item height from resources, 0.5 dp
        // divider lines and 12 dp gaps.
        int settingItemHeight = (int) getResources().getDimension(R.dimen.setting_item_height);
        int lineSpanHeight = DisplayUtil.dp2px(0.5f);
        int bigSpanHeight = DisplayUtil.dp2px(12f);

        // Rows appear in the order added: SpanItemData adds a gap, LineItemData a divider, and
        // SettingItemData a row whose first argument is the id that the ByTag lookups and the
        // listeners match on.
        List<UISettingList.BaseItemData> itemDataList = new ArrayList<>();
        itemDataList.add(new UISettingList.SpanItemData());
        itemDataList.add(new UISettingList.SettingItemData(TEXTSIZE,
                getResources().getString(R.string.font_size),
                FontUtil.getFontScaleName(mContext),
                3));
        itemDataList.add(new UISettingList.LineItemData());
        itemDataList.add(new UISettingList.SettingItemData(PUSHNOTIFY,
                getResources().getString(R.string.push_info),
                getResources().getString(R.string.set_push),
                3));
        itemDataList.add(new UISettingList.LineItemData());
        itemDataList.add(new UISettingList.SettingItemData(CLEARCACHE,
                getResources().getString(R.string.clear_cache),
                null,
                2));
        itemDataList.add(new UISettingList.LineItemData());
        itemDataList.add(new UISettingList.SettingItemData(SYSTEMPERMISSION,
                getResources().getString(R.string.system_permission),
                null,
                1));
        itemDataList.add(new UISettingList.LineItemData());
        // This is the row whose switch the sign reminder logic reads and sets through the
        // SIGN_REMIND tag.
        itemDataList.add(new UISettingList.SettingItemData(SIGN_REMIND,
                getResources().getString(R.string.sign_remind),
                getResources().getString(R.string.sign_tip),
                null,
                4));
        itemDataList.add(new UISettingList.SpanItemData());
        itemDataList.add(new UISettingList.SettingItemData(AUTHORBLOCK,
                getResources().getString(R.string.author_block),
                null,
                1));
        itemDataList.add(new UISettingList.SpanItemData());
        itemDataList.add(new UISettingList.SettingItemData(UPDATE_VERSION,
                getResources().getString(R.string.update_version),
                null,
                2));
        itemDataList.add(new UISettingList.LineItemData());
        itemDataList.add(new UISettingList.SettingItemData(ABOUT,
                getResources().getString(R.string.about_2),
                null,
                1));
        itemDataList.add(new UISettingList.LineItemData());
        itemDataList.add(new UISettingList.SettingItemData(PRIVACYPOLICY,
                getResources().getString(R.string.privacy_safe),
                null,
                1));
        itemDataList.add(new UISettingList.SettingItemData(PERSONAL_COLLECT_INFO_CHECKLIST,
                "个人信息收集清单",
                null,
                1));
        itemDataList.add(new UISettingList.SettingItemData(SDK_COLLECT_INFO_CHECKLIST,
                "第三方信息共享清单",
                null,
                1));

        settingList.setItemData(itemDataList);
        // The list is given a fixed height instead of wrapping its content. The sum is twelve item
        // heights, five divider heights and three gap heights, so adding or removing rows means
        // changing this sum as well.
        ViewGroup.LayoutParams layoutParams = settingList.getLayoutParams();
        layoutParams.height =
                0 + (settingItemHeight * 3) + (lineSpanHeight * 5) + bigSpanHeight + settingItemHeight + settingItemHeight + bigSpanHeight
                        + settingItemHeight + bigSpanHeight + settingItemHeight + settingItemHeight + settingItemHeight
                        + settingItemHeight + settingItemHeight + settingItemHeight;

        settingList.setLayoutParams(layoutParams);
        // Taps are debounced and dispatched on the tag of the tapped UISettingItem; a tag with no
        // case does nothing.
        settingList.setSettingItemClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                int tag = (int) ((UISettingItem) view).getTag();
                switch (tag) {
                    case PERSONALINFO:
                        ActionUtils.openPageWithInterceptor(mContext, 5, null, new LoginInterceptor());
                        break;
                    case TEXTSIZE:
                        new FontSlideDialog(mContext).show();
                        break;
                    case PUSHNOTIFY:
                        SystemUtil.openNotificationSettings(UserSettingActivity.this);
                        break;
                    case CLEARCACHE:
                        showDialog();
                        break;
                    case UPDATE_VERSION:
                        // Version check: the dialog helper is bound to this activity first, then
                        // its dialog is shown and a manual update is requested.
                        CommonDialogUtil.getInstance().registerActivityContent(UserSettingActivity.this);
                        CommonDialogUtil.getInstance().showDialog(4);
                        CommonDialogUtil.getInstance().manualUpdate(1000);
                        break;
                    case APPLYSOHU:  //申请账号
                        Intent applyIntent = new Intent(mContext, CommonWebViewActivity.class);
                        applyIntent.putExtra("url", mContext.getResources().getString(R.string.apply_sohu_number));
                        applyIntent.putExtra("title", mContext.getResources().getString(R.string.apply_sohu_number_title));
                        startActivity(applyIntent);
                        break;
                    case ABOUT:         //关于
                        Intent aboutIntent = new Intent(mContext, UserAboutActivity.class);
                        startActivity(aboutIntent);
                        break;
                    case SYSTEMPERMISSION:  // 系统授权
                        Intent intent = new Intent(mContext, SystemPermissionActivity.class);
                        startActivity(intent);
                        break;
                    case PRIVACYPOLICY:  //隐私政策
                        PrivacyPolicyActivity.start(mContext);
                        break;
                    case AUTHORBLOCK:
                        // Author blocking needs a login, so its page opens only from the
                        // interceptor's execute callback.
                        InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(UserSettingActivity.this, 0) {
                            @Override
                            public void execute() {
                                AuthorFilterListActivity.Companion.start(mContext);
                            }
                        });
                        break;
                    case PERSONAL_COLLECT_INFO_CHECKLIST:
                        // Collects the phone number, the device model, "android:" plus the OS
                        // version and the Android ID, with an empty IDFA, and passes them as route
                        // parameters to the personal information checklist page.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("phoneNum", UserInfoManager.getUserInfo().getMobile());
                        params.put("phoneModel", DeviceUtil.getInstance().getModel());
                        params.put("osVersion", "android" + ":" + DeviceUtil.getInstance().getOsVersion());

                        params.put("androidId", DeviceUtil.getInstance().getAndroidId());
                        params.put("IDFA", "");
                        LogPrintUtils.e("liming:传递的参数是：" + params.toString());
                        Actions.build("sohu://com.telvira.common/person_info_checklist")
                                .withContext(mContext)
                                .withParams(params)
                                .navigationWithoutResult();
                        break;
                    case SDK_COLLECT_INFO_CHECKLIST:
                        // Opens the third-party sharing list in the shared web view screen,
                        // passing the page address and the title as extras.
                        Intent sdkIntent = new Intent(mContext, CommonWebViewActivity.class);
                        sdkIntent.putExtra("url", "https://cdn.example/static/client/privacy_sdk.html");
                        sdkIntent.putExtra("title", "第三方信息共享清单");
                        startActivity(sdkIntent);
                        break;
                }
            }
        });
        // Registered after the rows exist; setSignSwitch removes and then restores this same
        // listener.
        settingList.setSwitchChangeListener(onCheckedChangeListener);
    }

    @Override
    protected void setListener() {
        // Logout asks for confirmation first; see mOutlogin.
        SingleClickHelper.setDefaultSingleClickListener(outLoginBtn, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOutlogin();
            }
        });
    }

    @Override
    protected UserSettingPresenter createPresenter() {
        // The presenter gets this activity both as its context and as its view, so its results
        // come back through the UserSettingView methods below.
        UserSettingPresenter presenter = new UserSettingPresenter(this, this);
        return presenter;
    }

    /**
     * Only the right button signs out, through the presenter; the left button just closes the
     * dialog.
     */
    private void mOutlogin() {
        new UINormalDialog.Builder(this).setContent("确定退出登录？").setDoubleBtn("取消", "确定",
                new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onRightBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                        mPresenter.signOut();
                    }

                    @Override
                    public void onLeftBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    protected void initData() {
        // spmB is the page id placed in the analytics points sent from this screen.
        spmB = "set";
        isSysPushOpen = SystemUtil.areNotificationsEnabled2(mContext);
        // The presenter reports the size through updateCacheSize.
        mPresenter.loadCacheSize();
        // Needs the UPDATE_VERSION row that initView has already added.
        setDefaultVersionType();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Labels the update row with the version_title_update text followed by versionName. If the
     * package lookup fails, the stack trace is printed and the previous value is shown, which is
     * "0" the first time.
     */
    private void setDefaultVersionType() {
        PackageManager packageManager = this.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            vsersionCode = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        settingList.setItemRightDescribeByTag(UPDATE_VERSION, StringUtil.getStringRes(R.string.version_title_update) + vsersionCode);

    }

    @Override
    public void isLastVersion(boolean mark) {
        if (mark) {
            setDefaultVersionType();
        } else {
            settingList.setItemTitleRightIconResByTag(UPDATE_VERSION, R.drawable.pic_me_set_new_update);
        }
    }

    @Override
    public void updateFontSizeDescripe(String descripe) {
        settingList.setItemRightDescribeByTag(TEXTSIZE, descripe);
    }

    @Override
    public void updateCacheSize(String cacheSize) {
        settingList.setItemRightDescribeByTag(CLEARCACHE, cacheSize);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showPrompt(String prompt) {
        // Toasts use the application context, so they do not depend on this activity staying
        // alive.
        UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), prompt, 2000.0F).show();
    }

    @Override
    public void showProgressDialog(String progress) {
    }

    @Override
    public void clearCachefinish() {
        // Cancelling the "cache" countdown stops the "clearing" toast when clearing ends within
        // its 200 ms, so a fast clear shows only this completion toast.
        CountDownUtil.cancel("cache");
        UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), R.string.clear_complete, 2000.0F).show();
    }

    @Override
    public void onTokenOverdue(String prompt) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 系统通知未开启时，关闭设置中的推送开关
        if (!(isSysPushOpen = SystemUtil.areNotificationsEnabled2(mContext))) {
            settingList.setItemSwitchOnByTag(PUSHNOTIFY, false);
            SettingInfoManager.getSettingInfo().setPushInfo(false);
        }
        // The dark mode switch is set to match the current skin each time.
        settingList.setItemSwitchOnByTag(DARKMODE, InfoNewsSkinManager.isDarkMode());
        if (UserInfoManager.isLoggedIn()) {
            outLoginBtn.setVisibility(View.VISIBLE);
        } else {
            outLoginBtn.setVisibility(View.GONE);
        }

        // 更新签到提醒开关状态
        if (CalendarPermissionUtil.hasReadCalendar(mContext)
                && CalendarPermissionUtil.hasWriteCalendar(mContext)) {
            // Both calendar permissions are held, for example after being granted in system
            // settings, so the refused flag is cleared.
            BusinessUserPrefs.setCalendarPermissionForbidden(false);
        } else {
            // Without both permissions the stored reminder is forced off.
            BusinessUserPrefs.setSignRemindOn(false);
        }
        // Redraws the sign switch from the updated preferences.
        setSignSwitch();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Confirms cache clearing. On confirm, the presenter clears the cache and a 200 ms "cache"
     * countdown starts. If clearCachefinish has not cancelled it by then and the activity is not
     * finishing, a "clearing" toast shows.
     */
    private void showDialog() {
        new UINormalDialog.Builder(this).setContent(StringUtil.getStringRes(R.string.clear_cache_notice)).setDoubleBtn("取消", "确定",
                new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onRightBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                        mPresenter.clearCache();
                        CountDownUtil.startCountDownToFinish("cache", 200L, new CountDownUtil.FinishCallBack() {
                            @Override
                            public void onFinish(CountDownTimer5 countDown) {
                                // The cast assumes mContext is this activity; the finishing check
                                // keeps the toast from showing after the screen has closed.
                                if (mContext != null && !((Activity) mContext).isFinishing()) {
                                    CusToastUtil.showToastRes(R.string.clearing_cache);
                                }
                            }
                        });
                    }

                    @Override
                    public void onLeftBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();

    }

    private void showDarkModeDialog() {
        // Confirms a theme change. Confirming flips the stored dark mode and restarts the app 100
        // ms later through mHandler; cancelling only closes the dialog. Tapping outside the dialog
        // does not close it.
        BaseUIDialog darkModeDialog = new UINormalDialog.Builder(mContext).setContentResId(R.string.dark_mode_switch_content)
                .setDoubleBtnResIds(R.string.cancel, R.string.dark_mode_switch, new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onRightBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                        InfoNewsSkinManager.setDarkMode(!InfoNewsSkinManager.isDarkMode());
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 重启
                                SystemUtil.restartApp(UserSettingActivity.this);
                            }
                        }, 100L);
                    }

                    @Override
                    public void onLeftBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();
        darkModeDialog.setCanceledOnTouchOutside(false);
        darkModeDialog.show();
    }

    /**
     * 显示关闭签到提醒确认弹框
     */
    private void showSignDialog() {
        // The left button confirms closing: the reminder is stored off, the stored event time is
        // reset to 0, calendar events with the sign calendar title are deleted, a toast shows and
        // the analytics event is sent. The right button stores "on" and redraws the switch, which
        // the flip had already turned off.
        BaseUIDialog signDialog = new UINormalDialog.Builder(mContext)
                .setTitleResource(R.string.sign_remind_dialog_title)
                .setContentResId(R.string.sign_remind_dialog_content)
                .setDoubleBtnResIds(R.string.close_confirm, R.string.think_over, new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onRightBtnClick(BaseUIDialog dialog) {
                        BusinessUserPrefs.setSignRemindOn(true);
                        setSignSwitch();
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                        BusinessUserPrefs.setSignRemindOn(false);
                        setSignSwitch();

                        // 删除事件日历中的数据
                        BusinessUserPrefs.setSignCalendarEventTime(0L);
                        CalendarProviderUtil.deleteEventsByTitle(mContext,
                                mContext.getString(R.string.sign_calendar_title));

                        UICustomToast.showToast(CommonLibrary.getInstance().getApplication(), R.string.sign_remind_off,
                                ContextCompat.getDrawable(CommonLibrary.getInstance().getApplication(), R.drawable.ic_success_light_32), 2000f).show();

                        // 签到提醒关闭埋点
                        DataAnalysisUtil.sendEventExt("9498",
                                DataAnalysisUtil.createBuryPoint(spmB,
                                        "0", "0",
                                        DeviceUtil.getInstance().generateRandomId()),
                                "");
                    }
                })
                .build();
        signDialog.setCanceledOnTouchOutside(false);
        signDialog.show();
    }

    /**
     * 设置签到日历开关状态
     */
    private void setSignSwitch() {
        // The listener is removed while the switch is set, so this change does not reach
        // onCheckedChangeListener and start handleSignRemind or its dialogs again. The switch
        // shows on only when the reminder is stored on and a user is logged in.
        settingList.setSwitchChangeListener(null);
        settingList.setItemSwitchOnByTag(SIGN_REMIND, BusinessUserPrefs.isSignRemindOn()
                && UserInfoManager.isLoggedIn());
        settingList.setSwitchChangeListener(onCheckedChangeListener);
    }

    /**
     * Offers the app's permission settings page, since only there can the user grant a permission
     * refused for good; only the right button opens it.
     */
    private void showStartAppSettingDialog() {
        BaseUIDialog dialog = new UINormalDialog.Builder(mContext)
                .setContentResId(R.string.sign_switch_on_to_use_calendar)
                .setDoubleBtnResIds(R.string.cancel, R.string.confirm, new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onRightBtnClick(BaseUIDialog dialog) {
                        PermissionUtil.openPermissionSettings(mContext);
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 获取签到日历权限回应
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions,
                                           @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled. The reminder turns on only when both the read and the
        // write calendar permissions are held.
        if (requestCode == 0) {
            if (CalendarPermissionUtil.hasReadCalendar(mContext)
                    && CalendarPermissionUtil.hasWriteCalendar(mContext)) {
                // 表示已经拥有读写日历权限
                BusinessUserPrefs.setSignRemindOn(true);
                // 日历添加新的事件
                CalendarProviderUtil.addSignCalendarEvent(mContext);
                // 签到提醒开启埋点
                DataAnalysisUtil.sendEventExt("9497",
                        DataAnalysisUtil.createBuryPoint(spmB,
                                "0", "0",
                                DeviceUtil.getInstance().generateRandomId()),
                        "");
            } else {
                // A false rationale for either permission is treated as a refusal for good, so the
                // flag makes the next switch-on offer the settings page instead.
                if (!CalendarPermissionUtil.shouldShowReadRationale(this)
                        || !CalendarPermissionUtil.shouldShowWriteRationale(this)) {
                    // 如果点击了禁止拒绝，则将禁止提醒开关打开，不再继续弹窗申请权限
                    BusinessUserPrefs.setCalendarPermissionForbidden(true);
                }
                BusinessUserPrefs.setSignRemindOn(false);
            }
            // Both branches end by redrawing the switch from the stored preference.
            setSignSwitch();
        }
    }
}
