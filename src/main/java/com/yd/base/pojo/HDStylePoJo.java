package com.yd.base.pojo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 全局样式；toString 给出 HDBaseDataStorage.getStyle 读回的 JSON
 */
public class HDStylePoJo implements Serializable {
    private boolean isImmersion;
    private String masterColor;
    private String statusBarColor;

    public HDStylePoJo() {
    }

    public HDStylePoJo(boolean isImmersion, String masterColor, String statusBarColor) {
        this.isImmersion = isImmersion;
        this.masterColor = masterColor;
        this.statusBarColor = statusBarColor;
    }

    public boolean isImmersion() {
        return isImmersion;
    }

    public void setImmersion(boolean immersion) {
        isImmersion = immersion;
    }

    public String getMasterColor() {
        return masterColor;
    }

    public void setMasterColor(String masterColor) {
        this.masterColor = masterColor;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put("isImmersion", isImmersion);
            object.putOpt("masterColor", masterColor);
            object.putOpt("statusBarColor", statusBarColor);
        } catch (Exception ignored) {
        }
        return object.toString();
    }
}
