/*
 * Reports an app pull-up under event id 52. Type, element and an optional description go in a new
 * AppStartup, and the action status goes on the log.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.proto.rawlog.nano.AppStartup;
import com.sohu.quicknews.reportModel.bean.WakeUpBean;

public class WakeUpLog extends BaseLog<WakeUpBean> {

    @Override
    public void onData(WakeUpBean event) {
        super.onData(event);
        AppStartup appStartup = new AppStartup();
        appStartup.pullupType = event.pullUpType;
        appStartup.pullupElement = event.pullUpElement;
        // The description is set only when non-empty; otherwise pullupExt keeps its default.
        if (!CharSequenceUtils.isEmpty(event.pullUpDesc)) {
            appStartup.pullupExt = event.pullUpDesc;
        }
        log.appStartup = appStartup;
        log.actionStatus = event.actionStatus;
    }

    @Override
    public int getEventId() {
        return 52;
    }
}
