/*
 * Lazily creates one shared NetworkService, using double-checked locking on the class. getInstance
 * returns null until ContextProvider holds a Context, and each later call retries creation, so
 * callers must check for null.
 */
package app.net.service;

import app.ad.util.ContextProvider;
import app.net.service.volley.NetworkService;

/**
 * 单例，双重检查加锁，在可取得Context时创建
 */
public class NetworkServiceHolder {
    public static final int SERVICE_TYPE = 1;
    /**
     * Volatile so a thread that skips the lock still sees a fully built service.
     */
    public static volatile NetworkService instance = null;

    public static NetworkService getInstance() {
        if (instance == null) {
            synchronized (NetworkServiceHolder.class) {
                if (instance == null && ContextProvider.getInstance().getContext() != null) {
                    instance = new NetworkService(ContextProvider.getInstance().getContext(), SERVICE_TYPE);
                }
            }
        }
        return instance;
    }
}
