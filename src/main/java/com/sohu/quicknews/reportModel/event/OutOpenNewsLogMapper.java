/*
 * Turns an out-open news bean into event 45 records with content id, type and report extension.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.quicknews.reportModel.bean.OutOpenNewsBean;

public class OutOpenNewsLogMapper extends BaseLog<OutOpenNewsBean> {
    @Override
    public void fillFields(OutOpenNewsBean obj) {
        super.fillFields(obj);
        EntityDetail entityDetail = new EntityDetail();
        entityDetail.contentId = obj.contentId;
        entityDetail.contentType = obj.contentType;
        entityDetail.reportExt = obj.reportExt;
        log.entityDetail = entityDetail;
        // A null ext becomes "", other values pass through.
        log.ext = obj.ext == null ? "" : obj.ext;
    }

    @Override
    public int getEventId() {
        return 45;
    }
}
