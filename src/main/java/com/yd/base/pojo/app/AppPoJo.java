package com.yd.base.pojo.app;

import android.graphics.drawable.Drawable;

import org.json.JSONObject;

/**
 * 打开应用任务：服务端给出的任务与本机已装应用的名称、图标
 */
public class AppPoJo {
    private String taskId;
    private String name;
    private String packageName;
    private String desc;
    private String deepLink;
    private String mediaId;
    private int reward;
    private boolean open;
    private Drawable icon;

    public AppPoJo() {
    }

    public AppPoJo(String name, String packageName, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
    }

    public AppPoJo parseData(JSONObject object) {
        taskId = object.optString("id");
        name = object.optString("name");
        packageName = object.optString("package_name");
        desc = object.optString("desc");
        deepLink = object.optString("deep_link");
        mediaId = object.optString("media_id");
        reward = object.optInt("reward");
        open = object.optInt("is_open") == 1;
        return this;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getMediaId() {
        return mediaId;
    }

    public int getReward() {
        return reward;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
