/*
 * Drives one IjkMediaPlayer for the current JCVideoPlayer view, owning the player, a background
 * HandlerThread that prepares and releases it, a 100 ms progress Timer and a load watchdog. A new
 * surface texture triggers prepare(), which queues a release and then a prepare message on the
 * background thread. The prepare step rebuilds the player, registers this object for every player
 * callback and calls prepareAsync. Each callback stops the watchdog and posts to mainHandler,
 * which forwards the event to JCVideoPlayerManager.getCurrentJcvd() when one exists. A load that
 * gives no callback for about 30 s is reported as an error whose extra code is MSG_LOAD_TIMEOUT.
 */
package com.sohu.videoplayerlibrary;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class JCMediaManager
        implements TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {
    public static final int MSG_RELEASE = 2;
    public static final int MSG_PREPARE = 0;
    /**
     * Besides being a message code, this value is the extra argument of the onError sent on
     * timeout.
     */
    public static final int MSG_LOAD_TIMEOUT = 1000003;
    public static String TAG = "JCMediaManager4Video";
    /**
     * Created lazily by getInstance; the public constructor can also make further managers, each
     * with its own background thread.
     */
    public static JCMediaManager instance;
    /**
     * Replaced on every MSG_PREPARE; the instance made here is released by the first release or
     * prepare message.
     */
    public IjkMediaPlayer mediaPlayer = new IjkMediaPlayer();
    /**
     * Set by onVideoSizeChanged and reset to 0 by both prepare and release messages; getVideoSize
     * gives null while either is 0.
     */
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;

    /**
     * The first texture is stored and wrapped in each new player's Surface; later TextureViews are
     * given this same texture.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Must be set before a second onSurfaceTextureAvailable call, which calls setSurfaceTexture on
     * it.
     */
    public JCResizeTextureView testureView;
    /**
     * Read on the background thread in MSG_PREPARE: a value starting with "file" is opened as a
     * local file, any other gets the cache options and headers below.
     */
    public String url;
    public String cachePath;
    public String cacheMapPath;
    public boolean looping;
    public Map<String, String> headers;
    public boolean enabledFlag;
    public long positionMs;
    public long durationMs;
    protected Timer progressTimer;
    protected ProgressTimerTask progressTimerTask;
    /**
     * Written by the threads that start or cancel the timer. Each VideoLoadTask's loop reads its
     * own cancelled flag instead, so a restart does not revive an older task.
     */
    private volatile boolean isVideoLoading;
    private VideoLoadTask videoLoadTask;
    /**
     * Single worker thread, so a new VideoLoadTask waits in the queue until the previous task's
     * loop ends.
     */
    private ExecutorService loadExecutor;


    /**
     * 视频缓慢初始化时间超过 30秒 的处理
     */
    class VideoLoadTask extends Thread {

        /**
         * Checked every 3 s, so the loop ends after ten sleeps, just over 30 s after the task
         * starts running.
         */
        private final long timeoutMs = 30 * 1000;
        private long currentTimeMs;
        private volatile boolean cancelled;

        public void cancelLoad() {
            cancelled = true;
            isVideoLoading = false;
            currentTimeMs = 0;
        }

        @Override
        public void run() {

            // loadStartTime belongs to the manager and is shared by every task; each run resets it
            // to when this task begins running, not when it was queued.
            loadStartTime = System.currentTimeMillis();
            currentTimeMs = System.currentTimeMillis();
            try {
                while (currentTimeMs - loadStartTime < timeoutMs && !cancelled) {
                    Thread.sleep(3000);
                    currentTimeMs = System.currentTimeMillis();
                    Log.e(TAG, "run: stopTime = " + (currentTimeMs - loadStartTime));
                }
                // Checked again because the loop also ends on cancellation, which must send
                // nothing.
                if (!cancelled && loadStartTime != 0 && currentTimeMs - loadStartTime >= timeoutMs) {
                    Message loadTimeOutMsg = new Message();
                    loadTimeOutMsg.what = MSG_LOAD_TIMEOUT;
                    // Handled on the background thread, which posts the error on to mainHandler.
                    mediaHandler.sendMessage(loadTimeOutMsg);
                    Log.e(TAG, "run: 加载超时  stopTime - initTime = " + (currentTimeMs - loadStartTime));
                }


            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void startVideoLoadTimer() {

        // Cancelling first means only the newest task can report a timeout; an older one sees its
        // own cancelled flag after its current sleep.
        stopVideoLoadTimer("startVideoLoadTimer");

        isVideoLoading = true;
        videoLoadTask = new VideoLoadTask();

        if (loadExecutor == null) {
            // Created on first use and reused for every later watchdog.
            loadExecutor = Executors.newSingleThreadExecutor();
        }
        loadExecutor.execute(videoLoadTask);
    }


    private void stopVideoLoadTimer(String from) {

        if (videoLoadTask != null) {
            videoLoadTask.cancelLoad();
            try {
                // The task is run by the executor's worker thread, not started as a thread of its
                // own, so this interrupt does not wake that sleep; the cancelled flag stops the
                // loop once the sleep ends.
                videoLoadTask.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared so a repeated stop does nothing.
            videoLoadTask = null;
        }
    }

    private long loadStartTime = 0;

    public static JCMediaManager getInstance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }

    public JCMediaManager() {
        mediaHandlerThread = new HandlerThread(TAG);
        mediaHandlerThread.start();
        mediaHandler = new MediaHandler(mediaHandlerThread.getLooper());
        // Bound to the Looper of the thread that constructs the manager, so construction needs a
        // thread with a Looper; every view callback is posted through it.
        mainHandler = new Handler();
    }

    public void releaseMediaPlayer() {

        Message message = new Message();
        message.what = MSG_RELEASE;
        // Release runs on the background thread, in order with any prepare message already queued.
        mediaHandler.sendMessage(message);

    }

    public void cancelProgressTimer() {
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    /**
     * 只暂停视频，不销毁播放部分资源
     */
    public void pause() {
        if (JCVideoPlayerManager.getCurrentJcvd() == null) {
            return;
        }
        try {

            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                        // The view records where playback stopped.
                        JCVideoPlayerManager.getCurrentJcvd().pausedPosition = mediaPlayer.getCurrentPosition();
                    }

                } else {
                    JCVideoPlayer.backupPlayState = JCVideoPlayer.backupPlayState;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JCVideoPlayer.handleException("JCMediaManager pause 2");
        }
    }

    public void play() {
        if (JCVideoPlayerManager.getCurrentJcvd() == null) {
            Log.e(TAG, "play: getCurrentJcvd() = null");
            return;
        }
        try {
            if (mediaPlayer != null) {
                // Reuses the prepared path: onPrepared stops the watchdog, starts the player and
                // posts onPrepared to the view; the size update then runs on the caller's thread.
                onPrepared(null);
                if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                    JCVideoPlayerManager.getCurrentJcvd().onVideoSizeChanged();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "play: Exception  prepare");
            // Any failure falls back to rebuilding the player through prepare().
            prepare();
        }
    }

    public void prepare() {

        // MSG_RELEASE is queued before MSG_PREPARE on the same handler, so the old player is
        // released before the new one is built.
        release();

        Message message = new Message();
        message.what = MSG_PREPARE;
        mediaHandler.sendMessage(message);


    }

    public void resetPlayerState() {

        // These statics on JCVideoPlayer are shared by all views.
        JCVideoPlayer.backupPlayState = -1;
        JCVideoPlayer.stateReset = true;
        positionMs = 0;
        durationMs = 0;
        stopVideoLoadTimer("reSetPlayerState");
    }

    public void release() {
        releaseMediaPlayer();
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, final int percent) {
        // Each player callback stops the watchdog first; only MSG_PREPARE and onInfo's buffering
        // start restart it.
        stopVideoLoadTimer("onBufferingUpdate");

        // The view is looked up when the runnable runs, so a view that became current in the
        // meantime gets the update.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                    JCVideoPlayerManager.getCurrentJcvd().setBufferProgress(percent);
                }
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        stopVideoLoadTimer("onCompletion");

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                    JCVideoPlayerManager.getCurrentJcvd().onCompletion();
                }
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        StringBuilder onErrorSB = new StringBuilder();
        onErrorSB.append("onError: Thread id = ").append(android.os.Process.myTid()).append("  name = ").append(Thread.currentThread().getName())
                .append("\n");

        onErrorSB.append("onError").append(" what - ").append(what).append(" extra - ").append(extra)
                .append("\n");
        stopVideoLoadTimer("onError");

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                    JCVideoPlayerManager.getCurrentJcvd().onError(what, extra);
                }
            }
        });
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, final int what, final int extra) {

        StringBuilder onInfoBuilder = new StringBuilder();
        onInfoBuilder.append("onInfo").append(" what - ").append(what).append(" extra - ").append(extra)
                .append("\n");

        stopVideoLoadTimer("onInfo");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                    JCVideoPlayerManager.getCurrentJcvd().onInfo(what, extra);
                    // This runs inside the posted runnable, so on buffering start the watchdog is
                    // stopped at the top of onInfo and then restarted here on mainHandler's
                    // thread.
                    if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        Log.e(TAG, "stopVideoLoadTimer: MEDIA_INFO_BUFFERING_START ");
                        startVideoLoadTimer();
                    } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        stopVideoLoadTimer("MEDIA_INFO_BUFFERING_END");
                    }

                }

            }
        });
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        stopVideoLoadTimer("onPrepared");
        // With start-on-prepared set to 0 in MSG_PREPARE, this start() is what begins playback.
        if (mediaPlayer != null)
            mediaPlayer.start();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                    JCVideoPlayerManager.getCurrentJcvd().onPrepared();
                }
            }
        });
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {

        stopVideoLoadTimer("onSeekComplete");

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                    Log.e(TAG, "run: onSeekComplete ");
                    JCVideoPlayerManager.getCurrentJcvd().onSeekComplete();
                }
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture is kept and a player is built for it. Any later texture is dropped,
        // and the new view is given the stored one, so it shows the texture the player already
        // draws to.
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            prepare();
        } else {
            testureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        // Returning false while a texture is stored tells TextureView not to release it, so it can
        // be handed to the next view; true only when none is stored.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {

        StringBuilder onVideoSizeChangBuilder = new StringBuilder();
        onVideoSizeChangBuilder.append("onVideoSizeChanged").append(" width - ").append(width).append(" height - ").append(height)
                .append("\n");

        currentVideoWidth = width;
        currentVideoHeight = height;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                    JCVideoPlayerManager.getCurrentJcvd().onVideoSizeChanged();
                }
            }
        });
    }

    public void seekTo(long time) {
        try {
            if (mediaPlayer != null) {
                // IllegalStateException is logged and ignored; other exceptions propagate.
                mediaPlayer.seekTo(time);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public Point getVideoSize() {
        // Example: before any size report both are 0 and this returns null; after a 1280x720
        // report it returns Point(1280, 720).
        if (currentVideoWidth != 0 && currentVideoHeight != 0) {
            return new Point(currentVideoWidth, currentVideoHeight);
        }
        return null;
    }

    public void startProgressTimer() {
        // The previous timer is cancelled so only one task refreshes progress.
        cancelProgressTimer();
        progressTimer = new Timer();
        progressTimerTask = new ProgressTimerTask();
        // First run is immediate, then every 100 ms on the Timer's own thread.
        progressTimer.schedule(progressTimerTask, 0, 100);
    }

    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getCurrentJcvd();
            if (jcVideoPlayer != null) {
                int state = jcVideoPlayer.currentState;
                // Progress is refreshed only for state codes 2, 5 and 3; the view is fetched again
                // on mainHandler's thread because the current view may change in between.
                if (state == 2 || state == 5 || state == 3) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getCurrentJcvd();
                            if (jcVideoPlayer != null) {
                                jcVideoPlayer.setProgressAndText();
                            }
                        }
                    });
                }
            }
        }
    }


    Handler mainHandler;
    MediaHandler mediaHandler;
    HandlerThread mediaHandlerThread;


    public class MediaHandler extends Handler {
        public MediaHandler(Looper lp) {
            super(lp);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            switch (message.what) {
                case MSG_PREPARE:
                    try {
                        // Size is cleared so getVideoSize returns null until the new player
                        // reports one.
                        currentVideoWidth = 0;
                        currentVideoHeight = 0;
                        if (mediaPlayer != null) {
                            // The previous player is released before the field is replaced.
                            mediaPlayer.release();
                        }
                        mediaPlayer = new IjkMediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        Log.e(TAG, "handleMessage: ");
                        mediaPlayer.setLooping(looping);
                        mediaPlayer.setOnPreparedListener(JCMediaManager.this);
                        mediaPlayer.setOnCompletionListener(JCMediaManager.this);
                        mediaPlayer.setOnBufferingUpdateListener(JCMediaManager.this);
                        mediaPlayer.setScreenOnWhilePlaying(true);
                        mediaPlayer.setOnSeekCompleteListener(JCMediaManager.this);
                        mediaPlayer.setOnErrorListener(JCMediaManager.this);
                        mediaPlayer.setOnInfoListener(JCMediaManager.this);
                        mediaPlayer.setOnVideoSizeChangedListener(JCMediaManager.this);
                        // surfaceTexture must already be set; onSurfaceTextureAvailable stores it
                        // before its first prepare().
                        mediaPlayer.setSurface(new Surface(surfaceTexture));
                        // A null or malformed url throws here. The catch below logs it and starts
                        // the load timer, so the view is told through the timeout error.
                        if (url.startsWith("file")) {
                            FileInputStream fileInputStream = new FileInputStream(new File(URI.create(url)));
                            mediaPlayer.setDataSource(fileInputStream.getFD());
                        } else {
                            //enable cache by local Proxy

                            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_file_path", cachePath);
                            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_map_path", cacheMapPath);
                            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "parse_cache_map", 1);
                            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "auto_save_map", 1);
                            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
                            String proxyUrl = "ijkio:cache:ffio:" + url;
                            mediaPlayer.setDataSource(proxyUrl, headers);
                        }
                        // These player, format and codec options are set for either kind of
                        // source, before prepareAsync.
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 80);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 500);

                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 20);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 30);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);


                        // prepareAsync returns at once; the outcome arrives through onPrepared or
                        // onError, and the watchdog started next reports a load that gives no
                        // player callback within about 30 s.
                        mediaPlayer.prepareAsync();
                        startVideoLoadTimer();
                    } catch (Exception e) {
                        e.printStackTrace();
                        startVideoLoadTimer();
                    }
                    break;
                case MSG_RELEASE:
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }

                    // Size is cleared so getVideoSize returns null after release.
                    currentVideoWidth = 0;
                    currentVideoHeight = 0;
                    break;
                case MSG_LOAD_TIMEOUT:
                    // Posted so the view hears the timeout on the same thread as other player
                    // events, as onError with MEDIA_ERROR_UNKNOWN and extra MSG_LOAD_TIMEOUT.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                                JCVideoPlayerManager.getCurrentJcvd().onError(IMediaPlayer.MEDIA_ERROR_UNKNOWN, MSG_LOAD_TIMEOUT);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }

    }


}
