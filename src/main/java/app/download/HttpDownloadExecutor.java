/*
 * Runs download tasks on a cached thread pool. On construction it sets process-wide HTTP
 * properties for keep-alive, a connection cap and the user agent, and turns off redirect following
 * for every HttpURLConnection in the process.
 */
package app.download;

import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载线程池
 */
public class HttpDownloadExecutor {

    /**
     * Default cap read by the one-argument constructor; it sets http.maxConnections and does not
     * limit the pool's thread count.
     */
    public static int maxConnections = 3;

    public ExecutorService executor;

    public HttpDownloadExecutor(String userAgent) {
        this(userAgent, maxConnections);
    }

    private void configureHttp(String userAgent, int maxConnection) {
        System.setProperty("http.keepAlive", "true");
        System.setProperty("http.maxConnections", String.valueOf(maxConnection));
        System.setProperty("http.agent", userAgent);
        HttpURLConnection.setFollowRedirects(false);
    }

    public void shutdown() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    public HttpDownloadExecutor(String userAgent, int maxConnection) {
        configureHttp(userAgent, maxConnection);
        executor = Executors.newCachedThreadPool();
    }

    public ExecutorService getExecutor() {
        // Builds a new pool after shutdown, so execute2 still works after a shutdown call.
        if (executor == null) {
            // 创建线程池
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public void execute2(Runnable command) {
        getExecutor().execute(command);
    }

}
