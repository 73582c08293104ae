package com.sohu.businesslibrary.userModel.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.net.BaseResponseSubscriber;
import com.sohu.businesslibrary.commonLib.net.CopyRightHttpManager;
import com.sohu.businesslibrary.debugModel.DebugViewUtils;
import com.sohu.businesslibrary.userModel.bean.DidAllowedBean;
import com.sohu.businesslibrary.userModel.iInteractor.ConfigInteractor;
import com.sohu.businesslibrary.userModel.iPersenter.UserSettingPresenter;
import com.sohu.businesslibrary.userModel.iView.BaseUserView;
import com.sohu.businesslibrary.userModel.utils.ContinuousClickHandler;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingItem;
import com.sohu.uilib.widget.UISettingList;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class UserAboutActivity extends BaseActivity<UserSettingPresenter> implements BaseUserView {

    @BindView(R.id.app_name)
    TextView appName;

    @BindView(R.id.version_number)
    TextView versionNumber;

    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;

    @BindView(R.id.about_list)
    UISettingList aboutList;

    @BindView(R.id.head_icon)
    ImageView mHeadIcon;
    @BindView(R.id.about_panel)
    LinearLayout aboutPanel;
    @BindView(R.id.copy_right_layout)
    LinearLayout copyrightLayout;

    //上次点击时间
    long lastClickTime = 0;
    //点击的次数
    int clickCount = 0;

    SingleClickHelper.OnClickListener singleClickListener;

    /**
     * Holds "0" until initData replaces it with CommonLibrary's app version.
     */
    private String appVersion = "0";

    private ContinuousClickHandler debugClickHandler; // 用于处理连续点击触发debug事件
    /**
     * These IDs are the tags UISettingItem reports on click, and the switch in initView dispatches
     * on them.
     */
    private static final int USER_SERVICE_ITEM_ID = 1;
    private static final int PRIVACY_CONTRACT_ITEM_ID = 2;
    private static final int DISCLAIMER_ITEM_ID = 0;

    /**
     * The same controller is handed to configInteractor and collects the subscription from
     * checkDebugPermission; onDestroy disposes everything it holds.
     */
    private RXCallController rxCallController = new RXCallController();
    private ConfigInteractor configInteractor = new ConfigInteractor(rxCallController);

    private int versionClickCount = 0; // 版本更新编号连续点击次数
    /**
     * -1 means no burst is running; the next click replaces it with the current time.
     */
    private long versionFirstClickTime = -1; // 版本更新编号第一次点击时间

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_user_about;
    }

    @Override
    protected void initData() {
        appVersion = CommonLibrary.getInstance().getAppVersion();
        // For app version 5.2.0 the label is the version_title_update string, then "5.2.0", a
        // space, and getVersionDesc().
        versionNumber.setText(StringUtil.getStringRes(R.string.version_title_update) + appVersion + " "
                + CommonLibrary.getInstance().getVersionDesc());
    }

    @Override
    protected void initView() {
        // List order is disclaimer, separator, privacy policy, separator.
        ArrayList<UISettingList.BaseItemData> itemDatas = new ArrayList<>();
        itemDatas.add(new UISettingList.SettingItemData(DISCLAIMER_ITEM_ID, getResources().getString(R.string.disclaimer), null, 1));
        itemDatas.add(new UISettingList.LineItemData());
        itemDatas.add(new UISettingList.SettingItemData(PRIVACY_CONTRACT_ITEM_ID, getResources().getString(R.string.privacy_contract), null, 1));
        itemDatas.add(new UISettingList.LineItemData());

        //显示ICP备案信息等
        TextView openRecord = findViewById(R.id.open_record);
        openRecord.setText(CopyRightHttpManager.recordNumber);

        // The record number and the record text both open the same record_number_url page, with no
        // "title" extra.
        openRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserAboutActivity.this, CommonWebViewActivity.class);
                String icpUrl = UserAboutActivity.this.mContext.getResources()
                        .getString(R.string.record_number_url);
                intent.putExtra("url", icpUrl);
                UserAboutActivity.this.startActivity(intent);
            }
        });

        TextView recordTxtView = findViewById(R.id.open_record_txt);
        recordTxtView.setText(CopyRightHttpManager.recordText);

        recordTxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserAboutActivity.this, CommonWebViewActivity.class);
                String icpUrl = UserAboutActivity.this.mContext.getResources()
                        .getString(R.string.record_number_url);
                intent.putExtra("url", icpUrl);
                UserAboutActivity.this.startActivity(intent);
            }
        });

        TextView copyright = findViewById(R.id.copyright);
        copyright.setText(CopyRightHttpManager.copyright);

        //以下是调节列表页
        aboutList.setItemData(itemDatas);
        // The click goes through DebouncedOnClickListener, so rapid repeat taps are filtered
        // before the switch runs.
        aboutList.setSettingItemClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // This is UISettingItem's own int tag, which carries the item ID given in
                // SettingItemData; any other value falls to the empty default.
                int tag = ((UISettingItem) v).getTag();
                switch (tag) {
                    case DISCLAIMER_ITEM_ID:
                        Intent intentDisclaimer = new Intent(UserAboutActivity.this, CommonWebViewActivity.class);
                        intentDisclaimer.putExtra("url", mContext.getResources().getString(R.string.disclaimer_url));
                        intentDisclaimer.putExtra("title", "免责声明");
                        startActivity(intentDisclaimer);
                        break;
                    case PRIVACY_CONTRACT_ITEM_ID:
                        Intent intent = new Intent(UserAboutActivity.this, CommonWebViewActivity.class);
                        intent.putExtra("url", mContext.getResources().getString(R.string.privacy_contract_url));
                        intent.putExtra("title", "隐私政策");
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        // With debug already enabled, the debug settings are added right away and
        // debugClickHandler stays null; otherwise they appear only after checkDebugPermission
        // reports permission.
        if (CommonLibrary.getInstance().isDebugEnabled()) {
            DebugViewUtils.addDebugSettings(this, aboutPanel);
        } else {
            // 处理触发隐藏debug页面的逻辑
            debugClickHandler = new ContinuousClickHandler(15, new Runnable() {
                @Override
                public void run() {
                    checkDebugPermission();
                }
            }, copyrightLayout);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pending getDidAllowed response from reaching onNext and adding
        // views to a destroyed activity.
        rxCallController.disposeAll();
    }

    @Override
    protected void setListener() {
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //连续点击5次拷贝设备id
        mHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap counts only if it comes within 2000 ms of the previous tap, so the first
                // tap after a reset (lastClickTime 0) only records its time. Taps at 0, 500, 1000,
                // 1500, 2000 and 2500 ms raise clickCount to 5 on the sixth tap. A longer gap
                // skips the increment but does not clear clickCount.
                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastClickTime) <= 2000) {
                    clickCount++;
                }
                lastClickTime = currentTime;
                // clickCount and lastClickTime are shared with the navigation bar listener, so
                // taps on either view add to the same tally.
                if (clickCount >= 5) {
                    clickCount = 0;
                    // Resetting lastClickTime to 0 makes the next tap start a new burst, since it
                    // cannot fall within 2000 ms of 0.
                    lastClickTime = 0;
                    ClipboardManager cm = (ClipboardManager) CommonLibrary.getInstance().getApplication()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    // The first argument is only the clip's label; the clipboard text is the DID.
                    ClipData mClipData = ClipData.newPlainText("信息已拷贝到剪切板", DeviceUtil.getInstance().getDid());
                    cm.setPrimaryClip(mClipData);
                    UINormalToast.makeText(mContext, "DID信息已拷贝到剪切板", 2000.0F).show();
                }
            }
        });

        // 连续点击5次显示渠道号
        navigationBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastClickTime) <= 2000) {
                    clickCount++;
                }
                // The same counters are used as for the head icon, with the same 2000 ms window
                // and threshold of 5.
                lastClickTime = currentTime;
                if (clickCount >= 5) {
                    clickCount = 0;
                    lastClickTime = 0;

                    String channelNo = DeviceUtil.getInstance().getChannel(mContext);
                    UINormalToast.makeText(mContext, "渠道号是：" + channelNo, 2000.0F).show();
                }
            }
        });

        // The version-label gesture is registered only when the build type is exactly "debug" or
        // "dev"; in other builds the label has no click listener.
        if ("debug".equals(CommonLibrary.getInstance().getBuildType())
                || "dev".equals(CommonLibrary.getInstance().getBuildType())) {
            versionNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the head icon, the first click counts: versionFirstClickTime starts
                    // at -1, is set to now, the gap is 0, and the count becomes 1. Each click
                    // within 2000 ms of the previous one adds 1, so eight quick clicks open the
                    // dialog.
                    long currentTime = System.currentTimeMillis();
                    if (versionFirstClickTime == -1) {
                        versionFirstClickTime = currentTime;
                    }
                    if ((currentTime - versionFirstClickTime) <= 2000) {
                        versionClickCount++;
                        versionFirstClickTime = currentTime;
                        if (versionClickCount >= 8) {
                            versionClickCount = 0;
                            versionFirstClickTime = -1;
                            final EditText verPassword = new EditText(mContext);
                            verPassword.setHint("please input password");
                            // Combining TYPE_CLASS_NUMBER with TYPE_NUMBER_VARIATION_PASSWORD
                            // gives a numeric keypad and masks the digits.
                            verPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                            new AlertDialog.Builder(mContext)
                                    .setTitle("温馨提示")
                                    .setView(verPassword)
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface v, int which) {
                                            // The typed text must equal getDebugPassword()
                                            // exactly. On a match, the current time is stored
                                            // under "ver_timestamp" in SPUtil; a mismatch only
                                            // shows a toast.
                                            if (verPassword.getText().toString().equals(CommonLibrary.getInstance().getDebugPassword())) {
                                                UINormalToast.makeText(mContext,
                                                        "校验通过", 0.0F).show();
                                                SPUtil.INSTANCE.putLong("ver_timestamp", System.currentTimeMillis());
                                            } else {
                                                UINormalToast.makeText(mContext,
                                                        "密码错误", 0.0F).show();
                                            }
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    } else {
                        // A gap over 2000 ms resets the burst, and this click is not counted, so
                        // the next click starts again from 1.
                        versionClickCount = 0;
                        versionFirstClickTime = -1;
                    }
                }
            });
        }
    }

    /**
     * Subscribes to configInteractor.getDidAllowed(). An allowed value of 0 shows the handler's
     * tip and adds the debug settings to aboutPanel; any other value shows a no-permission toast.
     * Errors and onSuccess both toast the message they receive.
     */
    private void checkDebugPermission() {
        configInteractor.getDidAllowed().subscribe(new BaseResponseSubscriber<DidAllowedBean>() {
            @Override
            public void onNext(DidAllowedBean bean) {
                // 0 有权限，否则无权限
                if (bean.allowed == 0) {
                    // debugClickHandler is created only when debug mode is off, which is the only
                    // path that calls this method.
                    if (debugClickHandler != null) {
                        debugClickHandler.showTip(StringUtil.getStringRes(R.string.debug_has_triggered));
                    }
                    DebugViewUtils.addDebugSettings(UserAboutActivity.this, aboutPanel);
                } else {
                    UINormalToast.makeText(UserAboutActivity.this, StringUtil.getStringRes(R.string.debug_has_no_permission), 0.0F).show();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registering the disposable lets onDestroy cancel this request through
                // rxCallController.disposeAll().
                rxCallController.addDisposable(d);
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                UINormalToast.makeText(UserAboutActivity.this, msg, 0.0F).show();
            }

            @Override
            public void onMessage(String msg) {

            }

            @Override
            public void onSuccess(String msg, DidAllowedBean data) {
                UINormalToast.makeText(UserAboutActivity.this, msg, 0.0F).show();
            }
        });
    }


    @Override
    protected UserSettingPresenter createPresenter() {
        // No presenter is created; this screen calls ConfigInteractor directly instead.
        return null;
    }

    @Override
    public void showPrompt(String prompt) {

    }

    @Override
    public void onTokenOverdue(String msg) {

    }

    @Override
    public void showProgressDialog(String title) {

    }

    @Override
    public void finishActivity() {

    }

}
