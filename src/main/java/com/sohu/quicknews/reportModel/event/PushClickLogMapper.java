/*
 * Turns a push click bean into event 30 records. Content id, type and push id go into the detail,
 * the push channel goes into phoneMeta, and the page source is set to 0.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.ActionFrom;
import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.quicknews.reportModel.bean.PushClickBean;

public class PushClickLogMapper extends BaseLog<PushClickBean> {

    @Override
    public void fillFields(PushClickBean obj) {
        super.fillFields(obj);
        // 填充专有数据
        EntityDetail entityDetail = new EntityDetail();
        String[] contentIds = new String[1];
        // Null contentId and pushId become "".
        contentIds[0] = obj.contentId == null ? "" : obj.contentId;
        entityDetail.contentId = contentIds;
        entityDetail.contentType = obj.contentType;
        entityDetail.pushId = obj.pushId == null ? "" : obj.pushId;
        log.entityDetail = entityDetail;
        // phoneMeta must already be set on the log, or this throws.
        log.phoneMeta.pushChannel = obj.pushChannel;
        ActionFrom actionFrom = new ActionFrom();
        // pageSource is always 0 for a push click.
        actionFrom.pageSource = 0;
        log.actionFrom = actionFrom;
    }

    @Override
    public int getEventId() {
        return 30;
    }
}
