/*
 * Request body for submitting a real name and identity together with the user id and token.
 */
package com.sohu.quicknews.certifyModel.bean;

import com.sohu.commonLib.location.LocationHelper;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

public class CertifySubmitHttpBean extends BaseRequestBean{

    public String userId;

    public String token;

    public String name;

    public String identity;

    /**
     * mid and pid are filled in when the object is constructed, from the encoded install id and
     * the location helper's version.
     */
    public String mid = LocationHelper.encode(DeviceUtil.getInstance().getInstallId());

    public String pid = LocationHelper.getVersion();

}
