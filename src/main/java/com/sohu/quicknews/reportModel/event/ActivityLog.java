/*
 * Sets the popup element and a new Activity record from the positional arguments given to noOp,
 * reported under event id 22.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.Activity;

/**
 * objects: popupElement, actType, actPosition, activityId, showId
 */
public class ActivityLog extends BaseLog {
    @Override
    public void noOp(Object... objects) {
        super.noOp(objects);
        // Needs at least five arguments, or the array access throws; only slots 3 and 4 may be
        // null, and they become empty strings.
        this.log.popupElement = (Integer) objects[0];
        Activity activity = new Activity();
        activity.actType = (Integer) objects[1];
        activity.actPosition = (Integer) objects[2];
        activity.activityId = (objects[3] == null ? "" : (String) objects[3]);
        activity.showId = objects[4] == null ? "" : (String) objects[4];
        this.log.activity = activity;
    }

    @Override
    public int getEventId() {
        return 22;
    }
}
