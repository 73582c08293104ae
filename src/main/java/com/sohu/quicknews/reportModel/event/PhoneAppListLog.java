/*
 * Reports an app list under event id 18 through noOp.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.commonLib.utils.DeviceUtil;

/**
 * phoneapplist
 */
public class PhoneAppListLog extends BaseLog {
    @Override
    public void noOp(Object... objects) {
        super.noOp(objects);
        // The list comes from slot 1, not slot 0, so callers must pass at least two arguments; the
        // imei is read again here.
        this.log.phoneMeta.appList = (String[]) objects[1];
        this.log.uid.imei = DeviceUtil.getInstance().getImei();
    }

    @Override
    public int getEventId() {
        return 18;
    }
}
