/*
 * Builds event 5 records when a page closes. Init stamps the current user's id. Fill turns the
 * bean into an entity detail, the page source, load, stay, percentage and slide measures, a
 * validity flag and the recommendation detail, each attached to the log.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.ActionFrom;
import com.sohu.proto.rawlog.nano.ActionMeasure;
import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.proto.rawlog.nano.RecUniqPar;
import com.sohu.quicknews.reportModel.bean.PageCloseLogBean;
import com.sohu.commonLib.thread.UserInfoManager;

public class PageCloseLogMapper extends BaseLog<PageCloseLogBean> {

    @Override
    protected void onInit() {
        super.onInit();
        // Concatenating with "" turns the id into text, e.g. 1024 becomes "1024". getCurrentUser
        // must return a user here, or this throws.
        log.uid.uuid = "" + UserInfoManager.getCurrentUser().getUserId();
    }

    @Override
    public void fillFields(PageCloseLogBean obj) {
        super.fillFields(obj);
        // entity detail
        final String[] contentId = new String[1];
        // articleId fills the one contentId slot as is, null included.
        contentId[0] = obj.articleId;
        EntityDetail entityDetail = new EntityDetail();
        entityDetail.contentId = contentId;
        entityDetail.contentType = obj.contentType;
        entityDetail.betStatus = obj.betStatus;
        // Group id, title, local channel, search key and push id default to "" when null. The
        // other fields are copied as is.
        entityDetail.contentGroupId = obj.groupId == null ? "" : obj.groupId;
        entityDetail.contentGroupType = obj.groupType;
        entityDetail.operationStrategy = obj.strategy;
        entityDetail.whichFeeds = obj.channelId;
        entityDetail.contentTitle = obj.contentTitle == null ? "" : obj.contentTitle;
        entityDetail.localChannelCode = obj.localChannelId == null ? "" : obj.localChannelId;
        entityDetail.hasKeyword = obj.hasKeyword;
        entityDetail.searchKey = obj.searchKey == null ? "" : obj.searchKey;
        entityDetail.searchResultSeq = obj.searchResultSeq;
        // searchKeySource feeds skeySource.
        entityDetail.skeySource = obj.searchKeySource;
        entityDetail.pushId = obj.pushId == null ? "" : obj.pushId;
        entityDetail.commentsNum = obj.commentsNum;
        entityDetail.contentSubType = obj.subType;
        // wichFeedCity feeds whichFeedsCity.
        entityDetail.whichFeedsCity = obj.wichFeedCity;
        log.entityDetail = entityDetail;
        // action from
        ActionFrom actionFrom = new ActionFrom();
        actionFrom.pageSource = obj.pageSource;
        log.actionFrom = actionFrom;
        // action measure
        ActionMeasure actionMeasure = new ActionMeasure();
        actionMeasure.loadingTime = obj.loadingTime;
        // stayTime is stored as lingeringTime.
        actionMeasure.lingeringTime = obj.stayTime;
        actionMeasure.percentage = obj.percentage;
        actionMeasure.slide = obj.slide;
        log.actionMeasure = actionMeasure;
        //isValid
        log.isValid = obj.isValid;
        // recUniqPar
        RecUniqPar recUniqPar = new RecUniqPar();
        // recDetail is wrapped in a one-element array, so even a null recDetail gives an array of
        // length one.
        String[] recDetail = {obj.recDetail};
        recUniqPar.recDetail = recDetail;
        log.recUniqPar = recUniqPar;
    }

    @Override
    public int getEventId() {
        return 5;
    }
}
