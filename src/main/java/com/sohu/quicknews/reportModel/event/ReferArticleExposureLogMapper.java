/*
 * Turns a referred article exposure bean into event 25 records with group, content and type in the
 * detail and the recommendation detail in a RecUniqPar.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.proto.rawlog.nano.RecUniqPar;
import com.sohu.quicknews.reportModel.bean.ReferArticleExposureLogBean;

public class ReferArticleExposureLogMapper extends BaseLog<ReferArticleExposureLogBean> {

    @Override
    public void fillFields(ReferArticleExposureLogBean obj) {
        super.fillFields(obj);
        EntityDetail entityDetail = new EntityDetail();
        entityDetail.contentGroupId = obj.contentGroupId;
        // contentId and recDetail are assigned as given, with no wrapping and no null defaults.
        entityDetail.contentId = obj.contentId;
        entityDetail.contentType = obj.contentType;
        RecUniqPar recUniqPar = new RecUniqPar();
        recUniqPar.recDetail = obj.recDetail;
        log.recUniqPar = recUniqPar;
        log.entityDetail = entityDetail;
    }

    @Override
    public int getEventId() {
        return 25;
    }
}
