package com.yd.base.pojo.other;

import com.yd.base.pojo.BasePoJo;
import com.yd.base.pojo.ad.AdPoJo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 限时红包：红包列表，全部领完后为 null 并给出下一轮的倒计时（毫秒）
 */
public class TimeRewardPoJo extends BasePoJo<TimeRewardPoJo> implements Serializable {
    public List<RedPackagePoJo> redPackagePoJos;
    public boolean openAll;
    public long time;
    public int reward;
    public String tip;
    public AdPoJo adPoJo;

    @Override
    public TimeRewardPoJo parseData(String data) {
        try {
            JSONObject object = dataObject(data);
            time = object.optLong("time");
            reward = object.optInt("reward");
            tip = object.optString("tip");
            JSONArray array = object.optJSONArray("red_packages");
            if (array != null && array.length() > 0) {
                redPackagePoJos = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    redPackagePoJos.add(new RedPackagePoJo().parseData(array.getJSONObject(i)));
                }
            }
            openAll = redPackagePoJos == null;
            if (!object.isNull("ad")) {
                adPoJo = new AdPoJo().parseData(object.optString("ad"));
            }
        } catch (Exception ignored) {
        }
        return this;
    }
}
