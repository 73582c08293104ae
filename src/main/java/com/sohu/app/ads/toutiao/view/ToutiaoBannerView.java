/*
 * Concrete banner view for one native ad: the constructor stores the ad, its code id and the
 * callback on top of the base banner view, and reports are tagged with the banner DSP.
 */
package com.sohu.app.ads.toutiao.view;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sohu.app.ads.sdk.common.core.AdCallback;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

import java.util.Map;

/**
 * Toutiao banner ad view
 */
public class ToutiaoBannerView extends ToutiaoBaseBannerView<TTNativeAd> {
    private static final String viewTag = "ToutiaoBannerView";

    private AdCallback<TTNativeAd> adCallback;
    private Activity activity2;

    public ToutiaoBannerView(Activity context, TTNativeAd ad, String codeId,
                             Map<String, String> extraParams, AdCallback<TTNativeAd> adCallback) {
        // The base class receives a null container here, and the ad and code id are set only after
        // it returns.
        super(null, context, extraParams);
        this.adData = ad;
        this.codeId = codeId;
        this.adCallback = adCallback;
        this.activity2 = context;
    }

    @Override
    protected DspName getDspName() {
        return DspName.TOUTIAO_BANNER;
    }
}
