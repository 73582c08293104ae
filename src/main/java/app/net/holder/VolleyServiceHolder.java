/*
 * Lazily builds one shared VolleyService with double-checked locking, and the field is volatile so
 * other threads see it fully built. While ContextProvider has no context, this returns null and a
 * later call tries again.
 */
package app.net.holder;

import app.net.volley.VolleyService;
import app.ad.util.ContextProvider;

public class VolleyServiceHolder {
    public static volatile VolleyService instance = null;
    public static final int METHOD_POST = 1;

    // Created lazily, once an application context is available.
    public static VolleyService getInstance() {
        if (instance == null) {
            synchronized (VolleyServiceHolder.class) {
                if (instance == null && ContextProvider.getInstance().getContext() != null) {
                    instance = new VolleyService(ContextProvider.getInstance().getContext(), METHOD_POST);
                }
            }
        }
        return instance;
    }
}
