package com.yd.base.pojo.sign;

import com.yd.base.pojo.ad.AdPoJo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 签到：type 1 进度条样式，2 七日圆点样式；checkInMult 为今日可看视频翻倍
 */
public class SignInPoJo implements Serializable {
    public int type;
    public String tip;
    public int checkInDays;
    public boolean checkInToday;
    public boolean checkInMult;
    public boolean checkInAuto;
    public String callback;
    public String uuid;
    public List<DayRewardPoJo> dayRewardPoJos;
    public AdPoJo adPoJo;

    public SignInPoJo parseData(String data) {
        try {
            JSONObject object = new JSONObject(data);
            type = object.optInt("type");
            tip = object.optString("tip");
            checkInDays = object.optInt("check_in_days");
            checkInToday = object.optInt("check_in_today") == 1;
            checkInMult = object.optInt("check_in_mult") == 1;
            checkInAuto = object.optInt("check_in_auto") == 1;
            callback = object.optString("callback");
            uuid = object.optString("uuid");
            JSONArray rewards = object.optJSONArray("day_rewards");
            if (rewards != null) {
                dayRewardPoJos = new ArrayList<>();
                for (int i = 0; i < rewards.length(); i++) {
                    dayRewardPoJos.add(new DayRewardPoJo(rewards.optInt(i)));
                }
            }
            if (!object.isNull("ad")) {
                adPoJo = new AdPoJo().parseData(object.optString("ad"));
            }
        } catch (Exception ignored) {
        }
        return this;
    }
}
