/*
 * Reports a dislike under event id 9. The content id, review flag and feed go in an EntityDetail,
 * optional reasons go on the log, and the recommendation detail goes in a RecUniqPar.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.proto.rawlog.nano.RecUniqPar;
import com.sohu.quicknews.reportModel.bean.DisLikeLogBean;

public class DislikeLog extends BaseLog<DisLikeLogBean> {
    @Override
    public void onData(DisLikeLogBean event) {
        super.onData(event);
        EntityDetail entityDetail = new EntityDetail();
        entityDetail.contentId = new String[]{event.contentId == null ? "" : event.contentId};
        entityDetail.isUserreview = event.isUserreview;//是否是用户评论
        entityDetail.whichFeeds = event.whichFeeds;
        log.entityDetail = entityDetail;

        // Reasons are copied only when the array is non-null and non-empty.
        if (event.dislikeReason != null && event.dislikeReason.length > 0) {
            log.dislikeReason = event.dislikeReason;//不喜欢原因
        }

        RecUniqPar recUniqPar = new RecUniqPar();
        // Always a one-element array; unlike contentId, a null recDetail is placed in it
        // unchanged.
        recUniqPar.recDetail = new String[]{event.recDetail};
        log.recUniqPar = recUniqPar;
    }

    @Override
    public int getEventId() {
        return 9;
    }
}
