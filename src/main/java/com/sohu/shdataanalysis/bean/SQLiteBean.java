/*
 * Holds one stored event row: its id, the event text, a log time and the app version, with plain
 * getters and setters.
 */
package com.sohu.shdataanalysis.bean;

public class SQLiteBean {

    private long id;
    private String eventInfo;
    private long logTime;
    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public SQLiteBean(long id, String eventInfo, long logTime, String appVersion) {
        this.id = id;
        this.eventInfo = eventInfo;
        this.logTime = logTime;
        this.appVersion = appVersion;
    }

    /**
     * Leaves logTime at 0 and appVersion null; use the four-argument form when those are needed.
     */
    public SQLiteBean(long id, String eventInfo) {
        this.id = id;
        this.eventInfo = eventInfo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(String eventinfo) {
        this.eventInfo = eventinfo;
    }

    public long getLogTime() {
        return logTime;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }

    /**
     * logTime is not included in this string.
     */
    @Override
    public String toString() {
        return "SQLiteBean{" +
                "id=" + id +
                ", event_info='" + eventInfo + '\'' +
                ", app_version='" + appVersion + '\'' +
                '}';
    }
}
