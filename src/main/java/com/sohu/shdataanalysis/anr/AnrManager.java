package com.sohu.shdataanalysis.anr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

import com.sohu.shdataanalysis.utils.DebugLog;

import java.util.concurrent.atomic.AtomicLong;

/**
 * ANR 监控. A watchdog thread asks the main thread for a frame every check interval; when no
 * frame has come for the timeout, the main thread's stack goes to the listener, once per hang.
 */
public class AnrManager {

    private static Thread watchdog;

    public enum MonitorMode {
        // Main-thread progress is measured by Choreographer frames.
        FRAME
    }

    public interface AnrListener {
        /**
         * @param traces    traces[0] is the main thread's stack at detection
         * @param appInfo   the package name
         * @param histories how long the main thread had been blocked, in milliseconds
         */
        void onAnr(String[] traces, String appInfo, long... histories);
    }

    public static class AnrManagerBuilder {
        private final Context context;
        private MonitorMode monitorMode = MonitorMode.FRAME;
        private boolean logEnabled;
        private long checkInterval = 1000L;
        private long timeout = 5000L;
        private AnrListener listener;

        public AnrManagerBuilder(Context context) {
            this.context = context;
        }

        public AnrManagerBuilder setMonitorMode(MonitorMode monitorMode) {
            this.monitorMode = monitorMode;
            return this;
        }

        public AnrManagerBuilder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public AnrManagerBuilder setCheckInterval(long checkInterval) {
            this.checkInterval = checkInterval;
            return this;
        }

        public AnrManagerBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public AnrManagerBuilder setListener(AnrListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Starts the watchdog once per process; later calls are ignored.
     */
    public static synchronized void start(final AnrManagerBuilder builder) {
        if (watchdog != null || builder == null || builder.context == null) {
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final AtomicLong lastFrame = new AtomicLong();
        final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                lastFrame.set(SystemClock.uptimeMillis());
            }
        };
        final Runnable requestFrame = new Runnable() {
            @Override
            public void run() {
                Choreographer.getInstance().postFrameCallback(frameCallback);
            }
        };
        watchdog = new Thread(new Runnable() {
            @Override
            public void run() {
                long pendingSince = 0;
                boolean reported = false;
                while (!Thread.currentThread().isInterrupted()) {
                    long now = SystemClock.uptimeMillis();
                    if (pendingSince == 0 || lastFrame.get() >= pendingSince) {
                        // The last request was answered: ask for the next frame.
                        pendingSince = now;
                        reported = false;
                        mainHandler.post(requestFrame);
                    } else if (!reported && now - pendingSince >= builder.timeout) {
                        reported = true;
                        report(builder, now - pendingSince);
                    }
                    try {
                        Thread.sleep(builder.checkInterval);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "SHAnrWatchdog");
        watchdog.setDaemon(true);
        watchdog.start();
    }

    private static void report(AnrManagerBuilder builder, long blockedMillis) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
            sb.append(element.toString()).append("\n");
        }
        if (builder.logEnabled) {
            DebugLog.logError("AnrManager  main thread blocked " + blockedMillis + "ms\n" + sb);
        }
        if (builder.listener != null) {
            builder.listener.onAnr(new String[]{sb.toString()}, builder.context.getPackageName(), blockedMillis);
        }
    }
}
