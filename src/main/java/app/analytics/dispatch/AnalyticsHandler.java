/*
 * Filters analytics events on the caller's thread, then hands the surviving events to a background
 * looper that writes them to files under the app's files directory. Upload scans and old-file
 * cleanup are queued as messages on the same looper, so all file work runs one message at a time
 * on one thread. The constructor builds storage, uploader and interceptor chain in that order,
 * because the uploader is given the storage. Every path checks those fields for null, so an
 * instance made with a null context accepts calls but writes and uploads nothing.
 */
package app.analytics.dispatch;

import analytics.tracker.AnalyticsUtils;
import app.log.writer.file.FileLogWriter;
import app.log.writer.file.cleanup.CountLimitCleaner;
import app.log.writer.file.limit.FileSizeCondition;
import app.log.writer.file.naming.TimestampNamer;
import app.upload.UploadController;
import app.upload.UploadTask;
import app.analytics.event.BaseEvent2;
import app.analytics.filter.BlacklistFilter;
import app.analytics.filter.EventInterceptor;
import app.analytics.filter.InterceptorChain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

public class AnalyticsHandler extends Handler implements UploadController {

    public static final String TAG = AnalyticsHandler.class.getSimpleName();

    public static final String STORAGE_DIR = "sdkanalytics";

    public static final int MSG_FLUSH = 0x00;
    public static final int MSG_TRACK = 0x01;
    public static final int MSG_UPLOAD  = 0x02;

    /**
     * These fields are volatile because track() reads them on caller threads and handleMessage()
     * reads them on the looper thread.
     */
    public volatile FileLogWriter storage;

    public volatile UploadTask uploader;

    public volatile EventInterceptor interceptorChain;

    public AnalyticsHandler(Context context, Looper looper) {
        super(looper);

        // Without a context nothing is built, so every field stays null and every message handled
        // later finds no storage or uploader.
        if (context != null) {
            String rootDir = new File(context.getFilesDir(), STORAGE_DIR).getAbsolutePath();
            initStorage(rootDir);
            initUploader(rootDir);
            initInterceptors();
        }
    }

    private void initStorage(String rootDir) {
        storage = new FileLogWriter.LogWriterBuilder(rootDir)
                .setLimit(new FileSizeCondition())
                .setCleaner(new CountLimitCleaner())
                .setNamer(new TimestampNamer())
                .build();
    }

    private void initUploader(String rootDir) {
        uploader = new UploadTask(rootDir, storage, this);
    }

    private void initInterceptors() {
        interceptorChain = new InterceptorChain.Builder()
                .addInterceptor(new BlacklistFilter()) // 排除黑名单
                .build();
    }

    @Override
    public void stop() {
        // The flush is only queued here and runs later on the looper, while the upload triggers
        // start right away on the calling thread.
        Message msg = obtainMessage(MSG_FLUSH);
        sendMessage(msg);

        if (uploader != null) {
            uploader.startTriggers();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        AnalyticsUtils.logDebug(TAG, "handle message " + msg.what);
        // Catching Throwable keeps one failing message from ending the looper thread and losing
        // every later event.
        try {
            Object obj = msg.obj;
            switch (msg.what) {
                case MSG_FLUSH:
                    if (storage != null) {
                        storage.cleanOldFiles();
                    }
                    // falls through: a flush also passes its message object to the writer
                case MSG_TRACK:
                    if (storage != null) {
                        storage.write((BaseEvent2) obj);
                    }
                    break;
                case MSG_UPLOAD:
                    if (uploader != null) {
                        uploader.scanAndSubmit();
                    }
                    break;
            }
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG, e);
        }
    }

    @Override
    public void start() {
        AnalyticsUtils.logDebug(TAG,"doUpload");
        // Only posts MSG_UPLOAD, so the scan and submit run on the looper thread after any
        // messages already queued.
        Message msg = obtainMessage(MSG_UPLOAD);
        sendMessage(msg);
    }

    @Override
    public void track(BaseEvent2 event) {
        // Filtering runs synchronously on the caller's thread, and nothing is queued for a null
        // event, a missing chain or a null chain result. A surviving event travels as the message
        // object and is written by the MSG_TRACK branch.
        if (event != null && interceptorChain != null) {
            AnalyticsUtils.logDebug(TAG, "track: " + event);
            event = interceptorChain.intercept(event);
            if (event != null) {
                AnalyticsUtils.logDebug(TAG, "doTrack: " + event);
                Message msg = obtainMessage(MSG_TRACK, event);
                sendMessage(msg);
            } else {
                AnalyticsUtils.logDebug(TAG, "intercepted");
            }
        }
    }
}
