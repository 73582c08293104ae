/*
 * Builds AdReportBean objects for ad reports in two ways. One takes an AdReportHelp plus an
 * explicit show flag and load id. The other takes an ad item bean, whose own helper, action URL,
 * first picture and load ids fill the report.
 */
package com.sohu.quicknews.adModel;

import com.sohu.quicknews.reportModel.bean.AdReportBean;

public class AdReportBeanParser {

    public static AdReportBean parseAdReportBean(AdReportHelp adReportHelp, boolean showAd, String loadId) {

        AdReportBean adReportBean = new AdReportBean();
        // A null helper yields a bean holding only default field values instead of failing.
        if (adReportHelp == null) {
            return adReportBean;
        }

        adReportBean.adPosition = adReportHelp.adPosition;
        adReportBean.adType = adReportHelp.adType;
        adReportBean.tab = adReportHelp.tab;
        adReportBean.whichFeeds = adReportHelp.whichFeeds;
        adReportBean.landingUrl = adReportHelp.landingUrl;
        adReportBean.url = adReportHelp.url;
        // A showAd of true maps to style 1, false to style 2.
        adReportBean.adstyle = showAd ? 1 : 2;
        adReportBean.adResource = adReportHelp.adResource;
        adReportBean.advertiserName = adReportHelp.advertiserName;  // 上报
        adReportBean.wichFeedCity = adReportHelp.wichFeedCity;
        adReportBean.adSourceId = adReportHelp.adSourceId;
        adReportBean.loadId = loadId;
        return adReportBean;
    }


    public static AdReportBean parseAdReportBean(AbstractAdItemBean abstractAdItemBean, boolean isPre) {
        // Unlike the first overload, this one has no null check, so the item must supply a helper.
        AdReportHelp adReportHelp = abstractAdItemBean.getAdReportHelp();

        AdReportBean adReportBean = new AdReportBean();
        adReportBean.adPosition = adReportHelp.adPosition;
        adReportBean.adType = adReportHelp.adType;
        adReportBean.tab = adReportHelp.tab;
        adReportBean.whichFeeds = adReportHelp.whichFeeds;

        adReportBean.adResource = adReportHelp.adResource;
        adReportBean.advertiserName = adReportHelp.advertiserName;
        adReportBean.wichFeedCity = adReportHelp.wichFeedCity;
        // The landing URL and the image URL come from the item, not from the helper; isPre selects
        // which action URL is fetched.
        adReportBean.landingUrl = abstractAdItemBean.fetchActionUrl(isPre);
        // Without pictures, url keeps its default value.
        if (abstractAdItemBean.pics != null && abstractAdItemBean.pics.size() > 0) {
            adReportBean.url = abstractAdItemBean.pics.get(0).url;
        }
        adReportBean.adstyle = abstractAdItemBean.getAdStyle();
        adReportBean.adSourceId = adReportHelp.adSourceId;
        adReportBean.loadId = abstractAdItemBean.fetchLoadId();
        // adLoadId is filled only by this overload.
        adReportBean.adLoadId = abstractAdItemBean.getAdLoadId();
        return adReportBean;
    }

}
