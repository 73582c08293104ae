/*
 * Home screen that hosts the news, video, guess and mine fragments in the home_frame container
 * through a TabManager, with a bottom footer bar whose items switch between them. Startup runs in
 * steps: initView reads the requested tab from the launching Intent, initData registers the
 * fragments and shows that tab directly, and initDataAfterDrawView builds the footer on an io
 * thread, attaches it on the main thread and selects the tab again through the footer items. The
 * fields currentTab, pendingArticleCode, pendingResource and guessChannelId are written while an
 * Intent is parsed and read by the show methods. The activity also queues the home-screen dialogs
 * by priority, refreshes location on resume and exits on a double back press.
 */
package com.sohu.quicknews.homeModel.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonObject;
import com.sohu.commonLib.account2.BuryPointHelper;
import com.sohu.commonLib.bean.HalfScreenFloatAdBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.skin.inflaters.views.SkinCompatUIDivider;
import com.sohu.commonLib.thread.ThreadPools;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LocationHelper;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.PermissionUtils;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.prefs.UserTaskPrefs;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuRewardVideoAdLoader;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.fragment.ArticleHomeFragment;
import com.sohu.quicknews.articleModel.fragment.VerticalVideoFragment;
import com.sohu.quicknews.articleModel.support.LoadedStateCache;
import com.sohu.quicknews.articleModel.support.PolicySwitches;
import com.sohu.quicknews.articleModel.support.ReadCountingManager;
import com.sohu.quicknews.articleModel.widget.GuessFooterItem;
import com.sohu.quicknews.articleModel.widget.MakeMoneyFooterItem;
import com.sohu.quicknews.articleModel.widget.MineFooterItem;
import com.sohu.quicknews.articleModel.widget.NewsFooterItem;
import com.sohu.quicknews.articleModel.widget.VideoFooterItem;
import com.sohu.quicknews.articleModel.widget.specialChannel.SpecialChannelUtil;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.launcherbadger.BadgeCounter;
import com.sohu.quicknews.commonLib.location.LocationManager2;
import com.sohu.commonLib.utils.download.DownloadManager;
import com.sohu.quicknews.commonLib.switchproxy.AdSwitchProxy;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.quicknews.commonLib.utils.GuideHelper;
import com.sohu.quicknews.commonLib.utils.TabManager;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.task.PriorityTask;
import com.sohu.quicknews.commonLib.utils.task.TaskCallback;
import com.sohu.quicknews.commonLib.utils.task.TaskQueue;
import com.sohu.quicknews.commonLib.widget.NewRewardDialog;
import com.sohu.quicknews.commonLib.widget.ReadCountingTimer;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;
import com.sohu.quicknews.configModel.ConfigManager;
import com.sohu.quicknews.guessModel.fragment.GuessHomeFragment;
import com.sohu.quicknews.guessModel.fragment.GuessTabFragment;
import com.sohu.quicknews.homeModel.MakeMoneyGuide;
import com.sohu.quicknews.homeModel.presenter.HomePresenter;
import com.sohu.quicknews.homeModel.view.HomeView;
import com.sohu.quicknews.newTaskModel.NewTaskPageActivity;
import com.sohu.quicknews.newTaskModel.redpacket.FestivalRedPacketDialog;
import com.sohu.quicknews.newTaskModel.redpacket.NewUserRedPacketDialog;
import com.sohu.quicknews.newUserModel.NewUserFragment;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.routeModel.routes.MainTabRoute;
import com.sohu.quicknews.taskCenterModel.bean.RewardNoticeBean;
import com.sohu.quicknews.userModel.util.UserSignUtil;
import com.sohu.quicknews.versionModule.VersionUpdateUtil;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UIBtmDialog;
import com.sohu.uilib.widget.footer.UIFooterGroup;
import com.sohu.uilib.widget.footer.UIFooterItem;
import com.sohu.uilib.widget.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class HomeActivity extends BaseActivity implements HomeView {

    private static final String taskTipLottiePath = "lottie/task_tip_lottie/task_tip.json";
    private static final String taskTipImageDir = "lottie/task_tip_lottie/images";
    /**
     * Same value as the literal 1 that checkLocationPermission sends to uiHandler and that
     * uiHandler tests for.
     */
    private static final int MSG_LOCATION = 1;
    private static final int LAYOUT_TYPE_NORMAL = 1;
    /**
     * Equals the number of PriorityTask entries that showPendingDialogs queues, with priorities 1
     * through 6.
     */
    private static final int DIALOG_PRIORITY_COUNT = 6;
    /**
     * Bundle key under which onSaveInstanceState stores currentTab and from which
     * onCustomRestoreInstanceState reads it back.
     */
    public static final String saveStateKey = "save_state";
    public static final String emptyTag = null;
    /**
     * The news, video, guess and mine tags are registered with the TabManager in initData, so they
     * also serve as the fragment keys passed to showTab.
     */
    public static final String tabNews = "news";
    public static final String tabVideo = "video";
    public static final String tabGuess = "guess";
    /**
     * No fragment is registered under this tag; selecting it opens NewTaskPageActivity and leaves
     * currentTab unchanged.
     */
    public static final String tabTask = "task";
    public static final String tabMine = "mine";
    /**
     * Marker value for the articleTabTo extra that getTabFromIntent replaces with the tab already
     * showing, so openHome with the task tag keeps the home screen on its present tab.
     */
    public static final String tabCurrent = "current";

    /**
     * Set by getTabFromIntent to betAll or betMine (betAll by default for the guess tab), then
     * read and reset to empty by applyGuessArgs after the guess fragment is shown.
     */
    String guessChannelId = "";
    private boolean flagR = true;
    private boolean flagS = true;
    private boolean flagU = true;
    private boolean flagV = true;
    private boolean flagW;
    private boolean flagX;

    /**
     * Shown or hidden together with the footer divider by setFooterVisible.
     */
    @BindView(R.id.blank_view)
    View blanView;
    @BindView(R.id.home_frame)
    FrameLayout homFrame;

    /**
     * Holds the most recent half-screen ad dialog so onFloatAdButtonClick can dismiss it.
     */
    UIBtmDialog bottomDialog;

    private static final String logTag = "HomeActivity";
    private static final long releaseTimestamp = 1520006400000L;

    /**
     * The footer items stay null until the build in initFooterGroup runs; selectTabWithData tests
     * them for null to choose between clicking an item and calling a show method directly.
     */
    NewsFooterItem newsFooterItem;
    VideoFooterItem videoFooterItem;
    GuessFooterItem guessFooterItem;
    MineFooterItem mineFooterItem;
    MakeMoneyFooterItem makeMoneyFooterItem;
    UIFooterGroup footerGroup;
    /**
     * Article code and resource waiting for the video fragment; passArgsToVideo hands them over
     * and clears them, so each is delivered once.
     */
    private String pendingArticleCode;
    private ResourceBean pendingResource;

    /**
     * Starts on the news tab and changes only through setCurrentTab. reportTabClick reads it as
     * the tab being left, so the show methods report before they update it.
     */
    private String currentTab = tabNews;
    private TabManager fragmentHelper;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.cover_view)
    View coverView;
    private ViewStub stubDivider;
    private ViewStub stubRedPacket;
    private View overlayView;
    /**
     * Created in onCreate and used by the make-money footer item, the footer attach step and
     * onResume, all of which rely on onCreate having run first.
     */
    private MakeMoneyGuide homeAdHelper;
    /**
     * These guards let the festival and new-user red packet dialogs show at most once per activity
     * instance.
     */
    private boolean festivalDialogShown;
    private boolean newUserDialogShown;

    /**
     * Goes through the protected createHomePresenter hook, so a subclass can supply its own
     * HomePresenter; the rest of the class casts mPresenter to HomePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    public TabManager getFragmentHelper() {
        return fragmentHelper;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate with zero animation resources, so the activity enters
        // without a transition animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // A non-null saved state may carry a finalPageUri to reopen; on a fresh launch the bundle
        // is null and this call does nothing.
        handleFinalPageUri(savedInstanceState);
        ISohuRewardVideoAdLoader loader = AdSwitchProxy.getInstance().getISohuRewardVideoAdLoader();
        // The reward video loader is optional; when present it is pointed at this activity.
        if (null != loader) {
            loader.setRewardVideoAdActivity(this);
        }

        // These tracking calls run on every creation, including recreation from saved state.
        BuryPointHelper.trackBury("9223", getCurrentBuryBean());
        ReportUtil.getInstance().sendLog(63, null, null, new Object[0]);
        homeAdHelper = new MakeMoneyGuide(this);
    }

    protected HomePresenter createHomePresenter() {
        return new HomePresenter(this, this);
    }

    /**
     * Restores the saved tab first, then lets initView replace it with a tab named in the Intent,
     * and initData shows whichever one remains. initData must come last because it creates the
     * TabManager that the show methods use.
     */
    @Override
    protected void onCustomRestoreInstanceState(Bundle savedInstanceState) {
        setCurrentTab(savedInstanceState.getString(saveStateKey));
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // getTabFromIntent returns null when the Intent has no extras or no articleTabTo, and the
        // current tab is then kept. It also overwrites pendingArticleCode and guessChannelId along
        // the way.
        String tabTag = getTabFromIntent(getIntent());
        if (!CharSequenceUtils.isEmpty(tabTag)) {
            setCurrentTab(tabTag);
        }

        // Pan mode shifts the window to keep a focused input visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setSwipeEnabled(false);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void initData() {
        // Only four tabs get fragments; the task tab is served by launching an activity.
        fragmentHelper = new TabManager(this, R.id.home_frame);
        fragmentHelper.addTab(tabNews, ArticleHomeFragment.class, null);
        fragmentHelper.addTab(tabVideo, VerticalVideoFragment.class, null);
        fragmentHelper.addTab(tabGuess, GuessTabFragment.class, null);
        fragmentHelper.addTab(tabMine, NewUserFragment.class, null);
        // The footer does not exist yet at this point, so selectTabWithData takes its fallback
        // branches and calls the show methods directly.
        selectTab(getCurrentTab());

        // Runs 4,000 ms later on the main thread through the content view's message queue, so
        // these presenter loads do not start during creation.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((HomePresenter) mPresenter).loadRewardRules();
                ((HomePresenter) mPresenter).loadWithdrawRules();
                CrashReport.setUserSceneTag(mContext, 2003);
            }
        }, 4_000);

        UserSignUtil.fetchUserConfig(false);

        // post queues the runnable behind the work already waiting on the main thread, so these
        // loads start after the current setup pass.
        parentLayout.post(new Runnable() {
            @Override
            public void run() {
                ((HomePresenter) mPresenter).loadLocalCity();
                ((HomePresenter) mPresenter).loadConfiguration();
                // Messages and the guess red dot are loaded only for a logged-in user.
                if (UserInfoManager.isLoggedIn()) {
                    ((HomePresenter) mPresenter).loadUserMessage();
                    ((HomePresenter) mPresenter).loadGuessRedDot();
                }
                CrashReport.setUserSceneTag(mContext, 2002);
            }
        });
    }

    /**
     * Accepts either a saved-state bundle or Intent extras. The stored URI is reopened with
     * ignoreTargetChannel=true appended, so a URI whose query is id=1 is routed as
     * id=1&ignoreTargetChannel=true. resumedFromBackground is cleared before routing. A null
     * bundle or an empty string does nothing.
     */
    private void handleFinalPageUri(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            String finalPageUri = savedInstanceState.getString("finalPageUri");
            if (!CharSequenceUtils.isEmpty(finalPageUri)) {
                Uri uri = Uri.parse(finalPageUri);
                if (null != uri) {
                    uri = uri.buildUpon().appendQueryParameter("ignoreTargetChannel", "true").build();
                    MApplication.resumedFromBackground = false;
                    UriRouter.handleUri(HomeActivity.this, uri, 4, true);
                }
            }
        }
    }

    public static void openHome(Context context, String tabTag, boolean isRefresh, String articleCode) {
        openHome(context, tabTag, isRefresh, null, articleCode);
    }

    /**
     * Translates external tab names into internal articleTabTo values: home to news, video to
     * video, track to guess, mine to mine, and task to current. Any other name adds no
     * articleTabTo extra, so getTabFromIntent returns null and the receiving activity keeps its
     * present tab.
     */
    public static void openHome(Context context, String tabTag, boolean isRefresh, ResourceBean pendingResource, String articleCode) {
        Intent intent = new Intent(context, HomeActivity.class);
        if ("home".equals(tabTag)) {
            intent.putExtra("articleTabTo", tabNews);
        } else if (tabVideo.equals(tabTag)) {
            intent.putExtra("articleTabTo", tabVideo);
        } else if ("track".equals(tabTag)) {
            intent.putExtra("articleTabTo", tabGuess);
        } else if (tabMine.equals(tabTag)) {
            intent.putExtra("articleTabTo", tabMine);
        } else if (tabTask.equals(tabTag)) {
            intent.putExtra("articleTabTo", tabCurrent);
        }
        if (isRefresh) {
            intent.putExtra("articleRefresh", true);
        }
        // articleCode is written even when it is null, so the Intent carries extras and
        // getTabFromIntent overwrites pendingArticleCode on arrival.
        intent.putExtra("articleCode", articleCode);
        context.startActivity(intent);
        // The task page is started after HomeActivity, so it opens on top of the home screen.
        if (tabTask.equals(tabTag)) {
            NewTaskPageActivity.start(context);
        }
    }

    /**
     * finalPageUri is handled from the new Intent's extras before the tab switch. If the Intent
     * names no tab, tabTag is null and selectTabWithData falls into its last branch, which selects
     * news.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Bundle arguments = intent.getExtras();
        handleFinalPageUri(arguments);
        super.onNewIntent(intent);
        String tabTag = getTabFromIntent(intent);
        LogUtil.debug("xyz-----", "onNewIntent tabTag :" + tabTag);
        selectTab(tabTag);
        if (arguments != null) {
            // Posts requestTag 1 with no data; the news item's onCollapsed posts the same tag with
            // data true.
            boolean refresh = arguments.getBoolean("articleRefresh", false);
            if (refresh) {
                BaseEvent event = new BaseEvent();
                event.requestTag = 1;
                RxBus.getInstance().post(event);
            }
        }
    }

    /**
     * 加载底部导航item，需要加载到content视图后的子线程执行
     */
    private void initFooterGroup() {
        // The views are built on Schedulers.io(), and they are attached only on the main thread, in
        // the subscriber below.
        Observable.create(new ObservableOnSubscribe<UIFooterGroup>() {
            @Override
            public void subscribe(ObservableEmitter<UIFooterGroup> emitter) throws Exception {
                // The onShown callbacks of the news, video, guess and mine items switch tabs only
                // when their tab is not already current, and they pass true so the switch is
                // reported as a footer click.
                guessFooterItem = new GuessFooterItem(HomeActivity.this) {
                    @Override
                    public void onShown() {
                        if (!getCurrentTab().equals(tabGuess)) {
                            showGuessTab(true);
                            // Opening the guess tab clears the task hint dot on its footer item.
                            onTaskHintChanged(false);
                        }
                    }

                    @Override
                    public void onHidden() {

                    }

                    @Override
                    public void onCollapsed() {
                        EventItem eventItem = new EventItem();
                        // Posts type 5 on RxBus for subscribers elsewhere and also clears the hint
                        // dot.
                        eventItem.type = 5;
                        RxBus.getInstance().post(eventItem);
                        onTaskHintChanged(false);
                    }
                };
                // Matches any version string containing 3.8, such as 3.8.2. Guide 9 is reset
                // afterward, so the hint is turned on at most once.
                if (SystemUtil.getAppVersion(mContext).contains("3.8") && GuideHelper.isGuideNeeded(9)) {
                    setTaskHintVisible(true);
                    GuideHelper.resetGuideState(9);
                }

                newsFooterItem = new NewsFooterItem(HomeActivity.this) {
                    @Override
                    public void onShown() {
                        if (!getCurrentTab().equals(tabNews)) {
                            showNewsTab(true);
                        }
                    }

                    @Override
                    public void onHidden() {

                    }

                    @Override
                    public void onCollapsed() {
                        // Posts requestTag 1 with data true, the same tag that onNewIntent posts
                        // for an articleRefresh request.
                        BaseEvent<Boolean> event = new BaseEvent<>();
                        event.requestTag = 1;
                        event.data = true;
                        RxBus.getInstance().post(event);
                    }
                };
                videoFooterItem = new VideoFooterItem(HomeActivity.this) {
                    @Override
                    public void onShown() {
                        if (!getCurrentTab().equals(tabVideo)) {
                            showVideoTab(true);
                        }
                    }

                    @Override
                    public void onHidden() {

                    }

                    @Override
                    public void onCollapsed() {
                        // Runs showVideoTab again without the click report, which also hands any
                        // pending article code or resource to the video fragment.
                        showVideoTab(false);
                    }
                };
                makeMoneyFooterItem = new MakeMoneyFooterItem(HomeActivity.this) {
                    @Override
                    public void onShown() {
                        // Reported with the tab being left and a 1/0 login flag. This item opens
                        // NewTaskPageActivity without changing currentTab, so the home screen
                        // stays on its previous tab underneath.
                        reportTabClick("9039", currentTab, UserInfoManager.isLoggedIn() ? 1 : 0);
                        NewTaskPageActivity.start(HomeActivity.this);
                        homeAdHelper.recordSignTime();
                    }

                    @Override
                    public void onHidden() {

                    }

                    @Override
                    public void onCollapsed() {
                        // The sign time is recorded both when this item is shown and when it is
                        // collapsed.
                        homeAdHelper.recordSignTime();
                    }
                };
                mineFooterItem = new MineFooterItem(HomeActivity.this) {
                    @Override
                    public void onShown() {
                        if (!getCurrentTab().equals(tabMine)) {
                            showMineTabWithLogin(true);
                        }
                    }

                    @Override
                    public void onHidden() {

                    }

                    @Override
                    public void onCollapsed() {

                    }
                };
                // Item order on the bar is news, video, make-money, guess, mine; in audit status
                // it shrinks to news, video, guess.
                UIFooterGroup.Builder builder = new UIFooterGroup.Builder(HomeActivity.this);
                builder.addItem(newsFooterItem);
                builder.addItem(videoFooterItem);
                // While ConfigManager.isAuditStatus() is true, the make-money and mine items are
                // left out of the bar. Both are still created and coloured below, so a non-null
                // field only means this block has run, not that the item is on screen.
                if (!ConfigManager.isAuditStatus()) {
                    builder.addItem(makeMoneyFooterItem);
                }
                builder.addItem(guessFooterItem);
                if (!ConfigManager.isAuditStatus()) {
                    builder.addItem(mineFooterItem);
                }
                // The 52 dp height is set both on the builder and in footerParams below, so the
                // two values must change together.
                builder.setHeight(DensityUtils.dp2px(52.0F));
                footerGroup = builder.build();

                newsFooterItem.setTitleColor(SkinResources.getColor(R.color.cl_text_level1), SkinResources.getColor(R.color.cl_text_level2));
                videoFooterItem.setTitleColor(SkinResources.getColor(R.color.cl_text_level1), SkinResources.getColor(R.color.cl_text_level2));
                guessFooterItem.setTitleColor(SkinResources.getColor(R.color.cl_text_level1), SkinResources.getColor(R.color.cl_text_level2));
                mineFooterItem.setTitleColor(SkinResources.getColor(R.color.cl_text_level1), SkinResources.getColor(R.color.cl_text_level2));
                makeMoneyFooterItem.setTitleColor(SkinResources.getColor(R.color.cl_text_level1), SkinResources.getColor(R.color.cl_text_level2));
                // attachFooterGroup finds an earlier bar by this tag and removes it, so a rebuild
                // replaces the bar instead of stacking a second one.
                footerGroup.setTag("footerGroup");
                RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(52.0F));
                footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                footerGroup.setLayoutParams(footerParams);
                // The divider is placed ABOVE this id, so the id must be set before
                // attachFooterGroup builds the divider's layout rules.
                footerGroup.setId(R.id.footer_view);
                emitter.onNext(footerGroup);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UIFooterGroup>() {
            @Override
            public void accept(UIFooterGroup uiFooterGroup) throws Exception {
                attachFooterGroup(uiFooterGroup);
            }

            // Uses the footerGroup field, which holds the same object emitted above. The divider
            // and bar are inserted at child indices 2 and 3 after any previous ones are removed,
            // so parentLayout must already hold at least two other children, or addView throws
            // IndexOutOfBoundsException.
            public void attachFooterGroup(UIFooterGroup mUIFooterGroup) {
                RelativeLayout.LayoutParams mDivideLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                mDivideLayoutParams.addRule(RelativeLayout.ABOVE, footerGroup.getId());
                UIDivider divider = new SkinCompatUIDivider(mContext);
                divider.setTag("divider");
                divider.setLayoutParams(mDivideLayoutParams);
                // With clipping turned off, children of parentLayout such as the footer may draw
                // outside their own bounds.
                parentLayout.setClipChildren(false);
                View oldDivider = parentLayout.findViewWithTag("divider");
                if (oldDivider != null) {
                    parentLayout.removeView(oldDivider);
                }
                View oldFootterGroup = parentLayout.findViewWithTag("footerGroup");
                if (oldFootterGroup != null) {
                    parentLayout.removeView(oldFootterGroup);
                }
                parentLayout.addView(divider, 2);
                parentLayout.addView(footerGroup, 3);

                int padding = DensityUtils.dp2px(16.0F);
                footerGroup.setPadding(padding, 0, padding, 0);
                footerGroup.setBackgroundColor(SkinResources.getColor(R.color.transparent));
                CrashReport.setUserSceneTag(mContext, 2001);
                // Now that the items exist, the current tab is selected again, this time through
                // performClick on its footer item; the reward notice load and the sign-in check
                // follow.
                selectTab(getCurrentTab());
                ((HomePresenter) mPresenter).loadRewardNotice();
                homeAdHelper.checkSignIn();
            }
        });
    }

    /**
     * Starts the asynchronous footer build; until its subscriber runs, tab switches take the
     * direct branches in selectTabWithData.
     */
    @Override
    protected void initDataAfterDrawView() {
        initFooterGroup();
    }

    /**
     * Reuses the stored pendingArticleCode but passes a null resource, so any pendingResource set
     * earlier is dropped.
     */
    private void selectTab(String targetTab) {
        selectTabWithData(targetTab, pendingArticleCode, null);
    }

    /**
     * The pending arguments are stored before any click, because the item callbacks reach the show
     * methods without parameters and read these fields. A null or unknown tag falls through to the
     * final branch and selects news; the task tag opens NewTaskPageActivity and leaves currentTab
     * unchanged.
     */
    public void selectTabWithData(String targetTab, String articleCode, ResourceBean pendingResource) {
        this.pendingResource = pendingResource;
        this.pendingArticleCode = articleCode;

        if (tabNews.equals(targetTab)) {
            if (newsFooterItem != null) {
                // The item is forced to UNSELECTED before performClick, so the click starts from
                // the unselected state even when news is already highlighted; the other branches
                // click without this reset.
                newsFooterItem.setCurrentState(UIFooterItem.STATE.UNSELECTED);
                SpecialChannelUtil.getInstance().setShouldSlide(true);
                newsFooterItem.performClick();
            } else {
                SpecialChannelUtil.getInstance().setShouldSlide(true);
                showNewsTabDefault();
            }
        } else if (tabTask.equals(targetTab)) {
            if (makeMoneyFooterItem != null) {
                makeMoneyFooterItem.performClick();
            } else {
                NewTaskPageActivity.start(this);
            }
        } else if (tabVideo.equals(targetTab)) {
            if (videoFooterItem != null) {
                SpecialChannelUtil.getInstance().setShouldSlide(true);
                videoFooterItem.performClick();
            } else {
                SpecialChannelUtil.getInstance().setShouldSlide(true);
                showVideoTab();
            }
        } else if (tabGuess.equals(targetTab)) {
            if (guessFooterItem != null) {
                guessFooterItem.performClick();
            } else {
                showGuessTabDefault();
            }
        } else if (tabMine.equals(targetTab)) {
            if (mineFooterItem != null) {
                mineFooterItem.performClick();
            } else {
                showMineTab();
            }
        } else {
            if (newsFooterItem != null) {
                newsFooterItem.performClick();
            } else {
                showNewsTabDefault();
            }
        }
    }

    /**
     * A null fragment leaves the pending values in place for a later call.
     */
    private void passArgsToVideo(VerticalVideoFragment videoFragment) {
        if (null != videoFragment) {
            //PV&UV
            videoFragment.gotoChannel(pendingResource, pendingArticleCode);
            pendingResource = null;
            pendingArticleCode = null;
        }
    }

    /**
     * Matches without regard to case: betAll opens child index 0, betMine opens index 1, and any
     * other value leaves the fragment on its current child.
     */
    private void applyGuessArgs(GuessTabFragment guessFragment) {
        if ("betAll".equalsIgnoreCase(guessChannelId)) {
            guessFragment.jumpToFragment(0);
        } else if ("betMine".equalsIgnoreCase(guessChannelId)) {
            guessFragment.jumpToFragment(1);
        }
        // Cleared after each use, so later switches to the guess tab do not call jumpToFragment on
        // the fragment again.
        guessChannelId = "";
    }

    /**
     * Returns null when the Intent is null, has no extras or has no articleTabTo; otherwise it
     * returns news, mine, guess or video, with news for an unrecognized value. Example:
     * articleTabTo current while currentTab is video gives video. articleTabTo guess with no
     * articleChannelId sets guessChannelId to betAll and gives guess, and applyGuessArgs then
     * opens child 0.
     */
    private String getTabFromIntent(Intent intent) {
        String tab = tabNews;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String tabTo = tabNews;
                // If reading the extras throws, the error is printed and parsing goes on with
                // whatever was read before the failure.
                try {
                    tabTo = bundle.getString("articleTabTo");
                    if (tabCurrent.equals(tabTo)) {
                        tabTo = getCurrentTab();
                    }
                    // Overwritten whenever extras exist, so an Intent without articleCode clears
                    // an earlier pending code.
                    pendingArticleCode = bundle.getString("articleCode");

                    String channelId = bundle.getString("articleChannelId");
                    // Only betAll and betMine are kept; any other channel id leaves guessChannelId
                    // as it was.
                    if ("betAll".equalsIgnoreCase(channelId) || "betMine".equalsIgnoreCase(channelId)) {
                        guessChannelId = channelId;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LogUtil.debug(logTag, "getIntentTabInfo tab :" + tabTo);
                if (tabTo != null) {
                    if (tabTo.equals(tabNews)) {
                        tab = tabNews;

                    } else if (tabTo.equals(tabMine)) {
                        tab = tabMine;

                    } else if (tabTo.equals(tabGuess)) {
                        // An explicit betMine from the extras is kept; otherwise the guess tab
                        // opens on betAll.
                        if (CharSequenceUtils.isEmpty(guessChannelId)) {
                            guessChannelId = "betAll";
                        }
                        tab = tabGuess;
                    } else if (tabTo.equals(tabVideo)) {
                        tab = tabVideo;
                    }
                    return tab;
                }
            }
        }
        return null;
    }


    private void showNewsTabDefault() {
        showNewsTab(false);
    }

    /**
     * The click is reported before setCurrentTab, so reportTabClick sees the tab being left.
     */
    private void showNewsTab(boolean isClickFooter) {
        if (isClickFooter) {
            reportTabClick("9035", currentTab, -1);
        }
        setCurrentTab(tabNews);
        // false shows the divider and blanView, as the news, guess and mine tabs do; only
        // showVideoTab passes true.
        setFooterVisible(false);
        fragmentHelper.showTab(tabNews);
        ReportUtil.getInstance().reportClickElementRaw(152, null);
        // Layout type 1 is shared with the video tab; the guess and mine tabs use 2.
        setLayoutType(1);
    }

    private void showGuessTabDefault() {
        showGuessTab(false);
    }

    private void showGuessTab(boolean isClickFooter) {
        if (isClickFooter) {
            reportTabClick("9037", currentTab, -1);
        }
        setCurrentTab(tabGuess);
        setFooterVisible(false);
        ReportUtil.getInstance().reportClickElementWithTab(154, 1, null);
        SystemUtil.setStatusBarStyle(mContext, ((Activity) mContext).getWindow(), SkinResources.getBoolean2(R.bool.guessStatusBarStyle));
        SystemUtil.setStatusBarStyle(mContext, ((Activity) mContext).getWindow(), !SkinResources.isLoaded());
        setLayoutType(2);
        GuessTabFragment guessFragment = (GuessTabFragment) fragmentHelper.showTab(tabGuess);
        // Playing standard videos are paused only when the player library's lastState is positive.
        if (JCVideoPlayer.lastState > 0) {
            pauseStandardVideo();
        }
        // Called after showTab so the guess fragment exists; the cast above relies on showTab
        // returning a GuessTabFragment for this tag.
        applyGuessArgs(guessFragment);
    }

    public void showVideoTab() {
        showVideoTab(false);
    }

    public void showVideoTab(boolean isClickFooter) {
        if (isClickFooter) {
            reportTabClick("9036", currentTab, -1);
        }
        setCurrentTab(tabVideo);
        LogUtil.debug("pqr", "toFragmentVideo");
        // The only show method that passes true, which hides the divider and blanView.
        setFooterVisible(true);
        setLayoutType(1);
        VerticalVideoFragment videoFragment = (VerticalVideoFragment) fragmentHelper.showTab(tabVideo);
        // Delivers the pending article code and resource, then clears them.
        passArgsToVideo(videoFragment);
    }

    public void showMineTab() {
        showMineTabWithLogin(false);
    }

    private void showMineTabWithLogin(boolean isClickFooter) {
        if (isClickFooter) {
            reportTabClick("9038", currentTab, UserInfoManager.isLoggedIn() ? 1 : 0);
        }
        // currentTab becomes mine even when the user is logged out and no fragment is shown. On
        // the next resume, checkMineTabLogin either shows the mine tab after a login or routes to
        // the home action.
        setCurrentTab(tabMine);
        if (!UserInfoManager.isLoggedIn()) {
            // Logged-out users get the page opened by UriRouter.openPage instead of the mine
            // fragment.
            UriRouter.openPage(HomeActivity.this, 37);
        } else {
            setFooterVisible(false);
            ReportUtil.getInstance().reportClickElementRaw(153, null);
            SystemUtil.setStatusBarStyle(mContext, ((Activity) mContext).getWindow(), SkinResources.getBoolean2(R.bool.videoStatusBarStyle));
            SystemUtil.setStatusBarStyle(mContext, ((Activity) mContext).getWindow(), !SkinResources.isLoaded());
            setLayoutType(2);
            NewUserFragment userFragment = (NewUserFragment) fragmentHelper.showTab(tabMine);

        }
    }


    /**
     * The parameter acts inversely: true hides the divider and blanView, false shows them. The
     * divider lookup runs only after the footer exists, since the divider is attached together
     * with the bar.
     */
    public void setFooterVisible(boolean visible) {
        if (footerGroup != null) {
            View divider = parentLayout.findViewWithTag("divider");
            if (divider != null) {
                divider.setVisibility(visible ? View.GONE : View.VISIBLE);
            }
        }
        blanView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void pauseStandardVideo() {
        SohuStandardVideo.pauseAllVideos("HomeActivity");
    }

    public MakeMoneyFooterItem getMakeMoneyFooterItem() {
        return makeMoneyFooterItem;
    }

    @Override
    public void onTabSelected(int tabIndex, int prevIndex) {
    }

    @Override
    public void onActivityBackPressed() {
        exitOnDoublePress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkMineTabLogin runs right away; the location, badge and report work below waits 5,000
        // ms.
        checkMineTabLogin();
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                BadgeCounter.resetBadge(mContext);
                // Refreshes city info when no time is cached (0) or the cache is older than
                // 1,800,000 ms, which is 30 minutes. A location cached 40 minutes earlier gives
                // 2,400,000 ms and triggers a refresh.
                if (LocationHelper.getCachedTime() == 0 || (System.currentTimeMillis() - LocationHelper.getCachedTime() > 1800000)) {
                    ((HomePresenter) mPresenter).setCityLocationInfo();
                }
                // The permission check and the location start wait until the application reports a
                // started session.
                if (MApplication.sessionStarted) {
                    checkLocationPermission();
                }
                ReportUtil.getInstance().reportAppList(mContext);
                CrashReport.setUserSceneTag(mContext, 2004);
            }
        }, 5000);

        // Runs on each resume, in addition to the check made when the footer is attached.
        homeAdHelper.checkSignIn();
    }

    /**
     * Completes the mine-tab path of showMineTabWithLogin: after the user returns from the login
     * page, the tab is shown if the login succeeded, and otherwise the home action is routed.
     */
    private void checkMineTabLogin() {
        if (tabMine.equals(getCurrentTab())) {
            if (UserInfoManager.isLoggedIn()) {
                showMineTab();
            } else {
                ActionRouter.route(this, MainTabRoute.getHomeAction());
            }
        }
    }

    /**
     * Runs only while the activity is alive and on the news tab. Six tasks with priorities 1 to 6
     * are queued and the queue is scheduled. Tasks 4 and 5 call onCancel when they show a dialog
     * and onDone when they do not, while tasks 3 and 6 call onCancel before starting a presenter
     * load. Dismissing the half-screen dialog calls schedule again.
     */
    public void showPendingDialogs() {
        if (ActivityUtil.activityIsFinish(this)) {
            return;
        }
        if (!tabNews.equals(getCurrentTab())) {
            return;
        }
        // Read once when the queue is built, so task 1 acts on the value at scheduling time.
        final boolean guideNeeded = GuideHelper.isGuideNeeded(3);
        TaskQueue.getInstance()
                .add(new PriorityTask(1) {
                    @Override
                    public void execute(TaskCallback callback) {
                        if (guideNeeded) {
                            GuideHelper.resetGuideState(3);
                        }
                        callback.onDone();
                    }
                })
                .add(new PriorityTask(2) {
                    @Override
                    public void execute(TaskCallback callback) {
                        // The update check is skipped if the activity is finishing by the time the
                        // task runs, but the task still reports done.
                        if (mContext != null && !((HomeActivity) mContext).isFinishing()) {
                            checkVersionUpdate();
                        }
                        callback.onDone();
                    }
                })
                .add(new PriorityTask(3) {
                    @Override
                    public void execute(TaskCallback callback) {
                        callback.onCancel();
                        ((HomePresenter) mPresenter).loadWithdrawTaskReward();
                    }
                })
                .add(new PriorityTask(4) {
                    @Override
                    public void execute(TaskCallback callback) {
                        if (showFestivalRedPacketDialog2()) {
                            callback.onCancel();
                        } else {
                            callback.onDone();
                        }
                    }
                })
                .add(new PriorityTask(5) {
                    @Override
                    public void execute(TaskCallback callback) {
                        if (showNewUserRedPacketDialog2()) {
                            callback.onCancel();
                        } else {
                            callback.onDone();
                        }
                    }
                })
                .add(new PriorityTask(6) {
                    @Override
                    public void execute(final TaskCallback callback) {
                        // The same callback is handed to the presenter's half-screen ad load.
                        callback.onCancel();
                        ((HomePresenter) mPresenter).loadHalfScreenAd(callback);
                    }
                })
                .schedule();
    }

    /**
     * Skipped when the user is logged in and has already received the packet, or when the dialog
     * was already shown in this instance; && binds tighter than ||. A logged-out user with the
     * received flag set still sees it.
     */
    private boolean showNewUserRedPacketDialog2() {
        LogUtil.debug(logTag, "showNewUserRedPacketDialog() called");
        boolean loggedIn = UserInfoManager.isLoggedIn();
        boolean hasGot = UserTaskPrefs.getInstance().isGetNewUserRedPacket();
        if (loggedIn && hasGot || newUserDialogShown) {
            return false;
        }
        NewUserRedPacketDialog.show(this);
        newUserDialogShown = true;
        return true;
    }

    /**
     * Shown once per activity instance with no other condition; it returns true so that task 4
     * calls onCancel.
     */
    private boolean showFestivalRedPacketDialog2() {
        LogUtil.debug(logTag, "showFestivalRedPacketDialog() called");
        if (festivalDialogShown) {
            return false;
        }
        FestivalRedPacketDialog.show(this);
        festivalDialogShown = true;
        return true;
    }

    private void checkVersionUpdate() {
        VersionUpdateUtil.getInstance().registerActivityContent(this);
        VersionUpdateUtil.getInstance().checkUpdate(true, 1500L);
    }

    /**
     * The permission check runs on a bounded pool thread. When granted, message 1 goes to
     * uiHandler on the main thread; otherwise the app list report is sent once.
     */
    private void checkLocationPermission() {
        ThreadPools.getInstance().getBoundedPool().execute(new Runnable() {
            @Override
            public void run() {
                boolean res = PermissionUtils.checkPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION", true);
                if (res) {
                    uiHandler.sendEmptyMessage(1);
                } else {
                    ReportUtil.getInstance().reportAppListOnce();
                }
            }
        });
    }

    /**
     * Built during construction with the Handler(Callback) constructor, so it uses the main looper
     * that activities are constructed on. Message 1 starts location and clears old APKs on a new
     * thread. Returning false lets Handler.handleMessage run as well. onTaskHintChanged also posts
     * on it, and onDestroy clears it.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    new LocationManager2().startLocation();
                    DownloadManager.clearOldApks();
                    emitter.onNext("");
                    emitter.onComplete();
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe();
            }
            return false;
        }
    });

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current tab under saveStateKey for onCustomRestoreInstanceState.
        outState.putString(saveStateKey, getCurrentTab());
        super.onSaveInstanceState(outState);
    }

    public String getCurrentTab() {
        return currentTab;
    }

    private void setCurrentTab(String targetTab) {
        currentTab = targetTab;
    }

    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press shows
     * the toast and does not exit.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages and callbacks are removed first, so none of them runs after
        // destruction; the static helpers below are then reset.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        GuessHomeFragment.cancelTiming();

        LoadedStateCache.clearAll();
        ReadCountingManager.getInstance().stopCurrentCounting();
        ReadCountingManager.getInstance().setTimer((ReadCountingTimer) null);

        PolicySwitches.reset();
    }

    // 按双击退出
    private void exitOnDoublePress() {
        // Two presses within 2,000 ms finish the activity. Example: presses at 10,000 and 11,500
        // ms are 1,500 ms apart, so the activity finishes; presses at 10,000 and 12,500 ms are
        // 2,500 ms apart, so a new toast shows and the time is reset.
        long nowTime = System.currentTimeMillis();
        if ((nowTime - lastBackPressTime) <= 2 * 1000) {
            finish();
        } else {
            ToastUtils.makeToast(MApplication.appContext, "再次点击返回退出", 2000.0F).display();
            lastBackPressTime = nowTime;
        }
    }

    /**
     * Called when the guide animation ends or is skipped.
     */
    private interface AnimationEndCallback {
        void onFinished();
    }

    /**
     * Each early return still calls the callback, so callers go on whether or not the animation
     * plays. The animation plays only when the path is non-empty and guide 7 is pending. The
     * layout is inflated into mContentView, and if the animation view is missing the inflated
     * layout is removed again.
     */
    private void playGuideAnimation(String lottieJsonPath, AnimationEndCallback callback) {
        if (lottieJsonPath == null || lottieJsonPath.length() <= 0) {
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        if (!GuideHelper.isGuideNeeded(7)) {
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        getLayoutInflater().inflate(R.layout.guide_lottie_ani, (ViewGroup) mContentView);
        final ViewGroup animationLayout = ((ViewGroup) findViewById(R.id.animation_layout));
        if (animationLayout == null) {
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        final LottieAnimationView animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        if (animationView == null) {
            ((ViewGroup) mContentView).removeView(animationLayout);
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        //处理点击的跳转
        animationLayout.setOnClickListener(new View.OnClickListener() {
            // A click opens a web page at appHost plus the keepdog_url string and cancels the
            // animation one second later.
            @Override
            public void onClick(View v) {
                mContentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationView.cancelAnimation();
                    }
                }, 1000);
                Intent webIntent = new Intent(mContext, CommonWebViewActivity.class);
                webIntent.putExtra("url", ServerHost.appHost + mContext.getResources().getString(R.string.keepdog_url));
                webIntent.putExtra("title", "blank");
                startActivity(webIntent);
            }
        });
        //资源设置并开始动画
        animationView.setAnimation(lottieJsonPath);
        // Played once, so that onAnimationEnd is reached.
        animationView.loop(false);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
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
        // Two listeners are attached; only this second one acts, removing the overlay and calling
        // the callback when playback ends.
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((ViewGroup) mContentView).removeView(animationLayout);
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Guide 7 is cleared before playback starts, so it is not shown again even if playback is
        // interrupted.
        GuideHelper.resetGuideState(7);

        animationView.playAnimation();
    }

    @Override
    public void onCityChanged(String newCityName, String preCityName) {
        // requestTag 75 goes out on RxBus; city info is requested again when the cached address is
        // empty.
        BaseEvent msgEvent = new BaseEvent();
        msgEvent.requestTag = 75;
        RxBus.getInstance().post(msgEvent);
        if ("".equals(LocationHelper.getCachedAddress())) {
            ((HomePresenter) mPresenter).setCityLocationInfo();
        }
        CrashReport.setUserSceneTag(mContext, 2006);
    }

    /**
     * Requires guessFooterItem to be non-null; the callers check it or run after the footer is
     * built.
     */
    private void setTaskHintVisible(boolean visible) {
        if (visible) {
            guessFooterItem.setNewsHintVisible(true, SkinResources.getDrawable(R.drawable.shape_spot_task_small));
        } else {
            guessFooterItem.setNewsHintVisible(false, null);
        }
    }

    /**
     * 任务红点状态改变
     */
    @Override
    public void onTaskHintChanged(final boolean visible) {
        // If the footer is not built yet, one retry runs after 200 ms; if the item is still null
        // then, the update is dropped.
        if (guessFooterItem != null) {
            setTaskHintVisible(visible);
        } else {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (guessFooterItem != null) {
                        setTaskHintVisible(visible);
                    }
                }
            }, 200);
        }

    }

    @Override
    public void showHalfScreenAd(final HalfScreenFloatAdBean.HalfScreenFloatAd ad, TaskCallback callback) {
        // Builds and shows a bottom dialog from the ad's fields. The image click routes the image
        // action, the right button routes the button action, and the left button only dismisses.
        // Any dismissal calls onHalfDialogDismissed, which schedules the task queue again.
        UIBtmDialog.Builder builder = new UIBtmDialog.Builder(mContext)
                .setTitle(ad.getTitle())
                .setContent(ad.getDesc())
                .setContentClickListener(v -> onFloatAdButtonClick(ad, v))
                .setTopImage(ad.getImg())
                .setCloseButton()
                .setDismissListener((dialog) -> onHalfDialogDismissed(dialog))
                .setDoubleBtn(ad.getButtonLeft(), ad.getButtonRight(), new BaseUIDialog.OnDoubleBtnClickListener<BaseUIDialog>() {
                    @Override
                    public void onLeftBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(BaseUIDialog dialog) {
                        ActionRouter.route(HomeActivity.this.mContext, ad.getActionButton());
                        dialog.dismiss();
                    }
                })
                .setTag(ad.getTag());
        bottomDialog = builder.build();
        bottomDialog.show();
    }

    private void onFloatAdButtonClick(HalfScreenFloatAdBean.HalfScreenFloatAd ad, View view) {
        // Dismisses through bottomDialog, the dialog built by the latest showHalfScreenAd call.
        ActionRouter.route(mContext, ad.getActionImg());
        bottomDialog.dismiss();
    }

    /**
     * Static because it needs only the shared TaskQueue instance.
     */
    private static void onHalfDialogDismissed(DialogInterface dialog) {
        TaskQueue.getInstance().schedule();
    }

    @Override
    public void showWithdrawTaskReward(WithdrawTaskRewardBean bean) {
        NewRewardDialog.show2(mContext, bean, 6L, "home", pvId);
    }

    @Override
    public void onLoginStatus(Boolean isLogin) {
    }

    @Override
    public void showRewardNotice(RewardNoticeBean bean) {

    }

    /**
     * The from codes are news 1, video 2, guess 3, mine 4, and 1 for anything else; an isLogin of
     * -1 leaves out the login key. Example: leaving video for mine while logged in calls this with
     * 9038, video and 1, giving the referer {"from":"2","login":"1"}. An empty tab name sends
     * nothing.
     */
    private void reportTabClick(String adId, String tabName, int isLogin) {
        if (CharSequenceUtils.isEmpty(tabName)) {
            return;
        }
        int fromField;
        if (tabName.equals(tabNews)) {
            fromField = 1;
        } else if (tabName.equals(tabVideo)) {
            fromField = 2;
        } else if (tabName.equals(tabGuess)) {
            fromField = 3;
        } else if (tabName.equals(tabMine)) {
            fromField = 4;
        } else {
            fromField = 1;
        }
        JsonObject referer = new JsonObject();
        referer.addProperty("from", String.valueOf(fromField));
        if (isLogin != -1) {
            referer.addProperty("login", String.valueOf(isLogin));
        }
        String refStr = referer.toString();
        BuryPointHelper.trackBuryWithRef(adId, BuryPointHelper.buildBuryPoint("home", "0", "0", pvId), refStr);
    }
}
