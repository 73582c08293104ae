/*
 * Lazily builds one shared RequestSender with double-checked locking, and the field is volatile so
 * other threads see it fully built. While ContextProvider has no context, this returns null and a
 * later call tries again.
 */
package app.net.holder;

import app.net.volley.RequestSender;
import app.ad.util.ContextProvider;

public class RequestSenderHolder {

    public static volatile RequestSender instance = null;
    public static final int METHOD_POST = 1;

    // Created lazily, once an application context is available.
    public static RequestSender getInstance() {
        if (instance == null) {
            synchronized (RequestSenderHolder.class) {
                if (instance == null && ContextProvider.getInstance().getContext() != null) {
                    instance = new RequestSender(ContextProvider.getInstance().getContext(), METHOD_POST);
                }
            }
        }
        return instance;
    }
}
