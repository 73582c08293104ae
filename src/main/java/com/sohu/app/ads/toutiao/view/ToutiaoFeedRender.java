/*
 * Render for feed ads: render stores the data and builds a ToutiaoFeedView from it. Until render
 * runs, the getters return null, an empty string or AdMetaData.EMPTY. reportPv passes the position
 * code to the view and sends a page-view report.
 */
package com.sohu.app.ads.toutiao.view;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sohu.app.ads.sdk.common.base.AdCallback;
import com.sohu.app.ads.sdk.common.base.AdMetaData;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.app.ads.sdk.common.render.BaseRender;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.toutiao.model.FeedAdData;
import com.sohu.app.ads.toutiao.utils.AdReportManager;

import java.util.Map;

public class ToutiaoFeedRender extends BaseRender<FeedAdData, ToutiaoFeedView> {
    private AdCallback<TTFeedAd> adListener;

    public ToutiaoFeedRender(Activity activity, Map<String, String> adParams, AdCallback<TTFeedAd> adListener) {
        super(activity, adParams);
        this.adListener = adListener;
    }

    @Override
    public void render(FeedAdData adData) {
        this.data = adData;
        // Each call replaces data and builds a new view. The TTFeedAd callback is handed on to the
        // view.
        view = new ToutiaoFeedView(adData.getAd(), adData.getCodeId(), adData.getExtras(), context, params, adListener);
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
            // Only the first image's URL is returned; an ad without images gives an empty string.
            if (!CollectionUtils.isEmpty(data.getAd().getImageList())) {
                return data.getAd().getImageList().get(0).getImageUrl();
            }
        }
        return "";
    }

    @Override
    public AdMetaData getMetaData() {
        if (data != null) {
            return data.getMetaData();
        }
        return AdMetaData.EMPTY;
    }

    @Override
    public void reportPv(String posCode) {
        if (this.view != null) {
            view.setPosCode(posCode);
        }
        // The report is sent even when no view exists yet. The id comes from getMetaData, so
        // before render it is the id of AdMetaData.EMPTY.
        AdReportManager.getInstance().sendReport(AdReportManager.getInstance()
                .createReport(posCode, getMetaData().getId(), DspName.TOUTIAO_FEED, params));
    }
}
