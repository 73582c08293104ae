package com.yd.task.lucky.newyear.pojo.notice;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 一条中奖播报，带自己的文字与背景色
 */
public class NoticePoJo extends BasePoJo<NoticePoJo> implements Serializable {
    public String desc;
    public String createTime;
    public String textColor;
    public String backgroundColor;

    @Override
    public NoticePoJo parseData(String data) {
        try {
            JSONObject object = dataObject(data);
            desc = object.optString("desc");
            createTime = object.optString("create_time");
            textColor = object.optString("text_color");
            backgroundColor = object.optString("background_color");
        } catch (Exception ignored) {
        }
        return this;
    }
}
