/*
 * Reports a tab switch under event id 50, with the bean's staying time in a new ActionMeasure and
 * its tab on the top-level log.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.ActionMeasure;
import com.sohu.quicknews.reportModel.bean.ChangeTabBean;

/**
 * 切换tab上报
 */
public class ChangeTabLog extends BaseLog<ChangeTabBean> {

    /**
     * Only delegates, so the envelope is exactly the base one.
     */
    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    public void onData(ChangeTabBean event) {
        super.onData(event);
        ActionMeasure actionMeasure = new ActionMeasure();
        actionMeasure.stayingTime = event.stayingTime;
        log.actionMeasure = actionMeasure;
        log.tab = event.tab;
    }

    @Override
    public int getEventId() {
        return 50;
    }
}
