/*
 * Hosts the article home screen: a header with a search bar, user head, activity icon and channel
 * tabs, above a ViewPager with one fragment per channel. ArticleHomePresenter fetches channels,
 * hot words, the home activity and tickets, and calls back into showChannelList, showHotItems,
 * showActivity, setRefreshing and showTicket to fill the views. One Handler, created in
 * initArguments, drives two repeating jobs through messages: showing the next search hot word
 * every 4 seconds and reloading hot items every 5 minutes. The selected channel's spm is kept in
 * currentChannelSpm, written to the saved state bundle and read back when the fragment is
 * recreated, so the presenter can select it again. Tab clicks, page swipes, tab strip scrolls and
 * resumes are reported through DataAnalysisUtil, and a flag keeps one channel change from being
 * reported twice.
 */
package com.sohu.businesslibrary.articleModel.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.bean.HotItem;
import com.sohu.businesslibrary.articleModel.iPersenter.ArticleHomePresenter;
import com.sohu.businesslibrary.articleModel.iPersenter.ArticleListPresenter;
import com.sohu.businesslibrary.articleModel.iView.ArticleHomeView;
import com.sohu.businesslibrary.articleModel.manager.PolicySwitchManager;
import com.sohu.businesslibrary.articleModel.utils.AnalysisChannels;
import com.sohu.businesslibrary.articleModel.widget.ArticleChannelTabLayout;
import com.sohu.businesslibrary.articleModel.widget.ChannelPageTransformer;
import com.sohu.businesslibrary.articleModel.widget.SearchManager.SearchToolbar;
import com.sohu.businesslibrary.articleModel.widget.UICardTicketDialog;
import com.sohu.businesslibrary.articleModel.widget.ViewPagerSlide;
import com.sohu.businesslibrary.articleModel.widget.specialChannel.SpecialChannelUtil;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.commonLib.utils.TimeCounter;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.businesslibrary.commonLib.utils.actionutils.intercepter.UserInfoInterceptor;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessPrefs;
import com.sohu.businesslibrary.userModel.bean.ActBean;
import com.sohu.businesslibrary.userModel.bean.ActTaskBean;
import com.sohu.businesslibrary.userModel.bean.TicketBean;
import com.sohu.businesslibrary.userModel.manager.UserHeadPictureManager;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.GuideUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.OutSideRingImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Views are bound by ButterKnife through the BindView fields; guideStub is the only view field
 * without a binding annotation.
 */
public class ArticleHomeFragment
    extends BaseFragment<ArticleHomePresenter>
    implements ArticleHomeView {

    private static final String TAG = ArticleHomeFragment.class.getName();

    /**
     * Message code that handler2 handles by showing the next hot word; it only needs to differ
     * from MSG_REFRESH_DATA.
     */
    private static final int MSG_SEARCH_HOT_WORD = 123;

    private static final int MSG_REFRESH_DATA = 125;

    private static final int SEARCH_HOT_INTERVAL_MS = 4000;

    /**
     * 1000 * 60 * 5 = 300000 ms, the period at which the MSG_REFRESH_DATA chain reloads hot items.
     */
    private static final int REFRESH_DATA_INTERVAL_MS = 1000 * 60 * 5;

    /**
     * Bundle key under which onSaveInstanceState stores the selected channel's spm and
     * initFragment reads it back.
     */
    private final String CHANNEL_SELECT_KEY = "save_channel_select";

    /**
     * Spm of the channel to select again; starts as a placeholder, is replaced from saved state or
     * by onPageSelected, and is passed to presenter.setSelectedSpm before channels are reloaded.
     */
    private String currentChannelSpm = "NO_CHANNEL_SPM";

    /**
     * Channel list last delivered by showChannelList; null until then, and read by the adapter,
     * the tab listeners and the reporting methods.
     */
    private List<ChannelBean> channelList;

    TabPagerAdapter tabPagerAdapter;

    /**
     * Last offset applied to dynamicBackground, so the translation is set only when the app bar
     * offset really changes.
     */
    private int lastAppBarOffset;

    @BindView(R.id.fragment_bg)
    RelativeLayout fragmentBg;

    @BindView(R.id.status_bar)
    View statusBar;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.dynamic_background)
    ImageView dynamicBackground;

    @BindView(R.id.search_tool_bar)
    SearchToolbar searchToolbar;

    @BindView(R.id.articleTabs)
    ArticleChannelTabLayout articleTabs;

    @BindView(R.id.articleViewpager)
    ViewPagerSlide articleViewpager;

    /**
     * onUserHeadClicked hides this stub and clears guide flag 8 when it is non-null, then drops
     * the reference so that happens only once.
     */
    ViewStub guideStub;
    
    @BindView(R.id.user_head)
    OutSideRingImageView userHeadIv;
    
    @BindView(R.id.user_head_decorate)
    ImageView userHeadDecorateIv;

    @BindView(R.id.ll_search_bar)
    LinearLayout llSearchBar;

    @BindView(R.id.tv_search_hot)
    TextView tvSearchHot;

    @BindView(R.id.search_action)
    ImageView ivSearchAction;

    @BindView(R.id.red_point_iv)
    ImageView redPoinIv;

    @BindView(R.id.keep_dog)
    ImageView keepDog;

    /**
     * Page index before the latest onPageSelected, paired with the new index for the channel
     * switch report.
     */
    private int lastSelectedPosition = 0;

    /**
     * Index into hotItems of the word on screen; set at random by setHotWords, advanced by
     * rotateHotWord and read by the search bar click.
     */
    private int hotWordIndex = 0;

    private boolean isFirstResume = true;  // 第一次 onResume 不发送事件

    /**
     * 是否是页面稳定停留状态(没有切换tab)
     */
    public boolean isPageIdle = true;
    /**
     * setHotWords replaces the contents of this list rather than the reference, so it is never
     * null.
     */
    private List<HotItem> hotItems = new ArrayList<>();
    /**
     * Created in initArguments and set to null in onDestroy; every use checks for null, so
     * callbacks after destruction schedule nothing.
     */
    private Handler handler2;
    /**
     * Set by reportTabSwitchClick so the page change that follows a tab click is not reported
     * again; reportChannelSwitch clears it.
     */
    private boolean skipNextChannelSwitchReport = false;

    /**
     * Limits reportNavShowOnce to a single event per fragment instance.
     */
    private boolean hasReportedNavShow = false;

    /**
     * Changes only at the two ends of the scroll range: false when fully collapsed, true again
     * when fully expanded.
     */
    private boolean isAppBarExpanded = true;

    public ArticleHomeFragment() {
    }

    /**
     * Applies the skin to the header for the selected page: the same background and transparent
     * tab parent for every channel, selected and unselected text colors for position, a tinted
     * more icon, and day or night tab style. It throws if position is outside channelList and does
     * nothing when that entry is null.
     */
    private void updateChannelTheme(int position) {
        ChannelBean channelBean = channelList.get(position);
        if (channelBean != null) {
            dynamicBackground
                .setBackground(InfoNewsSkinManager.getDrawable(R.drawable.header_bg_normal));
            articleTabs.getParentLayout()
                .setBackgroundColor(InfoNewsSkinManager.getColor(R.color.transparent));
            articleTabs.setTabColors(position,
                InfoNewsSkinManager.getColor(R.color.cl_text_level1),
                InfoNewsSkinManager.getColor(R.color.cl_text_level2));
            // With a skin enabled the more icon takes the skin's normal icon color; otherwise it
            // uses channel_icon_more at 0.9 alpha.
            if (InfoNewsSkinManager.isSkinEnabled()) {
                DrawableUtils.tintDrawable(articleTabs.getMoreBtnIv(),
                    InfoNewsSkinManager.getDrawable(R.drawable.ic_channel_more),
                    InfoNewsSkinManager.getColor(R.color.cl_btn_icon_normal));
            } else {
                DrawableUtils.tintDrawable(articleTabs.getMoreBtnIv(),
                    InfoNewsSkinManager.getDrawable(R.drawable.ic_channel_more),
                    InfoNewsSkinManager.getColorWithAlpha(R.color.channel_icon_more, 0.9f));
            }

            if (InfoNewsSkinManager.isNightMode()) {
                articleTabs.applyNightStyle();
            } else {
                articleTabs.applyDayStyle();
            }
        }
    }

    /**
     * 旋转搜索热词
     */
    private void rotateHotWord() {
        // With no words nothing is shown and no new message is scheduled, so rotation stops until
        // setHotWords fills the list and schedules again.
        if (hotItems.size() == 0) {
            return;
        }
        // Stops any running dismiss or show animation so the new one starts from the view's
        // current state.
        tvSearchHot.clearAnimation();
        hotWordIndex++;
        // Wraps around: with 3 words and index 2 the increment gives 3, which is reset to 0; a
        // negative index is reset as well.
        if (hotWordIndex < 0 || hotWordIndex >= hotItems.size()) {
            hotWordIndex = 0;
        }
        // A null entry is skipped, but the next rotation is still scheduled below.
        if (hotItems.get(hotWordIndex) != null) {
            String word = hotItems.get(hotWordIndex).getWord();
            animateHotWord(context, tvSearchHot, word);
        }
        if (handler2 != null) {
            // Removing before sending keeps a single pending rotation, so calls from resume and
            // from the handler do not stack into faster rotation.
            handler2.removeMessages(MSG_SEARCH_HOT_WORD);
            handler2.sendEmptyMessageDelayed(MSG_SEARCH_HOT_WORD, SEARCH_HOT_INTERVAL_MS);
        }
    }

    /**
     * Posts a bare event of type 88 on RxBus; dispatchFragmentResume sends it only while a user is
     * logged in.
     */
    private void sendRefreshEvent() {
        BaseEvent event = new BaseEvent();
        event.eventType = 88;
        RxBus.getInstance().post(event);
    }

    /**
     * Every resume after the first posts an event of type 102 on RxBus.
     */
    private void sendResumeEvent() {
        // 第一次页面创建时不发
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        BaseEvent event = new BaseEvent();
        event.eventType = 102;
        RxBus.getInstance().post(event);
    }

    /**
     * Runs when the activity icon is clicked and policy 3 has answered. State 1, or a null bean,
     * goes through UserInfoInterceptor to the task tab. Otherwise the bean's action link is
     * opened, falling back to activityUrl when action is null, behind LoginInterceptor when
     * needLogin is 1.
     */
    final void handleKeepDogAction(int state, ActTaskBean actTaskBean) {
        if (state == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("loginTipsType", "loginTipsActivity");
            // The task tab opens only from execute, once the interceptor lets action 23 through.
            InterceptorUtils.startSingle(new UserInfoInterceptor(), new ActionTarget(context,
                23, bundle) {
                @Override
                public void execute() {
                    openTaskTab();
                }
            });
        } else if (actTaskBean != null) {
            String url = actTaskBean.action;
            if (url == null) {
                url = actTaskBean.activityUrl;
            }
            // A final copy is needed because the anonymous ActionTarget captures it.
            final String finalUrl = url;
            if (actTaskBean.needLogin == 1) { // 1表示登录拦截
                Bundle bundle = new Bundle();
                bundle.putString("loginTipsType", "loginTipsActivity");
                InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(context,
                    32, bundle) {
                    @Override
                    public void execute() {
                        openActivityLink(finalUrl, actTaskBean.activityName);
                    }
                });
            } else {
                openActivityLink(url, actTaskBean.activityName);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("loginTipsType", "loginTipsActivity");
            InterceptorUtils.startSingle(new UserInfoInterceptor(), new ActionTarget(context,
                23, bundle) {
                @Override
                public void execute() {
                    openTaskTab();
                }
            });
        }
    }

    /**
     * Asks the presenter for the channel list keyed by deviceId, a field inherited from
     * BaseFragment.
     */
    private void loadPresenterData() {
        presenter.fetchChannelList(deviceId);
    }

    /**
     * Loads hot words now and starts the 5 minute reload chain, then shows the saved search logo
     * with img_logo_default as its placeholder; with no saved URL the icon is left unchanged.
     */
    private void refreshLogoAndData() {
        presenter.loadHotItems();
        if (handler2 != null) {
            // Each handling of MSG_REFRESH_DATA sends the next one, so this single send starts a
            // repeating chain that runs until onDestroy removes it.
            handler2.sendEmptyMessageDelayed(MSG_REFRESH_DATA, REFRESH_DATA_INTERVAL_MS);
        }
        String searchLogoUrl = BusinessPrefs.getSearchLogoUrl();
        if (!TextUtils.isEmpty(searchLogoUrl)) {
            ImageLoaderUtil.displayImageDrawable(context, searchLogoUrl,
                ivSearchAction, context.getDrawable(R.drawable.img_logo_default));
        }
    }

    private void initHandler() {
        // The no-argument Handler binds to the looper of the calling thread, so both message kinds
        // run on the thread that called initArguments.
        handler2 = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_SEARCH_HOT_WORD:
                        rotateHotWord();
                        break;
                    // Reloads hot items and schedules itself again; pausing does not stop this
                    // chain, only onDestroy does.
                    case MSG_REFRESH_DATA:
                        if (presenter != null) {
                            presenter.loadHotItems();
                        }
                        if (handler2 != null) {
                            handler2.sendEmptyMessageDelayed(MSG_REFRESH_DATA, REFRESH_DATA_INTERVAL_MS);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Sets up the header layout and creates the handler; it must run before anything that sends to
     * handler2, because sends made while it is null are dropped.
     */
    @Override
    protected void initArguments() {

        articleTabs
            .getParentLayout()
            .setBackgroundColor(InfoNewsSkinManager.getColor(R.color.transparent));

        dynamicBackground.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.header_bg_normal));

        // From KitKat on, the coordinator layout is pushed down by the status bar height, the
        // statusBar spacer gets that height, and the header background grows by it; e.g. a 150 px
        // background with a 60 px status bar becomes 210 px tall.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            RelativeLayout.LayoutParams coordinatorLayoutParams =
                (RelativeLayout.LayoutParams) coordinatorLayout.getLayoutParams();
            coordinatorLayoutParams.setMargins(0, BaseActivity.getStatusBarHeight(context), 0, 0);

            RelativeLayout.LayoutParams statusBarParams =
                (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
            statusBarParams.height = BaseActivity.getStatusBarHeight(context);
            statusBar.setLayoutParams(statusBarParams);

            RelativeLayout.LayoutParams dynamicBackgroundLayoutParams =
                (RelativeLayout.LayoutParams) dynamicBackground.getLayoutParams();
            dynamicBackgroundLayoutParams.height += BaseActivity.getStatusBarHeight(context);
            dynamicBackground.setLayoutParams(dynamicBackgroundLayoutParams);

            coordinatorLayout.setLayoutParams(coordinatorLayoutParams);
        }

        // The true argument makes the ViewPager draw pages in reverse order while
        // ChannelPageTransformer animates them.
        articleViewpager.setPageTransformer(true, new ChannelPageTransformer());

        initHandler();
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {

        // Only a fragment recreated from saved state takes this path: the saved spm is restored
        // and the setup steps run here.
        if (savedInstanceState != null) {
            // 软件被系统回收时
            currentChannelSpm = savedInstanceState.getString(CHANNEL_SELECT_KEY);
            initArguments();
            initListeners();
            loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_article_base;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tvSearchHot != null) {
            tvSearchHot.clearAnimation();
        }
        if (handler2 != null) {
            handler2.removeMessages(MSG_SEARCH_HOT_WORD);
            handler2.removeMessages(MSG_REFRESH_DATA);
            handler2 = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Skips saving before channels are loaded or when the pager index is past the end of the
        // list.
        if (channelList != null
            && getCurrentChannelIndex() < channelList.size()) {
            //保存当前选择的频道spm
            ChannelBean channelBean = channelList.get(getCurrentChannelIndex());
            if (channelBean != null) {
                outState.putString(CHANNEL_SELECT_KEY, channelBean.getSpm());
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Identifies this page to analytics through fields inherited from BaseFragment.
        pageSpmC = "home";
        pageInfo = new PageInfoBean();
    }

    @Override
    protected void initListeners() {
        // Runs after initArguments on the restore path, so handler2 exists when refreshLogoAndData
        // starts the refresh chain.
        presenter.trimResourcesAsync();
        refreshUserHead();
        refreshLogoAndData();
    }

    @Override
    protected void onViewReady() {
        // With cached channels the presenter saves those loaded by AnalysisChannels and calls
        // onChannelsReady when done; otherwise it reloads at once with currentChannelSpm selected.
        // Either way the deviceId channel fetch follows and one empty item completes the stream.
        // The chain is built with p1, H5(Schedulers.e()), Z3(AndroidSchedulers.c()) and B5, and
        // its Disposable is registered with presenter.addDisposable.
        Disposable loadChannelsDisposable = Observable.p1(
            emitter -> {

                if (presenter.hasCachedChannels()) {
                    presenter.saveChannels(
                        AnalysisChannels
                            .loadChannels(CommonLibrary.getInstance().getApplication()),
                        this::onChannelsReady);
                } else {
                    presenter.setSelectedSpm(currentChannelSpm);
                    presenter.reloadChannels();
                }

                loadPresenterData();
                emitter.onNext("");
                emitter.onComplete();
            })
            .H5(Schedulers.e())
            .Z3(AndroidSchedulers.c())
            .B5();

        presenter.addDisposable(loadChannelsDisposable);
    }

    /**
     * Callback after cached channels are saved: selects the remembered spm, reloads, then calls
     * AnalysisChannels.clearChannels.
     */
    private void onChannelsReady() {
        presenter.setSelectedSpm(currentChannelSpm);
        presenter.reloadChannels();
        AnalysisChannels.clearChannels();
    }

    @Override
    protected void loadData() {

        SingleClickHelper.setDefaultSingleClickListener(llSearchBar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hotWord = "";
                // Falls back to an empty keyword when no words are loaded or the index is out of
                // range; the size check also covers an index left over from a longer earlier list.
                if (hotItems != null && hotItems.size() > hotWordIndex && hotItems.get(hotWordIndex) != null) {
                    hotWord = hotItems.get(hotWordIndex).getWord();
                }
                try {
                    // The word is URL-encoded as UTF-8, so "a b" is sent as keyword=a+b.
                    String url = Constants.getInfoSearchUrl() + "?keyword=" + URLEncoder.encode(hotWord, "utf-8");
                    CommonWebViewActivity.start(context, url);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        //搜索按钮的打开
        SingleClickHelper.setDefaultSingleClickListener(ivSearchAction, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the deep link saved in BusinessPrefs; with none saved the click does
                // nothing.
                String openDeepLinkString = BusinessPrefs.getSearchActionLink();
                if (!TextUtils.isEmpty(openDeepLinkString)) {
                    Actions.build(openDeepLinkString).withContext(context).navigationWithoutResult();
                }
            }
        });


        ///////////////////////////////////////////////////////////////////// 用户头像相关事件
        // 用户头像点击事件
        SingleClickHelper.setDefaultSingleClickListener(
            userHeadIv, (SingleClickHelper.OnClickListener) this::onUserHeadClicked);
        // 监听 appbar 滑动状态
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        ///////////////////////////////////////////////////////////////////////

        int defaultTime = 0;
        // On first install the tab strip listeners are attached 2000 ms late instead of at once.
        boolean firstInstall = GuideUtil.isFirstInstall(3);
        if (firstInstall) {
            defaultTime = 2000;
        }
        articleTabs.postDelayed(new Runnable() {

            // The two private methods below adapt the tab strip callbacks to the reporting
            // methods; the scroll ranges are ignored.
            private void onTabItemClick(ChannelBean lastChannelBean,
                ChannelBean currentChannelBean) {
                reportTabSwitchClick(lastChannelBean, currentChannelBean);
            }

            private void onScrollChanged(int lastRange, int afterMoveRange) {
                reportNavShowOnce();
            }

            @Override
            public void run() {
                articleTabs.setMoreClickListener(new View.OnClickListener() {

                    // Per-listener throttle: a click within 1000 ms of the previous accepted one
                    // is dropped.
                    private long lastClickTime = 0;

                    @Override
                    public void onClick(View v) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - lastClickTime < 1000)
                            return;
                        lastClickTime = currentTime;
                        // visible is inherited; clicks while the fragment is not visible are
                        // ignored after the throttle time is updated.
                        if (!visible) return;
                        int currentIndex = articleViewpager.getCurrentItem();
                        if (channelList == null || channelList.size() == 0) return;
                        // Clamps the pager index to the last channel, e.g. index 7 with 5 channels
                        // uses index 4.
                        if (channelList.size() <= currentIndex) {
                            currentIndex = channelList.size() - 1;
                        }
                        Bundle bundle = new Bundle();
                        // Page 16 receives the current channel's default spm, not its spm.
                        bundle.putString("channelSpm", channelList.get(currentIndex).getDefSpm());
                        ActionUtils.openPageWithBundle(context, 16, bundle);
                        articleTabs.onMoreBtnClicked();
                        // 点击加号时 上报一次
                        reportNavEnter();
                    }
                });
                articleTabs.setOnTabItemClickListener(this::onTabItemClick);
                articleTabs.setOnScrollChangeListener(this::onScrollChanged);
            }
        }, defaultTime);
        articleViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0：空闲状态； 1：正在拖动；2：自动滑向目标页
                LogUtil.logInfoWithTag(TAG, "onPageScrollStateChanged() called with: state = [" + state + "]");
                // The selected spm is pushed to the presenter and isPageIdle is set only once the
                // pager settles; while dragging or settling it stays false.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    isPageIdle = true;
                    presenter.setSelectedSpm(getCurrentChannel().getSpm());
                } else {
                    isPageIdle = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.logInfoWithTag(TAG, "onPageSelected() called with: position = [" + position + "]");
                updateChannelTheme(position);
                // Position 0 leaves currentChannelSpm and the presenter's selection as they were;
                // any later position updates both.
                if (position > 0) {
                    currentChannelSpm = channelList.get(position).getSpm();
                    presenter.setSelectedSpm(currentChannelSpm);
                }
                // Must run before lastSelectedPosition is overwritten, because it needs the old
                // index.
                reportChannelSwitch(lastSelectedPosition, position);
                lastSelectedPosition = position;
            }
        });
    }

    private void onUserHeadClicked(View view) {

        // The guide is hidden and its flag cleared once, before the user page opens.
        if (guideStub != null) {
            guideStub.setVisibility(View.GONE);
            GuideUtil.clearGuideFlag(8);
            guideStub = null;
        }

        ActionUtils.openPage(getActivity(), 22);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Collapsed when the offset equals minus the total scroll range (e.g. -200 with a 200 px
        // range) and expanded again only at offset 0; offsets in between keep the last state.
        if (verticalOffset < 0
            && Math.abs(verticalOffset) == Math.abs(appbar.getTotalScrollRange())
            && isAppBarExpanded) {
            isAppBarExpanded = false;
        } else if (verticalOffset == 0 && !isAppBarExpanded) {
            isAppBarExpanded = true;
        }

        if (lastAppBarOffset != verticalOffset) {
            // Moves the header background by the same offset so it scrolls with the app bar.
            dynamicBackground.setTranslationY(verticalOffset);
            lastAppBarOffset = verticalOffset;
        }
    }

    // 点击加号时 上报一次
    private void reportNavEnter() {
        // Event 9045 with bury point nav-enter at position 1 and an empty payload.
        DataAnalysisUtil.sendEventExt(
            "9045",
            buildBuryPoint("nav-enter", "1"),
            "");
    }

    // 上报所有频道的曝光
    private void reportChannelExposure(List<ChannelBean> channelList) {
        // One exposure event per channel with its 1-based position, e.g. three channels send nav
        // positions 1, 2 and 3; channel names go only into the page info.
        if (channelList == null) return;
        for (int i = 0; i < channelList.size(); i++) {
            ChannelBean channelBean = channelList.get(i);
            PageInfoBean pageInfo = new PageInfoBean("",
                channelBean.getName(),
                "",
                "");
            DataAnalysisUtil.sendEvent(pageInfo, buildBuryPoint("nav", String.valueOf(i + 1)));
        }
    }

    /**
     * Sent on every resume: nav and nav-enter at position 1 with empty page info.
     */
    private void reportPageShow() {
        DataAnalysisUtil.sendEvent(new PageInfoBean(), buildBuryPoint("nav", "1"));
        DataAnalysisUtil.sendEvent(new PageInfoBean(), buildBuryPoint("nav-enter", "1"));
    }

    private void setHotWords(List<HotItem> hotItems) {
        // Null or empty results are ignored, so the current words and rotation stay as they were.
        if (hotItems == null || hotItems.size() < 1) return;

        Random random = new Random();
        // Starts at a random word in [0, size), shown without animation; the first rotation
        // follows after 4000 ms.
        hotWordIndex = random.nextInt(hotItems.size());
        this.hotItems.clear();
        // Copies the entries into the field's own list, so later changes to the caller's list do
        // not affect rotation.
        this.hotItems.addAll(hotItems);
        if (this.hotItems.get(hotWordIndex) != null) {
            tvSearchHot.setText(this.hotItems.get(hotWordIndex).getWord());
        }
        if (handler2 != null) {
            handler2.sendEmptyMessageDelayed(MSG_SEARCH_HOT_WORD, SEARCH_HOT_INTERVAL_MS);
        }
    }

    private void openActivityLink(String url, String actTitle) {
        // Opens page 3 with url and title only while the fragment is added to its activity.
        if (isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", actTitle);
            ActionUtils.openPageWithBundle(context, 3, bundle);
        }
    }

    private void openTaskTab() {
        // 打开task
        Bundle bundle = new Bundle();
        bundle.putString("articleTabTo", "task");
        // Opens page 1 with articleTabTo set to task.
        ActionUtils.openPageWithBundle(context, 1,
            bundle);
    }

    private void refreshUserHead() {
        UserHeadPictureManager.displayHeadPicture(context, userHeadIv, true);
    }

    @Override
    protected ArticleHomePresenter createPresenter() {
        return new ArticleHomePresenter(this);
    }

    @Override
    public int getCurrentChannelIndex() {
        // Falls back to 0 before views are bound.
        return articleViewpager == null ? 0 : articleViewpager.getCurrentItem();
    }

    @Override
    public ChannelBean getCurrentChannel() {
        // Returns null while no channels are loaded.
        if (channelList != null && channelList.size() > 0) {
            return channelList.get(getCurrentChannelIndex());
        }
        return null;
    }

    @Override
    public List<ChannelBean> getChannelList() {
        return channelList;
    }

    @Override
    public void selectChannel(int index) {
        // Jumps without smooth scrolling; when index differs from the current page, the page
        // listener still runs onPageSelected.
        articleViewpager.setCurrentItem(index, false);
    }

    /**
     * 根据spm选择频道
     *
     * @param channelSpm 频道spm
     */
    public void selectChannelBySpm(String channelSpm) {
        // Selects the first channel whose spm equals channelSpm, moving both pager and tab strip;
        // a null spm or no match changes nothing.
        if (channelList == null) return;
        for (ChannelBean channelBean : channelList) {
            if (channelSpm != null && channelSpm.equals(channelBean.getSpm())) {
                int tabIndex = channelList.indexOf(channelBean);
                articleViewpager.setCurrentItem(tabIndex, false);
                articleTabs.selectTab(
                    tabIndex);
                break;
            }
        }
    }

    public void reportTabSwitchClick(ChannelBean fromChannel, ChannelBean toChannel) {
        // Reports a tab strip click as event 9040, with names and 1-based ranges in the payload
        // and the 0-based range in the bury point, e.g. range 2 gives to-d 3 and position 2. A
        // null channel on either side sends nothing and leaves the skip flag unset.
        if (fromChannel == null || toChannel == null) return;

        // The page change caused by this click would otherwise also be reported as 9043.
        skipNextChannelSwitchReport = true;
        JsonObject payload = new JsonObject();
        payload.addProperty("from", fromChannel.getName());
        payload.addProperty(
            "from-d",
            fromChannel.getRange() + 1);
        payload.addProperty("to", toChannel.getName());
        payload.addProperty(
            "to-d",
            toChannel.getRange() + 1);
        DataAnalysisUtil.sendEventExt(
            "9040", buildBuryPoint("nav", String.valueOf(toChannel.getRange())), payload.toString());
    }

    public void reportNavShowOnce() {
        // Sends event 9044 with the current pager index the first time the tab strip scrolls, and
        // never again for this instance.
        if (!hasReportedNavShow) {
            DataAnalysisUtil.sendEventExt(
                "9044",
                buildBuryPoint("nav", String.valueOf(getCurrentChannelIndex())),
                "");
            hasReportedNavShow = true;
        }
    }

    public void reportChannelSwitch(int lastRange, int currentRange) {
        // An unchanged index returns before the skip flag is read, so a set flag waits for the
        // next real change.
        if (lastRange == currentRange) return;
        if (skipNextChannelSwitchReport) {
            skipNextChannelSwitchReport = false;
            return;
        }
        // Indexes outside channelList send nothing; ranges here go into the payload as strings,
        // while 9040 sends numbers.
        if (lastRange >= channelList.size() || currentRange >= channelList.size()) return;
        ChannelBean lastChannelBean = channelList.get(lastRange);
        ChannelBean currentChannelBean = channelList.get(currentRange);

        JsonObject eventData = new JsonObject();
        eventData.addProperty("from", lastChannelBean.getName());
        eventData.addProperty(
            "from-d", String.valueOf(lastChannelBean.getRange() + 1));
        eventData.addProperty("to", currentChannelBean.getName());
        eventData.addProperty(
            "to-d", String.valueOf(currentChannelBean.getRange() + 1));
        DataAnalysisUtil.sendEventExt(
            "9043",
            buildBuryPoint("nav", String.valueOf(currentChannelBean.getRange())),
            eventData.toString());
    }

    @Override
    public void onUserHeadRefresh() {
        refreshUserHead();
    }

    @Override
    public void onLoginSuccess() {
        // Rebuilds the tab strip after login.
        articleTabs.refresh();
    }

    @Override
    public void showActivity(final ActBean actBean) {
        // With no activity the icon shows search_finder as both placeholder and error image, and a
        // click takes the null-bean path of handleKeepDogAction.
        if (actBean == null || actBean.showList == null || actBean.showList.size() <= 0) {
            ImageLoaderUtil.displayUrlWithError(context, null, keepDog, R.drawable.search_finder, R.drawable.search_finder);
            keepDog.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Each click asks for policy 3 first, and the returned state decides the
                    // action.
                    PolicySwitchManager.fetchPolicyState(3, new PolicySwitchManager.PolicyStateCallBack() {
                        @Override
                        public void onResult(int state) {
                            handleKeepDogAction(state, null);
                        }
                    });
                }
            });
        } else {
            // Only the first entry of showList is used, for both the picture and the click.
            final ActTaskBean bean = actBean.showList.get(0);
            ImageLoaderUtil.displayUrlWithPlaceholder(context, bean.picUrl, keepDog, R.drawable.search_finder);

            keepDog.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    PolicySwitchManager.fetchPolicyState(3, new PolicySwitchManager.PolicyStateCallBack() {
                        @Override
                        public void onResult(int state) {
                            handleKeepDogAction(state, bean);
                        }
                    });
                }
            });
        }

    }

    /**
     * 显示红点
     */
    @Override
    public void setRefreshing(boolean b) {
        // The red point shows only when policy 2 returns 0 and b is true; every other case hides
        // it.
        PolicySwitchManager.fetchPolicyState(2, new PolicySwitchManager.PolicyStateCallBack() {
            @Override
            public void onResult(int state) {
                if (state == 0) {
                    if (b) {
                        redPoinIv.setVisibility(View.VISIBLE);
                    } else {
                        redPoinIv.setVisibility(View.GONE);
                    }
                } else {
                    // 非0时不显示
                    redPoinIv.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void showTicket(TicketBean ticketBean) {
        // Each call creates and shows a new dialog.
        UICardTicketDialog tickeDialog = new UICardTicketDialog(context);
        tickeDialog.bindTicket(ticketBean);
        tickeDialog.show();
    }

    /**
     * 显示搜索热词
     *
     * @param channels 热词列表
     */
    @Override
    public void showHotItems(List<HotItem> channels) {
        setHotWords(channels);
    }

    @Override
    public void showChannelList(List<ChannelBean> channels, int position) {
        // Stores the list, then creates the adapter on the first call or swaps its data and
        // notifies it later; notifyDataSetChanged makes the pager ask getItemPosition which pages
        // to keep. Without a child FragmentManager it returns before touching the tabs.
        channelList = channels;
        if (tabPagerAdapter == null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            if (childFragmentManager == null)
                return;
            tabPagerAdapter = new TabPagerAdapter(childFragmentManager, channels);
            articleViewpager.setAdapter(tabPagerAdapter);
        } else {
            tabPagerAdapter.setData(channels);
            tabPagerAdapter.notifyDataSetChanged();
        }
        articleTabs.setTitleList(channels,
            articleViewpager, position,
            R.color.cl_text_level1,
            R.color.cl_text_level2);

        // ViewPager raises limits below 1 to 1, so one page on each side is still kept.
        articleViewpager.setOffscreenPageLimit(0);
        // 默认进第二个tab
        articleViewpager.setCurrentItem(1, false);

        // Every delivery of a channel list sends one exposure event per channel.
        reportChannelExposure(channels);
    }

    @Override
    public void setLoadingState(boolean loading) {
        // The same flag goes to SpecialChannelUtil and to the pager's swipe switch.
        SpecialChannelUtil.getInstance().setShouldSlide(loading);
        articleViewpager.setIsSlide(loading);
    }

    @Override
    public void showNetworkError() {
        // A network error only draws the user head again.
        UserHeadPictureManager.displayHeadPicture(context, userHeadIv, true);
    }

    @Override
    public void dispatchFragmentResume(boolean stateVisible) {
        super.dispatchFragmentResume(stateVisible);
        // Starts the counter that dispatchFragmentPause finishes under the same instanceId.
        TimeCounter.startCounter(instanceId);
        presenter.loadHomeActivity();
        // Skipped on the first resume, so a freshly created page sends no resume event.
        sendResumeEvent();
        refreshUserHead();

        if (UserInfoManager.isLoggedIn()) {//登录了才去刷新
            sendRefreshEvent();
        }
        reportPageShow();

        // 状态栏字体黑色
        ImmersionBar.e3(this)
            .v2(InfoNewsSkinManager.getColor(R.color.cl_bg_normal))
            .C2(true)
            .P0();

        if (handler2 != null) {
            // Clears any pending rotation and rotates at once, so the word changes on each resume;
            // with no words loaded rotateHotWord returns without rescheduling.
            handler2.removeMessages(MSG_SEARCH_HOT_WORD);
            handler2.sendEmptyMessage(MSG_SEARCH_HOT_WORD);
        }
    }


    @Override
    public void dispatchFragmentPause(boolean stateVisible) {
        super.dispatchFragmentPause(stateVisible);
        // Ends the counter started on resume and stops hot word rotation; the 5 minute refresh
        // chain keeps running until onDestroy.
        TimeCounter.getCounter(instanceId).finish();
        if (handler2 != null) {
            handler2.removeMessages(MSG_SEARCH_HOT_WORD);
        }
    }

    /**
     * getCount reads the adapter's own channels, while pages, positions and identity checks read
     * the fragment's channelList, so both lists must be set together, as showChannelList does.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        List<ChannelBean> channels;

        public TabPagerAdapter(FragmentManager fm, List<ChannelBean> channels) {
            super(fm);
            this.channels = channels;
        }

        /**
         * Every page is a new ArticleChannelFragment bound to its channel and index.
         */
        private Fragment createChannelFragment(ChannelBean currentChannel, int position) {
            ChannelFragment<ArticleListPresenter> fragment;
            fragment = new ArticleChannelFragment();
            fragment.setChannelAndPosition(currentChannel, position);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Fragment getItem(int position) {
            return createChannelFragment(channelList.get(position), position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Keeps a page when the channel now at its stored position has the same spm, updating
            // it to the new bean; otherwise, or when that position is past the end, the page is
            // dropped and recreated. E.g. going from [A,B,C] to [A,C] recreates the page at 1 (B
            // against C) and the page at 2 (past the end).
            ChannelFragment fragment = (ChannelFragment) object;
            if (fragment.position >= channelList.size()) {
                return POSITION_NONE;
            }
            ChannelBean bean = channelList.get(fragment.position);
            if (bean.getSpm().equals(fragment.currentChannel.getSpm())) {
                fragment.currentChannel = bean;
                return POSITION_UNCHANGED;
            }
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentStatePagerAdapter can return a fragment restored from saved state, so
            // channel and position are set again on every instantiate.
            ChannelFragment channelFragment = (ChannelFragment) super.instantiateItem(container, position);
            channelFragment.setChannelAndPosition(channelList.get(position), position);
            return channelFragment;
        }

        /**
         * Replaces the reference only; the caller must call notifyDataSetChanged afterwards.
         */
        public void setData(List<ChannelBean> channels) {
            this.channels = channels;
        }

    }

    /**
     * Plays dismiss_to_top, held at its end state by fillAfter, and when it ends sets newWord and
     * plays show_from_bottom. An empty newWord leaves the view in its dismissed end state until
     * the next rotation.
     */
    public void animateHotWord(final Context context, final TextView textView, final String newWord) {
        Animation dismissAnimation =
            AnimationUtils.loadAnimation(context, R.anim.dismiss_to_top);
        textView.setAnimation(dismissAnimation);
        dismissAnimation.setFillAfter(true);
        dismissAnimation.setAnimationListener(
            new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!TextUtils.isEmpty(newWord)) {
                        final Animation showAnimation =
                            AnimationUtils.loadAnimation(context, R.anim.show_from_bottom);
                        textView.setAnimation(showAnimation);
                        textView.setText(newWord);
                        showAnimation.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        dismissAnimation.start();
    }
}
