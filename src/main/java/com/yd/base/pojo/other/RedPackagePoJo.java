package com.yd.base.pojo.other;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 限时红包；type 1 需先看视频
 */
public class RedPackagePoJo implements Serializable {
    public String openId;
    public String icon;
    public String iconOpen;
    public boolean isOpen;
    public int type;

    public RedPackagePoJo parseData(JSONObject object) {
        openId = object.optString("id");
        icon = object.optString("icon");
        iconOpen = object.optString("icon_open");
        isOpen = object.optInt("is_open") == 1;
        type = object.optInt("type");
        return this;
    }
}
