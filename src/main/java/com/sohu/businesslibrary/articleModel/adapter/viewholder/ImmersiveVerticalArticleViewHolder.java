/*
 * Shows an image-and-text card in the immersive vertical feed. The video widgets are hidden, the
 * title and brief are set, and a square image as wide as the screen is shown; once layout is done,
 * the brief's line count is capped. Tapping opens the article detail page and reports the click
 * through the parent home fragment. Between startPlayback and stopPlayback the holder listens on
 * RxBus, and one second after an event of type 59 it checks the network: when the connection is
 * not wifi it shows a data-usage toast and marks VideoPlayStateManager as on a mobile network.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleDetailModel.ArticleDetailActivity;
import com.sohu.businesslibrary.articleModel.fragment.ImmersiveHomeFragment;
import com.sohu.businesslibrary.articleModel.fragment.ImmersiveMixFragment;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ImageBean;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.utils.VideoPlayStateManager;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.sohu.videoplayerlibrary.JCVideoPlayer;

import io.reactivex.disposables.Disposable;

/**
 * 沉浸流图文卡片 ViewHolder。显示标题/摘要/图片，点击跳转详情页。
 * 监听 RxBus 网络变化事件，在非 wifi 下给出流量提示。
 */
public class ImmersiveVerticalArticleViewHolder extends BaseImmersiveVerticalViewHolder{

    /**
     * Non-null only between subscribeEvents and unsubscribeEvents, which also stops a second
     * subscription from being made.
     */
    private Disposable eventDisposable2;
    /**
     * startPlayback creates this before it subscribes, so onBusEvent has a handler when it posts
     * the delayed network check.
     */
    private Handler uiHandler;
    private static final int VIEW_TYPE = 5;

    public ImmersiveVerticalArticleViewHolder(final Context context, ViewGroup parent, BaseVerticalVideoViewHolder.PlayListener playListener, String feedType) {
        super(context, parent, playListener);
        this.feedType = feedType;
    }


    /**
     * Both the image view and the header get the same square params, so the header covers exactly
     * the image area.
     */
    @Override
    void bindArticleContent(ArticleBean articleBean) {
        bindArticleText(articleBean);
        //图片区域为正方形，宽高均为屏幕宽度
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenWidth());
        ivNewsImage.setLayoutParams(layoutParams);
        rlHeader.setLayoutParams(layoutParams);
        // Only the first image is loaded; a null or empty list shows the default drawable, so a
        // recycled view never keeps an old picture.
        if (articleBean.getImages()!=null && articleBean.getImages().size()!=0){
            ImageBean imageBean = articleBean.getImages().get(0);
            ImageLoaderUtil.loadImage(context, imageBean.getUrl(),ivNewsImage,R.drawable.bg_news_default_pic);
        }else {
            ivNewsImage.setImageResource(R.drawable.bg_news_default_pic);
        }
    }

    private void bindArticleText(ArticleBean articleBean) {
        tvTitle.setText(articleBean.getTitle());
        tvArticleDesc.setEllipsize(TextUtils.TruncateAt.END);
        tvArticleDesc.setLineSpacing(0,1.15f);
        if (!TextUtils.isEmpty(articleBean.getBrief())){
            tvArticleDesc.setText(articleBean.getBrief());
        }
        // Posted so that it runs after layout, when the description height and its text layout are
        // real.
        rlRoot.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Example: a 300 px tall description with line height getLineTop(1) = 50 gives
                    // 6 lines, and anything over 10 is capped at 10; a null layout or a zero line
                    // height throws, is caught below, and leaves the defaults.
                    int totalHeight = tvArticleDesc.getHeight();
                    int Height = tvArticleDesc.getLayout().getLineTop(1);
                    int maxLine = Math.min(totalHeight / Height,10);
                    tvArticleDesc.setMaxLines(maxLine);
                    // Example: width 1080 + status bar 60 = 1140, which is more than height 2000
                    // minus an interaction area 900 tall (1100), so the title gets a right margin
                    // of that area's width plus 10dp and does not run under it.
                    if (DisplayUtil.getScreenWidth() + DisplayUtil.getStatusBarHeight() > DisplayUtil.getScreenHeight()-llInteractionArea.getHeight()){
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                        layoutParams.setMargins(DisplayUtil.dp2px(16.0F), 0, llInteractionArea.getWidth()+DisplayUtil.dp2px(10.0F),DisplayUtil.dp2px(16.0F));
                        tvTitle.setLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    void prepareVideo() {
        // This card has no video, so every video-related view is hidden.
        videoShade.setVisibility(View.GONE); //遮罩层不显示
        video.setVisibility(View.GONE);//视频不显示
        tvVideoDesc.setVisibility(View.GONE);//视频描述不显示

    }




    /**
     * Idempotent: a second call while subscribed does nothing.
     */
    public void subscribeEvents() {
        if (eventDisposable2 == null) {
            // Each BaseEvent from the default bus is handed to onBusEvent.
            eventDisposable2 = RxBus.getDefault().toObservable(BaseEvent.class)
                    .v4().d6(baseEvent -> onBusEvent(baseEvent));
        }
    }

    public void unsubscribeEvents() {
        if (eventDisposable2 != null) {
            eventDisposable2.dispose();
            eventDisposable2 = null;
        }
    }

    private void onBusEvent(BaseEvent baseEvent) throws Exception {
        // Only type 59 is acted on, and the network is checked one second later rather than at
        // once.
        if (baseEvent.eventType == 59){
            uiHandler.postDelayed(() -> checkNetworkForPlayback(), 1000);
        }
    }

    private void checkNetworkForPlayback() {
        // With no network at all nothing happens, and the mobile-network flag keeps its old value.
        if (!NetUtil.isNetworkAvailable(context)) {
            return;
        }
        String netStr = NetUtil.getNetworkType(context);
        // Any network type other than "wifi" (case-insensitive) counts as mobile data.
        if (!netStr.equalsIgnoreCase("wifi")) {
            showMobileDataToast();
        } else {
            VideoPlayStateManager.getInstance().setMobileNetwork(false);
        }
    }

    private void showMobileDataToast() {
        // Shows the notice for 2000 ms and records mobile network so that later playback can
        // consult the shared state.
        UINormalToast.makeText(context,R.string.net_notice,2000).show();
        VideoPlayStateManager.getInstance().setMobileNetwork(true);
    }


    /**
     * A tap opens the detail page; the click is reported only when the listener is an
     * ImmersiveMixFragment whose parent is an ImmersiveHomeFragment.
     */
    @Override
    void onLikeTapped() {
        trackRewardEntry();
        ArticleDetailActivity.start(context, itemBean);
        if (playListener instanceof ImmersiveMixFragment) {
            Fragment parentFragment = ((ImmersiveMixFragment)playListener).getParentFragment();
                if (parentFragment instanceof ImmersiveHomeFragment){
                    // The tab id comes from the item's spm, and the position is sent 1-based
                    // (adapter position + 1).
                    String tabIdValue = BuryUtil.getTabId(itemBean.getSpm());
                    ((ImmersiveHomeFragment) parentFragment).reportArticleClick(tabIdValue,String.valueOf(getAdapterPosition()+1),itemBean.getScm());
                }
        }
    }

    @Override
    public void startPlayback() {
        super.startPlayback();
        // A new Handler is made on each start, bound to the calling thread's looper, before
        // subscribing.
        uiHandler = new Handler();
        subscribeEvents();
        // When the current tab is this holder's feed, all players are released so no video keeps
        // playing behind an image card.
        if (!TextUtils.isEmpty(VideoPlayStateManager.getInstance().getCurrentTab()) && VideoPlayStateManager.getInstance().getCurrentTab().equals(feedType)){
            JCVideoPlayer.releaseAllVideos("onAttachToWindow");
        }
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        // Stops listening for network events while this card is not playing.
        unsubscribeEvents();
    }

    @Override
    public void onShow() {
        super.onShow();
        stopDanmu();
    }

    @Override
    public void onHide() {
        super.onHide();
        // Restarts playback only if the shared state asked for a resume, then clears that request
        // so it runs once.
        if (VideoPlayStateManager.getInstance().isNeedResume()){
            startPlayback();
            VideoPlayStateManager.getInstance().setNeedResume(false);
        }
        playDanmu();
    }

    @Override
    void onShareAction() {
        super.onMoreClick();
    }

    @Override
    ShareInfoBean fillShareInfo(ShareInfoBean shareInfoBean, com.sohu.businesslibrary.commonLib.bean.ShareInfoBean responseShareInfoBean, ArticleBean articleBean) {
        String shareTitle = responseShareInfoBean.getTitle();
        String shareUrl = responseShareInfoBean.getUrl();
        String shareThumb = responseShareInfoBean.getImage();
        shareInfoBean.setTitle(shareTitle);
        shareInfoBean.setContent(articleBean.getBrief());
        shareInfoBean.setNewsId(articleBean.getCode());
        shareInfoBean.setReportId(articleBean.getId());
        shareInfoBean.setShareType(4);
        shareInfoBean.setImageUrl(shareThumb);
        shareInfoBean.setContentUrl(shareUrl);
        shareInfoBean.setNewsType(0);
        shareInfoBean.setRequestId(itemBean.getRequestId());   //分享带上请求id及scm
        shareInfoBean.setScm(itemBean.getScm());
        return shareInfoBean;
    }

    @Override
    String getFeedType() {
        return "2";
    }

    @Override
    int getArticleType() {
        return VIEW_TYPE;
    }


}
