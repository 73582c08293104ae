/*
 * Shows a full-screen vertical video feed: a SohuRecyclerView with a paging snap helper displays
 * videoList, which the presenter fills through showNextBatchVideo and setVideoContentById, and ad
 * entries get their own holder types. Scrolling and holder callbacks drive playback: the snap
 * listener starts the holder that became current and sends exposure events, playNext scrolls one
 * item forward, and fragment pause and resume hide or show the last visible holder. The
 * canLoadMore flag is cleared before each load that the scroll and refresh listeners start, and
 * showNextBatchVideo sets it again, so those listeners don't start a second load before a response
 * arrives. Load timing is reported from onCreate to the first request and on to the response,
 * until two static flags shared by all instances are set. initArguments creates layoutManager,
 * adapter and pagerSnapHelper, which the other callbacks dereference.
 */
package com.sohu.businesslibrary.articleModel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.AdImageVerticalVideoViewHolder;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.AdVideoVerticalVideoViewHolder;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.BaseVerticalVideoViewHolder;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.VerticalVideoViewHolderX;
import com.sohu.businesslibrary.articleModel.bean.TagVoBean;
import com.sohu.businesslibrary.articleModel.iPersenter.VerticalVideoPresenter;
import com.sohu.businesslibrary.articleModel.iView.VerticalVideoView;
import com.sohu.businesslibrary.articleModel.manager.ArticleParamManager;
import com.sohu.businesslibrary.articleModel.utils.VerticalPagerSnapHelper;
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.utils.VideoCacheProxy;
import com.sohu.businesslibrary.commonLib.widget.NewRewardDialog;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.businesslibrary.homeModel.activity.HomeActivity;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.videoplayerlibrary.JCVideoPlayer;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VerticalVideoFragment extends BaseFragment<VerticalVideoPresenter>
        implements VerticalVideoView, BaseVerticalVideoViewHolder.PlayListener  {

    private static final String LOG_TAG = "VerticalVideoFragment";

    /**
     * Passed to ArticleParamManager.getDeviceId in onCreateView to obtain the deviceId used by the
     * reward dialog and its event.
     */
    public static final String PARAM_CODE_FD = "smzx.video.fd";
    public static final String PARAM_CODE_FD_TD = "smzx.video.fd-td";

    /**
     * View types returned by getItemViewType and mapped to holder classes in onCreateViewHolder;
     * any item that is not a recognized ad style uses VIEW_TYPE_NORMAL.
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_AD_VIDEO = 1;
    private static final int VIEW_TYPE_AD_IMAGE = 2;

    @BindView(R.id.root_view)
    RelativeLayout rootView;
    /**
     * Stays null until the vs_network stub is inflated in initArguments because there is no
     * network; while it is visible, showNextBatchVideo skips the error toast and the no-network
     * footer.
     */
    @Nullable
    private View networkErrorView;
    @BindView(R.id.sohu_recycler_view)
    SohuRecyclerView mRecyclerView;
    @BindView(R.id.vs_network)
    ViewStub viewStub;
    @BindView(R.id.refresh_toast)
    TextView refreshToast;

    /**
     * Backing list for the adapter, indexed by adapter position; callers add or subtract
     * mRecyclerView.getHeadersCount() when they convert between these indices and RecyclerView
     * layout positions.
     */
    private LinkedList<ResourceBean> videoList;
    private VerticalVideoAdapterX adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Position of the most recently bound item; the idle-scroll check loads more when it equals
     * size - 2 (with 10 videos, binding position 8 then stopping the scroll triggers a load), and
     * onViewAttachedToWindow starts playback only while it is 0.
     */
    private int currentPosition = 0;
    /**
     * False until the first showNextBatchVideo, so refresh and load-more gestures before the
     * initial response are ignored or closed at once.
     */
    private boolean canLoadMore;

    /**
     * 插入框的视频是否添加在顶部
     */
    private boolean insertAtTop = true;
    private VerticalPagerSnapHelper pagerSnapHelper;
    private long lastLoadMoreTime;
    /**
     * Set by playNext and cleared after the next forward page change, so that change does not send
     * the manual-swipe exposure event 9060.
     */
    private boolean isAutoPlayNext;

    //加载视频开始
    public static boolean loadStartReported = false;
    //加载视频完成
    public static boolean loadEndReported = false;

    private long createTime = 0;//fragment创建的时间
    private long requestTime = 0;//请求数据的时间

    public VerticalVideoFragment() {

        videoList = new LinkedList<>();
    }

    @Override
    protected VerticalVideoPresenter createPresenter() {
        return new VerticalVideoPresenter(this, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vertical_video;
    }

    /**
     * 延迟将视频添加到视频列表中
     *
     * @param resourceBean 已经在详情页请求数据的视频
     * @param posId        视频id，如果resourceBean为空，向服务器查询posId的视频的详情
     */
    public void addVideoDelayed(final ResourceBean resourceBean, final String posId) {
        Observable.N6(100, TimeUnit.MILLISECONDS)
                .H5(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // A ready bean is inserted directly; otherwise a nonempty posId makes the
                        // presenter load that video's detail, and after a pause has cleared
                        // insertAtTop the feed is also reloaded from the top. A null bean with an
                        // empty posId does nothing.
                        if (null != resourceBean) {
                            insertVideo(resourceBean);
                        } else if (!TextUtils.isEmpty(posId)) {
                            if (null != presenter) {
                                presenter.loadArticleDetail(posId);
                                if (!insertAtTop) {
                                    presenter.loadVideos(true);
                                }
                            } else {
                                LogUtil.logVerboseWithTag(VerticalVideoFragment.LOG_TAG, "mPresenter is null");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.logThrowable(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void insertVideo(ResourceBean resourceBean) {
        // notifyDataSetChanged rebinds every row. When not inserting at the top, the bean goes at
        // the last visible index and the list scrolls one further: with last visible position 3,
        // the bean becomes index 3 and the scroll targets position 4.
        if (insertAtTop) {
            videoList.add(0, resourceBean);
            adapter.notifyDataSetChanged();
        } else {
            int pos = layoutManager.findLastVisibleItemPosition();
            videoList.add(pos, resourceBean);
            adapter.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(pos + 1);
        }
    }

    /**
     * Keeps only items of resourceType 1 that carry an article with video info; addFirst reverses
     * the batch, so [A, B, C] yields [C, B, A] for preloadVideos. Null or empty input gives an
     * empty list.
     */
    private LinkedList<String> collectVideoUrls(List<ResourceBean> beans) {
        LinkedList<String> urlList = new LinkedList<>();
        if (null == beans || beans.size() == 0) {
            return urlList;
        }
        for (ResourceBean bean : beans) {
            if (bean.getResourceType() == 1) {
                if (bean.getArticleBean() != null && bean.getArticleBean().getVideoInfo() != null) {
                    urlList.addFirst(bean.getArticleBean().getVideoInfo().getUrl());
                }
            }
        }
        return urlList;
    }

    @Override
    protected void initListeners() {
        // The "video" new-person dialog is requested only when the host is a HomeActivity that is
        // not finishing.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).handleNewPersonDialog("video");
        }

        // Stamped before the stage-1 report so 9701 measures from createTime to this request; the
        // retry button runs this method again and re-stamps it.
        requestTime = SystemClock.uptimeMillis();
        sendLoadVideoTimeEvent(1, null, null);
        presenter.loadVideos(true);
    }

    @Override
    public boolean isVisibleToUser() {
        return visible;
    }

    @Override
    protected void initArguments() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHeaderAndFooterColor(R.color.b1);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);

        adapter = new VerticalVideoAdapterX();
        mRecyclerView.setAdapter(adapter);

        // The snap helper is built with the header count as it is when the adapter is set.
        pagerSnapHelper = new VerticalPagerSnapHelper(mRecyclerView.getHeadersCount());
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);

        // Network is checked only here. The first time, the stub is inflated and its retry button
        // wired to onRetryClick; if viewStub is null, an error view already inflated is shown
        // again.
        if (!NetUtil.isNetworkAvailable()) {
            if (viewStub == null) {
                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.VISIBLE);
                }
            } else {
                networkErrorView = viewStub.inflate();
                SingleClickHelper.setDefaultSingleClickListener(networkErrorView.findViewById(R.id.tv_retry),
                        this::onRetryClick);
            }
        }
    }

    private void onRetryClick(View view) {
        // Repeats the dialog request, the stage-1 timing report and a refresh load.
        initListeners();
    }

    @Override
    public void dispatchFragmentPause(boolean isActivityPause) {
        super.dispatchFragmentPause(isActivityPause);

        // After the first pause, inserted videos go to the visible position instead of the top,
        // and addVideoDelayed with a posId also reloads the feed. The last visible holder is
        // treated as the current page and told to hide.
        insertAtTop = false;
        int index = layoutManager.findLastVisibleItemPosition();
        final RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(index);
        if (holder instanceof BaseVerticalVideoViewHolder) {
            ((BaseVerticalVideoViewHolder) holder).onHide();
        }
    }

    @Override
    public void dispatchFragmentResume(boolean isActivityResume) {
        super.dispatchFragmentResume(isActivityResume);
        // Styles the status bar through ImmersionBar with the view_status view and the skin's
        // transparent color, refreshes user info, then tells the last visible holder it is shown
        // again.
        ImmersionBar.e3(this)
                .E2(R.id.view_status)
                .v2(InfoNewsSkinManager
                        .getSkinColor(R.color.transparent))
                .C2(true)
                .P0();

        presenter.refreshUserInfo();

        int index = layoutManager.findLastVisibleItemPosition();
        final RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(index);
        if (holder instanceof BaseVerticalVideoViewHolder) {
            ((BaseVerticalVideoViewHolder) holder).onShow();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate; it is the base for the 9701 and 9575 durations.
        createTime = SystemClock.uptimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // pageSpmC and deviceId are set before super.onCreateView; showRewardDialog later uses
        // both.
        pageSpmC = "video";
        deviceId = ArticleParamManager.getDeviceId(PARAM_CODE_FD);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(context).release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every player is released with the view, so no video keeps playing once the list is gone.
        JCVideoPlayer.releaseAllVideos("vertical video onDestroy");
    }

    @Override
    public void playNext() {
        // The flag is set before scrolling so the page change this causes skips 9060. The check
        // stops at the last video: with one header and 5 videos, last visible position 5 gives 5 -
        // 1 = 4 ≥ 4, so nothing scrolls.
        isAutoPlayNext = true;
        int position = layoutManager.findLastVisibleItemPosition();
        if (position - mRecyclerView.getHeadersCount() >= videoList.size() - 1) {
            return;
        }
        mRecyclerView.smoothScrollToPosition(position + 1);
    }

    @Override
    public void playNextAndRemoveThisVideo(final int position) {
        // position is a list index; the notifications add the header count to convert it to layout
        // positions, and the range change rebinds the items that moved up. After 300 ms the holder
        // now at that same layout position, the next video, is started, giving the layout time to
        // move it there.
        videoList.remove(position);
        adapter.notifyItemRemoved(position + mRecyclerView.getHeadersCount());
        adapter.notifyItemRangeChanged(position + mRecyclerView.getHeadersCount(),
                videoList.size() - position);
        mRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position +
                        mRecyclerView.getHeadersCount());
                if (holder instanceof BaseVerticalVideoViewHolder) {
                    ((BaseVerticalVideoViewHolder) holder).startPlayback();
                }
            }
        }, 300);
    }

    @Override
    protected void loadData() {
        // direction is 0, -1 or 1 (see below). The page taken as current is the last visible
        // layout position, one less when moving up; its holder starts playing before any exposure
        // is sent.
        pagerSnapHelper.setScrollListener(new VerticalPagerSnapHelper.ScrollListener() {
            @Override
            public void onPageScrolled(int direction) {
                // 0: page unchanged, -1 / 1: scrolled to another page
                if (direction == 0) {
                    return;
                }
                int position = layoutManager.findLastVisibleItemPosition();
                if (direction == -1) {
                    position -= 1;
                }
                if (currentPosition > videoList.size()) {
                    return;
                }
                final RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
                if (holder instanceof BaseVerticalVideoViewHolder) {
                    ((BaseVerticalVideoViewHolder) holder).startPlayback();
                    int layoutPosition = holder.getLayoutPosition();
                    // Exposure is sent only for layout positions from 1 up to size - 1.
                    if (layoutPosition < 1 || layoutPosition >= videoList.size()) return;

                    // Moving up with last visible 4: position 3 starts, the current item is list
                    // index 3, its predecessor index 2 supplies preid, and 9109 reports position
                    // 4.
                    if (direction == -1) {
                        ResourceBean currentResourceBean = videoList.get(layoutPosition);
                        ResourceBean preResourceBean = null;
                        int prePosition = layoutPosition - 1;
                        if (prePosition >= 0 && prePosition < videoList.size()) {
                            preResourceBean = videoList.get(prePosition);
                        }
                        reportVideoExposure("9109",
                                currentResourceBean, preResourceBean, position);
                    } else if (direction == 1) {
                        // Moving down with last visible 4: position 4 starts, and 9060 reports
                        // list index 2 as position 3.
                        position -= 2;
                        if (position < 0) return;
                        ResourceBean currentResourceBean = videoList.get(position);
                        if (!isAutoPlayNext) {//只在手动滑动时发起，自动播放下个视频时不发起此埋点
                            reportVideoExposure("9060",
                                    currentResourceBean, null, position);
                        }
                        isAutoPlayNext = false;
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
                // Load-more is checked only when scrolling stops, so a fling past several items
                // triggers at most one check.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                if (currentPosition < videoList.size() && currentPosition == videoList.size() - 2) {
                    if (canLoadMore) {
                        canLoadMore = false;
                        presenter.loadVideos(false);
                    }
                }
            }
        });

        mRecyclerView.setLoadingListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Footer-triggered load; ignored while a load is pending.
                if (canLoadMore) {
                    canLoadMore = false;
                    presenter.loadVideos(false);
                }
            }

            @Override
            public void onRefresh() {
                // A refresh accepted here sends 9110 whatever its outcome; while a load is pending
                // the header is closed at once instead of spinning.
                if (canLoadMore) {
                    canLoadMore = false;
                    // 刷新
                    presenter.loadVideos(true);
                    //视频频道下拉刷新时发起，刷新成功与否均需上报
                    DataAnalysisUtil.sendEventWithExt("9110",
                            DataAnalysisUtil.createBuryPoint("video", "fd", "", ""), pageInfo, null);
                } else {
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * 上报页面加载时长
     *
     * @param type 为"3"时不上报
     */
    @Override
    public void sendLoadVideoTimeEvent(int stage, String type, String requestId) {
        // Stage 1 sends 9701 (create to request); stage 2 sends 9702 (request to now) and 9575
        // (create to now). Created at 1000, requested at 1300, answered at 2100 gives 300, 800 and
        // 1100 ms. Type "3" marks both stages reported without sending, and once both static flags
        // are set no instance reports again.
        if (loadStartReported && loadEndReported) {
            return;
        }
        if ("3".equals(type)) {
            loadStartReported = true;
            loadEndReported = true;
            return;
        }

        if (stage == 1) {
            long time = requestTime - createTime;
            loadStartReported = true;
            reportLoadTime("9701", time, type);
        } else if (stage == 2) {
            long time = SystemClock.uptimeMillis() - requestTime;
            long totalTime = SystemClock.uptimeMillis() - createTime;

            loadEndReported = true;
            reportLoadTime("9702", time, type);
            reportLoadTime("9575", totalTime, type);
        }
    }

    private void reportLoadTime(String code, long time, String type) {
        // Durations of 0 or below and above 5000 ms are dropped, so 6000 ms is never sent; type is
        // added only when nonempty.
        if (time > 0 && time <= 5000 && code != null) {
            JsonObject extra = new JsonObject();
            extra.addProperty("time", String.valueOf(time));
            if (!TextUtils.isEmpty(type)) {
                extra.addProperty("type", type);
            }
            DataAnalysisUtil.sendEventExt(code, createDefaultBuryPoint(), extra.toString());
        }
    }

    /**
     * 视频频道深度页视频曝光埋点
     *
     * @param spmd          埋点编号
     * @param resourceBean  曝光的视频
     * @param preArticleBan 上一个视频数据，可为空
     * @param pos           曝光的视频位置
     */
    private void reportVideoExposure(String spmd, ResourceBean resourceBean,
                                     ResourceBean preArticleBan, int pos) {
        // Nothing is sent unless the item has an article with video info and author info. preid is
        // added only when the previous item has an article with video info, and the bury point
        // carries the position as pos + 1.
        if (resourceBean != null && resourceBean.getArticleBean() != null
                && resourceBean.getArticleBean().getVideoInfo() != null
                && resourceBean.getArticleBean().getAuthorInfo() != null) {
            ArticleBean articleBean = resourceBean.getArticleBean();
            JsonObject extra = new JsonObject();
            if (preArticleBan != null && preArticleBan.getArticleBean() != null
                    && preArticleBan.getArticleBean().getVideoInfo() != null) {
                extra.addProperty("preid", preArticleBan.getArticleBean().getId());
            }

            String item = BuryUtil.buildResourceJsonWithExtras(resourceBean, extra);

            PageInfoBean pageInfoBean = new PageInfoBean(
                    String.valueOf(articleBean.getId()),
                    articleBean.getTitle(),
                    articleBean.getAuthorInfo().getId(),
                    String.valueOf(resourceBean.getContentType()),
                    articleBean.getUrl());
            DataAnalysisUtil.sendEventWithExt(spmd,
                    buildBuryPoint("fd", String.valueOf(pos + 1)),
                    pageInfoBean, item);
        }
    }

    @Override
    public void setVideoContentById(ResourceBean resourceBean) {
        // Replaces the whole feed with this one video.
        videoList.clear();
        videoList.add(0, resourceBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNextBatchVideo(List<ResourceBean> itemBean, boolean isUp, boolean error) {
        // Reset first on every outcome so a failed request does not block later loads.
        canLoadMore = true;
        // On error a refresh just closes its header, while a load-more marks the footer
        // no-network; the footer change and the toast both happen only when the full-screen error
        // view is not visible.
        if (error) {
            if (isUp) {
                mRecyclerView.refreshComplete();
            } else {
                // The footer switches to no-network only when the error view is not showing.
                if (networkErrorView == null || networkErrorView.getVisibility() != View.VISIBLE) {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setNoNetWork();
                }
            }
            if (networkErrorView == null || networkErrorView.getVisibility() != View.VISIBLE) {
                showMessage(R.string.network_no_or_weak);
            }
        } else {
            // Any response without error hides the error view.
            if (networkErrorView != null) {
                networkErrorView.setVisibility(View.GONE);
            }
            // A refresh replaces the list, a load-more appends; a null batch shows "no more" as a
            // toast on refresh and as the footer state on load-more. New video URLs are handed to
            // the preload cache.
            if (isUp) {
                mRecyclerView.refreshComplete();
                if (itemBean != null) {
                    videoList.clear();
                    videoList.addAll(itemBean);
                    adapter.notifyDataSetChanged();
                    VideoCacheProxy.getInstance().preloadVideos(collectVideoUrls(itemBean));
                } else {
                    showMessage(R.string.no_more);
                }
            } else {
                mRecyclerView.loadMoreComplete();
                if (itemBean != null) {
                    videoList.addAll(itemBean);
                    adapter.notifyDataSetChanged();
                    lastLoadMoreTime = System.currentTimeMillis();
                    VideoCacheProxy.getInstance().preloadVideos(collectVideoUrls(itemBean));
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        }
    }

    /**
     * Cancelling the pending hide and the running animation lets a repeated call restart the 1200
     * ms display window; the toast slides down from one own height above while fading in over 300
     * ms.
     */
    private void showMessage(int resId) {
        refreshToast.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
        refreshToast.setBackgroundResource(R.drawable.refresh_toast_error_bg);
        refreshToast.setVisibility(View.VISIBLE);
        refreshToast.clearAnimation();
        handler.removeCallbacks(hideToastRunnable);
        refreshToast.setText(resId);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        animationSet.setDuration(300);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        refreshToast.startAnimation(animationSet);

        handler.postDelayed(hideToastRunnable, 1200);
    }

    /**
     * Skips when the activity is unavailable; otherwise starts a 300 ms fade-out and sets the
     * toast to GONE.
     */
    private Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            if (ActivityUtil.isUnavailable(getActivity())) {
                return;
            }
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
     * Maps videoList items one to one onto rows and records which row was last bound.
     */
    public class VerticalVideoAdapterX extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // 广告条目的类型，及对应的样式
            if (getItemCount() > position && position >= 0) {
                ResourceBean itemBean = videoList.get(position);
                if (itemBean.getResourceType() == 3
                        && itemBean instanceof AdResourceBean) {
                    String adStyle = ((AdResourceBean) itemBean).getAd().getNativeAdType();
                    switch (adStyle) {
                        case "video_stream_pic":
                            return VIEW_TYPE_AD_IMAGE;
                        case "video_stream":
                            return VIEW_TYPE_AD_VIDEO;
                        default:
                            return VIEW_TYPE_NORMAL;
                    }
                }
            }
            return VIEW_TYPE_NORMAL;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Recorded for the load-more check and the first-item autoplay.
            currentPosition = position;
            ((BaseVerticalVideoViewHolder) holder).bind(videoList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Unknown view types fall through to the normal video holder.
            switch (viewType) {
                case VIEW_TYPE_AD_VIDEO:
                    return new AdVideoVerticalVideoViewHolder(context, parent, VerticalVideoFragment.this, "2");
                case VIEW_TYPE_AD_IMAGE:
                    return new AdImageVerticalVideoViewHolder(context, parent, VerticalVideoFragment.this);
                case VIEW_TYPE_NORMAL:
                default:
                    return new VerticalVideoViewHolderX(context, parent, VerticalVideoFragment.this, 1, "2");
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            // Autoplay on attach only while the last bound row is 0, that is the first video;
            // later pages are started by the snap listener.
            if (currentPosition == 0) {
                if (holder instanceof BaseVerticalVideoViewHolder) {
                    ((BaseVerticalVideoViewHolder) holder).startPlayback();
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            // Stops a holder's playback whenever its view leaves the window.
            if (holder instanceof BaseVerticalVideoViewHolder) {
                ((BaseVerticalVideoViewHolder) holder).stopPlayback();
            }
        }
    }

    @Override
    public void showRewardDialog(WithdrawTaskRewardBean withdrawTaskRewardBean, int taskId) {
        // Shows the dialog and sends 9557 with from "2" only when the bean asks for a popup.
        if (withdrawTaskRewardBean.isPopup()) {
            NewRewardDialog.showDialog(context, withdrawTaskRewardBean, taskId, pageSpmC, deviceId);
            JsonObject extra = new JsonObject();
            extra.addProperty("from", "2");
            DataAnalysisUtil.sendEventExt("9557", DataAnalysisUtil.createBuryPoint(pageSpmC, "0", "0", deviceId),
                    extra.toString());
        }
    }

    @Override
    public void toGetRewardInfo(int taskId) {
        presenter.withdrawTaskReward(taskId);
    }

    @Override
    public void handleFollowTabStatus() {
    }

    @Override
    public void showLikeLabelView(List<TagVoBean> list, int what) {
    }
}
