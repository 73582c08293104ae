/*
 * Callback contract a download task reports to, covering start, progress and speed updates, byte
 * counts, pause, resume, cancel, error and success with the resulting path.
 */
package app.download;

/**
 * 下载的监听回调
 */
public interface DownloadListener3 {

    void onStart();

    void onProgress(long completedSize, long totalSize);
    void onSpeedUpdate(long completedSize, long totalSize, int currentSpeed);
    void onError(long ErrorCode, Throwable e);
    void onSuccess(String path);
    void onPause();
    void onBytesUpdate(long completedBytes, long totalBytes, int taskProgress);
    void onResume();
    void onCancel();

}
