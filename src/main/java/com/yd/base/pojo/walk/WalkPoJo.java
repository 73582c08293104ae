package com.yd.base.pojo.walk;

import com.yd.base.pojo.BasePoJo;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.other.TaskPoJo;
import com.yd.base.pojo.sign.EventSuccessPoJo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 走路赚首页：金币余额、步数区间、可领的金币与红包（time 为下一轮倒计时，毫秒）
 */
public class WalkPoJo extends BasePoJo<WalkPoJo> implements Serializable {
    public int balance;
    public String rule;
    public String desc;
    public String tip;
    public int maxStep;
    public int minStep;
    public long time;
    public AdPoJo adPoJo;
    public EventSuccessPoJo eventSuccessPoJo = new EventSuccessPoJo();
    public TaskPoJo bannerPoJo;
    public WalkTodayPoJo walkToDayPoJo;
    public List<TaskPoJo> iconTaskPoJos;
    public List<WalkRewardPoJo> golds = new ArrayList<>();
    public List<WalkRewardPoJo> redPackages = new ArrayList<>();

    @Override
    public WalkPoJo parseData(String data) {
        try {
            JSONObject object = dataObject(data);
            balance = object.optInt("balance");
            rule = object.optString("rule");
            desc = object.optString("desc");
            tip = object.optString("tip");
            maxStep = object.optInt("max_step");
            minStep = object.optInt("min_step");
            time = object.optLong("time");
            if (!object.isNull("ad")) {
                adPoJo = new AdPoJo().parseData(object.optString("ad"));
                eventSuccessPoJo.adPoJo = adPoJo;
            }
            if (!object.isNull("banner")) {
                bannerPoJo = new TaskPoJo().parseData(object.optString("banner"));
            }
            if (!object.isNull("today")) {
                walkToDayPoJo = new WalkTodayPoJo().parseData(object.getJSONObject("today"));
            }
            JSONArray icons = object.optJSONArray("icon_tasks");
            if (icons != null) {
                iconTaskPoJos = new ArrayList<>();
                for (int i = 0; i < icons.length(); i++) {
                    iconTaskPoJos.add(new TaskPoJo().parseData(icons.optString(i)));
                }
            }
            JSONArray goldArray = object.optJSONArray("golds");
            for (int i = 0; goldArray != null && i < goldArray.length(); i++) {
                golds.add(new WalkRewardPoJo().parseData(goldArray.getJSONObject(i)));
            }
            JSONArray redArray = object.optJSONArray("red_packages");
            for (int i = 0; redArray != null && i < redArray.length(); i++) {
                redPackages.add(new WalkRewardPoJo().parseData(redArray.getJSONObject(i)));
            }
        } catch (Exception ignored) {
        }
        return this;
    }
}
