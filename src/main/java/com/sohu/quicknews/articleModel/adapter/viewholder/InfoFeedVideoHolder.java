/*
 * Drives a feed card that plays a video ad and reports its playback to the ad item. initViews
 * sizes the cover to a 16:9 box from the screen width and registers one player lifecycle callback
 * per holder. That callback writes the adapter position into the static
 * SohuStandardVideo.playingPosition and forwards start, resume, progress and completion to the ad
 * bean that bindItem last stored in the adBean field. bindItem fills the text, flags, cover and
 * video source and wires the click handlers. Clicks on the surface or the ad area call itemClick,
 * while the detail button either starts a download or tracks a click and opens the ad web page.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.adModel.AdUtil;
import com.sohu.quicknews.adModel.BaseAd;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.VideoCacheProxy;
import com.sohu.quicknews.commonLib.widget.video.SoHuAdVideo;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UIRoundImageView;
import com.sohu.uilib.widget.toast.ToastUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

/**
 * 资讯信息流视频布局
 */
public class InfoFeedVideoHolder extends BaseArticleItemViewHolder {

    private static final String TAG = "VideoHolder";

    /**
     * Static, so it is read once when the class loads and is shared by every holder.
     */
    public static int screenWidth = DensityUtils.getScreenWidth();

    @BindView(R.id.video_container)
    RelativeLayout videoContainer;

    @BindView(R.id.round_corner_cover)
    UIRoundImageView cornerCover;//视频封面

    @BindView(R.id.sohu_ad_video)
    public SoHuAdVideo soHuAdVideo;

    @BindView(R.id.tv_ad_flag)
    TextView tvAdFlag;

    @BindView(R.id.tv_download_flag)
    TextView tvDownLoadFlag;

    @BindView(R.id.ad_divider)
    UIDivider adDivider;

    @BindView(R.id.layout_ad)
    public View adBtmLayout;

    private AbstractAdItemBean adBean;
    private VideoSumBean videoBean;

    /**
     * Last progress value reported by the player; each new value is passed along with it so the ad
     * bean sees the interval covered, and completion moves it to 100.
     */
    private int lastProgress;

    public InfoFeedVideoHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_feed_ad_video);
    }

    public InfoFeedVideoHolder(Context context, View itemView) {
        super(context, itemView);
    }


    @Override
    protected void initViews() {
        //卡片封面的大小：屏幕宽-左边距-右边距
        int widthWithoutPadding = screenWidth - DensityUtils.dp2px(16f) * 2;
        //默认显示16*9为参考
        int finalHeight = (int) (9 * widthWithoutPadding / 16.0);
        finalHeight += 2;
        // Example: on a 1080-pixel-wide screen where 16dp is 48 pixels, the width is 1080 - 96 =
        // 984, 9 * 984 / 16.0 = 553.5 truncates to 553, and adding 2 gives a cover height of 555.
        cornerCover.getLayoutParams().height = finalHeight;

        // The callback reads adBean, videoBean and lastProgress when each event fires, so it
        // follows whichever item was bound most recently rather than the one bound when it was
        // created.
        soHuAdVideo.setLifeCircleCallBack(new JCVideoPlayer.LifeCycleCallback() {

            @Override
            public void onPreparing() {
                // playingPosition is static and shared across holders; it records which adapter
                // row currently owns the player.
                SohuStandardVideo.playingPosition = getAdapterPosition();
            }

            @Override
            public void onPlaying() {
                // pausedByUser is set in onPaused, so the first onPlaying after a pause is
                // reported as a resume, and clearing the flag keeps it to one report per pause.
                if (pausedByUser) {
                    pausedByUser = false;
                    if (adBean != null) {
                        adBean.onVideoResume();
                    }
                }
                SohuStandardVideo.playingPosition = getAdapterPosition();
            }

            @Override
            public void onPaused() {
                pausedByUser = true;
                SohuStandardVideo.playingPosition = getAdapterPosition();
            }


            @Override
            public void onNormal() {
            }

            @Override
            public void onProgress(int position) {
                if (adBean != null) {
                    // Example: if the last value was 10 and the player now reports 25, the bean is
                    // asked to track the span from 10 to 25.
                    adBean.tryTrackVideoProgress(lastProgress, position);
                }
                lastProgress = position;
            }

            @Override
            public void isContinuePlay(boolean buffered) {
                if (adBean != null) {
                    // A buffered continuation counts as a resume; otherwise it is reported as a
                    // fresh start.
                    if (buffered) {
                        adBean.onVideoResume();
                    } else {
                        adBean.onVideoStart();
                    }
                }
            }

            @Override
            public void onComplete() {
                if (adBean != null) {
                    // On completion the remaining span from the last progress up to 100 is
                    // tracked, and the stored progress is then set to 100.
                    adBean.onVideoComplete();
                    if (adBean != null) {
                        adBean.tryTrackVideoProgress(lastProgress, 100);
                    }
                    lastProgress = 100;
                }
            }

            @Override
            public void onPlayError() {
            }

            @Override
            public void onRelease() {
            }

            @Override
            public void onPlayError(int what, int extra) {
                SohuStandardVideo.playingPosition = getAdapterPosition();
                LogUtil.debug(TAG, "what = " + what + ",extra = " + extra);
            }

            @Override
            public void onLoadFailedRetry() {
                SohuStandardVideo.printLog("VideoHolder onLoadFailedRetry");
                SohuStandardVideo.playingPosition = getAdapterPosition();
                // The player is prepared again when Wi-Fi or mobile data is connected or the URL
                // is already in the video cache; otherwise only a network-error toast is shown.
                if (NetworkUtils.isWifiConnected(MApplication.appContext)
                        || VideoCacheProxy.getInstance().isCached(videoBean.getUrl())
                        || NetworkUtils.isMobileConnected(MApplication.appContext)
                        || VideoCacheProxy.getInstance().isCached(videoBean.getUrl())) {
                    //有网络或已缓存时继续播放
                    soHuAdVideo.prepareMediaPlayer();
                } else {
                    ToastUtils.makeToast(context, R.string.network_error, 2000.0F).display();
                }
            }
        });
    }

    /**
     * Shared between onPaused and onPlaying in the callback; it starts false, so the first
     * playback is not treated as a resume.
     */
    private boolean pausedByUser = false;

    @Override
    public void bindItem(ArticleItemBean item, int position, boolean isForceRefresh) {
        // Non-ad items return at once and leave the views as they were previously bound.
        if (!(item instanceof AbstractAdItemBean)) {
            return;
        }

        AbstractAdItemBean adBean = (AbstractAdItemBean) item;
        // The item must carry at least one video, because get(0) throws on an empty list.
        videoBean = adBean.getVideos().get(0);
        articleItem = adBean;
        if (TextUtils.isEmpty(adBean.getTitle())) {
            articleTitle.setVisibility(View.GONE);
        } else {
            articleTitle.setText(adBean.getTitle());
            articleTitle.setVisibility(View.VISIBLE);

        }

        articleMediaName.setText(DensityUtils.truncate(adBean.getMediaName(), 7));


        // Only an ad style of 1 shows the ad label.
        if (adBean.getAdStyle() == 1) {
            tvAdFlag.setVisibility(View.VISIBLE);
        } else {
            tvAdFlag.setVisibility(View.GONE);
        }

        if (isForceRefresh) {
            adDivider.setVisibility(View.GONE);
        } else {
            adDivider.setVisibility(View.GONE);
        }

        // This one flag sets the download label's visibility, the detail button's text and what
        // the detail button does when clicked.
        boolean needDlFlag = adBean.needDlFlag();
        if (needDlFlag) {
            tvDownLoadFlag.setVisibility(View.VISIBLE);
        } else {
            tvDownLoadFlag.setVisibility(View.GONE);
        }

        //标题字段下的自媒体
        String mediaName = articleItem.getMediaName();
        // An empty or null media name hides the view entirely rather than showing blank text.
        if (!TextUtils.isEmpty(mediaName)) {
            articleMediaName.setVisibility(View.VISIBLE);
            articleMediaName.setText(mediaName);
        } else {
            articleMediaName.setVisibility(View.GONE);
        }


        List<PicBean> picBeans = adBean.getPics();
        // The first picture becomes the cover, with LGray1 as its colour argument; with no
        // pictures, a black rectangle shape is used instead.
        if (picBeans != null && picBeans.size() > 0) {
            soHuAdVideo.setCoverPicUrl(picBeans.get(0).url, R.color.LGray1);
        } else {
            soHuAdVideo.setCoverPicUrl(R.drawable.shape_rect_black_background);
        }

        soHuAdVideo.setPlayTime(DateUtils.formatDuration(videoBean.getDuration()));
        soHuAdVideo.setVideoSize(videoBean.getSize());

        // The field must be set here because the lifecycle callback registered in initViews reads
        // it for tracking.
        this.adBean = adBean;

        //设置视频播放地址
        soHuAdVideo.setUp(videoBean.getUrl(), 1, adBean.mediaName, videoBean.getDefinitionInfos());
        soHuAdVideo.setAdNewsId(adBean.getNewsId());
        // The click lambdas capture the local bean from this call, so each handler acts on the
        // item bound here.
        soHuAdVideo.setSurfaceClickListener(() -> this.onSurfaceClicked(adBean));
        soHuAdVideo.adClickArea.setOnClickListener(v -> this.onAdViewClicked(adBean, v));
        String buttonName = context.getResources().getString(needDlFlag ? R.string.ad_download_flag : R.string.ad_see_detail);
        soHuAdVideo.setSeeDetailClick(buttonName, (v) -> this.handleAdClick(needDlFlag, adBean, v));

        SingleClickHelper.click(tvDownLoadFlag, v -> onDownloadClick(adBean, v));
    }


    private void onSurfaceClicked(AbstractAdItemBean adBean) {
        goToDetail(adBean);
    }

    private void onAdViewClicked(AbstractAdItemBean adBean, View v) {
        goToDetail(adBean);
    }

    /**
     * In the non-download branch the field is used; bindItem set it to the same bean that was
     * passed to this handler.
     */
    private void handleAdClick(boolean needDlFlag, AbstractAdItemBean adBean, View v) {
        if (needDlFlag) {
            adBean.buttonDownloadClick();
        } else {
            //不是下载类点击立即跳转
            this.adBean.trackClick();
            AdUtil.getInstance().goAdWebViewPage(context, this.adBean.getArticleUrl(), this.adBean.isSupportDeepLink(false), true,
                    this.adBean.getAdReportHelp());
        }
    }

    private static void onDownloadClick(AbstractAdItemBean adBean, View v) {
        adBean.buttonDownloadClick();
    }


    private void goToDetail(AbstractAdItemBean adBean) {
        // The log line is skipped only for the download action type; itemClick runs in either
        // case.
        if (adBean.getItemActionType() != BaseAd.ActionType.ACTION_TYPE_DOWNLOAD.getValue()) {
            SohuStandardVideo.printLog("InfoFeedVideoHoler go2Detail");
        }
        adBean.itemClick();
    }



}
