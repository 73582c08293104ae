/*
 * Builds event 42 records for a channel load from loose arguments rather than a bean. It puts the
 * group id and channel into an EntityDetail and the two timings into an ActionMeasure.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.ActionMeasure;
import com.sohu.proto.rawlog.nano.EntityDetail;

public class ChannelLoadLogMapper extends BaseLog {

    @Override
    public int getEventId() {
        return 42;
    }

    @Override
    public void noOp(Object... objs) {
        super.noOp(objs);
        // objs needs at least four values, in this order: group id (String), then channel id,
        // loading time and time span (Integers). A missing value, a null where an Integer is
        // expected, or a wrong type throws.
        String groupId = (String) objs[0];
        int channelId = (int) objs[1];
        int loadingTime = (int) objs[2];
        int timeSpan = (int) objs[3];
        final EntityDetail entityDetail = new EntityDetail();
        entityDetail.contentGroupId = groupId;
        entityDetail.whichFeeds = channelId;
        final ActionMeasure actionMeasure = new ActionMeasure();
        actionMeasure.loadingTime = loadingTime;
        actionMeasure.lingeringTime = timeSpan;
        // tab is always 5 for this event.
        log.tab = 5;
        log.entityDetail = entityDetail;
        log.actionMeasure = actionMeasure;
    }
}
