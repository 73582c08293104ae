/*
 * Turns banner ad data into a ToutiaoBannerView and answers questions about the current ad.
 * render() must run first: before it, the meta data, ad and image URL getters return
 * AdMetaData.EMPTY, null and an empty string. reportPv() hands the position code to the view, then
 * sends a page-view report built from that code, the meta data's ad id and the banner DSP.
 */
package com.sohu.app.ads.toutiao.view;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sohu.app.ads.sdk.common.core.AdCallback;
import com.sohu.app.ads.sdk.common.core.AdMetaData;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.app.ads.sdk.common.render.BaseRender;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.toutiao.model.BannerAdData;
import com.sohu.app.ads.toutiao.utils.AdReportManager;

import java.util.Map;

/**
 * Render for ToutiaoBannerView
 */
public class ToutiaoBannerRender extends BaseRender<BannerAdData, ToutiaoBannerView> {
    private static final String renderTag = "ToutiaoBannerRender";

    private AdCallback<TTNativeAd> adListener;

    public ToutiaoBannerRender(Activity activity, Map<String, String> params,
                               AdCallback<TTNativeAd> adCallback) {
        super(activity, params);
        this.adListener = adCallback;
    }

    @Override
    public void render(BannerAdData bannerAdData) {
        data = bannerAdData;
        // Each call replaces both the stored data and the view, and passes the callback on to the
        // new view.
        view = new ToutiaoBannerView(context, bannerAdData.getAd(), bannerAdData.getCodeId(), params, adListener);
    }

    @Override
    public AdMetaData getMetaData() {
        if (data != null) {
            return data.getMetaData();
        }

        return AdMetaData.EMPTY;
    }

    @Override
    public Object getAd() {
        if (data != null) {
            return data.getAd();
        }

        return null;
    }

    @Override
    public String getImageUrl() {
        if (data != null) {
            // Only the first image counts; a null or empty image list gives an empty string.
            if (!CollectionUtils.isEmpty(data.getAd().getImageList())) {
                return data.getAd().getImageList().get(0).getImageUrl();
            }
        }

        return "";
    }

    @Override
    public void reportPv(String posCode) {
        if (view != null) {
            // The view gets the position code before the report is sent; without a rendered view
            // only the report goes out.
            view.setPosCode(posCode);
        }

        AdReportManager.getInstance().sendPv(
                AdReportManager.getInstance().createReport(posCode, getMetaData().getAdId(),
                        DspName.TOUTIAO_BANNER, params));
    }
}
