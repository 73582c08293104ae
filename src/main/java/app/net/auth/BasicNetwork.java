package app.net.auth;

import app.net.request.Cache;
import app.net.request.Network;
import app.net.request.NetworkResponse;
import app.net.request.RetryPolicy;

import com.sohu.mptv.ad.sdk.module.tool.volley.AuthFailureError;
import com.sohu.mptv.ad.sdk.module.tool.volley.NetworkError;
import com.sohu.mptv.ad.sdk.module.tool.volley.NoConnectionError;
import com.sohu.mptv.ad.sdk.module.tool.volley.Request;
import com.sohu.mptv.ad.sdk.module.tool.volley.ServerError;
import com.sohu.mptv.ad.sdk.module.tool.volley.TimeoutError;
import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Network over an HttpStack: revalidates cached entries, turns HTTP failures into VolleyErrors and
 * retries under the request's RetryPolicy (timeouts, 401/403 and 5xx replies).
 */
public class BasicNetwork implements Network {

    public final HttpStack httpStack;
    public final ByteArrayPool pool;

    public BasicNetwork(HttpStack httpStack) {
        this(httpStack, new ByteArrayPool(4096));
    }

    public BasicNetwork(HttpStack httpStack, ByteArrayPool pool) {
        this.httpStack = httpStack;
        this.pool = pool;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        while (true) {
            NetworkResponse response = null;
            try {
                Map<String, String> headers = cacheHeaders(request.getCacheEntry());
                response = httpStack.performRequest(request, headers);
                int status = response.statusCode;
                if (status == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    Cache.CacheEntry entry = request.getCacheEntry();
                    if (entry == null) {
                        return new NetworkResponse(status, null, response.headers, true, response.networkTimeMs);
                    }
                    Map<String, String> merged = new HashMap<String, String>(entry.responseHeaders);
                    merged.putAll(response.headers);
                    return new NetworkResponse(status, entry.data, merged, true, response.networkTimeMs);
                }
                if (status < 200 || status > 299) {
                    throw new IOException("Unexpected response code " + status);
                }
                return response;
            } catch (SocketTimeoutException e) {
                attemptRetry(request, new TimeoutError());
            } catch (MalformedURLException e) {
                throw new RuntimeException("Bad URL " + request.getUrl(), e);
            } catch (IOException e) {
                if (response == null) {
                    throw new NoConnectionError(e);
                }
                int status = response.statusCode;
                if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
                    attemptRetry(request, new AuthFailureError(response));
                } else if (status >= 500) {
                    attemptRetry(request, new ServerError(response));
                } else if (status >= 400) {
                    throw new ServerError(response);
                } else {
                    throw new NetworkError(response);
                }
            }
        }
    }

    private static void attemptRetry(Request<?> request, VolleyError error) throws VolleyError {
        RetryPolicy retryPolicy = request.getRetryPolicy();
        retryPolicy.retry(error);
    }

    private static Map<String, String> cacheHeaders(Cache.CacheEntry entry) {
        Map<String, String> headers = new HashMap<String, String>();
        if (entry == null) {
            return headers;
        }
        if (entry.etag != null) {
            headers.put("If-None-Match", entry.etag);
        }
        if (entry.lastModified > 0) {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            headers.put("If-Modified-Since", format.format(new Date(entry.lastModified)));
        }
        return headers;
    }
}
