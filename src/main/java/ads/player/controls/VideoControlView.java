/*
 * Contract for a playback-control UI on top of a MediaPlayer: the host hands it the player,
 * forwards each status change with both old and new states so the UI can follow, and pushes the
 * window or fullscreen mode, visibility, cover image, title and detail text.
 */
package ads.player.controls;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

import com.sohu.mptv.ad.sdk.module.tool.player.PlayMode;
import com.sohu.mptv.ad.sdk.module.tool.player.Status;

/**
 *播放控制UI的抽象接口
 */
public interface VideoControlView {
	/**
	 * 设置被控制的播放器
	 */
	void setMediaPlayer(MediaPlayer player);

	/**
	 * 播放状态变化，UI需要进行相应变化
	 */
	void onPlayerStatusChanged(MediaPlayer player, Status from, Status to);

	/**
	 * 设置全屏还是窗口模式
	 */
	void setPlayMode(PlayMode mode);

	/**
	 * 重置控制View
	 */
	void resetControls();

	/**
	 * 展示控制UI
	 */
	void showControls();

	/**
	 * 设置控制UI是否可见
	 */
	void setControlViewVisible(boolean visible);

	/**
	 * 切换封面
	 */
	void setCoverImage(int coverResId);

	void setCoverImage(Bitmap cover);

	/**
	 * 设置播放器上方的标题
	 */
	void setTitle(String title);

	/**
	 * 设置视频文件相关的详细文本描述
	 */
	void setDetailText(String detail);
}
