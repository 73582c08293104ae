/*
 * Fetches a remote ad configuration and a pre-download plan with POST requests, applies them to
 * shared static maps and stored settings, and starts material downloads. getWhiteList and
 * preDownload are the throttled entry points. Each one returns unless Wi-Fi or 4G is available and
 * its saved interval has passed, records the new time, and then makes its request. The
 * configuration text is saved under key_white_list_data, so initWhiteList and initCacheHolders can
 * replay the last good copy without the network. Parsing rewrites the CategoryCode maps and
 * ADS_CHANNEL_PRIORITY_LIST in place and writes AdSwitchConfig and ConfigStore keys, falling back
 * to defaults for missing or non-positive values.
 */
package com.sohu.app.ads.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sohu.app.ads.cache.CacheType;
import com.sohu.app.ads.cache.CacheConfig;
import com.sohu.app.ads.cache.manager.CacheManager;
import com.sohu.mptv.ad.sdk.module.util.UnConfusion;
import com.sohu.app.ads.sdk.db.DownloadDao;
import com.sohu.app.ads.sdk.common.Const;
import com.sohu.app.ads.sdk.common.adswitch.AdSwitchConfig;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.app.ads.sdk.common.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import ad.utils.CollectionUtils;
import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.network.DownloadManager;
import com.sohu.app.ads.sdk.download.DownloadThread;
import com.sohu.app.ads.sdk.download.MaterialDownloader;
import com.sohu.app.ads.sdk.model.emu.DownloadEmue;
import com.sohu.app.ads.sdk.model.DownloadEntity;
import com.sohu.app.ads.sdk.model.OadMaterial;
import com.sohu.newsscadsdk.utils.DeviceInfo;
import com.sohu.newsscadsdk.utils.LogUtils;
import com.sohu.newsscadsdk.utils.TaskExecutor;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the only state is sourceCodeMaps plus the external stores and
 * CategoryCode collections that the parse methods write to.
 */
public class PreDownloadUtils implements UnConfusion {
    private static final String TAG = "ACMESDK:PreDownloadUtils";

    /**
     * Upper bound on list size that limitByNetwork lets through while Wi-Fi is connected.
     */
    private static final int MAX_WIFI_COUNT = 20;

    /**
     * Upper bound on list size that limitByNetwork lets through when only 4G is available.
     */
    private static final int MAX_4G_COUNT = 5;

    private static final String CACHE_TAG = "ACMESDK:PreDownloadUtils:CACHE";

    /**
     * Maps a dspConfigs "source" string to the live CategoryCode map that parseCateCodes clears
     * and refills. Any source not registered here resolves to null, and parseCateCodes then skips
     * it.
     */
    private static Map<String, Map<String, String>> sourceCodeMaps = new HashMap<>();
    static {
        sourceCodeMaps.put("sohu", CategoryCode.ADS_CHANNEL_RELATION_MAP);
        sourceCodeMaps.put("ttfeed", CategoryCode.ADS_TOUTIAO_FEEDAD_MAP);
        sourceCodeMaps.put("ttbanner", CategoryCode.ADS_TOUTIAO_BANNERAD_MAP);
        sourceCodeMaps.put("baidufeed", CategoryCode.ADS_BAIDU_FEED_MAP);
    }

    /**
     * Throttled entry point for the configuration request. It returns early when there is no
     * usable network or when the interval since the last attempt has not yet passed.
     */
    public static void getWhiteList(final Context context) {
        // With neither Wi-Fi nor 4G it returns before the timestamp is touched, so the next call
        // with a connection can proceed straight away.
        if (!Utils.isWifiConnected() && !Utils.is4GEnable()) {
            return;
        }
        long lastTime = ConfigStore.getLastWhiteListTime();
        // For example, with an interval of 3,600,000 ms and a last attempt 600,000 ms ago, 600,000
        // < 3,600,000, so the call returns.
        if (System.currentTimeMillis() - lastTime < ConfigStore.getWhiteListInterval()) {
            return;
        }

        // The timestamp is written before the request is made. A failed fetch therefore still
        // counts as an attempt, and the next one waits a full interval.
        ConfigStore.put("key_last_white_list_time", System.currentTimeMillis());

        // The fetch runs directly on the calling thread rather than being handed to TaskExecutor.
        fetchWhiteList(context);
    }

    /**
     * Posts the common device parameters. A null stream or any exception falls back to replaying
     * the stored copy through initWhiteList with isWorkOnResume false.
     */
    private static void fetchWhiteList(Context context) {
        try {
            AdLogger.log("线程－准备下载白名单");
            String recId = DeviceInfo.getInstance().getUuid();
            InputStream inputStream = DownloadManager.getInstance().post(Const.URL_WHITE_LIST, buildWhiteListParams(context, recId));
            if (inputStream == null) {
                initWhiteList(context, false);
                return;
            }
            
            byte[] data = DownloadManager.getInstance().readBytes(inputStream);

            // The bytes are decoded with the platform default charset.
            String originData = new String(data);
            AdLogger.log("白名单数据:" + originData);
            // The response is parsed before it is saved, so text that fails to parse is never
            // stored. The catch block then reapplies the previous saved copy instead.
            parseWhiteList(context, originData, false);
            ConfigStore.put("key_white_list_data", originData);
        } catch (Exception e) {
            AdLogger.printException(e);
            initWhiteList(context, false);
        }
    }

    /**
     * Replays only the adCacheConfigs part of the saved configuration. It does nothing when no
     * copy has been stored yet.
     */
    public static void initCacheHolders(Context context) {
        AdLogger.log("initCacheHolders context = " + context);
        String data = ConfigStore.getString("key_white_list_data");
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject rootObject = new JSONObject(data);
                parseCacheConfigs(context, rootObject);
            } catch (Exception e) {
                AdLogger.printException(e);
            }
        }
    }

    /**
     * Overload for callers that already hold the parsed root object, as parseWhiteList does.
     * Exceptions are logged, not thrown.
     */
    public static void initCacheHolders(Context context, JSONObject rootObject) {
        try {
            parseCacheConfigs(context, rootObject);
        } catch (Exception e) {
            AdLogger.printException(e);
        }
    }

    /**
     * optJSONObject returns null when adCacheConfigs is absent, and initCaches treats null as
     * nothing to configure.
     */
    private static void parseCacheConfigs(Context context, JSONObject rootObject) {
        try {
            JSONObject cacheConfigs = rootObject.optJSONObject("adCacheConfigs");
            AdLogger.logWithTag(CACHE_TAG, "parseCaches cacheConfigs = " + cacheConfigs);
            initCaches(context, cacheConfigs);
        } catch (Exception e) {
            AdLogger.printException(e);
        }
    }

    /**
     * Reapplies the saved configuration. Passing isWorkOnResume true applies everything except the
     * cache-holder setup.
     */
    public static void initWhiteList(Context context, boolean isWorkOnResume) {
        String data = ConfigStore.getString("key_white_list_data");
        if (!TextUtils.isEmpty(data)) {
            try {
                parseWhiteList(context, data, isWorkOnResume);
            } catch (Exception e) {
                AdLogger.printException(e);
            }
        }
    }

    /**
     * Applies one configuration document in a fixed order: source pos codes, priorities, time
     * settings, other settings, meta infos, then caches. A JSONException from the root constructor
     * or from parseCateCodes propagates to the caller, and anything applied before the failure
     * stays applied.
     */
    private static void parseWhiteList(Context context, String data, boolean isWorkOnResume) throws Exception {
        JSONObject rootObject = new JSONObject(data);
        JSONArray sourceCodes = rootObject.optJSONArray("dspConfigs");
        if (sourceCodes != null) {
            int length = sourceCodes.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = sourceCodes.optJSONObject(i);
                // optString gives "" for a missing source. sourceCodeMaps then returns null, and
                // parseCateCodes logs and skips that entry.
                String sourceName = obj.optString("source");
                parseCateCodes(obj.optJSONArray("cates"), sourceName, sourceCodeMaps.get(sourceName));
            }
        }

        // 初始化优先级
        initPriorities(rootObject.optJSONObject("priorityConfigs"));
        // 初始化时间配置
        parseTimeConfigs(rootObject.optJSONObject("timeConfigs"));
        // 初始化其他配置
        parseOtherConfigs(rootObject.optJSONObject("otherConfigs"));
        // 初始化meta信息
        parseMetaInfos(rootObject.optJSONObject("metaInfos"));
        AdLogger.log("initCacheHolders in white list");

        // Cache holders are built only when DspProvider reports caching enabled and this is not a
        // resume replay.
        if (DspProvider.isCacheEnabled(context) && !isWorkOnResume) {
            initCacheHolders(context, rootObject);
        }

        // Debug builds dump every pos-code map and the per-channel priority lists as they stand
        // after this update.
        if (LogUtils.isDebug) {
            logPosCodes("ConfigAcme", CategoryCode.ADS_CHANNEL_RELATION_MAP);
            logPosCodes("ConfigTTBanner", CategoryCode.ADS_TOUTIAO_BANNERAD_MAP);
            logPosCodes("ConfigTTFeed", CategoryCode.ADS_TOUTIAO_FEEDAD_MAP);
            logPosCodes("ConfigBaiduFeed", CategoryCode.ADS_BAIDU_FEED_MAP);
            AdLogger.log("========= After init with network: PriorityList Start ==============");
            for (Map.Entry<String, List<DspName>> entry : CategoryCode.ADS_CHANNEL_PRIORITY_LIST.entrySet()) {
                AdLogger.log(entry.getKey() + " ====> " + entry.getValue());
            }
            AdLogger.log("========= After init with network: PriorityList End ==============");
        }
    }

    /**
     * Has an effect only while CacheManager is uninitialised. Once init has run, later cache
     * configurations in new documents are ignored.
     */
    private static void initCaches(Context context, JSONObject cacheConfigs) {
        if (cacheConfigs == null) {
            AdLogger.logWithTag(CACHE_TAG, "========= init Caches NULL ==============");
            return;
        }
        if (!CacheManager.getInstance().isInitialized()) {
            AdLogger.logWithTag(CACHE_TAG, "========= init Caches Start ==============");
            JSONArray individuals = cacheConfigs.optJSONArray("individuals");
            // Returning here without calling init leaves CacheManager uninitialised, so a later
            // document that does carry individuals can still set it up.
            if (individuals == null) {
                AdLogger.logWithTag(CACHE_TAG, "========= init Caches has inited ==============");
                return;
            }
            List<CacheConfig> cacheConfigList = new ArrayList<>();
            int count = individuals.length();
            for (int i = 0; i < count; ++i) {
                JSONObject obj = individuals.optJSONObject(i);
                String cateCode = obj.optString("cateCode");
                // optInt yields 0 when count is missing, and that entry then fails the c > 0 check
                // below.
                int c = obj.optInt("count");
                String type = obj.optString("type");
                JSONArray posCodes = obj.optJSONArray("shPosCode");
                AdLogger.logWithTag(CACHE_TAG, "cateCode = " + cateCode + ", count = " + c + ", type = " +type + ", posCodes = "
                        + posCodes);
                List<String> codes = new ArrayList<>();
                if (posCodes != null) {
                    int cc = posCodes.length();
                    for (int j = 0; j < cc; ++j) {
                        String code = posCodes.optString(j);
                        codes.add(code);
                    }
                }

                // An entry is kept only if all four checks pass. For example, cateCode "x", count
                // 3, a type that CacheType.convert maps to something other than NULL, and one pos
                // code gives a CacheConfig. The same entry with count 0 is logged and dropped.
                if (!TextUtils.isEmpty(cateCode) && c > 0 && CacheType.convert(type) != CacheType.NULL && !CollectionUtils.isEmpty(codes)) {
                    CacheConfig config = new CacheConfig(cateCode, c, codes, type);
                    AdLogger.logWithTag(CACHE_TAG, "cacheConfig = " + config);
                    cacheConfigList.add(config);
                } else {
                    AdLogger.logWithTag(CACHE_TAG, "config found error");
                }
            }

            // init runs even when every entry was rejected and the list is empty, which marks the
            // first document as the one that configured caching.
            CacheManager.getInstance().init(context, cacheConfigList);
            AdLogger.logWithTag(CACHE_TAG, "========= init Caches End ==============");
        }
    }

    /**
     * Only the "intervalTime" name is recognised here; other names are ignored.
     */
    private static void parseMetaInfos(JSONObject metaInfos) {
        if (metaInfos == null) {
            AdLogger.log("========= init Meta Info NULL ==============");
            return;
        }
        AdLogger.log("========= init Meta Info START ==============");
        JSONArray individuals = metaInfos.optJSONArray("individuals");
        if (individuals != null) {
            int count = individuals.length();
            for (int i = 0; i < count; ++i) {
                JSONObject obj = individuals.optJSONObject(i);
                String name = obj.optString("name");
                // optString never returns null, so the String switch cannot throw on a missing
                // name.
                switch (name) {
                    case "intervalTime":
                        int intervalTime = obj.optInt("value");
                        AdLogger.log("intervalTime = " + intervalTime);
                        // The value is converted from seconds to milliseconds: 1800 becomes
                        // 1,800,000. A missing value stores 0, since no fallback is applied here.
                        ConfigStore.put("key_white_list_interval", intervalTime * 1000L);
                        break;
                }
            }
        }
        AdLogger.log("========= init Meta Info End ==============");
    }

    /**
     * Each recognised name writes one AdSwitchConfig key. Non-positive numbers or empty strings
     * are replaced by a fixed default, and unknown names are ignored.
     */
    private static void parseOtherConfigs(JSONObject otherConfigs) {
        if (otherConfigs == null) {
            AdLogger.log("========= init Other Configs NULL ==============");
            return;
        }
        AdLogger.log("========= init Other Configs START ==============");
        JSONArray individuals = otherConfigs.optJSONArray("individuals");
        if (individuals != null) {
            int count = individuals.length();
            for (int i = 0; i < count; ++i) {
                JSONObject obj = individuals.optJSONObject(i);
                String name = obj.optString("name");
                switch (name) {
                    case "cacheFillLimitCount":
                        int cFillLimitCount = obj.optInt("value");
                        AdLogger.log("cacheFillLimitCount = " + cFillLimitCount);
                        // For example, a value of 0 or a missing value stores 5, while 8 stores 8.
                        // The other integer cases below follow the same pattern with their own
                        // defaults.
                        AdSwitchConfig.put("key_cache_fill_limit_count", cFillLimitCount > 0 ? cFillLimitCount : 5);
                        break;
                    case "maxDiskImageCount":
                        int maxDiskImageCount = obj.optInt("value");
                        AdLogger.log("maxDiskImageCount = " + maxDiskImageCount);
                        AdSwitchConfig.put("key_max_image_disk_count", maxDiskImageCount > 0 ? maxDiskImageCount : 5);
                        break;
                    case "filterSameAd":
                        boolean filterSameAd = obj.optBoolean("value");
                        AdLogger.log("filterSameAd = " + filterSameAd);
                        AdSwitchConfig.put("key_filter_same_ad", true);
                        break;
                    case "filterRatio":
                        double filterRatio = obj.optDouble("value");
                        AdLogger.log("filterRatio = " + filterRatio);
                        // A ratio of zero or less is replaced by 1.5.
                        AdSwitchConfig.put("key_filter_ratio", filterRatio <= 0 ? 1.5 : filterRatio);
                        break;
                    case "baiduCountPerRequest":
                        int baiduAdCountPerRequest = obj.optInt("value");
                        AdLogger.log("baiduCountPerRequest = " + baiduAdCountPerRequest);
                        AdSwitchConfig.put("baidu_ad_count_per_request", baiduAdCountPerRequest > 0 ? baiduAdCountPerRequest : 4);
                        break;
                    case "vidPic":
                        String vidPic = obj.optString("value");
                        AdLogger.log("vidPic = " + vidPic);
                        // An empty or missing value stores "pic".
                        AdSwitchConfig.put("key_video_pic", TextUtils.isEmpty(vidPic) ? "pic" : vidPic);
                        break;
                    case "warmUpImageAdCount":
                        int warmUpImageAdCount = obj.optInt("value");
                        AdLogger.log("warmUpImageAdCount = " + warmUpImageAdCount);
                        AdSwitchConfig.put("key_warm_up_image_ad_count", warmUpImageAdCount > 0 ? warmUpImageAdCount : 4);
                        break;
                    case "warmUpVideoAdCount":
                        int warmUpVideoAdCount = obj.optInt("value");
                        AdLogger.log("warmUpVideoAdCount = " + warmUpVideoAdCount);
                        AdSwitchConfig.put("key_warm_up_video_ad_count", warmUpVideoAdCount > 0 ? warmUpVideoAdCount : 4);
                        break;
                    case "sohuDefaultAd":
                        JSONObject jsonObject = obj.optJSONObject("value");
                        if (jsonObject != null) {
                            // Stored as JSON text only when the value is an object. Otherwise the
                            // previously stored default ad is left unchanged.
                            ConfigStore.put("key_default_sohu_ad", jsonObject.toString());
                        }
                        break;
                }
            }
        }

        AdLogger.log("========= init Other Configs End ==============");
    }

    /**
     * Every entry's value is read as an int before the switch. Each known name stores it if
     * positive, or else its default: 300, 500, 300, 60 and 60 in case order.
     */
    private static void parseTimeConfigs(JSONObject timeConfigs) {
        if (timeConfigs == null) {
            AdLogger.log("========= init time NULL ==============");
            return;
        }
        AdLogger.log("========= init time START ==============");
        JSONArray individuals = timeConfigs.optJSONArray("individuals");
        if (individuals != null) {
            int count = individuals.length();
            for (int i = 0; i < count; ++i) {
                JSONObject obj = individuals.optJSONObject(i);
                String name = obj.optString("name");
                int tValue = obj.optInt("value");
                switch (name) {
                    case "videoChannelLimitTime":
                        AdLogger.log("videoChannelLimitTime = " + tValue);
                        AdSwitchConfig.put("key_feed_list_timeout", tValue > 0 ? tValue : 300);
                        break;
                    case "normalChannelLimitTime":
                        AdLogger.log("normalChannelLimitTime = " + tValue);
                        AdSwitchConfig.put("key_banner_list_timeout", tValue > 0 ? tValue : 500);
                        break;
                    case "focusLimitTime":
                        AdLogger.log("focusRequestTimeout = " + tValue);
                        AdSwitchConfig.put("key_focus_timeout", tValue > 0 ? tValue : 300);
                        break;
                    case "cacheFillLimitTime":
                        AdLogger.log("cacheFillLimitTime = " + tValue);
                        AdSwitchConfig.put("key_cache_fill_limit_time", tValue > 0 ? tValue : 60);
                        break;
                    case "cacheFillDelayTime":
                        AdLogger.log("cacheFillDelayTime = " + tValue);
                        AdSwitchConfig.put("key_cache_fill_delay_time", tValue > 0 ? tValue : 60);
                        break;
                }
            }
        }
        AdLogger.log("========= init time End ==============");
    }

    // NOTE:log位置
    private static void logPosCodes(String sourceTag, Map<String, String> map) {
        if (!CollectionUtils.isEmptyMap(map)) {
            AdLogger.log("========= After init with network: " + sourceTag + " Start ==============");
            for (Map.Entry<String, String> entry : map.entrySet()) {
                StringBuilder sb = new StringBuilder();
                sb.append("{ \"cateCode\": \"" + entry.getKey() + "\", \"posCode\": [");
                if (!TextUtils.isEmpty(entry.getValue())) {
                    String[] posCodes = entry.getValue().split("%7C");
                    if (!CollectionUtils.isEmptyArray(posCodes)) {
                        for (int k = 0; k < posCodes.length; ++k) {
                            // The last code gets no trailing comma, so a value "a%7Cb" prints as
                            // ["a", "b"].
                            if (k == posCodes.length - 1) {
                                sb.append("\"" + posCodes[k] +  "\"");
                            } else {
                                sb.append("\"" + posCodes[k] +  "\", ");
                            }
                        }
                    }
                }
                sb.append("] },");
                AdLogger.log(sb.toString());
            }
            AdLogger.log("========= After init with network: " + sourceTag + " End ==============");
        }
    }

    /**
     * Writes the default DSP order to AdSwitchConfig and updates the per-channel orders in
     * CategoryCode.ADS_CHANNEL_PRIORITY_LIST. A null object leaves both untouched.
     */
    private static void initPriorities(JSONObject priorityConfigs) throws JSONException {
        if (priorityConfigs == null) {
            AdLogger.log("========= initPriorities NULL Start ==============");
            return;
        }
        AdLogger.log("========= initPriorities Start ==============");

        // 默认优先级
        JSONArray defaultPriorityList = priorityConfigs.optJSONArray("default");
        AdLogger.log("default priority = " + defaultPriorityList);
        // Joins the default names with commas, so ["a","b","c"] becomes "a,b,c". A missing or
        // empty array keeps the previously stored list.
        if (defaultPriorityList != null && defaultPriorityList.length() > 0) {
            StringBuilder sb = new StringBuilder();
            int length = defaultPriorityList.length();
            for (int i = 0; i < length; ++i) {
                if (i == length - 1) {
                    sb.append(defaultPriorityList.optString(i));
                } else {
                    sb.append(defaultPriorityList.optString(i));
                    sb.append(",");
                }
            }
            AdSwitchConfig.put("key_dsp_priority_list", sb.toString());
        }

        // 单独频道优先级
        JSONArray individuals = priorityConfigs.optJSONArray("individuals");
        // Per-channel entries only patch the shared map. Channels that are not listed keep
        // whatever order they already had.
        if (individuals != null) {
            int count = individuals.length();
            for (int i = 0; i < count; ++i) {
                JSONObject obj = individuals.optJSONObject(i);
                String cateCode = obj.optString("cateCode");
                JSONArray priorityList = obj.optJSONArray("priorities");
                // When priorities are present, the channel's list is replaced, possibly by an
                // empty list if no name was recognised. When the key is absent, the channel's
                // entry is removed.
                if (priorityList != null) {
                    List<DspName> dspNameList = new ArrayList<>();
                    LogUtils.debug(TAG, " catecode = " + cateCode + ", priorityList = " + priorityList);
                    for (int j = 0; j < priorityList.length(); ++j) {
                        DspName dspName = DspName.get(priorityList.getString(j));
                        LogUtils.debug(TAG, " catecode = " + cateCode + ", dspName = " + dspName);
                        // Names that DspName.get maps to DspName.NULL are left out, so order among
                        // the recognised names is preserved.
                        if (dspName != DspName.NULL) {
                            dspNameList.add(dspName);
                        }
                    }
                    LogUtils.debug(TAG, " add catecode = " + cateCode + ", dspNameList = " + dspNameList);
                    CategoryCode.ADS_CHANNEL_PRIORITY_LIST.put(cateCode, dspNameList);
                } else {
                    LogUtils.debug(TAG, " remove dspNameList catecode = " + cateCode);
                    CategoryCode.ADS_CHANNEL_PRIORITY_LIST.remove(cateCode);
                }

            }
        }

        AdLogger.log("========= initPriorities End ==============");
    }


    /**
     * 解析频道号
     * @param sourceName 第三方码
     * @param map 第三方现有集合
     * @throws JSONException
     */
    private static void parseCateCodes(JSONArray sourceCodes, String sourceName, Map<String, String> map) throws JSONException {
        // Rebuilds one source's cateCode to pos-code map from the cates array. A null array or an
        // unregistered source leaves the map untouched.
        if (sourceCodes == null || map == null) {
            LogUtils.debug(TAG, "========initCodes: " + sourceName + " NULL=====");
            return;
        }
        LogUtils.debug(TAG, "========initCodes: " + sourceName +" start=====");
        // 当前频道
        int sourceCSize = sourceCodes.length();
        // 全量更新, 全部情况
        if (sourceCSize == 0) {
            // An empty cates array clears every mapping for this source and then stops.
            map.clear();
            LogUtils.debug(TAG, "Clear all " + sourceName + " poscodes =====");
            LogUtils.debug(TAG, "========initCodes: " + sourceName +" end =====");
            return;
        }
        LogUtils.debug(TAG, "Clear all " + sourceName + " poscodes");
        // Otherwise this is a full replacement. Any cateCode missing from the response disappears,
        // and the new entries are staged in gMaps before being added.
        map.clear();

        // 保存当前所有的频道号
        Map<String, String> gMaps = new HashMap<>();
        for (int i = 0; i < sourceCSize; ++i) {
            JSONObject obj = sourceCodes.getJSONObject(i);
            String cateCode = obj.optString("cateCode");
            JSONArray pArray = obj.optJSONArray("posCode");
            int pSize = pArray.length();
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < pSize; ++j) {
                JSONObject pObj = pArray.getJSONObject(j);
                String pSource = pObj.optString("source");
                // Only posCode groups whose source equals Const.channelSource contribute codes.
                // Groups for other sources are skipped.
                if (!TextUtils.isEmpty(pSource) && pSource.equals(Const.channelSource)) {
                    JSONArray posCodeArray = pObj.optJSONArray("code");
                    int size = posCodeArray.length();
                    for (int k = 0; k < size; ++k) {
                        String code = posCodeArray.optString(k);
                        if (!TextUtils.isEmpty(code)) {
                            // Codes are joined with "%7C": ["p1","p2"] becomes "p1%7Cp2". Empty
                            // codes are skipped.
                            if (k == size - 1) {
                                sb.append(code);
                            } else {
                                sb.append(code);
                                sb.append("%7C");
                            }
                        }
                    }
                }
            }
            String posCodes = sb.toString();
            // A cateCode is staged only when it is non-empty and ended up with at least one code.
            if (!TextUtils.isEmpty(cateCode) && !TextUtils.isEmpty(posCodes)) {
                LogUtils.debug(TAG, sourceName + " add catecode = " + cateCode + ", poscode = " + posCodes);
                gMaps.put(cateCode, posCodes);
            }
            // 频道码删除
            if (!TextUtils.isEmpty(cateCode) && TextUtils.isEmpty(posCodes)) {
                map.remove(cateCode);
                LogUtils.debug(TAG, sourceName + " remove catecode = " + cateCode + " because poscode is " + posCodes);
            }
        }

        // Staged entries are added in a single putAll after the loop.
        if (!CollectionUtils.isEmptyMap(gMaps)) {
            LogUtils.debug(TAG, sourceName + " all catecode ==> poscode take effect");
            map.putAll(gMaps);
        }

        LogUtils.debug(TAG, "========initCodes: " + sourceName +" end =====");
    }

    /**
     * Throttled entry point for the pre-download request. It follows the same network check,
     * interval check and timestamp-first order as getWhiteList, using the lastdownload_time key
     * and ConfigStore.getRequestInterval.
     */
    public static void preDownload(final Context context) {
        if (!Utils.isWifiConnected() && !Utils.is4GEnable()) {
            return;
        }
        long lastTime = ConfigStore.getLastPreDownloadTime();
        long intervalTime = ConfigStore.getRequestInterval();
        if (System.currentTimeMillis() - lastTime < intervalTime) {
            return;
        }

        ConfigStore.put("lastdownload_time", System.currentTimeMillis());

        requestPreDownload(context);
    }

    /**
     * Sends the list of materials already cached, then applies the response: it stores the cache
     * limit, deletes listed materials, sets the ad request protocol and the next interval, queues
     * downloads, and starts the open-screen and float downloads. Any exception stops every step
     * after it.
     */
    private static void requestPreDownload(final Context context) {
        try {
            AdLogger.log("线程－准备预下载贴片");
            String recId = DeviceInfo.getInstance().getUuid();
            InputStream inputStream = DownloadManager.getInstance().post("https://prefetch.example/rec", buildPreDownloadParams(context, recId));
            if (inputStream == null) {
                // With no response, checkOADCache still runs, but with an empty delete list.
                Utils.checkOADCache(Utils.getOadCacheDirectory(), context, new ArrayList<OadMaterial>());
                return;
            }

            byte[] data = DownloadManager.getInstance().readBytes(inputStream);

            String originData = new String(data);
            AdLogger.log("接口2数据:" + originData);
            JSONObject rootObject = new JSONObject(originData);
            // onlineCacheLimit is stored as key_max_pre_oad_count. A missing or non-positive value
            // becomes 10.
            int maxCount = rootObject.optInt("onlineCacheLimit");
            AdLogger.log("onlineCacheLimit = " + maxCount);
            if (maxCount <= 0) {
                maxCount = 10;
                AdLogger.log("maxCount is invalid, use Const.MAX_OAD_PRE_LOAD_COUNT = " + 10);
            }
            ConfigStore.put("key_max_pre_oad_count", maxCount);


            // 解析下载
            JSONArray addList = rootObject.optJSONArray("addMaterialList");
            // parseMaterials tags every material with the same recId that was sent in the request.
            List<OadMaterial> downloadList = parseMaterials(addList, recId);
            AdLogger.log("downloadList.size = " + downloadList.size());

            // 解析删除
            JSONArray deleteList = rootObject.optJSONArray("delMaterialList");
            List<OadMaterial> delOads = parseMaterials(deleteList, recId);
            AdLogger.log("delete list size = " + delOads.size());
            // Listed deletions are applied before any new downloads are queued.
            Utils.checkOADCache(Utils.getOadCacheDirectory(), context, delOads);

            int httpProtocol = rootObject.optInt("httpProtocol"); // 0  http  1  https
            ConfigStore.put("key_pre_open_protocol", httpProtocol);
            AdLogger.log("httpProtocol = " + httpProtocol);
            // Const.AD_LIVE_URL is a shared static field. Only 0, which is also what a missing
            // field gives, selects the plain-http form, and every other value selects https.
            if(httpProtocol == 0) {
                Const.AD_LIVE_URL = "http://adserver.example/m";
            } else {
                Const.AD_LIVE_URL = "https://adserver.example/m";
            }
            AdLogger.log("广告请求使用链接地址 = " + Const.AD_LIVE_URL);

            int requestInterval = rootObject.optInt("requestInterval");
            // The interval is converted from hours to milliseconds: 6 × 60 × 60 × 1000 =
            // 21,600,000. A missing field stores 0, so preDownload's interval check no longer
            // blocks.
            long interval = requestInterval * 60L * 60L * 1000L;
            ConfigStore.put("request_interval", interval);

            // Trims the list to 20 on Wi-Fi or 5 on 4G before queuing.
            downloadList = limitByNetwork(downloadList);
            // 预下载
            if (downloadList.size() > 0) {
                for (OadMaterial material : downloadList) {
                    // Every material is queued first, and startDownload is then called once for
                    // the whole batch.
                    MaterialDownloader.getInstance().addTask(material, true);
                }
                MaterialDownloader.getInstance().startDownload();
                AdLogger.log("预下载贴片已经开始");
            }
            // 开屏
            downloadOpenMaterials(rootObject);
            // 悬浮窗
            downloadFloatMaterials(rootObject);
        } catch (Exception e) {
            AdLogger.printException(e);
        }
    }

    /**
     * Builds OadMaterial objects from the materialId, path and du fields. A null array gives an
     * empty list, and an exception partway through keeps the items parsed before it.
     */
    private static List<OadMaterial> parseMaterials(JSONArray mArray, String recId) {
        List<OadMaterial> materials = new ArrayList<>();
        if (mArray == null) {
            return materials;
        }

        try {
            int length = mArray.length();
            for (int i = 0; i < length; ++i) {
                JSONObject obj = mArray.getJSONObject(i);
                int materialId = obj.optInt("materialId");
                String path = obj.optString("path");
                int du = obj.optInt("du");
                OadMaterial material = new OadMaterial(materialId, path, du);
                material.setUuid(recId);
                materials.add(material);
            }
        } catch (Exception e) {
            AdLogger.printException(e);
        }

        return materials;
    }

    /**
     * On an exception, whatever fields were added before the failure are still sent.
     */
    private static String buildWhiteListParams(Context context, String recId) {
        JSONObject postObject = new JSONObject();
        try {
            putCommonParams(recId, postObject);
        } catch (Exception e) {
            AdLogger.printException(e);
        }
        String whiteListParams =  postObject.toString();
        AdLogger.log("white list params = " + whiteListParams);
        return whiteListParams;
    }

    /**
     * Fills the device and app fields shared by both requests. The first put that throws stops the
     * rest.
     */
    private static void putCommonParams(String recId, JSONObject postObject) throws JSONException {
        postObject.put("imei", DeviceInfo.getInstance().getImei());
        postObject.put("androidid", DeviceInfo.getInstance().getAndroidId());
        postObject.put("mac", DeviceInfo.getInstance().getMac());
        postObject.put("cache_rec_id", recId);
        postObject.put("ip", "");
        postObject.put("sdkv", "1.0.10-SNAPSHOT");
        postObject.put("pn", DeviceInfo.getInstance().getPackageName());
        postObject.put("os", "Android" + Build.VERSION.RELEASE);
        postObject.put("osv", String.valueOf(Build.VERSION.SDK_INT));
        postObject.put("appv", DeviceInfo.getInstance().getAppVersion());
        postObject.put("cv", DeviceInfo.getInstance().getAppVersion());
        // timetag is the current time in whole seconds, sent as a string.
        postObject.put("timetag", "" + System.currentTimeMillis() / 1000);
        postObject.put("resource", "1");
        postObject.put("manufacturer", Build.MANUFACTURER);
        postObject.put("clientType", "4");
        postObject.put("uv", getUvId());
    }

    /**
     * Adds onlineCacheList to the common fields. It lists every material the database records as
     * successfully downloaded whose file still exists in the cache directory.
     */
    private static String buildPreDownloadParams(Context context, String recId) {
        JSONObject postObject = new JSONObject();
        try {
            putCommonParams(recId, postObject);
            JSONArray onlineArray = new JSONArray();
            // 取数据库
            DownloadDao dao = new DownloadDao(context.getApplicationContext());
            List<DownloadEntity> urls = dao.queryByStatus(DownloadEmue.SUCESS);
            AdLogger.log("urlEntities = " + urls);
            AdLogger.log("urlEntities.size = " + urls.size());
            if (!CollectionUtils.isEmpty(urls)) {
                for (DownloadEntity entity : urls) {
                    File cacheFile = new File(Utils.getOadCacheDirectory(), entity.getMd5Path());
                    // A database row whose file is gone is deleted and not reported, which keeps
                    // the database in step with the disk.
                    if (!cacheFile.exists()) {
                        AdLogger.log("url = " + entity.getPath() + " file not exists");
                        dao.deleteByPath(entity.getPath());
                        continue;
                    }

                    JSONObject object = new JSONObject();
                    object.put("materialId", entity.getMaterialId());
                    object.put("path", entity.getPath());
                    object.put("du", entity.getDuration());
                    object.put("md5_path", entity.getMd5Path());
                    onlineArray.put(object);
                }
            }
            postObject.put("onlineCacheList", onlineArray);
        } catch (JSONException e) {
            AdLogger.printException(e);
        }
        String params = postObject.toString();
        AdLogger.log("Predownload: getPreParams = " + params + ", uuid = " + recId);
        return params;
    }

    /**
     * Picks an id in order: the IMEI, unless it is empty or "NULL_IMEI"; then the Android id; then
     * the MAC. It can still return empty if all three are empty.
     */
    private static String getUvId() {
        String imei = DeviceInfo.getInstance().getImei();
        if (TextUtils.isEmpty(imei) || "NULL_IMEI".equals(imei)) {
            imei = DeviceInfo.getInstance().getAndroidId();
        }

        if (TextUtils.isEmpty(imei)) {
            imei = DeviceInfo.getInstance().getMac();
        }
        return imei;
    }

    /**
     * Returns the input list itself when it is within the cap, or a subList view of its first 20
     * (Wi-Fi) or 5 (4G) items. For example, 30 items on Wi-Fi give the first 20. With neither
     * network it returns an empty list.
     */
    private static <T> List<T> limitByNetwork(List<T> materials) {
        List<T> newMaterials = new ArrayList<>();

        if (CollectionUtils.isEmpty(materials)) {
            return newMaterials;
        }

        if (Utils.isWifiConnected()) {
            if (materials.size() <= MAX_WIFI_COUNT) {
                return materials;
            }
            // subList returns a view backed by the original list, not a separate copy.
            newMaterials = materials.subList(0, MAX_WIFI_COUNT);
        } else if (Utils.is4GEnable()) {
            if (materials.size() <= MAX_4G_COUNT) {
                return materials;
            }
            newMaterials = materials.subList(0, MAX_4G_COUNT);
        }

        return newMaterials;
    }

    /**
     * On a TaskExecutor thread, clears old files from the open-screen cache directory, then
     * downloads the non-empty paths from openMaterialList into that same directory with a new
     * DownloadThread.
     */
    private static void downloadOpenMaterials(final JSONObject json) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 清理过期素材
                    Utils.checkCache(Utils.getOpenCacheDirectory(),30);
                    AdLogger.log("线程－准备预下载Open");
                    // getJSONArray throws when openMaterialList is absent. The catch block then
                    // logs it, so a missing list only skips this step.
                    JSONArray openArray = json.getJSONArray("openMaterialList");
                    List<DownloadEntity> openList = new ArrayList<>();
                    if (openArray != null && openArray.length() > 0) {
                        for (int i = 0; i < openArray.length(); i++) {
                            String path = openArray.getString(i);
                            if (Utils.isNotEmpty(path)) {
                                DownloadEntity downloadEntity = new DownloadEntity();
                                downloadEntity.setStatus(DownloadEmue.UNSTART);
                                downloadEntity.setPath(path);
                                openList.add(downloadEntity);
                            }
                        }
                        openList = limitByNetwork(openList);
                        // 预下载
                        if (openList.size() > 0) {
                            // Open-screen files go to the open cache directory, while the float
                            // materials below go to the shared OAD cache directory.
                            DownloadThread downloadThread = new DownloadThread(Utils.getOpenCacheDirectory());
                            downloadThread.setDownloadList(openList);
                            downloadThread.start();
                            AdLogger.log("预下载open已经开始");
                        }
                    }

                } catch (Exception e) {
                    AdLogger.printException(e);
                }
            }
        });
    }
    /**
     * Same flow as downloadOpenMaterials for floatMaterialList, except there is no cleanup step
     * and the target is the OAD cache directory.
     */
    private static void downloadFloatMaterials(final JSONObject json) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdLogger.log("线程－准备预下载浮层广告");
                    // A missing floatMaterialList throws here and is only logged.
                    JSONArray floatArray = json.getJSONArray("floatMaterialList");
                    AdLogger.log("floatArray = " + floatArray);
                    List<DownloadEntity> floatList = new ArrayList<>();
                    if (floatArray != null && floatArray.length() > 0) {
                        for (int i = 0; i < floatArray.length(); i++) {
                            String path = floatArray.getString(i);
                            if (Utils.isNotEmpty(path)) {
                                DownloadEntity downloadEntity = new DownloadEntity();
                                downloadEntity.setStatus(DownloadEmue.UNSTART);
                                downloadEntity.setPath(path);
                                floatList.add(downloadEntity);
                            }
                        }
                        floatList = limitByNetwork(floatList);
                        // 预下载
                        if (floatList.size() > 0) {
                            // A new DownloadThread is started for each call. Nothing here waits
                            // for it or checks its result.
                            DownloadThread downloadThread = new DownloadThread(Utils.getOadCacheDirectory());
                            downloadThread.setDownloadList(floatList);
                            downloadThread.start();
                            AdLogger.log("预下载floatArray已经开始");
                        }
                    }

                } catch (Exception e) {
                    AdLogger.printException(e);
                }
            }
        });
    }
}
