/*
 * Turns an operation feed bean into event 17 records. A new EntityDetail carries the group,
 * content, strategy and feed fields, and tab comes from the bean's tabId.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.quicknews.reportModel.bean.OperationFeedLogBean;

public class OperationFeedLogMapper extends BaseLog<OperationFeedLogBean> {

    @Override
    public void fillFields(OperationFeedLogBean obj) {
        super.fillFields(obj);
        EntityDetail detail = new EntityDetail();
        detail.contentGroupId = obj.contentGroupId;
        detail.contentGroupType = obj.groupType;
        // The detail holds an array of ids, so the single contentId is wrapped; a null id gives an
        // array of length one holding null.
        String[] contentId = new String[1];
        contentId[0] = obj.contentId;
        detail.contentId = contentId;
        detail.operationStrategy = obj.operationStrategy;
        detail.whichFeeds = obj.whichFeeds;
        detail.whichFeedsCity = obj.whichFeedsCity;
        log.entityDetail = detail;
        // tabId on the bean feeds the log's tab.
        log.tab = obj.tabId;
    }

    @Override
    public int getEventId() {
        return 17;
    }
}
