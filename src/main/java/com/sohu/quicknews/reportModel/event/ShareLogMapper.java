/*
 * Turns a share bean into event 11 records. Init stamps the current user's id, and fill adds
 * content, social media and action status.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.quicknews.reportModel.bean.ShareLogBean;
import com.sohu.commonLib.thread.UserInfoManager;

public class ShareLogMapper extends BaseLog<ShareLogBean> {

    @Override
    protected void onInit() {
        super.onInit();
        // The id is turned to text with "", e.g. 7 becomes "7". getCurrentUser must return a user,
        // or this throws.
        log.uid.uuid = "" + UserInfoManager.getCurrentUser().getUserId();
    }

    @Override
    public void fillFields(ShareLogBean obj) {
        super.fillFields(obj);
        EntityDetail entityDetail = new EntityDetail();
        // The single contentId is wrapped in a one-element array.
        entityDetail.contentId = new String[]{obj.contentId};
        entityDetail.contentType = obj.contentType;
        log.entityDetail = entityDetail;
        log.socialMedia = obj.socialMedia;
        log.actionStatus = obj.actionStatus;
    }

    @Override
    public int getEventId() {
        return 11;
    }

}
