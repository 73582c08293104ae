package com.yd.base.pojo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 任务完成上报的结果
 */
public class ReportTaskPoJo extends BasePoJo<ReportTaskPoJo> implements Serializable {
    public int reward;
    public String tip;

    @Override
    public ReportTaskPoJo parseData(String data) {
        try {
            JSONObject object = dataObject(data);
            reward = object.optInt("reward");
            tip = object.optString("tip");
        } catch (Exception ignored) {
        }
        return this;
    }
}
