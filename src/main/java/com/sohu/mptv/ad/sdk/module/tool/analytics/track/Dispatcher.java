/*
 * Routes analytics events onto a single looper thread that appends them to log files and triggers
 * uploads. doTrack runs an event through the interceptor chain on the caller's thread, then posts
 * the event that survives as NEW_EVENT. doUpload posts UPLOAD and setup posts CLEANUP.
 * handleMessage handles these one at a time on the looper, so the printer and uploader are driven
 * from that one thread. The printer, uploader and interceptor are built only when a context is
 * given.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;
import com.sohu.mptv.ad.sdk.module.tool.analytics.interceptor.BlacklistValidationInterceptor;
import com.sohu.mptv.ad.sdk.module.tool.analytics.interceptor.IInterceptor;
import com.sohu.mptv.ad.sdk.module.tool.analytics.interceptor.InterceptorManager;
import com.sohu.mptv.ad.sdk.module.tool.analytics.track.printer.file.FilePrinter;
import com.sohu.mptv.ad.sdk.module.tool.analytics.track.printer.file.clean.FileNumberCleanStrategy;
import com.sohu.mptv.ad.sdk.module.tool.analytics.track.printer.file.create.FileSizeCreateNewFileStrategy;
import com.sohu.mptv.ad.sdk.module.tool.analytics.track.printer.file.naming.DateFileNameGenerator;
import com.sohu.mptv.ad.sdk.module.tool.analytics.track.upload.IDispatcher;
import com.sohu.mptv.ad.sdk.module.tool.analytics.track.upload.Uploader;

import java.io.File;

public class Dispatcher extends Handler implements IDispatcher {

    public static final String TAG = Dispatcher.class.getSimpleName();

    public static final String LOG_FOLDER = "sdkanalytics";

    /**
     * These are the message codes for handleMessage. CLEANUP must stay directly above NEW_EVENT in
     * the switch because its case falls through.
     */
    public static final int CLEANUP = 0;
    public static final int NEW_EVENT = 1;
    public static final int UPLOAD = 2;

    public volatile Uploader uploader;

    public volatile FilePrinter printer;

    public volatile IInterceptor interceptor;

    public Dispatcher(Context context, Looper looper) {
        super(looper);
        // With a null context all three components stay null, so doTrack returns early and
        // handleMessage ignores every message.
        if (context != null) {
            String dataFolder = new File(context.getFilesDir(), LOG_FOLDER).getAbsolutePath();
            // The printer is built before the uploader because initUploader passes the printer
            // field into the Uploader; swapping the order would hand it null.
            initPrinter(dataFolder);
            initUploader(dataFolder);
            initInterceptor();
        }
    }

    private void initInterceptor() {
        interceptor = new InterceptorManager.Builder().add(new BlacklistValidationInterceptor()).build();
    }

    private void initPrinter(String dataFolder) {
        printer = new FilePrinter
                .Builder(dataFolder)
                .createNewFileStrategy(new FileSizeCreateNewFileStrategy())
                .cleanStrategy(new FileNumberCleanStrategy())
                .fileNameGenerator(new DateFileNameGenerator())
                .build();
    }

    private void initUploader(String dataFolder) {
        uploader = new Uploader(dataFolder, printer, this);
    }

    @Override
    public void doTrack(BaseEvent event) {
        if (event == null || interceptor == null) {
            return;
        }
        AnalyticsUtil.log(TAG, "track: " + event);

        // A null result means the interceptor chain rejected the event; only non-null results are
        // queued for writing.
        BaseEvent cleanEvent = interceptor.intercept(event);
        if (cleanEvent != null) {
            AnalyticsUtil.log(TAG, "doTrack: " + cleanEvent);
            sendMessage(obtainMessage(NEW_EVENT, cleanEvent));
        } else {
            AnalyticsUtil.log(TAG, "intercepted");
        }


    }

    @Override
    public void doUpload() {
        AnalyticsUtil.log(TAG, "doUpload");
        sendMessage(obtainMessage(UPLOAD));
    }

    @Override
    public void handleMessage(Message msg) {
        AnalyticsUtil.log(TAG, "handle message " + msg.what);
        // Catching Throwable keeps a failure in one message from escaping to the looper and
        // stopping the background thread that handles all later messages.
        try {
            Object msgObj = msg.obj;
            switch (msg.what) {
                case CLEANUP: // 检查是否需要执行清理
                    if (printer != null) {
                        printer.cleanLogFilesIfNecessary();
                    }
                    // 无 break：继续进入 NEW_EVENT 分支，msgObj 为空时不会写入
                case NEW_EVENT: // 新增埋点, 直接写入文件缓存
                    if (printer != null) {
                        printer.println((BaseEvent) msgObj);
                    }
                    break;
                case UPLOAD: // 上传埋点
                    if (uploader != null) {
                        uploader.enqueue();
                    }
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    @Override
    public void setup() {
        // clean file
        sendMessage(obtainMessage(CLEANUP));

        // setup uploader
        if (uploader != null) {
            // This runs on the calling thread, so it can start before the queued CLEANUP message
            // has been handled.
            uploader.setup();
        }
    }
}
