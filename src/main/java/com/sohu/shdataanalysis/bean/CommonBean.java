/*
 * Builds the common header attached to reports: create() snapshots static CommonConfig values, the
 * current time and a stored user-info JSON string into a new instance, and toJson() turns that
 * instance into a JSONObject with snake_case keys. The constructor is private, so instances come
 * only from create(). The setters let callers change fields afterwards, such as ext, which
 * create() never sets. toJson() throws JSONException, and so does create() when the stored user
 * info is not valid JSON.
 */
package com.sohu.shdataanalysis.bean;

import android.text.TextUtils;

import com.sohu.shdataanalysis.pub.EventConfigure;
import com.sohu.shdataanalysis.utils.SharedPrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonBean {

    private String logVersion;
    private String reportTime;
    private String sdkVersion;
    private String vstUserId;
    private String appName;
    private String appId;
    private String appVersion;
    private String appDistriId;
    private String ext;
    /**
     * Public and filled from SharedPreferences in create(); it stays null when nothing is stored,
     * and toJson() then leaves out user_info.
     */
    public JSONObject userInfo;

    private CommonBean() {
    }

    public String getLogVersion() {
        return logVersion;
    }

    public void setLogVersion(String logVersion) {
        this.logVersion = logVersion;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getVstUserId() {
        return vstUserId;
    }

    public void setVstUserId(String vstUserId) {
        this.vstUserId = vstUserId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppDistriId() {
        return appDistriId;
    }

    public void setAppDistriId(String appDistriId) {
        this.appDistriId = appDistriId;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public String toString() {
        return "CommonBean{" +
                "log_version='" + logVersion + '\'' +
                ", report_time='" + reportTime + '\'' +
                ", sdk_version='" + sdkVersion + '\'' +
                ", vst_user_id='" + vstUserId + '\'' +
                ", app_name='" + appName + '\'' +
                ", app_id='" + appId + '\'' +
                ", app_version='" + appVersion + '\'' +
                ", app_distri_id='" + appDistriId + '\'' +
                ", ext='" + ext + '\'' +
                ", user_info='" + userInfo + '\'' +
                '}';
    }

    /**
     * Each call reads the static config fields as they stand at that moment, so a bean created
     * earlier does not see values set later. The report time is System.currentTimeMillis() written
     * as a decimal string.
     */
    public static CommonBean create() throws JSONException {
        CommonBean commonBean = new CommonBean();
        commonBean.setLogVersion(CommonConfig.logVersion);
        commonBean.setReportTime(System.currentTimeMillis()+"");
        commonBean.setSdkVersion(CommonConfig.cacheTag);
        commonBean.setVstUserId(CommonConfig.pageReferrer);
        commonBean.setAppName(CommonConfig.appName);
        commonBean.setAppId(CommonConfig.appId);
        commonBean.setAppVersion(CommonConfig.appVersion);
        commonBean.setAppDistriId(CommonConfig.distributionId);
        // Reads key "userInfo" with an empty default; the cast assumes the stored value is a
        // String.
        String userInfo = (String) SharedPrefUtils.getParam2(EventConfigure.getContext(), "userInfo", "");
        // Empty or missing text leaves userInfo null. Non-empty text that is not a JSON object
        // makes new JSONObject throw, and that exception propagates out of create() with no bean
        // returned.
        if (!TextUtils.isEmpty(userInfo)) {
            commonBean.userInfo = new JSONObject(userInfo);
        }
        return commonBean;
    }

    /**
     * Android's JSONObject.put removes the key when the value is null, so any null field here is
     * left out of the output rather than written as null; app_distri_id is the exception.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("log_version", logVersion);
        json.put("report_time", reportTime);
        json.put("sdk_version", sdkVersion);
        json.put("vst_user_id", vstUserId);
        json.put("app_name", appName);
        json.put("app_id", appId);
        json.put("app_version", appVersion);
        // Keeps app_distri_id always present: a null id is written as an empty string, giving
        // {"app_distri_id":""}.
        if (appDistriId == null) {
            json.put("app_distri_id", "");
        }else {
            json.put("app_distri_id", appDistriId);
        }
        json.put("ext", ext);
        json.put("user_info",userInfo);
        return json;
    }
}
