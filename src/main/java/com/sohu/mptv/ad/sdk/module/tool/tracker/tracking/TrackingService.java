/*
 * Process-wide singleton that holds the application context, SDK version and user agent for
 * reporting, and passes the context on to the exposure tracker when initialised.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking;

import android.content.Context;

import app.ad.player.tracker.callback.ExposeTracker;

/**
 * 上报的service
 */
public class TrackingService {

    public Context mContext;
    public static TrackingService instance;
    public String userAgent;
    public String sdkv;


    /**
     * Synchronized so that concurrent first calls share one lazily created instance.
     */
    public synchronized static TrackingService getInstance() {
        if (instance == null) {
            instance = new TrackingService();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context, String sdkv, String userAgent) {
        if (context != null) {
            this.mContext = context.getApplicationContext();
        }
        this.sdkv = sdkv;
        this.userAgent = userAgent;
        // Receives the context exactly as passed, even when null, while mContext keeps its
        // previous value in that case.
        ExposeTracker.getInstance().init(context);
    }

}
