/*
 * Builds the feed exposure event: onInit tags the log with the current user's id, and fillBean
 * copies feed, channel and group details into a new EntityDetail, turning the bean's lists into
 * arrays. Optional lists are copied only when non-empty.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.proto.rawlog.nano.RecUniqPar;
import com.sohu.quicknews.reportModel.bean.ExposureLogBean;

/**
 * @Description 曝光上报
 */

public class ExposureLogReport extends BaseLog<ExposureLogBean> {
    @Override
    protected void onInit() {
        super.onInit();
        // Concatenating with an empty string converts the user id to text whatever its type.
        String userId = UserInfoManager.getCurrentUser().getUserId() + "";
        log.uid.uuid = userId;
    }

    @Override
    public void fillBean(ExposureLogBean exposureLogBean) {
        super.fillBean(exposureLogBean);
        EntityDetail entityDetail = new EntityDetail();
        entityDetail.whichFeeds = exposureLogBean.whichFeeds;
        entityDetail.localChannelCode = exposureLogBean.localChannelCode == null ? "" : exposureLogBean.localChannelCode;
        entityDetail.contentGroupId = exposureLogBean.groupId;
        entityDetail.contentGroupType = exposureLogBean.groupType;
        entityDetail.whichFeedsCity = exposureLogBean.whichFeedCity;
        // A null or empty list leaves contentId unset; otherwise list order is kept, so ids [a, b,
        // c] become a three-element array in that order.
        if (exposureLogBean.contentIds != null && exposureLogBean.contentIds.size() > 0) {
            String[] ids = exposureLogBean.contentIds.toArray(new String[exposureLogBean.contentIds.size()]);
            entityDetail.contentId = ids;
        }
        // recUniqPar is assigned only when details exist, so with none the log keeps whatever
        // recUniqPar it already held.
        if (exposureLogBean.recDetails != null && exposureLogBean.recDetails.size() > 0) {
            RecUniqPar recUniqPar = new RecUniqPar();
            String[] details = exposureLogBean.recDetails.toArray(new String[exposureLogBean.recDetails.size()]);
            recUniqPar.recDetail = details;
            log.recUniqPar = recUniqPar;
        }
        if (exposureLogBean.contentDetails != null && exposureLogBean.contentDetails.size() > 0) {
            String[] details = exposureLogBean.contentDetails.toArray(new String[exposureLogBean.contentDetails.size()]);
            entityDetail.contentDetail = details;
        }
        log.entityDetail = entityDetail;

        log.tab = exposureLogBean.tabId;
        log.secondarytab = exposureLogBean.secondarytab;
    }


    @Override
    public int getEventId() {
        return 4;
    }
}
