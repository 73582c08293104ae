/*
 * Puts a 15-second limit on each inherited post by running the parent's version on a new
 * single-thread executor through Guava's SimpleTimeLimiter. The private direct methods let the
 * lambdas reach the superclass versions; calling the overridden methods instead would loop back
 * into the time-limited path. The parent postForm calls postRaw virtually, so a form post starts a
 * second time-limited call on its own executor inside the first.
 */
package app.http;

import androidx.annotation.Nullable;

import com.google.common.util.concurrent.SimpleTimeLimiter;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

public class TimeoutHttpClient extends FormHttpClient {

    public TimeoutHttpClient(SSLSocketFactory sslSocketFactory) {
        super(sslSocketFactory);
    }

    private String postRawDirect(String url, Map headers, String rawData) throws Exception {
        return super.postRaw(url, headers, rawData);
    }

    private String postFormDirect(String url, Map headers, Map formData) throws Exception {
        return super.postForm(url, headers, formData);
    }


    @Nullable
    @Override
    public String postForm(String url, Map<String, String> headers, Map<String, String> formData) throws Exception {
        // A fresh executor per call keeps calls from queuing behind each other. On timeout,
        // callWithTimeout cancels the task and throws TimeoutException, and a checked exception
        // from the post comes back wrapped in ExecutionException. shutdown in finally lets the
        // executor's thread end once its task finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return SimpleTimeLimiter.create(executor)
                    .callWithTimeout(() -> postFormDirect(url, headers, formData), 15, TimeUnit.SECONDS);
        } finally {
            executor.shutdown();
        }
    }

    @Nullable
    @Override
    public String postRaw(String url, Map<String, String> headers, String rawData) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return SimpleTimeLimiter.create(executor)
                    .callWithTimeout(() -> postRawDirect(url, headers, rawData), 15, TimeUnit.SECONDS);
        } finally {
            executor.shutdown();
        }
    }
}
