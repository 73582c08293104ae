/*
 * Builds and drives the privacy settings screen. It shows a privacy-policy link row, a master
 * "agree all" switch, four single-feature switches (share, push, personalized recommendation,
 * optimization improvement), an account-cancellation row when a user is logged in, and a
 * service-term text with clickable spans. initData and setListener use the views that initView
 * binds, so initView must run first. onResume calls refreshSwitches, which reads every switch
 * state back from PrivacyPolicyManager's stored flags. Turning a switch on writes its flag at
 * once; turning it off opens a confirmation dialog, and the dialog callback resets the switch from
 * the stored flag.
 */
package com.sohu.businesslibrary.privacyPolicyModel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.switchproxy.AdSwitchProxy;
import com.sohu.businesslibrary.privacyPolicyModel.iPresenter.PrivacyPolicyPresenter;
import com.sohu.businesslibrary.privacyPolicyModel.iView.IPrivacyPolicyView;
import com.sohu.businesslibrary.pushModel.PushUtils;
import com.sohu.businesslibrary.userModel.activity.AccountWriteOutActivity;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.privacypolicylibrary.PrivacyPolicyDialogUtil;
import com.sohu.privacypolicylibrary.PrivacyPolicyManager;
import com.sohu.privacypolicylibrary.PrivacyPolicyType;
import com.sohu.pushlibrary.pushModel.manager.PushManager;
import com.sohu.sharelibrary.init.ShareLibrary;
import com.sohu.sharelibrary.init.UMengInitManager;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingItem;
import com.sohu.uilib.widget.UISettingList;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.util.ArrayList;

/**
 * PrivacyPolicyActivity（隐私管理模块）
 */
public class PrivacyPolicyActivity extends BaseActivity<PrivacyPolicyPresenter> implements IPrivacyPolicyView {

    /**
     * TAG
     */
    private static final int TAG_PRIVACY_POLICY = 8;
    /**
     * Row tags used both as item ids when building the list and as the values read back through
     * getTag in the click and switch listeners, so each switch case below must match the tag its
     * row was built with.
     */
    private static final int TAG_AGREE_ALL = 19;
    private static final int TAG_PERSONALIZED = 20;
    private static final int TAG_ACCOUNT_CANCEL = 21;
    private static final int TAG_OPTIMIZATION = 22;
    private static final int TAG_SHARE = 23;
    private static final int TAG_PUSH = 24;

    /**
     * 导航栏
     */
    private UINavigation navigationBar;

    /**
     * 设置列表
     */
    private UISettingList settingList;

    /**
     * 服务条款内容
     */
    private TextView serviceTermText;

    /**
     * Overlay view that starts hidden; refreshSwitches shows it while the master agreement flag is
     * on, and confirming the master switch's off dialog hides it again.
     */
    private View coverView;

    /**
     * Opens this screen from any context; a null context is ignored silently instead of throwing.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected PrivacyPolicyPresenter createPresenter() {
        return new PrivacyPolicyPresenter(this);
    }

    @Override
    protected void initData() {
        // Page identifier read by the analytics calls, including createBuryPoint in
        // reportPolicyEvent, so it must be set before any event is reported.
        spmB = "privacy";

        //初始化列表
        int coverHeight = 0;
        // Pixel sizes used to work out the list height by hand: each setting and title row counts
        // as defaultHeight, each divider as lineHeight, and the leading span as headerHeight.
        int defaultHeight = (int) getResources().getDimension(R.dimen.setting_item_height);
        int lineHeight = DisplayUtil.dp2px(0.5f);
        int headerHeight = DisplayUtil.dp2px(12.0f);
        ArrayList<UISettingList.BaseItemData> itemDataList = new ArrayList<>();
        // Row order here decides the height sum below; adding, removing or reordering rows means
        // coverHeight must be updated to match.
        itemDataList.add(new UISettingList.SpanItemData());
        itemDataList.add(new UISettingList.SettingItemData(TAG_PRIVACY_POLICY, getResources().getString(R.string.infonews_privacy_policy), null, 1));
        itemDataList.add(new UISettingList.LineItemData());
        itemDataList.add(new UISettingList.SettingItemData(TAG_AGREE_ALL, getResources().getString(R.string.agree_all_privacy_policy), getResources().getString(R.string.agree_all_privacy_policy_des), null, 4));
        itemDataList.add(new UISettingList.TitleItemData(getResources().getString(R.string.privacy_single_authorization)));
        itemDataList.add(new UISettingList.SettingItemData(TAG_SHARE, getResources().getString(R.string.open_share_privacy_policy), getResources().getString(R.string.share_privacy_policy_des), null, 4));
        itemDataList.add(new UISettingList.LineItemData());
        itemDataList.add(new UISettingList.SettingItemData(TAG_PUSH, getResources().getString(R.string.open_push_privacy_policy), getResources().getString(R.string.push_privacy_policy_des), null, 4));
        itemDataList.add(new UISettingList.LineItemData());
        itemDataList.add(new UISettingList.SettingItemData(TAG_PERSONALIZED, getResources().getString(R.string.personalized_recommend), getResources().getString(R.string.personalized_recommend_des), null, 4));
        itemDataList.add(new UISettingList.LineItemData());
        itemDataList.add(new UISettingList.SettingItemData(TAG_OPTIMIZATION, getResources().getString(R.string.optimization_improvement), getResources().getString(R.string.optimization_improvement_des), null, 4));
        itemDataList.add(new UISettingList.LineItemData());
        // Sum of the 13 rows above: headerHeight + 7 × defaultHeight + 5 × lineHeight. For
        // example, with a 36 px header, 150 px rows and 2 px dividers this gives 36 + 1050 + 10 =
        // 1096 px.
        coverHeight = headerHeight + coverHeight + defaultHeight + lineHeight + defaultHeight + defaultHeight + defaultHeight + lineHeight
                + defaultHeight + lineHeight + defaultHeight + lineHeight + defaultHeight + lineHeight;
        // The cancellation row only exists for a logged-in user, so its click case can only fire
        // then; it adds one more defaultHeight, for example 1096 + 150 = 1246 px.
        if (UserInfoManager.isLoggedIn()) {
            itemDataList.add(new UISettingList.SettingItemData(TAG_ACCOUNT_CANCEL, getResources().getString(R.string.personalized_account_cancellation), null, 2));
            coverHeight = coverHeight + defaultHeight;
        }
        settingList.setItemData(itemDataList);

        // Fixes the list's layout height to the computed total rather than letting it size itself,
        // so the height only stays right while the sum above matches the rows.
        ViewGroup.LayoutParams layoutParams = settingList.getLayoutParams();
        layoutParams.height = coverHeight;
        settingList.setLayoutParams(layoutParams);

        //初始化服务条款内容
        SpannableStringBuilder content = PrivacyPolicyUtils.Companion.getServiceTermContent(this);
        // LinkMovementMethod is what lets the clickable spans in the service-term text receive
        // taps; the transparent highlight color hides the tap highlight on those spans.
        serviceTermText.setMovementMethod(LinkMovementMethod.getInstance());
        serviceTermText.setHighlightColor(Color.TRANSPARENT);
        serviceTermText.setLineSpacing(0, 1.2f);
        serviceTermText.setText(content);
    }

    @Override
    protected void initView() {
        navigationBar = (UINavigation) findViewById(R.id.mNavigationBar);
        settingList = (UISettingList) findViewById(R.id.mSettingList);
        serviceTermText = (TextView) findViewById(R.id.mTvServiceTerm);

        // Hidden at startup so it blocks nothing until refreshSwitches finds the master flag on.
        coverView = findViewById(R.id.mTvConverView);
        coverView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads every flag whenever the screen returns to the foreground, so changes made
        // elsewhere, or forced by the master flag, show up in the switches.
        refreshSwitches();
    }

    @Override
    protected void setListener() {
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Debounced so a quick double tap does not open the web page or the cancellation screen
        // twice.
        settingList.setSettingItemClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The tag set when the row was built is read back here as an int; rows without a
                // handled tag, such as the switch rows, fall through to default.
                int tag = (int) ((UISettingItem) v).getTag();
                switch (tag) {
                    case TAG_PRIVACY_POLICY:
                        // Opens the privacy contract URL in a web view, titled with the policy
                        // name wrapped in 《》; the four trailing arguments are passed as empty
                        // strings.
                        CommonWebViewActivity.start(mContext, mContext.getResources().getString(R.string.privacy_contract_url)
                                , "《" + mContext.getResources().getString(R.string.infonews_privacy_policy) + "》"
                                , "", "", "", "");
                        break;
                    case TAG_ACCOUNT_CANCEL:
                        // Reports the analytics event first and then opens the account
                        // cancellation screen.
                        DataAnalysisUtil.sendBuryEvent("9242", getCurrentBuryBean());
                        AccountWriteOutActivity.Companion.start(mContext);
                        break;
                    default:
                        break;
                }
            }
        });

        settingList.setSwitchChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every switch case follows one pattern: on writes the flag right away and reports
                // "9617" with the row's source code; off only asks for confirmation, and the flag
                // is changed by the dialog, not here.
                int tag = (int) buttonView.getTag();
                switch (tag) {
                    case TAG_AGREE_ALL:
                        if (isChecked) {
                            // Source codes passed to reportPolicyEvent: "0" agree all, "1" share,
                            // "2" push, "3" personalized, "4" optimization, reused for both the on
                            // and the confirmed-off events.
                            reportPolicyEvent("9617", "0");
                            PrivacyPolicyManager.setPolicyEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY, true);
                            // Reads the flag back after writing it and only then initializes
                            // AdSwitchProxy with the application.
                            if (PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY)) {
                                AdSwitchProxy.getInstance().init(CommonLibrary.getInstance().getApplication());
                            }
                            // Refreshing here forces the four single flags on, shows the overlay
                            // and syncs all switches to match the new master state.
                            refreshSwitches();
                        } else {
                            // The dialog receives the policy key and reports back whether the user
                            // confirmed cancellation; the switch is not changed until
                            // onCancelResult runs.
                            PrivacyPolicyManager.showPrivacyPolicyDialogWithCancelListener(mContext, R.string.agree_all_privacy_policy_content, PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY, new PrivacyPolicyDialogUtil.CancelAuthorizationListener() {
                                @Override
                                public void onCancelResult(boolean isCancelAuthorization) {
                                    if (isCancelAuthorization) {
                                        // Hiding the overlay on confirmation makes the
                                        // single-feature switches reachable again without waiting
                                        // for the next refreshSwitches.
                                        coverView.setVisibility(View.GONE);
                                        reportPolicyEvent("9618", "0");
                                    }
                                    // Runs whether or not the user confirmed, so a dismissed
                                    // dialog turns the switch back on from the stored flag rather
                                    // than leaving it off.
                                    settingList.setItemSwitchOnByTag(TAG_AGREE_ALL, PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY));
                                }
                            });
                        }
                        break;
                    case TAG_PERSONALIZED:
                        if (isChecked) {
                            reportPolicyEvent("9617", "3");
                            PrivacyPolicyManager.setPolicyEnabled(PrivacyPolicyType.KEY_PERSONALIZED_RECOMMEND_ENABLE, true);
                        } else {
                            PrivacyPolicyManager.showPrivacyPolicyDialogWithCancelListener(mContext, R.string.personalized_recommend_close_content, PrivacyPolicyType.KEY_PERSONALIZED_RECOMMEND_ENABLE, new PrivacyPolicyDialogUtil.CancelAuthorizationListener() {
                                @Override
                                public void onCancelResult(boolean isCancelAuthorization) {
                                    if (isCancelAuthorization) {
                                        reportPolicyEvent("9618", "3");
                                    }
                                    // Same reset as for the master switch: the switch follows the
                                    // stored flag, so cancelling the dialog restores it to on.
                                    settingList.setItemSwitchOnByTag(TAG_PERSONALIZED, PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_PERSONALIZED_RECOMMEND_ENABLE));
                                }
                            });
                        }
                        break;
                    case TAG_OPTIMIZATION:
                        if (isChecked) {
                            reportPolicyEvent("9617", "4");
                            PrivacyPolicyManager.setPolicyEnabled(PrivacyPolicyType.KEY_OPTIMIZATION_IMPROVEMENT_ENABLE, true);
                        } else {
                            PrivacyPolicyManager.showPrivacyPolicyDialogWithCancelListener(mContext, R.string.optimization_improvement_content, PrivacyPolicyType.KEY_OPTIMIZATION_IMPROVEMENT_ENABLE, new PrivacyPolicyDialogUtil.CancelAuthorizationListener() {
                                @Override
                                public void onCancelResult(boolean isCancelAuthorization) {
                                    if (isCancelAuthorization) {
                                        reportPolicyEvent("9618", "4");
                                    }
                                    settingList.setItemSwitchOnByTag(TAG_OPTIMIZATION, PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_OPTIMIZATION_IMPROVEMENT_ENABLE));
                                }
                            });
                        }
                        break;
                    case TAG_SHARE:
                        if (isChecked) {
                            reportPolicyEvent("9617", "1");
                            PrivacyPolicyManager.setPolicyEnabled(PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE, true);
                            // Enabling share also runs UMeng initialization with every key and id
                            // taken from ShareLibrary's configuration.
                            UMengInitManager.init(mContext, ShareLibrary.getInstance().getFileProvider(), ShareLibrary.getInstance().getUmengAppKey(), ShareLibrary.getInstance().getChannel(), ShareLibrary.getInstance().getWeChatAppId(), ShareLibrary.getInstance().getWeChatAppSecret(), ShareLibrary.getInstance().getQqAppId(), ShareLibrary.getInstance().getQqAppKey(), ShareLibrary.getInstance().getWeiboAppKey(), ShareLibrary.getInstance().getWeiboAppSecret());
                        } else {
                            PrivacyPolicyManager.showPrivacyPolicyDialogWithCancelListener(mContext, R.string.share_privacy_policy_content, PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE, new PrivacyPolicyDialogUtil.CancelAuthorizationListener() {
                                @Override
                                public void onCancelResult(boolean isCancelAuthorization) {
                                    if (isCancelAuthorization) {
                                        reportPolicyEvent("9618", "1");
                                    }
                                    settingList.setItemSwitchOnByTag(TAG_SHARE, PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE));
                                }
                            });
                        }
                        break;
                    case TAG_PUSH:
                        if (isChecked) {
                            reportPolicyEvent("9617", "2");
                            // Push is enabled through PushUtils before the push flag is written.
                            PushUtils.enablePush();
                            PrivacyPolicyManager.setPolicyEnabled(PrivacyPolicyType.KEY_PUSH_PRIVACY_POLICY_ENABLE, true);
                        } else {
                            PrivacyPolicyManager.showPrivacyPolicyDialogWithCancelListener(mContext, R.string.push_privacy_policy_content, PrivacyPolicyType.KEY_PUSH_PRIVACY_POLICY_ENABLE, new PrivacyPolicyDialogUtil.CancelAuthorizationListener() {
                                @Override
                                public void onCancelResult(boolean isCancelAuthorization) {
                                    if (isCancelAuthorization) {
                                        reportPolicyEvent("9618", "2");
                                        // Only a confirmed close stops the push service; a
                                        // dismissed dialog leaves push running and the switch
                                        // reset below restores it.
                                        PushManager.getInstance().stopPush();
                                    }
                                    settingList.setItemSwitchOnByTag(TAG_PUSH, PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_PUSH_PRIVACY_POLICY_ENABLE));
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Syncs the five switches with PrivacyPolicyManager; when the master flag is on, it first
     * writes all four single flags as on, so a single feature cannot stay off while the master
     * agreement is on.
     */
    private void refreshSwitches(){
        if (PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY)) {
            PrivacyPolicyManager.setPolicyEnabled(PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE, true);
            PrivacyPolicyManager.setPolicyEnabled(PrivacyPolicyType.KEY_PUSH_PRIVACY_POLICY_ENABLE, true);
            PrivacyPolicyManager.setPolicyEnabled(PrivacyPolicyType.KEY_PERSONALIZED_RECOMMEND_ENABLE, true);
            PrivacyPolicyManager.setPolicyEnabled(PrivacyPolicyType.KEY_OPTIMIZATION_IMPROVEMENT_ENABLE, true);
            // The overlay's click listener shows a toast telling the user to turn off the overall
            // privacy authorization before turning off a single feature.
            coverView.setVisibility(View.VISIBLE);
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UINormalToast.makeText(PrivacyPolicyActivity.this, "需要先关闭隐私政策整体授权，才能关闭单一功能哦", 0f).show();
                }
            });
        }
        // Called after the forced writes above, so every switch shows the stored state, including
        // values just forced on.
        settingList.setItemSwitchOnByTag(TAG_AGREE_ALL, PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY));
        settingList.setItemSwitchOnByTag(TAG_SHARE, PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE));
        settingList.setItemSwitchOnByTag(TAG_PUSH, PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_PUSH_PRIVACY_POLICY_ENABLE));
        settingList.setItemSwitchOnByTag(TAG_PERSONALIZED, PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_PERSONALIZED_RECOMMEND_ENABLE));
        settingList.setItemSwitchOnByTag(TAG_OPTIMIZATION, PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_OPTIMIZATION_IMPROVEMENT_ENABLE));
    }

    /**
     * Sends an extended analytics event: a bury point built from spmB, two "0" values and pvId,
     * plus a JSON string whose single property "a" holds the source code of the switch that
     * changed.
     */
    private void reportPolicyEvent(String eventId, String source) {
        BuryPointBean buryPointBean = DataAnalysisUtil.createBuryPoint(spmB, "0", "0", pvId);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("a",source);
        DataAnalysisUtil.sendEventExt(eventId,buryPointBean,jsonObject.toString());
    }
}
