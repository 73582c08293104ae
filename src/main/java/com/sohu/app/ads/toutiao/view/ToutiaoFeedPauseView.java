/*
 * Pause view for feed ads: bindData keeps the wrapper as adData for report code ids and takes the
 * SDK ad from it.
 */
package com.sohu.app.ads.toutiao.view;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.app.ads.toutiao.model.FeedAdData;

import java.util.Map;

public class ToutiaoFeedPauseView extends ToutiaoBasePauseView<FeedAdData> {
    public ToutiaoFeedPauseView(Context context, Map<String, String> extraMap) {
        super(context, extraMap);
    }

    @Override
    protected void bindData(FeedAdData adData) {
        this.adData = adData;
        this.ad = adData.getAd();
    }

    @Override
    protected DspName getDspName() {
        return DspName.TOUTIAO_FEED;
    }
}
