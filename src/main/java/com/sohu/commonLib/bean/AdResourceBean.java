/*
 * Wraps a native ad from the ad SDK as a ResourceBean so it can sit in the same lists as other
 * content. The constructor stores the ad and sets the resource, content and display types at once,
 * so they are set before any caller reads them. The display type comes from the ad's own native
 * type. Most other members just pass through to the wrapped ad. Static helpers build the request
 * parameters for the SDK and turn a list of SDK ads into beans tagged with one spm.
 */
package com.sohu.commonLib.bean;

import com.sohu.commonLib.constant.Constants;
import com.sohu.mptv.ad.sdk.module.api.SohuAdSdkFactory;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuNativeAdSlot;

import java.util.ArrayList;
import java.util.List;

public class AdResourceBean<T extends ISohuNativeAd> extends ResourceBean{

    protected T mAd;

    /**
     * Package-private, so outside code builds beans through createSohuVideoAd; mAd must be set
     * before initialize, because fetchDisplayType reads it.
     */
    AdResourceBean( T adCardBean ) {
        this.mAd = adCardBean;
        initialize();
    }

    /**
     * Sets resource type 3 and the AD content type for every ad bean; only the display type
     * depends on the ad.
     */
    private void initialize() {
        super.setResourceType(3);
        super.setContentType(Constants.ContentType.AD.getValue());
        super.setDisplayType(fetchDisplayType());
    }

    public String getAdFlagIcon(){
        return mAd.getUnionHardFlagUrl();
    }

    public boolean showHardAd() {
        return mAd.isShowAdHardFlag();
    }

    public String getMediaName() {
        return mAd.getAdvertiser();
    }

    public String getActionText() {
        return mAd.getButtonText();
    }

    public void onClick(ISohuNativeAd.Clickable clickable, int downX, int downY, int upX, int upY) {
        mAd.onClick(clickable, downX, downY, upX, upY);
    }

    public void expose() {
        mAd.onShow();
    }

    public T getAd() {
        return mAd;
    }

    /**
     * The empty or invalid check comes first, so such an ad gets AD_EMPTY whatever its native type
     * says. Otherwise the type string picks the layout, for example "banner" gives AD_BANNER and
     * "video" gives AD_VIDEO; any string not listed falls to OTHER.
     */
    private int fetchDisplayType(){
        if(mAd.isEmptyOrIsInValidAd()){
            return Constants.DisplayType.AD_EMPTY.getValue();
        }

            switch (mAd.getNativeAdType()){
            case "min_picture":
                return Constants.DisplayType.AD_TEXT_IMAGE.getValue();
            case "banner":
                return Constants.DisplayType.AD_BANNER.getValue();
            case "mix_picture":
                return Constants.DisplayType.AD_IMAGE_GROUP.getValue();
            case "big_picture":
                return Constants.DisplayType.AD_BIG_IMAGE.getValue();
            case "video":
                return Constants.DisplayType.AD_VIDEO.getValue();
            default:
            return Constants.DisplayType.OTHER.getValue();
        }
    }

    /**
     * Builds an ad slot with empty longitude and latitude and asks the SDK for its request
     * parameter string. Any exception is printed and turned into an empty string, so callers get
     * "" on failure rather than an exception.
     */
    public static String generateSohuVideoAdRequestParams() {
        try {
            SohuNativeAdSlot sohuNativeAdSlot = new SohuNativeAdSlot.Builder()
                    .longitude("")
                    .latitude("")
                    .build();

            return SohuAdSdkFactory.getInstance().getSohuNativeAdRequestParams(sohuNativeAdSlot);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds one bean per ad, in the order of the input, each with the same spm; an empty input
     * list gives an empty result list.
     */
    public static List<AdResourceBean<ISohuNativeAd>> createSohuVideoAd(List<ISohuNativeAd> ads, String spm) {
        List<AdResourceBean<ISohuNativeAd>> resourceBeans = new ArrayList<AdResourceBean<ISohuNativeAd>>();
        for (ISohuNativeAd ad : ads) {
            AdResourceBean<ISohuNativeAd> resourceBean = createSohuVideoAd(ad, spm);
            resourceBeans.add(resourceBean);
        }

        return resourceBeans;
    }

    /**
     * The cast to F is unchecked. At its one call site F is inferred as
     * AdResourceBean<ISohuNativeAd>, which matches the object created here. The spm is set after
     * construction, so it is not yet there while initialize runs.
     */
    private static <F extends AdResourceBean<G>, G extends ISohuNativeAd> F createSohuVideoAd (G ad, String spm) {
        F adResourceBean = (F)new AdResourceBean<ISohuNativeAd>(ad);
        adResourceBean.setSpm(spm);
        return adResourceBean;
    }
}
