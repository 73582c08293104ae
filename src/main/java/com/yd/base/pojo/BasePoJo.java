package com.yd.base.pojo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 接口数据基类。接口返回 {"code":200,"msg":"","data":{...}}
 */
public abstract class BasePoJo<T> implements Serializable {
    public int code;
    public String msg;

    public abstract T parseData(String data);

    /**
     * Reads code and msg of a response and returns its "data" object; null when the text is not
     * a response with an object under "data", e.g. when it is already the data object.
     */
    public JSONObject parseDataJsonObject(String data) {
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code")) {
                code = object.optInt("code");
                msg = object.optString("msg");
            }
            return object.optJSONObject("data");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The data object of a response, or the text itself parsed as the object.
     */
    protected JSONObject dataObject(String data) throws Exception {
        JSONObject object = parseDataJsonObject(data);
        return object == null ? new JSONObject(data) : object;
    }
}
