package com.yd.base.pojo.deal;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现页：可用的提现方式、金额档位与说明
 */
public class DealPoJo extends BasePoJo<DealPoJo> implements Serializable {
    public List<DealWayPoJo> dealWayPoJos = new ArrayList<>();
    public List<DealDrawMoneyPoJo> drawMoneys = new ArrayList<>();
    public String rule;

    @Override
    public DealPoJo parseData(String data) {
        try {
            JSONObject object = dataObject(data);
            rule = object.optString("rule");
            JSONArray ways = object.optJSONArray("ways");
            for (int i = 0; ways != null && i < ways.length(); i++) {
                JSONObject way = ways.getJSONObject(i);
                dealWayPoJos.add(new DealWayPoJo(way.optInt("id"), way.optString("icon")));
            }
            JSONArray moneys = object.optJSONArray("draw_moneys");
            for (int i = 0; moneys != null && i < moneys.length(); i++) {
                drawMoneys.add(new DealDrawMoneyPoJo().parseData(moneys.getJSONObject(i)));
            }
        } catch (Exception ignored) {
        }
        return this;
    }
}
