/*
 * Request body for fetching all tasks, filled in by its constructor with an empty city code, the
 * device brand and model, and the install channel.
 */
package com.sohu.commonLib.bean.request;

import android.os.Build;

import com.sohu.commonLib.bean.base.BaseRequest;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;

/**
 * 文件描述：请求参数 获取所有任务
 */
public class GetAllTaskRequest extends BaseRequest {
    private String cityCode;
    private String mobileBrand;
    private String mobileChannel;

    public GetAllTaskRequest() {
        // Starts empty rather than null; callers that know the city must call setCityCode.
        cityCode = "";
        // Joins brand and model with one space, so brand B and model M give "B M".
        mobileBrand = Build.BRAND + " " + Build.MODEL;
        // The channel is looked up through DeviceUtil using the application object that
        // CommonLibrary holds.
        mobileChannel = DeviceUtil.getInstance().getChannel(CommonLibrary.getInstance().getApplication());
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getMobileBrand() {
        return mobileBrand;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public String getMobileChannel() {
        return mobileChannel;
    }

    public void setMobileChannel(String mobileChannel) {
        this.mobileChannel = mobileChannel;
    }
}
