/*
 * A FrameLayout that hosts a black inner container holding a texture view and a gesture controller
 * overlay, and drives an Android MediaPlayer through a small state machine. currentState tracks
 * where the player is, while targetState records what the caller asked for, so a request made
 * before the asynchronous prepare finishes is applied in onPrepared. Playback opens only once both
 * a SurfaceTexture and a non-empty URL exist, so setVideoUrl and onSurfaceTextureAvailable each
 * try to open, and whichever runs second succeeds. State changes are pushed to the controller
 * through onStatusChanged, so setController has to be called before playback is opened. Mode
 * switches move the container between this view and the activity content view.
 */
package com.sohu.mptv.ad.sdk.module.tool.player;

import app.ad.player.ui.GestureOverlayView;
import app.ad.player.ui.PlayerControl;
import app.ad.player.ui.ScaledTextureView;
import app.ad.util.ActivityUtils;
import app.ad.util.Logger2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Implements PlayerControl so the controller can drive it, and listens to the surface lifecycle of
 * its own texture view.
 */
public class VideoPlayer extends FrameLayout implements PlayerControl, TextureView.SurfaceTextureListener {
    public static final String TAG = "VideoPlayer";

    /**
     * Context passed to the constructor; used to create child views and to find the host activity
     * through ActivityUtils when switching modes.
     */
    public Context topContext;
    /**
     * Inner frame that is moved between parents on mode changes; the texture view sits at index 0
     * and the controller above it.
     */
    public FrameLayout container;
    public ScaledTextureView textureView;
    /**
     * First texture delivered by onSurfaceTextureAvailable, kept so it can be set back on the view
     * after it is re-attached; null before that and after stop().
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Wraps surfaceTexture; created lazily in openMediaPlayer and reused on later opens.
     */
    public Surface surface;
    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    /**
     * Holds the URL after setVideoUrl has turned each "&amp;" back into "&".
     */
    public String videoUrl;
    /**
     * Last percent from onBufferingUpdate; 0 until the first update arrives.
     */
    public int bufferPercentage;

    /**
     * Where the player is now; changed by the listeners and by the control methods.
     */
    public Status currentState = Status.IDLE;
    /**
     * What the caller last asked for; play(), seekBy() and release() set PLAYING, which onPrepared
     * and the buffering-end branch check.
     */
    public Status targetState = currentState;
    public PlayMode playMode = PlayMode.NORMAL;
    public boolean autoPlay = false;
    /**
     * Pending seek in milliseconds, applied in onPrepared after start; zero means no pending seek,
     * and play() clears it.
     */
    public long seekPosition;

    public GestureOverlayView controller;
    /**
     * Runs when prepareAsync finishes: reports PREPARED, then starts only when PLAYING was
     * requested.
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            currentState = Status.PREPARED;
            Logger2.d(TAG, "onPrepared() currentState = " + currentState + ", targetState = " + targetState);
            controller.onStatusChanged(mp, currentState, targetState);
            if (targetState == Status.PLAYING) {
                mp.start();
                currentState = Status.PLAYING;
                Logger2.d(TAG, "onPrepared() currentState = " + currentState + ", targetState = " + targetState);
                controller.onStatusChanged(mp, currentState, targetState);
                // The seek runs after start, and the long is cast to int milliseconds.
                if (seekPosition != 0L) {
                    mp.seekTo((int) seekPosition);
                }
            }
        }
    };

    /**
     * Passes the decoded video size to the texture view for scaling and to the controller.
     */
    public MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            textureView.setVideoSize(width, height);
            controller.setVideoSize(width, height);
            Logger2.d(TAG, "onVideoSizeChanged ——> width：" + width + "， height：" + height);
        }
    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // COMPLETE still counts as started in isStarted, so a later play() calls
            // MediaPlayer.start, which restarts playback from the beginning.
            currentState = targetState = Status.COMPLETE;
            controller.onStatusChanged(mp, currentState, targetState);
            Logger2.d(TAG, "onCompletion ——> STATE_COMPLETED");
            // Undoes the keep-screen-on that openMediaPlayer set.
            container.setKeepScreenOn(false);
        }
    };

    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Logger2.d(TAG, "onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra);
            // ERROR fails isStarted, so a later release() takes the reset-and-reopen path.
            currentState = targetState = Status.ERROR;
            controller.onStatusChanged(mp, currentState, targetState);
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    };

    public MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                Logger2.d(TAG, "onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING");
                // The controller is bound to the player only once the first frame has rendered.
                controller.bindMediaPlayer(mp);
            } else if (what == 801) {
                //视频不能seekTo，为直播视频
                Logger2.d(TAG, "视频不能seekTo，为直播视频");
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                Logger2.d(TAG, "onInfo ——> MEDIA_INFO_BUFFERING_START");
                // BUFFERING fails isStarted, so play, pause and stop calls made during buffering
                // only record targetState.
                currentState = Status.BUFFERING;
                controller.onStatusChanged(mp, currentState, targetState);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                Logger2.d(TAG, "onInfo ——> MEDIA_INFO_BUFFERING_END");
                currentState = Status.BUFFERED;
                controller.onStatusChanged(mp, currentState, targetState);
                // release() acts as resume here: BUFFERED passes isStarted, so it calls start and
                // reports PLAYING.
                if (targetState == Status.PLAYING) {
                    release();
                }
            } else {
                Logger2.d(TAG, "onInfo ——> what：" + what + ", extra = " + extra);
            }
            // Every info code is reported as handled.
            return true;
        }
    };

    public MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            bufferPercentage = percent;
            Logger2.d(TAG, "onBufferingUpdate ——> percent：" + percent);
        }
    };

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        topContext = context;
        // Builds the container and player at once; the texture view only gets a surface after it
        // is attached to a window.
        initContainer();
    }

    /**
     * Removes the view before adding it so a repeat call does not add it twice; index 0 keeps it
     * beneath the controller.
     */
    private void attachTextureView() {
        container.removeView(textureView);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        container.addView(textureView, 0, layoutParams);
    }

    private void initContainer() {
        container = new FrameLayout(topContext);
        container.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Order matters: the player and texture view must exist before the texture view is
        // attached and the container is added to this view.
        initAudioManager();
        initMediaPlayer();
        initTextureView();
        attachTextureView();
        addView(container, params);
    }

    private void initAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // Requests focus with no listener; stop() abandons it the same way.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void initMediaPlayer() {
        // Only creates a player when none exists, for example after stop() has nulled it.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    private void initTextureView() {
        if (textureView == null) {
            textureView = new ScaledTextureView(topContext);
            // Routes surface callbacks to this class, which drives onSurfaceTextureAvailable.
            textureView.setSurfaceTextureListener(this);
        }
    }

    /**
     * Expects the player to be in its idle state, because setDataSource is only valid there. On
     * IOException the state is left unchanged and the controller is not notified.
     */
    private void openMediaPlayer() {
        // 如果视频的VideoSurfaceTexture不为空，才开始放视频
        if (surfaceTexture != null && !TextUtils.isEmpty(videoUrl)) {
            container.setKeepScreenOn(true);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
            try {
                mediaPlayer.setDataSource(videoUrl);
                if (surface == null) {
                    surface = new Surface(surfaceTexture);
                }
                mediaPlayer.setSurface(surface);
                // Returns at once, and onPrepared fires later. Example: with autoPlay on, a URL
                // set before the surface exists only logs here; when the surface arrives, the open
                // succeeds, and play() sees PREPARING, so it only sets the target that onPrepared
                // then honours.
                mediaPlayer.prepareAsync();
                currentState = Status.PREPARING;
                controller.onStatusChanged(mediaPlayer, currentState, targetState);
                Logger2.d(TAG, "openMediaPlayer() currentState = " + currentState + ", targetState = " + targetState);
            } catch (IOException e) {
                Logger2.e(TAG, e);
            }
        } else {
            // Also reached when the URL is empty, even though the message mentions only the
            // texture.
            Logger2.d(TAG, "mSurfaceTexture is null");
        }
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            // MediaPlayer milliseconds widened to long; returns 0 once stop() has nulled the
            // player.
            return mediaPlayer.getCurrentPosition();
        }
        return 0L;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0L;
    }

    @Override
    public int getMaxVolume() {
        if (audioManager != null) {
            // Both volume queries use the music stream and return 0 after stop() has nulled
            // audioManager.
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    @Override
    public int getVolume() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    @Override
    public boolean isLoading() {
        return currentState == Status.PAUSE;
    }

    @Override
    public boolean isReady() {
        return currentState == Status.PLAYING;
    }

    @Override
    public boolean isCompleted() {
        return currentState == Status.PREPARING;
    }

    @Override
    public boolean isFullScreen() {
        return playMode == PlayMode.FULLSCREEN;
    }

    @Override
    public boolean isMuted() {
        return playMode == PlayMode.TINY;
    }

    @Override
    public boolean isAdLoading() {
        return currentState == Status.IDLE;
    }

    @Override
    public Status getTargetStatus() {
        // The state last requested, not the state reached.
        return targetState;
    }

    @Override
    public void enterFullScreen() {
        // Does nothing when the player is already full screen.
        if (playMode == PlayMode.FULLSCREEN) return;

        ActivityUtils.hideActionBar(topContext);
        ActivityUtils.scanForActivity(topContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup contentView = (ViewGroup) ActivityUtils.scanForActivity(topContext).findViewById(android.R.id.content);
        // The container's parent depends on the mode: the content view in tiny mode, this view in
        // normal mode. It must be removed from that parent before it is added elsewhere.
        if (playMode == PlayMode.TINY) {
            contentView.removeView(container);
        } else {
            removeView(container);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        contentView.addView(container, params);

        playMode = PlayMode.FULLSCREEN;
        controller.setPlayMode(playMode);
        Logger2.d(TAG, "MODE_FULL_SCREEN");
    }

    @Override
    public boolean isLive() {
        return playMode == PlayMode.NORMAL;
    }

    @Override
    public boolean isPlaybackError() {
        return currentState == Status.ERROR;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Stores the first texture. On later calls, after a mode switch has re-attached the view,
        // the saved texture is put back so the existing Surface keeps receiving frames.
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            // Opens now if a URL arrived before the surface.
            if (!TextUtils.isEmpty(videoUrl)) {
                openMediaPlayer();
                if (autoPlay) {
                    // play() sets targetState to PLAYING, so onPrepared starts playback.
                    play();
                }
            }
        } else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returns true only when no texture is held, so the TextureView never releases the saved
        // one; stop() releases it instead.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void exitFullScreen() {
        // Returns only when already tiny; from normal or full screen the container is moved into
        // the small window.
        if (playMode == PlayMode.TINY) return;

        ((ViewGroup) container.getParent()).removeView(container);

        //获取ContentView
        ViewGroup contentView = (ViewGroup) ActivityUtils.scanForActivity(topContext).findViewById(android.R.id.content);

        // Width is 60% of the screen width and height keeps 16:9. Example: 1080 px gives 648 by
        // 364, since 648 × 9 / 16 = 364.5 is truncated.
        LayoutParams lp = new LayoutParams(
                (int) (ActivityUtils.getScreenWidth(topContext) * 0.6f),
                (int) (ActivityUtils.getScreenWidth(topContext) * 0.6f * 9 / 16f));
        // Pinned to the bottom-right corner with 8 dp margins.
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        lp.rightMargin = ActivityUtils.dp2px(topContext, 8f);
        lp.bottomMargin = ActivityUtils.dp2px(topContext, 8f);

        //将小窗口添加到ContentView中
        contentView.addView(container, lp);

        playMode = PlayMode.TINY;
        controller.setPlayMode(playMode);
        Logger2.d(TAG, "MODE_TINY_WINDOW");
    }

    @Override
    public boolean isPreparing() {
        return currentState == Status.COMPLETE;
    }

    @Override
    public boolean isStarted() {
        Logger2.d(TAG, "isInPlaybackState() currentState = " + currentState);
        // True for PREPARED, PLAYING, PAUSE, COMPLETE and BUFFERED while a player exists. The
        // control methods use it to choose between acting at once and only recording targetState.
        return mediaPlayer != null &&
                currentState != Status.ERROR &&
                currentState != Status.IDLE &&
                currentState != Status.PREPARING &&
                currentState != Status.STOPPED &&
                currentState != Status.BUFFERING;
    }

    @Override
    public boolean isPaused() {
        return currentState == Status.PREPARED;
    }

    public void setAutoPlay(boolean autoPlay) {
        // Read when a URL is set and when the surface becomes available.
        this.autoPlay = autoPlay;
    }

    public void setController(GestureOverlayView controller) {
        // Detaches the previous overlay so only one controller sits in the container.
        container.removeView(this.controller);
        this.controller = controller;
        this.controller.reset();
        // Resets the new controller, then binds it back to this player before adding it.
        this.controller.setSHVideoPlayer(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        // Added after the texture view, so it draws above the video.
        container.addView(this.controller, params);
    }

    @Override
    public void setVideoUrl(String url) {
        videoUrl = url;
        // 还原url中转义的&
        if (!TextUtils.isEmpty(videoUrl)) {
            // Example: "a=1&amp;b=2" becomes "a=1&b=2".
            videoUrl = videoUrl.replace("&amp;", "&");
        }
        // Opens only from IDLE; in other states the URL is just stored and used by the next open,
        // such as release() after a reset.
        if (currentState == Status.IDLE) {
            openMediaPlayer();
            if (autoPlay) {
                play();
            }
        }
    }

    /**
     * Moves the container from the content view back into this view; returns false and does
     * nothing unless the mode is tiny.
     */
    public boolean leaveTinyWindow() {
        if (playMode == PlayMode.TINY) {
            ((ViewGroup) ActivityUtils.scanForActivity(topContext).findViewById(android.R.id.content)).removeView(container);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            addView(container, params);
            playMode = PlayMode.NORMAL;
            controller.setPlayMode(playMode);
            Logger2.d(TAG, "MODE_NORMAL");
            return true;
        }
        return false;
    }

    @Override
    public void seekTo2(long pos) {
        Logger2.d(TAG, "seekTo() pos = " + pos);
        // Seeks at once when started; otherwise the position waits for onPrepared. The int cast
        // overflows above Integer.MAX_VALUE ms.
        if (isStarted()) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo((int) pos);
            }
        } else {
            seekPosition = pos;
        }
    }

    @Override
    public void play() {
        Logger2.d(TAG, "start()");
        // Clears any pending seek, so a position stored earlier by seekTo2 is dropped.
        seekPosition = 0L;
        targetState = Status.PLAYING;
        // When not started, only the target is recorded, and onPrepared performs the start.
        if (isStarted()) {
            mediaPlayer.start();
            currentState = Status.PLAYING;
            controller.onStatusChanged(mediaPlayer, currentState, targetState);
        }
        Logger2.d(TAG, "start() currentState = " + currentState + ", targetState = " + targetState);
    }

    @Override
    public void setVolume(int volume) {
        if (audioManager != null) {
            // Flags 0 set the volume without showing system UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    public void stop() {
        // Full teardown of audio focus, player, surface and texture. mediaPlayer and audioManager
        // stay null afterwards, until release() creates them again.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // release() re-attaches the view; the new texture then arrives with surfaceTexture null,
        // so onSurfaceTextureAvailable stores it and opens.
        container.removeView(textureView);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // IDLE lets a following setVideoUrl open the player again.
        currentState = targetState = Status.IDLE;
    }

    public boolean leaveFullScreen() {
        // Restores the action bar and portrait orientation, then moves the container back into
        // this view; returns false unless full screen.
        if (playMode == PlayMode.FULLSCREEN) {
            ActivityUtils.showActionBar(topContext);
            ActivityUtils.scanForActivity(topContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ViewGroup) ActivityUtils.scanForActivity(topContext).findViewById(android.R.id.content)).removeView(container);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            addView(container, params);
            playMode = PlayMode.NORMAL;
            controller.setPlayMode(playMode);
            Logger2.d(TAG, "MODE_NORMAL");
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        Logger2.d(TAG, "resume()");
        // Resumes: starts at once when started, otherwise rebuilds and reopens.
        targetState = Status.PLAYING;
        if (isStarted()) {
            mediaPlayer.start();
            currentState = Status.PLAYING;
            controller.onStatusChanged(mediaPlayer, currentState, targetState);
            Logger2.d(TAG, "STATE_PLAYING");
        } else {
            // reset() returns MediaPlayer to its idle state so openMediaPlayer can set the source
            // again, for example after stop3() stopped it.
            if (mediaPlayer == null) {
                initAudioManager();
                initMediaPlayer();
                attachTextureView();
            }
            // After stop() surfaceTexture is null, so this open only logs; the texture view
            // attached above later delivers a texture, onSurfaceTextureAvailable opens, and
            // onPrepared starts because targetState is PLAYING.
            mediaPlayer.reset();
            openMediaPlayer();
        }
        Logger2.d(TAG, "resume() currentState = " + currentState + ", targetState = " + targetState);
    }

    @Override
    public void replay() {
        Logger2.d(TAG, "pause()");
        // Pauses: with PAUSE as the target, a pending prepare ends at PREPARED without starting.
        targetState = Status.PAUSE;
        if (isStarted()) {
            mediaPlayer.pause();
            currentState = Status.PAUSE;
            controller.onStatusChanged(mediaPlayer, currentState, targetState);
        }
        Logger2.d(TAG, "pause() currentState = " + currentState + ", targetState = " + targetState);
    }

    @Override
    public void stop3() {
        Logger2.d(TAG, "stop()");
        // Stops: STOPPED fails isStarted, so a later release() resets and reopens the player.
        targetState = Status.STOPPED;
        if (isStarted()) {
            mediaPlayer.stop();
            currentState = Status.STOPPED;
            controller.onStatusChanged(mediaPlayer, currentState, targetState);
        }
        Logger2.d(TAG, "stop() currentState = " + currentState + ", targetState = " + targetState);
    }

    @Override
    public void seekBy(long position) {
        Logger2.d(TAG, "start(position) = " + position);
        // The position is absolute and passed straight to seekTo; when the player is not started,
        // onPrepared applies it after start.
        seekPosition = position;
        targetState = Status.PLAYING;
        if (isStarted()) {
            // Seeks before starting so playback begins at the new position.
            mediaPlayer.seekTo((int) seekPosition);
            mediaPlayer.start();
            currentState = Status.PLAYING;
            controller.onStatusChanged(mediaPlayer, currentState, targetState);
        }
        Logger2.d(TAG, "start position = " + position);
        Logger2.d(TAG, "start() currentState = " + currentState + ", targetState = " + targetState);
    }

    public void start() {
        // Tears everything down through stop() and resets the controller, which may still be null;
        // no playback begins here.
        stop();
        if (controller != null) {
            controller.reset();
        }
        // 手动触发GC
        Runtime.getRuntime().gc();
    }
}
