/*
 * Turns a market share bean into event 19 records. Init stamps the session and a counter. Fill
 * adds the promotion, social media and action status.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.AppPromotion;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.reportModel.bean.MarketShareLogBean;

public class MarketShareLogMapper extends BaseLog<MarketShareLogBean> {
    @Override
    protected void onInit() {
        // Every record increments the shared MApplication.mEventCounter before reading it, so a
        // count of 0 yields 1 in the first record.
        super.onInit();
        // The session is read once at init, not at fill.
        log.session = MApplication.getSession();
        log.eventCounter = ++MApplication.mEventCounter;
    }

    @Override
    public void fillFields(MarketShareLogBean obj) {
        super.fillFields(obj);
        // The promotion is wrapped in its own AppPromotion object before it is attached.
        AppPromotion appPromotion = new AppPromotion();
        appPromotion.promotion = obj.promotion;
        log.appPromotion = appPromotion;
        log.socialMedia = obj.socialMedia;
        log.actionStatus = obj.actionStatus;
    }

    @Override
    public int getEventId() {
        return 19;
    }
}
