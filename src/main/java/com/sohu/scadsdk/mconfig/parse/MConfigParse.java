/*
 * Turns the server's mediation config JSON into a map that links each entry's sohu_ad_id to an
 * MConfigBean. parse checks the root status and walks the data array. For each entry it fills
 * preload, template and id, then calls parseMediationAdConfig, which calls parseAdIds for each
 * platform, so each bean holds platform configs and each config holds ad ids. After the data
 * entries, the root init_ctr array is read and each platform's value goes to the static
 * MConfigBean.setInitValue, not into the returned map.
 */
package com.sohu.scadsdk.mconfig.parse;

import com.sohu.scadsdk.base.ex.MException;
import com.sohu.scadsdk.mconfig.bean.AdId;
import com.sohu.scadsdk.mconfig.bean.MConfigBean;
import com.sohu.scadsdk.mconfig.bean.MediationAdConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底价配置实现
 */
public class MConfigParse implements IParse {

    /**
     * {
     * sohu_ad_id:xxxxxxx
     * mediation_ads:[
     * {
     * adtype:'',weight:0 # 权重
     * ad_ids:[
     * {id:xxx,form:banner,cache_num:0}, # 广告位id,缓存数量
     * {id:xxx,form:banner,cache_num:1}
     * ]
     * }
     * {
     * adtype:'',weight:1,
     * ad_ids:[
     * {id:xxx,form:banner,cache_num:2},
     * {id:xxx,form:banner,cache_num:1}
     * ]
     * }
     * }
     */
    @Override
    public Map<String, MConfigBean> parse(String jsonStr) throws MException {
        JSONObject rootObject = null;
        try {
            // Malformed JSON is rethrown as an MException that carries the JSONException's text,
            // so callers handle one exception type.
            rootObject = new JSONObject(jsonStr);
        } catch (JSONException e) {
            throw new MException(e.toString());
        }
        // optInt gives 0 when status is missing or not numeric, so a reply with no status field
        // counts as STATUS_OK.
        int status = rootObject.optInt(STATUS);
        Map<String, MConfigBean> parseData = new HashMap<>();
        if (status == STATUS_OK) {
            JSONArray dataArray = rootObject.optJSONArray(DATA);
            // A data field that is missing, not an array or empty yields an empty map, not an
            // error.
            if (dataArray != null && dataArray.length() > 0) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataObj = dataArray.optJSONObject(i);
                    MConfigBean mConfigBean = new MConfigBean();
                    String sohuId = dataObj.optString(SOHU_AD_ID);
                    int preload = dataObj.optInt(PRELOAD);
                    String adTemplate = dataObj.optString(AD_TEMPLATE);
                    mConfigBean.setPreload(preload);
                    mConfigBean.setSohuAdId(sohuId);
                    mConfigBean.setAdTemplate(adTemplate);
                    parseMediationAdConfig(dataObj, mConfigBean);
                    // If two entries share a sohu_ad_id, for example two with id "a", the second
                    // put replaces the first and the map holds one bean for "a".
                    parseData.put(sohuId, mConfigBean);
                }
            }
        } else {
            // A non-OK status throws before init_ctr is read; for example, status 1 gives the
            // message "json status is 1".
            throw new MException("json status is " + status);
        }
        // init_ctr is read from the root object, not from each data entry, and only after the
        // status check has passed.
        JSONArray initCtrArray = rootObject.optJSONArray(INIT_CTR);
        if (initCtrArray != null && initCtrArray.length() > 0) {
            for (int i = 0; i < initCtrArray.length(); i++) {
                JSONObject initCtrObj = initCtrArray.optJSONObject(i);
                // Missing fields fall back to the org.json defaults: an empty string for adtype
                // and 0 for value.
                MConfigBean.setInitValue(initCtrObj.optString(ADTYPE), initCtrObj.optInt(VALUE));
            }
        }

        return parseData;
    }

    /**
     * 解析：
     * mediation_ads:[
     * {
     * adtype:'',weight:1,
     * adIds:[
     * {id:xxx,form:banner,cache_num:2},
     * ]
     *    }
     * ]
     */
    private void parseMediationAdConfig(JSONObject data, MConfigBean configBean) {
        JSONArray jsonArray = data.optJSONArray(MEDIATION_ADS);
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject configObj = jsonArray.optJSONObject(i);
                // The list is fetched inside the loop and created only on the first element, so a
                // bean whose mediation_ads is absent or empty gets no list here; after that, every
                // config is appended to that same list in array order.
                List<MediationAdConfig> mConfigs = configBean.getMediationAdConfigList();
                if (mConfigs == null) {
                    mConfigs = new ArrayList<>();
                    configBean.setMediationAdConfigList(mConfigs);
                }
                MediationAdConfig mcfs = new MediationAdConfig();
                mcfs.setAdType(configObj.optString(ADTYPE));
                mcfs.setWeight(configObj.optInt(WEIGHT));
                // Ad ids are parsed into mcfs before it is added, so the list only receives
                // configs that are already filled.
                parseAdIds(configObj, mcfs);
                mConfigs.add(mcfs);
            }
        }
    }

    /**
     * 解析：
     * ad_ids:[
     * {id:xxx,form:banner,cache_num:0}, # 广告位id,缓存数量
     * ]
     */
    private void parseAdIds(JSONObject data, MediationAdConfig config) {
        JSONArray jsonArray = data.optJSONArray(AD_IDS);
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Same lazy creation as the platform list: a missing or empty ad_ids array leaves
                // the config's id list unset.
                List<AdId> adIds = config.getAdIds();
                if (adIds == null) {
                    adIds = new ArrayList<>();
                    config.setAdIds(adIds);
                }
                JSONObject adIdObj = jsonArray.optJSONObject(i);
                AdId adId = new AdId();
                adId.setCacheNum(adIdObj.optInt(CACHE_NUM));
                adId.setForm(adIdObj.optString(FORM));
                adId.setId(adIdObj.optString(ID));
                // Each ad id carries its own weight, read with the same key as the platform weight
                // and defaulting to 0.
                adId.setWeight(adIdObj.optInt(WEIGHT));
                adIds.add(adId);
            }
        }
    }
}
