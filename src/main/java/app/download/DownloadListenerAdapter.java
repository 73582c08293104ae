/*
 * Implements every DownloadListener3 callback as an empty method, so a listener can extend it and
 * override only the callbacks it needs; any event left alone is ignored.
 */
package app.download;

public class DownloadListenerAdapter implements DownloadListener3{

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(long completedSize, long totalSize) {

    }

    @Override
    public void onSpeedUpdate(long completedSize, long totalSize, int currentSpeed) {

    }

    @Override
    public void onError(long ErrorCode, Throwable e) {

    }


    @Override
    public void onSuccess(String url) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onBytesUpdate(long completedBytes, long totalBytes, int thread) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onCancel() {

    }

}
