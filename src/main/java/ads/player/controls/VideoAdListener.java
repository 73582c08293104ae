/*
 * Callbacks from a video ad player for loading, start, resume, pause, progress, completion, errors
 * and ad clicks.
 */
package ads.player.controls;

/**
 *广告视频的播放回调
 */
public interface VideoAdListener {

	void onVideoLoaded();

	void onVideoStartPlay();

	void onVideoResume();

	void onVideoPause();

	void onVideoProgress(long playedTime, long duration);

	void onVideoComplete();

	void onVideoError();

	void onAdClicked();
}
