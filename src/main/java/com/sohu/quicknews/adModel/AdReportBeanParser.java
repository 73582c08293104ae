/*
 * Builds AdReportBean report records for ads from an AdReportHelp, which supplies position, type,
 * tab and feed fields. The NativeAd, no-flag and flag-only overloads all chain into the
 * four-argument one. That overload copies the helper fields and turns the visibility flag into
 * adstyle 1 or 2. The last two overloads read the landing and image urls from the ad itself rather
 * than from the helper.
 */
package com.sohu.quicknews.adModel;

import com.sohu.quicknews.reportModel.bean.AdReportBean;
import com.sohu.scadsdk.general.model.NativeAd;

public class AdReportBeanParser {

    /**
     * A null ad counts as visible, so it ends with adstyle 1.
     */
    public static AdReportBean parseAdReportBean(AdReportHelp adReportHelper, NativeAd nativeAd) {
        if (nativeAd != null) {
            return parseAdReportBean(adReportHelper, nativeAd.isAdTagVisiable());
        } else {
            return parseAdReportBean(adReportHelper, true);
        }
    }

    /**
     * With no ad to check, the tag is treated as visible.
     */
    public static AdReportBean parseAdReportBean(AdReportHelp adReportHelper) {
        return parseAdReportBean(adReportHelper, true);
    }

    public static AdReportBean parseAdReportBean(AdReportHelp adReportHelper, boolean visiable) {
        // The loadId defaults to an empty string here.
        return parseAdReportBean(adReportHelper, visiable, "");
    }

    public static AdReportBean parseAdReportBean(AdReportHelp adReportHelper, boolean visiable, String loadId) {
        AdReportBean adReportBean = new AdReportBean();
        // A null helper returns an empty bean with default field values instead of throwing.
        if(adReportHelper==null)
            return adReportBean;
        adReportBean.adPosition = adReportHelper.adPosition;
        adReportBean.adType = adReportHelper.adType;
        adReportBean.tab = adReportHelper.tab;
        adReportBean.whichFeeds = adReportHelper.whichFeeds;
        adReportBean.landingUrl = adReportHelper.landingUrl;
        adReportBean.url = adReportHelper.url;
        // True maps to 1 and false to 2; for example, a hidden ad tag gives adstyle 2.
        adReportBean.adstyle = visiable ? 1 : 2;
        adReportBean.adResource = adReportHelper.adResource;
        adReportBean.advertiserName = adReportHelper.advertiserName;
        adReportBean.wichFeedCity = adReportHelper.wichFeedCity;
        adReportBean.adSourceId = adReportHelper.adSourceId;
        adReportBean.loadId = loadId;

        return adReportBean;
    }

    /**
     * Unlike the four-argument overload, this one does not null-check the helper. It also never
     * copies the helper's landingUrl, url, adSourceId or loadId; the urls come from nativeAd
     * instead.
     */
    public static AdReportBean parseAdReportBean(AdReportHelp adReportHelper, NativeAd nativeAd, boolean isButtonClick) {
        AdReportBean adReportBean = new AdReportBean();

        adReportBean.adPosition = adReportHelper.adPosition;
        adReportBean.adType = adReportHelper.adType;
        adReportBean.tab = adReportHelper.tab;
        adReportBean.whichFeeds = adReportHelper.whichFeeds;
        adReportBean.adResource = adReportHelper.adResource;
        adReportBean.advertiserName = adReportHelper.advertiserName;
        adReportBean.wichFeedCity = adReportHelper.wichFeedCity;

        if (nativeAd == null) {
            // With no ad, landingUrl and url stay unset and the style defaults to visible.
            adReportBean.adstyle = 1;
        } else {
            if (isButtonClick) {
                // When isButtonClick is true, the ad must have a button action. When the image
                // list is null or empty, url stays unset.
                adReportBean.landingUrl = nativeAd.getButtonClickAction().getUrl();
            } else {
                // A missing default action gives an empty landing url instead of a null
                // dereference.
                adReportBean.landingUrl = nativeAd.getDefaultClickAction() != null ? nativeAd.getDefaultClickAction().getUrl() : "";
            }
            // Only the first image is reported; with three images, the url of index 0 is used.
            if (nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0) {
                adReportBean.url = nativeAd.getImageList().get(0).getUrl();
            }
            adReportBean.adstyle = nativeAd.isAdTagVisiable() ? 1 : 2;
        }

        return adReportBean;
    }

    /**
     * The item and its helper must be non-null. The landing url comes from the item's button or
     * default action, and adstyle comes from the item. adSourceId, loadId and adLoadId are also
     * filled.
     */
    public static AdReportBean parseAdReportBean(AbstractAdItemBean adItemBean, boolean isButtonClick) {
        AdReportHelp adReportHelper = adItemBean.getAdReportHelp();
        AdReportBean adReportBean = new AdReportBean();
        adReportBean.adPosition = adReportHelper.adPosition;
        adReportBean.adType = adReportHelper.adType;
        adReportBean.tab = adReportHelper.tab;
        adReportBean.whichFeeds = adReportHelper.whichFeeds;
        adReportBean.adResource = adReportHelper.adResource;
        adReportBean.advertiserName = adReportHelper.advertiserName;
        adReportBean.wichFeedCity = adReportHelper.wichFeedCity;
        adReportBean.landingUrl = adItemBean.fetchActionUrl(isButtonClick);
        // A null or empty pics list leaves url unset.
        if (adItemBean.pics != null && adItemBean.pics.size() > 0) {
            adReportBean.url = adItemBean.pics.get(0).url;
        }
        adReportBean.adstyle = adItemBean.getAdStyle();
        adReportBean.adSourceId = adReportHelper.adSourceId;
        adReportBean.loadId = adItemBean.fetchLoadId();
        adReportBean.adLoadId = adItemBean.getAdLoadId();
        return adReportBean;
    }
}
