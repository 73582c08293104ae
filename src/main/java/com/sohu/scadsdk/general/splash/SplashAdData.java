/*
 * Wraps a splash ad that is either built from the SDK's own AD data or backed by a mediation ad.
 * Which constructor ran decides isMediationAd, and that in turn gates isFullScreen and
 * getMediationType. The package-private getters expose inherited AD fields to code in the same
 * package.
 */
package com.sohu.scadsdk.general.splash;

import com.sohu.scadsdk.general.model.AD;
import com.sohu.scadsdk.general.model.ClickAction;
import com.sohu.scadsdk.general.model.Image;
import com.sohu.scadsdk.general.model.TrackingUrl;
import com.sohu.scadsdk.general.model.Video;
import com.sohu.scadsdk.mediation.bean.ISplashAd;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.utils.UnConfusion;

import java.util.List;

/**
 * 开屏广告数据
 */
public class SplashAdData extends AD implements UnConfusion {

    private ISplashAd mediationAd;

    public static final int MEDIATION_TYPE_BAIDU = 1;
    public static final int MEDIATION_TYPE_TOUTIAO = 2;
    public static final int MEDIATION_TYPE_GDT = 3;

    public SplashAdData(AD ad) {
        super(ad);
    }

    /**
     * Sets no inherited AD fields here, so form-based checks such as isFullScreen are skipped for
     * this kind.
     */
    public SplashAdData(ISplashAd ad) {
        this.mediationAd = ad;
    }

    public String getForm() {
        return form;
    }

    /**
     * True only for the three fullscreen form values. A mediation ad always gives false, even if
     * form happens to match.
     */
    public boolean isFullScreen() {
        return !isMediationAd()
                && (SplashAd.AD_TYPE_H5_FULLSCREEN.equals(form)
                || SplashAd.AD_TYPE_VIDEO_FULLSCREEN.equals(form)
                || SplashAd.AD_TYPE_IMG_FULLSCREEN.equals(form));
    }

    /**
     * Returns the first image, or null when the list is null or empty.
     */
    Image getImage() {
        if (images != null && images.size() > 0) {
            return images.get(0);
        }
        return null;
    }

    Video getVideo() {
        return video;
    }

    String getTitle() {
        return title;
    }

    long getDuration() {
        return duration;
    }

    public ClickAction getClickAction() {
        return clickAction;
    }

    List<TrackingUrl> getExposureUrls() {
        return exposureUrls;
    }

    List<TrackingUrl> getClickUrls() {
        return clickUrls;
    }

    // 是否聚合广告
    public boolean isMediationAd() {
        return mediationAd != null;
    }

    /**
     * Maps the mediation ad type to 1, 2 or 3 using the constants above. -1 means either a
     * non-mediation ad or an unrecognized type.
     */
    public int getMediationType() {
        if (isMediationAd()) {
            String adType = mediationAd.getAdType();
            if (MConst.AD_TYPE.AD_TYPE_NATIVE_BAIDU.equals(adType)) {
                return MEDIATION_TYPE_BAIDU;
            } else if (MConst.AD_TYPE.AD_TYPE_NATIVE_TT.equals(adType)) {
                return MEDIATION_TYPE_TOUTIAO;
            } else if (MConst.AD_TYPE.AD_TYPE_NATIVE_GDT.equals(adType)) {
                return MEDIATION_TYPE_GDT;
            }
        }
        return -1;
    }

}
