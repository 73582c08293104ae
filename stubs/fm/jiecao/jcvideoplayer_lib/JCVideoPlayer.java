package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * Stand-in for the JieCao player fork's JCVideoPlayer (the fork is not served): the base view of
 * the app's video players. It inflates the subclass's layout and finds the views by id name
 * (start, fullscreen, progress, current, total, surface_container, layout_top, layout_bottom),
 * hands the shared VideoMediaManager its texture view and the video, follows the player states of
 * BasePlayerStates, moves the video into a full-screen copy of itself and back, and keeps the
 * seek bar and times in step with playback. The shown players are kept in PlayerHolder.
 */
public abstract class JCVideoPlayer extends FrameLayout implements PlayerStates, View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    public static final int SCREEN_LAYOUT_LIST = 0;
    public static final int SCREEN_LAYOUT_DETAIL = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int SCREEN_WINDOW_TINY = 3;
    /** The id of the full-screen copy in the activity's content view. */
    public static final int FULLSCREEN_ID = 33797;
    public static final long ORIENTATION_CHANGE_INTERVAL_TIME = 1000;

    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    public static long CLICK_QUIT_FULLSCREEN_TIME = 0;
    public static int BACKUP_PLAYING_BUFFERING_STATE = -1;
    /** The state that the player last shown set. */
    public static int currentPlayState = -1;
    /** A state kept across a pause; -1 when none. */
    public static int lastState = -1;
    public static boolean stateReset;
    public static boolean isNeedResume;
    /** How far the device must turn before autoFullscreen reacts; set by the app. */
    public static int sensitivity;

    /** The state of the player whose UI changed last (the subclasses keep it). */
    public static int curPlayState = -1;

    public int currentState = -1;
    public int currentScreen = -1;
    public String url = "";
    public Object[] objects;
    public boolean loop;
    public Map<String, String> headData;
    public long seekToInAdvance;
    public long pausedPosition;
    public LifeCycleCallback lifeCircleCallBack;

    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;

    protected Context mContext;
    protected AudioManager mAudioManager;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected boolean mTouchingProgressBar;
    protected float mDownX;
    protected float mDownY;
    protected boolean mChangeVolume;
    protected boolean mChangePosition;
    protected boolean mChangeBrightness;
    protected long mGestureDownPosition;
    protected int mGestureDownVolume;
    protected float mGestureDownBrightness;
    protected long mSeekTimePosition;
    protected long lastAutoFullscreenTime;
    protected int preOrientation;
    protected boolean isNeedResumeVolume;

    /** Loss of audio focus pauses playback; a lasting loss releases it. */
    public static AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            JCVideoPlayer player = PlayerHolder.getCurrentPlayer();
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                releaseAllVideos("AUDIOFOCUS_LOSS");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && player != null
                    && player.currentState == CURRENT_STATE_PLAYING) {
                player.pause();
            }
        }
    };

    /**
     * The state callbacks a list or page sets on its player.
     */
    public interface LifeCycleCallback {
        void onNormal();

        void onPreparing();

        void onPlaying();

        void onPaused();

        void onComplete();

        void onPlayError();

        void onPlayError(int what, int extra);

        void onRelease();

        void onLoadFailedRetry();

        void isContinuePlay(boolean isContinuePlay);

        void onProgress(int progress);
    }

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    private <T extends View> T findByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    public void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        startButton = findByName("start");
        fullscreenButton = findByName("fullscreen");
        progressBar = findByName("progress");
        currentTimeTextView = findByName("current");
        totalTimeTextView = findByName("total");
        textureViewContainer = findByName("surface_container");
        topContainer = findByName("layout_top");
        bottomContainer = findByName("layout_bottom");
        if (startButton != null) {
            startButton.setOnClickListener(this);
        }
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(this);
        }
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(this);
            progressBar.setOnTouchListener(this);
        }
        if (textureViewContainer != null) {
            textureViewContainer.setOnClickListener(this);
            textureViewContainer.setOnTouchListener(this);
        }
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Shows url on the given screen (SCREEN_*) in the normal state. A player that is already
     * playing the same url keeps its state.
     */
    public void setUp(String url, int screen, Object... objects) {
        if (isCurrentJcvd() && url != null && url.equals(this.url)) {
            return;
        }
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
    }

    /**
     * Moves to state and starts or stops the progress updates that belong to it.
     */
    public void setUiWithStateAndScreen(int state) {
        currentState = state;
        currentPlayState = state;
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PAUSE:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (isCurrentJcvd()) {
                    VideoMediaManager.instance().startProgressTimer();
                }
                break;
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
            case CURRENT_STATE_AUTO_COMPLETE:
                if (isCurrentJcvd()) {
                    VideoMediaManager.instance().cancelProgressTimer();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR || currentState == -1) {
                if (!url.startsWith("file") && !url.startsWith("/") && !e.a(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                onEvent(currentState == CURRENT_STATE_ERROR ? JCUserAction.ON_CLICK_START_ERROR : JCUserAction.ON_CLICK_START_ICON);
                prepareMediaPlayer();
            } else if (currentState == CURRENT_STATE_PLAYING) {
                pause();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                VideoMediaManager.instance().play();
                play();
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                onEvent(JCUserAction.ON_CLICK_START_AUTO_COMPLETE);
                prepareMediaPlayer();
            }
        } else if (v == fullscreenButton) {
            if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                return;
            }
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                backPress();
            } else {
                onEvent(JCUserAction.ON_ENTER_FULLSCREEN);
                startWindowFullscreen(FULLSCREEN_ORIENTATION);
            }
        }
    }

    /** Pauses playback (the player's own hook: the media manager is told last). */
    public void pause() {
        onEvent(JCUserAction.ON_CLICK_PAUSE);
        setUiWithStateAndScreen(CURRENT_STATE_PAUSE);
        VideoMediaManager.instance().pause();
    }

    /** Marks playback as resumed once the media manager plays again. */
    public void play() {
        onEvent(JCUserAction.ON_CLICK_RESUME);
        setUiWithStateAndScreen(CURRENT_STATE_PLAYING);
    }

    /**
     * Releases whatever plays now, gives the media manager a new texture view in this player's
     * container and the video; playback is prepared once the texture's surface exists.
     */
    public void prepareMediaPlayer() {
        PlayerHolder.releasePlayers("prepareMediaPlayer");
        initTextureView();
        addTextureView();
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        Activity activity = e.b(mContext);
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        VideoMediaManager manager = VideoMediaManager.instance();
        manager.url = url;
        manager.looping = loop;
        manager.headers = headData;
        setUiWithStateAndScreen(CURRENT_STATE_PREPAREING);
        PlayerHolder.setNormalPlayer(this);
    }

    public void initTextureView() {
        removeTextureView();
        VideoMediaManager manager = VideoMediaManager.instance();
        manager.textureView = new JCResizeTextureView(getContext());
        manager.textureView.setSurfaceTextureListener(manager);
    }

    public void addTextureView() {
        JCResizeTextureView textureView = VideoMediaManager.instance().textureView;
        if (textureView == null || textureViewContainer == null) {
            return;
        }
        if (textureView.getParent() != null) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        textureViewContainer.addView(textureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void removeTextureView() {
        VideoMediaManager manager = VideoMediaManager.instance();
        manager.surfaceTexture = null;
        if (manager.textureView != null && manager.textureView.getParent() != null) {
            ((ViewGroup) manager.textureView.getParent()).removeView(manager.textureView);
        }
    }

    /** The media is ready: seek to the kept position and play. */
    public void onPrepared() {
        if (currentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        if (seekToInAdvance != 0) {
            VideoMediaManager.instance().seekTo(seekToInAdvance);
            seekToInAdvance = 0;
        }
        setUiWithStateAndScreen(CURRENT_STATE_PLAYING);
    }

    public void onInfo(int what, int extra) {
        if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            BACKUP_PLAYING_BUFFERING_STATE = currentState;
            setUiWithStateAndScreen(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END && BACKUP_PLAYING_BUFFERING_STATE != -1) {
            setUiWithStateAndScreen(BACKUP_PLAYING_BUFFERING_STATE);
            BACKUP_PLAYING_BUFFERING_STATE = -1;
        }
    }

    /** Any error but MediaPlayer's "wrong state" (±38) ends playback in the error state. */
    public void onError(int what, int extra) {
        if (what != 38 && what != -38) {
            setUiWithStateAndScreen(CURRENT_STATE_ERROR);
            if (isCurrentJcvd()) {
                VideoMediaManager.instance().releaseAsync();
            }
        }
    }

    public void onAutoCompletion() {
        onEvent(JCUserAction.ON_AUTO_COMPLETE);
        setUiWithStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            backPress();
        }
    }

    /** Playback of this player ends: the views go back to normal and the texture is given up. */
    public void onCompletion() {
        setUiWithStateAndScreen(CURRENT_STATE_NORMAL);
        if (textureViewContainer != null) {
            textureViewContainer.removeAllViews();
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        Activity activity = e.b(mContext);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        clearFullscreenLayout();
        VideoMediaManager.instance().textureView = null;
        VideoMediaManager.instance().surfaceTexture = null;
    }

    /** Called for each player that PlayerHolder lets go. */
    public void release() {
        if (currentState != CURRENT_STATE_NORMAL && currentState != -1) {
            onCompletion();
        }
    }

    public void onSeekComplete() {
    }

    public void onVideoSizeChanged() {
        JCResizeTextureView textureView = VideoMediaManager.instance().textureView;
        if (textureView != null) {
            textureView.setVideoSize(VideoMediaManager.instance().getVideoSize());
        }
    }

    public boolean isCurrentJcvd() {
        return PlayerHolder.getCurrentPlayer() == this;
    }

    public long getCurrentPositionWhenPlaying() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            try {
                return VideoMediaManager.instance().mediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    public long getDuration() {
        try {
            return VideoMediaManager.instance().mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /**
     * Shows the play position on the seek bar and the time texts and keeps it in the media
     * manager's playPosition.
     */
    public void setProgressAndText() {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        VideoMediaManager.instance().playPosition = position;
        int progress = (int) (position * 100 / (duration <= 0 ? 1 : duration));
        if (!mTouchingProgressBar && progress != 0 && progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (position > 0 && currentTimeTextView != null) {
            currentTimeTextView.setText(e.a(position));
        }
        if (totalTimeTextView != null) {
            totalTimeTextView.setText(e.a(duration));
        }
    }

    public void setBufferProgress(int bufferProgress) {
        if (bufferProgress != 0 && progressBar != null) {
            progressBar.setSecondaryProgress(bufferProgress);
        }
    }

    public void resetProgressAndTime() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }
        if (currentTimeTextView != null) {
            currentTimeTextView.setText(e.a(0));
        }
        if (totalTimeTextView != null) {
            totalTimeTextView.setText(e.a(0));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == progressBar) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                VideoMediaManager.instance().cancelProgressTimer();
                mTouchingProgressBar = true;
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                VideoMediaManager.instance().startProgressTimer();
                mTouchingProgressBar = false;
            }
        }
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && currentTimeTextView != null) {
            currentTimeTextView.setText(e.a(progress * getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        VideoMediaManager.instance().cancelProgressTimer();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Seeks to the bar's percent of the duration and keeps that percent as seekPosition. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        onEvent(JCUserAction.ON_SEEK_POSITION);
        VideoMediaManager.instance().startProgressTimer();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            VideoMediaManager manager = VideoMediaManager.instance();
            manager.seekPosition = seekBar.getProgress();
            manager.seekTo(seekBar.getProgress() * getDuration() / 100);
        }
    }

    /**
     * Shows this player's video in a copy of the player over the activity's content, in the given
     * orientation.
     */
    public void startWindowFullscreen(int orientation) {
        hideSupportActionBar(mContext);
        Activity activity = e.b(mContext);
        if (activity == null) {
            return;
        }
        activity.setRequestedOrientation(orientation);
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        if (textureViewContainer != null) {
            textureViewContainer.removeView(VideoMediaManager.instance().textureView);
        }
        try {
            Constructor<? extends JCVideoPlayer> constructor = getClass().getConstructor(Context.class);
            JCVideoPlayer player = constructor.newInstance(mContext);
            player.setId(FULLSCREEN_ID);
            content.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            player.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
            player.lifeCircleCallBack = lifeCircleCallBack;
            player.setUiWithStateAndScreen(currentState);
            player.addTextureView();
            PlayerHolder.setFullscreenPlayer(player);
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** The small floating window is not offered: the player stays where it is. */
    public void startWindowTiny() {
    }

    /**
     * Leaves full screen: the normal player takes the video back. Returns whether there was a
     * full-screen player.
     */
    public static boolean backPress() {
        JCVideoPlayer fullscreen = PlayerHolder.getFullscreenPlayer();
        if (fullscreen == null) {
            return false;
        }
        CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
        PlayerHolder.setFullscreenPlayer(null);
        JCVideoPlayer normal = PlayerHolder.getNormalPlayer();
        if (normal != null) {
            normal.onEvent(JCUserAction.ON_QUIT_FULLSCREEN);
            normal.currentState = fullscreen.currentState;
            normal.playOnThisJcvd();
        } else {
            fullscreen.clearFullscreenLayout();
        }
        return true;
    }

    /** Takes the video back from the full-screen copy and shows it in this player. */
    public void playOnThisJcvd() {
        clearFullscreenLayout();
        Activity activity = e.b(mContext);
        if (activity != null) {
            activity.setRequestedOrientation(NORMAL_ORIENTATION);
        }
        addTextureView();
        setUiWithStateAndScreen(currentState);
    }

    /** Removes the full-screen copy from the activity and shows the action bar again. */
    public void clearFullscreenLayout() {
        Activity activity = e.b(mContext);
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = content == null ? null : content.findViewById(FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        showSupportActionBar(mContext);
    }

    /** Turns to full screen when the device turns sideways while this player plays. */
    public void autoFullscreen(float x) {
        if (isCurrentJcvd() && currentState == CURRENT_STATE_PLAYING && currentScreen != SCREEN_WINDOW_FULLSCREEN) {
            startWindowFullscreen(x > 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    public void autoQuitFullscreen() {
        if (System.currentTimeMillis() - lastAutoFullscreenTime > ORIENTATION_CHANGE_INTERVAL_TIME
                && isCurrentJcvd() && currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            lastAutoFullscreenTime = System.currentTimeMillis();
            backPress();
        }
    }

    public static void hideSupportActionBar(Context context) {
        AppCompatActivity activity = e.c(context);
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.hide();
            }
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void showSupportActionBar(Context context) {
        AppCompatActivity activity = e.c(context);
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.show();
            }
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Lets every player go and releases the media player. */
    public static void releaseAllVideos(String tag) {
        PlayerHolder.releasePlayers(tag);
        VideoMediaManager.instance().cancelProgressTimer();
        VideoMediaManager.instance().releaseAsync();
    }

    public static void releaseAll(String tag) {
        releaseAllVideos(tag);
    }

    /** A user action (JCUserAction); the subclasses report it as they need. */
    public void onEvent(int type) {
    }

    /** Whether the volume is to be restored when this player plays again. */
    public void setIsNeedResumeVolume(boolean needResumeVolume) {
        isNeedResumeVolume = needResumeVolume;
    }

    public void setVolume(int volume) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public void setLifeCircleCallBack(LifeCycleCallback callback) {
        lifeCircleCallBack = callback;
    }

    public void showWifiDialog() {
    }

    public void showWindow() {
    }

    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
    }

    public void dismissProgressDialog() {
    }

    public void showVolumeDialog(float deltaY, int volumePercent) {
    }

    public void dismissVolumeDialog() {
    }

    public void showBrightnessDialog(int brightnessPercent) {
    }

    public void dismissBrightnessDialog() {
    }
}
