/*
 * Task request that extends CommonRequest with device and channel details, filled by an instance
 * initializer at construction.
 */
package com.sohu.businesslibrary.articleModel.bean.request;

import android.os.Build;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;

public class TaskRequest extends CommonRequest {
  public String brand;
  public String model;
  public String cityCode;
  public String osVersion;
  public String moblieChannel;
  public String mobileBrand;

  {
    // The superclass initializer has already set userId and token, so a TaskRequest carries both
    // user and device data. cityCode is always left as an empty string.
    brand = DeviceUtil.getInstance().getBrand();
    model = DeviceUtil.getInstance().getModel();
    osVersion = DeviceUtil.getInstance().getOsVersion();
    cityCode = "";
    moblieChannel = DeviceUtil.getInstance().getChannel(CommonLibrary.getInstance().getApplication());
    // mobileBrand is read straight from the platform build info, while brand comes from
    // DeviceUtil.
    mobileBrand = Build.BRAND;
  }
}
