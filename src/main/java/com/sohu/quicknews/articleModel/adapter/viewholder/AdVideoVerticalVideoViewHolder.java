/*
 * Plays a video stream ad in the vertical video feed. It keeps the ad SDK's playback reports and a
 * shared floating red packet view in step with the player. initData accepts only an AdResourceBean
 * holding an ISohuNativeVideoStreamAd; it fills the header, sends every clickable area to the ad's
 * onClick, sizes the video area, installs player callbacks and sets the video URL. The callbacks
 * turn buffering, playing, pausing, completion and release into SDK start, resume, pause and end
 * calls and red packet collect or pause calls. Attaching releases other videos, prepares this one
 * and reports an impression.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.bean.AdResourceBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeVideoStreamAd;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.widget.DispachRelativeLayout;
import com.sohu.quicknews.commonLib.FloatingRedPacketView;
import com.sohu.quicknews.commonLib.widget.video.SoHuVerticalVideo;
import com.sohu.uilib.widget.button.UIButton;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class AdVideoVerticalVideoViewHolder extends BaseVerticalVideoViewHolder {

    @BindView(R.id.dispatch)
    DispachRelativeLayout mDispatch;
    @BindView(R.id.video)
    SoHuVerticalVideo mVideo;
    @BindView(R.id.jump)
    View mJump;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.media_image)
    ImageView mMediaImage;
    @BindView(R.id.ad_flag)
    TextView mAdFlag;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.action)
    UIButton mAction;
    @BindView(R.id.action_1)
    UIButton mAction1;
    @BindView(R.id.replay)
    TextView mReplay;
    @BindView(R.id.complete)
    FrameLayout mComplete;

    /**
     * Assigned only in initData. getTitle and onAttachToWindow read it without a null check.
     */
    private ISohuNativeVideoStreamAd mISohuNativeVideoStreamAd;
    private static final String TAG = AdVideoVerticalVideoViewHolder.class.getSimpleName();
    /**
     * Set by onPaused and cleared by the next onPlaying, so onPlaying reports onResume only when a
     * pause came before it.
     */
    private boolean mHasPausedVideo;
    /**
     * Red packet view supplied by the creator. This holder sets its article code and bury data and
     * starts or pauses collection.
     */
    private FloatingRedPacketView mFloatingRedPacketView;

    public AdVideoVerticalVideoViewHolder(Context context, ViewGroup parent, FloatingRedPacketView floatingRedPacketView) {
        super(context, parent, R.layout.item_vertical_video_ad_video);
        mFloatingRedPacketView = floatingRedPacketView;
    }

    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    protected void initData() {
        // Either early return leaves all views unbound to any ad.
        if (!(mResourceBean instanceof AdResourceBean)) {
            return;
        }
        ISohuNativeAd ad = ((AdResourceBean) mResourceBean).getAd();
        if (!(ad instanceof ISohuNativeVideoStreamAd)) {
            return;
        }
        mISohuNativeVideoStreamAd = (ISohuNativeVideoStreamAd) ad;
        ImageLoaderUtil.loadCircleImageView(mContext, mISohuNativeVideoStreamAd.getAdLogoUrl(), mAvatar);
        // The avatar, name, jump area and completion overlay report OTHER clicks, and both action
        // buttons report BUTTON. Each passes the touch coordinates that mDispatch recorded.
        mAvatar.setOnClickListener(v -> {
            mISohuNativeVideoStreamAd.onClick(ISohuNativeAd.Clickable.OTHER, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(), mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY() );
        });
        mName.setText(mISohuNativeVideoStreamAd.getNickName());
        mName.setOnClickListener(v -> {
            mISohuNativeVideoStreamAd.onClick(ISohuNativeAd.Clickable.OTHER, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(), mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY() );
        });
        // An empty or null flag URL hides the flag image.
        if (TextUtils.isEmpty(mISohuNativeVideoStreamAd.getUnionHardFlagUrl())) {
            mMediaImage.setVisibility(View.GONE);
        } else {
            ImageLoaderUtil.loadImage(mContext, mISohuNativeVideoStreamAd.getUnionHardFlagUrl(), mMediaImage);
            mMediaImage.setVisibility(View.VISIBLE);
        }
        mDescription.setText(mISohuNativeVideoStreamAd.getTitle());
        String baseImageUrl = mISohuNativeVideoStreamAd.getBaseImageUrl();
        // An empty base image URL keeps the player's existing cover.
        if (!TextUtils.isEmpty(baseImageUrl)) {
            mVideo.setCoverPicUrl(baseImageUrl);
        }
        mJump.setOnClickListener(v -> {
            mISohuNativeVideoStreamAd.onClick(ISohuNativeAd.Clickable.OTHER, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(), mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY() );
        });
        mAction.setText(mISohuNativeVideoStreamAd.getButtonText());
        mAction.setOnClickListener(v -> {
            mISohuNativeVideoStreamAd.onClick(ISohuNativeAd.Clickable.BUTTON, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(), mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY() );
        });
        mAction1.setText(mISohuNativeVideoStreamAd.getButtonText());
        mAction1.setOnClickListener(v -> {
            mISohuNativeVideoStreamAd.onClick(ISohuNativeAd.Clickable.BUTTON, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(), mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY() );
        });
        // Replay hides the completion overlay and prepares the player again. Playback callbacks
        // then report to the SDK as on a fresh start.
        mReplay.setOnClickListener(v -> {
            mComplete.setVisibility(View.GONE);
            mVideo.prepareMediaPlayer();
        });
        mComplete.setOnClickListener(v -> {
            mISohuNativeVideoStreamAd.onClick(ISohuNativeAd.Clickable.OTHER, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(), mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY() );
        });
        // The SDK receives the playback position provider only when the context is an Activity.
        // The position is cast to int.
        if (mContext instanceof Activity) {
            Activity activity = (Activity)mContext;
            mISohuNativeVideoStreamAd.setNativeAdVideoListener(() -> {
                return (int) mVideo.getCurrentPositionWhenPlaying();
            }, activity);
        }
        // The width is the full screen width. A landscape or square ad gets a 16:9 height, for
        // example 1080 * 9 / 16 = 607 with integer division. A portrait ad gets 1080 * 16 / 9 =
        // 1920. The cast requires the container's params to be RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideo.textureViewContainer.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenWidth();
        if (mISohuNativeVideoStreamAd.getWidth() >= mISohuNativeVideoStreamAd.getHeight()) {
            layoutParams.height = DisplayUtil.getScreenWidth() * 9 / 16;
        } else {
            layoutParams.height = DisplayUtil.getScreenWidth() * 16 / 9;
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideo.textureViewContainer.setLayoutParams(layoutParams);
        //设置回调
        mVideo.setLifeCircleCallBack(new JCVideoPlayer.LifeCycleCallback() {
            @Override
            public void onPreparing() {
                //视频缓冲中
                mFloatingRedPacketView.setArticleCode(mISohuNativeVideoStreamAd.getImpId());
            }

            @Override
            public void onPlaying() {
                //视频播放中
                mFloatingRedPacketView.collect(true);
                // Reports a resume only for playback that follows onPaused, then resets the flag.
                if (mHasPausedVideo) {
                    mHasPausedVideo = false;
                    mISohuNativeVideoStreamAd.onResume();
                }
            }

            @Override
            public void onPaused() {
                //视频被暂停
                mFloatingRedPacketView.pause();
                mHasPausedVideo = true;
                mISohuNativeVideoStreamAd.onPause();
            }

            @Override
            public void isContinuePlay(boolean isContinuePlay) {
                //true是继续播放 false是开始播放(第一次)
                if (isContinuePlay) {
                    mISohuNativeVideoStreamAd.onResume();
                } else {
                    mISohuNativeVideoStreamAd.onStart();
                }
            }

            @Override
            public void onComplete() {
                //视频正常播放完成
                mComplete.setVisibility(View.VISIBLE);
                mISohuNativeVideoStreamAd.onEnd();
                mFloatingRedPacketView.pause();
            }

            @Override
            public void onRelease() {
                //视频被释放
                mFloatingRedPacketView.pause();
            }

            @Override
            public void onNormal() {
                //恢复初始状态
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onPlayError() {
                //播放失败
            }

            @Override
            public void onLoadFailedRetry() {

            }

            @Override
            public void onPlayError(int what, int playTime) {

            }
        });
        // A static call, so the display type is set for the SoHuVerticalVideo class rather than
        // for mVideo alone.
        SoHuVerticalVideo.setVideoImageDisplayType(1);
        mVideo.loop = false;
        // Only sets up the source here. The player is prepared later in onAttachToWindow or by
        // replay.
        mVideo.setUp(mISohuNativeVideoStreamAd.getVideoUrl(), 2);
        // Attaches analytics data to the red packet view each time an ad is bound.
        mFloatingRedPacketView.setBuryData(DataAnalysisUtil.getBury("video", "0", "0", ""));
    }

    @Override
    public void onPause() {
        // Only forwards to the player. SDK pause and resume reports come from the lifecycle
        // callbacks, not from here.
        mVideo.pause();
    }

    @Override
    public void onResume() {
        mVideo.play();
    }


    @Override
    public String getTitle() {
        return mISohuNativeVideoStreamAd.getTitle();
    }

    @Override
    public void onAttachToWindow() {
        // Releases every vertical video, prepares this one and then reports the impression.
        // Because of this order, the previous item's player stops before this one starts.
        SoHuVerticalVideo.releaseAllVideos("onAttachToWindow");
        mVideo.prepareMediaPlayer();
        mISohuNativeVideoStreamAd.onShow();
    }

    @Override
    public void onDetachToWindow() {
        // Hides the completion overlay so the item does not show it again when it is next attached
        // and prepared.
        mComplete.setVisibility(View.GONE);
    }

    /**
     * Exposes the player to callers outside the holder.
     */
    public SoHuVerticalVideo getVideo() {
        return mVideo;
    }


}
