/*
 * Copies an ad report bean into the log for event id 36. Placement, type, source, tab and the
 * app-wide init mode go on the top-level log. URLs, advertiser, feed, style and id fields go into
 * a new EntityDetail. Optional strings are copied only when non-empty, so otherwise the entity
 * keeps its default.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.reportModel.bean.AdReportBean;

/**
 * 广告暴光上报
 */
public class AdDetailLog extends BaseLog<AdReportBean> {
    @Override
    public void onData(AdReportBean event) {
        // Runs the base fillFields and fillBean chain first, so the assignments below win over
        // anything that chain wrote.
        super.onData(event);

        log.adPosition = event.adPosition;
        log.adType = event.adType;
        log.adSource = event.adResource;
        log.tab = event.tab;
        // Read from the app-wide MApplication.initMode at the moment this log is built.
        log.initMode = MApplication.initMode;

        EntityDetail entityDetail = new EntityDetail();
        entityDetail.url = event.url;
        entityDetail.advertiserName = event.advertiserName;
        entityDetail.landingUrl = event.landingUrl;
        entityDetail.whichFeeds = event.whichFeeds;
        entityDetail.adstyle = event.adstyle;
        entityDetail.whichFeedsCity = event.wichFeedCity;
        if(!CharSequenceUtils.isEmpty(event.adopTimes))
            entityDetail.adopTimes = event.adopTimes;

        if(!CharSequenceUtils.isEmpty(event.advertId))
            entityDetail.advertId = event.advertId;

        if(!CharSequenceUtils.isEmpty(event.adTitle))
            entityDetail.advertName = event.adTitle;

        // Always written, because String.valueOf turns any value into text, for example 1205
        // becomes "1205".
        entityDetail.adsourceId = String.valueOf(event.adSourceId);

        if(!CharSequenceUtils.isEmpty(event.loadId))
            entityDetail.loadid = event.loadId;

        if(!CharSequenceUtils.isEmpty(event.adLoadId))
            entityDetail.adLoadid = event.adLoadId;

        log.entityDetail = entityDetail;

    }

    @Override
    public int getEventId() {
        return 36;
    }
}
