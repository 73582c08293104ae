package com.sohu.mptv.ad.sdk.module.tool.volley.service;

import com.sohu.mptv.ad.sdk.module.tool.volley.service.base.VolleyService;
import com.sohu.mptv.ad.sdk.module.util.ContextHolder;

/**
 * description: 声明广告相关的请求队列
 */
public class AdRequestService {
    public static final int THREAD_POOL_SIZE = 1;
    public static volatile VolleyService INSTANCE = null;

    /**
     * Lazily creates the shared service with one worker thread. Returns null while ContextHolder
     * has no app context, and tries again on a later call.
     */
    public static VolleyService getInstance() {
        if (INSTANCE == null) {
            synchronized (AdRequestService.class) {
                if (INSTANCE == null && ContextHolder.getInstance().getAppContext() != null) {
                    INSTANCE = new VolleyService(ContextHolder.getInstance().getAppContext(), THREAD_POOL_SIZE);
                }
            }
        }
        return INSTANCE;
    }


}
