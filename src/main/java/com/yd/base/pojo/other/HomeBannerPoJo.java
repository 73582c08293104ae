package com.yd.base.pojo.other;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务首页轮播：标题文字与轮播任务
 */
public class HomeBannerPoJo extends BasePoJo<HomeBannerPoJo> implements Serializable {
    public String displayContent;
    public List<TaskPoJo> taskPoJos;

    @Override
    public HomeBannerPoJo parseData(String data) {
        try {
            JSONObject object = dataObject(data);
            displayContent = object.optString("display_content");
            JSONArray array = object.optJSONArray("list");
            if (array != null) {
                taskPoJos = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    taskPoJos.add(new TaskPoJo().parseData(array.optString(i)));
                }
            }
        } catch (Exception ignored) {
        }
        return this;
    }
}
