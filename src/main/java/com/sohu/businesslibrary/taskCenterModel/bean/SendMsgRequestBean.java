/*
 * Message-sending request. The constructor fills mid by passing getCid2 through encryptDid and
 * fills pid from the location key, leaving mobiles and msg to the caller.
 */
package com.sohu.businesslibrary.taskCenterModel.bean;

import com.sohu.businesslibrary.articleModel.bean.request.CommonRequest;
import com.sohu.commonLib.location.SohuLocationWrapper;
import com.sohu.commonLib.utils.DeviceUtil;

public class SendMsgRequestBean extends CommonRequest{
    public String pid;
    public String mid;
    public String mobiles;
    public String msg;

    public SendMsgRequestBean() {
        mid = SohuLocationWrapper.encryptDid(DeviceUtil.getInstance().getCid2());
        pid= SohuLocationWrapper.getLocationKey();
    }
}
