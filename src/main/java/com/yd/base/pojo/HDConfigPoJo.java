package com.yd.base.pojo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 渠道与虚拟用户 ID
 */
public class HDConfigPoJo implements Serializable {
    public String channel;
    public String vuid;

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("channel", channel);
            object.putOpt("vuid", vuid);
        } catch (Exception ignored) {
        }
        return object.toString();
    }
}
