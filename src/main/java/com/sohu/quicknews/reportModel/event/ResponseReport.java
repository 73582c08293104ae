/*
 * Reports an experiment response: onInit tags the log with the current user id as text, and
 * fillBean wraps the ExpInfo id and type in a new Response.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.proto.rawlog.nano.Response;

public class ResponseReport extends BaseLog<ExpInfo> {
    @Override
    protected void onInit() {
        super.onInit();
        String  userId = UserInfoManager.getCurrentUser().getUserId() + "";
        log.uid.uuid = userId;
    }

    @Override
    public void fillBean(ExpInfo expInfo) {
        // expInfo is dereferenced below, so callers must pass a non-null value.
        super.fillBean(expInfo);
        Response response = new Response();
        response.reportAbout = 1; //固定为1
        response.repexpId = expInfo.expId;
        response.repexpType = expInfo.expType;
        log.response = response;
    }

    @Override
    public int getEventId() {
        return 58;
    }
}
