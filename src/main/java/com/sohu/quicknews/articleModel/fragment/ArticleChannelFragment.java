/*
 * Shows one channel's news feed in a RecyclerView, asking the presenter for data and taking its
 * answers through refreshData, loadMoreData, showMessage and the other ArticleFeedView callbacks.
 * Loading starts on onFragmentResume, which polls the parent fragment every 150 ms until its
 * scroll has ended. Then resumeData either restores locally cached items or starts a network
 * refresh. While the list scrolls, the fragment tracks direction and fling speed to pause image
 * loading, and on idle it stops stale videos and silently autoplays a visible ad video on Wi-Fi.
 * The static fields mRecyclerViewHeight, isFirstMark and isReportFirstScrollFeed are shared by
 * every instance of this fragment.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.commonLib.utils.imageloadutil.GlideImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleDetailModel.ArticleDetailActivity;
import com.sohu.quicknews.articleModel.adapter.ArticleItemAdapterX;
import com.sohu.quicknews.articleModel.iPersenter.ArticleListPresenter;
import com.sohu.quicknews.articleModel.iView.ArticleFeedView;
import com.sohu.quicknews.articleModel.manager.ArticleParamManager;
import com.sohu.quicknews.articleModel.manager.LoadChannelMap;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownTimer2;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownUtil;
import com.sohu.quicknews.articleModel.adapter.MyLinearLayoutManager;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.commonLib.widget.video.SoHuAdVideo;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.videoModel.VideoActivity;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.uilib.widget.dialog.UIBtmDialog;
import com.tencent.bugly.crashreport.CrashReport;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.PlayerHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Function: 频道
 */
public class ArticleChannelFragment extends ChannelFragment<ArticleListPresenter> implements ArticleFeedView {
    /**
     * Bundle key for the channel bean: onSaveInstanceState writes it, and onRestoreInstanceState
     * reads it only when channelBean is still null.
     */
    private static final String KEY_SAVE_CHANNEL = "save_channel";
    private static final String TAG = "ArticleChFra";
    /**
     * Adapter data index of the last clicked item, without the header offset; -1 means nothing has
     * been clicked yet, and onItemUpdate then does nothing.
     */
    protected int mCurrentItemPosition = -1;
    @BindView(R.id.mRecyclerView)
    public SohuRecyclerView mRecyclerView;
    protected ArticleItemAdapterX mArticleItemAdapter;
    @BindView(R.id.refresh_toast)
    TextView refreshToast;
    @BindView(R.id.channel_fragment_root)
    protected RelativeLayout relativeRootView;
    @BindView(R.id.left_view)
    View leftView;
    @BindView(R.id.right_view)
    View rightView;
    /**
     * Set in setListener: refresh asks the presenter for "Top" data, load-more asks for "Bottom"
     * data.
     */
    SohuRecyclerView.LoadingListener loadingListenernew;
    private LinearLayoutManager layoutManager;
    /**
     * Static, so it is shared by all channel fragments; written from the layout manager height on
     * any refresh that returns at least one item.
     */
    public static int mRecyclerViewHeight;
    /**
     * Static and true only until the first refreshData call of any instance, so the pending-dialog
     * check and the scene tag change happen once per process.
     */
    private static boolean isFirstMark = true;
    /**
     * Static, so the first-scroll event is reported once for all channels together, not once per
     * channel.
     */
    private static boolean isReportFirstScrollFeed;
    private UIBtmDialog btmDialog;
    /**
     * Obtained at construction; the touch listener obtains a new one if this is ever null and
     * clears it on each ACTION_DOWN so one gesture's samples never mix with the next.
     */
    private VelocityTracker vTracker = VelocityTracker.obtain();

    /**
     * True when the last onScrolled dy was positive; a dy of 0 or below counts as not scrolling
     * up. autoPlay reads it to decide whether an edge video should stop.
     */
    private boolean isScrollUp;
    /**
     * Last onScrolled dy, reset to 0 when scrolling goes idle.
     */
    private int mLastDy;

    /**
     * Delay in milliseconds between checks of the parent's scrollEnd flag in lazyLoadData.
     */
    private int lazyLoadDuration = 150;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        spmB = "home";
        // When no channel is set yet, the pvId comes from a fixed default spm string instead of
        // the channel's spm.
        if (channelBean == null) {
            pvId = ArticleParamManager.getPvid("smzx.home.fd-tjtd");
        } else {
            pvId = ArticleParamManager.getPvid(channelBean.getSpm());
        }
    }

    @Override
    protected ArticleListPresenter createPresenter() {
        return new ArticleListPresenter(this);
    }


    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_home_article;
    }

    @Override
    protected void initView() {
        LogUtil.d(TAG, "initView() called");
        // autoPlay reads first and last visible positions and child views from this same
        // layoutManager, so it must stay the manager set on mRecyclerView.
        layoutManager = new MyLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setShowPlaceholder(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setSupportPrestrain(true);

        // A new pool per call, so view holders are not shared with other channel fragments' lists.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(pool);

        // The adapter gets the header count at creation, matching the header offset that
        // onItemUpdate adds to positions.
        mArticleItemAdapter = new ArticleItemAdapterX(mContext, mEventProducerTag, mRecyclerView.getHeadersCount(), "home", channelBean);
        mRecyclerView.setAdapter(mArticleItemAdapter);
        // The list observes the view lifecycle; onDestroyView removes this observer again.
        getViewLifecycleOwner().getLifecycle().addObserver(mRecyclerView);
    }

    @Override
    protected void initData() {
        // channelBean can be null at this point, so the adapter keeps whatever channel it was
        // built with.
        if (channelBean != null) {
            mArticleItemAdapter.setChannel(channelBean);
        }
    }

    @Override
    protected void initDataAfterDrawView() {
        // Tags crash reports with a scene number; refreshData and onFragmentResume later switch it
        // to 3003 and 3002.
        CrashReport.setUserSceneTag(mContext, 3001);
    }

    /**
     * Requires a non-null channelBean. Three outcomes: the channel was already initialised and the
     * adapter is empty, so cached items are loaded locally; the channel was not initialised, so
     * the spinner shows and a "Top" fetch starts; or it was initialised with items, so nothing
     * happens. Called from lazyLoadData and netExceptionUI.
     */
    private void resumeData() {
        LogUtil.d(TAG, hashCode() + "resumeData");
        boolean hasFirstInit = LoadChannelMap.hasFirstInitByChannel(channelBean.getSpm());
        LogUtil.d(TAG, hashCode() + "resumeData hasFirstInit:" + hasFirstInit);
        if (mArticleItemAdapter.getItemCount() <= 0 && hasFirstInit) {
            LogUtil.d(TAG, hashCode() + "resumeData initLocalArticleItem");
            mPresenter.initLocalArticleItem(channelBean);
        }
        if (!hasFirstInit) {
            LogUtil.e(TAG, hashCode() + "resumeData refreshStart" + channelBean.getSpm());
            mRecyclerView.refreshStart();
            mPresenter.getArticleListData(channelBean.getSpm(),"Top");
        }
    }

    //打点-下拉刷新
    private void reportPullToRefreshFeed(){
        // The third dot-separated segment of the spm is the code sent with the event, e.g.
        // "a.b.c.d" gives "c"; an spm with fewer than three segments sends nothing.
        String[] spms = channelBean.getSpm().split("\\.");
        if (spms.length < 3) {
            return;
        }
        String code = spms[2];
        JsonObject object = new JsonObject();
        object.addProperty("name",channelBean.getName());
        // The event carries the bury string built from the code and "1", plus a JSON object
        // holding only the channel name.
        DataAnalysisUtil.event("9049",getBuryWithCD(code,"1"),object.toString());
    }

    @Override
    protected void setListener() {
        LogUtil.d(TAG, "setListener() called");
        loadingListenernew = new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh fetches "Top" data first and then sends the pull-refresh event.
                mPresenter.getArticleListData(channelBean.getSpm(),"Top");
                reportPullToRefreshFeed();
            }

            @Override
            public void onLoadMore() {
                // Load-more only fetches while this fragment is visible, so offscreen channel
                // pages do not page in data.
                if (isVisible) {
                    mPresenter.getArticleListData(channelBean.getSpm(),"Bottom");
                }
            }
        };

        mRecyclerView.setLoadingListener(loadingListenernew);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // On idle, image requests paused by a fast fling are resumed, the stored dy is
                    // reset and autoPlay runs against the settled layout.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LogUtil.e(TAG, "onScrollStateChanged  IDLE");
                        GlideImageLoaderUtil.getInstance().resumeRequests(mContext);
                        mLastDy = 0;
                        autoPlay();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        LogUtil.e(TAG, "onScrollStateChanged DRAGGING");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A downward finger drag gives positive dy here, so isScrollUp means content
                // moving up.
                if (dy > 0) {
                    isScrollUp = true;
                } else {
                    isScrollUp = false;
                }
                if (dy > 20 && mLastDy < 0) {
                    isScrollUp = true;
                } else if (dy < -20 && mLastDy > 0) {
                    isScrollUp = false;
                }
                mLastDy = dy;
            }
        });

        // Velocity is computed in pixels per 500 ms and compared with the screen height. For
        // example, on a 2000 px screen a 4500 px/s drag gives 2250 > 2000, so Glide pauses; slower
        // moves resume it. Returning false lets the list still handle the touch.
        mRecyclerView.setOnTouchListener(((v, event) -> {
            int action = event.getAction();
            // The first touch after a null tracker only obtains a new one and skips the clear;
            // later ACTION_DOWN events clear the old gesture.
            if (vTracker == null) {
                vTracker = VelocityTracker.obtain();
            } else if (action == MotionEvent.ACTION_DOWN) {
                vTracker.clear();
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    vTracker.addMovement(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    vTracker.addMovement(event);
                    vTracker.computeCurrentVelocity(500);
                    if (vTracker.getYVelocity() > DisplayUtil.getScreenHeight()) {
                        GlideImageLoaderUtil.getInstance().pauseRequests(mContext);
                    } else {
                        GlideImageLoaderUtil.getInstance().resumeRequests(mContext);
                    }
                    break;
            }
            return false;
        }));

        // A second, separately set listener. Every scroll-state change calls
        // reportFirstScrollFeedEvent, which becomes a no-op once the static flag is set.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                reportFirstScrollFeedEvent();
            }
        });

        // Maps the clicked adapter position to its ResourceBean and passes both on, so
        // mCurrentItemPosition later holds the same position.
        mArticleItemAdapter.setItemClickListener(new MBaseItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                ResourceBean resource = mArticleItemAdapter.getItem(position);
                onArticleItemClick(resource, position);
            }
        });
    }

    //打点-划过一次信息流
    public void reportFirstScrollFeedEvent(){
        // The flag is set only after the event is sent, so a channel whose spm has fewer than
        // three segments leaves it false and the check repeats on every scroll-state change.
        if (!isReportFirstScrollFeed){
            String[] spms = channelBean.getSpm().split("\\.");
            if (spms.length < 3) {
                return;
            }
            String code = spms[2];
            JsonObject object = new JsonObject();
            object.addProperty("name",channelBean.getName());
            DataAnalysisUtil.event("9048",getBuryWithCD(code,"1"),object.toString());
            isReportFirstScrollFeed = true;
        }
    }

    //自动播放
    protected void autoPlay() {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // Visible positions 3 to 6 give a count of 4; the loop then uses getChildAt(0..3), which
        // indexes laid-out children rather than adapter positions.
        int visibleCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
        JCVideoPlayer playerPrevious = PlayerHolder.getCurrentPlayer();
        Rect previousRectVideo = new Rect();
        if (playerPrevious != null) {
            int height = playerPrevious.getHeight();
            // The rect holds the player's visible part in its own coordinates. For a 500 px player
            // with only its bottom 80 px showing at the top edge, top is 420 and bottom 500.
            playerPrevious.getLocalVisibleRect(previousRectVideo);

            if (playerPrevious.currentState == 2) {
                int recyclerViewHeight = mRecyclerView.getHeight();
                // height / 5 is integer division; with 500 px, a visible height of 100 px or less
                // counts as nearly off screen. A top above 0 means the hidden part is cut off at
                // the top, and top 0 means the player is cut off at the bottom.
                if (Math.abs(previousRectVideo.bottom - previousRectVideo.top) <= height / 5) { // 播放器在上方或者下方
                    if (previousRectVideo.top > 0 && isScrollUp) { // 在上方且向上滑动
                        JCVideoPlayer.releaseAllVideos("autoPlay000");
                        return;
                    } else if (previousRectVideo.top == 0 && !isScrollUp) { // 在下方且向下滑动
                        JCVideoPlayer.releaseAllVideos("autoPlay111");
                        return;
                    }
                } else { // 播放器大部分可见
                    // Even when mostly visible, a player whose rect top lies below the list height
                    // is released.
                    if (previousRectVideo.top > recyclerViewHeight) {
                        JCVideoPlayer.releaseAllVideos("autoPlay222");
                        return;
                    }
                }
            }
        }
        // The same Rect is reused. This call resets it from the list, and each candidate player
        // then overwrites it.
        mRecyclerView.getLocalVisibleRect(previousRectVideo);
        if (visibleCount > 0) {
            for (int i = 0; i < visibleCount; i++) {
                View videoItemView = layoutManager.getChildAt(i);
                if (videoItemView != null) {
                    JCVideoPlayer jcVideoPlayer = videoItemView.findViewById(R.id.sohu_ad_video);
                    if (jcVideoPlayer instanceof SoHuAdVideo) {
                        SoHuAdVideo player = (SoHuAdVideo) jcVideoPlayer;
                        // Only ad players that have a surface click listener are autoplay
                        // candidates.
                        if (player != null && player.getSurfaceClickListener() != null) {
                            int height = player.getHeight();
                            player.getLocalVisibleRect(previousRectVideo);
                            // At least half of the player must show: for a 400 px player, 200 px
                            // or more.
                            if (Math.abs(previousRectVideo.bottom - previousRectVideo.top) >= height / 2) { // 播放器要露出一半
                                // Also requires the rect's top plus bottom to be above 0, its
                                // bottom to be above the screen height, and a Wi-Fi connection.
                                if (previousRectVideo.bottom + previousRectVideo.top > 0 && previousRectVideo.bottom < DisplayUtil.getScreenHeight() && NetUtil.isWIFIConnected(mContext)) {
                                    // When the static play state is 1, 2, 5 or 6, nothing starts.
                                    // Otherwise every video is released first, so only this player
                                    // runs, muted, with its volume marked to be restored.
                                    if (!(SoHuAdVideo.curPlayState == 2 || SoHuAdVideo.curPlayState == 1
                                            || SoHuAdVideo.curPlayState == 5 || SoHuAdVideo.curPlayState == 6)) {
                                        JCVideoPlayer.releaseAllVideos("autoPlay444");
                                        player.prepareMediaPlayer();
                                        player.silentPlay();
                                        player.setIsNeedResumeVolume(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadMoreData(List<ResourceBean> datas) {
        LogUtil.d(TAG, "loadMoreData() called with: datas = [" + datas + "]");
        if (datas == null || datas.size() == 0) {
            mRecyclerView.loadMoreComplete();
            return;
        }

        List<ResourceBean> topPin = new ArrayList<>();
        List<ResourceBean> normalInfo = new ArrayList<>();
        for (ResourceBean bean : datas){
            if (bean.getDisplayAction() == 1){
                topPin.add(bean);
                continue;
            }
            normalInfo.add(bean);
        }
        mArticleItemAdapter.addFirstData(topPin);
        mArticleItemAdapter.addData(normalInfo);
        mRecyclerView.loadMoreComplete();
        //渲染带有视频的信息流，需要将当前播放的视频暂停
        if (SoHuAdVideo.curPlayState != 0) {
            SoHuAdVideo.releaseAllVideos("load more data");
        }
    }

    @Override
    public void refreshData(List<ResourceBean> datas) {
        LogUtil.d(TAG, "refreshData() called with: datas = [" + datas + "]");
        mArticleItemAdapter.clearData();
        // Only the first refresh in the process, and only for the default channel spm with a live
        // HomeActivity, shows pending dialogs; the flag is cleared whatever the channel.
        if (isFirstMark) {
            if ("smzx.home.fd-tjtd".equals(channelBean.getDefSpm())){
                if (getActivity() != null && !getActivity().isFinishing()){
                    if (getActivity() instanceof HomeActivity){
                        HomeActivity homeActivity = (HomeActivity)getActivity();
                        homeActivity.showPendingDialogs();
                    }
                }
            }
            isFirstMark = false;
            CrashReport.setUserSceneTag(mContext, 3003);
        }
        // The height is recorded only when the refresh returned items, so an empty refresh keeps
        // the previous static value.
        if (datas.size() > 0) {
            mRecyclerViewHeight = layoutManager.getHeight();
        }

        List<ResourceBean> topPin = new ArrayList<>();
        List<ResourceBean> normalInfo = new ArrayList<>();
        for (ResourceBean bean : datas){
            if (bean.getDisplayAction() == 1){
                topPin.add(bean);
                continue;
            }
            normalInfo.add(bean);
        }
        // Normal items go in first and pinned items (displayAction 1) second through the same
        // addFirstData call; the order of these two calls decides their placement.
        mArticleItemAdapter.addFirstData(normalInfo);
        mArticleItemAdapter.addFirstData(topPin);

        //渲染带有视频的信息流，需要将当前播放的视频暂停
        if (SoHuAdVideo.curPlayState != 0) {
            SoHuAdVideo.releaseAllVideos("refresh data");
        }
    }

    @Override
    public void showMessage(int resId, int type) {
        if (ActivityUtil.activityIsFinish((Activity) mContext)) {
            return;
        }
        if (isAdded()){
            showMessage(getString(resId), type);
        }
    }

    @Override
    public void toTopRefresh(boolean isShow, boolean fromNav) {
        if (isVisible || !isShow) {
            topRefresh();
            if (fromNav) {
                reportArticleRefreshEvent();
            }
        }
    }

    //打点
    private void reportArticleRefreshEvent(){
        String[] spms = channelBean.getSpm().split("\\.");
        if (spms.length < 3) {
            return;
        }
        String code = spms[2];
        JsonObject object = new JsonObject();
        object.addProperty("name",channelBean.getName());
        DataAnalysisUtil.event("9034",getBuryWithCD(code,"1"),object.toString());
    }

    /**
     * Does nothing unless the list's refresh state is 0. Otherwise the in-flight load is cancelled
     * before the spinner shows, so an old response cannot land after the new request.
     */
    private void topRefresh() {
        LogUtil.d(TAG, "topRefresh() called");
        if (mRecyclerView.getRefreshState() != 0) {
            return;
        }
        mPresenter.articleLoadCancel();
        mRecyclerView.refreshStart();
        mPresenter.getArticleListData(channelBean.getSpm(),"Top");
    }

    /**
     * Assumes the item animator is a DefaultItemAnimator or null. Turning off change animations
     * stops the notifyItemChanged call in onItemUpdate from cross-fading the row.
     */
    public void onArticleItemClick(ResourceBean resource, int position) {
        //手动调用 阻止动画启动
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) mRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        mCurrentItemPosition = position;

        // Bury params are set before any screen opens. Text-image, video and H5 types each open
        // their screen and mark the item seen; other open types only update the row. An H5 item
        // with no article bean is still marked seen.
        setHomeBuryParams(resource, position, DataAnalysisUtil.getSpmCBySpm(resource.getSpm()));
        if (resource.getOpenType() == Constants.OpenType.TEXT_IMAGE.getValue()) {
            ArticleDetailActivity.start(getActivity(), resource);
            mPresenter.updateArticleSee(resource);
        } else if (resource.getOpenType() == Constants.OpenType.VIDEO.getValue()) {
            VideoActivity.Companion.start(mContext, resource.getCode(), resource.getScm());
            mPresenter.updateArticleSee(resource);
        } else if (resource.getOpenType() == Constants.OpenType.H5.getValue()) {
            ArticleBean articleBean = resource.getArticleBean();
            if (articleBean != null) {
                CommonWebViewActivity.start(mContext, articleBean.getOriginalSource());
            }
            mPresenter.updateArticleSee(resource);
        }

        onItemUpdate(resource);
    }

    /**
     * Only applies under an ArticleHomeFragment and only when the resource has an article bean;
     * the position is sent 1-based, so adapter position 0 becomes "1".
     */
    private void setHomeBuryParams(ResourceBean resource, int position, String spmC) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ArticleHomeFragment) {
            ArticleHomeFragment homeFragment = (ArticleHomeFragment) parentFragment;
            if (resource.getArticleBean() == null) {
                return;
            }
            homeFragment.setBuryParams(spmC, String.valueOf(position + 1), resource.getScm());
        }
    }

    /**
     * Adds the header count to the stored data index and passes payload 1 so the row can bind
     * partially. The range check skips a stale position after the data shrinks.
     */
    public void onItemUpdate(ResourceBean resource) {
        if (mCurrentItemPosition >= 0) {
            if (mArticleItemAdapter.getData() != null) {
                if (mCurrentItemPosition < mArticleItemAdapter.getData().size()) {
                    mArticleItemAdapter.notifyItemChanged(mCurrentItemPosition + mRecyclerView.getHeadersCount(), 1);
                }
            }

        }
    }

    @Override
    public void showMessage(String msg, int type) {
        if (type == -100) {
            refreshToast.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
            refreshToast.setBackgroundResource(R.drawable.refresh_toast_error_bg);
        } else {
            refreshToast.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_black1));
            refreshToast.setBackgroundResource(R.drawable.refresh_toast_bg);
        }
        refreshToast.setVisibility(View.VISIBLE);
        refreshToast.clearAnimation();
        mHandler.removeCallbacks(runnable);

        refreshToast.setText(msg);

        //set a animation
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animationSet.setDuration(300);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        refreshToast.startAnimation(animationSet);
        mHandler.postDelayed(runnable, 1200);

        mRecyclerView.refreshComplete();
    }


    /**
     * Skipped when the activity is finishing. It starts a 300 ms fade-out and sets the toast to
     * GONE right away.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (ActivityUtil.activityIsFinish(getActivity())) {
                return;
            }
            //set a animation
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            animationSet.setDuration(300);
            animationSet.addAnimation(alphaAnimation);

            refreshToast.startAnimation(animationSet);
            refreshToast.setVisibility(View.GONE);
        }
    };


    /**
     * Requires the resource to have an article bean; its id becomes the reported article id.
     */
    public void reportDataAnalysisEv(ResourceBean resourceBean) {
        reportDataAnalysisEv(resourceBean, resourceBean.getArticleBean().getId());
    }

    /**
     * spmD must parse as an int and grows by one per call, e.g. "3" becomes "4". The new value is
     * sent as the D part of the bury string built from the channel spm.
     */
    public void reportDataAnalysisEv(ResourceBean resourceBean, String articleId) {
        int defSpmD = Integer.parseInt(spmD);
        defSpmD++;
        spmD = String.valueOf(defSpmD);
        //点击文章，打点
        DataAnalysisUtil.ev(new PageInfoBean(articleId, resourceBean.getArticleBean().getTitle(),
                "", String.valueOf(resourceBean.getContentType())), getBuryWithCD(channelBean.getSpm(), spmD));
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The channel is stored before super so it is in the bundle whatever the base class adds.
        outState.putParcelable(KEY_SAVE_CHANNEL, channelBean);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (mArticleItemAdapter == null || mArticleItemAdapter.getItemCount() <= 0) {
            if (channelBean == null) {
                channelBean = savedInstanceState.getParcelable(KEY_SAVE_CHANNEL);
            }
            initView();
            initData();
            setListener();
        }
    }

    @Override
    public LinkedList<ResourceBean> getArticleBaseListBean() {
        if (mArticleItemAdapter == null) {
            return null;
        }
        LinkedList<ResourceBean> sublist = (LinkedList<ResourceBean>) mArticleItemAdapter.getData();
        if (sublist == null || sublist.size() <= 0) {
            return null;
        }
        return sublist;
    }


    @Override
    public void notifyItemChanged(ResourceBean resource) {
        int position = mArticleItemAdapter.getData().indexOf(resource);
        mArticleItemAdapter.notifyItemChanged(position + 1, resource);
    }

    @Override
    public void netExceptionUI() {
        resumeData();
    }

    @Override
    public void noNetWork() {
        // Marks the list's no-network state only while the list view is bound.
        if (mRecyclerView != null) {
            mRecyclerView.setNoNetWork();
        }
    }


    @Override
    public void onItemDelete(ResourceBean resourceBean, View view) {
    }

    @Override
    public void onItemBaseInfoUpdate(ResourceBean resourceBean) {

    }

    @Override
    public void videoStateChange(int state, ResourceBean articleBaseBean) {

    }


    @Override
    public void netStateChanged() {
    }

    @Override
    public void onDestroy() {
        // Stops list and refresh-header animations when the fragment is destroyed.
        super.onDestroy();
        if (mRecyclerView != null) {
            mRecyclerView.clearAnimation();
            mRecyclerView.clearRefreshAnimation();
        }
    }

    @Override
    public void onFragmentResume(boolean hidden) {
        super.onFragmentResume(hidden);
        mPresenter.removeDisableEventId(3);
        if (!hidden) {
            mPresenter.resubscribeEvents();
        }

        if (channelBean != null) {
            LogUtil.e(TAG, "ArticleChannelFragment  onFragmentResume " + channelBean.getName() + ",isVisible = " + isVisible);
            lazyLoadData();
            CrashReport.setUserSceneTag(mContext, 3002);
        }
    }

    //延迟加载，父页面滑动结束后才加载数据
    private void lazyLoadData() {
        CountDownUtil.countDownToTime("lazyLoad" + channelBean.getSpm(), lazyLoadDuration, new CountDownUtil.CountDownAdapter() {
            @Override
            public void onFinish(CountDownTimer2 timer) {
                Fragment fragment = getParentFragment();
                if (fragment != null) {
                    if (fragment instanceof ArticleHomeFragment) {
                        ArticleHomeFragment parentFragment = (ArticleHomeFragment) fragment;
                        if (parentFragment.scrollEnd) {
                            resumeData();
                        } else {
                            lazyLoadData();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFragmentPause(boolean hidden) {
        currentBury.flagged = true;
        super.onFragmentPause(hidden);
        if (!hidden) {
            mPresenter.unsubscribeEvents();
            if (mRecyclerView.isLoadingData()) {
                mRecyclerView.loadMoreComplete();
            }
        }
        mPresenter.addDisableEventId(3);

        JCVideoPlayer playerPrevious = PlayerHolder.getCurrentPlayer();
        if (playerPrevious instanceof SoHuAdVideo && ((SoHuAdVideo) playerPrevious).getSurfaceClickListener() != null) {
            SohuStandardVideo.releaseAllVideos("autoPlay release");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (channelBean != null) {
            CountDownUtil.cancel("lazyLoad" + channelBean.getSpm());
        }
        if (btmDialog != null) {
            if (btmDialog.isShowing()) {
                btmDialog.dismiss();
            }
            btmDialog = null;
        }
        mRecyclerView.removeListener();
        mArticleItemAdapter.removeListener();
        getViewLifecycleOwner().getLifecycle().removeObserver(mRecyclerView);
        if (channelBean != null) {
            LoadChannelMap.clearStateByChannel(channelBean.getSpm());
        }
    }


    @Override
    public void insertAfterReadArticle(ResourceBean resourceBean, int readPosition) {
        if (resourceBean != null){
            if ("smzx.home.fd-tjtd".equals(channelBean.getDefSpm())) {
                mArticleItemAdapter.insertData(resourceBean, readPosition + 1);
            }
        }
    }

    public ChannelBean getChannelBean() {
        return channelBean;
    }

    @Override
    public void notMore() {
        if (mRecyclerView != null) {
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public boolean isSupportArticle(ResourceBean resourceBean) {
        if (Constants.DisplayType.isFeedSupportTemplateX(resourceBean.getDisplayType())) {
            return true;
        }
        return false;
    }
}
