/*
 * Common request for sending a message to the given mobiles, plus device and location values
 * filled in automatically.
 */
package com.sohu.quicknews.taskCenterModel.bean;

import com.sohu.commonLib.location.SohuLocationWrapper;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.quicknews.articleModel.bean.request.CommonRequest;

public class SendMsgRequestBean extends CommonRequest {
    public String mobiles;
    public String msg;
    /**
     * mid and pid are computed once, when the request is built, from the encrypted device id and
     * the current location key.
     */
    public String mid = SohuLocationWrapper.encryptDid(DeviceUtil.getInstance().getDid());
    public String pid = SohuLocationWrapper.getLocationKey();
}
