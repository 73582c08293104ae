package com.yd.base.pojo.other;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 最近获奖播报的一条
 */
public class NoticePoJo implements Serializable {
    public String content;

    public NoticePoJo parseData(JSONObject object) {
        content = object.optString("content");
        return this;
    }
}
