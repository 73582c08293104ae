/*
 * Reports app initialisation: the parent device-info log plus the app-wide init mode, read in
 * onInit.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.quicknews.commonLib.MApplication;

public class InitReport extends DeviceInfoLog {
    @Override
    protected void onInit() {
        super.onInit();
        log.initMode = MApplication.initMode;
    }
    @Override
    public int getEventId() {
        return 61;
    }
}
