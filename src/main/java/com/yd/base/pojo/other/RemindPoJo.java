package com.yd.base.pojo.other;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 日历提醒任务：提醒时段取 startDate 与 endDate 的时分秒，连续 needDays 天
 */
public class RemindPoJo implements Serializable {
    public String title;
    public String desc;
    public int needDays;
    public long startDate;
    public long endDate;

    public RemindPoJo parseData(String data) {
        try {
            JSONObject object = new JSONObject(data);
            title = object.optString("title");
            desc = object.optString("desc");
            needDays = object.optInt("need_days");
            startDate = object.optLong("start_date");
            endDate = object.optLong("end_date");
        } catch (Exception ignored) {
        }
        return this;
    }
}
