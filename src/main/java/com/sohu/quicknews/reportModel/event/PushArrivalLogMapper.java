/*
 * Turns a push arrival bean into event 20 records with content, title, type and push id, plus the
 * sysOn and appOn flags.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.quicknews.reportModel.bean.PushArrivalBean;

public class PushArrivalLogMapper extends BaseLog<PushArrivalBean> {
    @Override
    public void fillFields(PushArrivalBean obj) {
        super.fillFields(obj);
        final String[] contentId = new String[1];
        // contentId, title and pushId become "" when null, so none of them reaches the detail as
        // null.
        contentId[0] = obj.contentId == null ? "" : obj.contentId;
        EntityDetail entityDetail = new EntityDetail();
        entityDetail.contentId = contentId;
        entityDetail.contentTitle = obj.title == null ? "" : obj.title;
        entityDetail.contentType = obj.contentType;
        entityDetail.pushId = obj.pushId == null ? "" : obj.pushId;
        log.entityDetail = entityDetail;
        // sysOn and appOn are copied onto the log itself, not the detail.
        log.sysOn = obj.sysOn;
        log.appOn = obj.appOn;
    }

    @Override
    public int getEventId() {
        return 20;
    }
}
