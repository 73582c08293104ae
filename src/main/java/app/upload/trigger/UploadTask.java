/*
 * Uploads log files from one directory whenever a trigger fires. startAll creates the three
 * triggers with this task as their listener, and onTrigger wraps uploadPending in the callback's
 * start and finish calls. uploadPending picks the batch on the caller's thread and queues
 * uploadFiles on a single-thread executor. uploadFiles deletes empty files, uploads the rest,
 * deletes the files answered with 200, and reports the counts as an UploadEvent. Because the
 * executor has only one thread, batches run one after another and never at the same time.
 */
package app.upload.trigger;

import analytics.Analytics;
import analytics.AnalyticsUtils;
import analytics.event.UploadEvent;

import app.net.request.NetworkResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadTask implements UploadTrigger.TriggerListener {

    public static final String TAG = "h";

    public final String dirPath;
    public final UploadFileFilter filter;
    public final UploadCallback callback;

    /**
     * Two triggers firing close together can queue overlapping batches; the second batch may list
     * files that the first has already deleted, and uploadFiles' exists check skips them.
     */
    public final ExecutorService executor;

    public UploadTask(String dirPath, UploadFileFilter filter, UploadCallback callback) {
        this.dirPath = dirPath;
        executor = Executors.newSingleThreadExecutor();
        this.filter = filter;
        this.callback = callback;
    }

    /**
     * Each trigger starts in its constructor before setListener runs, so only the later delayed
     * task and lifecycle events reach this listener. The trigger objects are not kept.
     */
    public void startAll() {
        new StartupTrigger().setListener(this);
        new ImmediateTrigger().setListener(this);
        new LifecycleTrigger().setListener(this);
    }

    public void uploadPending() {
        File dir = new File(dirPath);

        // A missing or non-directory path queues nothing, though onTrigger still sends the start
        // and finish notifications.
        if (!dir.exists() || !dir.isDirectory()) return;

        AnalyticsUtils.log(TAG, "enqueue");
        File[] files = dir.listFiles();

        if (files != null && files.length > 0) {
            File[] pending = AnalyticsUtils.sortByModified(files);
            if (pending != null && pending.length > 0) {
                // For example, 30 files with maxUploadCount 10 gives an expect of 10.
                int expect = Math.min(pending.length, AnalyticsUtils.maxUploadCount);
                AnalyticsUtils.log(TAG, "expected upload file number: " + expect);

                List<File> res = new ArrayList<File>();

                // Walk from the end of the sorted array
                for (int i = 0; i < expect; i++) {
                    // i=0 takes pending[length-1], so with 30 files indices 29 down to 20 are
                    // checked; rejected files are not replaced, so the batch can hold fewer than
                    // expect files.
                    File file = pending[pending.length - 1 - i];
                    if (filter.accept(file)) {
                        AnalyticsUtils.log(TAG, "add upload file: " + file.getName());
                        res.add(file);
                    } else {
                        AnalyticsUtils.log(TAG, "pass upload file: " + file.getName());
                    }
                }
                AnalyticsUtils.log(TAG, "real upload file number: " + res.size());

                // This final local lets the anonymous Runnable capture the list.
                final List<File> toUpload = res;

                // submit returns at once, so onFinish in onTrigger runs before the upload
                // finishes; the Future is discarded, which leaves the catch inside run as the only
                // place errors are logged.
                executor.submit(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            uploadFiles(toUpload);
                        } catch (Throwable e) {
                            AnalyticsUtils.logError(TAG, e);
                        }
                    }

                });
            }
        }
    }

    private void uploadFiles(List<File> files) {
        // An empty batch returns before tracking, so no UploadEvent is sent for it.
        if (files == null || files.size() <= 0) return;

        new LogUploader();
        // total counts every file in the batch, including vanished and empty ones, so success can
        // be lower than total with no error recorded.
        int total = files.size();
        int success = 0;
        String lastError = "";
        for (File file : files) {
            if (!file.exists()) continue;

            try {
                boolean deleted = false;
                // Zero-length files are deleted without being uploaded and do not count toward
                // success.
                if (file.length() == 0) {
                    deleted = file.delete();
                    AnalyticsUtils.log(TAG, "Delete empty file: " + file.getName() + ", result: " + deleted);
                } else {
                    NetworkResponse response = LogUploader.upload(file);
                    if (response != null) {
                        // Only 200 counts as success; for any other code the file stays on disk
                        // for a later trigger.
                        if (response.code == 200) {
                            AnalyticsUtils.log(TAG, "Succeed to upload: " + file.getName() + ", " + response.toString());
                            deleted = file.delete();
                            AnalyticsUtils.log(TAG, "Delete uploaded file: " + file.getName() + ", result: " + deleted);
                            success++;
                        } else {
                            AnalyticsUtils.log(TAG, "Failed to upload: " + file.getName() + ", reason: " + response);
                            lastError = "" + response.toString();
                        }
                    } else {
                        // A null response leaves the file in place and does not change lastError.
                        AnalyticsUtils.log(TAG, "NULL response");
                    }
                }
            } catch (Throwable e) {
                lastError = "" + e;
                AnalyticsUtils.logError(TAG, e);
            }
        }
        // For example, three files where one gets 200, one gets 500 and one is empty produce
        // UploadEvent(3, 1, the 500 response text).
        Analytics.getInstance().track(new UploadEvent(total, success, lastError));
    }

    @Override
    public void onTrigger() {
        if (callback != null) callback.onStart();
        // When StartupTrigger fires, this listing and sorting runs on the main thread, because its
        // Runnable is posted to the main looper; only the uploads themselves run on the executor.
        uploadPending();
        // A null callback skips only the start and finish notifications.
        if (callback != null) callback.onFinish();
    }

}
