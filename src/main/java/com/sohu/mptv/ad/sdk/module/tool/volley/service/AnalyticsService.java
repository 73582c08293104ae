package com.sohu.mptv.ad.sdk.module.tool.volley.service;

import com.sohu.mptv.ad.sdk.module.tool.volley.service.base.MultipartService;
import app.ad.util.ContextProvider;

/**
 * description: 统计相关的请求队列
 */
public class AnalyticsService {

    public static final int THREAD_POOL_SIZE = 1;
    public static volatile MultipartService INSTANCE = null;

    /**
     * Lazily creates the shared upload service with one worker thread. Returns null while
     * ContextProvider has no app context, and tries again on a later call.
     */
    public static MultipartService getINSTANCE() {

        if (INSTANCE == null) {
            synchronized (AnalyticsService.class) {
                if (INSTANCE == null && ContextProvider.getInstance().getAppContext() != null) {
                    INSTANCE = new MultipartService(ContextProvider.getInstance().getAppContext(), THREAD_POOL_SIZE);
                }
            }
        }
        return INSTANCE;
    }
}
