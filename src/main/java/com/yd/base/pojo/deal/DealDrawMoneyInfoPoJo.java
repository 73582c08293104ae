package com.yd.base.pojo.deal;

import com.yd.base.pojo.ad.AdPoJo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 一档提现金额；type 0 无条件，1 需签到 days 天，2 需看视频
 */
public class DealDrawMoneyInfoPoJo implements Serializable {
    public String id;
    public String num;
    public String tag;
    public int goldNum;
    public String conditionRule;
    public int type;
    public int checkInDays;
    public int days;
    public String rule;
    public String buttonValue;
    public boolean isAgreement;
    public boolean isSelected;
    public AdPoJo adPoJo;

    public DealDrawMoneyInfoPoJo parseData(JSONObject object) {
        id = object.optString("id");
        num = object.optString("num");
        tag = object.optString("tag");
        goldNum = object.optInt("gold_num");
        conditionRule = object.optString("condition_rule");
        type = object.optInt("type");
        checkInDays = object.optInt("check_in_days");
        days = object.optInt("days");
        rule = object.optString("rule");
        buttonValue = object.optString("button_value");
        isAgreement = type == 0 || object.optInt("is_agreement") == 1;
        isSelected = object.optInt("is_selected") == 1;
        if (!object.isNull("ad")) {
            adPoJo = new AdPoJo().parseData(object.optString("ad"));
        }
        return this;
    }
}
