/*
 * Builds JSON bodies for ad requests and sends the splash request, turning its outcome into
 * NativeAdListener callbacks. getCommonParams assembles the reqid, version, flow, app, user and
 * device blocks. querySplashAds adds geo and, through addNativeParams, a single imp, then posts
 * the body with Ion. It maps the result to success or to one ErrorCode value through notifySuccess
 * and notifyError. OpenEvent is told when the request starts, when a reply arrives and how parsing
 * ended.
 */
package com.sohu.mptv.ad.sdk.module.model.impl;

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
import com.sohu.mptv.ad.sdk.module.event.open.OpenEvent;
import com.sohu.mptv.ad.sdk.module.model.AdResponse;
import com.sohu.mptv.ad.sdk.module.model.ErrorCode;
import com.sohu.mptv.ad.sdk.module.model.NativeAd;
import com.sohu.mptv.ad.sdk.module.model.SohuNativeLoader;
import com.sohu.mptv.ad.sdk.module.model.entity.AdCollectionEntity;
import com.sohu.mptv.ad.sdk.module.model.entity.ResponseEntity;
import com.sohu.mptv.ad.sdk.module.tool.oaid.MsaInit;
import com.sohu.mptv.ad.sdk.module.tool.volley.api.INetListener;
import com.sohu.mptv.ad.sdk.module.util.ApiUtils;
import com.sohu.mptv.ad.sdk.module.util.DeviceUtil;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.mptv.ad.sdk.module.util.NetUtil;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdRequestHelper {
    public static final String TAG = "AdRequestHelper";
    public static final Executor sQueryExecutor = Executors.newSingleThreadExecutor();

    /**
     * Sets the imps member of params to a one-element array holding the slot id as adpid, the ad
     * type as a decimal string in pt (type 0 gives "0"), and spm. Any existing imps member is
     * replaced.
     */
    public static void addNativeParams(final SohuAdSlot adSlot, final String spm, final JsonObject params) {
        JsonArray imps = new JsonArray();

        JsonObject imp = new JsonObject();
        imp.addProperty("adpid", adSlot.getSlotId());
        imp.addProperty("pt", "" + adSlot.getAdType());
        imp.addProperty("spm", spm);
        imps.add(imp);

        params.add("imps", imps);
    }

    /**
     * Writes the slot's suv under user, using an empty string when it is null or empty so the
     * field is always present. This replaces any user block, including the one getCommonParams
     * writes.
     */
    public static void addUserParams(final SohuAdSlot adSlot, final JsonObject params) {
        JsonObject user = new JsonObject();
        String suv = TextUtils.isEmpty(adSlot.getSuv()) ? "" : adSlot.getSuv();
        user.addProperty("suv", suv);
        params.add("user", user);
    }

    /**
     * Returns a fresh object in which a null or empty reqid or source becomes an empty string and
     * version is fixed at 3. The device block is built last, inside a try. If any device lookup
     * throws, the exception is logged and the whole device member is left out, while flow, app and
     * user are still returned.
     */
    public static JsonObject getCommonParams(final String reqid, final String source) {
        JsonObject data = new JsonObject();
        data.addProperty("reqid", TextUtils.isEmpty(reqid) ? "" : reqid);
        data.addProperty("version", 3);

        JsonObject flow = new JsonObject();
        flow.addProperty("from", SohuAdConfig.getInstance().getAdFlow());
        flow.addProperty("source", TextUtils.isEmpty(source) ? "" : source);
        data.add("flow", flow);

        JsonObject app = new JsonObject();
        app.addProperty("app_version", "" + DeviceUtil.getAppVersionName());
        app.addProperty("sdk_version", "2.0.20");
        app.addProperty("appchn", SohuAdConfig.getInstance().getChannelSourceId()+"");
        if (LogUtil.DEBUG) LogUtil.d(TAG, "appchn: " + SohuAdConfig.getInstance().getChannelSourceId());
        data.add("app", app);

        JsonObject user = new JsonObject();
        user.addProperty("suv", SohuAdConfig.getInstance().getSuv());
        if (LogUtil.DEBUG) LogUtil.d(TAG, "suv: " + SohuAdConfig.getInstance().getSuv());
        data.add("user", user);

        if (LogUtil.DEBUG) LogUtil.d(TAG, "device DeviceUtil");
        if (LogUtil.DEBUG) LogUtil.d(TAG, "device DeviceUtil.getPlat()111" + DeviceUtil.getPlat());
        try {
            JsonObject device = new JsonObject();
            if (LogUtil.DEBUG) LogUtil.d(TAG, "device DeviceUtil.getPlat()" + DeviceUtil.getPlat());
            device.addProperty("plat", DeviceUtil.getPlat());
            if (LogUtil.DEBUG) LogUtil.d(TAG, "device DeviceUtil.getIMEI()" + DeviceUtil.getIMEI());
            device.addProperty("imei", DeviceUtil.getIMEI());
            if (LogUtil.DEBUG) LogUtil.d(TAG, "device NetUtil.getNetworkType()" + NetUtil.getNetworkType());
            device.addProperty("nettype", NetUtil.getNetworkType());
            if (LogUtil.DEBUG) LogUtil.d(TAG, "ua1 : " +  SohuAdConfig.getInstance().getUa());
            device.addProperty("ua", SohuAdConfig.getInstance().getUa());
            if (LogUtil.DEBUG) LogUtil.d(TAG, "ua: " + SohuAdConfig.getInstance().getUa());
            device.addProperty("brand", "" + Build.MANUFACTURER);
            device.addProperty("mac", DeviceUtil.getMacAddress());
            device.addProperty("mobiletype", "AndroidPhone");
            device.addProperty("model", DeviceUtil.getDeviceModel());
            device.addProperty("carrier", DeviceUtil.getCarrier());
            device.addProperty("androidid", DeviceUtil.getAndroidId());
            // osv is URL-encoded, so a release with a space such as "8 Go" is sent as "8+Go", and
            // an empty release becomes an empty string.
            device.addProperty("osv", getURLEncodeStr(Build.VERSION.RELEASE));
            // Index 0 is read as width and index 1 as height. An array shorter than two throws,
            // which drops the device block.
            int[] screenWH = DeviceUtil.getScreenSize();
            device.addProperty("w", screenWH[0]);
            device.addProperty("h", screenWH[1]);
            device.addProperty("imsi", DeviceUtil.getImsi());
            if (LogUtil.DEBUG) LogUtil.d(TAG, "imsi: " + DeviceUtil.getImsi());
            device.addProperty("type", "Mobile");
            device.addProperty("density", "" + DeviceUtil.getDeviceDensity());
            device.addProperty("display_metrics", DeviceUtil.getDeviceScreenSize());
            device.addProperty("oaid", MsaInit.getOAID());
            if (LogUtil.DEBUG) LogUtil.d(TAG, "oaid: " + MsaInit.getOAID());
            device.addProperty("did", SohuAdConfig.getInstance().getDid());
            device.addProperty("uptime", SystemClock.elapsedRealtime());

            // Added only after every property has been set, so a partial device object is never
            // attached.
            data.add("device", device);
        } catch (Exception e) {
            LogUtil.printeException(TAG, e);
        }

        return data;
    }


    /**
     * Encodes src as UTF-8 form data, so spaces become + and reserved characters become %XX
     * escapes. Null or empty input, or an encoding exception, yields an empty string instead of
     * null.
     */
    public static String getURLEncodeStr(String src) {
        String tempStr  = "";
        try {
            if(!TextUtils.isEmpty(src)){
                tempStr = URLEncoder.encode(src, "UTF-8");
                if(TextUtils.isEmpty(tempStr)){
                    tempStr = "";
                }
            }
        } catch (Exception e) {
        }
        return tempStr;
    }

    public void queryVideo(final INetListener<ResponseEntity> listener) {

    }

    /**
     * The body holds the common params with source "sdk", a geo block with longitude and latitude
     * as strings, and one imp with spm "smzx.open.open". Anything thrown while building or
     * dispatching is reported on the calling thread as REQUEST_ERROR. The network outcome arrives
     * later in the Ion callback.
     */
    public static void querySplashAds(final Context ctx, final String reqid, final SohuSplashAdSlot adSlot, final SohuNativeLoader.NativeAdListener adListener) {
        LogUtil.d(TAG, "querySplashAds");

        try {

            String rpath = ApiUtils.getRequestHost();

            LogUtil.d(TAG, "querySplashAds, path = " + rpath);

            String source = "sdk";
            final JsonObject params = getCommonParams(reqid, source);

            JsonObject geo = new JsonObject();
            geo.addProperty("longitude", adSlot.getLongitude() + "");
            geo.addProperty("latitude", adSlot.getLatitude() + "");
            params.add("geo", geo);

            String spm = "smzx.open.open";
            addNativeParams(adSlot, spm, params);

            // Runs only once the body is built. If building throws first, OpenEvent records
            // nothing for this reqid.
            OpenEvent.requestStart(reqid);
            // Ion posts params as a JSON body with its cache disabled and has Gson parse the reply
            // into ResponseEntity. The anonymous TypeToken subclass carries that target type.
            Ion.with(ctx)
                    .load(rpath)
                    .noCache()
                    .setJsonObjectBody(params)
                    .as(new TypeToken<ResponseEntity>(){})
                    .setCallback(new FutureCallback<ResponseEntity>() {
                        @Override
                        public void onCompleted(Exception e, final ResponseEntity responseEntity) {
                            if (e == null) {
                                if (LogUtil.DEBUG) LogUtil.i(TAG, "responseEntity = " + responseEntity);
                                OpenEvent.requestResponse(reqid);
                                try {
                                    // A null entity counts as a parse failure: requestEnd gets
                                    // true here and false on the success path, and the listener
                                    // gets PARSE_ERROR.
                                    if (responseEntity == null) {
                                        OpenEvent.requestEnd(true,reqid);
                                        notifyError(adListener, ErrorCode.PARSE_ERROR, "parse response object is null");
                                    } else {
                                        OpenEvent.requestEnd(false,reqid);
                                        // splitMonitorList runs on every ad in every collection
                                        // before the listener sees the response. Null lists and
                                        // null collections are skipped, but a null ad element
                                        // throws and ends up as JSON_ERROR.
                                        List<AdCollectionEntity> collectionList = responseEntity.getAdCollectionEntities();
                                        if (collectionList != null) {
                                            for (AdCollectionEntity collectionEntity : collectionList) {
                                                if (collectionEntity != null) {
                                                    List<? extends  NativeAd> nativeAds = collectionEntity.getNativeAdList();
                                                    if (nativeAds != null) {
                                                        for (NativeAd ad : nativeAds) {
                                                            ad.splitMonitorList();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Because this call sits inside the try, an exception
                                        // thrown from the listener's onAdsLoaded is caught below
                                        // and followed by onAdsFailure with JSON_ERROR.
                                        notifySuccess(adListener, responseEntity);
                                    }
                                } catch (Exception ex) {
                                    OpenEvent.requestException(ex,reqid);
                                    notifyError(adListener, ErrorCode.JSON_ERROR, "" + ex.getLocalizedMessage());
                                    if (LogUtil.DEBUG) {
                                        LogUtil.log(TAG, ex);
                                    }
                                }
                            } else {
                                // Any exception Ion reports lands here. On this path OpenEvent
                                // gets neither requestResponse nor requestEnd, and a null message
                                // is sent as the text "null".
                                notifyError(adListener, ErrorCode.NETWORK_ERROR, "" + e.getLocalizedMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            notifyError(adListener, ErrorCode.REQUEST_ERROR, "" + e.getLocalizedMessage());
        }

    }

    /**
     * Logs when LogUtil.DEBUG is set, then forwards the code and message to onAdsFailure. A null
     * listener is ignored.
     */
    public static void notifyError(final SohuNativeLoader.NativeAdListener adListener, final int error,  final String msg) {
        if (LogUtil.DEBUG) {
            LogUtil.i(TAG, "notifyError code = " + error + ", msg = " + msg);
        }
        if (adListener != null) adListener.onAdsFailure(error, msg);
    }

    /**
     * Forwards the parsed response to onAdsLoaded, skipping a null listener the same way
     * notifyError does.
     */
    public static void notifySuccess(final SohuNativeLoader.NativeAdListener adListener, final AdResponse responseEntity) {
        if (LogUtil.DEBUG) {
            LogUtil.i(TAG, "notifySuccess = " + responseEntity);
        }
        if (adListener != null) adListener.onAdsLoaded(responseEntity);
    }

    /**
     * Writes the suv from SohuAdConfig under user, replacing any user block. Unlike the slot
     * overload, it has no empty-string fallback.
     */
    public static void addUserParams(final JsonObject params) {
        JsonObject user = new JsonObject();
        user.addProperty("suv", SohuAdConfig.getInstance().getSuv());
        params.add("user", user);
    }

}
