/*
 * Reports app start-up under event id 39 with the full DeviceInfoLog snapshot plus an AppStartup
 * whose pullupExt holds the device start time.
 */
package com.sohu.quicknews.reportModel.event;

import android.os.SystemClock;

import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.proto.rawlog.nano.AppStartup;

/**
 * App启动上报
 */
public class StartupLog extends DeviceInfoLog {
    @Override
    protected void onInit() {
        super.onInit();
        // Reads both boot times again after the parent's work, so they reflect the moment this
        // onInit finishes.
        log.phoneMeta.startupTime = SystemClock.elapsedRealtime() / 1000;//开机到当前的时间(包括休眠时间)
        log.phoneMeta.phoneusingTime = SystemClock.uptimeMillis() / 1000;//开机到当前的时间(不包括休眠时间)
        AppStartup appStartup = new AppStartup();
        appStartup.pullupExt = DeviceUtil.getInstance().getStartTime();
        log.appStartup = appStartup;
    }

    @Override
    public int getEventId() {
        return 39;
    }
}
