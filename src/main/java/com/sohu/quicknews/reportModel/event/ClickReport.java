/*
 * Builds the click event record: onInit stamps the session and a fresh value of the app-wide event
 * counter, then fillBean copies the click bean into the log, splitting its fields across new
 * Activity, ActionFrom and EntityDetail messages. Each fillBean call replaces those three
 * sub-messages rather than merging into the old ones.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.ActionFrom;
import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.reportModel.bean.ClickElementBean;

/**
 * @Description 点击事件上报
 */

public class ClickReport extends BaseLog<ClickElementBean> {
    @Override
    protected void onInit() {
        super.onInit();
        log.session = MApplication.getSession();
        // Pre-increments the shared counter before copying, so the log holds the post-increment
        // value: a counter at 5 becomes 6 and this event records 6.
        ++MApplication.mEventCounter;
        log.eventCounter = MApplication.mEventCounter;

    }

    @Override
    public void fillBean(ClickElementBean clickBean) {
        super.fillBean(clickBean);
        log.clickElement = clickBean.clickElement;
        log.secondarytab = clickBean.secondaryTab;
        com.sohu.proto.rawlog.nano.Activity activity = new com.sohu.proto.rawlog.nano.Activity();
        activity.actPosition = clickBean.actPosition;
        activity.showId = clickBean.showId;
        log.activity = activity;

        ActionFrom actionFrom = new ActionFrom();
        actionFrom.certSource = clickBean.resource;
        log.actionFrom = actionFrom;

        EntityDetail entityDetail = new EntityDetail();
        entityDetail.whichFeedsIconId = clickBean.whichFeedsIconId;
        entityDetail.messageId = clickBean.messageId;
        entityDetail.timerewardFeedsTimes = clickBean.timerewardFeedsTimes;
        log.entityDetail = entityDetail;
    }

    @Override
    public int getEventId() {
        return 21;
    }
}
