/*
 * Reports a push open under event id 46 by putting the bean's expActall value into a new
 * AppStartup as pushOpen.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.AppStartup;
import com.sohu.quicknews.reportModel.bean.DyncBean;

public class PushOpenLog extends BaseLog<DyncBean> {

    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    public void onData(DyncBean event) {
        super.onData(event);
        AppStartup appStartup = new AppStartup();
        appStartup.pushOpen = event.expActall;
        log.appStartup = appStartup;
    }

    @Override
    public int getEventId() {
        return 46;
    }
}
