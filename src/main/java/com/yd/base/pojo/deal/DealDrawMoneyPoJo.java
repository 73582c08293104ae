package com.yd.base.pojo.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一组提现金额
 */
public class DealDrawMoneyPoJo implements Serializable {
    public String title;
    public List<DealDrawMoneyInfoPoJo> infoPoJos = new ArrayList<>();

    public DealDrawMoneyPoJo parseData(JSONObject object) {
        title = object.optString("title");
        JSONArray array = object.optJSONArray("list");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject info = array.optJSONObject(i);
            if (info != null) infoPoJos.add(new DealDrawMoneyInfoPoJo().parseData(info));
        }
        return this;
    }
}
