/*
 * Fills the hot-list exposure event by copying the bean's single content item into a new
 * EntityDetail and its recommendation detail into a new RecUniqPar; both replace any earlier
 * values on the log.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.proto.rawlog.nano.RecUniqPar;
import com.sohu.quicknews.reportModel.bean.HotTopicExposureBean;

/**
 * @Description 热榜专项曝光上报
 */

public class HotTopicExposureReport extends BaseLog<HotTopicExposureBean> {
    @Override
    public void fillBean(HotTopicExposureBean hotTopicExposureBean) {
        super.fillBean(hotTopicExposureBean);
        EntityDetail entityDetail = new EntityDetail();
        entityDetail.contentGroupId = hotTopicExposureBean.contentGroupID;
        entityDetail.contentGroupType = hotTopicExposureBean.contentGroupType;
        // The one content id and the rec detail are each wrapped in a one-element array, and
        // recUniqPar is always set, unlike the list-based reports.
        entityDetail.contentId = new String[]{hotTopicExposureBean.contentID};
        entityDetail.contentType = hotTopicExposureBean.contentType;
        entityDetail.operationStrategy = hotTopicExposureBean.operationStrategy;
        entityDetail.whichFeeds = hotTopicExposureBean.whichFeeds;
        entityDetail.whichFeedsCity = hotTopicExposureBean.whichFeedsCity;
        entityDetail.rdztBigpicSeq = hotTopicExposureBean.rdztBigpicSeq;
        log.entityDetail = entityDetail;
        RecUniqPar recUniqPar = new RecUniqPar();
        recUniqPar.recDetail = new String[]{hotTopicExposureBean.recDetail};
        log.recUniqPar = recUniqPar;
    }

    @Override
    public int getEventId() {
        // Same event id as OperationFeedReport.
        return 47;
    }
}
