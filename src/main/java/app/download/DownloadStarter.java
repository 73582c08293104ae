/*
 * Starts downloads on top of HttpDownloadExecutor: a URL string and file path become a
 * DownloadTask bound to this executor and the caller's listener, which is then started either on
 * the calling thread or through a Runnable passed to execute2. startTask builds and launches a new
 * task, while runTask launches an existing one with the same sync choice and flags.
 */
package app.download;

import com.sohu.mptv.ad.sdk.module.download.DownloadTask;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public class DownloadStarter extends HttpDownloadExecutor {
    /**
     * 创建一个下载的HttpExecutor
     */
    public DownloadStarter(String name, int poolSize) {
        super(name, poolSize);
    }

    /**
     * Returns null when the URL string cannot be parsed, only printing the stack trace, so
     * startTask can return null and callers must check for it.
     */
    private DownloadTask createTask(final String url, final String filePath, final DownloadListener3 listener, boolean isSync,
            final boolean resumable, final boolean neededControlNet) throws FileNotFoundException, URISyntaxException {
        URL URLTest = null;
        try {
            URLTest = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if(URLTest == null){
            return null;
        }

        final DownloadTask task = new DownloadTask(this, URLTest, filePath, listener);
        // In sync mode start is called on the calling thread before the task is returned;
        // otherwise the returned task may not have begun yet.
        if (isSync) {
            task.start(resumable, neededControlNet);
        } else {
            execute2(new Runnable() {
                @Override
                public void run() {
                    task.start(resumable, neededControlNet);
                }
            });
        }

        return task;
    }

    /**
     * 开始一个下载任务。
     *
     * @param url 下载地址
     * @param filePath 本地路径
     * @param listener 下载的监听器
     * @param isSync 是否同步执行
     */

    public DownloadTask startTask(final String url, final String filePath, final DownloadListener3 listener, boolean isSync,
            final boolean resumable, final boolean neededControlNet) throws FileNotFoundException, URISyntaxException {
        final DownloadTask task = createTask(url, filePath, listener, isSync, resumable, neededControlNet);
        return task;
    }

    public void runTask(final DownloadTask task, final boolean isSync, final boolean resumable, final boolean neededControlNet) {
        if (isSync) {
            task.start(resumable, neededControlNet);
        } else {
            execute2(new Runnable() {
                @Override
                public void run() {
                    task.start(resumable, neededControlNet);
                }
            });
        }
    }
}
