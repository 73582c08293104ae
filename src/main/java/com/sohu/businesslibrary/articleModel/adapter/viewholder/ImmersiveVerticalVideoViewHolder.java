/*
 * Shows a video card in the immersive vertical feed. The header and article text are hidden, the
 * video surface is sized to fit the screen while keeping its aspect ratio, and the play URL is
 * set. startPlayback releases the other players, then prepares and starts this one and records its
 * feed type as the current tab. onHide either resumes or restarts playback, depending on that tab
 * and on whether the comment dialog is open. The player callbacks installed in onPostBind send
 * tracking events, move to the next item when playback completes, and report the time to first
 * frame once per process.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.VideoInfoBean;
import com.sohu.businesslibrary.commonLib.utils.VideoPlayStateManager;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.sohu.videoplayerlibrary.JCMediaManager;
import com.sohu.videoplayerlibrary.JCVideoPlayer;

/**
 * 沉浸流视频卡片 ViewHolder。管理视频播放（JCVideoPlayer）
 * 以及播放生命周期回调的埋点上报。
 */
public class ImmersiveVerticalVideoViewHolder extends BaseImmersiveVerticalViewHolder{

    private static final int VIEW_TYPE = 4;
    /**
     * Set when playback starts, read in onRenderStart to measure time to first frame, then reset
     * to 0.
     */
    private long attachTimeMillis = 0;
    // 首次起播耗时只上报一次
    private static boolean isStatReported = false;


    public ImmersiveVerticalVideoViewHolder(final Context context, ViewGroup rootView, BaseVerticalVideoViewHolder.PlayListener playListener, String feedType) {
        super(context,rootView,playListener);
        this.feedType = feedType;
    }

    /**
     * Limited to three lines; an empty title leaves whatever text the view already holds.
     */
    private void bindTitle(String title) {
        tvVideoDesc.setMaxLines(3);
        tvVideoDesc.setEllipsize(TextUtils.TruncateAt.END);
        tvVideoDesc.setLineSpacing(0, 1.15f);
        if (!TextUtils.isEmpty(title)) {
            tvVideoDesc.setText(title);
        }
    }


    @Override
    void bindArticleContent(ArticleBean articleBean) {
        bindTitle(articleBean.getTitle());
        VideoInfoBean bean = articleBean.getVideoInfo();
        // Without video info, neither the cover, nor the surface size, nor the URL is set.
        if (bean!=null){
            String playUrl = bean.getUrl();
            int style = bean.getStyle();
            String coverUrl = articleBean.getCover();
            if (!TextUtils.isEmpty(coverUrl)){
                video.setCoverPicUrl(coverUrl,style);
            }

            JCVideoPlayer.setVideoImageDisplayType(1);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video.textureViewContainer.getLayoutParams();
            // If either dimension is 0, the container keeps its current size and is only centred.
            if (bean.getWidth()!=0 && bean.getHeight()!=0){
                //计算视频宽高
                int newWidth, newHeight;
                // Example on a 1080x2340 screen: 1920x1080 video gives width 1080 and height
                // 1080*1080/1920 = 607; 720x1280 gives height 2340 and width 1316, which is too
                // wide, so it becomes 1080 wide and 1920 tall.
                if (bean.getWidth()>=bean.getHeight()){
                    newWidth = DisplayUtil.getScreenWidth();
                    newHeight = newWidth*bean.getHeight()/bean.getWidth();
                }else {
                    newHeight = DisplayUtil.getScreenHeight();
                    newWidth = newHeight*bean.getWidth()/bean.getHeight();
                    if (newWidth>DisplayUtil.getScreenWidth()){
                        newWidth = DisplayUtil.getScreenWidth();
                        newHeight = newWidth*bean.getHeight()/bean.getWidth();
                    }
                }
                layoutParams.width = newWidth;
                layoutParams.height = newHeight;
            }
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
            video.textureViewContainer.setLayoutParams(layoutParams);

            //直接设置播放地址
            video.setUp(playUrl, 2);
        }
    }



    @Override
    void prepareVideo() {
        // This card shows video, so the article header and description are hidden.
        rlHeader.setVisibility(View.GONE); //头部不显示
        tvArticleDesc.setVisibility(View.GONE);//新闻描述不显示
    }

    @Override
    void onLikeTapped() {
        // Tapping pauses or resumes the video rather than opening a page.
        video.togglePlay();
    }


    @Override
    public void startPlayback() {
        // Stamped before the base start so the measured time includes all the start work.
        attachTimeMillis = SystemClock.uptimeMillis();
        super.startPlayback();
        // Releases all other players first, so only this card plays.
        JCVideoPlayer.releaseAllVideos("onAttachToWindow");
        video.prepare();
        video.startVideo();
        VideoPlayStateManager.getInstance().setCurrentTab(feedType);
    }


    @Override
    public void onShow() {
        // Becoming shown pauses the video and marks it as not visible before the base handling.
        pauseVideoAndDanmu();
        video.setVisibleToUser(false);
        super.onShow();
    }

    @Override
    public void onHide() {
        // With playback disabled on feed "0", this returns early, skipping the visibility flag,
        // the tab update and super.onHide.
        if (!VideoPlayStateManager.getInstance().isPlayEnabled() && feedType.equals("0")) {
            return;
        }
        // While the comment dialog is open, the video stays paused.
        if (commentDialogShowing) {
            pauseVideoAndDanmu();
        } else {
            // When this feed is already the current tab, playback resumes; otherwise a full start
            // releases the other players and prepares again.
            if (!TextUtils.isEmpty(VideoPlayStateManager.getInstance().getCurrentTab()) && VideoPlayStateManager.getInstance().getCurrentTab().equals(feedType)) {
                resumeVideoAndDanmu();
            } else {
                startPlayback();
            }
        }
        video.setVisibleToUser(true);
        VideoPlayStateManager.getInstance().setCurrentTab(feedType);
        super.onHide();
    }


    @Override
    protected void onPostBind() {
        super.onPostBind();
        video.setLifeCircleCallBack(new JCVideoPlayer.VideoLifeCircleCallBack() {
            @Override
            public void onPause() {}

            @Override
            public void onProgress(int percent) {
                // The item's report flag makes the 95% event fire at most once per item.
                if (!itemBean.isReport()) {
                    if (percent >= 95) {
                        itemBean.setReport(true);
                        trackEvent("9064");
                    }
                }
            }

            @Override
            public void onPlay(boolean isContinuePlay) {
            }


            @Override
            public void onStart() {
                trackEvent("9061");
            }

            @Override
            public void onStop() {
                trackEvent("9062");
            }


            @Override
            public void onError(int what, int extra) {
                // Any player error shows the weak-network toast; playback is not retried here.
                UINormalToast.makeText(context, R.string.network_no_or_weak,2000).show();
            }

            @Override
            public void onComplete() {
                // Moves to the next item only when a listener exists and the comment dialog is
                // closed.
                if (playListener != null && !commentDialogShowing) {
                    trackEvent("9059");
                    playListener.playNext();
                }

            }
            @Override
            public void onResume() {
            }


            @Override
            public void onBuffering() {
            }

            @Override
            public void onRenderStart() {
                // When autoPlayEnabled is true, the first render is not reported; the flag is then
                // cleared, so later renders report 9063.
                if (!autoPlayEnabled) {
                    trackEvent("9063");
                }
                autoPlayEnabled = false;
                if (isStatReported) {
                    return;
                }
                isStatReported = true;
                // Elapsed time since startPlayback, in uptime milliseconds.
                long timeWithLayer = SystemClock.uptimeMillis() - attachTimeMillis;
                // 上报EventCode（9996）
                BuryPointBean buryPointBean = DataAnalysisUtil.createBuryPoint("video", "fd", position + 1 +"","");
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("time", String.valueOf(timeWithLayer));
                DataAnalysisUtil.sendEventWithExt("9996",buryPointBean,null,jsonObject.toString());
                attachTimeMillis = 0;
            }

            @Override
            public void onRelease() {
                // The duration is read from the shared media manager when the player is released.
                trackTimedEvent("9114", JCMediaManager.getInstance().durationMs);
            }
        });

    }

    @Override
    void onShareAction() {
        // The video is paused before the share sheet opens.
        pauseVideoAndDanmu();
        onMoreClick();
    }

    @Override
    ShareInfoBean fillShareInfo(ShareInfoBean shareInfoBean, com.sohu.businesslibrary.commonLib.bean.ShareInfoBean responseShareInfoBean, ArticleBean articleBean) {
        // Uses the video's id as the news id, or 0 when video info is missing, with news type 1
        // and share type 4.
        shareInfoBean.setNewsId(String.valueOf(articleBean.getVideoInfo()!=null?articleBean.getVideoInfo().getId():0L));
        shareInfoBean.setNewsType(1);
        shareInfoBean.setTitle(responseShareInfoBean.getTitle());
        shareInfoBean.setContentUrl(responseShareInfoBean.getUrl());
        shareInfoBean.setImageUrl(responseShareInfoBean.getImage());
        shareInfoBean.setShareType(4);
        shareInfoBean.setRequestId(itemBean.getRequestId());   //分享带上请求id及scm
        shareInfoBean.setScm(itemBean.getScm());
        return shareInfoBean;
    }

    @Override
    String getFeedType() {
        return "1";
    }

    @Override
    int getArticleType() {
        return VIEW_TYPE;
    }


}
