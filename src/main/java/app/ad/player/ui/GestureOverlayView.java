/*
 * Base player overlay that turns full-screen swipes into seeks, brightness changes or volume
 * changes, and leaves drawing the indicators to subclasses. onTouch fixes one gesture per touch
 * once movement passes SWIPE_THRESHOLD, updates it on every move and commits or hides it on
 * release. After a seek, a Timer runs ProgressTask, which posts updateProgress to the UI thread
 * every 300 ms. Measuring keeps the parent's width and takes the height from AspectRatioMeasurer.
 * setSHVideoPlayer must be called before touches arrive, since onTouch reads player first.
 */
package app.ad.player.ui;

import app.ad.util.ActivityUtils;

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

public abstract class GestureOverlayView extends FrameLayout implements VideoPlayerView, View.OnTouchListener {
    /**
     * Compared against raw event coordinates, so this is a distance in pixels from the down point.
     */
    public static final int SWIPE_THRESHOLD = 80;

    public Context context;
    public PlayerControl player;
    public AspectRatioMeasurer aspectMeasurer;

    public float downX;
    public float downY;
    public boolean seeking;
    public long startPosition;
    public long seekTarget;
    public boolean adjustingBrightness;
    public float startBrightness;
    public boolean adjustingVolume;
    public int startVolume;

    public Timer progressTimer;
    public TimerTask progressTask;

    public GestureOverlayView(Context context) {
        super(context);
        this.context = context;

        aspectMeasurer = new AspectRatioMeasurer(this);
        setOnTouchListener(this);
    }

    public void setVideoSize(int width, int height) {
        aspectMeasurer.setVideoSize(width, height);
    }

    @Override
    public void setRotation(float rotation) {
        // A relayout is requested only on a real change, because the measurer swaps the width and
        // height specs at 90 and 270 degrees.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        aspectMeasurer.measure(widthMeasureSpec, heightMeasureSpec, new AspectRatioMeasurer.OnMeasureListener() {
            public void onMeasured(int width, int height) {
                // Width comes straight from the spec and only the height follows the video. For
                // example, an exact width of 1080 with a 1920x1080 video gives 1080*1080/1920 =
                // 607.
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
            }
        });
        // Re-measures children with the computed height forced to EXACTLY, so they fill the
        // aspect-fitted area.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Outside full screen the touch is not consumed and no gesture starts.
        if (!player.isFullScreen()) {
            return false;
        } else if (player.isAdLoading() || player.isPlaybackError() || player.isCompleted() || player.isPaused() || player.isPreparing()) {
            // In any non-interactive state, indicators left from a previous gesture are cleared.
            hideSeekIndicator();
            hideBrightnessIndicator();
            hideVolumeIndicator();
            return false;
        }

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            // Each new touch resets the gesture flags, so the next move can choose a gesture
            // again.
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                seeking = false;
                adjustingVolume = false;
                adjustingBrightness = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = x - downX;
                float dy = y - downY;
                float absDx = Math.abs(dx);
                float absDy = Math.abs(dy);

                // The gesture is chosen once per touch. A horizontal move wins when both axes pass
                // the threshold at the same time.
                if (!seeking && !adjustingVolume && !adjustingBrightness) {
                    if (absDx >= SWIPE_THRESHOLD) {
                        // Stops periodic progress updates during the drag; startProgressTimer
                        // restarts them on release.
                        cancelTimers();
                        seeking = true;
                        startPosition = player.getCurrentPosition();
                    } else if (absDy >= SWIPE_THRESHOLD) {
                        // A vertical swipe starting on the left half adjusts brightness, and one
                        // on the right half adjusts volume.
                        if (downX < getWidth() * 0.5f) {
                            adjustingBrightness = true;
                            startBrightness = ActivityUtils.getActivity(context).getWindow().getAttributes().screenBrightness;
                            if (startBrightness < 0) {
                                // The system setting is on a 0..255 scale and is divided by 255 to
                                // match the window's 0..1 range; a missing setting counts as full
                                // brightness.
                                startBrightness = Settings.System.getInt(context.getContentResolver(),
                                        Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
                            }
                        } else {
                            adjustingVolume = true;
                            startVolume = player.getVolume();
                        }
                    }
                }

                if (seeking) {
                    long duration = player.getDuration();
                    // A swipe across the full width covers the whole duration. For example, with a
                    // duration of 600000 and a width of 1920, dx = 480 adds 150000, and the result
                    // is clamped to 0..duration.
                    float d = duration * dx / getWidth();
                    seekTarget = Math.max(0, Math.min(duration, (long) (startPosition + d)));
                    showSeekProgress(duration, (int) (seekTarget * 100.0f / duration));
                }

                if (adjustingBrightness) {
                    float d = -dy * 3 / getHeight(); // swipe 1/3 of screen height to adjust max brightness
                    // A window that follows the system brightness starts from the system value,
                    // and the clamp keeps the result in 0..1. For example, on a height of 1200,
                    // swiping up 200 adds 0.5.
                    float progress = Math.max(0.0f, Math.min(startBrightness + d, 1.0f));
                    WindowManager.LayoutParams lp = ActivityUtils.getActivity(context).getWindow().getAttributes();
                    lp.screenBrightness = progress;
                    ActivityUtils.getActivity(context).getWindow().setAttributes(lp);
                    showBrightnessProgress((int) (progress * 100.0f));
                }

                if (adjustingVolume) {
                    int maxVolume = player.getMaxVolume();
                    // Integer truncation drops small moves. For example, with maxVolume 15 and a
                    // height of 1080, swiping up 360 gives 360*15*3/1080 = 15 steps, which is the
                    // full range.
                    int d = (int) (-dy * maxVolume * 3 / getHeight()); // swipe 1/3 of screen height to adjust max volume
                    int vol = Math.max(0, Math.min(maxVolume, startVolume + d));
                    player.setVolume(vol);
                    showVolumeProgress((int) (vol * 100.0f / maxVolume));
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (seeking) {
                    // The seek is sent once on release; moves only update seekTarget and the
                    // indicator.
                    player.seekTo2(seekTarget);
                    hideSeekIndicator();
                    startProgressTimer();
                    return true;
                } else if (adjustingBrightness) {
                    hideBrightnessIndicator();
                    return true;
                } else if (adjustingVolume) {
                    hideVolumeIndicator();
                    return true;
                }
                break;
        }
        // A touch that formed no gesture is not consumed.
        return false;
    }

    /**
     * A cancelled Timer cannot schedule again, so any old timer and task are dropped and new ones
     * are created.
     */
    public void startProgressTimer() {
        cancelTimers();
        if (progressTimer == null) {
            progressTimer = new Timer();
        }

        if (progressTask == null) {
            progressTask = new ProgressTask(this);
            // The first update runs at once, then every 300 ms on the Timer thread.
            progressTimer.schedule(progressTask, 0, 300);
        }
    }

    public void cancelTimers() {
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
     * Static and holding only a weak reference, so the Timer thread does not keep a detached
     * overlay alive.
     */
    public static class ProgressTask extends TimerTask {
        public WeakReference<GestureOverlayView> viewRef;

        public ProgressTask(GestureOverlayView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            final GestureOverlayView view = viewRef.get();
            if (view != null) {
                // run executes on the Timer thread; post moves updateProgress to the UI thread,
                // and the reference is read again because the view may be collected in between.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        GestureOverlayView viewCopy = viewRef.get();
                        if (viewCopy != null) {
                            viewCopy.updateProgress();
                        }
                    }
                });
            }
        }
    }

    /**
     * progress is a percentage, 0 to 100, of seekTarget over duration.
     */
    public abstract void showSeekProgress(long duration, int progress);

    public abstract void hideSeekIndicator();

    public abstract void showBrightnessProgress(int progress);

    public abstract void hideBrightnessIndicator();

    public abstract void showVolumeProgress(int progress);

    public abstract void hideVolumeIndicator();

    /**
     * Called on the UI thread about every 300 ms while the progress timer runs.
     */
    public abstract void updateProgress();

    public void setSHVideoPlayer(VideoPlayer player) {
        this.player = player;
    }
}
