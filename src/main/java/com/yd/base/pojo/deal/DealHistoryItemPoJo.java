package com.yd.base.pojo.deal;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 一条提现记录
 */
public class DealHistoryItemPoJo implements Serializable {
    public String title;
    public String money;
    public String status;
    public String createTime;

    public DealHistoryItemPoJo parseData(JSONObject object) {
        title = object.optString("title");
        money = object.optString("money");
        status = object.optString("status");
        createTime = object.optString("create_time");
        return this;
    }
}
