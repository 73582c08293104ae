/*
 * Request body for boot configuration. Its device and location fields are filled by field
 * initializers, so each value is read once, when an instance is constructed.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LocationUtil;
import com.sohu.quicknews.commonLib.MApplication;

public class BootConfigurationRequestBean extends BaseRequestBean {

    public String cityCode = LocationUtil.getCityCode();
    public String ip = DeviceUtil.getInstance().getIPAddress();
    public String brand = DeviceUtil.getInstance().getBrand();
    public String model = DeviceUtil.getInstance().getDeviceModel();
    /**
     * Uses MApplication.mContext as it stands at construction time.
     */
    public String mobileChannel = DeviceUtil.getInstance().getChannel(MApplication.mContext);
    public String osVersion = DeviceUtil.getInstance().getOSVersion();

}
