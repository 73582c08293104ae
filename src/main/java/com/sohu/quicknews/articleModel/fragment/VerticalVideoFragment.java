/*
 * Shows a full-screen vertical feed of videos and ads, one item per page, filled by a presenter.
 * getVideoData(refresh) asks for a batch, and the answer comes back through showNextBatchVideo or
 * setVideoContentById. Items build up in itemBeans, which the inner adapter reads by position to
 * choose and bind view holders. A pager snap helper and a scroll listener start playback on the
 * settled page, send analytics events and ask for more items near the end. ableRequest starts
 * false and becomes true only when a result arrives, so refresh, load-more and scroll requests
 * wait for the response. isFirst stays true until the first pause and changes how gotoChannel
 * inserts items.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.os.Bundle;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.bean.AdResourceBean;
import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.viewholder.AdImageVerticalVideoViewHolder;
import com.sohu.quicknews.articleModel.adapter.viewholder.AdVideoVerticalVideoViewHolder;
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseVerticalVideoViewHolder;
import com.sohu.quicknews.articleModel.adapter.viewholder.VerticalVideoViewHolderX;
import com.sohu.quicknews.articleModel.iPersenter.VerticalVideoPresenter;
import com.sohu.quicknews.articleModel.iView.VerticalVideoView;
import com.sohu.quicknews.articleModel.manager.ArticleParamManager;
import com.sohu.quicknews.articleModel.utils.VerticalPagerSnapHelper;
import com.sohu.quicknews.commonLib.FloatingRedPacketView;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.VideoCacheProxy;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.commonLib.widget.video.SoHuVerticalVideo;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.LinkedList;
import java.util.List;

public class VerticalVideoFragment extends BaseFragment<VerticalVideoPresenter> implements BaseVerticalVideoViewHolder.PlayListener, VerticalVideoView {

    public static final String SPM = "smzx.video.fd-td";
    /**
     * Passed to ArticleParamManager.getPvid in onCreateView.
     */
    public static final String SPM_REC = "smzx.video.fd";

    /**
     * Returned by getItemViewType and switched on in onCreateViewHolder; type 0 is also the
     * fallback for anything that is not a known ad type.
     */
    private final static int VIEW_HOLDER_TYPE_VIDEO = 0;

    private final static int VIEW_HOLDER_TYPE_AD_VIDEO = 1;
    private final static int VIEW_HOLDER_TYPE_AD_IMAGE = 2;

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    @BindView(R.id.sohu_recycler_view)
    SohuRecyclerView mRecyclerView;

    @BindView(R.id.vs_network)
    ViewStub viewStub;

    @BindView(R.id.refresh_toast)
    TextView refreshToast;

    /**
     * When this equals 16, onNext returns at once and no page-change event is sent.
     */
    private int mPageSource;
    private ResourceBean articleBean;

    /**
     * Backing list for the adapter; RecyclerView layout positions index straight into it.
     */
    private LinkedList<ResourceBean> itemBeans = new LinkedList<>();

    /**
     * True until the first onFragmentPause. It decides whether gotoChannel puts an item at the
     * head or at the current page, and whether a lookup by id also triggers a refresh.
     */
    private boolean isFirst = true;
    /**
     * Position of the most recently bound holder, used to tell how close the user is to the end of
     * the list.
     */
    private int lastBindPos;

    private VerticalPagerSnapHelper snapHelper;
    /**
     * Set by playNext before its scroll so the onNext(1) that follows skips the manual-swipe event
     * 9060; onNext clears it again.
     */
    private boolean auto;

    private boolean ableRequest;
    private LinearLayoutManager layout;
    private VerticalVideoAdapterX mAdapter;
    private View noNetworkView;

    @Override
    protected VerticalVideoPresenter createPresenter() {
        return new VerticalVideoPresenter(this);
    }

    @Override
    protected void initView() {
        // The snap helper makes each fling settle on exactly one item and reports the direction of
        // each page change to the listener set in setListener.
        snapHelper = new VerticalPagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);

        layout = new LinearLayoutManager(mContext);
        layout.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
        mRecyclerView.setHeaderAndFooterColor(R.color.black);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new VerticalVideoAdapterX();
        mRecyclerView.setAdapter(mAdapter);
        floatingRedPacketView = rootView.findViewById(R.id.mFloatingRedPacketView);
        // When there is no network at creation, the stub is inflated the first time; otherwise the
        // view inflated earlier is shown again. Retry reruns initData, and a successful batch
        // hides the view in showNextBatchVideo.
        if(!NetUtil.checkNet()){
            if (viewStub == null) {
                if (noNetworkView != null) {
                    noNetworkView.setVisibility(View.VISIBLE);
                }
            } else {
                noNetworkView = viewStub.inflate();
                TextView tvRetry = noNetworkView.findViewById(R.id.tv_retry);
                SingleClickHelper.click(tvRetry, v -> initData());
            }
        }
    }

    @Override
    protected void initData() {
        mPresenter.getVideoData(true);
    }

    /**
     * A bean that is given is inserted directly. Otherwise the item is fetched by id, and after
     * the first pause the feed is refreshed as well. setVideoContentById clears the list when the
     * id result arrives.
     */
    public void gotoChannel(ResourceBean resourceBean,String id){
        if(resourceBean!=null) assembleVideoData(resourceBean);
        else{
            if(!TextUtils.isEmpty(id)) {
                mPresenter.getVideoById(id);

                if(!isFirst){
                    mPresenter.getVideoData(true);
                }
            }

        }


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        spmB = "video";
        pvId = ArticleParamManager.getPvid(SPM_REC);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }
    @Override
    protected void setListener() {
        snapHelper.setListener(new VerticalPagerSnapHelper.ScrollListener() {
            @Override
            public void onNext(int direction) {
                // direction is -1 for a swipe back and 1 for a swipe forward; 0 produces nothing.
                if (direction == 0 || mPageSource == 16) {
                    return;
                }

                // Going back, the page used is one above the last visible item. For example, a
                // last visible position of 6 gives 5.
                int position = layout.findLastVisibleItemPosition();
                if (direction == -1) {
                    position = position - 1;
                }
                if (lastBindPos <= itemBeans.size()) {
                    RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForLayoutPosition(position);
                    // Tells the holder on the settled page to start playing before any event is
                    // reported.
                    if (viewHolder instanceof BaseVerticalVideoViewHolder) {
                        ((BaseVerticalVideoViewHolder) viewHolder).onAttachToWindow();
                        int positionN = viewHolder.getLayoutPosition();

                        // Position 0 and positions past the list never report an event.
                        if (positionN >= 1 && positionN < itemBeans.size()) {
                            ResourceBean current = null;
                            if (direction == -1) {// previous
                                current = itemBeans.get(positionN);
                                ResourceBean pre = null;
                                //上一个资源位
                                if (positionN - 1 >= 0 && positionN - 1 < itemBeans.size()) {
                                    pre = itemBeans.get(positionN - 1);
                                }

                                // Event 9109 reports the page reached by swiping back, with the id
                                // of the item above it as preid when that item has video info.
                                reportEvent("9109", current, pre, position);
                            } else if (direction == 1) {// next
                                // Going forward, the item reported is two below the last visible
                                // position. For example, a last visible position of 5 reports
                                // itemBeans[3] and sends index 4; results below 0 report nothing.
                                position = position - 2;
                                if (position < 0) {
                                    return;
                                }
                                current = itemBeans.get(position);
                                // Only manual swipes send 9060. The flag is reset whether or not
                                // the event was sent.
                                if (!auto) {
                                    reportEvent("9060", current, null, position);
                                }
                                auto = false;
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
                // When scrolling stops, a load-more request is made if the last bound position is
                // within two of the end. For example, with 10 items this happens when lastBindPos
                // is 8 or 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastBindPos < itemBeans.size()) {
                    int position = layout.findLastVisibleItemPosition();
                    RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForLayoutPosition(position);

                    if (lastBindPos >= (itemBeans.size() - 2)) {
                        // Get more data if only has two items
                        if (ableRequest) {
                            ableRequest = false;
                            mPresenter.getVideoData(false);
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
                // A pull-to-refresh only goes through when no request is outstanding; otherwise
                // the spinner is stopped at once so it does not hang. Event 9110 is logged for
                // each accepted refresh.
                if (ableRequest) {
                    ableRequest = false;
                    mPresenter.getVideoData(true);
                    DataAnalysisUtil.event("9110", DataAnalysisUtil.getBury("video", "fd", "", ""), pageInfoBean,null);
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // Ignored while another request is outstanding.
                if (ableRequest) {
                    ableRequest = false;
                    mPresenter.getVideoData(false);
                }
            }
        });
    }


    @Override
    public void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
        // On every resume the status bar style is applied again, the red-packet view is
        // repositioned, and the holder on the visible page resumes.
        ImmersionBar.with(this).
                statusBarView(R.id.view_status).
                statusBarColorInt(InfoNewsSkinManager.getColor(R.color.transparent)).
                statusBarDarkFont(true).init();
        floatingRedPacketView.updatePositionAndStatus();
        int position = layout.findLastVisibleItemPosition();
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder instanceof BaseVerticalVideoViewHolder) {
            ((BaseVerticalVideoViewHolder) viewHolder).onResume();
        }
    }

    @Override
    public void onFragmentPause(boolean first) {
        super.onFragmentPause(first);
        // Cleared on any pause, so later gotoChannel calls insert at the current page instead of
        // the head.
        isFirst = false;

        // Under the snap helper the last visible item is the current page, so only that holder is
        // paused.
        int position = layout.findLastVisibleItemPosition();
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder instanceof BaseVerticalVideoViewHolder) {
            ((BaseVerticalVideoViewHolder) viewHolder).onPause();
        }
    }

    /**
     * Nothing is sent unless current has an article with both video and author info. preid is
     * added only when pre has video info. The position sent is 1-based, so an index of 3 is sent
     * as "4".
     */
    private void reportEvent(String eventId, ResourceBean current, ResourceBean pre, int position) {
        if (current != null && current.getArticleBean() != null
                && current.getArticleBean().getVideoInfo() != null
                && current.getArticleBean().getAuthorInfo() != null) {
            ArticleBean articleBean = current.getArticleBean();
            JsonObject ext = new JsonObject();

            if (pre != null && pre.getArticleBean() != null && pre.getArticleBean().getVideoInfo() != null) {
                ext.addProperty("preid", pre.getArticleBean().getId());
            }

            String extStr = DataAnalysisUtil.assembleExt(current, ext);
            PageInfoBean pageInfoBean = new PageInfoBean(String.valueOf(articleBean.getId()), articleBean.getTitle(),
                    articleBean.getAuthorInfo().getId(), String.valueOf(current.getContentType()), articleBean.getUrl());
            DataAnalysisUtil.event(eventId, getBuryWithCD("fd",String.valueOf(position + 1)), pageInfoBean, extStr);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every video player once the view is gone, so no audio keeps playing after the
        // page closes.
        SoHuVerticalVideo.releaseAllVideos("vertical video onDestroy");
    }

    @Override
    public void setVideoContentById(ResourceBean data) {
        // Replaces the whole feed with the single item fetched by id.
        itemBeans.clear();
        itemBeans.add(0,data);
        mAdapter.notifyDataSetChanged();
    }

    private void assembleVideoData(ResourceBean resource){
        if (isFirst) {
            // Before the first pause the item only goes to the head.
            itemBeans.add(0, resource);
            mAdapter.notifyDataSetChanged();
        } else {
            // The new item goes in at the current page index, which pushes the item shown before
            // down by one, and the list then scrolls to it. For example, at page 4 the new item
            // takes index 4, the old one moves to 5, and the scroll targets 5.
            int position = layout.findLastVisibleItemPosition();
            itemBeans.add(position, resource);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(position + 1);
        }
    }

    @Override
    public void showNextBatchVideo(List<ResourceBean> dataNews, boolean refresh, boolean resultError) {
        // Reopened on every result, error or not, so a failed request does not block later ones.
        ableRequest = true;
        // On error the list is left unchanged; a refresh shows a toast, and a load-more shows the
        // no-network footer.
        if (resultError) {
            if(refresh) {
                mRecyclerView.refreshComplete();
                showMessage(R.string.network_no_or_weak);
            }else {
                mRecyclerView.loadMoreComplete();
                mRecyclerView.setNoNetWork();
            }
        } else {
            if (noNetworkView != null) {
                noNetworkView.setVisibility(View.GONE);
            }
            if(refresh)
            {
                mRecyclerView.refreshComplete();
                // A refresh appends the new batch after the existing items rather than replacing
                // them. A null batch shows "no more", while an empty one adds nothing and starts
                // no pre-cache.
                if (dataNews != null) {
                    itemBeans.addAll(dataNews);
                    mAdapter.notifyDataSetChanged();
                    VideoCacheProxy.getInstance().startPreCache(getVideoUrls(dataNews));
                } else {
                    showMessage(R.string.no_more);
               }
            }else {
                mRecyclerView.loadMoreComplete();
                // A null batch on load-more marks the end of the feed with the no-more footer.
                if (dataNews != null) {
                    itemBeans.addAll(dataNews);
                    mAdapter.notifyDataSetChanged();
                    lastNotifyTime = System.currentTimeMillis();
                    VideoCacheProxy.getInstance().startPreCache(getVideoUrls(dataNews));
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }

        }
    }

    @Override
    public void playNext() {
        auto =true;
        int position = layout.findLastVisibleItemPosition();
        mRecyclerView.smoothScrollToPosition(position + 1);
    }

    /**
     * Gathers only items of resource type 1 that have video info. addFirst reverses the order, so
     * a batch [a, b, c] yields [c, b, a]. A null or empty input gives an empty list.
     */
    private LinkedList<String> getVideoUrls(List<ResourceBean> items) {
        LinkedList<String> urls = new LinkedList<>();
        if (null != items && items.size() != 0) {
            for (ResourceBean bean : items) {
                if (bean.getResourceType()==1 && bean.getArticleBean() != null &&
                        bean.getArticleBean().getVideoInfo() != null) {
                    urls.addFirst(bean.getArticleBean().getVideoInfo().getUrl());
                }
            }
        }
        return urls;
    }
    private void showMessage(int msg) {
        refreshToast.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
        refreshToast.setBackgroundResource(R.drawable.refresh_toast_error_bg);
        refreshToast.setVisibility(View.VISIBLE);
        // Any running animation and pending fade-out are cancelled first, so repeated calls
        // restart the toast instead of stacking timers.
        refreshToast.clearAnimation();
        mHandler.removeCallbacks(runnable);
        refreshToast.setText(msg);

        AnimationSet fadeIn = new AnimationSet(true);
        fadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        // The toast slides down from one of its own heights above its place while fading in over
        // 300 ms; the fade-out is scheduled 1200 ms after it starts.
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        fadeIn.setDuration(300);
        fadeIn.addAnimation(alpha);
        fadeIn.addAnimation(trans);
        refreshToast.startAnimation(fadeIn);
        mHandler.postDelayed(runnable, 1200);
    }
    private Runnable runnable = new Runnable() {
        public void run() {
            // Skipped when the activity is finishing. The toast is set to GONE right after its
            // fade-out starts.
            if (ActivityUtil.activityIsFinish(getActivity())) return;
            AnimationSet fadeOut = new AnimationSet(true);
            fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(300);
            fadeOut.addAnimation(alpha);
            refreshToast.startAnimation(fadeOut);
            refreshToast.setVisibility(View.GONE);
        }
    };
    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_vertical_video;
    }

    /**
     * Looked up by id in initView rather than bound. It is handed to the regular video and
     * ad-video holders.
     */
    FloatingRedPacketView floatingRedPacketView;
    private long lastNotifyTime;
    /**
     * Reads itemBeans directly and forwards window attach and detach to the holders so playback
     * follows which page is on screen.
     */
    public class VerticalVideoAdapterX extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_HOLDER_TYPE_AD_VIDEO:
                    return new AdVideoVerticalVideoViewHolder(mContext, parent, floatingRedPacketView);
                case VIEW_HOLDER_TYPE_AD_IMAGE:
                    return new AdImageVerticalVideoViewHolder(mContext, parent, VerticalVideoFragment.this);
                default:
                    return new VerticalVideoViewHolderX(mContext, parent, floatingRedPacketView, VerticalVideoFragment.this);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Every bind updates lastBindPos, including binds for pages that are not yet on
            // screen. The holder receives both the item and its index.
            lastBindPos = position;
            ((BaseVerticalVideoViewHolder) holder).setResourcesBean(itemBeans.get(position), position);
        }

        @Override
        public int getItemCount() {
            return itemBeans.size();
        }

        @Override
        public int getItemViewType(int position) {
            // An item counts as an ad only when its resource type is 3 and it is an
            // AdResourceBean. Ad types other than the two listed, and out-of-range positions, fall
            // back to the regular video holder.
            if (getItemCount() > position && position >= 0) {
                ResourceBean newsItemBean = itemBeans.get(position);
                if (newsItemBean.getResourceType() == 3 && newsItemBean instanceof AdResourceBean) {
                    String adType = ((AdResourceBean) newsItemBean).getAd().getNativeAdType();
                    switch (adType) {
                        case "video_stream":
                            return VIEW_HOLDER_TYPE_AD_VIDEO;
                        case "video_stream_pic":
                            return VIEW_HOLDER_TYPE_AD_IMAGE;
                        default:
                            break;
                    }
                }
            }
            return VIEW_HOLDER_TYPE_VIDEO;
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            // Lets the holder react to leaving the screen, such as when it is scrolled away.
            if (holder instanceof BaseVerticalVideoViewHolder) {
                ((BaseVerticalVideoViewHolder) holder).onDetachToWindow();
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            // Attaching starts playback only when the latest bind was position 0, which is the
            // first page on initial display; later pages are started from onNext.
            if (lastBindPos == 0 && holder instanceof BaseVerticalVideoViewHolder) {
                ((BaseVerticalVideoViewHolder) holder).onAttachToWindow();
            }
        }
    }
}
