package com.sohu.mptv.ad.sdk.module.tool.volley.service;

import com.sohu.mptv.ad.sdk.module.tool.volley.service.base.VolleyService;
import app.ad.util.ContextProvider;

/**
 * description: 声明广告相关的请求队列
 */
public class AdRequestService {
    public static final int THREAD_POOL_SIZE = 1;
    public static volatile VolleyService INSTANCE = null;

    /**
     * Lazily creates the shared service with one worker thread. Returns null while ContextProvider
     * has no app context, and tries again on a later call.
     */
    public static VolleyService getInstance() {
        if (INSTANCE == null) {
            synchronized (AdRequestService.class) {
                if (INSTANCE == null && ContextProvider.getInstance().getAppContext() != null) {
                    INSTANCE = new VolleyService(ContextProvider.getInstance().getAppContext(), THREAD_POOL_SIZE);
                }
            }
        }
        return INSTANCE;
    }


}
