/*
 * Reports a staying time under event id 43, taken from the first positional argument given to
 * noOp.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.ActionMeasure;

/**
 * 当前页面停留时间
 */
public class StayingTimeLog extends BaseLog {
    @Override
    public void noOp(Object... objects) {
        super.noOp(objects);
        ActionMeasure actionMeasure = new ActionMeasure();
        // Slot 0 must be an Integer; with no arguments the array access throws.
        actionMeasure.stayingTime = (Integer) objects[0];
        log.actionMeasure = actionMeasure;
    }

    @Override
    public int getEventId() {
        return 43;
    }
}
