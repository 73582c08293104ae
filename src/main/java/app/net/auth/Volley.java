/*
 * Builds and starts a RequestQueue backed by a disk cache in the app's cache directory under
 * "volley", with a BasicNetwork over the given HTTP stack or a default one.
 */
package app.net.auth;

import app.net.request.RequestQueue;

import android.content.Context;
import android.os.Build;

import java.io.File;

/** 实现管理execute Http请求的便捷方法类.
 */
@Deprecated
public class Volley {

    /** Default on-disk cache directory. */
    public static final String DEFAULT_CACHE_DIR = "volley";

    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        // When no stack is given, HurlStack is used on Gingerbread or later. Below that, null is
        // returned, so callers must check for null.
        if (stack == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                stack = new HurlStack();
            } else {
                return null;
            }
        }

        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        queue.start();

        return queue;
    }

    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }
}
