/*
 * Picks log files from the work directory and uploads them on a single background thread.
 * scanAndSubmit takes up to AnalyticsUtils.uploadNumber files from the end of the sortByModified
 * listing and asks the RotationCheck whether each may go. It then queues uploadFiles with the
 * files that pass. uploadFiles sends each file, deletes it when it is empty or when the server
 * answers with status 200, and tracks one summary UploadResultEvent. The triggers made by
 * startTriggers call onTrigger, which only calls controller.start.
 */
package app.upload;

import analytics.tracker.AnalyticsTracker;
import analytics.tracker.AnalyticsUtils;

import app.analytics.event.UploadResultEvent;
import app.net.request.NetworkResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadTask implements UploadTrigger.UploadListener {

	public final static String TAG = "h";

	public final String dir;
	public final ExecutorService executor;
	public final RotationCheck filter;

	public final UploadController controller;

	public UploadTask(String workDir, RotationCheck filter, UploadController controller) {
		dir = workDir;
		// A single thread means batches from repeated scans run one after another, never in
		// parallel.
		executor = Executors.newSingleThreadExecutor();
		this.filter = filter;
		this.controller = controller;
	}

	public void scanAndSubmit() {
		File dirFile = new File(dir);
		if (dirFile.exists() && dirFile.isDirectory()) {
			AnalyticsUtils.logDebug(getTag(), "enqueue");
			File[] files = dirFile.listFiles();
			if (files != null && files.length > 0) {
				files = AnalyticsUtils.sortByModified(files);
				if (files != null && files.length > 0) {
					final List<File> selected = new ArrayList<File>();
					// Example: 7 files with uploadNumber 5 take sorted positions 6, 5, 4, 3 and 2,
					// walking backwards from the end.
					int expectedUploadFileNumber = Math.min(files.length, AnalyticsUtils.uploadNumber);
					AnalyticsUtils.logDebug(getTag(), "expected upload file number: " + expectedUploadFileNumber);
					for (int i = 0; i < expectedUploadFileNumber; i++) {
						File file = files[files.length - 1 - i];
						// This runs on the caller's thread before the upload is queued, so any
						// writer rotation happens first; a false result drops the file from this
						// batch.
						if (filter.shouldRotate(file)) {
							AnalyticsUtils.logDebug(TAG, "add upload file: " + file.getName());
							selected.add(file);
						}
						else {
							AnalyticsUtils.logDebug(TAG, "pass upload file: " + file.getName());
						}
					}
					AnalyticsUtils.logDebug(getTag(), "real upload file number: " + selected.size());

					executor.submit(new Runnable() {

						@Override
						public void run() {
							try {
								uploadFiles(selected);
							}
							catch (Throwable e) {
								AnalyticsUtils.logError(getTag(), e);
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Each constructor runs start at once, and setListener then wires the trigger to this task.
	 * The triggers are not kept in fields; only the callbacks they register hold them.
	 */
	public void startTriggers() {
		new StartupTrigger().setListener(this);
		new NoopTrigger().setListener(this);
		new LifecycleTrigger().setListener(this);
	}

	private void uploadFiles(List<File> needToUpload) {
		if (null != needToUpload && needToUpload.size() > 0) {
			UploadClient client = new UploadClient();

			int actual = needToUpload.size();
			int successCount = 0;
			String errorInfo = "";

			// actual counts every selected file, so missing, empty, failed and successful files
			// all add to it, while only status 200 raises successCount. A null response counts as
			// neither, and errorInfo keeps only the latest error.
			for (File file : needToUpload) {
				if (file.exists()) {
					try {
						long size = file.length();
						// Empty files are deleted without being sent and are not counted as
						// successes.
						if (size == 0) {
							boolean result = file.delete();
							AnalyticsUtils.logDebug(TAG, "Delete empty file: " + file.getName() + ", result: " + result);
						}
						else {
							NetworkResponse response = client.upload(file);
							if (null != response) {
								if (200 == response.statusCode) {
									AnalyticsUtils.logDebug(getTag(), "Succeed to upload: " + file.getName() + ", " + response.toString());
									boolean result = file.delete();
									AnalyticsUtils.logDebug(getTag(), "Delete uploaded file: " + file.getName() + ", result: " + result);
									successCount++;
								}
								else {
									AnalyticsUtils.logDebug(TAG, "Failed to upload: " + file.getName() + ", reason: " + response);
									errorInfo = "" + response.toString();
								}
							}
							else {
								AnalyticsUtils.logDebug(TAG, "NULL response");
							}
						}
					}
					catch (Throwable e) {
						errorInfo = "" + e;
						AnalyticsUtils.logError(TAG, e);
					}
				}
			}

			AnalyticsTracker.getInstance().track(new UploadResultEvent(actual, successCount, errorInfo));
		}
	}


	@Override
	public void onTrigger() {
		if (controller != null) {
			controller.start();
		}
	}

	public static String getTag() {
		return TAG;
	}
}
