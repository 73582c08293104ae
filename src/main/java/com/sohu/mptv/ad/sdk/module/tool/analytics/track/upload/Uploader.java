/*
 * Collects stored analytics files from one folder and uploads them one at a time, deleting each
 * file the server accepts. setup builds the triggers with this object as their listener, and
 * needUpload forwards each trigger to the dispatcher's doUpload. enqueue lists and sorts the
 * folder on the caller's thread, takes up to UPLOAD_NUMBER files from the end of the sorted array
 * and lets the writer rotater admit or skip each. It then passes the batch to a single-thread
 * executor, so batches upload in order, never in parallel.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.track.upload;

import com.sohu.mptv.ad.sdk.module.tool.analytics.Analytics;
import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.AnalyticsUploadResultEvent;
import app.net.request.NetworkResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Uploader implements BaseUploadTrigger.IUploadListener {

    public static final String TAG = "Uploader";

    public final String folder;
    public final IWriterRotater writerSwitcher;
    public final IDispatcher dispatcher;
    public final ExecutorService uploadExecutor;

    public Uploader(String folder, IWriterRotater writerSwitcher, IDispatcher dispatcher) {

        this.folder = folder;
        // One worker thread, so a batch from a second enqueue waits until the earlier batch has
        // finished.
        uploadExecutor = Executors.newSingleThreadExecutor();

        this.writerSwitcher = writerSwitcher;
        this.dispatcher = dispatcher;
    }

    /**
     * Runs on the executor thread. An empty file is deleted without a request. A 200 response
     * deletes the file and counts it; any other status, a null response or an exception keeps the
     * file for a later batch. Example: one empty file, one answered 200 and one answered 500 give
     * an event with 3 files, 1 success and the 500 response text.
     */
    private void upload(List<File> files) {
        if (null == files || files.size() <= 0) {
            return;
        }
        FileUploader uploader = new FileUploader();
        int fileCount = files.size();
        int uploadSuccessCount = 0;
        // Holds only the latest failure; each new one overwrites it, and a null response leaves it
        // unchanged.
        String failedMessage = "";
        for (File file : files) {
            // Skips files that no longer exist, such as ones an earlier batch that listed the same
            // file already deleted.
            if (file.exists()) {
                try {
                    if (file.length() == 0) {
                        boolean result = file.delete();
                        AnalyticsUtil.log(TAG, "Delete empty file: " + file.getName() + ", result: " + result);
                        continue;
                    }
                    NetworkResponse response = uploader.uploadSingleFile(file);
                    if (null != response) {
                        if (response.statusCode == 200) {
                            AnalyticsUtil.log(TAG, "Succeed to upload: " + file.getName() + ", " + response.toString());
                            boolean result = file.delete();
                            AnalyticsUtil.log(TAG, "Delete uploaded file: " + file.getName() + ", result: " + result);
                            uploadSuccessCount++;
                        } else {
                            AnalyticsUtil.log(TAG, "Failed to upload: " + file.getName() + ", reason: " + response);
                            failedMessage = "" + response.toString();
                        }
                    } else {
                        AnalyticsUtil.log(TAG, "NULL response");
                    }
                } catch (Throwable t) {
                    failedMessage = "" + t;
                    AnalyticsUtil.loge(TAG, t);
                }
            }
        }
        // fileCount is the whole batch, including missing and empty files, so it can exceed the
        // successes even when nothing failed.
        Analytics.getInstance().track(new AnalyticsUploadResultEvent(fileCount, uploadSuccessCount, failedMessage));
    }

    /**
     * 控制上报逻辑的加载项
     */
    public void enqueue() {
        File folderFile = new File(folder);
        if (!folderFile.exists() || !folderFile.isDirectory()) {
            return;
        }
        AnalyticsUtil.log(TAG, "enqueue");
        File[] files = folderFile.listFiles();
        if (null == files || files.length <= 0) {
            return;
        }

        files = AnalyticsUtil.insertSort(files);

        if (null == files || files.length <= 0) {
            return;
        }

        final List<File> uploadFiles = new ArrayList<>();
        // Example: with 8 sorted files and UPLOAD_NUMBER 5, indices 7, 6, 5, 4 and 3 are checked.
        int uploadNumber = Math.min(files.length, AnalyticsUtil.UPLOAD_NUMBER);
        AnalyticsUtil.log(TAG, "expected upload file number: " + uploadNumber);
        // take files starting from the end of the sorted array
        for (int i = 0; i < uploadNumber; i++) {
            File file = files[files.length - 1 - i];
            // A false result leaves the file in the folder, untouched, for a later enqueue.
            if (writerSwitcher.rotateWriter(file)) {
                AnalyticsUtil.log(TAG, "add upload file: " + file.getName());
                uploadFiles.add(file);
            } else {
                AnalyticsUtil.log(TAG, "pass upload file: " + file.getName());
            }
        }

        AnalyticsUtil.log(TAG, "real upload file number: " + uploadFiles.size());

        // The list is filled before submit and never changed afterwards, so the worker reads it
        // without locking.
        uploadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    upload(uploadFiles);
                } catch (Throwable t) {
                    AnalyticsUtil.loge(TAG, t);
                }
            }
        });
    }

    @Override
    public void needUpload() {
        if (null != dispatcher) {
            dispatcher.doUpload();
        }
    }

    /**
     * 注册监听者与上报触发方法之间的关系
     */
    public void setup() {
        // Each constructor has already run init before registerListener. The launch and resume
        // triggers read the listener only when they fire, so registering afterwards still takes
        // effect.
        BaseUploadTrigger launchTrigger = new LaunchUploadTrigger();
        launchTrigger.registerListener(this);

        BaseUploadTrigger networkTrigger = new NetworkUploadTrigger();
        networkTrigger.registerListener(this);

        BaseUploadTrigger resumeTrigger = new ResumeUploadTrigger();
        resumeTrigger.registerListener(this);
    }
}
