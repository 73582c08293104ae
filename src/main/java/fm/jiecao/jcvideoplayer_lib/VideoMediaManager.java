/*
 * Shared singleton that owns one IjkMediaPlayer and drives it for whichever JCVideoPlayer
 * PlayerHolder reports as current. Prepare and release requests are queued as messages to a
 * background HandlerThread, where the player is built, configured and prepared asynchronously.
 * Player callbacks are forwarded to the current view through a main-thread Handler. A watchdog run
 * on a single-thread executor reports a load timeout as an error if no player event arrives within
 * 30 s of preparing or of a buffering start, and every callback stops it. A 100 ms Timer pushes
 * progress to the view, and the TextureView listener keeps one SurfaceTexture so that only the
 * first available surface triggers prepare.
 */
package fm.jiecao.jcvideoplayer_lib;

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

public class VideoMediaManager implements TextureView.SurfaceTextureListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnVideoSizeChangedListener {
    /**
     * Message codes for PlayerHandler, so player creation and release run on its background
     * thread.
     */
    public static final int MSG_PREPARE = 0;
    public static final int MSG_RELEASE = 2;
    public static String TAG = "JCMediaManager4Video";
    /**
     * Copied into each new player during MSG_PREPARE, so a change takes effect at the next
     * prepare.
     */
    public boolean looping;
    /**
     * Sent only with network urls; file urls are opened through a descriptor and do not use them.
     */
    public Map<String, String> headers;
    protected Timer progressTimer;
    protected ProgressTask progressTask;
    public long seekPosition;
    public long playPosition;
    /**
     * Written by the player, handler and main threads. Each timeout watcher's loop reads its own
     * cancelled flag instead, so a restart does not revive an older watcher.
     */
    private volatile boolean loading;
    /**
     * Sent by the watchdog to playerHandler and then passed as the extra code to the view's
     * onError, so a view can tell a load timeout from a player error.
     */
    public static final int MSG_LOAD_TIMEOUT = 1000003;
    /**
     * Created by the first startLoadTimer and reused. With one worker thread, watchers run one
     * after another: a new watcher begins only once the previous loop has ended, up to one 3 s
     * sleep later.
     */
    private ExecutorService executor;
    private LoadTimeoutThread loadTimeoutThread;

    /**
     * Load watchdog that wakes every 3 s until cancelled. It posts MSG_LOAD_TIMEOUT once 30
     * s have passed, so a stall is reported between 30 and about 33 s after the start.
     */
    class LoadTimeoutThread extends Thread {

        private final long timeoutMillis = 30 * 1000;                                   //超过30秒认为加载超时
        private long now;
        private volatile boolean cancelled;

        /**
         * Ends the loop at its next wake-up, and the check after the loop then sends no timeout.
         */
        public void cancel() {
            cancelled = true;
            loading = false;
            now = 0;
        }

        @Override
        public void run() {

            loadStartTime = System.currentTimeMillis();
            now = System.currentTimeMillis();
            try {
                while (now - loadStartTime < timeoutMillis && !cancelled) {
                    Thread.sleep(3000);
                    now = System.currentTimeMillis();
                    Log.e(TAG, "run: stopTime = " + (now - loadStartTime));
                }
                // Rechecks cancelled because the flag may have been set during the last sleep; a
                // watcher cancelled then sends nothing, even after 30 s.
                if (!cancelled && loadStartTime != 0 && now - loadStartTime >= timeoutMillis) {
                    Message message = new Message();
                    message.what = MSG_LOAD_TIMEOUT;
                    playerHandler.sendMessage(message);
                    Log.e(TAG, "run: 加载超时  stopTime - initTime = " + (now - loadStartTime));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs on handlerThread's looper, so player setup and release stay off the main thread.
     */
    public class PlayerHandler extends Handler {

        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PREPARE:
                    try {
                        // Zeroed so getVideoSize returns null until the new stream reports its
                        // size.
                        currentVideoWidth = 0;
                        currentVideoHeight = 0;
                        // The previous instance is released before it is replaced, so only one
                        // native player is kept.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new IjkMediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        Log.e(TAG, "handleMessage: ");
                        mediaPlayer.setLooping(looping);
                        mediaPlayer.setOnPreparedListener(VideoMediaManager.this);
                        mediaPlayer.setOnCompletionListener(VideoMediaManager.this);
                        mediaPlayer.setOnBufferingUpdateListener(VideoMediaManager.this);
                        mediaPlayer.setScreenOnWhilePlaying(true);
                        mediaPlayer.setOnSeekCompleteListener(VideoMediaManager.this);
                        mediaPlayer.setOnErrorListener(VideoMediaManager.this);
                        mediaPlayer.setOnInfoListener(VideoMediaManager.this);
                        mediaPlayer.setOnVideoSizeChangedListener(VideoMediaManager.this);
                        // Requires surfaceTexture; onSurfaceTextureAvailable stores it before its
                        // first prepare call.
                        mediaPlayer.setSurface(new Surface(surfaceTexture));
                        // Urls starting with "file" are parsed as a URI and passed as a file
                        // descriptor; a malformed URI or a missing file throws into the catch
                        // below.
                        if(url.startsWith("file")){
                            FileInputStream fis = new FileInputStream(new File(URI.create(url)));
                            mediaPlayer.setDataSource(fis.getFD());
                        }else {
                            //优化
                            //1.设定本地文件缓存路径
                            //2.设定缓存map路径
                            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_file_path", cachePath);
                            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_map_path", cacheMapPath);
                            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "parse_cache_map", 1);
                            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "auto_save_map", 1);
                            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
                            // Network urls go through ijkio's cache layer: for a url U the source
                            // becomes ijkio:cache:ffio:U, cached at cachePath with its map at
                            // cacheMapPath.
                            String proxyUrl = "ijkio:cache:ffio:" + url;
                            Log.d(TAG, "test video cache proxyUrl: " + proxyUrl);
                            Log.d(TAG, "test video cache localCachePath: " + cachePath);
                            Log.d(TAG, "test video cache localCacheMapPath: " + cacheMapPath);
                            mediaPlayer.setDataSource(proxyUrl, headers);
                        }
                        // 播放器相关参数优化
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 80L);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 500L);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5L);
                        // Playback does not begin by itself after preparing; onPrepared starts it
                        // explicitly.
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
                        //缓冲区的最小帧数，当buffer中的数据达到该值时才会回调OnPrepared()函数。
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 20);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 30);
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);

                        // The watchdog starts after prepareAsync. If anything above throws, it is
                        // started in the catch, so the view is told through the timeout error.
                        mediaPlayer.prepareAsync();
                        // 设置卡顿时间
                        startLoadTimer();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        startLoadTimer();
                    }
                    break;
                // Releases the native player but keeps the reference in mediaPlayer; MSG_PREPARE
                // later replaces it with a new instance.
                case MSG_RELEASE:
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    currentVideoWidth = 0;
                    currentVideoHeight = 0;
                    break;
                // Reported on the main thread as onError(1, MSG_LOAD_TIMEOUT) to whichever view is
                // current when the post runs; with no current view the timeout is dropped.
                case MSG_LOAD_TIMEOUT:
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PlayerHolder.getCurrentPlayer() != null) {
                                PlayerHolder.getCurrentPlayer().onError(1, MSG_LOAD_TIMEOUT);
                            }
                        }
                    });

                    break;
            }
        }

    }

    /**
     * Set by each watcher when it starts running and compared with the clock at each wake-up.
     */
    private long loadStartTime = 0l;

    /**
     * Creates the shared instance on the first call. The constructor binds mainHandler to the
     * calling thread's Looper, so that first call must come from a thread with a Looper, normally
     * the main thread.
     */
    public static VideoMediaManager instance() {
        if (instance == null) {
            instance = new VideoMediaManager();
        }
        return instance;
    }

    /**
     * Does nothing when no view is current. A playing player is paused and its position stored in
     * the view's pausedPosition; a player that is not playing is left as it is. Any exception
     * releases every player through JCVideoPlayer.releaseAll.
     */
    public void pause() {
        if (PlayerHolder.getCurrentPlayer() == null) {
            Log.d(TAG, "pause: getCurrentJcvd() = null");
            return;
        }
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    if (PlayerHolder.getCurrentPlayer() != null) {
                        PlayerHolder.getCurrentPlayer().pausedPosition = mediaPlayer.getCurrentPosition();
                    }
                } else {

                    JCVideoPlayer.lastState = JCVideoPlayer.lastState;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "pause: Exception");
            JCVideoPlayer.releaseAll("JCMediaManager pause 2");
        }
    }

    /**
     * Resumes by calling onPrepared directly, which stops the watchdog, starts the player and
     * notifies the view, and then asks the view to apply the stored video size. If that throws,
     * the player is rebuilt from scratch through prepare().
     */
    public void play() {
        if (PlayerHolder.getCurrentPlayer() == null) {
            Log.e(TAG, "play: getCurrentJcvd() = null");
            return;
        }
        try {
            if (mediaPlayer != null) {
                onPrepared(null);
                Log.d(TAG, "play: onPrepared(null) ");
                Log.d(TAG, "play: currentVideoHeight = " + currentVideoHeight
                        + ",currentVideoWidth = " + currentVideoWidth);
                if (PlayerHolder.getCurrentPlayer() != null) {
                    PlayerHolder.getCurrentPlayer().onVideoSizeChanged();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
            Log.e(TAG, "play: Exception  prepare");
            prepare();
        }
    }

    /**
     * Created eagerly and replaced by a new instance on each MSG_PREPARE; callers on other threads
     * use whichever instance is current.
     */
    public IjkMediaPlayer mediaPlayer = new IjkMediaPlayer();
    public SurfaceTexture surfaceTexture;
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;

    /**
     * Returns null until both dimensions are non-zero; for example, width 1280 with height 0 still
     * returns null.
     */
    public Point getVideoSize() {
        if (currentVideoWidth != 0 && currentVideoHeight != 0)
            return new Point(currentVideoWidth, currentVideoHeight);
        return null;
    }


    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public static VideoMediaManager instance;
    /**
     * Used when a surface becomes available again, to reattach the kept SurfaceTexture.
     */
    public JCResizeTextureView textureView;
    public String cachePath; //缓存目录路径
    /**
     * Must be set before prepare(), because MSG_PREPARE calls startsWith on it.
     */
    public String url;  //播放url
    public String cacheMapPath;
    Handler mainHandler;
    HandlerThread handlerThread;
    PlayerHandler playerHandler;
    public boolean preparing;
    /**
     * Whether the current player's controls are showing; the players set it as they show or hide
     * them.
     */
    public boolean controlsShown;

    /**
     * Starts the background thread before building playerHandler, since getLooper needs a running
     * thread; mainHandler takes the constructing thread's Looper.
     */
    public VideoMediaManager() {
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        playerHandler = new PlayerHandler(handlerThread.getLooper());
        mainHandler = new Handler();
    }

    /**
     * Queues MSG_RELEASE and then MSG_PREPARE on the same handler, so the old player is released
     * before the new one is built, both off the calling thread.
     */
    public void prepare() {

        release();

        Message message = new Message();
        message.what = MSG_PREPARE;
        playerHandler.sendMessage(message);

    }

    /**
     * Clears the shared JCVideoPlayer state flags and the stored positions, and stops any running
     * watchdog; the native player is left untouched.
     */
    public void reSetPlayerState() {
        Log.d(TAG, "reSetPlayerState() called");
        JCVideoPlayer.lastState = -1;
        JCVideoPlayer.stateReset = true;
        seekPosition = 0l;
        playPosition = 0l;
        stopLoadTimer("reSetPlayerState");
    }

    public void release() {
        releaseAsync();
    }

    public void releaseAsync() {

        Message message = new Message();
        message.what = MSG_RELEASE;
        playerHandler.sendMessage(message);
    }

    /**
     * Passes the position straight to the player; an IllegalStateException from the player is
     * logged and the seek is dropped.
     */
    public void seekTo(long time) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(time);

            }
            Log.d(TAG, "seekTo: " + time);
        } catch (IllegalStateException e) {
            Log.d(TAG, "seekTo: IllegalStateException");
            e.printStackTrace();
        }
    }

    /**
     * Runs on the Timer's own thread and posts a progress refresh only while the current view's
     * state is 2, 3 or 5. The view is looked up again inside the post because it may change before
     * the post runs.
     */
    public class ProgressTask extends TimerTask {
        @Override
        public void run() {
            final JCVideoPlayer currentVideoPlayer = PlayerHolder.getCurrentPlayer();
            if (currentVideoPlayer != null && (currentVideoPlayer.currentState == 2 || currentVideoPlayer.currentState == 5 || currentVideoPlayer.currentState == 3)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        JCVideoPlayer player = PlayerHolder.getCurrentPlayer();
                        if (player != null) {
                            player.setProgressAndText();
                        }

                    }
                });
            }
        }
    }

    /**
     * Cancels any earlier timer first so only one refresh loop runs; the first tick fires at once,
     * then every 100 ms.
     */
    public void startProgressTimer() {
        cancelProgressTimer();
        progressTimer = new Timer();
        progressTask = new ProgressTask();
        progressTimer.schedule(progressTask, 0, 100);
    }

    /**
     * Cancels both the task and its Timer thread; a cancelled Timer cannot schedule again, so
     * startProgressTimer builds a new one each time.
     */
    public void cancelProgressTimer() {
        if (progressTask != null) {
            progressTask.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }


    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.i(TAG, "onSurfaceTextureSizeChanged [" + this.hashCode() + "] ");
    }

    /**
     * Returns false once a texture is kept, which tells the TextureView not to release it; the
     * same SurfaceTexture, still feeding the player's Surface, can then be reattached later.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return surfaceTexture == null;
    }

    /**
     * For the first surface, the texture is kept and playback prepared. Later surfaces get the
     * kept texture set on textureView instead, and no new prepare starts.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.i(TAG, "onSurfaceTextureAvailable [" + this.hashCode() + "] ");
        Log.d(TAG, "onSurfaceTextureAvailable: curPlayState = " + JCVideoPlayer.currentPlayState);

        if (surfaceTexture == null) {
            surfaceTexture = surface;
            prepare();
        } else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    /**
     * Also called directly by play() with a null argument, which the body does not read.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        Log.d(TAG, "onPrepared: Thread id = " + android.os.Process.myTid()
                + "  name = " + Thread.currentThread().getName());

        Log.d(TAG, "onPrepared: curPlayState = " + JCVideoPlayer.currentPlayState);
        // Any player event counts as loading progress, so each callback here stops the watchdog
        // before forwarding to the view.
        stopLoadTimer("onPrepared");
        if (mediaPlayer != null)
            mediaPlayer.start();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerHolder.getCurrentPlayer() != null) {
                    PlayerHolder.getCurrentPlayer().onPrepared();
                }
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        Log.d(TAG, "onCompletion: Thread id = " + android.os.Process.myTid()
                + "  name = " + Thread.currentThread().getName());
        stopLoadTimer("onCompletion");
        // Posted to the main thread and dropped if no view is current when it runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerHolder.getCurrentPlayer() != null) {
                    PlayerHolder.getCurrentPlayer().onCompletion();
                }
            }
        });
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, final int percent) {
        Log.d(TAG, "onBufferingUpdate: Thread id = " + android.os.Process.myTid()
                + "  name = " + Thread.currentThread().getName());
        Log.d(TAG, "onBufferingUpdate: percent = " + percent);
        stopLoadTimer("onBufferingUpdate");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerHolder.getCurrentPlayer() != null) {
                    PlayerHolder.getCurrentPlayer().setBufferProgress(percent);
                }
            }
        });
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        Log.d(TAG, "onSeekComplete: Thread id = " + android.os.Process.myTid()
                + "  name = " + Thread.currentThread().getName());
        stopLoadTimer("onSeekComplete");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerHolder.getCurrentPlayer() != null) {
                    Log.e(TAG, "run: onSeekComplete ");
                    PlayerHolder.getCurrentPlayer().onSeekComplete();
                }
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        Log.d(TAG, "onError: Thread id = " + android.os.Process.myTid()
                + "  name = " + Thread.currentThread().getName());
        Log.d(TAG, "onError what - " + what + " extra - " + extra);
        stopLoadTimer("onError");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerHolder.getCurrentPlayer() != null) {
                    PlayerHolder.getCurrentPlayer().onError(what, extra);
                }
            }
        });

        return false;
    }


    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        Log.d(TAG, "onInfo: Thread id = " + android.os.Process.myTid()
                + "  name = " + Thread.currentThread().getName());
        Log.d(TAG, "onInfo what - " + what + " extra - " + extra);
        // Stopped here for every info code; the post below restarts it for
        // MEDIA_INFO_BUFFERING_START, so a stall after playback began gets a fresh 30 s window.
        stopLoadTimer("onInfo");

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerHolder.getCurrentPlayer() != null) {
                    PlayerHolder.getCurrentPlayer().onInfo(what, extra);
                    // Buffering start and end drive the watchdog from the main thread, and only
                    // while a view is current.
                    if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        Log.e(TAG, "stopVideoLoadTimer: MEDIA_INFO_BUFFERING_START ");
                        startLoadTimer();
                    } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        stopLoadTimer("MEDIA_INFO_BUFFERING_END");
                    }
                }
            }
        });


        return false;
    }


    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        Log.d(TAG, "onVideoSizeChanged: Thread id = " + android.os.Process.myTid()
                + "  name = " + Thread.currentThread().getName());
        Log.d(TAG, "onVideoSizeChanged width - " + width + " height - " + height);

        // Stored on the callback thread before posting, so getVideoSize already holds the new size
        // when the view handles onVideoSizeChanged.
        currentVideoWidth = width;
        currentVideoHeight = height;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PlayerHolder.getCurrentPlayer() != null) {
                    PlayerHolder.getCurrentPlayer().onVideoSizeChanged();
                }
            }
        });

    }

    /**
     * Cancels the previous watcher before queuing its replacement. This runs from the handler
     * thread (prepare) and from the main thread (buffering start).
     */
    private void startLoadTimer() {
        stopLoadTimer("startVideoLoadTimer");
        loading = true;
        loadTimeoutThread = new LoadTimeoutThread();
        if(executor == null) executor =  Executors.newSingleThreadExecutor();
        executor.execute(loadTimeoutThread);
    }

    /**
     * Only logs when no watcher is set; count just labels the log line. Clearing the reference
     * keeps a later call from cancelling the same watcher again.
     */
    private void stopLoadTimer(String count) {

        if (loadTimeoutThread != null) {
            loadTimeoutThread.cancel();
            //使用Interrupt打断执行
            try {
                loadTimeoutThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadTimeoutThread = null;
        }
        Log.d(TAG, "stopVideoLoadTimer: stop  count from : " + count);

    }
}
