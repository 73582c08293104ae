/*
 * Gson-mapped tracking entry holding a url, tag, time, event code and optional package, from and
 * spm values, exposed through Monitor and also Java Serializable. The tracked flag is local state:
 * it carries no Gson annotations and is changed only through setTracked, so callers can record on
 * the entry itself whether it has been tracked.
 */
package com.sohu.mptv.ad.sdk.module.model.entity;

import com.sohu.mptv.ad.sdk.module.model.Monitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sohu.mptv.ad.sdk.module.model.entity.type.EventType;

import java.io.Serializable;

public class MonitorEntity implements Monitor, Serializable {

    @SerializedName("url")
    @Expose
    public String url;

    @SerializedName("tag")
    @Expose
    public String tag;

    @SerializedName("time")
    @Expose
    public int time;

    @SerializedName("event")
    @Expose
    public int event;

    /**
     * Not annotated, so under expose filtering it is never read from the JSON; as a non-transient
     * field it still takes part in Java serialization.
     */
    public boolean tracked;

    @SerializedName("package")
    @Expose
    public String pkgName;

    @SerializedName("from")
    @Expose
    public String from;

    @SerializedName("spm")
    @Expose
    public String spm;

    public int getEvent() {
        return event;
    }

    /**
     * Converts the raw event int through EventType.valueOf on every call rather than caching the
     * enum; getEvent still gives the raw value.
     */
    public EventType getEventType() {
        return EventType.valueOf(this.event);
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public String getPkgName() {
        return pkgName;
    }

    public String getSpm() {
        return spm;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public int getTime() {
        return time;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isTracked() {
        return tracked;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Includes the local tracked flag next to the JSON values, so logged entries show whether they
     * were marked.
     */
    @Override
    public String toString() {
        return "MonitorEntity{" +
                "url='" + url + '\'' +
                ", tag='" + tag + '\'' +
                ", time=" + time +
                ", event=" + event +
                ", tracked=" + tracked +
                ", pkgName='" + pkgName + '\'' +
                ", from='" + from + '\'' +
                ", spm='" + spm + '\'' +
                '}';
    }
}
