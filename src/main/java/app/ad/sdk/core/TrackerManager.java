/*
 * Lazily created singleton that stores the app key, channel id and application context, then
 * initializes the delayed-report tracker.
 */
package app.ad.sdk.core;

import app.ad.sdk.lib.base.module.tool.tracker.core.track.DelayTrackerImpl;

import android.content.Context;

/**
 * 负责追踪上报的一些初始化
 */
public class TrackerManager {

    public String appKey;
    public String channelId;
    public Context appContext;
    public static TrackerManager instance;

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized TrackerManager getInstance() {
        if (instance == null) {
            instance = new TrackerManager();
        }
        return instance;
    }

    public void init(Context ctx, String appKey, String channelId) {
        // A null context keeps any earlier stored context but is still handed to the tracker
        // below.
        if (ctx != null) {
            appContext = ctx.getApplicationContext();
        }
        this.appKey = appKey;
        this.channelId = channelId;

        // 初始化上报模块
        DelayTrackerImpl.getInstance().init(ctx);
    }
}
