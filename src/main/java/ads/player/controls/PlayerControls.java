/*
 * Operations the overlay needs from a player: playback commands suffixed with 2, volume, position
 * and buffer queries, status checks, screen-mode switching, and setup and release. The controller
 * and its base class reach the player only through this interface, so any implementation can drive
 * the controls.
 */
package ads.player.controls;

import com.sohu.mptv.ad.sdk.module.tool.player.Status;

public interface PlayerControls {

    void prepare();

    void setStartPosition(long startPosition);

    void start2();

    void stop2();

    void pause2();

    void seekTo2(long time);

    void setVolume(int volume);

    int getVolume();

    int getMaxVolume();

    int getBufferPercentage();

    long getCurrentPosition();

    long getDuration();

    Status getTargetStatus();

    boolean isError();

    boolean isPaused();

    boolean isPlaybackReady();

    boolean isFullScreen();

    boolean canEnterFullScreen();

    void enterFullScreen();

    void exitFullScreen();

    boolean isTinyScreen();

    boolean isInTinyScreen();

    boolean isSeeking();

    boolean isLoading();

    boolean isCompleted();

    boolean isAdLoaded();

    boolean isInFullScreen();

    boolean isMuted();

    void release();

    void setVideoUrl(String url);

    void restart();
}
