/*
 * Contract for the player's view layer. It binds a MediaPlayer, receives status changes as old and
 * new Status pairs, and sets the title, detail text, control visibility, play mode, cover image,
 * loading state and reset.
 */
package app.ad.player.ui;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

import androidx.annotation.DrawableRes;

import com.sohu.mptv.ad.sdk.module.tool.player.PlayMode;
import com.sohu.mptv.ad.sdk.module.tool.player.Status;

public interface VideoPlayerView {
    void bindMediaPlayer(MediaPlayer mediaPlayer);

    void onStatusChanged(MediaPlayer mediaPlayer, Status oldStatus, Status newStatus);

    void setTitle(String title);

    void setDetailText(String detailText);

    void setControlViewVisible(boolean visible);

    void setPlayMode(PlayMode playMode);

    void setCoverImage(@DrawableRes int resId);

    void setCoverImage(Bitmap bitmap);

    void hideLoading();

    void reset();
}
