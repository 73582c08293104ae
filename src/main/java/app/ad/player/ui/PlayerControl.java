/*
 * Defines the player operations and state queries that views such as GestureOverlayView use:
 * status checks, playback control, seeking, volume, full-screen state and the target Status.
 */
package app.ad.player.ui;

import com.sohu.mptv.ad.sdk.module.tool.player.Status;

public interface PlayerControl {
    boolean isReady();

    boolean isStarted();

    boolean isLoading();


    boolean isPaused();


    boolean isPreparing();

    boolean isPlaybackError();

    boolean isCompleted();

    void play();


    void stop3();

    void replay();

    void release();

    void seekBy(long offset);

    /**
     * GestureOverlayView passes an absolute position clamped to 0..getDuration().
     */
    void seekTo2(long position);

    long getCurrentPosition();

    long getDuration();

    int getBufferPercentage();

    int getVolume();

    /**
     * Used as the upper bound for setVolume and as the divisor for the volume percentage.
     */
    int getMaxVolume();

    void setVolume(int targetVolume);

    boolean isLive();

    Status getTargetStatus();

    void setVideoUrl(String videoUrl);

    void enterFullScreen();

    void exitFullScreen();

    boolean isFullScreen();


    boolean isMuted();

    boolean isAdLoading();
}
