/*
 * Request body describing the device for an exception filter query. Field initializers read the
 * IP, brand, model, channel and OS version from DeviceUtil each time an instance is created, so
 * the values reflect the device at that moment. cityCode starts empty.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.quicknews.commonLib.MApplication;

public class ExceptionFilterRequestBean extends BaseRequestBean  {

    /**
     城市代码（如035110）
     */
    public String cityCode = "";

    /**
     ip地址
     */
    public String ip = DeviceUtil.getInstance().getIPAddress();

    /**
     厂商名称
     */
    public String brand = DeviceUtil.getInstance().getBrand();

    /**
     手机型号
     */
    public String model = DeviceUtil.getInstance().getDeviceModel();

    /**
     手机渠道
     */
    public String mobileChannel = DeviceUtil.getInstance().getChannel(MApplication.mContext);

    /**
     系统版本
     */
    public String osVersion = DeviceUtil.getInstance().getOSVersion();
}
