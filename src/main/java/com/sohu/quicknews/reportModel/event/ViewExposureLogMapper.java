/*
 * Turns a view exposure bean into event 32 records. Position and show id go into an Activity, and
 * the timed reward count goes into the detail.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.Activity;
import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.quicknews.reportModel.bean.ViewExposureLogBean;

public class ViewExposureLogMapper extends BaseLog<ViewExposureLogBean> {

    @Override
    public void fillFields(ViewExposureLogBean obj) {
        super.fillFields(obj);

        final Activity activity = new Activity();
        activity.actPosition = obj.actPosition;
        activity.showId = obj.showId;

        EntityDetail detail = new EntityDetail();
        detail.timerewardFeedsTimes = obj.timerewardFeedsTimes;

        log.activity = activity;
        log.entityDetail = detail;
        // viewElement is copied onto the log itself, not into the detail or activity.
        log.viewElement = obj.viewElement;
    }

    @Override
    public int getEventId() {
        return 32;
    }
}
