package com.yd.base.pojo.idiom;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 成语答题的用户进度
 */
public class IdiomResponsePoJo implements Serializable {
    public int level;
    public int rightNum;

    public IdiomResponsePoJo parseData(String data) {
        try {
            JSONObject object = new JSONObject(data);
            level = object.optInt("level");
            rightNum = object.optInt("right_num");
        } catch (Exception ignored) {
        }
        return this;
    }
}
