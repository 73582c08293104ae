/*
 * Same lazy, double-checked singleton as NetworkServiceHolder, here for VolleyService. It returns
 * null while ContextProvider has no Context and retries creation on later calls.
 */
package app.net.service;

import app.ad.util.ContextProvider;
import app.net.service.volley.VolleyService;

/**
 * 单例，双重检查加锁，在可取得Context时创建
 */
public class VolleyServiceHolder {
    public static final int SERVICE_TYPE = 1;
    public static volatile VolleyService instance = null;

    public static VolleyService getInstance() {
        if (instance == null) {
            synchronized (VolleyServiceHolder.class) {
                if (instance == null && ContextProvider.getInstance().getContext() != null) {
                    instance = new VolleyService(ContextProvider.getInstance().getContext(), SERVICE_TYPE);
                }
            }
        }
        return instance;
    }
}
