/*
 * Builds event 56 records when a small video closes. Init stamps the current user's id. Fill adds
 * an entity detail with content, position, group, strategy, sort, play count and channel, the page
 * source, the recommendation details when there are any, and the stay and percentage measures.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.ActionFrom;
import com.sohu.proto.rawlog.nano.ActionMeasure;
import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.proto.rawlog.nano.RecUniqPar;
import com.sohu.quicknews.reportModel.bean.SmallVideoCloseLogBean;
import com.sohu.commonLib.thread.UserInfoManager;

public class SmallVideoCloseLogMapper extends BaseLog<SmallVideoCloseLogBean> {

    @Override
    protected void onInit() {
        super.onInit();
        // The id is turned to text with "". getCurrentUser must return a user, or this throws.
        log.uid.uuid = "" + UserInfoManager.getCurrentUser().getUserId();
    }

    @Override
    public void fillFields(SmallVideoCloseLogBean obj) {
        super.fillFields(obj);

        final String[] contentId = new String[1];
        // articleId fills the one contentId slot as is, null included.
        contentId[0] = obj.articleId;
        // entity detail
        EntityDetail entityDetail = new EntityDetail();
        entityDetail.contentId = contentId;
        // position, sort and playCount are stored as text by concatenation, e.g. 3 becomes "3".
        entityDetail.contentPosition = obj.position + "";
        entityDetail.contentType = obj.contentType;
        // Only groupId is defaulted to "" when null.
        entityDetail.contentGroupId = obj.groupId == null ? "" : obj.groupId;
        entityDetail.contentGroupType = obj.groupType;
        entityDetail.operationStrategy = obj.strategy;
        entityDetail.contentSort = obj.sort + "";
        entityDetail.playNums = obj.playCount + "";
        entityDetail.whichFeeds = obj.chnlId;
        log.entityDetail = entityDetail;
        ActionFrom actionFrom = new ActionFrom();
        actionFrom.pageSource = obj.pageSource;
        log.actionFrom = actionFrom;

        // recUniqPar
        if(obj.recDetails!=null && obj.recDetails.size()>0){
            RecUniqPar recUniqPar = new RecUniqPar();
            // The list is copied into a String array of the same size, keeping its order.
            recUniqPar.recDetail = obj.recDetails.toArray(new String[obj.recDetails.size()]);
            log.recUniqPar = recUniqPar;
        }

        // action measure
        ActionMeasure actionMeasure = new ActionMeasure();
        // stayTime is stored as lingeringTime.
        actionMeasure.lingeringTime = obj.stayTime;
        actionMeasure.percentage = obj.percentage;
        log.actionMeasure = actionMeasure;
    }

    @Override
    public int getEventId() {
        return 56;
    }
}
