/*
 * Shows a full-screen vertical feed of videos, mixed with ad items, one item per page, starting
 * from the article passed in the launching intent. onCreate reads the intent extras, initView
 * wires a paging snap helper and the inner adapter over the shared articles list, and initData
 * asks the presenter for the first page of the channel. The presenter answers through
 * showArticles, which puts pull-refresh results at the head or load-more results at the tail and
 * starts caching their video URLs. Scroll and snap listeners start the page that settles, drop a
 * bound ad once the user is two pages past it, and request more near the end. The canLoadMore flag
 * keeps at most one of these list requests outstanding.
 */
package com.sohu.quicknews.articleModel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.common.NetworkEvent;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseVerticalVideoViewHolder;
import com.sohu.quicknews.articleModel.adapter.viewholder.VerticalVideoAdViewHolder;
import com.sohu.quicknews.articleModel.adapter.viewholder.VerticalVideoViewHolder;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.articleModel.bean.request.Requst_ChannelList;
import com.sohu.quicknews.articleModel.iView.ArticleRecommendView;
import com.sohu.quicknews.articleModel.presenter.ArticleListPresenter2;
import com.sohu.quicknews.articleModel.utils.VerticalPagerSnapHelper;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.VideoCacheProxy;
import com.sohu.quicknews.commonLib.widget.ReadCountingTimer;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.commonLib.widget.video.SoHuVerticalVideo;
import com.sohu.uilib.style.ViewFlags;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;

public class VerticalVideoActivity extends BaseActivity implements ArticleRecommendView {
    private final static String TAG = "buxq";
    /**
     * Item count put on the shared channel request in initData, so every page request asks for 5
     * items.
     */
    public static final int PAGE_SIZE = 5;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.sohu_recycler_view)
    SohuRecyclerView mRecyclerView;

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    @BindView(R.id.refresh_toast)
    TextView refreshToast;

    private LinearLayoutManager layoutManager;
    private VerticalVideoAdapter adapter;
    /**
     * Starts false, is cleared just before each list request and is set back to true in
     * showArticles whatever the outcome, so scroll, pull and footer triggers do nothing until the
     * previous response has arrived.
     */
    private boolean canLoadMore;
    /**
     * Backing list of the adapter; the launching article sits at index 0 until pull-refresh
     * results are inserted before it, and ads are removed from it after being scrolled past.
     */
    private LinkedList<ArticleItemBean> articles = new LinkedList<>();
    private ArticleItemBean articleItem;
    private int position;
    private ChannelBean channel;
    private Requst_ChannelList channelRequest;
    // 进入页面的来源，默认 1；为 16 时不加载列表
    private int articlePageFrom;
    public ReadCountingTimer readCountingTimer;
    /**
     * Time the last page was appended; attach and detach callbacks within 1000 ms of it skip play
     * and pause, so the rebinding that follows notifyDataSetChanged does not toggle playback.
     */
    private long lastLoadTime;
    /**
     * pendingRemovePosition is the adapter position of the most recently bound ad, with 0 meaning
     * none; lastBoundPosition is the position of the latest bind and serves the listeners as the
     * user's progress through the list.
     */
    private int pendingRemovePosition, lastBoundPosition;
    private VerticalPagerSnapHelper snapHelper;
    /**
     * Subscription to NetworkEvent made in setListener; it is disposed either by its own handler
     * or in onDestroy.
     */
    private Disposable disposable;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so these fields are already filled when the base
        // class setup runs.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                articleItem = extras.getParcelable("bean");
                // The other extras are read only when a "bean" parcelable exists; otherwise
                // articlePageFrom stays 0 and channel stays null, and initData then falls back to
                // a default channel.
                if (articleItem != null) {
                    articlePageFrom = extras.getInt("articlePageFrom", 1);
                    channel = extras.getParcelable("channel");
                    position = extras.getInt("position");
                }
            }
        }
        super.onCreate(savedInstanceState);
        setCustomStatusBarAlpha(0);
    }

    protected ArticleListPresenter2 buildPresenter() {
        return new ArticleListPresenter2(this);
    }

    @Override
    protected void initView() {
        // The snap helper makes the list stop on whole pages and reports each page change to the
        // listener set in setListener.
        snapHelper = new VerticalPagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);

        // Without an article from the intent the list starts empty and is filled by the first
        // request.
        if (articleItem != null) {
            articles.add(articleItem);
        }

        adapter = new VerticalVideoAdapter();
        mRecyclerView.setAdapter(adapter);
        showReadCountingTimer();
    }

    @Override
    protected void initData() {
        // Fallback channel with id 1 for when none came in the extras.
        if (channel == null) {
            channel = new ChannelBean();
            channel.setId(1);
            channel.setName("推荐");
        }
        channelRequest = new Requst_ChannelList(channel.id, channel.name);
        // One request object is reused for every load; the last argument of loadChannelAllUrls is
        // true only for pull refresh and false for first load and load more.
        channelRequest.setRefresh("Bottom");
        channelRequest.setCount(PAGE_SIZE);
        if ((articlePageFrom != 16)) {
            ((ArticleListPresenter2) mPresenter).loadChannelAllUrls((Activity) mContext, channel, channelRequest, false);
        }
    }

    @Override
    protected void setListener() {
        snapHelper.setOnPageScrollListener(new VerticalPagerSnapHelper.OnPageScrollListener() {
            @Override
            public void onPageScrolled(int currentPostion) {
                // A value of 0 means no page change; for -1 the last visible position is stepped
                // back by one, e.g. 4 becomes 3, before playback is started.
                if (currentPostion != 0 && articlePageFrom != 16) {
                    // 向上切换时取上一个位置
                    int position = layoutManager.findLastVisibleItemPosition();
                    if (currentPostion == -1) {
                        position--;
                    }
                    if (lastBoundPosition <= articles.size()) {
                        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
                        // Only video pages are started here; ad pages are started in
                        // onScrollStateChanged.
                        if (holder instanceof VerticalVideoViewHolder) {
                            VerticalVideoViewHolder verticalVideoViewHolder = (VerticalVideoViewHolder) holder;
                            if (!verticalVideoViewHolder.isPlaying()) {
                                verticalVideoViewHolder.play();
                            }
                        }
                    }

                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only when scrolling stops (state 0 is RecyclerView's idle state) and only
                // while the latest bind is inside the list.
                if (newState == 0 && articlePageFrom != 16 && lastBoundPosition < articles.size()) {
                    int position = layoutManager.findLastVisibleItemPosition();
                    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
                    if (holder instanceof VerticalVideoViewHolder) {
                        VerticalVideoViewHolder verticalVideoViewHolder = (VerticalVideoViewHolder) holder;
                        if (!verticalVideoViewHolder.isPlaying()) {
                            verticalVideoViewHolder.play();
                        }
                        // The read timer shows on video pages and is hidden on ad pages.
                        showReadCountingTimer();
                    } else if (holder instanceof VerticalVideoAdViewHolder) {
                        hideReadCountingTimer();
                        ((VerticalVideoAdViewHolder) holder).play();
                    }
                    // An ad is removed only once the latest bind is at least two positions beyond
                    // it, e.g. an ad bound at 3 goes when lastBoundPosition reaches 5; an ad at
                    // position 0 is never recorded, since 0 means none.
                    if (pendingRemovePosition > 0 && pendingRemovePosition + 1 < lastBoundPosition) {
                        final ArticleItemBean adItem = articles.get(pendingRemovePosition);
                        // Reset before posting so the same ad is not scheduled twice.
                        pendingRemovePosition = 0;
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The item is captured now and found again with indexOf after 300
                                // ms, since the list can change meanwhile; a result of -1 skips
                                // the removal.
                                int index = articles.indexOf(adItem);
                                if (index >= 0) {
                                    articles.remove(index);
                                    adapter.notifyItemRemoved(index);
                                }
                            }
                        }, 300);
                    }
                    //到达底部剩余两个view时，再开始播发预加载一页
                    boolean readyToLoad = lastBoundPosition >= articles.size() - 2;
                    // With 10 articles a page is requested once lastBoundPosition reaches 8; the
                    // flag is cleared first so the next idle state does not send a second request.
                    if (readyToLoad && canLoadMore) {
                        canLoadMore = false;
                        if (articlePageFrom != 16) {
                            ((ArticleListPresenter2) mPresenter).loadChannelAllUrls((Activity) mContext, channel, channelRequest, false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        mRecyclerView.setLoadingListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // If a request is still outstanding, the header is closed at once instead of
                // waiting.
                if (canLoadMore) {
                    canLoadMore = false;
                    if (articlePageFrom != 16) {
                        ((ArticleListPresenter2) mPresenter).loadChannelAllUrls((Activity) mContext, channel, channelRequest, true);
                    }
                } else {
                    mRecyclerView.completeHeaderRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                // Ignored while a request is outstanding; the footer is reset later in
                // showArticles.
                if (canLoadMore) {
                    canLoadMore = false;
                    if (articlePageFrom != 16) {
                        ((ArticleListPresenter2) mPresenter).loadChannelAllUrls((Activity) mContext, channel, channelRequest, false);
                    }
                }
            }
        });

        SingleClickHelper.click(ivBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoHuVerticalVideo.a("verticle video back");
                VerticalVideoActivity.this.finish();
            }
        });

        disposable = RxBus.getInstance().toObservableDeprecated(NetworkEvent.class).subscribe(new Consumer<NetworkEvent>() {
            @Override
            public void accept(NetworkEvent networkEvent) throws Exception {
                // Events of type ViewFlags.secondaryFlag carry a context hash in data; when it
                // matches this activity's mContext, the context is cleared and the subscription
                // ends. Any other event with switchOn set hides the read timer.
                if (networkEvent.type == ViewFlags.secondaryFlag) {
                    if ((int) networkEvent.data == mContext.hashCode()) {
                        // 当前页面被释放时置空 context 并取消订阅
                        mContext = null;
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                } else {
                    // 开关打开时隐藏阅读计时器
                    if (networkEvent.switchOn) {
                        hideReadCountingTimer();
                    }
                }
            }
        });
    }

    private void showReadCountingTimer() {
        // Returns without showing anything when articlePageFrom is 16 or the read reward is
        // configured hidden.
        if (articlePageFrom == 16 || ConfigurationUtil.getInstance().isReadRewardHidden()) {
            return;
        }
        // The timer is created once and added to rootView only while it has no parent, so later
        // calls just make it visible again.
        if (readCountingTimer == null) {
            readCountingTimer = new ReadCountingTimer(mContext);
        }

        readCountingTimer.setVisibility(View.VISIBLE);
        if (readCountingTimer.getParent() == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // -1 is RelativeLayout.TRUE, pinning the full-size timer to the bottom of rootView.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            rootView.addView(readCountingTimer, params);
            readCountingTimer.invalidate();
        }
    }

    private void hideReadCountingTimer() {
        // The timer stays attached and only turns INVISIBLE, so showReadCountingTimer can bring it
        // back with a visibility change.
        if (readCountingTimer != null && readCountingTimer.getParent() != null) {
            readCountingTimer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_vertical_video;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback of the holder at the last visible position when the screen returns.
        BaseVerticalVideoViewHolder verticalVideoViewHolder = (BaseVerticalVideoViewHolder) mRecyclerView.findViewHolderForAdapterPosition(layoutManager.findLastVisibleItemPosition());
        if (verticalVideoViewHolder != null) {
            verticalVideoViewHolder.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoHuVerticalVideo.a("vertical video pause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable !=null) {
            disposable.dispose();
        }
        SoHuVerticalVideo.a("vertical video onDestroy");
    }

    @Override
    public void showArticles(List<ArticleItemBean> articleBeans, boolean isFirstRefresh, boolean isFailed) {
        // Re-enabled on every response, failures included, so the next scroll or pull can retry.
        canLoadMore = true;
        // A failed pull refresh closes the header and shows the error toast; a failed load more
        // resets the footer and shows its no-network state.
        if (isFailed) {
            if (isFirstRefresh) {
                mRecyclerView.completeHeaderRefresh();
                showErrorToast(R.string.bet_net_error);
            } else {
                mRecyclerView.resetFooterState();
                mRecyclerView.setNoNetWork();
            }
        } else {
            if (isFirstRefresh) {
                // 下拉刷新的数据插入到列表头部
                mRecyclerView.completeHeaderRefresh();
                if (articleBeans != null) {
                    // Inserted at index 0, so existing items move down by the inserted count; e.g.
                    // 5 new items put the launching article at index 5.
                    articles.addAll(0, articleBeans);
                    adapter.notifyDataSetChanged();
                    VideoCacheProxy.getInstance().startCaching(collectVideoUrls(articleBeans));
                } else {
                    // Only a null list counts as nothing new; an empty list goes through the
                    // insert path and changes nothing.
                    showErrorToast(R.string.no_more);
                }
            } else {
                mRecyclerView.resetFooterState();
                if (articleBeans != null) {
                    articles.addAll(articleBeans);
                    adapter.notifyDataSetChanged();
                    // Stamped only for appended pages, so the attach and detach checks hold off
                    // only after load more.
                    lastLoadTime = System.currentTimeMillis();
                    VideoCacheProxy.getInstance().startCaching(collectVideoUrls(articleBeans));
                } else {
                    // A null list marks the footer as having no more items; an empty list leaves
                    // it as it is.
                    mRecyclerView.setNoMore(true);
                }
            }
        }
    }

    /**
     * Takes the first video URL of each article that has videos and skips the rest; addFirst
     * reverses the order, so articles A, B, C give C, B, A. Null or empty input gives an empty
     * list.
     */
    private LinkedList<String> collectVideoUrls(List<ArticleItemBean> articleBeans) {
        LinkedList<String> videoUrls = new LinkedList<>();
        if (articleBeans == null || articleBeans.size() == 0) {
            return videoUrls;
        }
        for (ArticleItemBean articleBean : articleBeans) {
            List<VideoSumBean> videos = articleBean.getVideos();
            if (videos != null && videos.size() > 0) {
                videoUrls.addFirst(videos.get(0).getUrl());
            }
        }
        return videoUrls;
    }

    /**
     * Clearing the running animation and the pending hide first means a repeated error restarts
     * the toast's timing instead of stacking it. The toast then fades in while sliding down from
     * one height above over 300 ms and is hidden 1200 ms later.
     */
    private void showErrorToast(int errorString) {
        refreshToast.setTextColor(SkinResources.getColor(R.color.cl_white1));
        refreshToast.setBackgroundResource(R.drawable.refresh_toast_error_bg);
        refreshToast.setVisibility(View.VISIBLE);
        refreshToast.clearAnimation();
        mHandler.removeCallbacks(hideToastTask);
        refreshToast.setText(errorString);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);

        animationSet.setDuration(300);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        refreshToast.startAnimation(animationSet);
        mHandler.postDelayed(hideToastTask, 1200);
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it starts a 300 ms fade-out and sets
     * the toast GONE right after starting it.
     */
    private Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            if (ActivityUtil.activityIsFinish(VerticalVideoActivity.this)) {
                return;
            }

            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());

            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

            animationSet.setDuration(300);
            animationSet.addAnimation(alphaAnimation);

            refreshToast.startAnimation(animationSet);
            refreshToast.setVisibility(View.GONE);
        }
    };

    @Override
    public void showResource(ResourceBean resourceBean) {

    }

    @Override
    public void showResources(List<ResourceBean> resourceBeans, boolean isFirstRefresh, boolean isFailed) {

    }

    /**
     * Items that are AbstractAdItemBean get view type 1 and an ad holder; every other item gets
     * type 0 and a video holder.
     */
    public class VerticalVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LogUtil.debug(TAG, "test time onCreateViewHolder: ");
            if (viewType == 0) {
                return new VerticalVideoViewHolder(mContext, parent, null);
            } else {
                return new VerticalVideoAdViewHolder(mContext, parent);
            }
        }


        @Override
        public int getItemViewType(int position) {
            try {
                // A position outside the list, or any exception, yields type 0.
                return (getItemCount() > position && position >= 0) && articles.get(position) instanceof AbstractAdItemBean ? 1 : 0;
            } catch (Exception e) {
                return 0;
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LogUtil.debug(TAG, "testtest time onBindViewHolder: " + position);
            // Overwritten on every bind, so it holds the most recent bind rather than the page on
            // screen.
            lastBoundPosition = position;
            ((BaseVerticalVideoViewHolder) holder).bindItem(articles.get(position), position, channel.id, articlePageFrom);
            if (holder instanceof VerticalVideoAdViewHolder) {
                hideReadCountingTimer();
                // Records the ad's position so the scroll listener can remove it once it has been
                // passed.
                pendingRemovePosition = position;
            }
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            // Pauses a leaving page unless a page was appended within the last second.
            if (holder instanceof BaseVerticalVideoViewHolder && System.currentTimeMillis() - lastLoadTime > 1000) {
                ((BaseVerticalVideoViewHolder) holder).pause();
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            // Plays a page on attach only while the latest bind is position 0, and not within a
            // second of an append.
            if (lastBoundPosition == 0 && holder instanceof BaseVerticalVideoViewHolder && System.currentTimeMillis() - lastLoadTime > 1000) {
                ((BaseVerticalVideoViewHolder) holder).play();
            }
        }
    }

}
