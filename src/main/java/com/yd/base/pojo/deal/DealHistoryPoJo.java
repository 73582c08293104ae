package com.yd.base.pojo.deal;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现记录的一页
 */
public class DealHistoryPoJo extends BasePoJo<DealHistoryPoJo> implements Serializable {
    public boolean hasNext;
    public List<DealHistoryItemPoJo> itemPoJos = new ArrayList<>();

    @Override
    public DealHistoryPoJo parseData(String data) {
        try {
            JSONObject object = dataObject(data);
            hasNext = object.optBoolean("has_more");
            JSONArray array = object.optJSONArray("list");
            for (int i = 0; array != null && i < array.length(); i++) {
                itemPoJos.add(new DealHistoryItemPoJo().parseData(array.getJSONObject(i)));
            }
        } catch (Exception ignored) {
        }
        return this;
    }
}
