/*
 * Keeps the download and cache state of one material URL, such as its MD5, download status,
 * timestamps and cache details; none of its fields are Gson-annotated. setUrl is the only place
 * that updates urlMd5, so the URL should be changed through it.
 */
package com.sohu.mptv.ad.sdk.module.model.entity;

import com.sohu.mptv.ad.sdk.module.model.DownloadEmue;
import com.sohu.mptv.ad.sdk.module.util.Utils;

public class UrlEntity {
    /**
     * Starts as "" while urlMd5 starts null; writing this public field directly does not update
     * urlMd5, and the digest stays stale.
     */
    public String url = "";
    public String urlMd5;
    /**
     * Every new entity starts as not yet downloaded.
     */
    public DownloadEmue downloadEmue = DownloadEmue.UNSTART; // 下载状态
    /**
     * Length and both timestamps are stored as text and start as "", not null.
     */
    public String length = "";
    public String downloadStartTime = ""; // 开始下载时间
    public String downloadFinishTime = ""; // 下载完成时间
    /**
     * Cache location code, 0 unless set.
     */
    public int loadType = 0; // 缓存地点，默认0
    public int materialId; // 素材号
    public int duration; // 视频时长
    public String guid;

    public String cacheId;

    public String master;

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        // Recomputes the digest from the new URL each time, so getUrlMd5 matches whatever was last
        // passed to setUrl.
        this.urlMd5 = Utils.MD5ForNewUrl(url); // 每次set保证MD5数据正确
    }

    public String getUrlMd5() {
        return urlMd5;
    }

    public DownloadEmue getDownloadEmue() {
        return downloadEmue;
    }

    public void setDownloadEmue(DownloadEmue downloadEmue) {
        this.downloadEmue = downloadEmue;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getDownloadStartTime() {
        return downloadStartTime;
    }

    public void setDownloadStartTime(String downloadStartTime) {
        this.downloadStartTime = downloadStartTime;
    }

    public String getDownloadFinishTime() {
        return downloadFinishTime;
    }

    public void setDownloadFinishTime(String downloadFinishTime) {
        this.downloadFinishTime = downloadFinishTime;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    @Override
    public String toString() {
        // Includes urlMd5, which is null here if the URL was never set through setUrl.
        return "UrlEntity{" +
                "url='" + url + '\'' +
                ", downloadEmue=" + downloadEmue +
                ", length='" + length + '\'' +
                ", downloadStartTime='" + downloadStartTime + '\'' +
                ", downloadFinishTime='" + downloadFinishTime + '\'' +
                ", loadType=" + loadType +
                ", materialId=" + materialId +
                ", duration=" + duration +
                ", urlMd5='" + urlMd5 + '\'' +
                ", guid='" + guid + '\'' +
                ", cacheId='" + cacheId + '\'' +
                ", master='" + master + '\'' +
                '}';
    }
}
