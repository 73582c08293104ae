/*
 * Focus-image ad view for banner ad data. It keeps the data, copies the native ad and its code id
 * into the base class fields used for display and reporting, and tags its reports with the banner
 * DSP.
 */
package com.sohu.app.ads.toutiao.view;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.app.ads.toutiao.model.BannerAdData;

import java.util.Map;

/**
 * Here to show focus images
 */
public class ToutiaoBannerFocusView extends ToutiaoBaseFocusView {
    private static final String focusLoaderTag = "FocusAdLoader";

    private BannerAdData adSource;

    public ToutiaoBannerFocusView(Context context, BannerAdData adSource, Map<String, String> params, String posCode) {
        super(context, posCode);
        this.adSource = adSource;
        this.params = params;
        // Fills ad and pageId from adSource, so adSource must be assigned first, as done just
        // above.
        bindData();
    }

    @Override
    protected void bindData() {
        this.ad = adSource.getAd();
        this.pageId = adSource.getCodeId();
    }

    @Override
    protected DspName getDspName() {
        return DspName.TOUTIAO_BANNER;
    }

}
