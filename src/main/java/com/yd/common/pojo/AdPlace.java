package com.yd.common.pojo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 广告位：配置接口 rations 中 adplaces 的一项
 */
public class AdPlace implements Serializable {
    public String advertiserId;
    public String adPlaceId;
    public String appId;
    public int type;

    public AdPlace parseData(JSONObject object) {
        advertiserId = object.optString("advertiser_id");
        adPlaceId = object.optString("ad_place_id");
        appId = object.optString("app_id");
        type = object.optInt("type");
        return this;
    }
}
