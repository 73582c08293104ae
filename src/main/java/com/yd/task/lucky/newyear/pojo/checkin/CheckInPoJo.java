package com.yd.task.lucky.newyear.pojo.checkin;

import com.yd.base.pojo.ad.AdPoJo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 签到弹窗的文字与广告
 */
public class CheckInPoJo implements Serializable {
    public String title;
    public String tip;
    public AdPoJo adPoJo;

    public CheckInPoJo parseData(JSONObject object) {
        title = object.optString("title");
        tip = object.optString("tip");
        if (!object.isNull("ad")) {
            adPoJo = new AdPoJo().parseData(object.optString("ad"));
        }
        return this;
    }
}
