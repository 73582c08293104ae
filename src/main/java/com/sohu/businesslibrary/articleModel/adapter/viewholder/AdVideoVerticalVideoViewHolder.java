/*
 * Binds a vertical-feed video-stream ad. onPreBind pulls the ad out of itemBean, fills avatar,
 * nickname, platform badge, description, cover and buttons, sizes the video area, and wires the
 * player's lifecycle to the ad's pause, resume, start and end reports. Clicks go to
 * videoAd.onClick with touch coordinates recorded by mDispatch. Long-pressing mJump opens the
 * feedback dialog, whose removal asks playListener to skip this item. startPlayback, onShow and
 * onHide drive the player and use the tab recorded in VideoPlayStateManager. Because they read
 * videoAd, onPreBind must have stored a stream ad first.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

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

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.adModel.widget.DispachRelativeLayout;
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.businesslibrary.commonLib.utils.VideoPlayStateManager;
import com.sohu.businesslibrary.commonLib.widget.report.FeedbackReportDialog;
import com.sohu.businesslibrary.commonLib.widget.video.SoHuVerticalVideo;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeVideoStreamAd;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.videoplayerlibrary.JCVideoPlayer;

/**
 * 视频新流广告 竖屏视频
 */
public class AdVideoVerticalVideoViewHolder extends BaseVerticalVideoViewHolder {
    @BindView(R2.id.video)
    SoHuVerticalVideo mVideo;
    @BindView(R2.id.jump)
    View mJump;
    @BindView(R2.id.dispatch)
    DispachRelativeLayout mDispatch;
    @BindView(R2.id.avatar)
    ImageView mAvatar;//广告主头像
    @BindView(R2.id.name)
    TextView mName;//昵称
    @BindView(R2.id.media_image)
    ImageView mMediaImage;//广告平台角标
    @BindView(R2.id.ad_flag)
    TextView mAdFlag;//广告标识
    @BindView(R2.id.description)
    TextView mDescription;//描述文案
    @BindView(R2.id.action)
    UIButton mAction;//按钮
    @BindView(R2.id.action_1)
    UIButton mAction1;//按钮
    @BindView(R2.id.replay)
    TextView mReplay;
    @BindView(R2.id.complete)
    FrameLayout mComplete;

    /**
     * Set only in onPreBind when the bound item holds a stream ad; otherwise it keeps its previous
     * value, null on a fresh holder. Every click handler and lifecycle callback dereferences it.
     */
    private ISohuNativeVideoStreamAd videoAd;// 视频新流广告

    /**
     * Set by the player's pause callback so that the player's onResume reports a resume to the ad
     * only after a pause.
     */
    private boolean paused;

    private PlayListener playListener;//播放下一条信息流的回调

    private static final String TAG = "AdVideoVerticalVideoViewHolder";

    private String tabType;//tab标签类型


    /**
     * This constructor leaves tabType null, so in onHide equals(null) is false and playback is
     * always restarted through startPlayback.
     */
    public AdVideoVerticalVideoViewHolder(Context context, ViewGroup parent, PlayListener listener) {
        super(context, parent, R.layout.item_vertical_video_ad_video);
        playListener = listener;
    }
    //广告主头像
    private void onAvatarClick(View view) {
        // Clickable.OTHER is reported for avatar, name, jump and end overlay. The four coordinates
        // are the last touch down and up positions recorded by mDispatch.
        videoAd.onClick(ISohuNativeAd.Clickable.OTHER, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(),
                mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY());
    }

    //昵称
    private void onNameClick(View view) {
        videoAd.onClick(ISohuNativeAd.Clickable.OTHER, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(),
                mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY());
    }

    //跳转按钮
    private void onJumpClick(View view) {
        videoAd.onClick(ISohuNativeAd.Clickable.OTHER, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(),
                mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY());
    }

    //按钮
    private void onActionClick(View view) {
        // Both action buttons report Clickable.BUTTON instead of OTHER.
        videoAd.onClick(ISohuNativeAd.Clickable.BUTTON, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(),
                mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY());
    }

    //按钮
    private void onAction1Click(View view) {
        videoAd.onClick(ISohuNativeAd.Clickable.BUTTON, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(),
                mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY());
    }

    //重播
    private void onReplayClick(View view) {
        // Hides the end overlay before restarting. No ad click is reported for a replay.
        mComplete.setVisibility(View.GONE);
        mVideo.startVideo();
    }

    //播放完成之后的覆盖层
    private void onCompleteClick(View view) {
        videoAd.onClick(ISohuNativeAd.Clickable.OTHER, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(),
                mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY());
    }

    private int getPlayPosition() {
        // Narrowed to int for the ad video listener registered in onPreBind.
        return (int) mVideo.getCurrentPositionWhenPlaying();
    }

    public SoHuVerticalVideo getVideo() {
        return mVideo;
    }

    @Override
    public String getVideoId() {
        // Two ads with the same title yield the same id.
        return videoAd.getTitle();//以标题代替
    }

    @Override
    protected void onPreBind() {
        // Returning early leaves views and listeners from the previous bind in place.
        if (!(itemBean instanceof AdResourceBean)) {
            return ;
        }
        ISohuNativeAd ad = ((AdResourceBean) itemBean).getAd();
        if (!(ad instanceof ISohuNativeVideoStreamAd)) {
            return ;
        }
        videoAd = (ISohuNativeVideoStreamAd) ad;
        // setActivity and, below, setNativeAdVideoListener are only called when the context is an
        // Activity.
        if (context instanceof Activity) {
            videoAd.setActivity((Activity) context);
        }
        //广告主头像
        ImageLoaderUtil.displayUrlDirect(
                context,
                videoAd.getAdLogoUrl(),
                mAvatar);
        mAvatar.setOnClickListener(this::onAvatarClick);

        //昵称
        mName.setText(videoAd.getNickName());
        mName.setOnClickListener(this::onNameClick);

        // isEmpty covers both null and "", hiding the badge in either case.
        if (TextUtils.isEmpty(videoAd.getUnionHardFlagUrl())) {
            mMediaImage.setVisibility(View.GONE);
        } else {
            //广告平台角标
            ImageLoaderUtil.displayUrlDefault(
                    context,
                    videoAd.getUnionHardFlagUrl(),
                    mMediaImage);
            mMediaImage.setVisibility(View.VISIBLE);
        }

        //标题作为描述文案
        mDescription.setText(videoAd.getTitle());

        // 视频封面图
        String baseImageUrl = videoAd.getBaseImageUrl();
        // Without a cover URL the player keeps the cover it already had.
        if (!TextUtils.isEmpty(baseImageUrl)) {
            mVideo.setCoverPicUrl(baseImageUrl);
        }

        mJump.setOnClickListener(this::onJumpClick);

        mJump.setOnLongClickListener(new View.OnLongClickListener() {//长按显示不喜欢，举报弹窗
            @Override
            public boolean onLongClick(View view1) {
                FeedbackReportDialog feedBackReportDialog = new FeedbackReportDialog(context, itemBean, "3",
                        true, true);

                feedBackReportDialog.show();
                feedBackReportDialog.setRemoveListener(new FeedbackReportDialog.OnClickDialogItem2RemoveListener() {
                    @Override
                    public void onRemoved() {
                        // position is the holder's current item. With no listener, removal from
                        // the dialog has no effect here.
                        if (playListener != null)
                            playListener.playNextAndRemoveThisVideo(position);
                    }
                });
                // Returning true consumes the long press, so onJumpClick does not also fire.
                return true;
            }
        });

        mAction.setText(videoAd.getButtonText());
        mAction.setOnClickListener(this::onActionClick);
        mAction1.setText(videoAd.getButtonText());
        mAction1.setOnClickListener(this::onAction1Click);

        mReplay.setOnClickListener(this::onReplayClick);
        mComplete.setOnClickListener(this::onCompleteClick);

        if (context instanceof Activity) {
            videoAd.setNativeAdVideoListener(
                    this::getPlayPosition, (Activity) context);
        }
        // Assumes the container sits in a RelativeLayout; any other LayoutParams type throws
        // ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mVideo.textureViewContainer.getLayoutParams();

        lp.width = DisplayUtil.getScreenWidth();//宽度占满屏幕
        // Integer arithmetic multiplies first. For a 1080-wide screen, a landscape or square ad
        // gets height 9720/16 = 607, and a portrait ad gets 17280/9 = 1920.
        if (videoAd.getWidth() >= videoAd.getHeight()) {//横版
            lp.height = DisplayUtil.getScreenWidth() * 9 / 16;
        } else {//竖版
            lp.height = DisplayUtil.getScreenWidth() * 16 / 9;
        }
        // Centering keeps the resized video in the middle of the player, for example when the
        // 607-high landscape box sits on a taller player.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideo.textureViewContainer.setLayoutParams(lp);

        mVideo.setLifeCircleCallBack(new JCVideoPlayer.VideoLifeCircleCallBack() {
            @Override
            public void onStop() {

            }

            @Override
            public void onPrepared() {

            }

            @Override
            public void onError(int what, int extra) {

            }

            @Override
            public void onLoadFailed() {

            }

            @Override
            public void onLoadFailedRetry() {
            }

            @Override
            public void onPause() {
                paused = true;
                videoAd.onPause();
            }

            @Override
            public void onResume() {
                if (paused) {
                    paused = false;
                    videoAd.onResume();
                }
            }

            @Override
            public void onComplete() {
                // Shows the replay overlay and reports completion to the ad.
                mComplete.setVisibility(View.VISIBLE);
                videoAd.onEnd();
            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onPlayStart(boolean b) {
                // A true flag is reported as a resume, a false one as a fresh start.
                if (b) {
                    videoAd.onResume();
                } else {
                    videoAd.onStart();
                }
            }

            @Override
            public void onProgress(int i) {
                //嘛都不用干
            }
        });
        JCVideoPlayer.setVideoImageDisplayType(1);
        // autoPlay is cleared here; playback begins when startPlayback calls startVideo.
        mVideo.autoPlay = false;
        mVideo.setUp(
                videoAd.getVideoUrl(),
                2
        );
    }

    @Override
    protected void prepareBind() {
        super.prepareBind();
    }

    /**
     * Stores tabType so onHide can compare it with the tab recorded by startPlayback.
     */
    public AdVideoVerticalVideoViewHolder(Context context, ViewGroup parent, PlayListener listener, String tabType) {
        super(context, parent, R.layout.item_vertical_video_ad_video);
        playListener = listener;
        this.tabType = tabType;
    }

    //开始播放并记录当前tab
    @Override
    public void startPlayback() {
        // Releases all players through JCVideoPlayer before starting this one. onShow is reported
        // to the ad on every start, including restarts from onHide.
        JCVideoPlayer.releaseAllVideos("onAttachToWindow");
        mVideo.startVideo();
        videoAd.onShow();
        VideoPlayStateManager.getInstance().setCurrentTab(tabType);//把当前视频tab标签记录下来
    }

    @Override
    public void stopPlayback() {
        // Only hides the end overlay; the player itself is not stopped here.
        mComplete.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
        // Pauses this holder's player; onHide later resumes or restarts it.
        mVideo.pauseVideo();
    }

    @Override
    public void onHide() {
        // The isEmpty check also guards a null current tab before equals. If the recorded tab
        // equals tabType, the video resumes. If it is another tab, empty, or tabType is null,
        // startPlayback restarts it and records this tab.
        if (!TextUtils.isEmpty(VideoPlayStateManager.getInstance().getCurrentTab()) && VideoPlayStateManager.getInstance().getCurrentTab().equals(tabType)) {
            mVideo.resumeVideo();
        } else {
            startPlayback();
        }
    }
}
