/*
 * Reports an ad exposure under event id 38 from the same bean as AdDetailLog. It copies placement,
 * type, source, tab, URL, advertiser, landing page, feed, style and source id, but sets no init
 * mode and none of the optional id or title fields.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.quicknews.reportModel.bean.AdReportBean;

/**
 * 广告暴光上报
 */
public class AdReportLog extends BaseLog<AdReportBean> {
    @Override
    public void onData(AdReportBean event) {
        super.onData(event);

        log.adPosition = event.adPosition;
        log.adType = event.adType;
        log.adSource = event.adResource;
        log.tab = event.tab;

        EntityDetail entityDetail = new EntityDetail();
        entityDetail.url = event.url;
        entityDetail.advertiserName = event.advertiserName;
        entityDetail.landingUrl = event.landingUrl;
        entityDetail.whichFeeds = event.whichFeeds;
        entityDetail.adstyle = event.adstyle;
        entityDetail.whichFeedsCity = event.wichFeedCity;
        entityDetail.adsourceId = String.valueOf(event.adSourceId);

        log.entityDetail = entityDetail;

    }

    @Override
    public int getEventId() {
        return 38;
    }
}
