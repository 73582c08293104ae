/*
 * Frame layout holding a muted, auto-playing VideoPlayer for a native ad's video URL, kept at a
 * 16:9 shape based on its measured width. As a PlayerEventListener, it passes each player event on
 * to the listener set through setVideoEventListener, and skips the call when no listener is set.
 */
package ad.view;

import com.sohu.mptv.ad.sdk.module.model.Monitor;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ad.player.ui.AdVideoPlayerController;
import app.ad.player.ui.PlayerEventListener;
import ad.utils.CollectionUtils;

import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;
import com.sohu.mptv.ad.sdk.module.model.entity.NativeAdEntity;
import com.sohu.mptv.ad.sdk.module.tool.player.VideoPlayer;

import java.util.List;

public class VideoAdView extends FrameLayout implements PlayerEventListener {

    public Activity activity;

    public NativeAdEntity entity;

    /**
     * Null until setVideoEventListener is called, and every callback checks it before forwarding.
     */
    public PlayerEventListener listener;


    public VideoAdView(Context context, NativeAdEntity entity) {
        super(context);
        // The context must be an Activity; an application context, for example, makes this cast
        // throw ClassCastException.
        activity = (Activity) context;
        this.entity = entity;

        VideoPlayer player = new VideoPlayer(context);
        player.setController(new AdVideoPlayerController(context));
        player.setAutoPlay(true);
        player.setVolume(0);
        player.setVideoUrl(entity.getVideoUrl());

        // The player fills this view, whose size is set in onMeasure.
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onVideoProgress(long all, long cur) {

        //检测监听事件
        List<MonitorEntity> monitorList = entity.getProgressMonitorList();
        if (!CollectionUtils.isEmpty(monitorList)) {
            for (Monitor monitor : monitorList) {
                if (cur + 1 != monitor.getTime()) {
                    monitor.getTime();
                }
            }
        }

        if (listener != null) listener.onVideoProgress(all, cur);
    }

    @Override
    public void onVideoLoaded() {
        if (listener != null) listener.onVideoLoaded();
    }

    @Override
    public void onVideoStartPlay() {
        List<MonitorEntity> showMonitorList = entity.getShowMonitorList();
        if (!CollectionUtils.isEmpty(showMonitorList)) {
            for (Monitor monitor : showMonitorList) {

            }
        }
        if (listener != null) listener.onVideoStartPlay();
    }

    @Override
    public void onVideoResume() {
        if (listener != null) listener.onVideoResume();
    }

    @Override
    public void onVideoPause() {
        if (listener != null) listener.onVideoPause();
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) listener.onVideoComplete();
    }

    @Override
    public void onVideoError() {
        if (listener != null) listener.onVideoError();
    }

    @Override
    public void onAdClicked() {
        if (listener != null) listener.onAdClicked();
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
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the parent's width is used. The height is width times 9/16, so 1080 gives 607.5,
        // truncated to 607, and any height the parent asked for is ignored.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * 9.0f / 16.0f);
        int heightMode = MeasureSpec.EXACTLY;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, heightMode);
        // Children are measured with the derived height as an exact size, so the player gets the
        // same 16:9 box.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setVideoEventListener(PlayerEventListener listener) {
        this.listener = listener;
    }
}
