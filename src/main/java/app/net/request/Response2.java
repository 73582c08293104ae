package app.net.request;

import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;

/**
 * Result of one request: either a parsed result with its cache metadata, or an error, never both.
 * Which constructor was used decides which fields are null.
 */
public class Response2<T> {

    /**
     * Callback interface for delivering parsed responses.
     */
    public interface SuccessListener<T> {
        /**
         * Called when a response is received.
         */
        public void onResponse(T response);
    }

    /**
     * Callback interface for delivering error responses.
     */
    public interface ErrorListener {
        /**
         * Called when an error has occurred.
         */
        public void onErrorResponse(VolleyError error);
    }

    /**
     * Returns a successful response containing the parsed result.
     */
    public static <T> Response2<T> success(T result, Cache.CacheEntry cacheEntry) {
        return new Response2<T>(result, cacheEntry);
    }

    /**
     * Returns a failed response containing the given error.
     */
    public static <T> Response2<T> error(VolleyError error) {
        return new Response2<T>(error);
    }

    /** Parsed response, or null in the case of error. */
    public final T result;

    /** Cache metadata for this response, or null in the case of error. */
    public final Cache.CacheEntry cacheEntry;

    /** Detailed error information, or null in the case of success. */
    public final VolleyError error;

    /**
     * Mutable, unlike the other fields, so a delivery can be flagged after construction. False
     * unless changed.
     */
    public boolean intermediate = false;

    /**
     * Returns whether this response is considered successful.
     */
    public boolean isSuccess() {
        // Success depends only on error, so a success with a null result still counts as
        // successful.
        return error == null;
    }


    public Response2(T result, Cache.CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public Response2(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
