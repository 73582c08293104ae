/*
 * Builds a full-screen splash ad view in code and switches it between three display modes: a
 * decoded image, a video in a VideoView, or an HTML page loaded by a Browser into a FrameLayout
 * host. The constructor stacks these children in a black container, together with a network hint
 * icon, an inflated voice toggle layout and a top skip bar, and then hides the whole view. Each
 * show method makes the view visible, reveals its own content child and hides the other content
 * children. showHtml does this only when the container's context is an Activity. Video starts
 * muted once it is prepared. The voice button and setVolume act only on the MediaPlayer captured
 * in that prepared callback, so they do nothing before preparation.
 */
package com.sohu.mptv.ad.sdk.module.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sohu.mptv.ad.sdk.R;
import com.sohu.mptv.ad.sdk.module.tool.browser.Browser;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.mptv.ad.sdk.module.util.NetUtil;
import com.sohu.mptv.ad.sdk.module.util.Predicate;
import app.ad.util.ActivityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OpenView extends RelativeLayout {

    public static final String TAG = "OpenView";

    public Context mContext;

    public RelativeLayout container;
    public TextView mSkipView;
    public AdaptiveImageView mImageView;
    public VideoView mVideoView;
    public ImageView mVoiceButton;
    public FrameLayout mH5View;
    public boolean isFullSreen;
    public ImageView mPreloadTv;
    public RelativeLayout.LayoutParams skipLayoutParams;
    public LinearLayout skipLinearLayout;
    public ConstraintLayout voiceLayout;
    public Browser browser;
    /**
     * Tracks which voice icon is shown. The click handler in showVideo, setVoiceOn and setVoiceOff
     * keep it in step with the icon.
     */
    public boolean isVoiceOn = false;
    public OpenView(Context context) {
        super(context);
        initView(context);
    }
    /**
     * Stays null until the video is prepared in showVideo. Every use checks for null first.
     */
    public MediaPlayer mMediaPlayer;
    public String videoUrl;
    /**
     * Children are added in order: image, video, HTML host, hint icon, voice layout, skip bar.
     * RelativeLayout draws later children above earlier ones, so the skip bar and voice toggle sit
     * on top of whichever content is showing.
     */
    private void initView(final Context mContext) {
        this.mContext = mContext;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        container = new RelativeLayout(mContext);
        ViewGroup.LayoutParams containerlLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerlLayoutParams);
        container.setBackgroundColor(Color.parseColor("#000000"));


        mImageView = new AdaptiveImageView(mContext);
        mImageView.enableAdaptive();
        ViewGroup.LayoutParams imageLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mImageView.setLayoutParams(imageLayoutParams);
        // Each content child starts invisible, and only the matching show method reveals it.
        mImageView.setVisibility(INVISIBLE);
        container.addView(mImageView);

        mVideoView = new VideoView(mContext);
        LayoutParams videolParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Pinning all four edges to the parent, together with MATCH_PARENT, stretches the video
        // across the whole container.
        videolParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videolParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        videolParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        videolParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mVideoView.setLayoutParams(videolParams);
        // Returning true marks the error as handled. VideoView then shows no error dialog of its
        // own; the failure is only logged.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e(TAG, "mp error what = " + what);
                return true;
            }
        });
        container.addView(mVideoView);
        mVideoView.setVisibility(INVISIBLE);

        mH5View = new FrameLayout(mContext);
        ViewGroup.LayoutParams h5ViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mH5View.setLayoutParams(h5ViewLayoutParams);
        mH5View.setVisibility(INVISIBLE);
        container.addView(mH5View);

        mPreloadTv = new ImageView(mContext);
        LayoutParams preloadParams = new LayoutParams(ActivityUtils.dp2px(mContext, 78), ActivityUtils.dp2px(mContext, 15));
        // Places the hint icon 60dp from the left and 5dp below the status bar, so it clears the
        // bar on any device.
        preloadParams.setMargins(ActivityUtils.dp2px(mContext, 60), ActivityUtils.dp2px(mContext, 5) + ActivityUtils.getStatusBarHeight(mContext), ActivityUtils.dp2px(mContext, 0), ActivityUtils.dp2px(mContext, 0));
        mPreloadTv.setLayoutParams(preloadParams);
        mPreloadTv.setImageResource(R.drawable.wifi_preload_ic);
        container.addView(mPreloadTv);
        mPreloadTv.setVisibility(GONE);
        /* 顶部跳过按钮所在布局的容器 */
        skipLinearLayout = new LinearLayout(mContext);
        skipLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        skipLinearLayout.setId(R.id.openview_skip_layout);
        skipLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        skipLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The top margin equals the status bar height, so the skip bar starts just below it and
        // does not overlap it.
        skipLayoutParams.setMargins(ActivityUtils.dp2px(mContext, 15), ActivityUtils.getStatusBarHeight(mContext), ActivityUtils.dp2px(mContext, 15), ActivityUtils.dp2px(mContext, 95));
        skipLinearLayout.setLayoutParams(skipLayoutParams);
        // attachToRoot is false so the layout params from the XML root are kept. The view is then
        // added explicitly on the next line.
        voiceLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.constraint,container,false);
        mVoiceButton = voiceLayout.findViewById(R.id.muteimageview);
        container.addView(voiceLayout);
        //占位，把容器分成左右两部分
        TextView placeTv = new TextView(mContext);
        // Zero width with weight 1 takes all the leftover horizontal space, which pushes the skip
        // button to the right edge.
        placeTv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        skipLinearLayout.addView(placeTv);

        /* 右侧的跳过广告按钮 */
        mSkipView = new TextView(mContext);
        LinearLayout.LayoutParams skipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ActivityUtils.dp2px(mContext, 32));
        mSkipView.setLayoutParams(skipParams);
        mSkipView.setText("跳过广告");
        mSkipView.setTextSize(13);
        mSkipView.setBackgroundResource(R.drawable.bg_open_top_skip_round);
        mSkipView.setPadding(ActivityUtils.dp2px(mContext, 14), 0, ActivityUtils.dp2px(mContext, 14), 0);
        mSkipView.setTextColor(Color.parseColor("#ffffff"));
        mSkipView.setGravity(Gravity.CENTER);
        skipLinearLayout.addView(mSkipView);

        container.addView(skipLinearLayout);

        addView(container);

         // The whole view stays hidden until one of the show methods runs.
         setVisibility(INVISIBLE);
    }

    public List<View> getClickViews() {
        List<View> views = new ArrayList<>();
        ActivityUtils.scanClickViews(views, this, new Predicate<View>() {
            @Override
            public boolean test(View view) {
                // The predicate rejects the skip button and the voice layout, so the returned list
                // never contains them.
                return view != mSkipView && view != voiceLayout;
            }
        });
        return views;
    }

    public void hideSkipView() {
        if (mSkipView != null)
            mSkipView.setVisibility(INVISIBLE);
    }

    public void setFullSreen(boolean isFullSreen) {
        this.isFullSreen = isFullSreen;
    }

    /**
     * 单独设置跳过的回调
     *
     * @param onClickListener 跳过按钮点击回调
     */
    public void setOnSkipClickListener(OnClickListener onClickListener) {
        // A null listener is ignored, so this method cannot clear a listener that is already set.
        if (onClickListener != null && mSkipView != null) {
            mSkipView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Changes only the icon and the flag; the player's volume is left as it is.
     */
    public void setVoiceOff() {
        if (mVoiceButton != null) {
            isVoiceOn = false;
            mVoiceButton.setImageResource(R.drawable.open_top_voice_off);
        }
    }

    public void setVoiceOn() {
        if (mVoiceButton != null) {
            isVoiceOn = true;
            mVoiceButton.setImageResource(R.drawable.open_top_voice_on);
        }
    }

    public void setVolume(int volume) {
        // Converts a percentage to the player's 0–1 scale. For example, 50 becomes 0.5f. The value
        // is not clamped, and nothing happens before the player is prepared.
        float outVolume = volume * 1.0f / 100;
        try {
            LogUtil.d(TAG, "setVolume " + volume);
            if (mMediaPlayer != null) {
                mMediaPlayer.setVolume(outVolume, outVolume);
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
    }

    /**
     * 开屏展示 HTML
     *
     * @param filePath HTML 文件路径
     */
    public void showHtml(String filePath) {
        LogUtil.d(TAG, "showHtml " + filePath);
        setVisibility(VISIBLE);
        // Browser needs an Activity. With any other context the view becomes visible but nothing
        // inside it changes.
        Context context = container.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            mH5View.setVisibility(VISIBLE);
            // Each call builds a new Browser and replaces the one held in the field.
            browser = new Browser(activity, mH5View, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)).ready();
            String newPath = "file://" + filePath + "HTML";
            browser.go(newPath + File.separator + "index.html");

            /* 其他界面设置隐藏 */
            mImageView.setVisibility(INVISIBLE);
            mVideoView.setVisibility(INVISIBLE);
            voiceLayout.setVisibility(INVISIBLE);
            mPreloadTv.setVisibility(GONE);
        }
    }

    public void showImage(File file) {
        setVisibility(VISIBLE);
        // decodeFile returns null for a missing or undecodable file, which leaves the image view
        // empty.
        mImageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        mImageView.setVisibility(VISIBLE);
        mVideoView.setVisibility(INVISIBLE);
        mH5View.setVisibility(INVISIBLE);
        // Images have no audio, so the voice toggle is removed from layout rather than just
        // hidden.
        voiceLayout.setVisibility(GONE);
    }

    public void showSkipView() {
        if (mSkipView != null) {
            mSkipView.setVisibility(VISIBLE);
        }
    }

    public void showVideo(final String path, File file) {
        LogUtil.d(TAG, "showVideo " + path);
        setVisibility(VISIBLE);
        videoUrl = path;
        try {
            // A failure here is logged, and setup continues with the listeners and visibility
            // changes.
            mVideoView.setVideoPath(path);
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        if (file != null && file.exists()) {
            // The optional file is decoded as a poster background. It is shown until the first
            // video frame renders.
            mVideoView.setBackground(new BitmapDrawable(file.getAbsolutePath()));
        }
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer = mp;
                // Playback always starts muted. isVoiceOn and the icon are not updated here.
                mp.setVolume(0.0f, 0.0f);
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // On the first rendered frame the poster is replaced with a transparent
                        // background so the video shows through. The voice toggle is also shown
                        // again.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            if (mVideoView != null) {
                                mVideoView.setBackgroundColor(0);
                            }
                            if (voiceLayout != null) {
                                voiceLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        return true;
                    }
                });
                LogUtil.d(TAG, "onPrepared " + path);
                try {
                    mVideoView.start();
                } catch (Exception e) {
                    LogUtil.printeException(e);
                }
            }
        });
        // The toggle only works while the player is playing. Taps before preparation or while
        // paused leave the icon, flag and volume unchanged.
        mVoiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVoiceOn) {
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        mVoiceButton.setImageResource(R.drawable.open_top_voice_off);
                        mMediaPlayer.setVolume(0.0f, 0.0f);
                        isVoiceOn = false;
                    }
                } else {
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        mVoiceButton.setImageResource(R.drawable.open_top_voice_on);
                        mMediaPlayer.setVolume(1.0f, 1.0f);
                        isVoiceOn = true;
                    }
                }
            }
        });
        mImageView.setVisibility(INVISIBLE);
        mVideoView.setVisibility(VISIBLE);
        mH5View.setVisibility(View.INVISIBLE);
        voiceLayout.setVisibility(VISIBLE);
        // The hint icon shows only when Wi-Fi is not connected.
        if (NetUtil.isWIFIConnected()) {
            mPreloadTv.setVisibility(GONE);
        } else {
            mPreloadTv.setVisibility(VISIBLE);
        }
    }

}
