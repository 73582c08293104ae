/*
 * Reports a bet under event id 15. The page source goes in an ActionFrom, the clicked element goes
 * on the log, and the bet status, content id and content type go in an EntityDetail.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.ActionFrom;
import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.quicknews.reportModel.bean.BetLogBean;

/**
 * 押注上报
 */
public class BetLog extends BaseLog<BetLogBean> {

    @Override
    public void onData(BetLogBean event) {
        super.onData(event);
        ActionFrom actionFrom = new ActionFrom();
        actionFrom.pageSource = event.pageSource;
        log.actionFrom = actionFrom;
        log.clickElement = event.clickElement;
        EntityDetail entityDetail = new EntityDetail();
        entityDetail.betStatus = event.betStatus;
        // contentId is always a one-element array; a null id becomes [""] rather than an empty
        // array.
        entityDetail.contentId = new String[]{event.contentId == null ? "" : event.contentId};
        entityDetail.contentType = event.contentType;
        log.entityDetail = entityDetail;

    }

    @Override
    public int getEventId() {
        return 15;
    }
}
