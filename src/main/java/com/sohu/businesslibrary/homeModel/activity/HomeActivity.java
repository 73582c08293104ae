/*
 * Hosts the main tabbed screen, where a bottom footer bar switches between news, video, guess and
 * mine fragments held by a FragmentChangeManager under tag strings, and an earn-money item opens a
 * separate task page. The wanted tab comes from intent extras and route fields through
 * getIntentTabInfo and tabTransform, is kept in mCurrTab, and is applied by toFragmentByTag.
 * Before the footer exists, toFragmentByTag calls the toFragment* methods directly; once it is
 * built, it clicks the matching footer item instead. Each switch reports a click event naming the
 * tab being left, sends a change_tab route and sets divider, blank view and title colors. Startup
 * dialogs run as ordered tasks on the shared QueueTaskManager, and each task either holds the
 * queue or lets it proceed.
 */
package com.sohu.businesslibrary.homeModel.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.ImmersiveLikeLabelHelper;
import com.sohu.businesslibrary.articleModel.fragment.ImmersiveHomeFragment;
import com.sohu.businesslibrary.articleModel.fragment.VerticalVideoFragment;
import com.sohu.businesslibrary.articleModel.manager.LoadChannelMap;
import com.sohu.businesslibrary.articleModel.manager.PolicySwitchManager;
import com.sohu.businesslibrary.articleModel.widget.GuessFooterItem;
import com.sohu.businesslibrary.articleModel.widget.MakeMoneyFooterItem;
import com.sohu.businesslibrary.articleModel.widget.MineFooterItem;
import com.sohu.businesslibrary.articleModel.widget.VideoFooterItem;
import com.sohu.businesslibrary.articleModel.widget.specialChannel.SpecialChannelUtil;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.bean.HalfScreenFloatAdBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.TaskBehaviorBean;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.bean.request.TaskBehaviorRequest;
import com.sohu.businesslibrary.commonLib.switchproxy.AdSwitchProxy;
import com.sohu.businesslibrary.commonLib.utils.CusToastUtil;
import com.sohu.businesslibrary.commonLib.utils.FragmentChangeManager;
import com.sohu.businesslibrary.commonLib.utils.PrivacyPolicyDialogUtil;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessPrefs;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessUserPrefs;
import com.sohu.businesslibrary.commonLib.utils.queuetask.QueueTask;
import com.sohu.businesslibrary.commonLib.utils.queuetask.QueueTaskCallback;
import com.sohu.businesslibrary.commonLib.utils.queuetask.QueueTaskManager;
import com.sohu.businesslibrary.commonLib.widget.NewRewardDialog;
import com.sohu.businesslibrary.configModel.ConfigManager;
import com.sohu.businesslibrary.guessModel.fragment.VoteTabFragment;
import com.sohu.businesslibrary.homeModel.MakeMoneyGuidePart;
import com.sohu.businesslibrary.homeModel.iPersenter.HomePresenter;
import com.sohu.businesslibrary.homeModel.iView.HomeView;
import com.sohu.businesslibrary.newTaskModel.NewTaskPageActivity;
import com.sohu.businesslibrary.newTaskModel.net.NewTaskNetManager;
import com.sohu.businesslibrary.newTaskModel.redpacket.FestivalRedPacketDialog;
import com.sohu.businesslibrary.newTaskModel.redpacket.NewUserRedPacketDialog;
import com.sohu.businesslibrary.newUserModel.NewUserFragment;
import com.sohu.businesslibrary.pushModel.PushUtils;
import com.sohu.businesslibrary.taskCenterModel.bean.RewardNoticeBean;
import com.sohu.businesslibrary.versionModule.CommonDialogUtil;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.skin.inflaters.views.SkinCompatUIDivider;
import com.sohu.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.ConfigurationUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.GuideUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuRewardVideoAdLoader;
import com.sohu.privacypolicylibrary.PrivacyPolicyManager;
import com.sohu.privacypolicylibrary.PrivacyPolicyType;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UIBtmDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.footer.UIFooterGroup;
import com.sohu.uilib.widget.footer.UIFooterItem;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.sohu.videoplayerlibrary.JCVideoPlayer;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

@Action(path = "infonews://sohu.com/native/main_tab")
public class HomeActivity extends BaseActivity<HomePresenter> implements HomeView {

    /**
     * Shared-preference keys used by showLikeDialog: APP_START_TIME stores the last cold-start
     * time as a string, and APP_START_SHOW is a flag that, once set, drives the like-label state.
     */
    public static final String APP_START_SHOW = "APP_START_SHOW";
    public static final String APP_START_TIME = "APP_START_TIME";
    private static final String TAG = "HomeActivity";
    /**
     * These tag strings are both the FragmentChangeManager keys and the values of mCurrTab. Only
     * news, video, guess and mine are registered as fragments in initData. "current" means keep
     * whatever tab is showing, and getIntentTabInfo resolves it. "task" has no fragment;
     * toFragmentByTag turns it into opening the task page.
     */
    public static final String FRAGMENT_TAG_NEWS = "news";
    public static final String FRAGMENT_TAG_VIDEO = "video";
    public static final String FRAGMENT_TAG_CURRENT = "current";
    public static final String FRAGMENT_TAG_MINE = "mine";
    public static final String FRAGMENT_TAG_GUESS = "guess";
    public static final String FRAGMENT_TAG_TASK = "task";
    /**
     * Bundle key under which onSaveInstanceState stores the current tab and
     * onCustomRestoreInstanceState reads it back.
     */
    public static final String SAVESTATEKEY = "save_state";
    @BindView(R2.id.home_frame)
    FrameLayout homFrame;

    /**
     * One-shot guard so isShowUpdatePrivacyDialog does its check only on the first mine-tab click
     * in this activity instance.
     */
    private boolean isFirstOpenMine = true;

    /**
     * Per-instance guards for the new-user and festival red-packet dialogs, so each is attempted
     * at most once while this activity lives.
     */
    private boolean isShowNewUserRedPacket;

    private boolean isShowFestivalRedPacket;

    @BindView(R2.id.blan_view)
    View blanView;

    @BindView(R2.id.parent_layout)
    RelativeLayout parentLayout;

    private FragmentChangeManager fragmentChangeManager;

    /**
     * Route-level tab name, such as "home", "video", "track", "mine" or "task". getIntentTabInfo
     * maps it with tabTransform, and it overrides the "articleTabTo" intent extra whenever it maps
     * to something non-empty. The refresh, code and source fields beside it feed onNewIntent and
     * reportConsumeBehavior in the same way.
     */
    @Extra
    public String tab;

    @Extra
    public String refresh;

    @Extra
    public String code;

    @Extra
    public String name;

    @Extra
    public String source;

    /**
     * Pending video id, taken from "articleCode" or the code field. It is handed to
     * VerticalVideoFragment by gotoChannel4ActionUtil and then cleared, so a later switch to video
     * does not replay it.
     */
    private String videoId;

    /**
     * Footer items are null until the subscribe block in asynchronizationInitFooterView assigns
     * them. Every use elsewhere null-checks them, and toFragmentByTag falls back to direct
     * fragment calls while they are missing.
     */
    public VideoFooterItem newsFooterItem;
    public VideoFooterItem videoFooterItem;
    public GuessFooterItem guessFooterItem;
    public MineFooterItem mineFooterItem;

    MakeMoneyFooterItem makeMoneyFooterItem;

    /**
     * Pending resource passed through toFragmentByTag to the video fragment. Like videoId, it is
     * reset to null once it has been delivered.
     */
    private ResourceBean resourceBean;

    private MakeMoneyGuidePart makeMoneyGuidePart;

    private QueueTaskManager mQueueTaskManager;

    private boolean isFirstOpen;

    UIBtmDialog dialog;

    private static final int SHARE_TASK_REWARD_TASK_ID = 6;

    /**
     * Field initializers run in source order, so selectedTabIndex must be assigned before the
     * mCurrTab initializer below calls index2DefaultTab. If the order were swapped, the index
     * would still be 0 and every launch would start on news.
     */
    private int selectedTabIndex = ConfigurationUtil.getInstance().getSelectedTabIndex();

    /**
     * 私有字段，表示当前页签tab值
     */
    private String mCurrTab = index2DefaultTab();

    /**
     * Field initializers have already run when this body starts. So on the very first launch, when
     * the "first_video_tab" preference is missing and defaults to true, the configured index is
     * overridden with 0 and mCurrTab becomes "news". The flag is then written false, so later
     * launches use the configured index.
     */
    public HomeActivity() {
        if (SPUtil.INSTANCE.getBoolean("first_video_tab", true)) {
            SPUtil.INSTANCE.putBoolean("first_video_tab", false);
            selectedTabIndex = 0;
            mCurrTab = index2DefaultTab();
        }
    }

    UIFooterGroup footerGroup;
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this, this);
    }

    @Override
    protected void initView() {
        // A null or empty tag from the intent keeps the tab chosen by the constructor or by
        // restore.
        String tabTag = getIntentTabInfo(getIntent());
        if (!TextUtils.isEmpty(tabTag)) {
            setCurrTab(tabTag);
        }
        getWindow().setSoftInputMode(32);
        setSwipeEnabled(false);
    }

    @Override
    protected void onCustomRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the saved tab, then rebuilds views and fragments. initView can still replace
        // the restored tab if the current intent carries a tab.
        setCurrTab(savedInstanceState.getString(SAVESTATEKEY));
        initView();
        initData();
    }

    private long mPressedTime = 0;

    @Override
    public void onActivityBackPressed() {
        exitBy2Click();
    }

    /**
     * Back needs two presses within 2000 ms to finish. mPressedTime starts at 0, so the first
     * press shows the hint toast. Example: a press at t=10000 shows the toast; one at 11500 (diff
     * 1500) finishes; one at 12500 instead (diff 2500) shows the toast again and restarts the
     * window.
     */
    private void exitBy2Click() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - mPressedTime) > 2000) {
            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(),"再次点击返回退出",2000.0F).show();
            mPressedTime = currentTime;
        } else {
            finish();
        }
    }

    @Override
    protected void initDataAfterDrawView() {
        asynchronizationInitFooterView();
    }

    /**
     * Builds the footer bar inside an Observable and attaches it in the Consumer. Each item's
     * showSelectedContent compares getCurrTab() with its own tag before switching, so selecting
     * the tab already shown does not rebuild it. A divider and the footer group are then inserted
     * into parentLayout.
     */
    private void asynchronizationInitFooterView() {
        Observable
                .create(new ObservableOnSubscribe<UIFooterGroup>() {
                    @Override
                    public void subscribe(ObservableEmitter<UIFooterGroup> emitter) throws Exception {
                        // The guess and mine items only switch fragments. Their prepareContent and
                        // hideContent are deliberately empty.
                        guessFooterItem = new GuessFooterItem(HomeActivity.this) {
                            @Override
                            public void showSelectedContent() {
                                if (!getCurrTab().equals(FRAGMENT_TAG_GUESS)) {
                                    toFragmentGuess(true);
                                }
                            }

                            @Override
                            public void prepareContent() {

                            }

                            @Override
                            public void hideContent() {

                            }
                        };
                        String versionName = SystemUtil.getVersionName(mContext);
                        // Shows the guess item's red dot once, when the version name contains
                        // "3.8" and guide flag 9 is still set. Clearing the flag right away stops
                        // it from showing again. contains() also matches names like "3.8.1".
                        if (versionName.contains("3.8") && GuideUtil.isFirstInstall(9)) {
                            setGuessFooterMsgHint(true);
                            GuideUtil.clearGuideFlag(9);
                        }
                        // The news item's title is set after construction to
                        // R.string.home_tab_news. It shares the VideoFooterItem class with the
                        // video item.
                        newsFooterItem = new VideoFooterItem(HomeActivity.this) {
                            @Override
                            public void showSelectedContent() {
                                if (!getCurrTab().equals(FRAGMENT_TAG_NEWS)) {
                                    toFragmentArticle(true);
                                }
                            }

                            @Override
                            public void prepareContent() {
                                // Posts a BaseEvent of type 1 with payload true on RxBus, then
                                // recolors every title. When ImmersiveHomeFragment.selectedTab is
                                // 0, the divider and blank view are shown with level1/level2 text
                                // colors; otherwise they are hidden and the white palette is used.
                                BaseEvent event = new BaseEvent();
                                event.eventType = 1;
                                event.payload = true;
                                RxBus.getInstance().post(event);
                                if (ImmersiveHomeFragment.selectedTab == 0) {
                                    changeUiVisibleAndColor(false);
                                    if (null != newsFooterItem) {
                                        newsFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_text_level1));
                                    }
                                    if (null != guessFooterItem) {
                                        guessFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_text_level2));
                                    }
                                    if (null != mineFooterItem) {
                                        mineFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_text_level2));
                                    }
                                    if (null != videoFooterItem) {
                                        videoFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_text_level2));
                                    }
                                } else {
                                    changeUiVisibleAndColor(true);
                                    if (null != newsFooterItem) {
                                        newsFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_white1));
                                    }
                                    if (null != guessFooterItem) {
                                        guessFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_white2));
                                    }
                                    if (null != mineFooterItem) {
                                        mineFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_white2));
                                    }
                                    if (null != videoFooterItem) {
                                        videoFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_white2));
                                    }
                                }
                            }

                            @Override
                            public void hideContent() {

                            }
                        };
                        videoFooterItem = new VideoFooterItem(HomeActivity.this) {
                            @Override
                            public void showSelectedContent() {
                                if (!getCurrTab().equals(FRAGMENT_TAG_VIDEO)) {
                                    toFragmentVideo(true);
                                }
                            }

                            @Override
                            public void prepareContent() {
                                // prepareContent for video switches without reporting or routing,
                                // because toFragmentVideo only does those when clicked is true.
                                toFragmentVideo(false);
                            }

                            @Override
                            public void hideContent() {

                            }
                        };
                        // The earn-money item never changes mCurrTab. Selecting it reports 9039
                        // with the login flag, sends change_tab with index 2, opens
                        // NewTaskPageActivity on top and hides the guide, so the previous tab
                        // stays current underneath. makeMoneyGuidePart must already exist, since
                        // it is created in initData.
                        makeMoneyFooterItem = new MakeMoneyFooterItem(HomeActivity.this) {
                            @Override
                            public void showSelectedContent() {
                                // reportClickEvent runs before any tab change here and in every
                                // toFragment* method, so its "from" value describes the tab being
                                // left.
                                reportClickEvent("9039", mCurrTab, UserInfoManager.isLoggedIn() ? 1 : 0);
                                Map<String, Object> params = new HashMap<>();
                                params.put("selectedIndex", 2);
                                params.put("isLogined", UserInfoManager.isLoggedIn());
                                Actions.build("sohu://com.sohu.infoNews/native_change_tab").withParams(params).withContext(context).navigationWithoutResult();
                                NewTaskPageActivity.start(HomeActivity.this);
                                makeMoneyGuidePart.hideGuide();
                            }

                            @Override
                            public void prepareContent() {
                                makeMoneyGuidePart.hideGuide();
                            }

                            @Override
                            public void hideContent() {
                            }
                        };
                        mineFooterItem = new MineFooterItem(HomeActivity.this) {
                            @Override
                            public void showSelectedContent() {
                                if (!getCurrTab().equals(FRAGMENT_TAG_MINE)) {
                                    toFragmentMine(true);
                                }
                            }

                            @Override
                            public void prepareContent() {
                            }

                            @Override
                            public void hideContent() {
                            }
                        };
                        // Order in the bar: news, video, earn-money, guess, mine. Earn-money and
                        // mine are added only while ConfigManager.isAuditPassed() is false, giving
                        // 3 or 5 items. Both objects are still created and assigned either way, so
                        // a non-null field does not mean the item is in the bar.
                        newsFooterItem.setItemTitle(R.string.home_tab_news);
                        UIFooterGroup.Builder builder = new UIFooterGroup.Builder(HomeActivity.this);
                        builder.addItem(newsFooterItem);
                        builder.addItem(videoFooterItem);
                        if (!ConfigManager.isAuditPassed()) {
                            builder.addItem(makeMoneyFooterItem);
                        }
                        builder.addItem(guessFooterItem);
                        if (!ConfigManager.isAuditPassed()) {
                            builder.addItem(mineFooterItem);
                        }
                        builder.setHeight(DisplayUtil.dp2px(52));
                        footerGroup = builder.build();
                        newsFooterItem.setTitleColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1), InfoNewsSkinManager.getSkinColor(com.sohu.commonlibrary.R.color.cl_text_level2));
                        videoFooterItem.setTitleColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1), InfoNewsSkinManager.getSkinColor(com.sohu.commonlibrary.R.color.cl_text_level2));
                        guessFooterItem.setTitleColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1), InfoNewsSkinManager.getSkinColor(com.sohu.commonlibrary.R.color.cl_text_level2));
                        mineFooterItem.setTitleColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1), InfoNewsSkinManager.getSkinColor(com.sohu.commonlibrary.R.color.cl_text_level2));
                        makeMoneyFooterItem.setTitleColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1), InfoNewsSkinManager.getSkinColor(com.sohu.commonlibrary.R.color.cl_text_level2));
                        // The "footerGroup" tag and the R.id.footer_view id let the Consumer find
                        // and remove an earlier footer, and let the divider be placed ABOVE this
                        // id. -1 is RelativeLayout.TRUE for ALIGN_PARENT_BOTTOM, and the height
                        // matches the 52 dp the builder was given.
                        footerGroup.setTag("footerGroup");
                        RelativeLayout.LayoutParams footerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(52));
                        footerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                        footerGroup.setLayoutParams(footerLayoutParams);
                        footerGroup.setId(R.id.footer_view);
                        emitter.onNext(footerGroup);
                        emitter.onComplete();
                    }
                })
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .C5(new Consumer<UIFooterGroup>() {
                    // Receives the built footer group and places it in parentLayout. The work is
                    // ordered: remove old views, add new ones, then select the current tab.
                    @Override
                    public void accept(UIFooterGroup myFooterGroup) {

                        RelativeLayout.LayoutParams dividerLayoutParms = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        dividerLayoutParms.addRule(RelativeLayout.ABOVE, footerGroup.getId());
                        SkinCompatUIDivider divider = new SkinCompatUIDivider(mContext);
                        divider.setTag("divider");
                        divider.setLayoutParams(dividerLayoutParms);
                        parentLayout.setClipChildren(false);
                        // Any divider or footer left from an earlier run, such as the restore path
                        // calling initView and initData again, is removed by tag first. Otherwise
                        // a second bar would be stacked on top.
                        View view = parentLayout.findViewWithTag("divider");
                        if (view != null) {
                            parentLayout.removeView(view);
                        }
                        View view2 = parentLayout.findViewWithTag("footerGroup");
                        if (view2 != null) {
                            parentLayout.removeView(view2);
                        }
                        // The fixed indices 2 and 3 put the divider and footer after the first two
                        // children declared in activity_home, so they are drawn above the fragment
                        // frame.
                        parentLayout.addView(divider,2);
                        parentLayout.addView(footerGroup,3);
                        int padding = DisplayUtil.dp2px(16);
                        footerGroup.setPadding(padding, 0, padding, 0);
                        footerGroup.setBackgroundColor(InfoNewsSkinManager.getSkinColor(R.color.transparent));
                        CrashReport.setUserSceneTag(mContext, 2001);
                        // Re-applies the current tab now that the footer items exist. This time
                        // the switch goes through performClick on the item rather than the direct
                        // calls initData used.
                        toFragmentByTag(getCurrTab());
                        mPresenter.loadRewardNotice();
                        makeMoneyGuidePart.refreshGuide();
                        if (null != newsFooterItem) {
                            newsFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_level1));
                        }
                        if (null != videoFooterItem) {
                            videoFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_level1));
                        }
                        if (null != guessFooterItem) {
                            guessFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_level1));
                        }
                        if (null != mineFooterItem) {
                            mineFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_level1));
                        }
                        // First every title is set to level1. The branch then dims the other
                        // titles for the selectedTab 0 case, or switches all of them to the white
                        // palette otherwise. This mirrors newsFooterItem.prepareContent and
                        // toFragmentArticle.
                        if (ImmersiveHomeFragment.selectedTab == 0) {
                            if (null != newsFooterItem) {
                                newsFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_level1));
                                newsFooterItem.setDividerBackgroundResource(R.drawable.shape_corner_footer_divider);
                            }
                            if (null != mineFooterItem) {
                                mineFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_level2));
                            }
                            if (null != guessFooterItem) {
                                guessFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_level2));
                            }
                            if (null != videoFooterItem) {
                                videoFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_level2));
                            }
                        } else {
                            if (null != newsFooterItem) {
                                newsFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_white1));
                            }
                            if (null != mineFooterItem) {
                                mineFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_white2));
                            }
                            if (null != guessFooterItem) {
                                guessFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_white2));
                            }
                            if (null != videoFooterItem) {
                                videoFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_white2));
                            }
                        }
                    }
                });

    }

    /**
     * true hides the divider and blank view (used for video, and for news when its selected tab
     * isn't 0); false shows both. The divider is only searched for once footerGroup has been
     * built.
     */
    public void changeUiVisibleAndColor(boolean indexOfSelfChanged) {
        if (null != footerGroup) {
            View view = parentLayout.findViewWithTag("divider");
            if (view != null) {
                view.setVisibility(indexOfSelfChanged ? View.GONE : View.VISIBLE);
            }
        }
        blanView.setVisibility(indexOfSelfChanged ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The extras are read before super.onNewIntent. The tab is then resolved and applied. A
        // null tag, as from an intent without extras, falls through toFragmentByTag's last branch
        // to news.
        Bundle bundle = intent.getExtras();
        super.onNewIntent(intent);
        String tabTag = getIntentTabInfo(intent);
        LogUtil.logInfoWithTag("cjf-----", "onNewIntent tabTag :" + tabTag);
        toFragmentByTag(tabTag);
        if (bundle != null) {
            // The "articleRefresh" extra defaults to false. A non-empty refresh field replaces it:
            // "1" gives true and any other value gives false. Only true posts a BaseEvent of type
            // 1, without a payload.
            boolean articleRefresh = bundle.getBoolean("articleRefresh", false);
            if (!TextUtils.isEmpty(refresh)) {
                articleRefresh = "1".equals(refresh);
            }
            if (articleRefresh) {
                BaseEvent event = new BaseEvent();
                event.eventType = 1;
                RxBus.getInstance().post(event);
            }
        }

    }

    /**
     * 获取页签信息，从而知道显示新闻还是视频
     */
    private String getIntentTabInfo(Intent intent) {
        // Returns null when there is no intent or no extras, so callers keep the current tab.
        // Otherwise it returns one of news, video, guess or mine.
        if (intent == null) {
            return null;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return null;
        }
        // This local tab hides the @Extra field of the same name, which is why the field is
        // written this.tab below. The starting value "news" is replaced immediately by the
        // "articleTabTo" extra, which may itself be null.
        String tab = FRAGMENT_TAG_NEWS;
        try {
            tab = bundle.getString("articleTabTo");
            // The route tab wins when it maps. Example: this.tab "track" gives "guess" regardless
            // of articleTabTo. "task" maps to "current" and also opens NewTaskPageActivity, so the
            // task page opens over whatever tab is already showing.
            String transformedTab = tabTransform(this.tab);
            if (!TextUtils.isEmpty(transformedTab)) {
                tab = transformedTab;
                if (this.tab.equals("task")) {
                    NewTaskPageActivity.start(this);
                }
            }
            // "current" resolves to mCurrTab. Example: with mCurrTab "mine", the result is "mine".
            // If mCurrTab is "task", the final mapping below turns it into news.
            if (FRAGMENT_TAG_CURRENT.equals(tab)) {
                tab = getCurrTab();
            }
            // Captures the video id for the next switch. A non-empty code field overrides
            // "articleCode".
            videoId = bundle.getString("articleCode");
            if (!TextUtils.isEmpty(code)) {
                videoId = code;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.logInfoWithTag(TAG, "getIntentTabInfo tab :" + tab);
        // Final mapping: null stays null. mine, guess and video pass through, and only video
        // reports push consumption. Everything else, including news, task and unknown strings,
        // becomes news.
        if (tab != null) {
            if (!tab.equals(FRAGMENT_TAG_NEWS)) {
                if (tab.equals(FRAGMENT_TAG_MINE)) {
                    return FRAGMENT_TAG_MINE;
                } else if (tab.equals(FRAGMENT_TAG_GUESS)) {
                    return FRAGMENT_TAG_GUESS;
                } else if (tab.equals(FRAGMENT_TAG_VIDEO)) {
                    reportConsumeBehavior(code, source);
                    return FRAGMENT_TAG_VIDEO;
                }
            }
            return FRAGMENT_TAG_NEWS;
        }
        return null;
    }

    /**
     * Only push-sourced opens are reported, with the content code and behavior type 9. On success
     * the returned reward coin is shown as a toast. Failures are ignored and nothing is kept from
     * the subscription.
     */
    private void reportConsumeBehavior(String code, String source) {
        if ("push".equals(source)) {
            NewTaskNetManager.getInstance().reportTaskBehavior(new TaskBehaviorRequest(code, 9))
                    .H5(Schedulers.d())
                    .Z3(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseSubscriberX<TaskBehaviorBean>() {
                        @Override
                        public void onSuccess(TaskBehaviorBean taskBehaviorBean) {
                            CusToastUtil.showCoinToast(1, taskBehaviorBean.getRewardCoin());
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMessage, Throwable e) {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        }
    }

    /**
     * Maps route tab names to fragment tags, with the same mapping start() uses for
     * "articleTabTo". "task" maps to "current" because the task page is a separate activity. Null,
     * empty and unknown names give "", which getIntentTabInfo treats as no override.
     */
    private String tabTransform(String tab) {
        if (TextUtils.isEmpty(tab)) {
            return "";
        }
        if ("home".equals(tab)) {
            return FRAGMENT_TAG_NEWS;
        } else if ("video".equals(tab)) {
            return FRAGMENT_TAG_VIDEO;
        } else if ("track".equals(tab)) {
            return FRAGMENT_TAG_GUESS;
        } else if ("mine".equals(tab)) {
            return FRAGMENT_TAG_MINE;
        } else if ("task".equals(tab)) {
            return FRAGMENT_TAG_CURRENT;
        }
        return "";
    }

    private void toFragmentByTag(String tag) {
        toFragmentByTag(tag, videoId, null);
    }

    /**
     * Stores the pending video id and resource first, so toFragmentVideo can hand them to the
     * fragment during the switch. Each tag either clicks its footer item, letting the bar drive
     * showSelectedContent, or, before the footer is built, calls the matching toFragment method
     * directly.
     */
    public void toFragmentByTag(String tag, String videoId, ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
        this.videoId = videoId;
        if (FRAGMENT_TAG_NEWS.equals(tag)) {
            if (null != newsFooterItem) {
                // The news item is reset to UNSELECTED before its click. Both news and video mark
                // SpecialChannelUtil as tab-switched before changing fragments.
                newsFooterItem.setCurrentState(UIFooterItem.STATE.UNSELECTED);
                SpecialChannelUtil.getInstance().setTabSwitched(true);
                newsFooterItem.performClick();
            } else {
                SpecialChannelUtil.getInstance().setTabSwitched(true);
                toFragmentArticle();
            }
        } else if (FRAGMENT_TAG_TASK.equals(tag)) {
            if (null != makeMoneyFooterItem) {
                makeMoneyFooterItem.performClick();
            } else {
                NewTaskPageActivity.start(HomeActivity.this);
            }
        } else if (FRAGMENT_TAG_VIDEO.equals(tag)) {
            if (null != videoFooterItem) {
                SpecialChannelUtil.getInstance().setTabSwitched(true);
                videoFooterItem.performClick();
                changeUiVisibleAndColor(true);
            } else {
                SpecialChannelUtil.getInstance().setTabSwitched(true);
                toFragmentVideo();
            }
        } else if (FRAGMENT_TAG_GUESS.equals(tag)) {
            if (null != guessFooterItem) {
                guessFooterItem.performClick();
            } else {
                toFragmentGuess();
            }
        } else if (FRAGMENT_TAG_MINE.equals(tag)) {
            if (null != mineFooterItem) {
                mineFooterItem.performClick();
            } else {
                toFragmentMine();
            }
        } else {
            if (null != newsFooterItem) {
                newsFooterItem.performClick();
            } else {
                toFragmentArticle();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on initData having created makeMoneyGuidePart. Refreshes the guide each time the
        // screen returns to the foreground.
        this.makeMoneyGuidePart.refreshGuide();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears static caches for channel state and policy switches, and releases the shared
        // normal dialog, so nothing tied to this activity outlives it.
        LoadChannelMap.clearChannelStates();
        PolicySwitchManager.clearCache();
        CommonDialogUtil.getInstance().releaseUINormalDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The tab is put into outState before super, so it is included in the saved state and
        // comes back through onCustomRestoreInstanceState.
        outState.putString(SAVESTATEKEY, getCurrTab());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so its share and login callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate. isFirstOpen, read from guide flag 18, controls
        // whether the privacy task shows its dialog, and whether the update check and half-screen
        // ad run.
        isForbiddenSlide = true;
        overridePendingTransition(0, 0);
        isFirstOpen = GuideUtil.isFirstInstall(18);
        super.onCreate(savedInstanceState);

        SPUtil.INSTANCE.putBoolean("key_get_gray_test_first", true);

        showLikeDialog();
        setSignSwitchStatus();

        ISohuRewardVideoAdLoader rewardVideoLoader = AdSwitchProxy.getInstance().getRewardVideoLoader();
        if (rewardVideoLoader != null) {
            rewardVideoLoader.setRewardVideoAdActivity(this);
        }
        DataAnalysisUtil.sendBuryEvent("9223", getCurrentBuryBean());

        // Push setup is deferred by 3000 ms. Agreeing to either privacy policy enables push at
        // once. Otherwise push is enabled only if a record time exists and more than 604800000 ms
        // (7 × 24 h) have passed. Example: a record 8 days old enables it; a missing record (0)
        // never does.
        new Handler().postDelayed(() -> {
            LogUtil.logInfoWithTag("cs启动", "延迟初始化");

            boolean keyAgreePrivatePolicy = PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY);
            boolean keyPushPrivatePolicyEnable = PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_PUSH_PRIVACY_POLICY_ENABLE);
            if (keyAgreePrivatePolicy || keyPushPrivatePolicyEnable) {
                PushUtils.enablePush();
            } else {
                //未同意相关协议时，距记录的时间超过七天才开启PUSH
                long aLong = BusinessPrefs.getPushRecordTime();
                if (aLong != 0) {
                    long l = TimeUtil.now() - aLong;
                    if (l > 604800000L) {
                        PushUtils.enablePush();
                    }
                }
            }
        }, 3000);
    }

    /**
     * 冷启时记录启动时间，首次启动或距上次冷启超过14天时标记需要展示
     */
    private void showLikeDialog() {
        try {
            long currentTime = System.currentTimeMillis();
            // An empty stored string is treated as "0". A value that can't be parsed throws into
            // the catch, and that skips the time update below.
            String lastTime = SPUtil.INSTANCE.getString(APP_START_TIME, "0");
            long lastStartTime = Long.parseLong(!TextUtils.isEmpty(lastTime) ? lastTime : "0");
            boolean isOver14Days = currentTime - lastStartTime >= 1209600000L;
            // 1209600000 ms is 14 × 86400000. Example: a last start 15 days ago, or no record at
            // all, sets APP_START_SHOW; one 3 days ago leaves the flag as it was. The flag is only
            // set here, never cleared.
            if (lastStartTime == 0 || isOver14Days) {
                LogUtil.logDebugWithTag("StartShowDialog", "冷启需要展示标志为true，lastStartTime == " + lastStartTime + "--isOver14Days:" + isOver14Days);
                SPUtil.INSTANCE.putBoolean(APP_START_SHOW, true);
            }
            // The current time is recorded on every start, so the 14-day window is measured from
            // the most recent start.
            SPUtil.INSTANCE.putString(APP_START_TIME, String.valueOf(currentTime));
            LogUtil.logDebugWithTag("StartShowDialog", "记录冷启的时间currentTime是：" + currentTime);
            if (SPUtil.INSTANCE.getBoolean(APP_START_SHOW, false)) {
                LogUtil.logDebugWithTag("StartShowDialog", "showLikeDialog()");
                ImmersiveLikeLabelHelper.setLabelState(ImmersiveLikeLabelHelper.STATE_APP_START);
            }
        } catch (Exception e) {
            LogUtil.logErrorWithTag("StartShowDialog", e.toString());
        }
    }

    private void setSignSwitchStatus() {
        // 86400000L × 15 is fifteen days in ms, computed in long arithmetic. If the sign switch
        // time is more than that in the past, or is 0, the sign switch is turned off.
        long dTime = TimeUtil.now() - BusinessUserPrefs.getSignSwitchTime();

        if (dTime > 86400000L * 15) {
            BusinessUserPrefs.setSignSwitch(false);
        }
    }

    /**
     * 获得页签tab值
     */
    public String getCurrTab() {
        return mCurrTab;
    }

    /**
     * 设置页签
     */
    private void setCurrTab(String tab) {
        mCurrTab = tab;
    }

    private void setGuessFooterMsgHint(boolean hasMsg) {
        if (hasMsg) {
            guessFooterItem.setNewsHintVisible(true, InfoNewsSkinManager.getSkinDrawable(R.drawable.shape_spot_task_small));
        } else {
            guessFooterItem.setNewsHintVisible(false, null);
        }
    }

    public TextView getGuessFooterTitleItem() {
        if (guessFooterItem != null) {
            return guessFooterItem.getItemTitle();
        }
        return null;
    }

    public TextView getHomeFooterTitleItem() {
        if (newsFooterItem != null) {
            return newsFooterItem.getItemTitle();
        }
        return null;
    }

    public MakeMoneyFooterItem getMakeMoneyFooterItem() {
        return makeMoneyFooterItem;
    }

    @Override
    public void haveNewMsgs(final boolean haveMsg) {
        // Unread-message results that arrive before the footer is built are dropped. Otherwise the
        // mine item shows or hides its red dot.
        if (this.mineFooterItem == null) {
            return;
        }
        if (haveMsg) {
            this.mineFooterItem
                    .setNewsHintVisible(true, InfoNewsSkinManager.getSkinDrawable(R.drawable.shape_spot_task_small_default));
        } else {
            this.mineFooterItem.setNewsHintVisible(false, null);
        }
    }

    @Override
    protected void initData() {

        // Creates a new FragmentChangeManager on home_frame and registers the four fragment tabs.
        // "task" has no fragment. Registration is repeated on restore because initData runs again.
        fragmentChangeManager = new FragmentChangeManager(this, R.id.home_frame);

        fragmentChangeManager.addFragment(FRAGMENT_TAG_NEWS, ImmersiveHomeFragment.class, null);
        fragmentChangeManager.addFragment(FRAGMENT_TAG_VIDEO, VerticalVideoFragment.class, null);
        fragmentChangeManager.addFragment(FRAGMENT_TAG_GUESS, VoteTabFragment.class, null);
        fragmentChangeManager.addFragment(FRAGMENT_TAG_MINE, NewUserFragment.class, null);

        // At this point the footer items are still null, so this takes the direct toFragment*
        // path. The switch happens again through the footer once asynchronizationInitFooterView
        // has attached it.
        toFragmentByTag(getCurrTab());

        // makeMoneyGuidePart is created after the first switch. Only the earn-money handlers,
        // onResume and the guide task use it. The privacy task is queued and started immediately
        // after.
        makeMoneyGuidePart = new MakeMoneyGuidePart(this);
        handlePrivatePolicyDialog();

        // Configuration loads after parentLayout's next layout pass. Unread counts load 1000 ms
        // later, and their result arrives through haveNewMsgs.
        parentLayout.post(() -> {
            mPresenter.loadConfiguration();
        });

        parentLayout.postDelayed(() -> {
            mPresenter.loadUnreadMsgCount();
        }, 1000);

    }


    private interface LottieAnimatorListener {
        void onAnimationEnd();
    }

    /**
     * 引导动画只展示一次，点击后打开对应网页
     */
    private void showActiveLottieAnimation(String animationAsset, final LottieAnimatorListener listener) {
        // Every exit path calls listener.onAnimationEnd, whether the asset is empty, guide flag 7
        // was already cleared, or the overlay views can't be found. Callers are therefore notified
        // exactly once in those cases.
        if (animationAsset == null || animationAsset.length() <= 0) {
            if (listener != null) {
                listener.onAnimationEnd();
            }
            return;
        }
        if (!GuideUtil.isFirstInstall(7)) {
            if (listener != null) {
                listener.onAnimationEnd();
            }
        } else {

            // Inflates the guide overlay into mContentView. If animation_view is missing, the
            // overlay group is removed again before returning.
            LayoutInflater inflater = getLayoutInflater();
            inflater.inflate(R.layout.guide_lottie_ani, (ViewGroup) mContentView);
            final ViewGroup viewGroup = findViewById(R.id.animation_layout);
            if (viewGroup == null) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                return;
            }

            final LottieAnimationView animationView = (LottieAnimationView) findViewById(R.id.animation_view);
            if (animationView == null) {
                ((ViewGroup) mContentView).removeView(viewGroup);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                return;
            }
            // Tapping the overlay opens the web page built from ServerHost.appUrl and keepdog_url
            // in CommonWebViewActivity. It also posts a call on the animation view to run 1000 ms
            // later.
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animationView.j();
                        }
                    }, 1000);
                    Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                    intent.putExtra("url", ServerHost.appUrl + mContext.getResources().getString(R.string.keepdog_url));
                    intent.putExtra("title", "blank");
                    startActivity(intent);
                }
            });
            animationView.setAnimation(animationAsset);
            animationView.u(false);
            animationView.e(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            // This second listener removes the overlay and notifies the caller when the animation
            // ends.
            animationView.e(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ((ViewGroup) mContentView).removeView(viewGroup);
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // Guide flag 7 is cleared before playback starts, so the animation is offered only
            // once even if it is interrupted.
            GuideUtil.clearGuideFlag(7);
            animationView.w();

        }
    }

    public static void start(Context context, String tabHoot, boolean refresh, String code) {
        start(context, tabHoot, refresh, null, code);
    }

    /**
     * Translates a route tab into the "articleTabTo" extra that getIntentTabInfo reads. Example:
     * "track" becomes "guess", and "task" becomes "current", after which NewTaskPageActivity opens
     * over the home screen. Unknown tabs add no extra. "articleCode" is put even when code is
     * null.
     */
    public static void start(Context context, String tab, boolean refresh, ResourceBean resourceBean, String code) {
        Intent intent = new Intent(context, HomeActivity.class);
        if ("home".equals(tab)) {
            intent.putExtra("articleTabTo", "news");
        } else if ("video".equals(tab)) {
            intent.putExtra("articleTabTo", "video");
        } else if ("track".equals(tab)) {
            intent.putExtra("articleTabTo", "guess");
        } else if ("mine".equals(tab)) {
            intent.putExtra("articleTabTo", "mine");
        } else if ("task".equals(tab)) {
            intent.putExtra("articleTabTo", "current");
        }
        if (refresh) {
            intent.putExtra("articleRefresh", true);
        }
        intent.putExtra("articleCode", code);
        context.startActivity(intent);
        if ("task".equals(tab)) {
            NewTaskPageActivity.start(context);
        }
    }

    private String index2DefaultTab() {
        // Maps the configured index to a tab: 0 news, 2 task, 3 guess, 4 mine. Index 1 and any
        // other value give video.
        switch (selectedTabIndex) {
            case 0:
                return "news";
            case 2:
                return "task";
            case 3:
                return "guess";
            case 4:
                return "mine";
            default:
                return "video";
        }

    }

    private void toFragmentArticle() {
        toFragmentArticle(false);
    }

    private void toFragmentArticle(boolean clicked) {
        // Unlike the video, guess and mine paths, the change_tab route with index 0 is sent even
        // when clicked is false. News is registered again because toFragmentGuess removes it from
        // the manager.
        Map<String, Object> params = new HashMap<>();
        params.put("selectedIndex", 0);
        params.put("isLogined", UserInfoManager.isLoggedIn());
        Actions.build("sohu://com.sohu.infoNews/native_change_tab").withParams(params).withContext(mContext).navigationWithoutResult();
        fragmentChangeManager.addFragment(FRAGMENT_TAG_NEWS, ImmersiveHomeFragment.class, null);
        if (clicked) {
            // The 9035 report uses mCurrTab before setCurrTab below, so "from" is the previous
            // tab.
            reportClickEvent("9035", mCurrTab, -1);
        }
        setCurrTab(FRAGMENT_TAG_NEWS);
        fragmentChangeManager.showFragment(FRAGMENT_TAG_NEWS);
        setLayoutType(1);

        // The same two color schemes as in newsFooterItem.prepareContent, chosen by
        // ImmersiveHomeFragment.selectedTab: 0 shows the divider with level colors, anything else
        // hides it and uses white.
        if (ImmersiveHomeFragment.selectedTab == 0) {
            changeUiVisibleAndColor(false);
            if (null != newsFooterItem) {
                newsFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_level1));
            }
            if (null != guessFooterItem) {
                guessFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_level2));
            }
            if (null != mineFooterItem) {
                mineFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_level2));
            }
            if (null != videoFooterItem) {
                videoFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_level2));
            }
        } else {
            changeUiVisibleAndColor(true);
            if (null != newsFooterItem) {
                newsFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_white1));
            }
            if (null != guessFooterItem) {
                guessFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_white2));
            }
            if (null != mineFooterItem) {
                mineFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_white2));
            }
            if (null != videoFooterItem) {
                videoFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(mContext, R.color.cl_white2));
            }
        }

    }

    @Override
    public void showRewardNotice(RewardNoticeBean rewardNoticeBean) {
    }

    public void toFragmentVideo() {
        toFragmentVideo(false);
    }

    /**
     * Only a click reports 9036 and sends change_tab with index 1. The switch itself hides the
     * divider and blank view, sets layout type 1, shows the video fragment and hands it any
     * pending video.
     */
    public void toFragmentVideo(boolean clicked) {
        if (clicked) {
            reportClickEvent("9036", mCurrTab, -1);
            Map<String, Object> params = new HashMap<>();
            params.put("selectedIndex", 1);
            params.put("isLogined", UserInfoManager.isLoggedIn());
            Actions.build("sohu://com.sohu.infoNews/native_change_tab").withParams(params).withContext(mContext).navigationWithoutResult();
        }
        setCurrTab(FRAGMENT_TAG_VIDEO);
        LogUtil.logInfoWithTag("wrl", "toFragmentVideo");
        changeUiVisibleAndColor(true);
        setLayoutType(1);
        VerticalVideoFragment fragment = (VerticalVideoFragment) fragmentChangeManager.showFragment(FRAGMENT_TAG_VIDEO);

        gotoChannel4ActionUtil(fragment);
    }

    @Override
    public void setTaskTabNewsHint(int taskNum, int allTaskHint) {

    }

    @Override
    public void setRadioNewsItemOpenAnimat(Boolean openAnimat) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    private void gotoChannel4ActionUtil(FlutterBoostFragment fragment) {
    }

    /**
     * Passes the pending resource and video id to the fragment and then clears both. When the
     * fragment is null the pending values stay for the next switch.
     */
    private void gotoChannel4ActionUtil(VerticalVideoFragment fragment) {
        if (fragment != null) {
            fragment.addVideoDelayed(resourceBean, videoId);
            resourceBean = null;
            videoId = null;
        }
    }


    private void toFragmentGuess() {
        toFragmentGuess(false);
    }

    /**
     * A click reports 9037 and sends change_tab with index 3. The switch sets the status-bar mode,
     * shows the guess fragment, and releases all videos when JCVideoPlayer.currentState is above
     * 0.
     */
    private void toFragmentGuess(boolean clicked) {
        if (clicked) {
            reportClickEvent("9037", mCurrTab, -1);
            Map<String, Object> params = new HashMap<>();
            params.put("selectedIndex", 3);
            params.put("isLogined", UserInfoManager.isLoggedIn());
            Actions.build("sohu://com.sohu.infoNews/native_change_tab").withParams(params).withContext(mContext).navigationWithoutResult();
        }
        setCurrTab(FRAGMENT_TAG_GUESS);
        changeUiVisibleAndColor(false);
        SystemUtil.setStatusBarDarkMode(mContext, ((Activity) mContext).getWindow(), InfoNewsSkinManager.isSkinResource(R.bool.guessStatusBarStyle));
        SystemUtil.setStatusBarDarkMode(mContext, ((Activity) mContext).getWindow(), !InfoNewsSkinManager.isDarkMode());

        setLayoutType(1);
        FlutterBoostFragment fragment = (FlutterBoostFragment) fragmentChangeManager.showFragment(FRAGMENT_TAG_GUESS);
        if (JCVideoPlayer.currentState > 0) {
            releaseVideoAndnotify();
        }

        gotoChannel4ActionUtil(fragment);
        // Removes the news fragment from the FragmentManager and from
        // fragmentChangeManager.fragmentMap. toFragmentArticle therefore re-registers it and
        // builds a fresh instance. commitAllowingStateLoss lets this run even after state has been
        // saved.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_NEWS);
        if (null != fragmentByTag) {
            transaction.remove(fragmentByTag);
        }
        transaction.commitAllowingStateLoss();
        fragmentChangeManager.fragmentMap.remove(FRAGMENT_TAG_NEWS);
    }

    private void releaseVideoAndnotify() {
        JCVideoPlayer.releaseAllVideos(TAG);
    }


    public void toFragmentMine() {
        toFragmentMine(false);
    }


    private void isShowUpdatePrivacyDialog() {
        // Runs once per activity instance. On the first mine open since install, the
        // "first_install_open" preference is still false, so it is only set and no check happens.
        // From the next activity instance onward, the first mine click asks the presenter to check
        // for a privacy update.
        if (isFirstOpenMine) {
            isFirstOpenMine = false;
            boolean isFirstIn = SPUtil.INSTANCE.getBoolean("first_install_open", false);
            if (!isFirstIn) {
                SPUtil.INSTANCE.putBoolean("first_install_open", true);
                return;
            }
            mPresenter.checkPrivacyUpdate(true);
        }
    }

    /**
     * The login flag is included in the 9038 report. The privacy check runs before the report and
     * route, and only when clicked. Mine is the only tab that uses layout type 2.
     */
    private void toFragmentMine(boolean clicked) {
        if (clicked) {
            isShowUpdatePrivacyDialog();
            reportClickEvent("9038", mCurrTab, UserInfoManager.isLoggedIn() ? 1 : 0);
            Map<String, Object> params = new HashMap<>();
            params.put("selectedIndex", 4);
            params.put("isLogined", UserInfoManager.isLoggedIn());
            Actions.build("sohu://com.sohu.infoNews/native_change_tab").withParams(params).withContext(mContext).navigationWithoutResult();
        }
        setCurrTab(FRAGMENT_TAG_MINE);
        changeUiVisibleAndColor(false);
        SystemUtil.setStatusBarDarkMode(mContext, ((Activity) mContext).getWindow(), InfoNewsSkinManager.isSkinResource(R.bool.videoStatusBarStyle));
        SystemUtil.setStatusBarDarkMode(mContext, ((Activity) mContext).getWindow(), !InfoNewsSkinManager.isDarkMode());
        setLayoutType(2);
        NewUserFragment fragment = (NewUserFragment) fragmentChangeManager.showFragment(FRAGMENT_TAG_MINE);
    }

    /**
     * mQueueTaskManager is assigned before the availability check, so handleNewPersonDialog can
     * use it even if this returns early. Task 7 holds the queue while the first-open policy dialog
     * is shown, and either dialog button advances the queue through showPrivatePolicyDialog.
     */
    public void handlePrivatePolicyDialog() {
        mQueueTaskManager = QueueTaskManager.getInstance();
        if (ActivityUtil.isUnavailable(this)) {
            return;
        }
        mQueueTaskManager.addTask(new QueueTask(7) {

            @Override
            public void execute(QueueTaskCallback queueTaskCallback) {
                if (isFirstOpen && !isFinishing()) {
                    queueTaskCallback.hold();
                    showPrivatePolicyDialog(true);
                } else {
                    queueTaskCallback.proceed();
                }
            }
        });
        // Starts the queue right away, so the policy task runs before any tasks
        // handleNewPersonDialog adds later.
        mQueueTaskManager.next();

    }

    public void handleNewPersonDialog(String tab) {
        // Acts only when the given tab equals the configured default tab. It queues tasks 1, 2, 3,
        // 4 and 6 in that order on the manager created by handlePrivatePolicyDialog.
        if (ActivityUtil.isUnavailable(this) || !tab.equals(index2DefaultTab())) {
            return;
        }

        // Guide flag 3 is read when the tasks are queued, not when they run.
        final boolean shouldGuide = GuideUtil.isFirstInstall(3);

        this.mQueueTaskManager.addTask(new QueueTask(1) {

            @Override
            public void execute(QueueTaskCallback queueTaskCallback) {
                if (shouldGuide) {
                    GuideUtil.clearGuideFlag(3);
                }
                // The earn-money guide is shown unless the default tab is news. The task then
                // proceeds at once.
                if (!index2DefaultTab().equals(FRAGMENT_TAG_NEWS)) {
                    makeMoneyGuidePart.showGuide();
                }
                queueTaskCallback.proceed();
            }
        }).addTask(new QueueTask(2) {

            @Override
            public void execute(QueueTaskCallback queueTaskCallback) {
                // The update check is skipped on first open and while the activity is finishing.
                // The queue proceeds either way.
                if (null != mContext && !((Activity) mContext).isFinishing() && !isFirstOpen) {
                    checkUpdate();
                }
                queueTaskCallback.proceed();
            }
        }).addTask(new QueueTask(3) {

            @Override
            public void execute(QueueTaskCallback queueTaskCallback) {
                // Holds the queue and asks the presenter for the withdraw-task reward. Nothing in
                // this task moves the queue on.
                queueTaskCallback.hold();
                mPresenter.loadWithdrawTaskReward();
            }
        }).addTask(new QueueTask(4) {

            @Override
            public void execute(QueueTaskCallback queueTaskCallback) {
                // Holds only when the festival dialog was attempted, which happens on the first
                // run in this instance. Later runs proceed immediately.
                if (showFestivalRedPacketDialog()) {
                    queueTaskCallback.hold();
                } else {
                    queueTaskCallback.proceed();
                }
            }
        }).addTask(new QueueTask(6) {

            @Override
            public void execute(QueueTaskCallback queueTaskCallback) {
                // Outside first open, the queue is held and the callback is handed to the
                // presenter for the half-screen ad. showHalfScreenFloatAd's dismiss listener then
                // advances the queue.
                if (!isFirstOpen) {
                    queueTaskCallback.hold();
                    mPresenter.loadHalfScreenAd(queueTaskCallback);
                } else {
                    queueTaskCallback.proceed();
                }
            }
        });

        // The queue is started here only when the manager's state equals 2.
        if (mQueueTaskManager.state == 2) {
            this.mQueueTaskManager.next();
        }
    }

    /**
     * Registers this activity with the shared dialog utility before asking it to auto-update with
     * arguments 1500 and 2.
     */
    private void checkUpdate() {
        CommonDialogUtil.getInstance().registerActivityContent(this);
        CommonDialogUtil.getInstance().autoUpdate(1500, 2);
    }

    /**
     * 展示新用户红包dialog
     */
    private boolean showNewUserRedPacketDialog() {
        LogUtil.logInfoWithTag("HomeActivity", "showNewUserRedPacketDialog() called");
        boolean isLogin = UserInfoManager.isLoggedIn();
        boolean isClaimed = BusinessUserPrefs.isNewUserRedPacketReceived();
        // Returns false when the user is logged in and has already claimed the packet, or when it
        // was already shown in this instance. A logged-out user gets one attempt per instance
        // whatever the claim flag says.
        if ((isLogin && isClaimed)) {
            return false;
        }
        if (isShowNewUserRedPacket) {
            return false;
        }
        NewUserRedPacketDialog.checkAndShow(this);
        isShowNewUserRedPacket = true;
        return true;
    }

    /**
     * 展示节日红包dialog
     */
    private boolean showFestivalRedPacketDialog() {
        // Returns true only on the first call in this activity instance, after asking
        // FestivalRedPacketDialog to check and show. Every later call returns false.
        LogUtil.logInfoWithTag("HomeActivity", "showFestivalRedPacketDialog() called");
        if (!isShowFestivalRedPacket) {
            FestivalRedPacketDialog.checkAndShow(this);
            isShowFestivalRedPacket = true;
            return true;
        }
        return false;
    }

    /**
     * 9394 is reported only when isFirstShow is true. Agree reports 9397 and disagree reports
     * 9396, and both advance the shared queue, releasing the hold set by task 7.
     */
    private void showPrivatePolicyDialog(boolean isFirstShow) {
        if (isFirstShow) {
            reportPrivatePolicyEvent("9394");
        }
        PrivacyPolicyDialogUtil.showPrivacyPolicyDialog(mContext, new PrivacyPolicyDialogUtil.PrivacyPolicyListener() {
            @Override
            public void onAgree() {
                reportPrivatePolicyEvent("9397");
                QueueTaskManager.getInstance().next();
            }

            @Override
            public void onDisagree() {
                reportPrivatePolicyEvent("9396");
                QueueTaskManager.getInstance().next();
            }
        });
    }

    private void reportPrivatePolicyEvent(String pageCode) {
        DataAnalysisUtil.sendEventExt(pageCode, DataAnalysisUtil.createBuryPoint("home", "0", "0", pvId), "");
    }

    /**
     * 数据上报
     */
    private void reportClickEvent(String pageCode, String curTab, int isLogin) {
        // An empty current tab sends nothing. "from" is 1 for news, 2 for video, 3 for guess and 4
        // for mine; other values such as "task" keep 1. Example: leaving video while logged in
        // gives {"from":"2","login":"1"}. Passing -1 leaves the login key out.
        if (TextUtils.isEmpty(curTab)) {
            return;
        }
        int from = 1;
        if (curTab.equals(FRAGMENT_TAG_NEWS)) {
            from = 1;
        } else if (curTab.equals(FRAGMENT_TAG_VIDEO)) {
            from = 2;
        } else if (curTab.equals(FRAGMENT_TAG_GUESS)) {
            from = 3;
        } else if (curTab.equals(FRAGMENT_TAG_MINE)) {
            from = 4;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("from", String.valueOf(from));
        if (isLogin != -1) {
            jsonObject.addProperty("login", String.valueOf(isLogin));
        }
        String jsonString = jsonObject.toString();

        DataAnalysisUtil.sendEventExt(pageCode, DataAnalysisUtil.createBuryPoint("home", "0", "0", pvId), jsonString);
    }

    @Override
    public void showHalfScreenFloatAd(final HalfScreenFloatAdBean.HalfScreenFloatAd halfScreenFloatAdData,
                                      QueueTaskCallback queueTaskCallback) {
        // The dialog is stored in the field so the image click can dismiss it. The dismiss
        // listener advances the queue, so the image, either button and the close icon all release
        // the hold set by task 6. The image and the right button each navigate to their own action
        // and report their own event code; the left button only dismisses and reports.
        dialog = new UIBtmDialog.Builder(mContext)
                .setTitle(halfScreenFloatAdData.getTitle())
                .setDesc(halfScreenFloatAdData.getDesc())
                .setImageClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Actions.build(halfScreenFloatAdData.getActionImg())
                                .withContext(mContext)
                                .navigationWithoutResult();
                        dialog.dismiss();
                        DataAnalysisUtil.sendBuryEvent("9336",
                                            DataAnalysisUtil.createBuryPoint("home", "half-screen", "0", pvId));
                    }
                })
                .setImageUrl(halfScreenFloatAdData.getImg())
                .showCloseIcon()
                .setOnDismissListener(dialogInterface -> QueueTaskManager.getInstance().next())
                .setButtons(halfScreenFloatAdData.getButtonLeft(), halfScreenFloatAdData.getButtonRight(), new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onRightBtnClick(BaseUIDialog dialog) {
                        Actions.build(halfScreenFloatAdData.getActionButton())
                                .withContext(mContext)
                                .navigationWithoutResult();
                        dialog.dismiss();
                        DataAnalysisUtil.sendBuryEvent("9335", DataAnalysisUtil.createBuryPoint("home", "half-screen", "0", pvId));
                    }

                    @Override
                    public void onLeftBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                        DataAnalysisUtil.sendBuryEvent("9334", DataAnalysisUtil.createBuryPoint("home", "half-screen", "0", pvId));
                    }
                })
                .setTag(halfScreenFloatAdData.getTag())
                .build();
        dialog.show();

    }

    /**
     * 弹出分享任务奖励对话框
     */
    @Override
    public void showShareTaskRewardDialog(WithdrawTaskRewardBean shareTaskRewardBean) {
        // SHARE_TASK_REWARD_TASK_ID (6) is passed with the "home" page name and this screen's
        // pvId.
        NewRewardDialog.show(mContext, shareTaskRewardBean, SHARE_TASK_REWARD_TASK_ID, "home", pvId);
    }

    /**
     * 隐私协议内容更新展示
     */
    @Override
    public void showPrivacyContentUpdateDialog(String title, CharSequence content) {
        // A single-button notice whose content is aligned to the top start. Confirming reports
        // 9922 with the title in JSON and then dismisses.
        BaseUIDialog dialog = new UINormalDialog.Builder(mContext).setTitle(title).setContent(content, Gravity.TOP | Gravity.START).setSingleButton(true).setConfirmButton(R.string.i_konw, true, new BaseUIDialog.OnBtnClickListener() {
            @Override
            public void onBtnClick(BaseUIDialog dialog) {

                JsonObject jsonObj = new JsonObject();
                jsonObj.addProperty("title", title);
                String js = jsonObj.toString();

                DataAnalysisUtil.sendEventExt("9922", DataAnalysisUtil.createBuryPoint("home", "0", "0", pvId), js);
                dialog.dismiss();
            }
        }).build();
        // Touching outside the dialog does not close it, so the confirm button is the only way to
        // dismiss it and send the report.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
