package com.yd.base.pojo.walk;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 今日里程、时长与消耗
 */
public class WalkTodayPoJo implements Serializable {
    public String mileage;
    public String time;
    public String calorie;

    public WalkTodayPoJo parseData(JSONObject object) {
        mileage = object.optString("mileage");
        time = object.optString("time");
        calorie = object.optString("calorie");
        return this;
    }
}
