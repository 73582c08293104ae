/*
 * Fills the operations-recommendation event: the bean's group, content, strategy and feed fields
 * go into a new EntityDetail, the tab id onto the log, and any recommendation details into a
 * RecUniqPar.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.proto.rawlog.nano.RecUniqPar;
import com.sohu.quicknews.reportModel.bean.OperationFeedLogBean;

/**
 * @Description 运营推荐上报
 */

public class OperationFeedReport extends BaseLog<OperationFeedLogBean> {
    @Override
    public void fillBean(OperationFeedLogBean operationFeedRefreshBean) {
        super.fillBean(operationFeedRefreshBean);
        EntityDetail entityDetail = new EntityDetail();
        entityDetail.contentGroupId = operationFeedRefreshBean.contentGroupId;
        entityDetail.contentGroupType = operationFeedRefreshBean.groupType;
        // The single content id is wrapped in a one-element array.
        entityDetail.contentId = new String[]{operationFeedRefreshBean.contentId};
        entityDetail.operationStrategy = operationFeedRefreshBean.operationStrategy;
        entityDetail.whichFeeds = operationFeedRefreshBean.whichFeeds;
        entityDetail.whichFeedsCity = operationFeedRefreshBean.whichFeedsCity;
        entityDetail.rdztBigpicSeq = operationFeedRefreshBean.rdztBigpicSeq;
        entityDetail.contentType = operationFeedRefreshBean.contenttype;
        // recUniqPar is assigned only for a non-empty list, so with none the log keeps its
        // existing value; three details become a three-element array in list order.
        if (operationFeedRefreshBean.recDetails != null && operationFeedRefreshBean.recDetails.size() > 0) {
            RecUniqPar recUniqPar = new RecUniqPar();
            String[] details = operationFeedRefreshBean.recDetails.toArray(new String[operationFeedRefreshBean.recDetails.size()]);
            recUniqPar.recDetail = details;
            log.recUniqPar = recUniqPar;
        }
        log.entityDetail = entityDetail;
        log.tab = operationFeedRefreshBean.tabId;
    }

    @Override
    public int getEventId() {
        // Shares event id 47 with HotTopicExposureReport.
        return 47;
    }
}
