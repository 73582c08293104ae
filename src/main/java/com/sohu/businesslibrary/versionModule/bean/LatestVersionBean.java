/*
 * Plain data holder for the version check result: whether the build is the latest, the newest
 * version string and an action string, each with a getter and setter.
 */
package com.sohu.businesslibrary.versionModule.bean;

/**
 * 最新版本
 */
public class LatestVersionBean {

    private String action;
    private boolean latest; //是否最新
    private String latestVersion; //最新版本

    public String getAction() {
        return action;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public boolean isLatest() {
        return latest;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLatest(boolean latest) {
        this.latest = latest;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

}
