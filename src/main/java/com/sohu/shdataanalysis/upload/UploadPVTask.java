/*
 * Posts one JSON payload to UrlConfig.getSvUrl and logs whether the response carried code 200. The
 * payload is fixed when the task is built, and a shared static template supplies it when the
 * caller passes nothing.
 */
package com.sohu.shdataanalysis.upload;

import android.text.TextUtils;

import com.sohu.shdataanalysis.net.CommonResp;
import com.sohu.shdataanalysis.net.HttpHelper;
import com.sohu.shdataanalysis.net.UrlConfig;
import com.sohu.shdataanalysis.utils.DebugLog;

public class UploadPVTask implements Runnable {

    /**
     * Starts as a placeholder document that lists each report field with a description as its
     * value; every non-empty json given to the constructor replaces it for all later tasks.
     */
    private static String template = "{\n" +
            "\t\"log_version\": \"日志协议版本号\",\n" +
            "\t\"report_time\": \"上报时间\",\n" +
            "\t\"sdk_version\": \"sdk版本号\",\n" +
            "\t\"vst_user_id\": \"用户登录id\",\n" +
            "\t\"app_name\": \"app名称\",\n" +
            "\t\"app_id\": \"appid，一个a码可能对应多个\",\n" +
            "\t\"app_version\": \"app版本\",\n" +
            "\t\"app_distri_id\": \"app分发渠道id\",\n" +
            "\t\"device_info\": {\n" +
            "\t\t\"os_type\": \"系统版本名称\",\n" +
            "\t\t\"os_version\": \"系统版本号\",\n" +
            "\t\t\"device_type\": \"设备类型- 1.pad 2.phone \",\n" +
            "\t\t\"device_brand\": \"设备品牌\",\n" +
            "\t\t\"device_model\": \"设备型号\",\n" +
            "\t\t\"device_res\": \"设备屏幕分辨率\",\n" +
            "\t\t\"mac\": \"mac地址\",\n" +
            "\t\t\"imei\": \"安卓设备imei号\",\n" +
            "\t\t\"imsi\": \"IMSI\",\n" +
            "\t\t\"idfa\": \"ios设备idfa号\",\n" +
            "\t\t\"UUID\": \"设备UUID\",\n" +
            "\t\t\"SUV\": \"用于与H5串联的唯一标识\"\n" +
            "\t},\n" +
            "\t\"page_info\": {\n" +
            "\t\t\"page_type_id\": \"页面类型id\"\n" +
            "\t},\n" +
            "\t\"refer_page_info\": {\n" +
            "\t\t\"page_type_id\": \"页面类型id\"\n" +
            "\t},\n" +
            "\t\"spm_cnt\": \"当前页面spm\",\n" +
            "\t\"spm_pre\": \"refer页面spm\",\n" +
            "\t\"scm_pre\": \"当前页面的scm编码\",\n" +
            "\t\"exp_info\": [{\n" +
            "\t\t\"vst_ip\": \"用户ip信息\",\n" +
            "\t\t\"net\": \"网络条件:2g/3g/4g/wifi\",\n" +
            "\t\t\"carrier\": \"运营商\",\n" +
            "\t\t\"timestamp\": \"ev行为发生时间\",\n" +
            "\t\t\"log_time\": \"ev日志记录时间\",\n" +
            "\t\t\"page_info\": {\n" +
            "\t\t\t\"page_type_id\": \"页面类型id\"\n" +
            "\t\t},\n" +
            "\t\t\"spm_cnt\": \"当前位置spm码\",\n" +
            "\t\t\"spm_pre\": \"来源的spm码\",\n" +
            "\t\t\"lng\": \"GPS经度\",\n" +
            "\t\t\"lat\": \"GPS维度\"\n" +
            "\t}],\n" +
            "\t\"ext\": \"扩展参数\"\n" +
            "}";

    private final String json;

    /**
     * Null or empty json sends the template, which is the last non-empty json given to any earlier
     * task, or the placeholder if there was none. Example: new UploadPVTask(a) followed by new
     * UploadPVTask("") makes both tasks send a.
     */
    public UploadPVTask(String json) {
        if (!TextUtils.isEmpty(json)) {
            template = json;
        }
        this.json = TextUtils.isEmpty(json) ? template : json;
    }

    @Override
    public void run() {
        // The payload was taken when this task was built, so a task built in between does not
        // change what this one sends.
        CommonResp resp = HttpHelper.post(UrlConfig.getSvUrl(), json);

        // A null response is logged as a failure, the same as any code other than 200.
        if (resp != null && resp.getCode() == 200) {
            DebugLog.logError("UploadPVTask   run()   成功" + resp.getMessage());
        } else {
            DebugLog.logError("UploadPVTask   run()   失败");
        }
    }
}
