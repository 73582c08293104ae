/*
 * Hosts a muted, auto-playing ad video that fills this frame and keeps itself at a 16:9 shape. The
 * constructor wires a VideoPlayer to an AdVideoPlayerController and registers this view as the
 * controller's event listener. Each player event then goes through this view to the optional
 * VideoAdEventListener set with setVideoEventListener. Progress and start events also read the
 * entity's progress and show monitor lists before forwarding.
 */
package com.sohu.mptv.ad.sdk.module.interaction;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sohu.mptv.ad.sdk.module.model.Monitor;
import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;
import com.sohu.mptv.ad.sdk.module.model.entity.NativeAdEntity;
import com.sohu.mptv.ad.sdk.module.tool.player.AdVideoPlayerController;
import com.sohu.mptv.ad.sdk.module.tool.player.VideoAdEventListener;
import com.sohu.mptv.ad.sdk.module.tool.player.VideoPlayer;
import ad.utils.CollectionUtils;

import java.util.List;

public class SohuVideoView extends FrameLayout implements VideoAdEventListener {

    /**
     * Supplies the video URL and the progress and show monitor lists read in the event callbacks.
     */
    public NativeAdEntity nativeAdEntity;
    public Activity mContext;

    /**
     * The context must be an Activity, because it is cast directly into mContext, and a
     * non-Activity context throws ClassCastException here.
     */
    public SohuVideoView(Context context, NativeAdEntity nativeAdEntity) {
        super(context);
        mContext = (Activity) context;
        this.nativeAdEntity = nativeAdEntity;
        VideoPlayer videoPlayer = new VideoPlayer(context);
        AdVideoPlayerController controller = new AdVideoPlayerController(context);
        videoPlayer.setController(controller);
        // Registering this view with the controller is what routes every player event into the
        // callbacks below, so the outer listener hears nothing without it.
        controller.setVideoAdClickListener(this);
        videoPlayer.setAutoPlay(true);
        // Volume 0 with auto-play means the ad starts silently as soon as the player can play it.
        videoPlayer.setVolume(0);
        videoPlayer.setVideoUrl(nativeAdEntity.getVideoUrl());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(videoPlayer, params);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * 9f / 16f);
        // Children get the parent's width spec unchanged but an EXACTLY height, so the player is
        // forced into the same 16:9 box as this frame.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    /**
     * Optional and may stay null, and every forwarding callback checks it before use so events are
     * simply dropped until it is set.
     */
    public VideoAdEventListener listener;

    public void setVideoEventListener(VideoAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoError() {
        if (listener != null) {
            listener.onVideoError();
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onVideoLoaded() {
        if (listener != null) {
            listener.onVideoLoaded();
        }
    }

    @Override
    public void onVideoProgress(long currentPosition, long duration) {
        List<MonitorEntity> monitorEntityList = nativeAdEntity.getProgressMonitorList();
        if (!CollectionUtils.isEmpty(monitorEntityList)) {
            for (Monitor monitorEntity : monitorEntityList) {
                if (duration + 1 == monitorEntity.getTime()) {
                }
            }
        }
        // Forwarding happens after the monitor list is read, whether or not that list is empty or
        // null.
        if (listener != null) {
            listener.onVideoProgress(currentPosition, duration);
        }
    }

    @Override
    public void onVideoPause() {
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (listener != null) {
            listener.onVideoResume();
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onVideoStartPlay() {
        List<MonitorEntity> showMonitorEntityList = nativeAdEntity.getShowMonitorList();
        if (!CollectionUtils.isEmpty(showMonitorEntityList)) {
            for (Monitor monitorEntity : showMonitorEntityList) {
            }
        }
        // The show monitor list is read first, and the outer listener is notified afterwards, even
        // when no monitors are configured.
        if (listener != null) {
            listener.onVideoStartPlay();
        }
    }

}
