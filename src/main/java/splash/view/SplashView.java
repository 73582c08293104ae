/*
 * Lays out a full-screen splash ad that shows one of three contents (an image, a video or a local
 * HTML page) under a top bar with a voice toggle and a skip button. The constructor builds the
 * whole view tree once and leaves it invisible. showImage, showVideo or showHtml then makes it
 * visible and switches which content layer shows. Sound state is shared through mediaPlayer and
 * voiceOn by the prepared listener, the voice button, turnVoiceOn/turnVoiceOff and setVolume.
 * Hosts wire the skip action with setOnSkipClickListener and take ad-click targets from
 * getClickViews.
 */
package splash.view;

import ad.utils.AdFilter;
import ad.utils.SdkLog;
import com.sohu.mptv.ad.sdk.module.util.NetUtil;
import ad.utils.ViewUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.sohu.mptv.ad.sdk.R;
import com.sohu.mptv.ad.sdk.module.tool.browser.Browser;
import com.sohu.mptv.ad.sdk.module.view.AdaptiveImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SplashView extends RelativeLayout {
    public static final String TAG = "OpenView";

    public Context context;

    public RelativeLayout contentLayout;
    public AdaptiveImageView splashImage;
    public VideoView videoView;
    public FrameLayout browserContainer;
    public ImageView wifiIcon;

    public LinearLayout topLayout;
    public ViewGroup voiceButton;
    public ImageView voiceIcon;
    public TextView skipText;
    public RelativeLayout.LayoutParams topLayoutParam;

    public Browser browser;
    public String videoPath;
    /**
     * Assigned only in onPrepared, so it is null for image and HTML splashes and until the video
     * is prepared; every reader checks for null.
     */
    public MediaPlayer mediaPlayer;
    public boolean voiceOn = false; // true声音打开，false声音关闭

    public SplashView(Context context) {
        super(context);
        initViews(context);
    }

    public void showVideo(final String videoUrl, File videoFirstFrame) {
        SdkLog.logDebug(TAG, "showVideo " + videoUrl);
        setVisibility(View.VISIBLE);
        videoPath = videoUrl;

        try {
            // A failure here is only logged; errors reported later in playback go to the error
            // listener set in initViews.
            videoView.setVideoPath(videoUrl);
        } catch (Exception e) {
            SdkLog.logException(e);
        }

        // The still stays as the background until the info listener clears it when rendering
        // starts.
        if (videoFirstFrame != null && videoFirstFrame.exists()) {
            Drawable drawable = new BitmapDrawable(videoFirstFrame.getAbsolutePath());
            videoView.setBackground(drawable);
        }

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                mediaPlayer = mp;
                // Playback always starts muted, whatever voiceOn holds; sound is raised later by
                // the voice button or setVolume.
                mediaPlayer.setVolume(0f,0f);
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    /**播放信息回调*/
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The background is drawn over the video surface, so it must be made
                        // transparent once frames render or it would keep hiding the video.
                        if (what == MediaPlayer.MEDIA_INFO_RENDERING_START) {/** 视频或音频的数据已经在渲染中 */
                            if (videoView != null) {
                                videoView.setBackgroundColor(Color.TRANSPARENT);
                            }
                            if (voiceButton != null) {
                                voiceButton.setVisibility(View.VISIBLE);
                            }
                        }
                        return true;
                    }
                });

                SdkLog.logDebug(TAG, "onPrepared " + videoUrl);

                try {
                    // Starting inside onPrepared means playback begins only once the player is
                    // ready.
                    videoView.start();
                }  catch (Exception e) {
                    SdkLog.logException(e);
                }
            }
        });
        voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle acts only while the player is playing; if it is paused or not yet
                // prepared, a tap changes neither the icon, the volume nor voiceOn.
                if (voiceOn) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        voiceIcon.setImageResource(R.drawable.open_top_voice_off);
                        mediaPlayer.setVolume(0, 0);
                        voiceOn = false;
                    }
                } else {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        voiceIcon.setImageResource(R.drawable.open_top_voice_on);
                        mediaPlayer.setVolume(1, 1);
                        voiceOn = true;
                    }
                }
            }
        });
        // Video mode: the image and browser layers are hidden with INVISIBLE, keeping their layout
        // space.
        splashImage.setVisibility(View.INVISIBLE);
        videoView.setVisibility(View.VISIBLE);
        browserContainer.setVisibility(View.INVISIBLE);
        voiceButton.setVisibility(View.VISIBLE);

        // The Wi-Fi icon is shown only when the device is not on Wi-Fi.
        if (NetUtil.isWIFIConnected()) {
            wifiIcon.setVisibility(View.GONE);
        } else {
            wifiIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works only when the content layout's context is an Activity; otherwise the splash becomes
     * visible but no layer changes, so whatever was shown before stays.
     */
    public void showHtml(String indexPath) {
        SdkLog.logDebug(TAG, "showHtml " + indexPath);
        setVisibility(View.VISIBLE);
        Context context = contentLayout.getContext();
        if (context instanceof Activity) {
            Activity parentActivity = (Activity) context;
            browserContainer.setVisibility(View.VISIBLE);
            // A new Browser is made on each call and fills the container with match-parent (-1,
            // -1) params.
            browser = new Browser(parentActivity, browserContainer, new FrameLayout.LayoutParams(-1, -1)).k();
            String fullIndexPath = "file://" + indexPath + "HTML";
            browser.a(fullIndexPath + File.separator + "index.html");

            // HTML mode hides image, video and voice button, and removes the Wi-Fi icon from the
            // layout.
            splashImage.setVisibility(View.INVISIBLE);
            videoView.setVisibility(View.INVISIBLE);
            voiceButton.setVisibility(View.INVISIBLE);
            wifiIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the whole file at full size on the calling thread. If decoding fails, BitmapFactory
     * returns null and the image view shows nothing; a null imageFile throws.
     */
    public void showImage(File imageFile) {
        setVisibility(View.VISIBLE);
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        splashImage.setImageBitmap(bitmap);

        splashImage.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.INVISIBLE);
        browserContainer.setVisibility(View.INVISIBLE);
        // The voice button is GONE here, unlike the INVISIBLE used in HTML mode; the Wi-Fi icon is
        // left as it was.
        voiceButton.setVisibility(View.GONE);
    }

    /**
     * Children are added to contentLayout in drawing order (image, video, browser container, Wi-Fi
     * icon, top bar), so the bar and icon draw over whichever content layer is visible.
     */
    private void initViews(final Context context) {
        this.context = context;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentLayout = new RelativeLayout(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(lp);
        // The black background is what shows while no content layer is visible.
        contentLayout.setBackgroundColor(Color.parseColor("#000000"));

        splashImage = new AdaptiveImageView(context);
        splashImage.a();
        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        splashImage.setLayoutParams(lp);
        splashImage.setVisibility(View.INVISIBLE);
        contentLayout.addView(splashImage);

        videoView = new VideoView(context);

        // The four ALIGN_PARENT rules pin the video to every edge of contentLayout.
        RelativeLayout.LayoutParams video_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        video_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        video_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        video_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        video_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        videoView.setLayoutParams(video_params);
        // Returning true marks the error as handled, so VideoView skips its own error handling.
        // The error is only logged, and if it comes before rendering starts the first-frame still
        // stays.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                SdkLog.logError(TAG, "mp error what = " + what);
                return true;
            }
        });
        contentLayout.addView(videoView);
        videoView.setVisibility(View.INVISIBLE);

        // 承载 HTML 广告页的容器
        browserContainer = new FrameLayout(context);
        browserContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        browserContainer.setVisibility(View.INVISIBLE);
        contentLayout.addView(browserContainer);

        wifiIcon = new ImageView(context);
        // The icon is 78 by 15 dp, placed 60 dp from the left and 5 dp below the status bar.
        RelativeLayout.LayoutParams wifilp = new RelativeLayout.LayoutParams(ViewUtil.dpToPx(context, 78), ViewUtil.dpToPx(context, 15));
        wifilp.setMargins(ViewUtil.dpToPx(context, 60), ViewUtil.getStatusBarHeight(context) + ViewUtil.dpToPx(context, 5), ViewUtil.dpToPx(context, 0), ViewUtil.dpToPx(context, 0));
        wifiIcon.setLayoutParams(wifilp);
        wifiIcon.setImageResource(R.drawable.wifi_preload_ic);
        contentLayout.addView(wifiIcon);
        wifiIcon.setVisibility(View.GONE);

        topLayout = new LinearLayout(context);
        topLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        topLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topLayout.setId(R.id.openview_skip_layout);
        topLayout.setGravity(Gravity.CENTER_VERTICAL);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The top margin equals the status bar height so the bar clears it; the sides get 20 dp
        // each.
        topLayoutParam.setMargins(ViewUtil.dpToPx(context, 20), ViewUtil.getStatusBarHeight(context), ViewUtil.dpToPx(context, 20), ViewUtil.dpToPx(context, 95));
        topLayout.setLayoutParams(topLayoutParam);

        voiceButton = new FrameLayout(context);
        // The voice button is a 30 dp round frame with a centered 20 by 15 dp icon that starts in
        // the off state, matching the muted start of playback.
        LinearLayout.LayoutParams refreshButtonLayoutParam = new LinearLayout.LayoutParams(ViewUtil.dpToPx(context, 30), ViewUtil.dpToPx(context, 30));
        voiceButton.setLayoutParams(refreshButtonLayoutParam);
        voiceButton.setBackgroundResource(R.drawable.bg_open_top_voice_round);

        FrameLayout.LayoutParams voiceIconParams = new FrameLayout.LayoutParams(ViewUtil.dpToPx(context, 20), ViewUtil.dpToPx(context, 15), Gravity.CENTER);
        voiceIcon = new ImageView(context);
        voiceIcon.setLayoutParams(voiceIconParams);
        voiceIcon.setImageResource(R.drawable.open_top_voice_off);

        voiceButton.addView(voiceIcon);

        topLayout.addView(voiceButton);
        TextView spance = new TextView(context);
        // Zero width with weight 1 lets the spacer take all leftover width, keeping the voice
        // button at the left and pushing the skip text to the right edge.
        LinearLayout.LayoutParams spanceParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        spance.setLayoutParams(spanceParams);
        topLayout.addView(spance);
        skipText = new TextView(context);

        // The skip text is 32 dp tall with 14 dp padding on each side.
        LinearLayout.LayoutParams titleLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewUtil.dpToPx(context, 32));
        skipText.setLayoutParams(titleLayoutParam);
        skipText.setText("跳过广告");
        skipText.setTextSize(13);
        skipText.setBackgroundResource(R.drawable.bg_open_top_skip_round);
        skipText.setPadding(ViewUtil.dpToPx(context, 14), 0, ViewUtil.dpToPx(context, 14), 0);
        skipText.setTextColor(Color.parseColor("#ffffff"));
        skipText.setGravity(Gravity.CENTER);
        topLayout.addView(skipText);

        contentLayout.addView(topLayout);

        addView(contentLayout);
        // The splash stays hidden until one of the show methods is called.
        setVisibility(View.INVISIBLE);
    }

    /**
     * Returns what ViewUtil.collectViews gathers from this view through a filter that rejects only
     * the skip text and the voice button, so those two are kept out of the click targets.
     */
    public List<View> getClickViews() {
        List<View> clickViews = new ArrayList<>();
        // 容器下所有可能点击的View.
        ViewUtil.collectViews(clickViews, this, new AdFilter<View>() {
            @Override
            public boolean accept(View view) {
                if (view == skipText || view == voiceButton) {
                    return false;
                }
                return true;
            }
        });
        return clickViews;
    }

    public void setOnSkipClickListener(View.OnClickListener listener) {

        // A null listener is ignored, so passing null cannot clear a listener that is already set.
        if (listener != null) {
            if (skipText != null) {
                skipText.setOnClickListener(listener);
            }
        }
    }

    public void showSkipButton() {
        if (skipText != null) {
            skipText.setVisibility(VISIBLE);
        }
    }

    public void hideSkipButton() {
        if (skipText != null) {
            skipText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Changes only the icon and voiceOn; the player volume is untouched, so pair it with setVolume
     * to make sound audible.
     */
    public void turnVoiceOn() {
        if (voiceIcon != null) {
            voiceIcon.setImageResource(R.drawable.open_top_voice_on);
            voiceOn = true;
        }
    }

    /**
     * Like turnVoiceOn, this leaves the player volume as it is.
     */
    public void turnVoiceOff() {
        if (voiceIcon != null) {
            voiceIcon.setImageResource(R.drawable.open_top_voice_off);
            voiceOn = false;
        }
    }

    /**
     * Converts a percentage to MediaPlayer's 0 to 1 scale, so 50 gives 0.5f. The value is not
     * clamped, and before the video is prepared the call does nothing.
     */
    public void setVolume(int percent) {
        float volume = percent / 100f;
        try {
            SdkLog.logDebug(TAG, "setVolume " + percent);
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(volume, volume);
            }
        } catch (Exception e) {
            // Player exceptions are only logged, so the caller never sees a failure.
            SdkLog.logException(e);
        }
    }
}
