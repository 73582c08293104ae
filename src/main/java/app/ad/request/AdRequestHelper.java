/*
 * Builds the JSON body of an ad request and delivers the results to an AdLoader2.AdLoadListener.
 * buildRequestJson assembles the reqid, version, flow, app, user and device sections from the
 * shared config and DeviceInfo. addImpression, addSlotUserInfo and addSuvInfo then add or replace
 * single sections on that root. querySplashAds chains these steps for a splash slot and posts the
 * body with Ion. In the callback it either maps the outcome onto AdErrorCodes or walks the parsed
 * collections and passes the ResponseEntity on. Listener calls all end in notifySuccess or
 * notifyError, which log and ignore a null listener.
 */
package app.ad.request;

import com.sohu.mptv.ad.sdk.module.tool.volley.api.INetListener;
import app.oaid.sdk.OaidManager;
import app.ad.model.AdErrorCodes;
import app.ad.model.AdLoader2;
import app.ad.model.AdResponse;
import app.ad.model.NativeAdData;
import app.event.stats.EventReporter;
import ad.utils.SdkLog;
import ad.utils.AdRequestParams;
import ad.utils.DeviceInfo;
import ad.utils.LocationHelper;
import com.sohu.mptv.ad.sdk.module.util.NetUtil;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.sohu.mptv.ad.sdk.module.api.SohuAdConfig;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuAdSlot;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuSplashAdSlot;
import com.sohu.mptv.ad.sdk.module.model.entity.AdCollectionEntity;
import com.sohu.mptv.ad.sdk.module.model.entity.ResponseEntity;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdRequestHelper {
    public static final String TAG = "AdRequestHelper";
    /**
     * Single background thread: tasks submitted here run one at a time, in submission order.
     */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public void handleResponse(INetListener<ResponseEntity> callback) {
    }

    /**
     * Logs only when SdkLog.enabled is set; with a null listener nothing is delivered.
     */
    public static void notifySuccess(AdLoader2.AdLoadListener listener, AdResponse response) {
        if (SdkLog.enabled) SdkLog.logInfo(TAG, "notifySuccess = " + response);
        if (listener != null) listener.onAdsLoaded(response);
    }

    /**
     * Thin wrappers used by the response callback, adding only indirection over notifyError and
     * notifySuccess.
     */
    public static void dispatchError(AdLoader2.AdLoadListener listener, int code, String msg) {
        notifyError(listener, code, msg);
    }

    public static void dispatchSuccess(AdLoader2.AdLoadListener listener, AdResponse response) {
        notifySuccess(listener, response);
    }

    /**
     * Creates a fresh root on each call, and a null or empty reqId or flow becomes an empty
     * string: buildRequestJson(null, "sdk") yields reqid "" and flow.source "sdk". The config and
     * device values are read at call time.
     */
    public static JsonObject buildRequestJson(String reqId, String flow) {
        JsonObject root = new JsonObject();
        root.addProperty("reqid", TextUtils.isEmpty(reqId) ? "" : reqId);
        root.addProperty("version", 3);

        JsonObject flowObj = new JsonObject();
        flowObj.addProperty("from", SohuAdConfig.getInstance().getAdFlow());
        flowObj.addProperty("source", TextUtils.isEmpty(flow) ? "" : flow);
        root.add("flow", flowObj);

        JsonObject appObj = new JsonObject();
        // Concatenating with an empty string sends the value as a JSON string.
        appObj.addProperty("app_version", DeviceInfo.getAppVersion() + "");
        appObj.addProperty("sdk_version", "2.0.07");
        appObj.addProperty("appchn", SohuAdConfig.getInstance().getChannelSourceId() + "");
        if (SdkLog.enabled) {
            SdkLog.logDebug2(TAG, "appchn: " + SohuAdConfig.getInstance().getChannelSourceId());
        }
        root.add("app", appObj);

        JsonObject userObj = new JsonObject();
        userObj.addProperty("suv", SohuAdConfig.getInstance().getSuv());
        if (SdkLog.enabled) {
            SdkLog.logDebug2(TAG, "suv: " + SohuAdConfig.getInstance().getSuv());
        }
        root.add("user", userObj);

        if (SdkLog.enabled) {
            SdkLog.logDebug2(TAG, "device DeviceUtil");
        }

        if (SdkLog.enabled) {
            SdkLog.logDebug2(TAG, "device DeviceUtil.getPlat()111" + DeviceInfo.getDeviceLevel());
        }
        // All device fields are gathered inside one try: if any lookup throws, the error is logged
        // and root comes back without a device section, while the earlier sections stay.
        try {
            JsonObject deviceObj = new JsonObject();
            if (SdkLog.enabled) {
                SdkLog.logDebug2(TAG, "device DeviceUtil.getPlat()" + DeviceInfo.getDeviceLevel());
            }
            deviceObj.addProperty("plat", DeviceInfo.getDeviceLevel());
            if (SdkLog.enabled) {
                SdkLog.logDebug2(TAG, "device DeviceUtil.getIMEI()" + DeviceInfo.getImei());
            }
            deviceObj.addProperty("imei", DeviceInfo.getImei());
            if (SdkLog.enabled) {
                SdkLog.logDebug2(TAG, "device NetUtil.getNetworkType()" + NetUtil.getNetworkType());
            }
            deviceObj.addProperty("nettype", NetUtil.getNetworkType());
            if (SdkLog.enabled) {
                SdkLog.logDebug2(TAG, "ua1 : " + SohuAdConfig.getInstance().getUa());
            }
            deviceObj.addProperty("ua", SohuAdConfig.getInstance().getUa());
            if (SdkLog.enabled) {
                SdkLog.logDebug2(TAG, "ua: " + SohuAdConfig.getInstance().getUa());
            }
            deviceObj.addProperty("brand", Build.MANUFACTURER + "");
            deviceObj.addProperty("mac", DeviceInfo.getPlatformInfo());
            deviceObj.addProperty("mobiletype", "AndroidPhone");
            deviceObj.addProperty("model", DeviceInfo.getModel());
            deviceObj.addProperty("carrier", DeviceInfo.getSimOperatorName2());
            deviceObj.addProperty("androidid", DeviceInfo.getAndroidId());
            // The OS release is URL-encoded; an empty release or an encoding failure sends an
            // empty string.
            deviceObj.addProperty("osv", urlEncode(Build.VERSION.RELEASE));
            // Index 0 is sent as the width and index 1 as the height.
            int[] wh = DeviceInfo.getScreenPixels();
            deviceObj.addProperty("w", wh[0]);
            deviceObj.addProperty("h", wh[1]);
            deviceObj.addProperty("imsi", DeviceInfo.getImsi());
            if (SdkLog.enabled) SdkLog.logDebug2(TAG, "imsi: " + DeviceInfo.getImsi());
            deviceObj.addProperty("type", "Mobile");
            deviceObj.addProperty("density", "" + DeviceInfo.getDensity());
            deviceObj.addProperty("display_metrics", DeviceInfo.getScreenResolution());
            deviceObj.addProperty("oaid", OaidManager.getOaid());
            if (SdkLog.enabled) SdkLog.logDebug2(TAG, "oaid: " + OaidManager.getOaid());
            deviceObj.addProperty("did", SohuAdConfig.getInstance().getDid());
            // Milliseconds since boot, deep sleep included, taken when the body is built.
            deviceObj.addProperty("uptime", SystemClock.elapsedRealtime());
            root.add("device", deviceObj);
        } catch (Exception e) {
            SdkLog.logErrorWithStack(TAG, e);
        }
        return root;
    }

    /**
     * Same logging and null-listener rule as notifySuccess; the code and message are passed
     * through unchanged.
     */
    public static void notifyError(AdLoader2.AdLoadListener listener, int code, String msg) {
        if (SdkLog.enabled)
            SdkLog.logInfo(TAG, "notifyError code = " + code + ", msg = " + msg);
        if (listener != null) listener.onAdsFailure(code, msg);
    }

    /**
     * Returns the UTF-8 form encoding, where a space becomes '+'; null or empty input, an empty
     * result or any exception gives an empty string.
     */
    public static String urlEncode(String v) {
        try {
            if (!TextUtils.isEmpty(v)) {
                String e = URLEncoder.encode(v, "UTF-8");
                if (!TextUtils.isEmpty(e)) return e;
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Writes a one-element imps array for the slot and replaces any imps already on root; pt is
     * the slot's ad type as a string, so type 1 becomes "1".
     */
    public static void addImpression(SohuAdSlot slot, String spm, JsonObject root) {
        JsonArray impArr = new JsonArray();
        JsonObject imp = new JsonObject();
        imp.addProperty("adpid", slot.getSlotId());
        imp.addProperty("pt", slot.getAdType() + "");
        imp.addProperty("spm", spm);
        impArr.add(imp);
        root.add("imps", impArr);
    }

    /**
     * Replaces the user section that buildRequestJson wrote with the slot's suv, or with an empty
     * string when the slot has none.
     */
    public static void addSlotUserInfo(SohuAdSlot slot, JsonObject root) {
        JsonObject userObj = new JsonObject();
        userObj.addProperty("suv", TextUtils.isEmpty(slot.getSuv()) ? "" : slot.getSuv());
        root.add("user", userObj);
    }

    /**
     * Rebuilds the user section from the config suv, the same value buildRequestJson writes.
     */
    public static void addSuvInfo(JsonObject root) {
        JsonObject userObj = new JsonObject();
        userObj.addProperty("suv", SohuAdConfig.getInstance().getSuv());
        root.add("user", userObj);
    }

    /**
     * Sends one asynchronous POST and returns. The listener hears the outcome later from the Ion
     * callback, or at once with ERROR_REQUEST if setting up the request throws.
     */
    public static void querySplashAds(Context context, String reqId, SohuSplashAdSlot slot, final AdLoader2.AdLoadListener listener) {
        SdkLog.logDebug2(TAG, "querySplashAds");
        try {
            AdRequestParams param = null;
            String path = param.getServerUrl();
            SdkLog.logDebug2(TAG, "querySplashAds, path = " + path);

            JsonObject root = buildRequestJson(reqId, "sdk");


            // The coordinates are sent as strings, read from the slot when the body is built.
            JsonObject geoObject = new JsonObject();
            geoObject.addProperty("longitude", "" + slot.getLongitude());
            geoObject.addProperty("latitude", "" + slot.getLatitude());
            root.add("geo", geoObject);

            // The spm value is fixed for splash requests; the slot supplies adpid and pt.
            addImpression(slot, "smzx.open.open", root);

            // reportResume is paired with reportPause only on the callback path where e is null; a
            // network error skips reportPause.
            EventReporter.reportResume(reqId);

            // noCache keeps Ion from serving a stored response; the root goes out as the JSON body
            // and the reply is parsed into ResponseEntity.
            Ion.with(context).load(path).noCache().setJsonObjectBody(root).as(new TypeToken<ResponseEntity>() {
            }).setCallback(new FutureCallback<ResponseEntity>() {
                @Override
                public void onCompleted(Exception e, ResponseEntity responseEntity) {
                    if (e == null) {
                        if (SdkLog.enabled)
                            SdkLog.logInfo(TAG, "responseEntity = " + responseEntity);
                        EventReporter.reportPause(reqId);
                        try {
                            // A parsed but null body is reported through reportNullCheck(true) and
                            // ERROR_NULL_RESPONSE.
                            if (responseEntity == null) {
                                EventReporter.reportNullCheck(true, reqId);
                                dispatchError(listener, AdErrorCodes.ERROR_NULL_RESPONSE, "parse response object is null");
                            } else {
                                EventReporter.reportNullCheck(false, reqId);
                                List<AdCollectionEntity> collectionEntities = responseEntity.getAdCollectionEntities();
                                if (collectionEntities != null) {
                                    // Null collection lists, null entries and null ad lists are
                                    // skipped, but a null ad inside a list throws and ends in
                                    // ERROR_PARSE.
                                    for (AdCollectionEntity adCollectionEntity : collectionEntities) {
                                        if (adCollectionEntity != null) {
                                            List<? extends NativeAdData> nativeAdList = adCollectionEntity.getNativeAdList();
                                            if (nativeAdList != null) {
                                                for (NativeAdData nativeAd : nativeAdList) {
                                                    nativeAd.splitMonitorList();
                                                }
                                            }
                                        }
                                    }
                                }
                                // The ResponseEntity itself is handed over as the AdResponse, once
                                // splitMonitorList has run on every reachable ad.
                                dispatchSuccess(listener, responseEntity);
                            }
                        } catch (Exception ex) {
                            // Any exception in the walk is reported here and turned into
                            // ERROR_PARSE, including one thrown from the listener's onAdsLoaded,
                            // so a listener can see success and then failure.
                            EventReporter.reportError(ex, reqId);
                            dispatchError(listener, AdErrorCodes.ERROR_PARSE, "" + ex.getLocalizedMessage());
                            if (SdkLog.enabled) SdkLog.logError(TAG, ex);
                        }
                    } else {
                        // Any non-null exception from Ion maps to ERROR_NETWORK; a null message
                        // becomes the text "null".
                        dispatchError(listener, AdErrorCodes.ERROR_NETWORK, "" + e.getLocalizedMessage());
                    }
                }
            });

            // Runs right after the request is queued, without waiting for the response; geo for
            // this request was already read from the slot.
            LocationHelper.refreshLocationIfNeeded();
        } catch (Exception e) {
            // Covers only the synchronous setup, since the callback handles its own failures; it
            // calls notifyError directly.
            notifyError(listener, AdErrorCodes.ERROR_REQUEST, "" + e.getLocalizedMessage());
        }
    }

}
