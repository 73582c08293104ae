/*
 * Turns a push bar click bean into event 54 records with push type and channel.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.quicknews.reportModel.bean.PushClickBarBean;

public class PushClickBarLogMapper extends BaseLog<PushClickBarBean> {
    @Override
    public void fillFields(PushClickBarBean obj) {
        super.fillFields(obj);
        EntityDetail entityDetail = new EntityDetail();
        entityDetail.pushType = obj.pushType;
        log.entityDetail = entityDetail;
        // Writes into the log's existing phoneMeta, which must already be set, or this throws.
        log.phoneMeta.pushChannel = obj.pushChannel;
    }

    @Override
    public int getEventId() {
        return 54;
    }
}
