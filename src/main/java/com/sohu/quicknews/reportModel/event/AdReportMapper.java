/*
 * Turns an ad report bean into event 37 records. The base fields are filled first, then ad
 * position, type, source and tab are copied onto the log, and a fresh EntityDetail gets the ad's
 * URLs, feed, advertiser, style and ids.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.quicknews.reportModel.bean.AdReportBean;

public class AdReportMapper extends BaseLog<AdReportBean> {

    @Override
    public void fillFields(AdReportBean obj) {
        super.fillFields(obj);
        log.adPosition = obj.adPosition;
        log.adType = obj.adType;
        // Bean and log names differ: adResource feeds adSource.
        log.adSource = obj.adResource;
        log.tab = obj.tab;
        EntityDetail entityDetail = new EntityDetail();
        entityDetail.url = obj.url;
        entityDetail.landingUrl = obj.landingUrl;
        entityDetail.whichFeeds = obj.whichFeeds;
        entityDetail.advertiserName = obj.advertiserName;
        entityDetail.adstyle = obj.adstyle;
        // wichFeedCity on the bean feeds whichFeedsCity on the detail.
        entityDetail.whichFeedsCity = obj.wichFeedCity;
        // Optional strings are copied only when non-empty, so a null or empty bean value leaves
        // the detail's own default in place.
        if (!CharSequenceUtils.isEmpty(obj.adopTimes)) {
            entityDetail.adopTimes = obj.adopTimes;
        }
        if (!CharSequenceUtils.isEmpty(obj.advertId)) {
            entityDetail.advertId = obj.advertId;
        }
        if (!CharSequenceUtils.isEmpty(obj.adTitle)) {
            // adTitle is stored as advertName.
            entityDetail.advertName = obj.adTitle;
        }
        // adSourceId is always turned to text, e.g. 12 becomes "12".
        entityDetail.adsourceId = String.valueOf(obj.adSourceId);
        if (!CharSequenceUtils.isEmpty(obj.loadId)) {
            entityDetail.loadid = obj.loadId;
        }
        if (!CharSequenceUtils.isEmpty(obj.adLoadId)) {
            entityDetail.adLoadid = obj.adLoadId;
        }
        // The detail is attached only after all its fields are set.
        log.entityDetail = entityDetail;
    }

    @Override
    public int getEventId() {
        return 37;
    }
}
