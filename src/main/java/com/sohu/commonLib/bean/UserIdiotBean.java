package com.sohu.commonLib.bean;

/**
 * 我的页的快捷入口: 本地图标、名称和点击后路由的 action
 */
public class UserIdiotBean {

    private int iconResId;
    private String name;
    private String action;

    public UserIdiotBean(int iconResId, String name, String action) {
        this.iconResId = iconResId;
        this.name = name;
        this.action = action;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }
}
