/*
 * Callbacks for player events: load, ad click, start, pause, resume, progress, error and
 * completion.
 */
package app.ad.player.ui;

public interface PlayerEventListener {
    void onVideoLoaded();

    void onAdClicked();

    void onVideoStartPlay();

    void onVideoPause();

    void onVideoResume();

    void onVideoProgress(long currentPosition, long duration);

    void onVideoError();

    void onVideoComplete();
}
