package com.yd.base.pojo.walk;

import com.yd.base.pojo.ad.AdPoJo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 走路页的金币或红包；type 0 直接显示金额，2 在 isShow 时显示
 */
public class WalkRewardPoJo implements Serializable {
    public String id;
    public String reward;
    public int type;
    public boolean isShow;
    public AdPoJo adPoJo;

    public WalkRewardPoJo parseData(JSONObject object) {
        id = object.optString("id");
        reward = object.optString("reward");
        type = object.optInt("type");
        isShow = object.optInt("is_show") == 1;
        if (!object.isNull("ad")) {
            adPoJo = new AdPoJo().parseData(object.optString("ad"));
        }
        return this;
    }
}
