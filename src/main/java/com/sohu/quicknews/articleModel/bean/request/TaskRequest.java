/*
 * Adds device details to CommonRequest's user id and token. The superclass constructor runs before
 * these field initializers, so every field is set once construction ends.
 */
package com.sohu.quicknews.articleModel.bean.request;

import android.os.Build;

import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.quicknews.commonLib.MApplication;

public class TaskRequest extends CommonRequest {

    public String brand= DeviceUtil.getInstance().getBrand();
    public String model=DeviceUtil.getInstance().getDeviceModel();
    public String osVersion=DeviceUtil.getInstance().getOSVersion();
    public String cityCode ="";
    public String moblieChannel= DeviceUtil.getInstance().getChannel(MApplication.mContext);
    /**
     * Read straight from Build.BRAND, separately from the DeviceUtil-sourced brand field.
     */
    public String mobileBrand= Build.BRAND;


    public TaskRequest(){
    }

}
