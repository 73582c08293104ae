/*
 * Base for the player overlay: it sizes itself through an AspectRatioMeasurer, runs a timer that
 * asks subclasses to refresh progress, and turns swipes into seek, brightness and volume changes.
 * Gestures read and drive videoPlayer and report each change through the abstract show and hide
 * methods, which subclasses draw as indicators. The timer runs on a background Timer thread every
 * 300 ms and posts to the view, so updateProgress runs on the UI thread. videoPlayer has to be set
 * with setSHVideoPlayer before touches arrive, since onTouch calls it first.
 */
package ads.player.controls;

import ad.utils.ViewUtil;

import android.content.Context;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sohu.mptv.ad.sdk.module.tool.player.VideoPlayer;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频播放View的基类
 */
public abstract class BaseAdVideoView extends FrameLayout implements VideoControlView, View.OnTouchListener {

    /**
     * Minimum travel in pixels along one axis before a drag becomes a gesture; horizontal travel
     * is tested first, so a diagonal drag past both thresholds becomes a seek.
     */
    public static final int SWIPE_THRESHOLD = 80;
    public AspectRatioMeasurer measureHelper;
    public Context context;
    public PlayerControls videoPlayer;
    public TimerTask progressTask;
    public Timer progressTimer;

    public BaseAdVideoView(Context context) {
        super(context);
        this.context = context;
        measureHelper = new AspectRatioMeasurer(this);
        this.setOnTouchListener(this);
    }

    /**
     * Holds the view only through a WeakReference, so the task does not keep the view reachable;
     * once the view is collected, a tick just returns. The reference is read again inside the
     * posted runnable because the view can be collected between posting and running.
     */
    public static class ProgressTimerTask extends TimerTask {
        public WeakReference<BaseAdVideoView> ownerRef;

        public ProgressTimerTask(BaseAdVideoView v) {
            ownerRef = new WeakReference<BaseAdVideoView>(v);
        }

        @Override
        public void run() {
            final BaseAdVideoView owner = ownerRef.get();
            if (owner == null) {
                return;
            }

            owner.post(new Runnable() {
                @Override
                public void run() {
                    BaseAdVideoView v = ownerRef.get();
                    if (v != null) {
                        v.updateProgress();
                    }
                }
            });
        }
    }

    /**
     * Always replaces the old timer: stopProgressTimer cancels and clears both fields, so the null
     * checks that follow always create a new Timer and task, run at once and then every 300 ms. A
     * cancelled java.util.Timer cannot schedule again, which is why it is discarded.
     */
    public void startProgressTimer() {
        stopProgressTimer();
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressTask == null) {
            progressTask = new ProgressTimerTask(this);
            progressTimer.schedule(progressTask, 0, 300);
        }
    }

    /**
     * Calling this with nothing running does nothing.
     */
    public void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * The callback keeps the width from the incoming spec and takes only the height the measurer
     * reports; super.onMeasure then measures the children with the current measured height as an
     * EXACTLY spec.
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        measureHelper.onMeasure(widthMeasureSpec, heightMeasureSpec, new AspectRatioMeasurer.MeasureCallback() {
            @Override
            public void onMeasured(int width, int height) {
                BaseAdVideoView.this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
            }
        });
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    /**
     * At most one of these is set per touch sequence: ACTION_DOWN clears all three, and the first
     * move past the threshold picks one.
     */
    public boolean adjustingPosition;
    public boolean adjustingVolume;
    public boolean adjustingBrightness;

    /**
     * Deltas are measured from the touch-down point, not from the previous move, and the start
     * values are captured when a gesture begins.
     */
    public float touchDownX;
    public float touchDownY;
    public long seekStartPosition;
    public long targetPosition;
    public float startBrightness;
    public int startVolume;

    /**
     * Gestures run only when the player allows full screen and is actively playing; otherwise any
     * shown indicator is hidden and the event is not consumed. Only the up or cancel that ends an
     * active gesture returns true.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!videoPlayer.canEnterFullScreen()) {
            return false;
        }
        if (videoPlayer.isCompleted() || videoPlayer.isPaused() || videoPlayer.isError() || videoPlayer.isLoading() || videoPlayer.isSeeking()) {
            hideChangePosition();
            hideChangeBrightness();
            hideVolumeChange();
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                adjustingPosition = false;
                adjustingVolume = false;
                adjustingBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - touchDownX;
                float deltaY = y - touchDownY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                if (!adjustingPosition && !adjustingVolume && !adjustingBrightness) {
                    if (absDeltaX >= SWIPE_THRESHOLD) {
                        stopProgressTimer();
                        adjustingPosition = true;
                        seekStartPosition = videoPlayer.getCurrentPosition();
                    } else if (absDeltaY >= SWIPE_THRESHOLD) {
                        // Which half the finger went down on decides the gesture: left is
                        // brightness, right is volume.
                        if (touchDownX < getWidth() * 0.5f) {
                            adjustingBrightness = true;
                            startBrightness = ViewUtil.getActivity(context).getWindow().getAttributes().screenBrightness;
                            // A negative window brightness means the window has no override, so
                            // the system setting (0..255) is scaled to 0..1, with 255 used when
                            // the setting is missing.
                            if (startBrightness < 0) {
                                startBrightness = Settings.System.getInt(context.getContentResolver(),
                                        Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
                            }
                        } else {
                            adjustingVolume = true;
                            startVolume = videoPlayer.getVolume();
                        }
                    }
                }
                if (adjustingPosition) {
                    long duration = videoPlayer.getDuration();
                    // The full view width spans the full duration: with 60000 ms and a 1080 px
                    // view, 540 px to the right adds 30000 ms. The result is clamped to
                    // 0..duration and kept in targetPosition for the release.
                    long newPosition = (long) (seekStartPosition + duration * deltaX / getWidth());
                    targetPosition = Math.max(0, Math.min(duration, newPosition));
                    int newPositionProgress = (int) (100f * targetPosition / duration);
                    showChangePosition(duration, newPositionProgress);
                }
                if (adjustingBrightness) {
                    // Swiping up raises the brightness, and a third of the view height covers the
                    // full 0..1 range. For example, with a 900 px view, 300 px up adds 1.0. A
                    // window without an override starts from the system brightness, and the clamp
                    // keeps the result in 0..1.
                    float percent = -deltaY * 3 / getHeight();
                    float targetBrightness = Math.max(0, Math.min(startBrightness + percent, 1));
                    WindowManager.LayoutParams params = ViewUtil.getActivity(context).getWindow().getAttributes();
                    params.screenBrightness = targetBrightness;
                    ViewUtil.getActivity(context).getWindow().setAttributes(params);
                    int newBrightnessPercentage = (int) (targetBrightness * 100);
                    showChangeBrightness(newBrightnessPercentage);
                }
                if (adjustingVolume) {
                    int maxVolume = videoPlayer.getMaxVolume();
                    // As with brightness, a third of the height covers the full range: with a
                    // maximum of 15 and a 900 px view, 60 px up adds 60 * 15 * 3 / 900 = 3 steps,
                    // clamped to 0..maximum.
                    int newVolume = startVolume + (int) ((-deltaY) * maxVolume * 3 / getHeight());
                    newVolume = Math.max(0, Math.min(maxVolume, newVolume));
                    videoPlayer.setVolume(newVolume);
                    int newVolumeProgress = (int) (100f * newVolume / maxVolume);
                    showChangeVolume(newVolumeProgress);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (adjustingPosition) {
                    // The seek happens once, on release, and the timer stopped when the gesture
                    // began is restarted.
                    videoPlayer.seekTo2(targetPosition);
                    hideChangePosition();
                    startProgressTimer();
                    return true;
                }
                if (adjustingBrightness) {
                    hideChangeBrightness();
                    return true;
                }
                if (adjustingVolume) {
                    hideVolumeChange();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void setRotation(float rotation) {
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    public void setSHVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void measureVideo(int videoWidth, int videoHeight) {
        measureHelper.setVideoSize(videoWidth, videoHeight);
    }

    /**
     * Indicator hooks for the gesture code; progress values are percentages from 0 to 100, and
     * duration is in milliseconds.
     */
    public abstract void showChangePosition(long duration, int newPositionProgress);

    public abstract void showChangeBrightness(int newBrightnessProgress);

    public abstract void showChangeVolume(int newVolumeProgress);

    public abstract void hideChangePosition();

    public abstract void hideChangeBrightness();

    public abstract void hideVolumeChange();

    /**
     * Called on the UI thread by each progress-timer tick.
     */
    public abstract void updateProgress();
}
