/*
 * Reports an ad slot finishing its load under event id 55. Slot, source and type go on the log,
 * the load time goes in an ActionMeasure, and the error message, resource URL, advertiser and
 * source id go in an EntityDetail.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.ActionMeasure;
import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.quicknews.reportModel.bean.AdLoadCompleteBean;

/**
 * 广告位加载完成
 */
public class AdLoadCompleteLog extends BaseLog<AdLoadCompleteBean> {

    @Override
    public void onData(AdLoadCompleteBean event) {
        super.onData(event);
        log.adPosition = event.adPosition;
        log.adSource = event.adSource;

        ActionMeasure actionMeasure = new ActionMeasure();
        actionMeasure.loadingTime = event.loadingTime;
        log.actionMeasure = actionMeasure;

        EntityDetail entityDetail = new EntityDetail();
        entityDetail.responseMessage = event.errorMessage;
        entityDetail.url = event.resourceUrl;
        entityDetail.advertiserName = event.advertiser;
        // The source id is always written as text, for example 3 becomes "3".
        entityDetail.adsourceId = String.valueOf(event.sourceId);
        log.entityDetail = entityDetail;

        log.adType = event.adType;

    }

    @Override
    public int getEventId() {
        return 55;
    }
}
