/*
 * Request that describes the device through its brand, model, channel and OS version. These are
 * filled by an instance initializer that runs for every constructor.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;

public class ExceptionFilterRequestBean extends BaseRequestBean {

    public String cityCode;
    public String brand;
    public String model;
    public String mobileChannel;
    public String osVersion;

    {
        // cityCode always starts empty here and must be set by the caller if needed.
        cityCode = "";
        brand = DeviceUtil.getInstance().getBrand();
        model = DeviceUtil.getInstance().getModel();
        mobileChannel = DeviceUtil.getInstance().getChannel(CommonLibrary.getInstance().getApplication());
        osVersion = DeviceUtil.getInstance().getOsVersion();
    }
}
