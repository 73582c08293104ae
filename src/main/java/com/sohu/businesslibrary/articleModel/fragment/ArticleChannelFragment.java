/*
 * Hosts one home-feed channel: it builds the list and its adapter, asks the presenter to load or
 * refresh the channel's resources, and receives the results through the ArticleFeedView callbacks,
 * which split pinned items from normal ones before handing them to the adapter. Loading is lazy:
 * each resume starts a countdown keyed by the channel spm that calls resumeData once the parent
 * ArticleHomeFragment reports isPageIdle, and reschedules itself otherwise; resumeData fetches
 * only while LoadChannelMap says the channel is not loaded. Scroll callbacks track direction,
 * clear image caches and pick a visible video to autoplay on Wi‑Fi, while item and element clicks
 * open detail screens, follow authors behind a login check or open a feedback dialog. A follow
 * header is added or removed by login state and presenter callbacks, so adapter positions are
 * shifted by the list's header count when notifying changes.
 */
package com.sohu.businesslibrary.articleModel.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleDetailModel.ArticleDetailActivity;
import com.sohu.businesslibrary.articleModel.adapter.ArticleItemAdapterX;
import com.sohu.businesslibrary.articleModel.iPersenter.ArticleListPresenter;
import com.sohu.businesslibrary.articleModel.iView.ArticleFeedView;
import com.sohu.businesslibrary.articleModel.manager.ArticleParamManager;
import com.sohu.businesslibrary.articleModel.manager.LoadChannelMap;
import com.sohu.businesslibrary.articleModel.widget.MyFollowFeedHeaderView;
import com.sohu.businesslibrary.authorModel.activity.AuthorDetailActivity;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.widget.MyLinearLayoutManager;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseElementListener;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.businesslibrary.commonLib.widget.report.FeedbackReportDialog;
import com.sohu.businesslibrary.commonLib.widget.video.SoHuAdVideo;
import com.sohu.businesslibrary.homeModel.activity.HomeActivity;
import com.sohu.businesslibrary.videoModel.VideoActivity;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.commonLib.utils.countdownutils.CountDownTimer5;
import com.sohu.commonLib.utils.countdownutils.CountDownUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativePicAd;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.uilib.widget.dialog.UIBtmDialog;
import com.sohu.videoplayerlibrary.JCVideoPlayer;
import com.sohu.videoplayerlibrary.JCVideoPlayerManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 首页文章模块单个频道Fragment
 */
public class ArticleChannelFragment extends ChannelFragment<ArticleListPresenter> implements ArticleFeedView {
    private static final String TAG = "ArticleChFra";

    @BindView(R.id.fl_root)
    protected RelativeLayout relativeRootView;

    @BindView(R.id.rv)
    public SohuRecyclerView mRecyclerView;
    @BindView(R.id.left_view)
    View leftView;
    @BindView(R.id.tv_tips)
    TextView refreshToast;
    @BindView(R.id.right_view)
    View rightView;

    /**
     * -1 means nothing has been clicked yet; refreshItemPayload only notifies when this lies
     * inside the adapter's data list.
     */
    protected int lastClickedPosition = -1;
    protected ArticleItemAdapterX adapter;
    private static final String SAVE_CHANNEL_KEY = "save_channel";
    private LinearLayoutManager layoutManager;
    /**
     * The dy of the previous onScrolled call, reset to 0 when scrolling goes idle; compared with
     * the new dy to catch direction reversals larger than 20 px.
     */
    private int lastScrollDy;
    /**
     * Recomputed on every onScrolled call and read by autoPlayVisibleVideo to decide how a mostly
     * hidden player is handled.
     */
    private boolean isScrollingDown;
    private UIBtmDialog dialog;
    private ISohuNativePicAd adPicBean;
    private AdResourceBean<? extends ISohuNativeAd> adBean;
    /**
     * Obtained once here; handleTouchVelocity obtains a new one if this is null and clears it on
     * each ACTION_DOWN so every gesture is measured from scratch.
     */
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    /**
     * Countdown length handed to CountDownUtil for each idle check in scheduleLazyLoad, so a busy
     * parent page is polled again after every such interval.
     */
    private int lazyLoadDelay = 100;
    /**
     * Lets showTip run its timing logic at most once per fragment instance.
     */
    public boolean isLoadFeedReported=false;
    /**
     * Set by resumeData from SystemClock.uptimeMillis; showTip measures the feed load time from
     * it.
     */
    private long pageStartTime =  0 ;
    /**
     * Created in initArguments but only attached to the list by addFollowHeaderView; the callbacks
     * that touch it return early while it is null.
     */
    private MyFollowFeedHeaderView followHeaderView;

    /**
     * Adds the follow header only while the list has fewer than two headers, so repeated calls
     * from hideLoading, showAuthorList and updateFollowHeader do not stack it; the adapter's
     * header count is synced afterwards so its position math matches the list.
     */
    private void addFollowHeaderView(){
        if(mRecyclerView.getHeadersCount()<2){
            mRecyclerView.addHeaderView(followHeaderView);
            adapter.setHeaderCount(mRecyclerView.getHeadersCount());
        }
    }

    /**
     * Applies only to the channel whose spm is "smzx.home.fd-gz": a logged-in user triggers
     * presenter.loadAuthors, while a logged-out user gets the header attached immediately in its
     * no-login state.
     */
    private void updateFollowHeader(){
        if("smzx.home.fd-gz".equals(currentChannel.getSpm())){
            if(UserInfoManager.isLoggedIn()){
                presenter.loadAuthors();
            }else{
                addFollowHeaderView();
                followHeaderView.showNoLogin();

            }
        }
    }

    /**
     * Measures vertical finger speed during a drag and clears image caches on every move: memory
     * cache only when the speed is above the screen height, the general cache otherwise. For
     * example on a 1920 px tall screen a move at 2000 px per 500 ms takes the memory-cache branch.
     */
    private boolean handleTouchVelocity(View view, MotionEvent ev) {
        final int action = ev.getAction();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (action == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(ev);
                // The 500 ms unit makes getYVelocity return pixels per half second, which is what
                // gets compared with the screen height.
                velocityTracker.computeCurrentVelocity(500);
                float yv = velocityTracker.getYVelocity();
                if (yv > DisplayUtil.getScreenHeight()) {
                    ImageLoaderUtil.clearMemoryCache(context);
                } else {
                    ImageLoaderUtil.clearCache(context);
                }
                break;
        }
        // Always false so the event still reaches the list's own scrolling and click handling.
        return false;
    }

    /**
     * The countdown key "lazyLoad"+spm is the same one onDestroyView cancels. On finish it calls
     * resumeData if the parent ArticleHomeFragment is idle, otherwise starts another countdown,
     * polling until the page settles; with any other parent nothing happens and no further
     * countdown is scheduled.
     */
    private void scheduleLazyLoad() {
        CountDownUtil.startCountDownToFinish("lazyLoad"+currentChannel.getSpm(), lazyLoadDelay, new CountDownUtil.FinishCallBack() {
            @Override
            public void onFinish(CountDownTimer5 countDownTimer) {
                Fragment parentFragment = ArticleChannelFragment.this.getParentFragment();
                // The instanceof test already rejects null, so the parent must be an
                // ArticleHomeFragment for any lazy load to happen.
                if (parentFragment != null && parentFragment instanceof ArticleHomeFragment) {
                    if (((ArticleHomeFragment) parentFragment).isPageIdle) {
                        resumeData();
                    } else {
                        //如果页面不是idle，那么重复下次检测
                        scheduleLazyLoad();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_article;
    }

    @Override
    protected ArticleListPresenter createPresenter() {
        return new ArticleListPresenter(this);
    }

    @Override
    protected void initListeners() {
        // Needs the adapter built by initArguments, which is why initFragment calls initArguments
        // first.
        if (currentChannel != null) {
            adapter.setChannelBean(currentChannel);
        }
    }

    @Override
    protected void onViewReady() {
        CrashReport.setUserSceneTag(context,3001);

    }

    @Override
    protected void initArguments() {
        LogUtil.logInfoWithTag(TAG, "initView() called");

        // Builds the whole list stack; every later method that touches layoutManager, adapter or
        // followHeaderView depends on this having run.
        layoutManager = new MyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setShowPlaceholder(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setSupportPrestrain(true);//启用预加载
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        // The adapter gets the header count as it is now; later header additions and removals push
        // the new count through setHeaderCount.
        adapter = new ArticleItemAdapterX(context, instanceId, mRecyclerView.getHeadersCount(),"home",currentChannel);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list follows the view lifecycle from here; onDestroyView removes this observer
        // again.
        getViewLifecycleOwner().getLifecycle().addObserver(mRecyclerView);

        // The header is created detached; it only appears once addFollowHeaderView runs.
        followHeaderView = new MyFollowFeedHeaderView(context,createDefaultBuryPoint());
        if(!UserInfoManager.isLoggedIn()){
            followHeaderView.showNoLogin();
        }
    }

    /**
     * 显示刷新提示
     *
     * @param message 提示文字
     */
    @Override
    public void updateCount(final String message,int errorCode) {
        // An error code of -100 selects the white-on-error styling; any other code gets the normal
        // styling.
        if (errorCode==-100) {
            refreshToast.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
            refreshToast.setBackgroundResource(R.drawable.refresh_toast_error_bg);
        } else {
            refreshToast.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_black1));
            refreshToast.setBackgroundResource(R.drawable.refresh_toast_bg);
        }
        refreshToast.setVisibility(View.VISIBLE);
        // Cancelling the running animation and the pending hide lets a second message restart the
        // full 1200 ms display instead of being hidden early by the previous timer.
        refreshToast.clearAnimation();
        handler.removeCallbacks(hideToastRunnable);
        refreshToast.setText(message);
        //设置动画效果
        TranslateAnimation translateAnimation;
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Y moves from -1 times its own height to 0, so the tip slides down into place while
        // fading in over the 300 ms set duration.
        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f);
        set.setDuration(300);
        set.addAnimation(alphaAnimation);
        set.addAnimation(translateAnimation);
        refreshToast.startAnimation(set);
        // After 1200 ms hideToastRunnable fades the tip out; refreshComplete then ends the
        // pull-to-refresh state because this message marks the end of a refresh.
        handler.postDelayed(hideToastRunnable, 1200);
        mRecyclerView.refreshComplete();
    }


    @Override
    public void dispatchFragmentPause(boolean isActivityPause) {
        // Marked before super so the base pause logic already sees the skip flag.
        buryPoint.isSkip = true;
        super.dispatchFragmentPause(isActivityPause);
        // Only a fragment-level pause (for example switching channels) drops presenter events and
        // ends a pending load-more; an activity pause keeps them, matching dispatchFragmentResume
        // which resubscribes only on a fragment-level resume.
        if (!isActivityPause) {
            presenter.unsubscribeEvents();
            if (mRecyclerView.isLoading()) {
                mRecyclerView.loadMoreComplete();
            }
        }

        JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.b();

        // The static player call is made only when the current player from JCVideoPlayerManager
        // has a surface click listener.
        if (jcVideoPlayer != null && jcVideoPlayer.getSurfaceClickListener() != null) {
            JCVideoPlayer.C("autoPlay release");
        }

    }

    @Override
    public void dispatchFragmentResume(boolean isActivityResume) {
        super.dispatchFragmentResume(isActivityResume);
        // Resubscribes only when the resume is not activity-driven, mirroring the unsubscribe in
        // dispatchFragmentPause.
        if (!isActivityResume) {
            presenter.subscribeEvents();
        }
        if (currentChannel != null) {
            LogUtil.logErrorWithTag(TAG, "ArticleChannelFragment  onFragmentResume " + currentChannel.getName() + ",isVisible = " + visible);
            // Each resume with a channel starts the idle polling; resumeData itself skips the
            // network load when the channel is already loaded.
            scheduleLazyLoad();
            CrashReport.setUserSceneTag(context, 3002);
        }
    }

    public ChannelBean getChannel() {
        return currentChannel;
    }

    @Override
    public void updateItemPosition(int stringId, int errorCode) {
        // Returns before getString, which needs the fragment attached to a context and would throw
        // otherwise.
        if (ActivityUtil.isUnavailable((Activity) context)) return;
        if (!isAdded()) {
            return;
        }
        updateCount(getString(stringId), errorCode);
    }

    @Override
    public void updateResource(ResourceBean articleBean, int position) {
        // Only the channel whose default spm is "smzx.home.fd-tjtd" inserts the item, placed just
        // after the given position; other channels ignore it.
        if (null != articleBean) {
            //在列表添加一条feed
            if ("smzx.home.fd-tjtd".equals(currentChannel.getDefSpm())) {
                adapter.insertItem(articleBean, position + 1);
            }
        }
    }

    @Override
    public void setRefreshEnabled(boolean considerVisible, boolean autoRefresh) {
        // Passing considerVisible as false forces the refresh even when the channel is not
        // visible; autoRefresh additionally sends the channel-show event.
        if(visible || !considerVisible){
            topRefresh2();
            if(autoRefresh){
                reportChannelShow();
            }
        }
    }

    @Override
    public void showItemMenu(ResourceBean articleItemBean, View menuView) {
    }

    @Override
    public void removeResource(ResourceBean articleItemBean) {

    }

    @Override
    public void onVideoStateChanged(int state, ResourceBean videoItem) {
    }

    private void topRefresh2() {
        LogUtil.logInfoWithTag(TAG, "topRefresh() called");
        // Any non-zero refresh state returns early, so a refresh already running is not started
        // again; otherwise the start event is sent, the refresh UI shown and a "Top" request
        // issued in that order.
        if (mRecyclerView.getRefreshState() != 0) {
            return;
        }
        presenter.sendRefreshStartEvent();
        mRecyclerView.startRefresh();
        presenter.refreshArticleList(currentChannel.getSpm(), "Top");
    }

    @Override
    public void hideLoading() {
        // In this view hideLoading shows the follow header with empty tips, and showLoading
        // removes it again; both keep the adapter's header count in sync.
        if (followHeaderView == null) {
            return;
        }
        addFollowHeaderView();
        followHeaderView.showEmptyTips();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showTip(String layerType) {
        // The flag is set before the visibility, bury point, spmB and layer checks, so a call that
        // returns early still uses up the single chance.
        if(isLoadFeedReported){
            return;
        }
        isLoadFeedReported=true;
        BuryPointBean buryPointBean= GlobalBuryManager.getBuryPoint();
        LogUtil.logInfoWithTag(TAG, "sendLoadFeedTimeEvent() called with: isVisible = [" + visible + "]");
        if (!visible) return;
        if (null == buryPointBean) return;
        if (!"open".equals(buryPointBean.spmB)) return;
        if("3".equals(layerType)){
            return;
        }
        // Elapsed milliseconds since resumeData; only values in (0, 5000] are used. For example
        // resumeData at 10000 and this call at 12500 gives 2500, which is kept.
        long duration = SystemClock.uptimeMillis() - pageStartTime;
        if(duration>0&&duration<=5000){
            JsonObject loadFeedParam = new JsonObject();
            loadFeedParam.addProperty("time", String.valueOf(duration));
            loadFeedParam.addProperty("type",layerType);
        }
    }

    @Override
    public void showLoading() {
        if (followHeaderView == null) {
            return;
        }
        mRecyclerView.removeHeaderView(followHeaderView);
        adapter.setHeaderCount(mRecyclerView.getHeadersCount());
    }

    @Override
    public void finishRefresh() {
        if(mRecyclerView!=null){
            // Tells the list there is nothing more to load, which stops further load-more requests
            // from the footer.
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void showResourceList(List<ResourceBean> datas, boolean needMark) {
        // Adds a page of results to the existing list: null or empty input just ends the load-more
        // state. Items with display action 1 go through addFirstData and the rest are appended.
        LogUtil.logInfoWithTag(TAG, "loadMoreData() called with: datas = [" + datas + "]");
        if (datas == null || datas.size() == 0) {
            mRecyclerView.loadMoreComplete();
            return;
        }
        ArrayList<ResourceBean> topList = new ArrayList<>();
        ArrayList<ResourceBean> normalList = new ArrayList<>();
        ArrayList<ResourceBean> list = new ArrayList<>();
        for (ResourceBean item : datas) {
            if (item.getDisplayAction() == 1) {
                topList.add(item);
            } else {
                normalList.add(item);
            }
        }
        adapter.addFirstData(topList);

        // The relation-tab marker is a bare ResourceBean with only its display type set; it is
        // appended before the normal items and at most once until appendResourceList clears
        // hasRelationTab.
        if (needMark&&!hasRelationTab) {
            //添加可关注作者RelationTab跳转标记
            ResourceBean relationTab = new ResourceBean();
            relationTab.setDisplayType(Constants.DisplayType.FOLLOW_RELATION_TAB.getValue());
            list.add(relationTab);
            adapter.appendData(list);
            hasRelationTab = true;
        }
        adapter.appendData(normalList);

        // Ends the load-more state only after all items are in the adapter.
        mRecyclerView.loadMoreComplete();
        if (JCVideoPlayer.g1 != 0) {
            JCVideoPlayer.C("load more data");
        }
    }

    @Override
    public void appendResourceList(List<ResourceBean> datas, boolean needMark) {
            // Replaces the list with fresh results; datas must be non-null because its size is
            // read below without a check.
            updateFollowHeader();
            LogUtil.logInfoWithTag(TAG, "refreshData() called with: datas = [" + datas + "]");
        adapter.clearData();
        // Reset so a refreshed list can carry the relation-tab marker again.
        hasRelationTab =false;
        // isFirstRefresh is static, so it is shared by every channel fragment; it is cleared only
        // by the "smzx.home.fd-tjtd" channel with a live HomeActivity, and until then each refresh
        // on any channel sets the scene tag again.
        if (isFirstRefresh) {
            if ("smzx.home.fd-tjtd".equals(currentChannel.getDefSpm()) && null != getActivity() && !getActivity().isFinishing() && getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).handleNewPersonDialog("news");
                isFirstRefresh = false;
            }
            CrashReport.setUserSceneTag(context,3003);

        }
        if (datas.size() > 0) {
            // Stored in a static field, so the last non-empty refresh of any channel wins.
            lastListHeight = layoutManager.getHeight();
        }

        ArrayList<ResourceBean> topList = new ArrayList<>();
        ArrayList<ResourceBean> normalList = new ArrayList<>();
        ArrayList<ResourceBean> list = new ArrayList<>();
        for (ResourceBean item : datas) {
            if (item.getDisplayAction() == 1) {
                topList.add(item);
            } else {
                normalList.add(item);
            }
        }
        adapter.addFirstData(topList);


        if (needMark&&!hasRelationTab) {
            //添加可关注作者RelationTab跳转标记
            ResourceBean relationTab = new ResourceBean();
            relationTab.setDisplayType(Constants.DisplayType.FOLLOW_RELATION_TAB.getValue());
            list.add(relationTab);
            adapter.appendData(list);
            hasRelationTab = true;
        }
        adapter.appendData(normalList);


        if (JCVideoPlayer.g1 != 0) {
            JCVideoPlayer.C("refresh data");
        }
    }

    @Override
    public LinkedList<ResourceBean> getResourceList() {
        // Returns null both when there is no adapter and when its list is empty, never an empty
        // list; the cast requires the adapter to hold a LinkedList.
        LinkedList<ResourceBean> beans = null;
        if(adapter==null){
            return beans;
        }
        LinkedList<ResourceBean> dataList = (LinkedList<ResourceBean>) adapter.getDataList();
        if(dataList!=null && dataList.size()>0){
            beans=dataList;
        }

        return beans;
    }

    @Override
    public void showNoMore() {
        // For the channel whose default spm is "smzx.home.fd-gz", an empty adapter switches the
        // list to its no-network footer and a non-empty one does nothing; every other channel goes
        // through resumeData, which only fetches if the channel is not yet loaded.
        if("smzx.home.fd-gz".equals(currentChannel.getDefSpm())){
            if(adapter.getItemCount()<=0){
                hideLoadMore();
            }
        }else{
            resumeData();
        }
    }

    @Override
    public void hideLoadMore() {
        if(mRecyclerView!=null){
            mRecyclerView.setNoNetWork();
        }
    }

    @Override
    public void showAuthorList(List<AuthorInfoBean> authorList) {
        if(followHeaderView==null){
            return;
        }
        addFollowHeaderView();
        followHeaderView.showAuthors(authorList);
    }

    @Override
    public void updateFollowState(boolean followed, int position) {
        // The position is a data index: the item is read with it directly, and the header count is
        // added only for the notify call. Missing article or author info leaves the list
        // unchanged.
        ArticleBean bean = adapter.getItem(position).getArticleBean();
        if(bean==null){
            return;
        }
        AuthorInfoBean authorInfoBean = bean.getAuthorInfo();
        if(authorInfoBean==null){
            return;
        }
        authorInfoBean.setFollowStatus(followed);
        adapter.notifyItemChanged(position+mRecyclerView.getHeadersCount());
    }

    protected void autoPlayVisibleVideo() {
        //先判断列表视频播放位置
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int itemCount = lastPosition - firstPosition + 1;
        JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.b();
        Rect rect = new Rect();
        if (jcVideoPlayer != null) {
            int playHeight = jcVideoPlayer.getHeight();
            jcVideoPlayer.getLocalVisibleRect(rect);
            if (jcVideoPlayer.s == 2) {
                int rvHeight = mRecyclerView.getHeight();
                // For example a 500 px player with 80 px visible passes this test since 80 <= 100;
                // then rect.top above 0 while scrolling down, or rect.top of 0 while not scrolling
                // down, ends the method.
                if (Math.abs(rect.bottom - rect.top) <= playHeight / 5) {//漏出height/5
                    if (rect.top > 0 && isScrollingDown) {//如果有问题，这里可以看top的值
                        JCVideoPlayer.C("autoPlay000");
                        return;
                    } else if (rect.top == 0 && !isScrollingDown) {
                        JCVideoPlayer.C("autoPlay111");
                        return;
                    }
                } else if (rect.top > rvHeight) {
                    JCVideoPlayer.C("autoPlay222");
                    return;
                }
            }
        }
        mRecyclerView.getLocalVisibleRect(rect);
        if (itemCount > 0) {
            // Scans the attached children; itemCount comes from the visible position range, and
            // the Rect is reused for each candidate.
            for (int i = 0; i < itemCount; i++) {
                View view = layoutManager.getChildAt(i);
                if (view != null) {
                    JCVideoPlayer jcvideo = view.findViewById(R.id.sohu_ad_video);
                    if (jcvideo instanceof SoHuAdVideo) {
                        SoHuAdVideo jcVideo = (SoHuAdVideo) jcvideo;
                        if (jcVideo == null || jcVideo.getSurfaceClickListener() == null) {
                            continue;
                        }
                        int playHeight = jcVideo.getHeight();
                        jcVideo.getLocalVisibleRect(rect);
                        // 视频没播放的情况下，view可见，自动播放
                        //2.一半以上可见
                        if (Math.abs(rect.bottom - rect.top) >= playHeight / 2 && rect.bottom + rect.top > 0 && rect.bottom < DisplayUtil.getScreenHeight()) {
                            // Autoplay only happens on Wi‑Fi and only when g1 is none of 1, 2, 5
                            // or 6.
                            if (NetUtil.isWifi(context)) {
                                // 视频正在准备播放，视频正在播放，手动暂停，自动播放
                                if (JCVideoPlayer.g1 == 1 || JCVideoPlayer.g1 == 2 || JCVideoPlayer.g1 == 5 || JCVideoPlayer.g1 == 6) {
                                } else {
                                    JCVideoPlayer.C("autoPlay444");
                                    jcVideo.A();
                                    jcVideo.M();
                                    jcVideo.setIsNeedResumeVolume(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean canPlayResource(ResourceBean resourceBean) {
        // Playable exactly when isFeedSupportTemplateX accepts the item's display type.
        if (Constants.DisplayType.isFeedSupportTemplateX(resourceBean.getDisplayType())) {
            return true;
        }
        return false;
    }

    @Override
    public void notifyResourceChanged(ResourceBean resourceBean) {
        // Adds one to the data index to get the adapter position and passes the bean as payload so
        // only a partial rebind happens.
        int index = adapter.getDataList().indexOf(resourceBean);
        adapter.notifyItemChanged(index + 1, resourceBean);
    }

    private void reportChannelShow() {
        // The channel id is the third dot-separated spm segment, so "smzx.home.fd-tjtd" yields
        // "fd-tjtd"; an spm with fewer than three segments sends nothing.
        String[] channelIdArray = currentChannel.getSpm().split("\\.");
        if (channelIdArray.length < 3) return;
        String channelId = channelIdArray[2];
        JsonObject params = new JsonObject();
        params.addProperty("name", currentChannel.getName());
        DataAnalysisUtil.sendEventExt("9034", buildBuryPoint(channelId, "1"), params.toString());
    }

    private void reportRefreshAnalysis() {
        // Same id extraction as reportChannelShow, sent with event "9049" on each pull-to-refresh.
        String[] channelIdArray = currentChannel.getSpm().split("\\.");
        if (channelIdArray.length < 3) return;
        String channelId = channelIdArray[2];
        JsonObject params = new JsonObject();
        params.addProperty("name", currentChannel.getName());
        DataAnalysisUtil.sendEventExt("9049", buildBuryPoint(channelId, "1"), params.toString());
    }


    private void resumeData() {
        LogUtil.logInfoWithTag(TAG, hashCode() + "resumeData");
        // The timestamp is reset on every call, even when nothing is fetched.
        pageStartTime = SystemClock.uptimeMillis();
        boolean b = LoadChannelMap.isChannelLoaded(currentChannel.getSpm());
        LogUtil.logInfoWithTag(TAG, hashCode() + "resumeData hasFirstInit:" + b);
        // Only a channel not yet marked in LoadChannelMap loads its local articles and starts a
        // network refresh; onDestroyView resets the mark so a recreated view fetches again.
        if (!b) {
            presenter.loadLocalArticles(currentChannel);
            LogUtil.logErrorWithTag(TAG, hashCode() + "resumeData refreshStart" + currentChannel.getSpm());
            //没有请求过数据，直接显示loading
            mRecyclerView.startRefresh();
            presenter.refreshArticleList(currentChannel.getSpm(), "Top");
        }
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        // Initialization runs only when there is no adapter or it is empty, so a view recreated
        // with data is not rebuilt. Order matters: initArguments creates the adapter,
        // initListeners configures it, loadData attaches the listeners.
        if (adapter == null || adapter.getItemCount() <= 0) {
            if (currentChannel == null) {
                //针对进程被杀时，重新赋值
                currentChannel = savedInstanceState.getParcelable(SAVE_CHANNEL_KEY);
            }
            initArguments();
            initListeners();
            loadData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置列表的各种监听
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void loadData() {
        // Despite its name, this wires listeners: pull-to-refresh requests "Top" and reports it,
        // while load-more requests "Bottom" only when the channel is visible.
        LogUtil.logInfoWithTag(TAG, "setListener() called");
        loadingListener = new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.refreshArticleList(currentChannel.getSpm(), "Top");
                reportRefreshAnalysis();
            }

            @Override
            public void onLoadMore() {
                if (visible) {
                    presenter.refreshArticleList(currentChannel.getSpm(), "Bottom");
                }
            }
        };
        mRecyclerView.setLoadingListener(loadingListener);

        //监听播放器自动播放，自动清理图片内存缓存
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state does work: clearing the image cache, resetting lastScrollDy
                // and trying autoplay with the direction recorded during the scroll.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING: //拖动
                        LogUtil.logErrorWithTag(TAG, "onScrollStateChanged DRAGGING");
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE: //停止滑动
                        LogUtil.logErrorWithTag(TAG, "onScrollStateChanged  IDLE");
                        ImageLoaderUtil.clearCache(context);
                        lastScrollDy = 0;
                        // 自动播放
                        autoPlayVisibleVideo();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means scrolling down; zero or negative counts as not down.
                if (dy > 0) {
                    isScrollingDown = true;
                } else {
                    isScrollingDown = false;
                }

                if (dy > 20 && lastScrollDy < 0) {
                    isScrollingDown = true;
                }
                if (dy < -20 && lastScrollDy > 0) {
                    isScrollingDown = false;
                }

                lastScrollDy = dy;
            }
        });

        // The touch listener feeds handleTouchVelocity, which never consumes the event.
        mRecyclerView.setOnTouchListener((v, event) -> handleTouchVelocity(v, event));

        // setOnScrollListener fills a separate slot from addOnScrollListener, so both listeners
        // fire; each state change calls reportChannelEnter, which sends only once because of its
        // static flag.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                reportChannelEnter();
            }
        });

        adapter.setItemClickListener(new MBaseItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position is passed on unchanged as the data position used by
                // onItemClick.
                ResourceBean resourceBean = adapter.getItem(position);
                ArticleChannelFragment.this.onItemClick(resourceBean,position);
            }
        });


        adapter.setElementClickListener(new MBaseElementListener() {
            @Override
            public void onElementClick(View v,final int position) {
                ResourceBean resourceBean = adapter.getItem(position);
                // Null items are ignored, and items without an article bean are handled only when
                // their resource type is 3. The view ids registered at the end decide which child
                // clicks arrive here.
                if (resourceBean == null) return;
                if (resourceBean.getArticleBean() == null && resourceBean.getResourceType() != 3) {
                    return;
                }
                AuthorInfoBean authorInfoBean=null;
                if(resourceBean.getArticleBean()!=null){
                    authorInfoBean=resourceBean.getArticleBean().getAuthorInfo();
                }
                int id = v.getId();
                // Both dislike buttons open the same feedback dialog; the flag tells it whether
                // the item is an ad.
                if (id == R.id.ad_dislike) {//广告不感兴趣
                    showFeedbackDialog(resourceBean, position, true);

                } else if (id == R.id.article_dislike) {//不感兴趣
                    showFeedbackDialog(resourceBean, position, false);

                } else if (id == R.id.top_layout) {//头像点击
                        if(authorInfoBean!=null){
                            AuthorDetailActivity.start(context,authorInfoBean.getId());
                            BuryUtil.reportFeedFrom("4", null,
                                    ArticleChannelFragment.this.createDefaultBuryPoint(),
                                    null);
                        }

                } else if (id == R.id.uibtn_follow) {
                        if(authorInfoBean!=null){
                            // Copied into a new local so the anonymous ActionTarget can capture
                            // it.
                            AuthorInfoBean author=authorInfoBean;
                            InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(context, 0) {
                                @Override
                                public void execute() {
                                    // The current follow status is sent along, so the presenter
                                    // gets the state to flip rather than a target state.
                                    presenter.followAuthor(author.getId(),author.isFollowStatus(),position);
                                }
                            });

                            // Reported only when the author was not followed at click time, i.e. a
                            // follow rather than an unfollow.
                            if(!authorInfoBean.isFollowStatus()){
                                BuryUtil.reportFeedArticle("4",
                                        authorInfoBean.getId(),resourceBean.getArticleBean().getId(),
                                        resourceBean.getArticleBean().getTitle(),null,
                                        ArticleChannelFragment.this.createDefaultBuryPoint(),null);

                            }

                        }
                }
            }
        }, R.id.ad_dislike,R.id.article_dislike,R.id.top_layout,R.id.uibtn_follow);
    }

    private void showFeedbackDialog(ResourceBean resourceBean,final int position,boolean isAdDislike){
        // The dialog removes the item itself through the listener below; the click event carries
        // the 1-based position.
        FeedbackReportDialog reportDialog = new FeedbackReportDialog(context, resourceBean, "0",true,isAdDislike);
        reportDialog.show();
        DataAnalysisUtil.sendBuryEvent("9469", DataAnalysisUtil.createBuryPoint("home", "0", String.valueOf(position + 1), deviceId));
        reportDialog.setRemoveListener(new FeedbackReportDialog.OnClickDialogItem2RemoveListener() {
            @Override
            public void onRemoved() {
                // The data index is removed and the adapter is notified with the header offset;
                // the range rebind keeps later items' positions current. For example with 1
                // header, position 3 and 10 items, row 4 is removed and 6 rows from 4 on are
                // rebound.
                adapter.getDataList().remove(position);
                adapter.notifyItemRemoved(position + mRecyclerView.getHeadersCount());
                adapter.notifyItemRangeChanged(position + mRecyclerView.getHeadersCount(), adapter.getDataList().size() - position);
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved so initFragment can restore the channel when the fragment is recreated after
        // process death.
        outState.putParcelable(SAVE_CHANNEL_KEY, currentChannel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            mRecyclerView.clearAnimation();
            // Resets the refresh state so a refresh left running does not carry over.
            mRecyclerView.resetRefreshState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (currentChannel != null) {
            // Same key as scheduleLazyLoad, so a pending idle check cannot call resumeData on a
            // destroyed view.
            CountDownUtil.cancel("lazyLoad"+currentChannel.getSpm());
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        mRecyclerView.release();
        adapter.releaseListeners();
        getViewLifecycleOwner().getLifecycle().removeObserver(mRecyclerView);
        // Marks the channel unloaded so the next view for it fetches again; this needs
        // currentChannel to be non-null.
        LoadChannelMap.resetChannelState(currentChannel.getSpm());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageSpmC = "home";
        // Falls back to the "smzx.home.fd-tjtd" spm when no channel has been set yet.
        deviceId = ArticleParamManager.getDeviceId(currentChannel == null ? "smzx.home.fd-tjtd" : currentChannel.getSpm());
    }


    public void onItemClick(final ResourceBean resourceBean, final int position) {

        // 避免调用notifyItemChanged导致Item闪烁
       RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Recorded before navigation so refreshItemPayload can redraw the clicked row, for example
        // to show it as read.
        lastClickedPosition = position;
        //打点
        reportItemClick(resourceBean,position,BuryUtil.getSpmPageId(resourceBean.getSpm()));
        // Text-image, video and H5 open types each open their screen and mark the item read; other
        // open types are only reported and redrawn. H5 opens only when an article bean exists but
        // is marked read either way.
        if (resourceBean.getOpenType() == Constants.OpenType.TEXT_IMAGE.getValue()) {
            ArticleDetailActivity.start(getActivity(),resourceBean);
            presenter.markResourceRead(resourceBean);
        } else if (resourceBean.getOpenType() == Constants.OpenType.VIDEO.getValue()) {
            VideoActivity.Companion.startWithScm(context,resourceBean.getCode(),resourceBean.getScm());
            presenter.markResourceRead(resourceBean);
        } else if (resourceBean.getOpenType() == Constants.OpenType.H5.getValue()) {
            ArticleBean bean = resourceBean.getArticleBean();
            if (bean != null) {
                CommonWebViewActivity.start(context, bean.getOriginalSource());
            }
            presenter.markResourceRead(resourceBean);
        }
        refreshItemPayload(resourceBean);

    }

    public void refreshItemPayload(ResourceBean resourceBean) {
        // Redraws the last clicked row with payload 1 when its index is valid; the bean argument
        // is not used.
        if(lastClickedPosition >=0 && adapter.getDataList()!=null&& lastClickedPosition <adapter.getDataList().size()){
            adapter.notifyItemChanged(lastClickedPosition +mRecyclerView.getHeadersCount(), 1);
        }
    }



    private void reportItemClick(ResourceBean resourceBean, int position,String spmC) {
        // Reports only when the parent is ArticleHomeFragment and the item has an article bean,
        // with a 1-based position.
        Fragment parentFragment = getParentFragment();
        if(parentFragment instanceof ArticleHomeFragment){
            BaseFragment homefragment=(ArticleHomeFragment) parentFragment;
            if (resourceBean.getArticleBean() == null) return;
            homefragment.reportFeedClick(spmC, String.valueOf(position + 1), resourceBean.getScm());
        }
    }

    public void reportArticleShow(ResourceBean resourceBean) {
        // Requires an article bean; reportPageInfo reads its title as well.
        reportPageInfo(resourceBean, resourceBean.getArticleBean().getId());
    }

    public void reportPageInfo(ResourceBean resourceBean, String id) {
        // currentSpmD must hold an integer string; each call increments it, for example "3"
        // becomes "4", and a non-numeric value makes parseInt throw.
        currentSpmD = String.valueOf(Integer.parseInt(currentSpmD) + 1);
        DataAnalysisUtil.sendEvent(new PageInfoBean(id, resourceBean.getArticleBean().getTitle(), "", String.valueOf(resourceBean.getContentType())), buildBuryPoint(currentChannel.getSpm(), currentSpmD));
    }

    public void reportChannelEnter(){
        // hasReportedEnter is static, so the enter event is sent once for all channel fragments
        // together; the flag is set only after sending, so an spm with fewer than three segments
        // never sets it.
        if(hasReportedEnter){
            return;
        }
        String[] channelIdArray = currentChannel.getSpm().split("\\.");
        if (channelIdArray.length < 3) return;
        String channelId = channelIdArray[2];
        JsonObject params = new JsonObject();
        params.addProperty("name",currentChannel.getName());
        DataAnalysisUtil.sendEventExt("9048", buildBuryPoint(channelId,"1"), params.toString());

        hasReportedEnter=true;
    }
    /**
     * Public static, written by appendResourceList whenever a refresh brings items.
     */
    public static int lastListHeight;

    /**
     * Static so only the first qualifying refresh across all channel fragments shows the new-user
     * dialog.
     */
    private static boolean isFirstRefresh = true;
    private static boolean hasReportedEnter =false;
    /**
     * Guards against a second relation-tab marker within one list; appendResourceList resets it.
     */
    boolean hasRelationTab = false;
    SohuRecyclerView.LoadingListener loadingListener;


    /**
     * Fades the tip from opaque to transparent over 300 ms and sets it GONE in the same step; it
     * does nothing when the activity is unavailable.
     */
    Runnable hideToastRunnable = new Runnable() {

        @Override
        public void run() {
            if (ActivityUtil.isUnavailable(getActivity())) return;
            //设置动画效果
            AnimationSet set = new AnimationSet(true);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            set.setDuration(200 * 3 / 2);
            set.addAnimation(alphaAnimation);
            refreshToast.startAnimation(set);
            refreshToast.setVisibility(View.GONE);
        }
    };


}
