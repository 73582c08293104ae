/*
 * Binds a native video ad from the SDK to a feed row and keeps the ad object informed of what the
 * embedded player does. setAdData pulls the ISohuNativeVideoAd out of the bean, fills title,
 * cover, duration and video source, and installs click handlers that stop all playback before
 * reporting the click. initView registers player lifecycle callbacks that forward start, resume,
 * pause, progress, end and error to that same ad object. They also write this row's adapter
 * position into the static SohuStandardVideo.playingPosition. The callbacks dereference
 * mISohuNativeVideoAd without a null check, so playback must only begin after setAdData has stored
 * a video ad.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.bean.AdResourceBean;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeVideoAd;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.VideoCacheProxy;
import com.sohu.quicknews.commonLib.widget.video.SoHuAdVideo;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;
import com.sohu.uilib.widget.toast.UINormalToast;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class AdVideoViewHolderX extends AdBottomLayoutViewHolder {

    private static final String TAG = AdVideoViewHolderX.class.getSimpleName();

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.sohu_ad_video)
    SoHuAdVideo mSoHuAdVideo;

    private ISohuNativeVideoAd mISohuNativeVideoAd;

    public AdVideoViewHolderX(LayoutInflater inflater, ViewGroup container) {
        super(inflater, container, R.layout.item_article_ad_video_x);
    }

    @Override
    protected void initView() {
        // Playback callbacks record this row's adapter position in the shared static
        // SohuStandardVideo.playingPosition.
        mSoHuAdVideo.setLifeCircleCallBack(new JCVideoPlayer.LifeCycleCallback() {
            @Override
            public void onPreparing() {
                SohuStandardVideo.playingPosition = getAdapterPosition();
            }

            @Override
            public void onPlaying() {
                // A resume is reported only for the first onPlaying after a pause; clearing the
                // flag stops later onPlaying calls from sending onResume again.
                if (mHasPausedVideo) {
                    mHasPausedVideo = false;
                    mISohuNativeVideoAd.onResume();
                }
                SohuStandardVideo.playingPosition = getAdapterPosition();
            }

            @Override
            public void onPaused() {
                // The flag is set before notifying the ad, so the next onPlaying knows this is a
                // resume rather than a fresh play.
                mHasPausedVideo = true;
                SohuStandardVideo.playingPosition = getAdapterPosition();
                mISohuNativeVideoAd.onPause();
            }

            @Override
            public void onNormal() {
            }

            @Override
            public void onProgress(int currentPosition) {
                mISohuNativeVideoAd.updateProgress(currentPosition);
            }

            @Override
            public void isContinuePlay(boolean isContinue) {
                // A continued session reports onResume to the ad, while a fresh one reports
                // onStart, so the ad receives exactly one start-type event per play.
                if (isContinue) {
                    mISohuNativeVideoAd.onResume();
                } else {
                    mISohuNativeVideoAd.onStart();
                }
            }

            @Override
            public void onComplete() {
                mISohuNativeVideoAd.onEnd();
            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onPlayError() {
                mISohuNativeVideoAd.onError();
            }

            @Override
            public void onPlayError(int what, int extra) {
                SohuStandardVideo.playingPosition = getAdapterPosition();
                mISohuNativeVideoAd.onError();
                LogUtil.d(TAG,"what = " + what + ",extra = " + extra);
            }

            @Override
            public void onLoadFailedRetry() {
                // Every player is released before the retry, so no other row's video keeps playing
                // while this one is prepared again.
                SohuStandardVideo.releaseAllVideos("VideoHolder onLoadFailedRetry");
                SohuStandardVideo.playingPosition = getAdapterPosition();

                // no network and nothing cached: tell the user instead of retrying
                if (!NetUtil.isWIFIConnected(MApplication.mContext)
                        && !VideoCacheProxy.getInstance().isCached(mISohuNativeVideoAd.getVideoUrl())
                        && !NetUtil.isMOBILEConnected(MApplication.mContext)
                        && !VideoCacheProxy.getInstance().isCached(mISohuNativeVideoAd.getVideoUrl())) {
                    UINormalToast.makeText(mContext, R.string.network_no_or_weak, 2000).show();
                    return;
                }
                // Preparation is repeated only when Wi-Fi, mobile data or a cached copy of the
                // ad's video URL is available.
                mSoHuAdVideo.prepareMediaPlayer();
            }
        });
    }

    /**
     * Set true by onPaused and cleared by onPlaying; it distinguishes resuming from the first play
     * of the current ad.
     */
    private boolean mHasPausedVideo;

    @Override
    void setAdData(final AdResourceBean<? extends ISohuNativeAd> dataBean) {
        ISohuNativeAd ad = dataBean.getAd();
        // A non-video ad leaves the holder untouched, including any mISohuNativeVideoAd kept from
        // an earlier bind.
        if (!(ad instanceof ISohuNativeVideoAd)) return;
        mISohuNativeVideoAd = (ISohuNativeVideoAd) ad;

        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            // The SDK reads the player's current position through this lambda, cast from long to
            // int; it is registered only when the context is an Activity.
            mISohuNativeVideoAd.setNativeAdVideoListener(() -> (int) mSoHuAdVideo.getCurrentPositionWhenPlaying(), activity);

        }

        mTitle.setText(mISohuNativeVideoAd.getTitle());

        // An empty or null cover URL falls back to a black shape drawable; otherwise the URL loads
        // with LGray1 as the placeholder colour.
        if (TextUtils.isEmpty(mISohuNativeVideoAd.getBaseImageUrl())) {
            mSoHuAdVideo.setCoverPicUrl(R.drawable.shape_rect_black_background);
        } else {
            mSoHuAdVideo.setCoverPicUrl(mISohuNativeVideoAd.getBaseImageUrl(), R.color.LGray1);
        }

        mSoHuAdVideo.setPlayTime(TimeUtil.formatSecond(mISohuNativeVideoAd.getDuration()));//时长：单位秒
        mSoHuAdVideo.setVideoSize(0);

        mSoHuAdVideo.setUp(mISohuNativeVideoAd.getVideoUrl(), 1,
                mISohuNativeVideoAd.getAdvertiser(), mISohuNativeVideoAd.getTitle());

        mSoHuAdVideo.setAdNewsId(dataBean.getCode());

        // Tapping the video surface and tapping the detail button both release all players first.
        // They then report the click with the touch-down and touch-up coordinates recorded by
        // mDispatch, as OTHER here and as BUTTON below.
        mSoHuAdVideo.setSurfaceClickListener(() -> {
            SohuStandardVideo.releaseAllVideos(TAG);
            dataBean.onClick(ISohuNativeAd.Clickable.OTHER, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(),
                    mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY());
        });

        mSoHuAdVideo.setSeeDetailClick(mISohuNativeVideoAd.getButtonText(), (v) -> {
            SohuStandardVideo.releaseAllVideos(TAG);
            dataBean.onClick(ISohuNativeAd.Clickable.BUTTON, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(),
                    mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY());
        });
    }

}
