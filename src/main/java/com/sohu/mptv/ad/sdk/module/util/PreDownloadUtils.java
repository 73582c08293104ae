/*
 * Fetches the SDK's remote switch and configuration documents, stores them, and applies them to
 * shared in-process maps and preference stores. requestGundam and requestWhiteList post a JSON
 * body built by addBaseParams or buildWhiteListParams. They store the returned configuration under
 * key_white_list_data and pass it to applyConfigs; if the network call fails, initWhiteList
 * reapplies the last stored string. applyConfigs calls updatePosCodes for each source, then
 * initPriorities, initTimeConfigs, initOtherConfigs and initMetaInfo, and finally the cache setup.
 * The throttles in getGundamBatch, getWhiteList and preDownload compare the current time with
 * timestamps in AdConfigPrefs, and each writes its new timestamp before any request is made.
 */
package com.sohu.mptv.ad.sdk.module.util;

import com.sohu.mptv.ad.sdk.module.control.Const;

import app.ad.util.AdConfigPrefs;
import app.ad.util.DeviceInfo;
import ad.utils.CollectionUtils;
import app.ad.util.Logger2;
import app.ad.util.TaskExecutor;
import app.ad.oaid.OaidStore;
import app.config.AdConfig;
import app.ad.config.SwitchPreferences;
import ad.cache.CacheConfig;
import ad.cache.holder.AdCacheHolder;
import analytics.tracker.AnalyticsUtils;
import net.zendezo.HttpNetClient;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.cache.CacheType;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.encrypt.JniUtils;

import java.io.File;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络相关工具类
 */
public class PreDownloadUtils implements UnConfusion {
    public static final String TAG = "PreDownloadUtils";

    /**
     * Both caps are 20, so takeLimitedList trims to the same length on Wi-Fi and on 4G. Changing
     * one of them affects only that network branch.
     */
    public static final int WIFI_MAX_LIST_SIZE = 20;
    public static final int MOBILE_MAX_LIST_SIZE = 20;

    /**
     * Maps a source string from a dspConfigs entry to the CategoryCode map of that source's
     * cateCode-to-posCode strings. HashMap.put stores the references, so these are the shared
     * CategoryCode maps themselves. updatePosCodes edits them in place, and every reader of
     * CategoryCode sees the result. A source missing from this map yields null, which
     * updatePosCodes skips.
     */
    public static Map<String, Map<String, String>> SOURCE_POS_CODE_MAPS;

    static {
        // Filled once when the class loads. The six keys here are the only source strings
        // applyConfigs can act on.
        SOURCE_POS_CODE_MAPS = new HashMap<>();
        SOURCE_POS_CODE_MAPS.put("sohu", CategoryCode.ADS_CHANNEL_RELATION_MAP);
        SOURCE_POS_CODE_MAPS.put("ttfeed", CategoryCode.ADS_TOUTIAO_FEEDAD_MAP);
        SOURCE_POS_CODE_MAPS.put("ttbanner", CategoryCode.ADS_TOUTIAO_BANNERAD_MAP);
        SOURCE_POS_CODE_MAPS.put("baidufeed", CategoryCode.ADS_BAIDU_FEED_MAP);
        SOURCE_POS_CODE_MAPS.put("inmobiOpen", CategoryCode.ADS_INMOBI_MAP);
        SOURCE_POS_CODE_MAPS.put("ttreward", CategoryCode.ADS_TOUTIAO_REWARDVIDEO_MAP);
    }

    /**
     * Body for the switch request in requestGundam. It delegates entirely to addFullParams, so
     * both methods write the same fields.
     */
    public static void addBaseParams(String reqId, JSONObject jsonObject) throws JSONException {
        addFullParams(reqId, jsonObject);
    }

    /**
     * Writes device and app identifiers into the given object, overwriting keys already present.
     * The reqId value is written twice, under reqId and under cache_rec_id. timetag is whole
     * seconds since the epoch as a string, so 1234567 ms gives "1234". Any JSONException from put
     * propagates to the caller.
     */
    public static void addFullParams(String reqId, JSONObject jsonObject) throws JSONException {
        jsonObject.put("oaid", OaidStore.getOaid());
        jsonObject.put("androidid", DeviceInfo.getAndroidId());
        jsonObject.put("reqId", reqId);
        jsonObject.put("sdkv", "2.2.00");
        jsonObject.put("density", String.valueOf(DeviceInfo.getDensity()));
        jsonObject.put("displayMetrics", DeviceInfo.getResolution());
        jsonObject.put("pn", DeviceInfo.getModel());
        jsonObject.put("cache_rec_id", reqId);
        jsonObject.put("os", "Android" + Build.VERSION.RELEASE);
        jsonObject.put("osv", String.valueOf(Build.VERSION.SDK_INT));
        jsonObject.put("cv", DeviceInfo.getVersionName());
        String manufacturer = Build.MANUFACTURER;
        jsonObject.put("manufacturer", manufacturer);
        jsonObject.put("clientType", "4");
        jsonObject.put("partner", Const.partner);
        jsonObject.put("appv", DeviceInfo.getVersionName());
        jsonObject.put("timetag", System.currentTimeMillis() / 1000 + "");
        jsonObject.put("resource", "1");
        jsonObject.put("manufacturer", manufacturer);
        // getUvId returns the same Android ID written to androidid above, so both fields carry one
        // value.
        jsonObject.put("uv", getUvId());
        // The two extra version fields are added only when Build.BRAND equals the literal here,
        // ignoring case; other devices omit those keys.
        if ("huawei".equalsIgnoreCase(Build.BRAND)) {
            jsonObject.put("huawei_store_version", DeviceUtils.getHuaweiMarketVersion(Utils.getApplicationContext()));
            jsonObject.put("huawei_hms_version", DeviceUtils.getHmsVersion(Utils.getApplicationContext()));
        }
    }

    /**
     * Reads priorityConfigs from a configuration document. A null argument returns at once and
     * leaves earlier priorities untouched. The method has two independent parts. The default list
     * is flattened into one preference string. Each individual entry then replaces or removes one
     * cateCode's list in CategoryCode.ADS_CHANNEL_PRIORITY_LIST.
     */
    public static void initPriorities(JSONObject priorities) throws JSONException {
        if (priorities == null) {
            Logger2.log("========= initPriorities NULL Start ==============");
            return;
        }
        Logger2.log("========= initPriorities Start ==============");
        JSONArray defaultPriorityList = priorities.optJSONArray("default");
        if (Logger2.enabled) Logger2.info(TAG, "default priority = " + defaultPriorityList);
        // A missing or empty default array leaves key_dsp_priority_list as it was rather than
        // clearing it.
        if (defaultPriorityList != null && defaultPriorityList.length() > 0) {
            StringBuilder dspPriorities = new StringBuilder();
            int count = defaultPriorityList.length();
            // Joins the names with commas and no trailing separator, so ["a","b","c"] becomes
            // "a,b,c". Names are stored as given, without checking them against DspName.
            for (int i = 0; i < count; i++) {
                if (i == count - 1) { // last name
                    dspPriorities.append(defaultPriorityList.optString(i));
                } else {
                    dspPriorities.append(defaultPriorityList.optString(i)).append(",");
                }
            }
            SwitchPreferences.putValue("key_dsp_priority_list", dspPriorities.toString());
        }
        JSONArray jsonArray = priorities.optJSONArray("individuals");
        if (jsonArray != null) {
            int count = jsonArray.length();
            // cateCodes not listed here keep their previous list, because only listed cateCodes
            // are put or removed.
            for (int i = 0; i < count; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String cateCode = jsonObject.optString("cateCode");
                JSONArray priorityList = jsonObject.optJSONArray("priorities");
                if (priorityList != null) {
                    List<DspName> dspNameList = new ArrayList<>();
                    if (Logger2.enabled) Logger2.debug(TAG, " catecode = " + cateCode + ", priorityList = " + priorityList);
                    // Names that DspName.get maps to DspName.NULL are dropped, so a list with one
                    // unknown name among two yields a one-element list. An empty priorities array
                    // stores an empty list instead of removing the entry.
                    for (int j = 0; j < priorityList.length(); j++) {
                        DspName dspName = DspName.get(priorityList.getString(j));
                        if (Logger2.enabled) Logger2.debug(TAG, " catecode = " + cateCode + ", dspName = " + dspName);
                        if (dspName != DspName.NULL) {
                            dspNameList.add(dspName);
                        }
                    }
                    if (Logger2.enabled) Logger2.debug(TAG, " add catecode = " + cateCode + ", dspNameList = " + dspNameList);
                    CategoryCode.ADS_CHANNEL_PRIORITY_LIST.put(cateCode, dspNameList);
                } else {
                    if (Logger2.enabled) Logger2.debug(TAG, " remove dspNameList catecode = " + cateCode);
                    CategoryCode.ADS_CHANNEL_PRIORITY_LIST.remove(cateCode);
                }
            }
        }
        Logger2.log("========= initPriorities End ==============");
    }

    /**
     * Maps named time values from timeConfigs onto preference keys. optInt returns 0 when value is
     * missing or not numeric. Every case treats zero or negative values as unset and substitutes a
     * fixed default, so a missing openTimeout value stores 500. Unmatched names are ignored, and a
     * repeated name is applied in order, so the last one wins. No unit conversion happens here.
     */
    public static void initTimeConfigs(JSONObject timeConfigs) {
        if (timeConfigs == null) {
            Logger2.log("========= init time NULL ==============");
            return;
        }
        Logger2.log("========= init time START ==============");
        JSONArray jsonArray = timeConfigs.optJSONArray("individuals");
        if (jsonArray != null) {
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String nameStr = jsonObject.optString("name");
                int timeValue = jsonObject.optInt("value");
                switch (nameStr) {
                    case "openTimeout":
                        if (Logger2.enabled) Logger2.log("openTimeout = " + timeValue);
                        // openTimeout is written to AdConfigPrefs, while the other five time
                        // values go to SwitchPreferences. Readers must look it up in that store.
                        if (timeValue <= 0) {
                            timeValue = 500;
                        }
                        app.ad.util.AdConfigPrefs.putValue("key_open_timeout", timeValue);
                        break;
                    case "videoChannelLimitTime":
                        if (Logger2.enabled) Logger2.log("videoChannelLimitTime = " + timeValue);
                        if (timeValue <= 0) {
                            timeValue = 300;
                        }
                        SwitchPreferences.putValue("key_feed_list_timeout", timeValue);
                        break;
                    case "normalChannelLimitTime":
                        if (Logger2.enabled) Logger2.log("normalChannelLimitTime = " + timeValue);
                        if (timeValue <= 0) {
                            timeValue = 500;
                        }
                        SwitchPreferences.putValue("key_banner_list_timeout", timeValue);
                        break;
                    case "focusLimitTime":
                        if (Logger2.enabled) Logger2.log("focusRequestTimeout = " + timeValue);
                        if (timeValue <= 0) {
                            timeValue = 300;
                        }
                        SwitchPreferences.putValue("key_focus_timeout", timeValue);
                        break;
                    case "cacheFillDelayTime":
                        if (Logger2.enabled) Logger2.info(TAG, "cacheFillDelayTime = " + timeValue);
                        if (timeValue <= 0) {
                            timeValue = 60;
                        }
                        SwitchPreferences.putValue("key_cache_fill_delay_time", timeValue);
                        break;
                    case "cacheFillLimitTime":
                        if (Logger2.enabled) Logger2.info(TAG, "cacheFillLimitTime = " + timeValue);
                        if (timeValue <= 0) {
                            timeValue = 60;
                        }
                        SwitchPreferences.putValue("key_cache_fill_limit_time", timeValue);
                        break;
                }
            }
        }
        Logger2.log("========= init time End ==============");
    }

    /**
     * Decides whether the white list is due and issues one requestGundam call, which is made even
     * when neither timestamp is due. Each due check writes its timestamp before the request runs,
     * so a failed request is not retried until that interval passes again. Example: with a
     * 3,600,000 ms interval and a last fetch 4,000,000 ms ago, the difference reaches the
     * interval. The white list is then requested and its timestamp reset to now.
     */
    public static void getGundamBatch(Context context, DspProvider.OnSwitchGotListener listener) {
        boolean needDownloadWhiteList = false;
        long lastWhiteListTime = app.ad.util.AdConfigPrefs.getLastWhiteListTime();
        if (System.currentTimeMillis() - lastWhiteListTime >= app.ad.util.AdConfigPrefs.getWhiteListInterval()) {
            app.ad.util.AdConfigPrefs.putValue("key_last_white_list_time", System.currentTimeMillis());
            needDownloadWhiteList = true;
        }
        boolean needRequestSwitch = false;
        // This check uses the lastdownload_time key that preDownload also reads and writes, so
        // either method defers the other.
        long lastDownloadTime = AdConfigPrefs.getLastDownloadTime();
        long interval = AdConfigPrefs.getRequestInterval();
        if (System.currentTimeMillis() - lastDownloadTime >= interval) {
            AdConfigPrefs.putValue("lastdownload_time", System.currentTimeMillis());
            needRequestSwitch = true;
        }
        requestGundam(context, needDownloadWhiteList, needRequestSwitch, listener);
    }

    /**
     * Standalone white-list fetch with the same throttle as getGundamBatch. It shares
     * key_last_white_list_time with that method, so a fetch through either path defers the other.
     * requestWhiteList runs on the calling thread, not through TaskExecutor.
     */
    public static void getWhiteList(Context context) {
        long lastWhiteListTime = app.ad.util.AdConfigPrefs.getLastWhiteListTime();
        if (System.currentTimeMillis() - lastWhiteListTime < app.ad.util.AdConfigPrefs.getWhiteListInterval()) {
            return;
        }
        // The timestamp is written before the request, so a failing fetch is not retried within
        // the interval.
        app.ad.util.AdConfigPrefs.putValue("key_last_white_list_time", System.currentTimeMillis());
        requestWhiteList(context);
    }

    /**
     * Sets up cache holders only, from the last stored configuration string, without applying the
     * other sections that applyConfigs handles. An empty or absent stored string does nothing, and
     * a malformed one is only logged. initCaches returns early once AdCacheHolder is initialized,
     * so calls after the first successful init change nothing.
     */
    public static void initCacheHolders(Context context) {
        if (Logger2.enabled) Logger2.info(TAG, "initCacheHolders context = " + context);
        String whiteListString = app.ad.util.AdConfigPrefs.getStringValue("key_white_list_data");
        if (!TextUtils.isEmpty(whiteListString)) {
            try {
                parseCaches(context, new JSONObject(whiteListString));
            } catch (Exception e) {
                Logger2.printException(e);
            }
        }
    }

    /**
     * Fallback after a failed network fetch: reparses the stored configuration string and applies
     * it in full. Passing true for useDefaultLibConfig skips cache-holder setup inside
     * applyConfigs. Exceptions, including those thrown partway through applyConfigs, are only
     * logged, so sections applied before the failure stay in effect.
     */
    public static void initWhiteList(Context context, boolean useDefaultLibConfig) {
        String whiteListString = app.ad.util.AdConfigPrefs.getStringValue("key_white_list_data");
        if (!TextUtils.isEmpty(whiteListString)) {
            try {
                applyConfigs(context, new JSONObject(whiteListString), useDefaultLibConfig);
            } catch (Exception e) {
                Logger2.printException(e);
            }
        }
    }

    /**
     * Returns early unless Wi-Fi or 4G is reported. Once the request interval has elapsed, it
     * records the current time under lastdownload_time. getGundamBatch checks the same key, so a
     * call here defers the next switch request by a full interval.
     */
    public static void preDownload(final Context context) {
        if (!Utils.isWifiConnected() && !Utils.is4GEnable()) return;
        long lastDownloadTime = AdConfigPrefs.getLastDownloadTime();
        long interval = AdConfigPrefs.getRequestInterval();
        if (System.currentTimeMillis() - lastDownloadTime < interval) {
            return;
        }
        AdConfigPrefs.putValue("lastdownload_time", System.currentTimeMillis());
    }

    /**
     * Posts the combined switch and configuration request on TaskExecutor and returns immediately;
     * a null context returns without posting anything. The response's switch object goes to
     * DspProvider.updateBatch together with the listener. When requestWhiteList is true, the
     * configdoc object is stored under key_white_list_data before it is applied, so a later
     * failure can reapply it through initWhiteList.
     */
    public static void requestGundam(final Context context, final boolean requestWhiteList, final boolean requestSwitch, final DspProvider.OnSwitchGotListener listener) {
        if (context == null) {
            Logger2.debug(TAG, "requestGundam context = null");
            return;
        }
        TaskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                // A fresh id for each request, sent as both reqId and cache_rec_id by
                // addFullParams.
                String reqId = DeviceInfo.generateUniqueId();
                try {
                    String params;
                    JSONObject jsonObject = new JSONObject();
                    addBaseParams(reqId, jsonObject);
                    // 2|允许拉取白名单，3|开关接口
                    jsonObject.put("upstream", (requestWhiteList ? "2|" : "") + "3");
                    params = jsonObject.toString();
                    if (Logger2.enabled) Logger2.debug(TAG, "requestGundam params = " + params);
                    // Posts to AdConfig.switchUrl, while requestWhiteList posts to
                    // AdConfig.configDocUrl.
                    InputStream inputStream = HttpNetClient.getInstance().postInputStream(AdConfig.switchUrl, params);
                    // A null stream counts as no response. The stored configuration is reapplied,
                    // but only when the white list was requested in this call.
                    if (inputStream == null) {
                        if (requestWhiteList) {
                            initWhiteList(context, false);
                        }
                        return;
                    }
                    byte[] data = HttpNetClient.getInstance().readBytes(inputStream);
                    // Uses the platform default charset, which is UTF-8 on Android.
                    String jsonString = new String(data);
                    // An empty body skips every update and does not reapply stored configuration.
                    if(!TextUtils.isEmpty(jsonString)){
                        JSONObject jsonData = new JSONObject(jsonString);
                        if(Logger2.enabled) Logger2.debug(TAG,"完整开关+配置文件数据:"+jsonString);
                        JSONObject switchjsonArray = jsonData.optJSONObject("switch");
                        // Switches are applied before the configuration document. An exception
                        // while applying the configuration reaches the general catch below, which
                        // calls DspProvider.resetAll after this update has already run.
                        if (switchjsonArray != null) {
                            if(Logger2.enabled) Logger2.debug(TAG,"开关数据:"+switchjsonArray.toString());
                            DspProvider.updateBatch(context, switchjsonArray, listener);
                        }
                        if (requestWhiteList) {
                            if(Logger2.enabled) Logger2.debug(TAG,"开始获取配置文件数据");
                            JSONObject configDocjsonArray = jsonData.optJSONObject("configdoc");
                            // Only an object-typed configdoc is stored and applied. If it is
                            // missing, the previous stored string and its settings remain.
                            if (configDocjsonArray != null) {
                                if(Logger2.enabled) Logger2.debug(TAG,"配置文件数据:"+configDocjsonArray.toString());
                                // Stores the configdoc object's toString output, whereas
                                // requestWhiteList stores the raw response text.
                                AdConfigPrefs.putValue("key_white_list_data", configDocjsonArray.toString());
                                applyWhiteList(context, configDocjsonArray,false);
                            }
                        }
                    }
                } catch (SocketTimeoutException e) {
                    Logger2.error(TAG, e.toString());
                    if (listener != null) {
                        if (Logger2.enabled) Logger2.debug(TAG, "request swtich TIMOUT USE local data cacheEnable = " + DspProvider.isCacheEnable(context));
                        listener.onSwitchGot(DspProvider.isCacheEnable(context));
                    }
                    if (requestWhiteList) {
                        initWhiteList(context, false);
                    }
                } catch (Exception ex) {
                    Logger2.error(TAG, ex.toString());
                    DspProvider.resetAll(context);
                    if (listener != null) {
                        if (Logger2.enabled) Logger2.debug(TAG, "request swtich exception USE local data cacheEnable = " + DspProvider.isCacheEnable(context));
                        listener.onSwitchGot(DspProvider.isCacheEnable(context));
                    }
                    if (requestWhiteList) {
                        initWhiteList(context, false);
                    }
                }
            }
        });

    }

    /**
     * Delegates straight to applyConfigs; requestGundam calls it under this name.
     */
    public static void applyWhiteList(Context context, JSONObject config, boolean useDefaultLibConfig) throws Exception {
        applyConfigs(context, config, useDefaultLibConfig);
    }

    /**
     * Synchronous. The raw response body is stored once it parses, before it is applied. A null
     * stream or any exception falls back to reapplying the stored document.
     */
    public static void requestWhiteList(final Context context) {
        // A new id for each call; it is sent only as cache_rec_id, because addLightParams writes
        // no reqId key.
        String reqId = DeviceInfo.generateUniqueId();
        try {
            Logger2.log("线程－准备下载白名单");
            // The body is the smaller field set from buildWhiteListParams, not the addFullParams
            // set used by requestGundam.
            String params = buildWhiteListParams(context, reqId);
            InputStream inputStream = HttpNetClient.getInstance().postInputStream(AdConfig.configDocUrl, params);
            if (inputStream == null) {
                initWhiteList(context, false);
                return;
            }
            byte[] data = HttpNetClient.getInstance().readBytes(inputStream);
            String jsonString = new String(data);
            if (Logger2.enabled) Logger2.log("白名单数据:" + jsonString);
            JSONObject whiteListConfig = new JSONObject(jsonString);
            // Stores the raw text rather than whiteListConfig.toString(), so initWhiteList later
            // reparses exactly what arrived.
            AdConfigPrefs.putValue("key_white_list_data", jsonString);
            // The new string is stored before it is applied. If applyConfigs throws partway, the
            // catch below therefore reapplies this same new document from the start.
            applyConfigs(context, whiteListConfig, false);
        } catch (Exception e) {
            Logger2.printException(e);
            initWhiteList(context, false);
        }
    }

    /**
     * Overload that takes an already parsed document. parseCaches catches its own exceptions, so
     * this outer catch sees only what escapes that method.
     */
    public static void initCacheHolders(Context context, JSONObject jsonObject) {
        try {
            parseCaches(context, jsonObject);
        } catch (Exception e) {
            Logger2.printException(e);
        }
    }

    /**
     * Builds the CacheConfig list from adCacheConfigs.individuals and hands it to
     * AdCacheHolder.init. It does nothing on null input or once AdCacheHolder reports itself
     * initialized, so cache settings from later documents are ignored after the first init.
     */
    public static void initCaches(final Context context, JSONObject jsonObject) {
        if (jsonObject == null) {
            Logger2.debug(TAG, "========= init Caches NULL ==============");
            return;
        }
        if (AdCacheHolder.getInstance().isInitialized()) {
            return;
        }
        Logger2.info(TAG, "========= init Caches Start ==============");
        JSONArray jsonArray = jsonObject.optJSONArray("individuals");
        if (jsonArray != null) {
            List<CacheConfig> caches = new ArrayList<>();
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                String cateCode = jsonObject1.optString("cateCode");
                // count is the cache capacity; a missing or non-numeric count reads as 0 and makes
                // the entry invalid.
                int capacity = jsonObject1.optInt("count");
                String type = jsonObject1.optString("type");
                JSONArray shPosCodes = jsonObject1.optJSONArray("shPosCode");
                if (Logger2.enabled) Logger2.info(TAG, "cateCode = " + cateCode + ", count = " + capacity + ", type = " + type + ", posCodes = " + shPosCodes);
                List<String> posCodeList = new ArrayList<>();
                if (shPosCodes != null) {
                    int posCodeCount = shPosCodes.length();
                    for (int j = 0; j < posCodeCount; j++) {
                        // Elements are converted with optString and added as returned, without
                        // filtering.
                        posCodeList.add(shPosCodes.optString(j));
                    }
                }
                // An entry is kept only when all four conditions hold: a non-empty cateCode, a
                // capacity above zero, a type that CacheType.convert recognizes, and at least one
                // pos code. For example, an entry with count 0 is dropped and only logged.
                if (!TextUtils.isEmpty(cateCode) && capacity > 0 && CacheType.convert(type) != CacheType.NULL && !CollectionUtils.isEmpty(posCodeList)) {
                    CacheConfig cacheConfig = new CacheConfig(cateCode, capacity, posCodeList, type);
                    Logger2.debug(TAG, "cacheConfig = " + cacheConfig);
                    caches.add(cacheConfig);
                } else { // not valid config
                    Logger2.debug(TAG, "config found error");
                }
            }
            // Called even when no entry passed validation, in which case the list is empty.
            AdCacheHolder.getInstance().init(context, caches);
            Logger2.debug(TAG, "========= init Caches End ==============");
        } else {
            Logger2.debug(TAG, "========= init Caches has inited ==============");
        }
        Logger2.info(TAG, "========= init Caches End ==============");
    }

    /**
     * Takes adCacheConfigs out of a full configuration document. A missing key passes null, and
     * initCaches returns without doing anything. Exceptions, including one from a null document,
     * are only logged.
     */
    public static void parseCaches(Context context, JSONObject whiteListConfig)  {
        try {
            JSONObject cacheConfigs = whiteListConfig.optJSONObject("adCacheConfigs");
            if (Logger2.enabled) Logger2.debug(TAG, "parseCaches cacheConfigs = " + cacheConfigs);
            initCaches(context, cacheConfigs);
        } catch (Exception e) {
            Logger2.printException(e);
        }
    }

    /**
     * Applies one configuration document in a fixed order: pos-code maps per source, priorities,
     * time values, other settings, meta info, then caches. Each section is read with opt methods,
     * and a missing section is skipped by its handler. A JSONException from updatePosCodes or
     * initPriorities propagates and stops the later sections. Cache setup runs only when
     * DspProvider reports caching enabled and useDefaultLibConfig is false.
     */
    public static void applyConfigs(final Context context, JSONObject whiteListConfig, boolean useDefaultLibConfig) throws Exception {
        JSONArray jsonArray = whiteListConfig.optJSONArray("dspConfigs");
        if (jsonArray != null) {
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // source selects the target map from SOURCE_POS_CODE_MAPS. Unknown sources get
                // null, and updatePosCodes skips them. A known source with no cates array also
                // leaves its map unchanged.
                String source = jsonObject.optString("source");
                JSONArray cateJsonArray = jsonObject.optJSONArray("cates");
                updatePosCodes(cateJsonArray, source, SOURCE_POS_CODE_MAPS.get(source));
            }
        }
        initPriorities(whiteListConfig.optJSONObject("priorityConfigs"));
        initTimeConfigs(whiteListConfig.optJSONObject("timeConfigs"));
        // initOtherConfigs can start a background video download through downloadRewardBackVideo,
        // so that download may still be running after this method returns.
        initOtherConfigs(whiteListConfig.optJSONObject("otherConfigs"));
        initMetaInfo(whiteListConfig.optJSONObject("metaInfos"));
        whiteListConfig.optJSONArray("materialConfigs");
        Logger2.info(TAG, "initCacheHolders in white list");
        // Both conditions must hold. A true useDefaultLibConfig skips only this step; the settings
        // above are still applied.
        if (DspProvider.isCacheEnable(context) && !useDefaultLibConfig) {
            initCacheHolders(context, whiteListConfig);
        }
        // Diagnostic dump that runs only when logging is enabled. It prints five of the six
        // pos-code maps, without the ttreward one, followed by every priority entry.
        if (Logger2.enabled) {
            logPosCodes("ConfigSohu", CategoryCode.ADS_CHANNEL_RELATION_MAP);
            logPosCodes("ConfigTTBanner", CategoryCode.ADS_TOUTIAO_BANNERAD_MAP);
            logPosCodes("ConfigTTFeed", CategoryCode.ADS_TOUTIAO_FEEDAD_MAP);
            logPosCodes("ConfigBaiduFeed", CategoryCode.ADS_BAIDU_FEED_MAP);
            logPosCodes("ConfigInmobi", CategoryCode.ADS_INMOBI_MAP);
            Logger2.log("========= After init with network: PriorityList Start ==============");
            for (Map.Entry<?, ?> entry : CategoryCode.ADS_CHANNEL_PRIORITY_LIST.entrySet()) {
                Logger2.log(entry.getKey() + " ====> " + entry.getValue());
            }
            Logger2.log("========= After init with network: PriorityList End ==============");
        }
    }

    /**
     * 添加加密参数
     */
    @Deprecated
    public static void addLegacyParams(String reqId, JSONObject jsonObject) throws JSONException {
        // Older field set: clientType is "1" instead of "4", encd is added, and oaid and the reqId
        // key are absent. encd holds the JniUtils.e1 output for the serialized map, URL-encoded as
        // UTF-8. If that step throws, encd keeps its starting value and only the error is logged,
        // so the remaining fields are still written.
        String encDeString = "";
        Map<String, String> map = new HashMap<>();
        try {
            String bean1 = Utils.map2String(map);
            encDeString = encDeString + URLEncoder.encode(JniUtils.e1(bean1), "UTF-8");
        } catch (Throwable e) {
            Logger2.error("encderror", encDeString + e);
        }
        jsonObject.put("encd", encDeString);
        jsonObject.put("androidid", DeviceInfo.getAndroidId());
        jsonObject.put("cache_rec_id", reqId);
        jsonObject.put("sdkv", "2.2.00");
        jsonObject.put("density", String.valueOf(DeviceInfo.getDensity()));
        jsonObject.put("displayMetrics", DeviceInfo.getResolution());
        jsonObject.put("pn", DeviceInfo.getModel());
        jsonObject.put("os", "Android" + Build.VERSION.RELEASE);
        jsonObject.put("osv", String.valueOf(Build.VERSION.SDK_INT));
        jsonObject.put("appv", DeviceInfo.getVersionName());
        jsonObject.put("cv", DeviceInfo.getVersionName());
        jsonObject.put("timetag", System.currentTimeMillis() / 1000 + "");
        jsonObject.put("resource", "1");
        jsonObject.put("manufacturer", Build.MANUFACTURER);
        jsonObject.put("clientType", "1");
        jsonObject.put("uv", getUvId());
        jsonObject.put("partner", Const.partner);
        if ("huawei".equalsIgnoreCase(Build.BRAND)) {
            jsonObject.put("huawei_store_version", DeviceUtils.getHuaweiMarketVersion(Utils.getApplicationContext()));
            jsonObject.put("huawei_hms_version", DeviceUtils.getHmsVersion(Utils.getApplicationContext()));
        }
    }

    /**
     * Builds the body for requestWhiteList. A JSONException from addLightParams is only logged,
     * and the fields put before it are still serialized, so the returned string is never null but
     * may be partial.
     */
    public static String buildWhiteListParams(Context context, String reqId) {
        JSONObject jsonObject = new JSONObject();
        try {
            addLightParams(reqId, jsonObject);
        } catch (Exception e) {
            Logger2.printException(e);
        }
        String params = jsonObject.toString();
        if (Logger2.enabled) Logger2.log("white list params = " + params);
        return params;
    }

    /**
     * Smaller field set than addFullParams: it has no oaid, reqId, density, displayMetrics or
     * partner. clientType is "4", as in the full set.
     */
    public static void addLightParams(String reqId, JSONObject jsonObject) throws JSONException {
        jsonObject.put("androidid", DeviceInfo.getAndroidId());
        jsonObject.put("cache_rec_id", reqId);
        jsonObject.put("sdkv", "2.2.00");
        jsonObject.put("pn", DeviceInfo.getModel());
        jsonObject.put("os", "Android" + Build.VERSION.RELEASE);
        jsonObject.put("osv", String.valueOf(Build.VERSION.SDK_INT));
        jsonObject.put("appv", DeviceInfo.getVersionName());
        jsonObject.put("cv", DeviceInfo.getVersionName());
        jsonObject.put("timetag", System.currentTimeMillis() / 1000 + "");
        jsonObject.put("resource", "1");
        jsonObject.put("manufacturer", Build.MANUFACTURER);
        jsonObject.put("clientType", "4");
        jsonObject.put("uv", getUvId());
        if (Build.BRAND.equalsIgnoreCase("huawei")) {
            jsonObject.put("huawei_store_version", DeviceUtils.getHuaweiMarketVersion(Utils.getApplicationContext()));
            jsonObject.put("huawei_hms_version", DeviceUtils.getHmsVersion(Utils.getApplicationContext()));
        }
    }

    /**
     * Handles only the intervalTime entry of metaInfos.individuals and ignores all other names. A
     * null argument returns without changing the stored interval.
     */
    public static void initMetaInfo(JSONObject metaInfos) {
        if(metaInfos == null) {
            Logger2.log("========= init Meta Info NULL ==============");
            return;
        }
        Logger2.log("========= init Meta Info START ==============");
        JSONArray individuals = metaInfos.optJSONArray("individuals");
        if (individuals != null) {
            int count = individuals.length();
            for (int i = 0; i < count; i++) {
                JSONObject jsonObject = individuals.optJSONObject(i);
                String name = jsonObject.optString("name");
                switch (name) {
                    case "intervalTime":
                        int intervalTime = jsonObject.optInt("value");
                        if (Logger2.enabled) Logger2.info(TAG, "intervalTime = " + intervalTime);
                        // The value is multiplied by 1000L in long arithmetic, so 3600 is stored
                        // as 3,600,000 and large values do not overflow int. Unlike the other
                        // handlers, a missing or zero value is stored as 0 with no default.
                        app.ad.util.AdConfigPrefs.putValue("key_white_list_interval", intervalTime * 1000L);
                        break;
                }
            }
        }
        Logger2.log("========= init Meta Info End ==============");
    }

    /**
     * Downloads the reward fallback video in the background into the directory given by Utils. The
     * file is named by Utils.MD5ForNewUrl(url), so the same URL always maps to the same file.
     * Nothing happens for an empty URL or a null directory, and the download is skipped if that
     * file already exists.
     */
    public static void downloadRewardBackVideo(final String url) {
        if (TextUtils.isEmpty(url)) return;
        final File videoDirectory = Utils.getRewardBackVideoDirectory();
        if (videoDirectory != null) {
            final String fileName = Utils.MD5ForNewUrl(url);
            final File file = new File(videoDirectory, fileName);
            if (!file.exists()) {
                Logger2.info(TAG, "download new file " + url + " to " + file.getAbsolutePath());
                TaskExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HttpNetClient.getInstance().downloadFile(url, videoDirectory, fileName, new HttpNetClient.DownloadCallback() {
                                @Override
                                public void onFinished(String filePath) {
                                    // Only a finished download records the path under
                                    // reward_video_back_path. A failure is only logged, and the
                                    // previously stored path stays.
                                    AdConfigPrefs.putValue("reward_video_back_path", file.getAbsolutePath());
                                    Logger2.info(TAG, "打底视频下载完成 " + url + " to " +file.getAbsolutePath());
                                }

                                @Override
                                public void onTotalLength(String totalLength) {

                                }

                                @Override
                                public void onFailure() {
                                    Logger2.info(TAG, "打底视频下载失败 " + url + " to " +file.getAbsolutePath());
                                }
                            });
                        } catch (Exception e){
                            Logger2.logException(TAG, e);
                        }
                    }
                });
            } else {
                Logger2.info(TAG, "Found local file " + url + " ==> " + file.getAbsolutePath());
            }
        }
    }

    /**
     * Applies otherConfigs.individuals by name, one case per setting. Most numeric settings follow
     * the rule in initTimeConfigs, where zero or negative values become a fixed default. Unknown
     * names are ignored, and a repeated name overwrites earlier ones. Settings go either to
     * SwitchPreferences or to AdConfigPrefs, so each key must be read from the store this method
     * writes it to.
     */
    public static void initOtherConfigs(JSONObject otherConfigs) {
        if (otherConfigs == null) {
            Logger2.log("========= init Other Configs NULL ==============");
            return;
        }
        Logger2.log("========= init Other Configs START ==============");
        JSONArray individuals = otherConfigs.optJSONArray("individuals");
        if (individuals != null) {
            int count = individuals.length();
            for (int i = 0; i < count; i++) {
                JSONObject jsonObject = individuals.optJSONObject(i);
                String name = jsonObject.optString("name");
                switch (name) {
                    case "filterRatio":
                        double filterRatio = jsonObject.optDouble("value");
                        if (Logger2.enabled) Logger2.info(TAG, "filterRatio = " + filterRatio);
                        // A value of 0 or -2 stores 1.5.
                        if (filterRatio <= 0) {
                            filterRatio = 1.5;
                        }
                        SwitchPreferences.putValue("key_filter_ratio", filterRatio);
                        break;
                    case "maxDiskImageCount":
                        int maxDiskImageCount = jsonObject.optInt("value");
                        if (Logger2.enabled) Logger2.info(TAG, "maxDiskImageCount = " + maxDiskImageCount);
                        if (maxDiskImageCount <= 0) {
                            maxDiskImageCount = 5;
                        }
                        SwitchPreferences.putValue("key_max_image_disk_count", maxDiskImageCount);
                        break;
                    case "baiduCountPerRequest":
                        int baiduCountPerRequest = jsonObject.optInt("value");
                        if (Logger2.enabled) {
                            Logger2.log("baiduCountPerRequest = " + baiduCountPerRequest);
                            Logger2.info(TAG, "baiduCountPerRequest = " + baiduCountPerRequest);
                        }
                        if (baiduCountPerRequest <= 0) {
                            baiduCountPerRequest = 4;
                        }
                        SwitchPreferences.putValue("baidu_ad_count_per_request", baiduCountPerRequest);
                        break;
                    case "filterSameAd":
                        // optBoolean returns false for a missing value, so omitting the entry
                        // turns the filter off.
                        boolean filterSameAd = jsonObject.optBoolean("value");
                        if (Logger2.enabled) {
                            Logger2.log("filterSameAd = " + filterSameAd);
                            Logger2.info(TAG, "filterSameAd = " + filterSameAd);
                        }
                        SwitchPreferences.putValue("key_filter_same_ad", filterSameAd);
                        break;
                    case "sohuDefaultAd":
                        // JSON-valued settings are stored as their toString text and left
                        // untouched when the value is missing or not an object.
                        JSONObject sohuDefaultAd = jsonObject.optJSONObject("value");
                        if (sohuDefaultAd != null) {
                            app.ad.util.AdConfigPrefs.putValue("key_default_sohu_ad", sohuDefaultAd.toString());
                        }
                        break;
                    case "openPriorityList":
                        JSONArray priorityList = jsonObject.optJSONArray("value");
                        if (Logger2.enabled) Logger2.log("priorityList = " + priorityList);
                        if (priorityList != null) {
                            // The list is kept as JSON text; this method does not parse the
                            // individual names.
                            app.ad.util.AdConfigPrefs.putValue("key_open_priority_list", priorityList.toString());
                        }
                        break;
                    case "openLoadImage":
                        jsonObject.optJSONArray("value");
                        break;
                    case "vidPic":
                        String vidPic = jsonObject.optString("value");
                        Logger2.log("vidPic = " + vidPic);
                        // An empty or missing vidPic falls back to "pic".
                        if (TextUtils.isEmpty(vidPic)) {
                            vidPic = "pic";
                        }
                        SwitchPreferences.putValue("key_video_pic", vidPic);
                        break;
                    case "topViewFrames":
                        break;
                    case "openShakeSpeed":
                        // openShakeSpeed and openShakeByGyroscope have no default. They store
                        // whatever the opt call returns, with the speed narrowed to float.
                        double shakeSpeed = jsonObject.optDouble("value");
                        Logger2.log("openShakeSpeed = " + shakeSpeed);
                        app.ad.util.AdConfigPrefs.putValue("key_open_shake_speed", (float) shakeSpeed);
                        break;
                    case "openShakeByGyroscope":
                        int shakeByGyroscope = jsonObject.optInt("value");
                        Logger2.log("openShakeByGyroscope = " + shakeByGyroscope);
                        app.ad.util.AdConfigPrefs.putValue("key_open_shake_gyroscope", shakeByGyroscope);
                        break;
                    case "defaultAvailableMinSize":
                        int defaultAvailableMinSize = jsonObject.optInt("value");
                        if (Logger2.enabled) Logger2.log("defaultAvailableMinSize = " + defaultAvailableMinSize);
                        if (defaultAvailableMinSize <= 0) {
                            defaultAvailableMinSize = 4;
                        }
                        SwitchPreferences.putValue("key_default_available_min_size", defaultAvailableMinSize);
                        break;
                    case "warmUpImageAdCount":
                        int imageAdCount = jsonObject.optInt("value");
                        if (Logger2.enabled) Logger2.info(TAG, "warmUpImageAdCount = " + imageAdCount);
                        if (imageAdCount <= 0) {
                            imageAdCount = 4;
                        }
                        SwitchPreferences.putValue("key_warm_up_image_ad_count", imageAdCount);
                        break;
                    case "warmUpVideoAdCount":
                        int videoAdCount = jsonObject.optInt("value");
                        Logger2.log("warmUpVideoAdCount = " + videoAdCount);
                        if (videoAdCount <= 0) {
                            videoAdCount = 4;
                        }
                        SwitchPreferences.putValue("key_warm_up_video_ad_count", videoAdCount);
                        break;
                    case "maxOpenCacheCount":
                        int maxOpenCacheCount = jsonObject.optInt("value");
                        if (Logger2.enabled) Logger2.log("maxOpenCacheCount = " + maxOpenCacheCount);
                        if (maxOpenCacheCount <= 0) {
                            maxOpenCacheCount = 100;
                        }
                        SwitchPreferences.putValue("key_max_open_cache_count", maxOpenCacheCount);
                        break;
                    case "inmobiDivideRatio":
                        float inmobiDivideRatio = (float) jsonObject.optDouble("value");
                        if (Logger2.enabled) Logger2.log("inmobiDivideRatio = " + inmobiDivideRatio);
                        if (inmobiDivideRatio <= 0.0f) {
                            inmobiDivideRatio = 1.8f;
                        }
                        SwitchPreferences.putValue("key_inmobi_divide_ratio", inmobiDivideRatio);
                        break;
                    case "maxCacheExpireDuration":
                        int maxCacheExpireDuration = jsonObject.optInt("value");
                        if (Logger2.enabled) Logger2.log("maxCacheExpireDuration = " + maxCacheExpireDuration);
                        if (maxCacheExpireDuration <= 0) {
                            // The default is 24 * 60 = 1440.
                            maxCacheExpireDuration = 24 * 60;
                        }
                        SwitchPreferences.putValue("key_max_cache_expire_duration", maxCacheExpireDuration);
                        break;
                    case "maxBlackListNum":
                        int maxBlackListNum = jsonObject.optInt("value");
                        if (Logger2.enabled) Logger2.log("maxBlackListNum = " + maxBlackListNum);
                        if (maxBlackListNum <= 0) {
                            maxBlackListNum = 100;
                        }
                        SwitchPreferences.putValue("key_max_black_list_number", maxBlackListNum);
                        break;
                    case "cacheFillLimitCount":
                        int cacheFillLimitCount = jsonObject.optInt("value");
                        if (Logger2.enabled) Logger2.info(TAG, "cacheFillLimitCount = " + cacheFillLimitCount);
                        if (cacheFillLimitCount <= 0) {
                            cacheFillLimitCount = 5;
                        }
                        SwitchPreferences.putValue("key_cache_fill_limit_count", cacheFillLimitCount);
                        break;
                    case "analytics":
                        JSONObject analyticsConfig = jsonObject.optJSONObject("value");
                        if (Logger2.enabled) Logger2.log("analytics= " + analyticsConfig);
                        if (analyticsConfig != null) {
                            AnalyticsUtils.applyConfig(analyticsConfig);
                        }
                        break;
                    // Compares the value against the URL stored under reward_video_back_url. If
                    // none is stored, the URL is saved and downloaded. If it matches, the file is
                    // downloaded again only when it is missing. If it differs, a file name is
                    // computed from the stored back-video path, that file is deleted if present,
                    // and the new URL is saved and downloaded. A non-empty URL sets
                    // reward_video_is_show to true; an empty one sets it to false and keeps the
                    // stored URL.
                    case "rewardVideoBackUrl":
                        String videoBackUrl = jsonObject.optString("value");
                        if (Logger2.enabled) Logger2.log("rewardVideoBackUrl = " + videoBackUrl);
                        if (!TextUtils.isEmpty(videoBackUrl)) {
                            app.ad.util.AdConfigPrefs.putValue("reward_video_is_show", true);
                            if (TextUtils.isEmpty(app.ad.util.AdConfigPrefs.getRewardVideoBackUrl())) {
                                if (Logger2.enabled) Logger2.log("第一次下载打底视频");
                                app.ad.util.AdConfigPrefs.putValue("reward_video_back_url", videoBackUrl);
                                downloadRewardBackVideo(videoBackUrl);
                            } else if (app.ad.util.AdConfigPrefs.getRewardVideoBackUrl().equals(videoBackUrl)) {
                                File videoDirectory = Utils.getRewardBackVideoDirectory();
                                if (videoDirectory != null) {
                                    String fileName = Utils.MD5ForNewUrl(videoBackUrl);
                                    File file = new File(videoDirectory, fileName);
                                    if (!file.exists()) {
                                        if (Logger2.enabled) Logger2.log("本地视频缺失，重新下载");
                                        downloadRewardBackVideo(videoBackUrl);
                                    } else {
                                        if (Logger2.enabled) Logger2.log("本地已有视频且没有更换，直接播放本地视频");
                                    }
                                }
                            } else {
                                if (Logger2.enabled) Logger2.log("获取到的视频于本地不一致，下载新的视频");
                                final File videoDirectory = Utils.getRewardBackVideoDirectory();
                                if (videoDirectory != null) {
                                    final String fileName = Utils.MD5ForNewUrl(app.ad.util.AdConfigPrefs.getRewardVideoBackPath());
                                    File file = new File(videoDirectory, fileName);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                                app.ad.util.AdConfigPrefs.putValue("reward_video_back_url", videoBackUrl);
                                downloadRewardBackVideo(videoBackUrl);
                            }
                        } else {
                            app.ad.util.AdConfigPrefs.putValue("reward_video_is_show", false);
                        }
                        break;
                    case "rewardVideoBackH5Url":
                        String videoBackH5Url = jsonObject.optString("value");
                        if (Logger2.enabled) Logger2.log("rewardVideoBackH5Url = " + videoBackH5Url);
                        // Stored even when empty, overwriting any earlier value.
                        app.ad.util.AdConfigPrefs.putValue("reward_video_back_h5_url", videoBackH5Url);
                        break;
                    case "rewardVideoBackPicH5Url":
                        String videoPicBackH5Url = jsonObject.optString("value");
                        if (Logger2.enabled) Logger2.log("rewardVideoBackH5Url = " + videoPicBackH5Url);
                        app.ad.util.AdConfigPrefs.putValue("reward_video_back_pic_h5_url", videoPicBackH5Url);
                        break;
                    case "rewardCodeId":
                        try{
                            // Unlike the other cases, this reads the "array" key with
                            // getJSONArray. A missing key throws JSONException, which is caught
                            // here so the loop continues with the next entry.
                            JSONArray rewardVideoMap = jsonObject.getJSONArray("array");
                            if (rewardVideoMap != null) {
                                app.ad.util.AdConfigPrefs.putValue("reward_video_codeid_map", rewardVideoMap.toString());
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "rewardVideoPriorityList":
                        JSONArray rewardVideoPriorityList = jsonObject.optJSONArray("value");
                        if (Logger2.enabled) Logger2.log("reward video priorityList = " + rewardVideoPriorityList);
                        if (rewardVideoPriorityList != null) {
                            app.ad.util.AdConfigPrefs.putValue("reward_video_priority_list", rewardVideoPriorityList.toString());
                        }
                        break;
                    case "maxOadCacheCount":
                        int maxOadCacheCount = jsonObject.optInt("value");
                        if (Logger2.enabled) Logger2.log("maxOadCacheCount = " + maxOadCacheCount);
                        // Defaults to 50 when zero, negative or missing.
                        if (maxOadCacheCount <= 0) {
                            maxOadCacheCount = 50;
                        }
                        SwitchPreferences.putValue("key_max_oad_cache_count", maxOadCacheCount);
                        break;
                }
            }
        }
        Logger2.log("========= init Other Configs End ==============");
    }

    /**
     * Logs one JSON-like line per cateCode. It splits the stored string on the separator that
     * updatePosCodes joins with, so "a%7Cb" under cateCode "c" logs { "cateCode": "c", "posCode":
     * ["a", "b"] },. An empty map prints nothing, not even the header line.
     */
    public static void logPosCodes(String source, Map<String, String> poscodesMap) {
        if (!CollectionUtils.isEmpty(poscodesMap)) {
            Logger2.log("========= After init with network: " + source + " Start ==============");
            for (Map.Entry<String, String> entry : poscodesMap.entrySet()) {
                StringBuilder sb = new StringBuilder();
                sb.append("{ \"cateCode\": \"" + entry.getKey() + "\", \"posCode\": [");
                if (!TextUtils.isEmpty(entry.getValue())) {
                    String[] ps = entry.getValue().split("%7C");
                    if (!CollectionUtils.isEmpty(ps)) {
                        for (int i = 0; i < ps.length; i++) {
                            if (i == ps.length - 1) { // last name
                                sb.append("\"" + ps[i] + "\"");
                            } else {
                                sb.append("\"" + ps[i] + "\", ");
                            }
                        }
                    }
                }
                sb.append("] },");
                if (Logger2.enabled)Logger2.log(sb.toString());
            }
            if (Logger2.enabled)Logger2.log("========= After init with network: " + source + " End ==============");
        }
    }

    /**
     * Replaces the contents of one source's shared map with the cateCodes in posCode. A null array
     * or null map leaves the map untouched, and an empty array clears it. Otherwise the map is
     * cleared first and refilled from entries that have a non-empty cateCode and a non-empty
     * joined pos-code string, so unlisted cateCodes disappear. If getJSONObject throws for an
     * element that is not an object, the map stays empty.
     */
    public static void updatePosCodes(JSONArray posCode, String source, Map<String, String> poscodeMap) throws JSONException {
        if (posCode != null && poscodeMap != null) {
            if (Logger2.enabled)Logger2.debug(TAG, "========initCodes: " + source + " start=====");
            int nums = posCode.length();
            // 传回来的新的poscode为空，清空原先的数据
            if (nums == 0) {
                poscodeMap.clear();
                if (Logger2.enabled)Logger2.debug(TAG, "Clear all " + source + " poscodes =====");
                if (Logger2.enabled)Logger2.debug(TAG, "========initCodes: " + source + " end =====");
                return;
            }
            if (Logger2.enabled)Logger2.debug(TAG, "Clear all " + source + " poscodes");
            poscodeMap.clear(); // 先清空这个poscode，再重新赋值
            Map<String, String> tempPoscodesMap = new HashMap<>();
            for (int i = 0; i < nums; i++) {
                JSONObject jsonObject = posCode.getJSONObject(i);
                String cateCode = jsonObject.optString("cateCode");
                JSONArray posCodeJsonArray = jsonObject.optJSONArray("posCode");
                int count = posCodeJsonArray.length();

                StringBuilder posCodeStringBuilder = new StringBuilder();
                // Joins values with %7C, so ["p1","p2"] gives "p1%7Cp2". Empty strings are left
                // out of the join.
                for (int j = 0; j < count; j++) {
                    String value = posCodeJsonArray.optString(j);
                    if (!TextUtils.isEmpty(value)) {
                        if (j == count - 1) { // last name
                            posCodeStringBuilder.append(value);
                        } else {
                            posCodeStringBuilder.append(value).append("%7C");
                        }
                    }
                }
                String poscodeStr = posCodeStringBuilder.toString();
                if (!TextUtils.isEmpty(cateCode) && !TextUtils.isEmpty(poscodeStr)) {
                    if (Logger2.enabled)Logger2.info(TAG, source + " add catecode = " + cateCode + ", poscode = " + poscodeStr);
                    tempPoscodesMap.put(cateCode, poscodeStr);

                }
                if (!TextUtils.isEmpty(cateCode) && TextUtils.isEmpty(poscodeStr)) {
                    poscodeMap.remove(cateCode);
                    if (Logger2.enabled)Logger2.debug(TAG, source + " remove catecode = " + cateCode + " because poscode is " + poscodeStr);
                }
            }
            // New entries collect in a temporary map and are added in one putAll, so the shared
            // map receives them only after every element has been read.
            if (!CollectionUtils.isEmpty(tempPoscodesMap)) {
                if (Logger2.enabled)Logger2.debug(TAG, source + " all catecode ==> poscode take effect");
                poscodeMap.putAll(tempPoscodesMap);
            }
            if (Logger2.enabled)Logger2.debug(TAG, "========initCodes: " + source + " end =====");
        } else {
            if (Logger2.enabled)Logger2.debug(TAG, "========initCodes: " + source + " NULL=====");
        }
    }

    /**
     * Returns the Android ID, so uv and androidid hold the same value in all three parameter
     * builders.
     */
    public static String getUvId() {
        return DeviceInfo.getAndroidId();
    }

    /**
     * Caps the list according to the network. On Wi-Fi or 4G, a list of 20 or fewer items comes
     * back as the same object. A longer list comes back as subList(0, 20), a view backed by the
     * original, so changes to either show in the other. Example: 25 items on Wi-Fi return the
     * first 20. With neither network, or with an empty list, a new empty list is returned.
     */
    public static <T> List<T> takeLimitedList(List<T> list) {
        List<T> limitedList = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) return limitedList;
        if (Utils.isWifiConnected()) {
            if (list.size() <= WIFI_MAX_LIST_SIZE) {
                return list;
            } else {
                limitedList = list.subList(0, WIFI_MAX_LIST_SIZE);
            }
        } else if (Utils.is4GEnable()) {
            if (list.size() <= MOBILE_MAX_LIST_SIZE) {
                return list;
            } else {
                limitedList = list.subList(0, MOBILE_MAX_LIST_SIZE);
            }
        }
        return limitedList;
    }
}
