/*
 * Turns feed ad JSON strings into native ad objects through the ad SDK's native loader and reports
 * the outcome to one AdLoadListener.
 */
package com.sohu.businesslibrary.adModel;

import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.mptv.ad.sdk.module.api.SohuAdSdkFactory;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuNativeAdLoader;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuNativeAdJsonSlot;

import java.util.ArrayList;
import java.util.List;

public class AdLoader {
    private static final String TAG = AdLoader.class.getName();

    public static void generateSohuVideoAd(final String spm, List<String> contentArray, final AdFactory.AdLoadListener<List<AdResourceBean<ISohuNativeAd>>> abstractAdResourceBeanAdLoadListener) {
        try {
            ISohuNativeAdLoader loader = SohuAdSdkFactory.getInstance().createSohuNativeAdLoader();
            ArrayList<SohuNativeAdJsonSlot> mSlotList = new ArrayList<>();
            // There is one slot per content string, in the same order, all sharing the spm; an
            // empty list still reaches loadNativeAd with no slots.
            for (String contentData : contentArray) {
                mSlotList.add(new SohuNativeAdJsonSlot.Builder()
                        .spm(spm).adJson(contentData)
                        .build());
            }
            loader.loadNativeAd(mSlotList, new ISohuNativeAdLoader.INativeAdListener() {

                @Override
                public void onNativeAdLoad(List<ISohuNativeAd> iSohuNativeAds) {
                    // A null or empty result counts as failure, so onSuccess always receives a
                    // non-empty SDK list, wrapped by AdResourceBean.createSohuVideoAd together
                    // with the spm.
                    if (iSohuNativeAds == null || iSohuNativeAds.isEmpty()) {
                        abstractAdResourceBeanAdLoadListener.onFail();
                    } else {
                        abstractAdResourceBeanAdLoadListener.onSuccess(AdResourceBean.createSohuVideoAd(iSohuNativeAds, spm));
                    }
                }

                @Override
                public void onError() {
                    abstractAdResourceBeanAdLoadListener.onFail();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            abstractAdResourceBeanAdLoadListener.onFail();
        }
    }
}
