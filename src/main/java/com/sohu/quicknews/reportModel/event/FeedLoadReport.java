/*
 * Builds the feed refresh event: request counters and paging values are copied into a new
 * FeedMeta, and the ad load messages are turned into an AdLoadidList array before the meta
 * replaces log.feedMeta.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.AdLoadidList;
import com.sohu.proto.rawlog.nano.FeedMeta;
import com.sohu.quicknews.adModel.BaseAd;
import com.sohu.quicknews.reportModel.bean.FeedLoadLogBean;

import java.util.List;

/**
 * @Description 刷新上报
 */

public class FeedLoadReport extends BaseLog<FeedLoadLogBean> {
    @Override
    public void fillBean(FeedLoadLogBean feedLoadLogBean) {
        super.fillBean(feedLoadLogBean);
        FeedMeta meta = new FeedMeta();
        meta.refresh = feedLoadLogBean.refresh;
        meta.reqCount = feedLoadLogBean.reqCount;
        meta.channelId = feedLoadLogBean.channelId;
        meta.rc = feedLoadLogBean.rc;
        meta.lc = feedLoadLogBean.lc;
        meta.page = feedLoadLogBean.page;
        meta.coldReqCount = feedLoadLogBean.coldReqCount;

        List<BaseAd.AdLoadMessage> adLoadidList = feedLoadLogBean.adLoadMessageList;
        AdLoadidList[] loadidLists = null;
        // A null list leaves adLoadidList null and an empty list gives an empty array; otherwise
        // index i keeps its place, so two messages become a two-element array, each load id paired
        // with its position.
        if (adLoadidList != null) {
            loadidLists = new AdLoadidList[adLoadidList.size()];
            for (int i = 0; i < adLoadidList.size(); i++) {
                AdLoadidList list = new AdLoadidList();
                list.adLoadid = adLoadidList.get(i).getAdLoadId();
                list.position = adLoadidList.get(i).getPosition();
                loadidLists[i] = list;
            }
        }


        meta.adLoadidList = loadidLists;

        log.feedMeta = meta;
    }

    @Override
    public int getEventId() {
        return 59;
    }
}
