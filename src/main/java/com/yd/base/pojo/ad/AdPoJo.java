package com.yd.base.pojo.ad;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 各场景用到的广告位 ID
 */
public class AdPoJo implements Serializable {
    public String videoMedia;
    public String nativeMedia;
    public String nativeMedia1;
    public String nativeTemplateMedia;
    public String nativeTemplateMedia1;
    public String insertMedia;
    public String iconMedia;

    public AdPoJo parseData(String data) {
        try {
            JSONObject object = new JSONObject(data);
            videoMedia = object.optString("video_media");
            nativeMedia = object.optString("native_media");
            nativeMedia1 = object.optString("native_media1");
            nativeTemplateMedia = object.optString("native_template_media");
            nativeTemplateMedia1 = object.optString("native_template_media1");
            insertMedia = object.optString("insert_media");
            iconMedia = object.optString("icon_media");
        } catch (Exception ignored) {
        }
        return this;
    }
}
