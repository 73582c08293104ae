/*
 * Sends ad-event logs through a single shared instance. Each public report method stores the
 * caller's Ration (and the error details, for errors) and calls sendReport with an event code: 0
 * request, 1 display, 2 click, 3 error, 4 valid exposure. sendReport takes the first AdPlace of
 * the Ration and queues a task on the shared scheduler. Under the instance lock, that task puts
 * its captured AdPlace in the adPlace field, builds device and placement JSON, encrypts it into a
 * per-event URL, then restores the field. The GET is sent after the lock is released and its
 * outcome is ignored. reportVideoEnd instead builds and sends on the caller's thread and passes
 * the result to the caller's listener.
 */
package com.yd.base.rest;

import com.yd.common.pojo.AdPlace;
import com.yd.common.pojo.Ration;
import com.yd.common.rest.AdHttpUtils;
import com.yd.common.util.CommonUtil;
import com.yd.config.http.HttpCallbackStringListener;
import com.yd.config.utils.AdAESUtils;
import com.yd.config.utils.DeviceUtil;
import com.yd.config.utils.ScheduledExecutorUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上报帮助类
 */
public class ReportHelper {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ReportHelper instance;

    /**
     * Shared state read by the parameter builders. sendReport sets it, and each queued task swaps
     * it while building its URL.
     */
    private AdPlace adPlace;
    private Ration ration;
    /**
     * Kept after reportError returns. Only error reports (code 3) send errorCode and errorMessage.
     */
    private String errorCode;
    private String errorMessage;

    /**
     * Builds the request-log URL (event 0). Unlike buildBaseParams it reads adPlace with no null
     * fallback; sendReport only queues work once adPlace is non-null. count is reported as
     * adCount.
     */
    private String buildEncryptedLogUrl(String planId, String device,int count) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.putOpt("advertiserId",adPlace.advertiserId);
            jsonObject.putOpt("adPlaceId",adPlace.adPlaceId);
            jsonObject.putOpt("appId",adPlace.appId);
            jsonObject.putOpt("type",adPlace.type);
            jsonObject.putOpt("uid",device);
            jsonObject.putOpt("mid",planId);
            jsonObject.putOpt("os", "ANDROID");
            jsonObject.putOpt("osv",DeviceUtil.getDeviceSystemVersion());
            jsonObject.putOpt("make", DeviceUtil.getDeviceMANUFACTURER());
            jsonObject.putOpt("brand",DeviceUtil.getDeviceBrand());
            jsonObject.putOpt("model", DeviceUtil.getDeviceModel());
            jsonObject.putOpt("width", DeviceUtil.getMobileWidth());
            jsonObject.putOpt("height",DeviceUtil.getMobileHeight());
            jsonObject.putOpt("imei", DeviceUtil.getImei());
            // 2 for a tablet, otherwise 1.
            jsonObject.putOpt("deviceType",DeviceUtil.isTablet()?2:1);
            jsonObject.putOpt("androidid", DeviceUtil.getAndroidID());
            jsonObject.putOpt("cType","2");
            jsonObject.putOpt("ts",System.currentTimeMillis());
            jsonObject.putOpt("adKind",adPlace.type);
            jsonObject.putOpt("adCount",count);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole query string is the output of encryptSafeUrlData applied to the JSON text.
        String reportUrl = "http://www.adlog.example:8081/yd3/log/v/3?" + AdAESUtils.getInstance().encryptSafeUrlData(jsonObject.toString());
        return reportUrl;
    }

    /**
     * 拼接日志参数
     */
    private JSONObject buildBaseParams(String planId, String device) {
        // Builds the common fields for display, exposure, click, error and video-end logs.
        JSONObject jsonObject = new JSONObject();
        try {
            AdPlace adPlaceReport = null;
            // No placement yet, for example reportVideoEnd before any event report. A placeholder
            // with an empty ID and type 0 keeps the JSON buildable.
            if (adPlace == null) {
                adPlaceReport = new AdPlace();
                adPlaceReport.adPlaceId = "";
                adPlaceReport.type = 0;
            } else {
                adPlaceReport = adPlace;
            }
            jsonObject.putOpt("advertiserId",adPlaceReport.advertiserId);
            jsonObject.putOpt("adPlaceId",adPlaceReport.adPlaceId);
            jsonObject.putOpt("device_id",DeviceUtil.getImei());
            jsonObject.putOpt("androidid",DeviceUtil.getAndroidID());
            jsonObject.putOpt("ts",System.currentTimeMillis());
            jsonObject.putOpt("advtp",adPlaceReport.type);
            jsonObject.putOpt("pid",device);
            jsonObject.putOpt("mid",planId);
            jsonObject.putOpt("os","ANDROID");
            jsonObject.putOpt("osv",DeviceUtil.getDeviceSystemVersion());
            jsonObject.putOpt("make",DeviceUtil.getDeviceMANUFACTURER());
            jsonObject.putOpt("model",DeviceUtil.getDeviceModel());
            jsonObject.putOpt("is_dd","0");
            jsonObject.putOpt("ctype",DeviceUtil.getNetworkType());
            jsonObject.putOpt("rf","0");
            jsonObject.putOpt("adKind", adPlaceReport.type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * 拼接日志参数
     */
    private JSONObject buildVuidParams(String planId, String device, String vuid) {
        // Base parameters plus the virtual user ID passed in by reportVideoEnd.
        JSONObject paramJo = buildBaseParams(planId, device);

        try {
            paramJo.putOpt("vuid", vuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return paramJo;
    }

    public static ReportHelper getInstance() {
        // The instance is built on the first call only, and every later call returns it.
        if (instance == null) {
            synchronized (ReportHelper.class) {
                instance = new ReportHelper();
            }
        }

        return instance;
    }

    /**
     * 上报点击
     */
    public synchronized void reportClick(final String planId, final String uid, Ration aRation) {
        // The Ration stays stored after the call and is read by sendReport.
        ration = aRation;
        sendReport(2, planId, uid,1);
    }

    /**
     * 上报展示
     */
    public synchronized void reportDisplay(final String planId, final String uid, Ration aRation) {
        ration = aRation;
        sendReport(1, planId, uid,1);
    }

    /**
     * 上报错误
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    public synchronized void reportError(final String planId, final String uid, Ration aRation,
                                         String errorCode, String errorMessage) {
        ration = aRation;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        sendReport(3, planId, uid,1);
    }

    /**
     * 请求广告时上报
     */
    public synchronized void reportRequest(final String planId, final String uid, Ration aRation,int nowPlans) {
        ration = aRation;
        // nowPlans is passed through to buildEncryptedLogUrl as adCount. Every other event sends
        // 1.
        sendReport(0, planId, uid,nowPlans);
    }

    /**
     * 上报视频有效曝光
     */
    public synchronized void reportValidExposure(final String planId, final String uid, Ration aRation) {
        ration = aRation;
        sendReport(4, planId, uid,1);
    }

    /**
     * 上报视频结束状态
     */
    public synchronized void reportVideoEnd(final String planId, final String uid, HttpCallbackStringListener aListener) {
        // Runs on the caller's thread and uses whatever adPlace is currently stored, or the
        // placeholder when none is set.
        String reportUrl = "http://www.adlog.example:8082/log/newVideoEnd?" + AdAESUtils.getInstance()
                .encryptSafeUrlData(buildVuidParams(planId, uid, CommonUtil.getVirtualUserId()).toString());
        // The caller's listener receives the response or the error.
        AdHttpUtils.getInstance().doGet(reportUrl, aListener);
    }

    private synchronized void sendReport(final int type, final String planId, final String uid,final int nowPlans) {
        // With no Ration, a null list or an empty list, nothing is sent and adPlace is left as it
        // was.
        if (ration == null || ration.adplaces == null || ration.adplaces.size() == 0) {
            return;

        } else {
            // Only the first placement of the Ration is reported.
            adPlace = ration.adplaces.get(0);

            if (adPlace == null) {
                return;
            }
        }

        // The URL is built and sent on the scheduler thread. planId, uid, type and nowPlans are
        // captured at call time, as are adPlace, errorCode and errorMessage.
        final AdPlace reportAdPlace = adPlace;
        final String reportErrorCode = errorCode;
        final String reportErrorMessage = errorMessage;
        ScheduledExecutorUtil.getInstance().getScheduler().execute(new Runnable() {

            @Override
            public void run() {

                String reportUrl=null;
                // The lock keeps other synchronized report calls from changing adPlace while this
                // task builds its URL. The builders read the field, so it is temporarily set to
                // this task's captured placement.
                synchronized (ReportHelper.this) {
                AdPlace latestAdPlace = adPlace;
                adPlace = reportAdPlace;
                // Each event code maps to its own log path. Codes 1, 4 and 2 use the base
                // parameters unchanged.
                if (1 == type) { // 展示上报
                    reportUrl = "http://www.adlog.example:8082/log/newMimpr/v3?" + AdAESUtils.getInstance()
                            .encryptSafeUrlData(buildBaseParams(planId, uid).toString());
                } else if (4 == type) { // 有效展示上报
                    reportUrl = "http://www.adlog.example:8082/log/newImprEffect/v/3?" + AdAESUtils.getInstance()
                            .encryptSafeUrlData(buildBaseParams(planId, uid).toString());
                } else if (2 == type) { // 点击上报
                    reportUrl = "http://www.adlog.example:8082/log/newMclick/v3?" + AdAESUtils.getInstance()
                            .encryptSafeUrlData(buildBaseParams(planId, uid).toString());
                } else if (3 == type) { // 错误上报
                    JSONObject paramJo = buildBaseParams(planId, uid);

                    try {
                        // Uses the error details captured when the report was queued, not the
                        // current fields.
                        paramJo.putOpt("code", reportErrorCode);
                        paramJo.putOpt("message", reportErrorMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    reportUrl = "http://www.adlog.example:8082/log/newErrorLog/v3?" + AdAESUtils.getInstance()
                            .encryptSafeUrlData(paramJo.toString());
                }else { // 请求上报
                    reportUrl = buildEncryptedLogUrl(planId, uid,nowPlans);
                }
                // Puts back the value that was current when this task started, so a placement set
                // by a newer sendReport is not overwritten.
                adPlace = latestAdPlace;
                }

                // Sent outside the lock. Both callbacks are empty, so a failed report is neither
                // retried nor logged.
                AdHttpUtils.getInstance().doGet(reportUrl, new HttpCallbackStringListener() {

                    @Override
                    public void onError(Exception exception) {

                    }

                    @Override
                    public void onSuccess(String result) {

                    }

                });
            }
        });
    }

}
