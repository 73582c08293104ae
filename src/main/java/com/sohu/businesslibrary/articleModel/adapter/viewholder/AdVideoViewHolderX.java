/*
 * Binds a horizontal native video ad in an article list. bindAd fills the title, cover, duration
 * and the SoHuAdVideo player from the ad, and routes surface and detail-button clicks to the
 * resource bean. onViewsBound installs a player lifecycle callback that records the adapter
 * position in JCVideoPlayer.currentPlayPosition and forwards pause, resume, start, end, progress
 * and errors to videoAd. That callback assumes bindAd has already stored a video ad. A failed load
 * is retried only when Wi-Fi or mobile data is connected or the URL is cached.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.businesslibrary.commonLib.utils.VideoCacheProxy;
import com.sohu.businesslibrary.commonLib.widget.video.SoHuAdVideo;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeVideoAd;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.sohu.videoplayerlibrary.JCVideoPlayer;

/**
 * 视频新流广告 横版视频
 */
public class AdVideoViewHolderX extends AdBottomLayoutViewHolder {
    private static final String TAG = "AdVideoViewHolderX";

    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.soHuAdVideo)
    SoHuAdVideo mSoHuAdVideo;

    /**
     * Set in bindAd only for video ads. For any other ad bindAd returns early and the previous
     * value stays.
     */
    private ISohuNativeVideoAd videoAd;// 视频新流广告

    public AdVideoViewHolderX(LayoutInflater mInflater, ViewGroup parent) {
        super(mInflater, parent, R.layout.item_article_ad_video_x);
    }

    /**
     * Set by the pause callback so resume is reported to the ad only after a pause.
     */
    private boolean paused;

    @Override
    void bindAd(AdResourceBean<? extends ISohuNativeAd> adData) {
        ISohuNativeAd ad = adData.getAd();
        if (!(ad instanceof ISohuNativeVideoAd)) {
            return ;
        }
        videoAd = (ISohuNativeVideoAd) ad;
        if (context instanceof Activity) {
            // The listener pulls the current position through getPlayPosition and is only
            // registered with an Activity context.
            videoAd.setNativeAdVideoListener(
                    this::getPlayPosition, (Activity) context);
        }

        mTitle.setText(videoAd.getTitle());
        if (TextUtils.isEmpty(videoAd.getBaseImageUrl())) {// 没有视频宣传图片
            mSoHuAdVideo.setCoverPicUrl(R.drawable.shape_rect_black_background);// 背景设置为黑色
        } else {
            mSoHuAdVideo.setCoverPicUrl(videoAd.getBaseImageUrl(), R.color.LGray1);// 背景设置为灰色
        }
        mSoHuAdVideo.setPlayTime(TimeUtil.formatSeconds(videoAd.getDuration()));// 视频时长
        mSoHuAdVideo.setVideoSize(0.0f);
        mSoHuAdVideo.setUp(
                videoAd.getVideoUrl(),
                1,
                videoAd.getAdvertiser(),
                videoAd.getTitle()
        );
        // Ties the player to this ad bean's code.
        mSoHuAdVideo.setAdNewsId(adData.getCode());

        if (context instanceof Activity) {
            // Both click paths call onClick on adData, which only gets an activity when the
            // context is an Activity.
            adData.setActivity((Activity) context);
        }
        // The lambdas capture this bind's adData, so clicks report the ad bound at that time.
        mSoHuAdVideo.setSurfaceClickListener(() -> onSurfaceClick(adData));
        mSoHuAdVideo.setSeeDetailClick(
                videoAd.getButtonText(),
                (view) -> onDetailClick(adData, view)
        );
    }

    @Override
    protected void onViewsBound() {
        mSoHuAdVideo.setLifeCircleCallBack(new JCVideoPlayer.VideoLifeCircleCallBack() {
            @Override
            public void onStop() {

            }

            @Override
            public void onPrepared() {
                // 记录播放位置
                JCVideoPlayer.currentPlayPosition = getAdapterPosition();
            }

            @Override
            public void onError(int what, int extra) {
                JCVideoPlayer.currentPlayPosition = getAdapterPosition();
                videoAd.onError();
                LogUtil.logInfoWithTag(TAG, "what = " + what + ",extra = " + extra);
            }

            @Override
            public void onLoadFailed() {
                // Reports the error without updating currentPlayPosition, unlike onError.
                videoAd.onError();
            }

            @Override
            public void onLoadFailedRetry() {
                // Releases every player and records this position before deciding whether to
                // retry.
                JCVideoPlayer.releaseAllVideos("VideoHolder onLoadFailedRetry");
                JCVideoPlayer.currentPlayPosition = getAdapterPosition();
                // 网络不可用且本地未缓存，点击重试时提示网络错误
                if (!NetUtil.isWifiConnected(CommonLibrary.getInstance().getApplication())
                        && !VideoCacheProxy.getInstance().isCached(videoAd.getVideoUrl())
                        && !NetUtil.isMobileConnected(CommonLibrary.getInstance().getApplication())
                        && !VideoCacheProxy.getInstance().isCached(videoAd.getVideoUrl())) {
                    UINormalToast.makeText(context,R.string.network_no_or_weak, 2000f).show();
                } else {
                    mSoHuAdVideo.startVideo();
                }
            }

            @Override
            public void onPause() {
                paused = true;
                JCVideoPlayer.currentPlayPosition = getAdapterPosition();
                videoAd.onPause();
            }

            @Override
            public void onResume() {
                if (paused) {
                    paused = false;
                    videoAd.onResume();
                }
                // The position is recorded on every resume, whether or not a resume was reported
                // to the ad.
                JCVideoPlayer.currentPlayPosition = getAdapterPosition();
            }

            @Override
            public void onComplete() {
                videoAd.onEnd();
            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onPlayStart(boolean b) {
                if (b) {
                    videoAd.onResume();
                } else {
                    videoAd.onStart();
                }
            }

            @Override
            public void onProgress(int i) {
                // Each progress tick from the player is passed to the ad unchanged.
                videoAd.updateProgress(i);
            }
        });
    }

    private void onSurfaceClick(AdResourceBean bean) {
        // Stops all playback before the click is handed to the bean.
        JCVideoPlayer.releaseAllVideos(TAG);
        bean.onClick(ISohuNativeAd.Clickable.OTHER, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(),
                mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY());
    }

    private void onDetailClick(AdResourceBean bean, View view) {
        JCVideoPlayer.releaseAllVideos(TAG);
        // The detail button reports Clickable.BUTTON, while the surface reports OTHER.
        bean.onClick(ISohuNativeAd.Clickable.BUTTON, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(),
                mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY());
    }

    private int getPlayPosition() {
        // Narrowed to int for the ad video listener set in bindAd.
        return (int) mSoHuAdVideo.getCurrentPositionWhenPlaying();
    }
}
