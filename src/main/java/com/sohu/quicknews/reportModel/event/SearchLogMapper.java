/*
 * Turns a search bean into event 27 records: the response time goes into an ActionMeasure, and the
 * exposed count, total count, key and key source go into the detail.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.ActionMeasure;
import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.quicknews.reportModel.bean.SearchLogBean;

public class SearchLogMapper extends BaseLog<SearchLogBean> {
    @Override
    public void fillFields(SearchLogBean obj) {
        super.fillFields(obj);
        ActionMeasure actionMeasure = new ActionMeasure();
        actionMeasure.responseTime = obj.responseTime;
        log.actionMeasure = actionMeasure;
        final EntityDetail entityDetail = new EntityDetail();
        entityDetail.searchExposeNum = obj.exposeNum;
        // Only searchKey is defaulted to "" when null.
        entityDetail.searchKey = obj.searchKey == null ? "" : obj.searchKey;
        entityDetail.searchTotalNum = obj.totalNum;
        // skeySource is copied as is.
        entityDetail.skeySource = obj.skeySource;
        log.entityDetail = entityDetail;
    }

    @Override
    public int getEventId() {
        return 27;
    }
}
