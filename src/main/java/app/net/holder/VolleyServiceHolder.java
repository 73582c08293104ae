package app.net.holder;

import app.net.volley.VolleyService;
import ad.utils.AppContextHolder;

public class VolleyServiceHolder {
    public static volatile VolleyService instance = null;
    public static final int METHOD_POST = 1;

    // Created lazily, once an application context is available.
    public static VolleyService getInstance() {
        if (instance == null) {
            synchronized (VolleyServiceHolder.class) {
                // Returns null while no application context is set. Nothing is stored until then,
                // so a later call tries again.
                if (instance == null && AppContextHolder.getInstance().getContext() != null) {
                    instance = new VolleyService(AppContextHolder.getInstance().getContext(), METHOD_POST);
                }
            }
        }
        return instance;
    }
}
