/*
 * Pause-slot ad view for banner ad data: the base class supplies the view, and this subclass maps
 * the data into its fields and names the banner DSP for reports.
 */
package com.sohu.app.ads.toutiao.view;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.app.ads.toutiao.model.BannerAdData;

import java.util.Map;

/**
 * banner pause ad view
 */
public class ToutiaoBannerPauseView extends ToutiaoBasePauseView<BannerAdData> {

    public ToutiaoBannerPauseView(Context context, Map<String, String> extraParams) {
        super(context, extraParams);
    }

    @Override
    protected void bindData(BannerAdData data) {
        // Keeps both the wrapper and the native ad it holds; a null argument throws when getAd()
        // is called on it.
        adData = data;
        ad = data.getAd();
    }

    @Override
    protected DspName getDspName() {
        return DspName.TOUTIAO_BANNER;
    }
}
