/*
 * Builds the home screen: a tab strip and a swipeable pager of per-channel article fragments under
 * a collapsing app bar with a search toolbar, plus analytics reporting for channel switches and
 * exposure. After the view is drawn, initDataAfterDrawView has the presenter seed or load channels
 * on an io thread. initChannelFragmentViews, the ArticleHomeView callback that receives the list,
 * stores it in channelList and builds or refreshes TabPagerAdapter. channelList is shared by the
 * pager listener, the adapter, saved state and the "+" button, and several of these index it
 * without a null check, so they need that callback to have run first. Each resume refreshes the
 * activity icon, user head, reward and message counts (posted on RxBus) and the status bar color.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.activity.SearchActivity;
import com.sohu.quicknews.articleModel.iPersenter.ArticleHomePresenter;
import com.sohu.quicknews.articleModel.iPersenter.ArticleListPresenter;
import com.sohu.quicknews.articleModel.iView.ArticleHomeView;
import com.sohu.quicknews.articleModel.manager.PolicySwitchManager;
import com.sohu.quicknews.articleModel.utils.AnalysisChannels;
import com.sohu.quicknews.articleModel.widget.ArticleChannelTabLayout;
import com.sohu.quicknews.articleModel.widget.ChannelPageTransformer;
import com.sohu.quicknews.articleModel.widget.SearchManager.SearchToolbar;
import com.sohu.quicknews.articleModel.widget.UICardTicketDialog;
import com.sohu.quicknews.articleModel.widget.ViewPagerSlide;
import com.sohu.quicknews.articleModel.widget.specialChannel.SpecialChannelUtil;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.quicknews.commonLib.utils.GuideUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.TimeCounter;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionTarget;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.UserInfoInterceptor;
import com.sohu.quicknews.userModel.bean.ActBean;
import com.sohu.quicknews.userModel.bean.ActTaskBean;
import com.sohu.quicknews.userModel.bean.TicketBean;
import com.sohu.quicknews.userModel.manager.UserHeadPictureManager;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.OutSideRingImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ArticleHomeFragment extends BaseFragment<ArticleHomePresenter> implements ArticleHomeView{
    private static final String TAG = ArticleHomeFragment.class.getName();
    @BindView(R.id.article_tabs)
    ArticleChannelTabLayout articleTabs;
    @BindView(R.id.article_viewpager)
    ViewPagerSlide articleViewpager;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.dynamic_background)
    ImageView dynamicBackground;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.news_red_hint)
    ImageView redPoinIv;
    @BindView(R.id.keep_dog)
    ImageView keepDog;
    @BindView(R.id.img_user_head)
    OutSideRingImageView userHeadIv;
    @BindView(R.id.img_user_head_decorate)
    ImageView userHeadDecorateIv;//佩戴装饰
    @BindView(R.id.fragment_home_article_base_bg)
    RelativeLayout fragmentBg;
    @BindView(R.id.search_toolbar)
    SearchToolbar searchToolbar;

    /**
     * True while the pager is idle and false while it is dragging or settling;
     * onPageScrollStateChanged keeps it current.
     */
    public boolean scrollEnd = true;

    /**
     * The channels now shown. It is set only in initChannelFragmentViews and stays null until
     * then. The adapter's getItem, getItemPosition and instantiateItem read this field, not their
     * own mChannelList.
     */
    private List<ChannelBean> channelList;
    /**
     * Created lazily on the first channel list, then reused: later lists go through setData and
     * notifyDataSetChanged.
     */
    TabPagerAdapter adapter;
    private final String SAVE_CHANNEL_SELECT_KEY = "save_channel_select";
    /**
     * Spm handed to the presenter as the selected channel. It starts as a placeholder and is
     * replaced from saved state or from onPageSelected.
     */
    private String selectChannel = "NO_CHANNEL_SPM";
    /**
     * Previous pager position, used as the "from" side of the swipe report.
     */
    private int lastPosition = 0;
    /**
     * Last app bar offset applied to the background, so an unchanged offset does not set the
     * translation again.
     */
    private int mLastVerticalOffset;
    /**
     * Goes false when the app bar is fully collapsed and true again when it is fully expanded;
     * only those two transitions change it.
     */
    private boolean mShouldChangeHotwords = true;
    private boolean isFirstGetRewardNotice = true;//用于排除第一次页面创建时获取到奖励数量

    @Override
    protected ArticleHomePresenter createPresenter() {
        return new ArticleHomePresenter(this);
    }

    @Override
    protected void initView() {
        articleTabs.getParentLayout().setBackgroundColor(InfoNewsSkinManager.getColor(R.color.transparent));
        dynamicBackground.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.header_bg_normal));

        // From KitKat on, the layout is shifted by the status bar height. The coordinator gets a
        // top margin of that height, the placeholder view gets exactly that height, and the header
        // background grows by it so it spans behind both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置toolbar距离顶部
            RelativeLayout.LayoutParams paramsTool = (RelativeLayout.LayoutParams) coordinatorLayout.getLayoutParams();
            paramsTool.setMargins(0, BaseActivity.getStatusBarHeight(mContext), 0, 0);
            //设置状态栏占位的View的高度
            RelativeLayout.LayoutParams paramsSta = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
            paramsSta.height = BaseActivity.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(paramsSta);

            RelativeLayout.LayoutParams paramsBG = (RelativeLayout.LayoutParams) dynamicBackground.getLayoutParams();
            // Adds to the existing layout height rather than replacing it; for example, 300px plus
            // a 72px status bar gives 372px.
            paramsBG.height += BaseActivity.getStatusBarHeight(mContext);
            dynamicBackground.setLayoutParams(paramsBG);
            // The coordinator's params were changed above but only take effect once they are set
            // here.
            coordinatorLayout.setLayoutParams(paramsTool);
        }

        articleViewpager.setPageTransformer(true, new ChannelPageTransformer());
    }

    @Override
    protected void initDataAfterDrawView() {
        // Runs on the io scheduler. If the presenter has no stored channels, it saves the bundled
        // AnalysisChannels list first, and only in the save callback does it pass selectChannel,
        // start the sync and clear the cached beans. Otherwise it does the first two directly.
        // initChannelList runs right away in both cases without waiting for the save. The emitted
        // empty string only completes the stream; the subscriber ignores values.
        Disposable disposable = Observable.create(emitter -> {
            if (mPresenter.isChannelListEmpty()) {
                mPresenter.saveChannelList(AnalysisChannels.getChannelBeanList(MApplication.mContext), () -> {
                    mPresenter.setSelectChannelSpm(selectChannel);
                    mPresenter.asyncChannelData();
                    AnalysisChannels.clearChannelBeans();
                });
            } else {
                mPresenter.setSelectChannelSpm(selectChannel);
                mPresenter.asyncChannelData();
            }
            initChannelList();
            emitter.onNext("");
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        // Handed to the presenter's addRxCall so the io work is tracked with the presenter's other
        // calls.
        mPresenter.addRxCall(disposable);
    }

    private void initChannelList() {
            // pvId is the inherited page-view id passed along with the channel request.
            mPresenter.getOrUpdateChannelList(pvId);
    }

    @Override
    protected void initData() {
        mPresenter.deleteOldestArticle();
        // Also runs again from onFragmentResume and logInSuc, so the head reflects the current
        // login state.
        updateUserHead();//初始化用户信息展示，根据是否登录, 展示头像等信息
    }
    private void updateUserHead() {
        UserHeadPictureManager.loadHeadView(mContext,userHeadIv,true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here, before listeners and reporting run, so the getBuryWithCD calls below build on
        // the "home" page segment.
        spmB = "home";
        pageInfoBean = new PageInfoBean();
    }

    @Override
    protected void setListener() {
        // When a head notice stub is present, the click hides it, records guide 8 as seen and
        // clears the field so this happens only once. Every click then starts action 22.
        SingleClickHelper.click(userHeadIv, (SingleClickHelper.OnClickListener) view -> {
            if (headNotice != null) {
                headNotice.setVisibility(View.GONE);
                GuideUtil.saveGuide(8);
                headNotice = null;
            }

            ActionUtils.startActivity(getActivity(), 22);
        });

        // 搜索框里输入的词带到搜索页去搜
        searchToolbar.setOnSearchListener(new SearchToolbar.onSearchToolbarListener() {
            @Override
            public void onSearch(String keywords) {
                SearchActivity.start(getActivity(), keywords);
            }

            @Override
            public void onNoSearchLetters() {
            }
        });

        // verticalOffset is 0 when the app bar is fully expanded and reaches -totalScrollRange
        // when it is fully collapsed.
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset < 0
                    && Math.abs(verticalOffset) == Math.abs(appbar.getTotalScrollRange())
                    && mShouldChangeHotwords) {
                mShouldChangeHotwords = false;
            } else if (verticalOffset == 0 && !mShouldChangeHotwords) {
                mShouldChangeHotwords = true;
            }

            if (mLastVerticalOffset != verticalOffset) {
                // The background moves by the same offset as the app bar; for example, -120 lifts
                // it 120px so it scrolls with the header.
                dynamicBackground.setTranslationY(verticalOffset);
                mLastVerticalOffset = verticalOffset;
            }
        });

        int showTime = 0;
        // While guide 3 is pending, the tab listeners are installed 2000ms later instead of
        // immediately.
        if (GuideUtil.shouldShowGuide(3)) {
            showTime = 2000;//新手引导打开'+'界面 用delay保证监听器生效
        }
        articleTabs.postDelayed(new Runnable() {
            @Override
            public void run() {
                articleTabs.setMoreClickListener(new View.OnClickListener() {
                    // Time of the last accepted press. Presses within 1000ms are dropped: accepted
                    // at 5000, a press at 5800 is ignored and one at 6000 goes through. It is
                    // updated before the visibility and empty-list checks, so a press rejected by
                    // those still starts a new window.
                    private long mPressedTime;    //按下+，防连续
                    @Override
                    public void onClick(View v) {
                        long currentTime = System.currentTimeMillis();

                        if (currentTime - mPressedTime < 1000) {
                            return;
                        }
                        mPressedTime = currentTime;
                        if (!isVisible) {
                            return;
                        }
                        int currentPosition = articleViewpager.getCurrentItem();
                        if (channelList == null || channelList.size() == 0) {
                            return;
                        }
                        // Clamps the position when the list is shorter than the pager index; with
                        // 5 channels and item 7 it uses index 4.
                        if (channelList.size() <= currentPosition) {
                            currentPosition = channelList.size() - 1;
                        }
                        Bundle params = new Bundle();
                        params.putString("channelSpm", channelList.get(currentPosition).getDefSpm());
                        // Opens action 16 with the current channel's default spm so that screen
                        // knows which channel it came from.
                        ActionUtils.startActivity(mContext, 16, params);
                        articleTabs.closeRedChannelRemind();
                        reportClickMoreChannelEvent();
                    }
                });
                articleTabs.setOnTabItemClickListener((fromChannel, toChannel) -> {
                    reportTabItemClickEvent(fromChannel, toChannel);
                });
                articleTabs.setOnScrollChangeListener((o, o2) -> {
                    reportFirstTabScrollChangedEvent();
                });
            }
        }, showTime);

        articleViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtil.d(TAG,  "onPageSelected() called with: position = [" + position + "]");
                changeBackgroundByChannel(position);
                // Position 0 leaves selectChannel and the presenter's spm as they were; only later
                // positions copy their channel's spm. channelList must already be set here.
                if (position > 0) {
                    selectChannel = channelList.get(position).getSpm();
                    mPresenter.setSelectChannelSpm(selectChannel);
                }

                // Reported before lastPosition moves, so "from" is still the previous page.
                reportPageSelectedEvent(lastPosition, position);

                lastPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.d(TAG,  "onPageScrollStateChanged() called with: state = [" + state + "]");
                // At rest the presenter gets the current channel's spm. getSelectChannelBean
                // returns null on an empty list, so this needs a non-empty channelList.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scrollEnd = true;
                    mPresenter.setSelectChannelSpm(getSelectChannelBean().getSpm());
                } else {
                    scrollEnd = false;
                }
            }
        });

    }

    /**
     * The parameter is a pager position and hides the selectChannel field. Each call reapplies the
     * same header drawable and transparent tab background, colors the selected tab text level1 and
     * the others level2, and tints the "+" icon by dark mode. The underline is hidden whenever a
     * skin is active.
     */
    private void changeBackgroundByChannel(int selectChannel) {
        ChannelBean channelBean = channelList.get(selectChannel);
        if (channelBean != null) {
            dynamicBackground.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.header_bg_normal));
            articleTabs.getParentLayout().setBackgroundColor(InfoNewsSkinManager.getColor(R.color.transparent));
            articleTabs.changeTextViewColor(selectChannel
                    , InfoNewsSkinManager.getColor(R.color.cl_text_level1)
                    , InfoNewsSkinManager.getColor(R.color.cl_text_level2));

            if (InfoNewsSkinManager.isDarkMode()) {
                Drawable drawable = InfoNewsSkinManager.getDrawable(R.drawable.ic_channel_more);
                DrawableUtils.tintDrawable(articleTabs.getMoreBtnIv(), drawable, InfoNewsSkinManager.getColor(R.color.cl_btn_icon_normal));
            } else {
                Drawable drawable = InfoNewsSkinManager.getDrawable(R.drawable.ic_channel_more);
                // Light mode tints with channel_icon_more passed through getColor with 0.9f.
                DrawableUtils.tintDrawable(articleTabs.getMoreBtnIv(), drawable, InfoNewsSkinManager.getColor(R.color.channel_icon_more, 0.9f));
            }

            if (InfoNewsSkinManager.hasSkin())
                articleTabs.hideUnderLine();
            else {
                articleTabs.showUnderLine();
            }
        }
    }

    /**
     * Set by a tab click report and cleared by the next page-selected report. A click is then
     * logged once as 9040 and not again as the swipe event 9043.
     */
    private boolean isTabItemClick = false;

    public void reportTabItemClickEvent(ChannelBean fromChannel, ChannelBean toChannel) {
        if (fromChannel == null || toChannel == null) {
            return;
        }
        isTabItemClick = true;
        JsonObject jo = new JsonObject();
        jo.addProperty("from", fromChannel.getName());
        // Range is made 1-based for the payload, so range 0 is sent as 1. Here the values are
        // numbers, while the swipe report sends strings.
        jo.addProperty("from-d", fromChannel.getRange() + 1);
        jo.addProperty("to", toChannel.getName());
        jo.addProperty("to-d", toChannel.getRange() + 1);
        // The bury string uses the raw, 0-based range, unlike the payload.
        DataAnalysisUtil.event("9040", getBuryWithCD("nav", String.valueOf(toChannel.getRange())), jo.toString());
    }

    public void reportPageSelectedEvent(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        //点击的tab切换不上报
        if (isTabItemClick) {
            isTabItemClick = false;
            return;
        }

        // Guards against positions beyond a list that shrank since the swipe began.
        if (fromPosition < channelList.size() && toPosition < channelList.size()) {
            ChannelBean fromChannelBean = channelList.get(fromPosition);
            ChannelBean toChannelBean = channelList.get(toPosition);
            JsonObject jo = new JsonObject();
            jo.addProperty("from", fromChannelBean.getName());
            jo.addProperty("from-d", String.valueOf(fromChannelBean.getRange() + 1));
            jo.addProperty("to", toChannelBean.getName());
            jo.addProperty("to-d", String.valueOf(toChannelBean.getRange() + 1));
            DataAnalysisUtil.event("9043", getBuryWithCD("nav", String.valueOf(toChannelBean.getRange())), jo.toString());

        }

    }

    /**
     * Limits the tab strip scroll event 9044 to the first scroll in this fragment instance.
     */
    private boolean isReportFirstTabScrollChanged;

    public void reportFirstTabScrollChangedEvent() {
        if (!isReportFirstTabScrollChanged) {
            DataAnalysisUtil.event("9044", getBuryWithCD("nav", String.valueOf(getChannelCurrentItem())), "");
            isReportFirstTabScrollChanged = true;
        }
    }


    private void reportClickMoreChannelEvent() {
        DataAnalysisUtil.event("9045", getBuryWithCD("nav-enter", "1"), "");
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current channel's spm only when the index is inside the list.
        if (channelList != null && getChannelCurrentItem() < channelList.size()) {
            outState.putString(SAVE_CHANNEL_SELECT_KEY, channelList.get(getChannelCurrentItem()).getSpm());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The spm goes into selectChannel, the value initDataAfterDrawView passes to the
            // presenter. The view setup, data and listeners are then run again for the restored
            // state.
            selectChannel = savedInstanceState.getString(SAVE_CHANNEL_SELECT_KEY);
            initView();
            initData();
            setListener();
        }
    }

    @Override
    public void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
        // Pairs with the stop in onFragmentPause, timing how long the page stays visible under
        // mEventProducerTag.
        TimeCounter.start(mEventProducerTag);
        mPresenter.getPageAct();
        getRewardNotice();

        updateUserHead();
        // Message counts are requested only for a logged-in user; the red dot itself is set in
        // getNewMsgs.
        if (UserInfoManager.isLogin()) {
            getCountMessage();
        }

        reportTabExposeEvent();

        ImmersionBar.with(this)
                .statusBarColorInt(InfoNewsSkinManager.getColor(R.color.cl_bg_normal))
                .statusBarDarkFont(true)
                .init();
    }

    private void reportTabExposeEvent() {
        // Each exposure event gets a fresh PageInfoBean, not the page's pageInfoBean field.
        DataAnalysisUtil.ev(new PageInfoBean(), getBuryWithCD("nav", "1"));
        DataAnalysisUtil.ev(new PageInfoBean(), getBuryWithCD("nav-enter", "1"));
    }

    //获取最新的奖励数量
    private void getRewardNotice() {
        // The first call only clears the flag, so creating the page posts nothing. Every later
        // resume posts a BaseEvent with request tag 102.
        if (isFirstGetRewardNotice) {
            isFirstGetRewardNotice = false;
        } else {
            BaseEvent event = new BaseEvent();
            event.requestTag = 102;
            RxBus.getDefault().post(event);
        }
    }

    @Override
    public void onFragmentPause(boolean first) {
        super.onFragmentPause(first);
        TimeCounter.getTimeCounter(mEventProducerTag).stop();
    }

    @Override
    public void initChannelFragmentViews(List<ChannelBean> channelList, int currentPosition) {
        this.channelList = channelList;
        // The first list creates the adapter on the child FragmentManager. Later lists swap data,
        // and notifyDataSetChanged makes the pager call getItemPosition for each live fragment.
        if (adapter == null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            if (childFragmentManager == null) return;
            adapter = new TabPagerAdapter(childFragmentManager, channelList);
            articleViewpager.setAdapter(adapter);
        } else {
            adapter.setData(channelList);
            adapter.notifyDataSetChanged();
        }
        articleTabs.setTitleList(channelList, articleViewpager,currentPosition,
                 R.color.cl_text_level1,R.color.cl_text_level2);
        // ViewPager treats limits below 1 as its default of 1, so neighbouring pages are still
        // kept.
        articleViewpager.setOffscreenPageLimit(0);
        reportSubTabExposeEvent(channelList);
    }

    private void reportSubTabExposeEvent(List<ChannelBean> channels) {
        if (null == channels) return;

        // Sends one exposure per channel with a 1-based index; the third channel is reported as
        // "3".
        for (int index = 0; index < channels.size(); index++) {
            ChannelBean channel = channels.get(index);
            PageInfoBean pageInfoBean = new PageInfoBean("", channel.getName(), "", "");
            DataAnalysisUtil.ev(pageInfoBean, getBuryWithCD("nav", String.valueOf(index + 1)));
        }
    }

    @Override
    public void setChannelSelect(int index) {
        // Jumps without animation; onPageSelected still fires when the index changes.
        articleViewpager.setCurrentItem(index,false);
    }

    @Override
    public int getChannelCurrentItem() {
        // Returns 0 before the pager is bound, so callers that index channelList with it still get
        // a valid first index.
        if (articleViewpager == null) return 0;
        return articleViewpager.getCurrentItem();
    }

    @Override
    public ChannelBean getSelectChannelBean() {
        if (channelList != null && channelList.size() > 0) {
            return channelList.get(getChannelCurrentItem());
        }

        return null;
    }

    @Override
    public List<ChannelBean> getCurrentChannelList() {
        return channelList;
    }

    @Override
    public void changeCity() {
        articleTabs.changeCityName();
    }


    @Override
    public void showPageAct(ActBean actTaskBean) {
        // Uses the first task's picture, with search_finder as placeholder, and binds the click to
        // that task. With no tasks it shows search_finder, and the click passes null. In both
        // cases the click first asks PolicySwitchManager for policy 3's state.
        if (actTaskBean != null && actTaskBean.showList != null && actTaskBean.showList.size() > 0) {
            ActTaskBean task = actTaskBean.showList.get(0);
            ImageLoaderUtil.loadImage(mContext, task.picUrl, keepDog, R.drawable.search_finder);
            keepDog.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void doClick(View v) {
                    PolicySwitchManager.getPolicyState(3, new PolicySwitchManager.PolicyStateCallBack() {
                        @Override
                        public void onPolicyState(int state) {
                            gotoActPage(state,task);
                        }
                    });
                }
            });
        } else {
            ImageLoaderUtil.loadImage(mContext, null, keepDog, R.drawable.search_finder, R.drawable.search_finder);
            keepDog.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void doClick(View v) {
                    PolicySwitchManager.getPolicyState(3, new PolicySwitchManager.PolicyStateCallBack() {
                        @Override
                        public void onPolicyState(int state) {
                            gotoActPage(state,null);
                        }
                    });
                }
            });
        }
    }

    private void gotoActPage(int state,ActTaskBean task){
        // State 1 goes to the task page through UserInfoInterceptor on target 23, just like the
        // case with no task. Otherwise the task's link opens, behind LoginInterceptor on target 32
        // when needLogin is 1.
        if (state == 1) {

            Bundle bundle = new Bundle();
            bundle.putString("loginTipsType", "loginTipsActivity");
            // 默认进到任务页
            ActionUtils.startActionWithInterceptor(
                    new UserInfoInterceptor(),
                    new ActionTarget(mContext, 23, bundle) {
                        @Override
                        public void proceed() {
                            startTaskPage();
                        }
                    });

        } else if (task != null) {
            // Prefers action over activityUrl; with action null and activityUrl set, the
            // activityUrl is opened.
            final String linkUrl = (task.action == null) ? task.activityUrl : task.action;

            if (task.needLogin == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("loginTipsType", "loginTipsActivity");
                ActionUtils.startActionWithInterceptor(new LoginInterceptor(),
                        new ActionTarget(mContext, 32, bundle) {
                            @Override
                            public void proceed() {

                                startActPage(linkUrl, task.activityName);
                            }
                        });
            } else {
                startActPage(linkUrl, task.activityName);
            }

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("loginTipsType", "loginTipsActivity");
            // 无活动，默认进到任务页
            ActionUtils.startActionWithInterceptor(
                    new UserInfoInterceptor(),
                    new ActionTarget(mContext, 23, bundle) {
                        @Override
                        public void proceed() {
                            startTaskPage();
                        }
                    });
        }
    }

    private void startActPage(String linkUrl, String title) {

        // Skipped when the fragment is no longer attached, since the interceptor's proceed can run
        // after a login step.
        if (isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("url", linkUrl);
            bundle.putString("title", title);

            ActionUtils.startActivity(mContext, 3, bundle);
        }
    }

    private void startTaskPage(){
        Bundle params = new Bundle();
        // Action 1 with articleTabTo "task" selects the task tab.
        params.putString("articleTabTo", "task");
        ActionUtils.startActivity(mContext, 1,params);
    }

    ViewStub headNotice;

    @Override
    public void specialSlideFalse(boolean shouldSlide) {
        // The slide flag goes both to the shared SpecialChannelUtil instance and to the pager,
        // which is what disables swiping.
        SpecialChannelUtil.getInstance().setShouldSlide(shouldSlide);
        articleViewpager.setIsSlide(shouldSlide);
    }

    @Override
    public void logInSuc() {
        updateUserHead();
    }


    @Override
    public void getNewMsgs(boolean hasNewMsg) {
        PolicySwitchManager.getPolicyState(2, new PolicySwitchManager.PolicyStateCallBack() {
            @Override
            public void onPolicyState(int state) {
                // The red dot shows only when policy 2 is in state 0 and there are new messages;
                // any other state hides it.
                if (state == 0) {
                    if (hasNewMsg) {
                        redPoinIv.setVisibility(View.VISIBLE);
                    } else {
                        redPoinIv.setVisibility(View.GONE);
                    }
                } else {
                    redPoinIv.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void updateUserHeadImg() {
        UserHeadPictureManager.loadHeadView(mContext, userHeadIv, true);
    }

    public void gotoChannel(String spm) {
        if (channelList == null) return;
        for (ChannelBean channelBean : channelList) {
            // A null spm or no match leaves the pager where it is. The first equal spm wins, and
            // indexOf finds that channel's position again.
            if (spm != null && spm.equals(channelBean.getSpm())) {
                int index = channelList.indexOf(channelBean);
                articleViewpager.setCurrentItem(index, false);
                articleTabs.scrollToTabOption(index);
                break;
            }
        }
    }

    /**
     * getCount reads mChannelList while the item methods read the outer channelList. The
     * constructor and setData receive the same list that initChannelFragmentViews stores, so the
     * two agree.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        List<ChannelBean> mChannelList;

        public TabPagerAdapter(FragmentManager fm, List<ChannelBean> mList) {
            super(fm);
            mChannelList = mList;
        }

        public void setData(List<ChannelBean> list) {
            mChannelList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call makes a new ArticleChannelFragment; restored pages instead come back
            // through instantiateItem.
            return getFragment(channelList.get(position), position);
        }

        @Override
        public int getCount() {
            return mChannelList.size();
        }

        private Fragment getFragment(ChannelBean channelBean, int position) {
            ChannelFragment<ArticleListPresenter> fragment = new ArticleChannelFragment();
            fragment.setChannelBean(channelBean, position);
            return fragment;
        }



        // notifyDataSetChanged()会调用getItemPosition()来判断ViewPager中的控件是否需要进行更新
        @Override
        public int getItemPosition(Object object) {
            // A fragment survives only if its position is still in range and the channel there has
            // the same spm; it then takes the fresh bean. For example, going from [A,B,C] to
            // [A,C]: A is kept, B's slot now holds C so it is rebuilt, and position 2 is out of
            // range so it is rebuilt.
            ChannelFragment channelFragment = (ChannelFragment) object;
            //fragment对应的数据范围已经改变
            if (channelFragment.channelPosition >= channelList.size()) {
                return POSITION_NONE;
            }
            ChannelBean channelBean = channelList.get(channelFragment.channelPosition);
            if (channelBean.getSpm().equals(channelFragment.channelBean.getSpm())) {
                channelFragment.channelBean = channelBean;
                return POSITION_UNCHANGED;
            } else {
                return POSITION_NONE;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The super call may return a fragment restored by the FragmentManager. Rebinding the
            // bean and position keeps it in step with the current list.
            ChannelFragment channelFragment = (ChannelFragment) super.instantiateItem(container, position);
            ChannelBean channelBean = channelList.get(position);
            channelFragment.setChannelBean(channelBean, position);
            return channelFragment;
        }

        //重写销毁子Fragment
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }

    private void getCountMessage() {
        // Posts request tag 88 on RxBus to ask for the message count.
        BaseEvent event = new BaseEvent();
        event.requestTag = 88;
        RxBus.getDefault().post(event);
    }

    @Override
    public void showTicketDialog(TicketBean ticketBean) {
        // A new dialog is built and shown for each ticket.
        UICardTicketDialog dialog = new UICardTicketDialog(mContext);
        dialog.setData(ticketBean);
        dialog.show();
    }

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_home_article_base;
    }
}
