package com.yd.base.third;

import android.content.Context;

import com.yd.base.pojo.other.HDPoJo;
import com.yd.base.util.log.LogUtil;

/**
 * 任务页的第三方接入：计步器，以及各积分墙（米动、淘趣、聚掌、小游戏）的入口。
 * The offer walls are outside SDKs that this app does not ship, so their entries only log.
 */
public class HDThirdManager {
    private static final HDThirdManager instance = new HDThirdManager();

    public static HDThirdManager getInstance() {
        return instance;
    }

    /**
     * Starts counting steps for the walk task once the task page has loaded.
     */
    public void bigDataInit(Context context, HDPoJo hdPoJo) {
        if (context == null || hdPoJo == null) return;
        StepCounter.getInstance().register(context.getApplicationContext(), null);
    }

    /**
     * Today's steps, 0 while the server total is not known yet.
     */
    public long getStepCount() {
        return Math.max(0, StepCounter.getInstance().getTodayStepCount());
    }

    public void unregister() {
        StepCounter.getInstance().unregister();
    }

    public void startTaoQu(String userId) {
        LogUtil.printE("TaoQu offer wall is not available: " + userId);
    }

    public void startMiDongDown(Context context) {
        LogUtil.printE("MiDong download wall is not available");
    }

    public void startMiDongWeChat(Context context, String appId, String userId, String secret) {
        LogUtil.printE("MiDong WeChat wall is not available: " + appId);
    }

    public void startJZGame(Context context, String mediaId, String extra) {
        LogUtil.printE("JZ game wall is not available: " + mediaId);
    }

    public void startWXGame(Context context, String appId, String secret, String userId) {
        LogUtil.printE("WeChat game wall is not available: " + appId);
    }
}
