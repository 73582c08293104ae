/*
 * Focus view for a feed ad. The constructor stores the wrapper and params, and then bindData
 * copies the wrapper's SDK ad and code id into the base class's ad and pageId.
 */
package com.sohu.app.ads.toutiao.view;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.app.ads.toutiao.model.FeedAdData;

import java.util.Map;

public class ToutiaoFeedFocusView extends ToutiaoBaseFocusView {
    private static final String TAG = "FocusAdLoader";
    private FeedAdData feedAd;

    public ToutiaoFeedFocusView(Context context, FeedAdData feedAd, Map<String, String> params, String posCode) {
        super(context, posCode);
        this.feedAd = feedAd;
        this.params = params;
        bindData();
    }

    /**
     * Called from the constructor after feedAd is assigned, so feedAd must not be null.
     */
    @Override
    protected void bindData() {
        this.ad = feedAd.getAd();
        this.pageId = feedAd.getCodeId();
    }

    @Override
    protected DspName getDspName() {
        // Reported as TOUTIAO_FEED, the same as the feed pause view.
        return DspName.TOUTIAO_FEED;
    }
}
