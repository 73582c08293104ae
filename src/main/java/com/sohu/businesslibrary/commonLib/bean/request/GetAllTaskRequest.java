/*
 * Request for the task list that fills in device details itself. On construction it reads the
 * brand and model from android.os.Build and a channel from DeviceUtil, so callers only set the
 * city and the two authorization flags.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import android.os.Build;

import com.sohu.commonLib.bean.base.BaseRequest;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;

public class GetAllTaskRequest extends BaseRequest {


    /**
     * Starts as an empty string rather than null.
     */
    private String cityCode = "";
    /**
     * Brand and model are joined by one space; for example, brand acme and model X1 give "acme
     * X1".
     */
    private String mobileBrand = Build.BRAND + " " + Build.MODEL;
    /**
     * Evaluated on every construction by calling the CommonLibrary and DeviceUtil singletons, so
     * building this request depends on their state at that moment.
     */
    private String mobileChannel = DeviceUtil.getInstance().getChannel(CommonLibrary.getInstance().getApplication());
    /**
     * Both flags start false until their setters run.
     */
    private boolean recommendIsAuth;
    private boolean shareIsAuth;

    public String getCityCode() {
        return cityCode;
    }

    public String getMobileBrand() {
        return mobileBrand;
    }

    public String getMobileChannel() {
        return mobileChannel;
    }

    public boolean isRecommendIsAuth() {
        return recommendIsAuth;
    }

    public boolean isShareIsAuth() {
        return shareIsAuth;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public void setMobileChannel(String mobileChannel) {
        this.mobileChannel = mobileChannel;
    }

    public void setRecommendIsAuth(boolean recommendIsAuth) {
        this.recommendIsAuth = recommendIsAuth;
    }

    public void setShareIsAuth(boolean shareIsAuth) {
        this.shareIsAuth = shareIsAuth;
    }
}
