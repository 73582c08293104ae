/*
 * Full-screen ad layer that stacks an image, a VideoView and a browser container inside a black
 * RelativeLayout. On top sit a Wi-Fi notice, a mute button and a skip button at the top right. The
 * view and all three media layers start invisible. showImage, showVideo and showHtml each make the
 * view visible, show one layer and hide the others. Video starts silent, and the mute button,
 * setSoundOn, setSoundOff and setVolume act on the MediaPlayer captured when the video is
 * prepared. getClickViews returns the collected views minus the skip and mute controls.
 */
package app.openview;

import app.ad.util.ActivityUtils;
import com.sohu.mptv.ad.sdk.module.util.NetUtil;
import app.ad.util.Filter;
import app.ad.util.Logger2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sohu.mptv.ad.sdk.R;
import com.sohu.mptv.ad.sdk.module.tool.browser.Browser;
import com.sohu.mptv.ad.sdk.module.view.AdaptiveImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OpenView extends RelativeLayout {
    public static final String TAG = "OpenView";
    public Context context;
    public RelativeLayout rootLayout;
    public ImageView wifiIcon;
    public AdaptiveImageView imageView;
    public VideoView videoView;
    public FrameLayout browserContainer;
    public LinearLayout skipLayout;
    public LayoutParams skipLayoutParams;
    public TextView skipView;
    public ImageView muteView;
    public ConstraintLayout muteLayout;
    public boolean fullScreen;
    public Browser browser;
    public String videoPath;


    /**
     * True when sound is on, matching the voice_on icon and full volume; false means silent with
     * the voice_off icon.
     */
    public boolean muted = false;
    /**
     * Null until the video is prepared; setVolume and the mute button do nothing while it is null.
     */
    public MediaPlayer mediaPlayer;

    public OpenView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Children are added to rootLayout in drawing order, so later ones sit on top. The image,
        // video and browser layers come first, then the Wi-Fi icon and the mute layout, and the
        // skip row comes last.
        this.context = context;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        rootLayout = new RelativeLayout(context);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setBackgroundColor(Color.parseColor("#000000"));
        imageView = new AdaptiveImageView(context);
        imageView.enableAdaptive();
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundColor(0xFFFFFFFF);
        imageView.setVisibility(INVISIBLE);
        rootLayout.addView(imageView);

        videoView = new VideoView(context);
        LayoutParams videoLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        videoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        videoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        videoView.setLayoutParams(videoLayoutParams);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger2.error(TAG, "mp error what = " + what);
                return true;
            }
        });
        rootLayout.addView(videoView);
        videoView.setVisibility(INVISIBLE);
        browserContainer = new FrameLayout(context);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        browserContainer.setLayoutParams(layoutParams);
        browserContainer.setVisibility(INVISIBLE);
        rootLayout.addView(browserContainer);
        wifiIcon = new ImageView(context);
        // The icon is 78 by 15 dp, placed 60 dp from the left and 5 dp below the status bar
        // height, so it clears the status bar on any device.
        LayoutParams layoutParams1 = new LayoutParams(ActivityUtils.dp2px(context, 78), ActivityUtils.dp2px(context, 15));
        layoutParams1.setMargins(ActivityUtils.dp2px(context, 60), ActivityUtils.dp2px(context, 5) + ActivityUtils.getStatusBarHeight(context), ActivityUtils.dp2px(context, 0), ActivityUtils.dp2px(context, 0));
        wifiIcon.setLayoutParams(layoutParams1);
        wifiIcon.setImageResource(R.drawable.wifi_preload_ic);
        rootLayout.addView(wifiIcon);
        wifiIcon.setVisibility(View.GONE);

        skipLayout = new LinearLayout(context);
        // A full-width row at the top, inset 15 dp at the sides and pushed down by a top margin
        // equal to the status bar height.
        skipLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        skipLayoutParams.addRule(ALIGN_PARENT_TOP);
        skipLayout.setId(R.id.openview_skip_layout);
        skipLayout.setGravity(Gravity.CENTER_VERTICAL);
        skipLayout.setOrientation(LinearLayout.HORIZONTAL);
        skipLayoutParams.setMargins(ActivityUtils.dp2px(context, 15),
                ActivityUtils.getStatusBarHeight(context), ActivityUtils
                        .dp2px(context, 15),
                ActivityUtils.dp2px(context, 95));
        skipLayout.setLayoutParams(skipLayoutParams);
        this.muteLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.constraint, rootLayout, false);
        this.muteView = this.muteLayout.findViewById(R.id.muteimageview);
        rootLayout.addView(muteLayout);
        TextView textView = new TextView(context);
        // An empty TextView with weight 1 and zero width takes all spare width, which pushes
        // skipView to the right end of the row.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        skipLayout.addView(textView);
        skipView = new TextView(context);
        // This local shadows the skipLayoutParams field and sizes only skipView (wrapped width, 32
        // dp high); the field keeps the row's RelativeLayout params.
        LinearLayout.LayoutParams skipLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ActivityUtils.dp2px(context, 32));
        skipView.setLayoutParams(skipLayoutParams);
        skipView.setText("跳过广告");
        skipView.setTextSize(13f);
        skipView.setBackgroundResource(R.drawable.bg_open_top_skip_round);
        skipView.setPadding(ActivityUtils.dp2px(context, 14), 0, ActivityUtils.dp2px(context, 14),
                0);
        skipView.setTextColor(Color.parseColor("#ffffff"));
        skipView.setGravity(Gravity.CENTER);
        Logger2.debug(TAG, "mSkipView=" + skipView);
        Logger2.debug(TAG, "skipLinearLayout=" + skipLayout);
        skipLayout.addView(skipView);
        rootLayout.addView(skipLayout);
        addView(rootLayout);
        // Stays invisible until one of the show methods runs.
        setVisibility(INVISIBLE);
    }

    public void setOnSkipClickListener(OnClickListener listener) {
        // A null listener is ignored, so this method cannot clear an existing skip handler.
        if (listener != null && skipView != null) {
            skipView.setOnClickListener(listener);
        }
    }

    public void setFullSreen(boolean b) {
        this.fullScreen = b;
    }

    public void showHtml(String content) {
        Logger2.debug(TAG, "showHtml " + content);
        setVisibility(VISIBLE);
        Context context = rootLayout.getContext();
        if (context instanceof Activity) {
            Activity currentActivity = (Activity) context;
            browserContainer.setVisibility(View.VISIBLE);
            browser = new Browser(currentActivity, browserContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)).build();
            // 本地缓存的 HTML 目录
            String localHTMLCache = "file://" + content + "HTML";
            browser.loadUrl(localHTMLCache + File.separator + "index.html");

            imageView.setVisibility(INVISIBLE);
            videoView.setVisibility(INVISIBLE);
            muteLayout.setVisibility(INVISIBLE);

            wifiIcon.setVisibility(View.GONE);

        }
    }

    public void showVideo(String videoPath, File bgFile) {
        // Sets the source, installs the prepared and mute listeners, then switches layers. An
        // existing background file becomes the VideoView background as a still image until the
        // first frame renders. The Wi-Fi icon shows when NetUtil reports no Wi-Fi connection.
        Logger2.debug(TAG, "showVideo " + videoPath);
        setVisibility(View.VISIBLE);
        videoView.setFocusableInTouchMode(false);
        this.videoPath = videoPath;
        // A failing setVideoPath is logged, and the rest of the setup still runs.
        try {
            videoView.setVideoPath(videoPath);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        if (bgFile != null && bgFile.exists()) {
            videoView.setBackground(new BitmapDrawable(bgFile.getAbsolutePath()));
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Stores the player for setVolume and the mute button, then plays at zero volume.
                // MEDIA_INFO_VIDEO_RENDERING_START is the first-frame signal that clears the still
                // background.
                setMediaPlayer(OpenView.this, mp);
                mp.setVolume(0f, 0f);
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            if (getVideoView(OpenView.this) != null) {
                                getVideoView(OpenView.this).setBackgroundColor(Color.TRANSPARENT);
                            }
                            if (getMuteLayout(OpenView.this) != null) {
                                getMuteLayout(OpenView.this).setVisibility(VISIBLE);
                            }
                        }
                        return true;
                    }
                });
                Logger2.debug(TAG, "onPrepared " + videoPath);
                try {
                    getVideoView(OpenView.this).start();
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }
        });
        muteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles only while a player exists and is playing, so a tap during preparation
                // or after playback ends changes nothing. Turning sound on sets volume 1 and muted
                // to true; turning it off sets volume 0 and muted to false.
                if (isMuted(OpenView.this)) {
                    if (getMediaPlayer(OpenView.this) != null && getMediaPlayer(OpenView.this).isPlaying()) {
                        getMuteView(OpenView.this).setImageResource(R.drawable.open_top_voice_off);
                        getMediaPlayer(OpenView.this).setVolume(0f, 0f);
                        setMuted(OpenView.this, false);
                    }
                } else {
                    if (getMediaPlayer(OpenView.this) != null && getMediaPlayer(OpenView.this).isPlaying()) {
                        getMuteView(OpenView.this).setImageResource(R.drawable.open_top_voice_on);
                        getMediaPlayer(OpenView.this).setVolume(1f, 1f);
                        setMuted(OpenView.this, true);
                    }
                }
            }
        });
        imageView.setVisibility(INVISIBLE);
        videoView.setVisibility(VISIBLE);
        browserContainer.setVisibility(INVISIBLE);
        muteLayout.setVisibility(VISIBLE);
        if (NetUtil.isWIFIConnected()) {
            wifiIcon.setVisibility(View.GONE);
        } else {
            wifiIcon.setVisibility(View.VISIBLE);
        }
    }

    public void showImage(File file) {
        // Decodes the whole file at full size on the calling thread. A null file throws, and a
        // file BitmapFactory cannot decode yields null, which leaves the image view without a
        // bitmap.
        Logger2.debug(TAG, "showImage");
        setVisibility(View.VISIBLE);
        imageView.setVisibility(VISIBLE);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        imageView.setImageBitmap(bitmap);
        videoView.setVisibility(INVISIBLE);
        browserContainer.setVisibility(INVISIBLE);
        muteLayout.setVisibility(View.GONE);
    }

    public void hideSkip() {
        // INVISIBLE keeps the button's space in the row, so showing it again does not shift the
        // layout.
        if (skipView != null) {
            skipView.setVisibility(INVISIBLE);
        }
    }


    public void showSkip() {
        if (skipView != null) {
            skipView.setVisibility(VISIBLE);
        }
    }

    public void setVolume(int percent) {
        // Maps a percent onto MediaPlayer's 0 to 1 scale, so 50 gives 0.5f on both channels;
        // values outside 0 to 100 are passed on unchecked. It does nothing before the video is
        // prepared, and it leaves muted and the icon unchanged.
        float volume = percent / (float) 100.0;
        try {
            Logger2.debug(TAG, "setVolume " + percent);
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(volume, volume);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public List<View> getClickViews() {
        // Walks this view with ActivityUtils.collectViews, using a filter that rejects skipView,
        // skipLayout and the mute layout, so those controls stay out of the list.
        List<View> list = new ArrayList<>();
        ActivityUtils.collectViews(list, this, new Filter<View>() {
            @Override
            public boolean matches(View element) {
                Logger2.debug(TAG, "view=" + element);
                return element != skipView && element != skipLayout && element != getMuteLayout(OpenView.this);
            }
        });
        return list;
    }

    public void setSoundOff() {
        // Changes only the flag and the icon, never the player's volume; it does nothing when
        // muteView is missing.
        if (this.muteView != null) {
            this.muted = false;
            this.muteView.setImageResource(R.drawable.open_top_voice_off);
        }
    }

    public void setSoundOn() {

        if (this.muteView != null) {
            this.muted = true;
            this.muteView.setImageResource(R.drawable.open_top_voice_on);
        }
    }

    /**
     * Static accessors let the anonymous listeners reach this view's fields through OpenView.this;
     * the two setters return the value they assign.
     */
    public static MediaPlayer getMediaPlayer(OpenView openView) {
        return openView.mediaPlayer;
    }

    public static VideoView getVideoView(OpenView openView) {
        return openView.videoView;
    }

    public static ConstraintLayout getMuteLayout(OpenView openView) {
        return openView.muteLayout;
    }

    public static boolean isMuted(OpenView openView) {
        return openView.muted;
    }

    public static ImageView getMuteView(OpenView openView) {
        return openView.muteView;
    }

    public static boolean setMuted(OpenView openView, boolean muted) {
        return openView.muted = muted;
    }

    public static MediaPlayer setMediaPlayer(OpenView openView, MediaPlayer mediaPlayer) {
        return openView.mediaPlayer = mediaPlayer;
    }
}
