package com.sohu.quicknews.reportModel.bean;

/**
 * 已上报过的手机应用，存于表 app_list(见 AppListBeanDao)
 */
public class AppListBean {
    private Long id;
    private int type;
    private String appName;

    public AppListBean(Long id, int type, String appName) {
        this.id = id;
        this.type = type;
        this.appName = appName;
    }

    public AppListBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
