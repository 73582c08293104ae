/*
 * Shows a vertically paged feed that mixes videos, articles and ads, one item per screen, and
 * reports views and load times to analytics. The presenter loads batches through
 * loadVideos(refresh) and hands them back to showNextBatchVideo, which fills resourceList;
 * ImmersiveMixAdapter renders that list and picks a holder per item. The snap helper's scroll
 * callback starts playback on the page that lands and reports it, and an idle-scroll check plus
 * the pull-to-refresh listener ask for more data. The canLoadMore flag lets only one request run
 * at a time: each response opens it and each request closes it. initArguments must build the
 * layout manager, adapter and snap helper before loadData attaches listeners to them.
 */
package com.sohu.businesslibrary.articleModel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.AdImageVerticalVideoViewHolder;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.AdVideoVerticalVideoViewHolder;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.BaseImmersiveVerticalViewHolder;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.BaseVerticalVideoViewHolder;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.ImmersiveLikeLabelHelper;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.ImmersiveVerticalArticleViewHolder;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.ImmersiveVerticalVideoViewHolder;
import com.sohu.businesslibrary.articleModel.bean.TagVoBean;
import com.sohu.businesslibrary.articleModel.iPersenter.VerticalVideoPresenter;
import com.sohu.businesslibrary.articleModel.iView.VerticalVideoView;
import com.sohu.businesslibrary.articleModel.utils.VerticalPagerSnapHelper;
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.utils.VideoCacheProxy;
import com.sohu.businesslibrary.commonLib.utils.VideoPlayStateManager;
import com.sohu.businesslibrary.commonLib.widget.MyLinearLayoutManager;
import com.sohu.businesslibrary.commonLib.widget.NewRewardDialog;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.sohu.videoplayerlibrary.JCVideoPlayer;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * @Description: 沉浸式混排Fragment
 */
public class ImmersiveMixFragment extends BaseFragment<VerticalVideoPresenter> implements VerticalVideoView, BaseVerticalVideoViewHolder.PlayListener {
    /**
     * Log tag for the load-time trace in sendLoadVideoTimeEvent.
     */
    private static final String TAG = "ImmersiveMixFragment";

    /**
     * Bundle key under which tabType is saved and restored; the TAB_ values are compared with
     * tabType to choose follow-tab and recommend-tab behaviour.
     */
    public static final String TAB_TYPE = "tab_type";
    public static final int TAB_FOLLOW = 1;
    public static final int TAB_RECOMMEND = 2;

    /**
     * 埋点SPM标识
     * 关注tab
     */
    public static final String FOLLOW_TAB_SPM = "smzx.home.short-gz";

    /**
     * 更新tab
     */
    public static final String UPDATE_TAB_SPM = "smzx.home.short-gx";

    /**
     * 推荐tab
     */
    public static final String RECOMMEND_TAB_SPM = "smzx.home.short-tj";

    @BindView(R2.id.mRecyclerView)
    SohuRecyclerView mRecyclerView;

    /**
     * Backing list for the adapter; indexes here are data positions, so calls that talk to the
     * RecyclerView add getHeadersCount() where the code needs adapter positions.
     */
    private LinkedList<ResourceBean> resourceList = new LinkedList<>();
    private ImmersiveMixAdapter adapter;
    private MyLinearLayoutManager layoutManager;
    /**
     * Set to whichever position was bound last, not to the page on screen; the idle prefetch check
     * and the autoplay-on-attach check both read it.
     */
    private int currentPosition;
    /**
     * Load gate: showNextBatchVideo sets it true on every response, and each trigger sets it false
     * before calling loadVideos, so a second request cannot start before the first one answers.
     */
    private boolean canLoadMore;
    private VerticalPagerSnapHelper snapHelper;
    /**
     * Set by playNext so the next forward snap skips its manual-swipe report; the forward branch
     * of the snap listener clears it again.
     */
    private boolean autoPlayNext;
    private int tabType;

    @BindView(R2.id.refreshToast)
    TextView refreshToast;
    /**
     * True until the first pause; insertResource prepends while it holds and afterwards inserts at
     * the last visible position.
     */
    private boolean addToHead = true;

    private Disposable rxBusDisposable;

    @BindView(R2.id.mUIBlankPage)
    UIBlankPage mUIBlankPage;
    /**
     * 类型：视频大图
     */
    private static final int VIEW_TYPE_VIDEO = 0;
    /**
     * 类型：广告视频
     */
    private static final int VIEW_TYPE_AD_VIDEO = 1;
    /**
     * 类型：广告大图
     */
    private static final int VIEW_TYPE_AD_IMAGE = 2;
    /**
     * 类型：视频文章
     */
    private static final int VIEW_TYPE_ARTICLE = 3;

    /**
     * 无网络时显示的占位布局 ViewStub
     */
    @BindView(R2.id.viewStub)
    ViewStub viewStub;

    @BindView(R2.id.rootView)
    RelativeLayout rootView;

    /**
     * Marks that this instance has already attached the like-label tags to an item, so they are
     * attached only once per fragment.
     */
    private boolean likeLabelAdded = false;
    /**
     * Static, so all instances share it: showLikeLabelView sets it, and the first recommend-tab
     * bind that attaches the tags clears it.
     */
    public static boolean likeLabelPending = false;
    /**
     * True right after a bind that attached the like-label tags, false after any other bind;
     * dispatchFragmentResume reads it to decide whether to call onShow.
     */
    public static boolean likeLabelApplied = false;
    List<TagVoBean> tagList;
    @Nullable
    private View noNetworkView;
    public static final String LIKE_DIALOG_SHOW_TIME = "like_dialog_show_time";
    /**
     * Once both flags are true, sendLoadVideoTimeEvent returns at once, so each load-time metric
     * is sent at most as often as these flags allow.
     */
    public boolean loadStartSent = false;
    public boolean loadStopSent = false;
    /**
     * Both use SystemClock.uptimeMillis(); their difference is the create-to-resume delay reported
     * as the start-time metric.
     */
    private long createTime = 0L;
    private long resumeTime = 0L;
    /**
     * Source code passed to showLikeLabelView and sent as the "from" field of every like-label
     * event.
     */
    private int likeLabelFrom = 0;

    /**
     * Posted by showMessage 1200 ms after the toast appears; it starts a 300 ms fade and sets the
     * view GONE in the same call.
     */
    private final Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            // The activity may be gone by the time the delayed post runs, so the view is not
            // touched then.
            if (ActivityUtil.isUnavailable(getActivity())) {
                return;
            }
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            animationSet.setDuration(300);
            animationSet.addAnimation(alphaAnimation);
            refreshToast.startAnimation(animationSet);
            refreshToast.setVisibility(View.GONE);
        }
    };

    /**
     * 插入要播放的条目
     */
    private void insertResource(ResourceBean resourceBean) {
        // Before the first pause, new items go to the top. After it, an item goes at the last
        // visible index and the list scrolls one further. For example, with last visible index 3,
        // the item is inserted at 3 and the list scrolls toward 4.
        if (addToHead) {
            resourceList.add(0, resourceBean);
        } else {
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            resourceList.add(lastVisibleItemPosition, resourceBean);
            adapter.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(lastVisibleItemPosition + 1);
        }
    }

    /**
     * 收集视频链接用于预加载
     */
    private LinkedList<String> collectVideoUrls(List<ResourceBean> data) {
        // Keeps only items of resource type 1 that have an article with video info. addFirst
        // reverses the order, so videos A, B, C give the list C, B, A. A null or empty input gives
        // an empty list.
        LinkedList<String> urlList = new LinkedList<>();
        if (data == null || data.size() == 0) {
            return urlList;
        } else {
            for (ResourceBean item : data) {
                if (item.getResourceType() == 1) {
                    if (item.getArticleBean() != null && item.getArticleBean().getVideoInfo() != null) {
                        urlList.addFirst(item.getArticleBean().getVideoInfo().getUrl());
                    }
                }
            }
        }
        return urlList;
    }

    /**
     * Opens the login route; handleFollowTabStatus uses this one for the blank-page button.
     */
    private void onFollowLoginClick(View view) {
        Actions.build("infonews://sohu.com/native/login").withContext(context).navigationWithoutResult();
    }

    /**
     * Same login route as onFollowLoginClick; initListeners wires this one for the blank page.
     */
    private void onBlankLoginClick(View view) {
        Actions.build("infonews://sohu.com/native/login").withContext(context).navigationWithoutResult();
    }

    /**
     * Retry reruns initListeners, which starts a refresh load unless this is the follow tab
     * without a login.
     */
    private void onRetryClick(View view) {
        initListeners();
    }

    @Override
    protected VerticalVideoPresenter createPresenter() {
        // The presenter copies tabType when it is created, so setTabType must be called before
        // this runs for the presenter to see the right tab.
        VerticalVideoPresenter verticalVideoPresenter = new VerticalVideoPresenter(this, true);
        verticalVideoPresenter.setTabType(tabType);
        return verticalVideoPresenter;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vertical_video;
    }

    @Override
    protected void initListeners() {
        // On the follow tab without a login, playback is turned off and the blank page offers
        // login instead of loading. Every other case turns playback on and asks for a refresh.
        if (!UserInfoManager.isLoggedIn() && tabType == TAB_FOLLOW) {
            // 未登录
            mUIBlankPage.setIcon(R.drawable.img_blank_login);
            mUIBlankPage.setTip(getResources().getString(R.string.follow_no_login_tip));
            mUIBlankPage.setBtn1Text(getResources().getString(R.string.follow_to_login));
            mUIBlankPage.setState(5);
            mUIBlankPage.setTitleColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
            mUIBlankPage.setCustomBtn1ClickListener(view -> onBlankLoginClick(view));
            VideoPlayStateManager.getInstance().setPlayEnable(false);
        } else {
            VideoPlayStateManager.getInstance().setPlayEnable(true);
            presenter.loadVideos(true);
        }
    }

    @Override
    protected void initArguments() {

        // Builds the layout manager, adapter and snap helper that loadData and the scroll code
        // later use; the snap helper gets the header count it has at this point.
        layoutManager = new MyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHeaderAndFooterColor(R.color.b1);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        adapter = new ImmersiveMixAdapter();
        mRecyclerView.setAdapter(adapter);
        snapHelper = new VerticalPagerSnapHelper(mRecyclerView.getHeadersCount());
        snapHelper.attachToRecyclerView(mRecyclerView);
        // With no network, the first run inflates the ViewStub and wires its retry button; a run
        // with a null stub only shows the view kept from before.
        if (!NetUtil.isNetConnected()) {
            if (viewStub == null) {
                if (noNetworkView != null) {
                    noNetworkView.setVisibility(View.VISIBLE);
                }
            } else {
                noNetworkView = viewStub.inflate();
                // 第一次加载
                SingleClickHelper.setDefaultSingleClickListener(noNetworkView.findViewById(R.id.tv_retry),
                        v -> onRetryClick(v));
            }
        }
    }

    @Override
    public void handleFollowTabStatus() {
        if (tabType == TAB_FOLLOW) {
            if (!UserInfoManager.isLoggedIn()) {
                mUIBlankPage.setIcon(R.drawable.img_blank_login);
                mUIBlankPage.setTip(getResources().getString(R.string.follow_no_login_tip));
                mUIBlankPage.setBtn1Text(getResources().getString(R.string.follow_to_login));
                mUIBlankPage.setState(5);
                mUIBlankPage.setTitleColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
                mUIBlankPage.setCustomBtn1ClickListener(view -> onFollowLoginClick(view));
                VideoPlayStateManager.getInstance().setPlayEnable(false);

            } else { // 已登录
                presenter.loadVideos(true);
                VideoPlayStateManager.getInstance().setPlayEnable(true);
            }
        }
    }

    @Override
    public boolean isVisibleToUser() {
        // Reads the visible flag kept by BaseFragment; playback start, the network toast and
        // reward lookup all depend on it.
        return visible;
    }

    /**
     * Maps each resourceList entry to one of four holder types. Every holder except the ad-image
     * one gets "1" when tabType is non-zero and "0" otherwise.
     */
    public class ImmersiveMixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_ARTICLE:
                    return new ImmersiveVerticalArticleViewHolder(context, parent, ImmersiveMixFragment.this, tabType != 0 ? "1" : "0");
                case VIEW_TYPE_VIDEO:
                    return new ImmersiveVerticalVideoViewHolder(context, parent, ImmersiveMixFragment.this, tabType != 0 ? "1" : "0");
                case VIEW_TYPE_AD_VIDEO:
                    return new AdVideoVerticalVideoViewHolder(context, parent, ImmersiveMixFragment.this, tabType != 0 ? "1" : "0");
                case VIEW_TYPE_AD_IMAGE:
                    return new AdImageVerticalVideoViewHolder(context, parent, ImmersiveMixFragment.this);
                default:
                    // An unknown view type falls back to the article holder.
                    return new ImmersiveVerticalArticleViewHolder(context, parent, ImmersiveMixFragment.this, tabType != 0 ? "1" : "0");
            }
        }


        /**
         * Video-type holders never carry like-label tags, so the applied flag is cleared before
         * they bind.
         */
        private void bindVideoHolder(RecyclerView.ViewHolder holder, int position) {
            likeLabelApplied = false;
            if (holder instanceof BaseVerticalVideoViewHolder) {
                ((BaseVerticalVideoViewHolder) holder).bind(resourceList.get(position), position);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Records the bound position for the prefetch and autoplay checks, even when the bind
            // is for a page not yet on screen.
            currentPosition = position;
            if (holder instanceof BaseImmersiveVerticalViewHolder) {
                // Attaches the pending tag list to the first immersive item bound on the recommend
                // tab, then clears pending and sets added so the tags and the 9710 event happen
                // once.
                if (likeLabelPending && tabType == TAB_RECOMMEND && !likeLabelAdded) {// 喜好标签
                    ResourceBean item = resourceList.get(position);
                    if (item != null) {
                        item.setmTagVoList(tagList);
                        likeLabelApplied = true;
                        likeLabelAdded = true;
                        likeLabelPending = false;
                        reportLikeLabel("9710", null);
                    }
                } else {
                    likeLabelApplied = false;
                }
                ((BaseImmersiveVerticalViewHolder) holder).bindItem(resourceList.get(position), position);
            } else {
                bindVideoHolder(holder, position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Out-of-range positions default to the video type instead of reading past the list.
            if (getItemCount() <= position || position < 0)
                return VIEW_TYPE_VIDEO;

            ResourceBean item = resourceList.get(position);
            // Only type-3 items that are real AdResourceBean objects are checked for an ad layout;
            // ad types other than the two listed fall through to the display-type mapping.
            if (item.getResourceType() == 3 && item instanceof AdResourceBean) {
                String nativeAdType = ((AdResourceBean) item).getAd().getNativeAdType();
                switch (nativeAdType) {
                    case "video_stream_pic":
                        return VIEW_TYPE_AD_IMAGE;
                    case "video_stream":
                        return VIEW_TYPE_AD_VIDEO;
                }
            }
            // Items whose display type is neither immersive value also render as video.
            if (item.getDisplayType() == Constants.DisplayType.IMMERSIVE_ARTICLE.getValue()) {
                return VIEW_TYPE_ARTICLE;
            } else if (item.getDisplayType() == Constants.DisplayType.IMMERSIVE_VIDEO.getValue()) {
                return VIEW_TYPE_VIDEO;
            }
            return VIEW_TYPE_VIDEO;
        }

        @Override
        public int getItemCount() {
            return resourceList.size();
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            // Autoplay on attach only happens while the last bind was position 0 and the fragment
            // is visible, so only the first page starts itself this way.
            if (currentPosition == 0 && holder instanceof BaseVerticalVideoViewHolder && visible) {
                ((BaseVerticalVideoViewHolder) holder).startPlayback();
            }
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            // Each video holder that leaves the window stops, so off-screen pages do not keep
            // playing.
            if (holder instanceof BaseVerticalVideoViewHolder) {
                ((BaseVerticalVideoViewHolder) holder).stopPlayback();
            }
        }
    }

    @Override
    public void dispatchFragmentPause(boolean activityPause) {
        // Marks the bury point as skipped before the superclass pause handling runs.
        buryPoint.isSkip = true;
        super.dispatchFragmentPause(activityPause);
        // After the first pause, insertResource stops prepending and inserts near the visible
        // page.
        addToHead = false;
        // With one page per screen, the last visible position is the page being watched, so that
        // holder is hidden.
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForLayoutPosition(lastVisibleItemPosition);
        if (viewHolder instanceof BaseVerticalVideoViewHolder) {
            ((BaseVerticalVideoViewHolder) viewHolder).onHide();
        }
    }

    @Override
    public void dispatchFragmentResume(boolean activityResume) {
        super.dispatchFragmentResume(activityResume);
        ImmersionBar.e3(this)
                .E2(R.id.view_status)
                .v2(InfoNewsSkinManager.getSkinColor(R.color.transparent)).C2(true)
                .P0();
        // Refreshes user info on every resume through the presenter.
        presenter.refreshUserInfo();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForLayoutPosition(lastVisibleItemPosition);
        // The visible holder is shown again unless the last bind attached like-label tags; the
        // follow tab never gets tags, so it always resumes.
        if (viewHolder instanceof BaseVerticalVideoViewHolder && (!likeLabelApplied || tabType == TAB_FOLLOW)) {
            ((BaseVerticalVideoViewHolder) viewHolder).onShow();
        }

        // The mobile-data toast shows at most once while the manager's flag stays set; it shows
        // only when a network is up and its type name is not "wifi".
        if (isVisibleToUser()) {
            if (!VideoPlayStateManager.getInstance().isMobileNetNoticeShown()) {//判断是否在2g、3g、4g的网络下进行播放
                if (NetUtil.isNetworkAvailable(context) && !NetUtil.getNetworkTypeName(context).equalsIgnoreCase("wifi")) {
                    UINormalToast.makeText(context, R.string.net_notice, 2000)
                            .show();
                    VideoPlayStateManager.getInstance().setMobileNetNoticeShown(true);
                }
            }
        }
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the tab before the superclass call so code run from it reads the saved tab
            // and not the default 0.
            tabType = savedInstanceState.getInt(TAB_TYPE);
        }
        super.initFragment(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Same restore as initFragment, again ahead of the superclass call.
            tabType = savedInstanceState.getInt(TAB_TYPE);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Timestamp taken before super.onCreate and later compared with resumeTime for the
        // start-time metric.
        createTime = SystemClock.uptimeMillis();
        pageSpmC = "home";
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also ends the RxBus subscription made in loadData so events stop reaching a destroyed
        // fragment.
        UMShareAPI.get(context).release();
        if (rxBusDisposable != null && !rxBusDisposable.isDisposed()) {
            rxBusDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every player when the view goes, since holders only stop playback on detach.
        JCVideoPlayer.releaseAllVideos("vertical video onDestroy");
    }

    @Override
    public void onResume() {
        // resumeTime must be set before sendLoadVideoTimeEvent(1, ...), which reports resumeTime
        // minus createTime. Until both sent flags are true, each resume can report that value
        // again.
        resumeTime = SystemClock.uptimeMillis();
        sendLoadVideoTimeEvent(1, null, null);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Saves tabType under TAB_TYPE for initFragment and onActivityCreated to read back.
            outState.putInt(TAB_TYPE, tabType);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void playNext() {
        // Scrolls only when a later item exists. With 1 header and 5 items, last visible 4 gives 3
        // < 4, so it scrolls to 5; last visible 5 gives 4 < 4, so it does not scroll.
        autoPlayNext = true;
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (lastVisibleItemPosition - mRecyclerView.getHeadersCount() < resourceList.size() - 1) {
            mRecyclerView.smoothScrollToPosition(lastVisibleItemPosition + 1);
        }
    }

    @Override
    public void playNextAndRemoveThisVideo(final int position) {
        // Removes the data item, then notifies at the header-shifted adapter position. For 5 items
        // with removal at 2, it marks the removal at headers+2 and 2 changed items after it.
        resourceList.remove(position);
        adapter.notifyItemRemoved(mRecyclerView.getHeadersCount() + position);
        adapter.notifyItemRangeChanged(mRecyclerView.getHeadersCount() + position, resourceList.size() - position);
        // Calls the scroll-state handler directly with state 0, the idle value.
        mRecyclerView.onScrollStateChanged(0);
        // After 300 ms, the item that slid into the removed slot sits at the same layout position,
        // so that holder is started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForLayoutPosition(position + mRecyclerView.getHeadersCount());
                if (viewHolder instanceof BaseVerticalVideoViewHolder) {
                    ((BaseVerticalVideoViewHolder) viewHolder).startPlayback();
                }
            }
        }, 300);
    }

    @Override
    protected void loadData() {
        // Event type 1002 rechecks the follow tab's login state. The disposable is kept so
        // onDestroy can end the subscription.
        rxBusDisposable = RxBus.getInstance().observeEvent(BaseEvent.class).subscribe(new Consumer<BaseEvent>() {
            @Override
            public void accept(BaseEvent baseEvent) throws Exception {
                switch (baseEvent.eventType) {
                    case 1002:
                        handleFollowTabStatus();
                        break;
                }
            }
        });
        // Direction 0 is ignored. For -1, the target is the page above the last visible one. The
        // holder there starts playing first, and only then is the item reported, unless its layout
        // position is 0 or past the list.
        snapHelper.setScrollListener(new VerticalPagerSnapHelper.ScrollListener() {
            @Override
            public void onScroll(int direction) {
                if (direction != 0) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (direction == -1) {
                        lastVisibleItemPosition--;
                    }

                    if (currentPosition <= resourceList.size()) {
                        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForLayoutPosition(lastVisibleItemPosition);
                        if (viewHolder instanceof BaseVerticalVideoViewHolder) {
                            ((BaseVerticalVideoViewHolder) viewHolder).startPlayback();
                            int layoutPosition = viewHolder.getLayoutPosition();
                            // Layout position 0 and positions past the list are not reported,
                            // though playback has already started.
                            if (layoutPosition < 1 || layoutPosition >= resourceList.size())
                                return;
                            ResourceBean item = null;
                            ResourceBean preItem = null;
                            // Backward example: last visible 3 becomes 2, the item at index 2 is
                            // reported as 9109 with index 1 as preid, and the reported position is
                            // 2, sent as "3".
                            if (direction == -1) {
                                item = resourceList.get(layoutPosition);
                                layoutPosition--;
                                if (layoutPosition >= 0 && layoutPosition < resourceList.size()) {
                                    preItem = resourceList.get(layoutPosition);
                                }
                                reportItemShow("9109", item, preItem, lastVisibleItemPosition);
                            } else if (direction == 1) {
                                // Forward example: last visible 3 is played, the item at index 1
                                // is reported, and 1 is passed as the position, sent as "2".
                                lastVisibleItemPosition -= 2;
                                if (lastVisibleItemPosition < 0) {
                                    return;
                                }

                                item = resourceList.get(lastVisibleItemPosition);
                                // A forward snap caused by playNext is not reported as a manual
                                // swipe.
                                if (!autoPlayNext) {
                                    reportItemShow("9060", item, null, lastVisibleItemPosition);
                                }
                                autoPlayNext = false;
                            }
                        }
                    }
                }
            }
        });


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On idle, reaching the second-to-last item loads more. With 10 items, that
                // happens when currentPosition is 8, if the gate is open.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (currentPosition < resourceList.size()
                            && currentPosition == resourceList.size() - 2) {
                        if (canLoadMore) {
                            canLoadMore = false;
                            presenter.loadVideos(false);
                        }
                    }
                }
            }
        });

        // Load-more uses the same gate as the idle check, so the two cannot both start a request.
        mRecyclerView.setLoadingListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                if (canLoadMore) {
                    canLoadMore = false;
                    presenter.loadVideos(false);
                }
            }

            @Override
            public void onRefresh() {
                // If a request is already running, the refresh completes at once so the pull
                // indicator does not hang; otherwise it reloads and reports 9110.
                if (canLoadMore) {
                    canLoadMore = false;
                    presenter.loadVideos(true);
                    DataAnalysisUtil.sendEventWithExt("9110", DataAnalysisUtil.createBuryPoint("video",
                            "fd", "", ""), pageInfo, null);
                } else {
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }

    @Override
    public void sendLoadVideoTimeEvent(int from, String source, String requestId) {
        // Returns only when both flags are set; until the stop metric is sent, the start metric
        // can be reported again.
        if (loadStartSent && loadStopSent) {
            return;
        }
        BuryPointBean bean = GlobalBuryManager.getBuryPointBean();
        LogUtil.logInfoWithTag(TAG, "sendLoadFeedTimeEvent() called with: isVisible = [" + visible + "]");
        // Only a tab shown in the foreground is timed.
        if (!visible) { // 没有切换为前台显示的tab不计时
            return;
        }
        // Times are only reported when the global bury point's spmB is "open". Source "3" marks
        // both metrics as sent without reporting either.
        if (bean != null && "open".equals(bean.spmB)) {
            if ("3".equals(source)) {
                loadStartSent = true;
                loadStopSent = true;
                return;
            }
            // from 1 sends create-to-resume. from 2 sends resume-to-now and create-to-now.
            if (from == 1) {
                long delay = resumeTime - createTime;
                loadStartSent = true;
                reportLoadTime("9697", delay, source, requestId);
            } else if (from == 2) {
                long jsDelay = SystemClock.uptimeMillis() - resumeTime;
                long loadDelay = SystemClock.uptimeMillis() - createTime;
                loadStopSent = true;
                reportLoadTime("9698", jsDelay, source, requestId);
                reportLoadTime("9574", loadDelay, source, requestId);
            }
        }
    }

    private void reportLoadTime(String spmC, long delay, String source, String requestId) {
        // Only delays in the range (0, 5000] ms are sent, so 6000 is dropped. The time is sent as
        // a string, with type and request_id added only when present.
        if ((delay > 0 && delay <= 5000) && spmC != null) {
            String jsonExt = null;
            JsonObject data = new JsonObject();
            data.addProperty("time", String.valueOf(delay));
            if (!TextUtils.isEmpty(source)) {
                data.addProperty("type", source);
            }
            if (!TextUtils.isEmpty(requestId)) {
                data.addProperty("request_id", requestId);
            }
            jsonExt = data.toString();
            DataAnalysisUtil.sendEventExt(spmC, createDefaultBuryPoint(), jsonExt);
        }
    }

    private void reportItemShow(String spmC, ResourceBean resourceBean, ResourceBean preResourceBean, int pos) {
        // Items with no article or author are skipped, since the page info needs the author id.
        if (resourceBean == null || resourceBean.getArticleBean() == null
                || resourceBean.getArticleBean().getAuthorInfo() == null) {
            return;
        }
        ArticleBean articleBean = resourceBean.getArticleBean();
        String jsonExt = null;
        JsonObject data = new JsonObject();
        if (preResourceBean != null && preResourceBean.getArticleBean() != null) {
            data.addProperty("preid", preResourceBean.getArticleBean().getId());
        }
        jsonExt = BuryUtil.buildResourceJsonWithExtras(resourceBean, data);
        PageInfoBean buryInfo = new PageInfoBean(String.valueOf(articleBean.getId()), articleBean.getTitle(),
                articleBean.getAuthorInfo().getId(), String.valueOf(resourceBean.getContentType()), articleBean.getUrl());
        // The position is sent 1-based, pos + 1.
        DataAnalysisUtil.sendEventWithExt(spmC, buildBuryPoint("fd", String.valueOf(pos + 1)), buryInfo, jsonExt);
    }

    @Override
    public void setVideoContentById(ResourceBean resourceBean) {
        // Replaces the whole feed with one item.
        resourceList.clear();
        resourceList.add(0, resourceBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLikeLabelView(List<TagVoBean> tags, int from) {
        // The static pending flag is set so the next recommend-tab bind attaches these tags.
        likeLabelPending = true;
        // Copies the tags and inserts the same type-1 bean at 0, 2 and, unless the screen is
        // small, 4. Tags [a, b, c] become [x, a, x, b, x, c]. An empty list becomes [x].
        tagList = new ArrayList<>(tags);

        TagVoBean bean = new TagVoBean();
        bean.setType(1);
        tagList.add(0, bean);
        if (tagList.size() >= 2) {
            tagList.add(2, bean);
        }
        if (tagList.size() >= 4 && !ImmersiveLikeLabelHelper.isSmallScreen) {
            tagList.add(4, bean);
        }
        likeLabelFrom = from;
    }

    @Override
    public void showNextBatchVideo(List<ResourceBean> itemBean, boolean refresh, boolean isError) {
        // Every response, even a failed one, reopens the load gate.
        canLoadMore = true;
        if (isError) {
            if (refresh) {
                mRecyclerView.refreshComplete();
            } else {
                // When the no-network page is showing, the load-more footer is left as it is.
                if (noNetworkView == null || noNetworkView.getVisibility() != View.VISIBLE) {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setNoNetWork();
                }
            }
            // No error toast is shown while the no-network page is visible.
            if (noNetworkView == null || noNetworkView.getVisibility() != View.VISIBLE) { // 第一次加载的时候, 已经设置了View, 则不再提示
                showMessage(R.string.network_no_or_weak);
            }
        } else {
            if (noNetworkView != null) {
                // Any successful response hides the no-network page.
                noNetworkView.setVisibility(View.GONE);
            }
            if (refresh) {
                mRecyclerView.refreshComplete();
                // A non-null list, even an empty one, replaces the data, sets the blank page to
                // state 4 and turns playback on. A null list shows the follow-tab empty page and
                // the "no more" toast.
                if (itemBean != null) {
                    resourceList.clear();
                    resourceList.addAll(itemBean);
                    adapter.notifyDataSetChanged();
                    VideoCacheProxy.getInstance().preloadVideos(collectVideoUrls(itemBean));
                    mUIBlankPage.setState(4);
                    VideoPlayStateManager.getInstance().setPlayEnable(true);
                } else {
                    if (tabType == TAB_FOLLOW) {
                        mUIBlankPage.setTip(getResources().getString(R.string.follow_empty_tip));
                        mUIBlankPage.setBtn1Text(getResources().getString(R.string.follow_to_recommend));
                        mUIBlankPage.setState(3);
                        mUIBlankPage.setTitleColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
                        VideoPlayStateManager.getInstance().setPlayEnable(false);
                        // The blank-page button posts event 1001 through sendRecommendTabEvent.
                        mUIBlankPage.setBtn1ClickListener(view -> sendRecommendTabEvent(view));
                    }

                    showMessage(R.string.no_more);
                }
            } else {
                mRecyclerView.loadMoreComplete();
                // Load-more appends and preloads. A null batch marks the list as having no more
                // data.
                if (itemBean != null) {
                    resourceList.addAll(itemBean);
                    adapter.notifyDataSetChanged();
                    VideoCacheProxy.getInstance().preloadVideos(collectVideoUrls(itemBean));
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        }
    }

    private void showMessage(int messageId) {
        // Resets the toast: cancels any pending hide and running animation, then slides it down by
        // its own height while fading in over 300 ms.
        refreshToast.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
        refreshToast.setBackgroundResource(R.drawable.refresh_toast_error_bg);
        refreshToast.setVisibility(View.VISIBLE);
        refreshToast.clearAnimation();
        handler.removeCallbacks(hideToastRunnable);
        refreshToast.setText(messageId);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f);
        animationSet.setDuration(300);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        refreshToast.startAnimation(animationSet);
        // Hides after 1200 ms, so each new message restarts the countdown.
        handler.postDelayed(hideToastRunnable, 1200);
    }

    public void reportLikeLabelShow(Set<TagVoBean> hobbySet) {
        // Sends two events: 9711 with the chosen tags and 9712 without them.
        reportLikeLabel("9711", hobbySet);
        reportLikeLabel("9712", null);
    }

    private void reportLikeLabel(String spmC, Set<TagVoBean> hobbySet) {
        if (spmC == null) return;
        JsonObject data = new JsonObject();
        data.addProperty("from", likeLabelFrom);
        // The chosen tags' recommend contents go in as a JSON array string under "type". A null or
        // empty set leaves "type" out.
        if (hobbySet != null && !hobbySet.isEmpty()) {
            List<String> list = new ArrayList<>();
            for (TagVoBean tag : hobbySet) {
                list.add(tag.getRecommendContent());
            }
            data.addProperty("type", JSON.toJSONString(list));
        }
        DataAnalysisUtil.sendEventExt(spmC, createDefaultBuryPoint(), data.toString());
    }

    /**
     * 红包奖励弹窗
     */
    @Override
    public void showRewardDialog(WithdrawTaskRewardBean taskReward, int taskId) {
        // Shows the dialog and reports 9557 only when the reward asks for a popup.
        if (taskReward.isPopup()) {
            NewRewardDialog.showDialog(context, taskReward, taskId, pageSpmC, deviceId);
            JsonObject data = new JsonObject();
            data.addProperty("from", "2");
            DataAnalysisUtil.sendEventExt("9557", DataAnalysisUtil.createBuryPoint(pageSpmC,
                    "0", "0", deviceId), data.toString());
        }
    }

    @Override
    public void toGetRewardInfo(int taskId) {
        // Reward info is requested only while this tab is visible.
        if (isVisibleToUser()) {
            presenter.withdrawTaskReward(taskId);
        }
    }

    private static void sendRecommendTabEvent(View view) {
        // Posts event 1001 on RxBus; the clicked view is not used.
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.eventType = 1001;
        RxBus.getInstance().post(baseEvent);
    }
}
