/*
 * Defines the fields shared by every event type and writes them into a JSONObject kept in the
 * protected json field. Subclasses override toJson(), call super.toJson() to rebuild json with the
 * shared keys, then add their own keys to the same object and return it. json is replaced on each
 * call and held per instance, so a JSONObject returned earlier is not the one a later call fills.
 * Nested page info is serialized through PageInfoBean.toJson().
 */
package com.sohu.shdataanalysis.bean.event;

import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件基类
 */
public class BaseEventBean {
    /**
     * sessionId, vstIp, net and carrier start null and are omitted from the JSON until set; the
     * fields below start as empty strings and are always written.
     */
    protected String sessionId; // 页面会话唯一标识
    protected String vstIp; // 访问端ip
    protected String net; // 网络环境
    protected String carrier; // 运营商
    protected String timestamp = ""; // 客户端时间戳
    protected String logTime = ""; // 接收日志时间戳
    protected PageInfoBean pvPageInfo; // 浏览页pv信息
    protected PageInfoBean referPageInfo; // 来源页pv信息v
    protected String spmCnt = ""; // 当前页面spm code（点位唯一标识）
    protected String spmPre = ""; // 用户来源页面spm code<--前一点位标识
    protected String scmPre = "";
    protected String scmCnt = "";
    protected String lng = ""; // 经度
    protected String lat = ""; // 纬度
    protected String pvId = ""; // 来源当前点位pv标识
    protected String pvIdPre = ""; // 来源前点位pv标识
    /**
     * Set only by toJson() and null until the first call, so subclasses must not read it before
     * calling super.toJson().
     */
    protected JSONObject json;

    /**
     * Creates a new object on each call, so repeated calls never carry over keys from earlier
     * ones. A setter that stores null in a string field drops its key, since JSONObject.put
     * removes null values.
     */
    public JSONObject toJson() throws JSONException {
        json = new JSONObject();
        json.put("session_id", sessionId);
        json.put("vst_ip", vstIp);
        json.put("net", net);
        json.put("carrier", carrier);
        json.put("timestamp", timestamp);
        json.put("log_time", logTime);
        json.put("spm_cnt", spmCnt);
        json.put("spm_pre", spmPre);
        json.put("scm_pre", scmPre);
        json.put("scm_cnt", scmCnt);
        json.put("lng", lng);
        json.put("lat", lat);
        json.put("pv_id", pvId);
        json.put("pv_id_pre", pvIdPre);
        // Page info objects are optional; when unset, their keys are absent rather than null.
        if (pvPageInfo != null) {
            json.put("pv_page_info", pvPageInfo.toJson());
        }
        if (referPageInfo != null) {
            json.put("refer_page_info", referPageInfo.toJson());
        }
        return json;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getVstIp() {
        return vstIp;
    }

    public void setVstIp(String vstIp) {
        this.vstIp = vstIp;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public PageInfoBean getPvPageInfo() {
        return pvPageInfo;
    }

    public void setPvPageInfo(PageInfoBean pvPageInfo) {
        this.pvPageInfo = pvPageInfo;
    }

    public PageInfoBean getReferPageInfo() {
        return referPageInfo;
    }

    public void setReferPageInfo(PageInfoBean referPageInfo) {
        this.referPageInfo = referPageInfo;
    }

    public String getSpmCnt() {
        return spmCnt;
    }

    public void setSpmCnt(String spmCnt) {
        this.spmCnt = spmCnt;
    }

    public String getSpmPre() {
        return spmPre;
    }

    public void setSpmPre(String spmPre) {
        this.spmPre = spmPre;
    }

    public String getScmPre() {
        return scmPre;
    }

    public void setScmPre(String scmPre) {
        this.scmPre = scmPre;
    }

    public String getScmCnt() {
        return scmCnt;
    }

    public void setScmCnt(String scmCnt) {
        this.scmCnt = scmCnt;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getPvId() {
        return pvId;
    }

    public void setPvId(String pvId) {
        this.pvId = pvId;
    }

    public String getPvIdPre() {
        return pvIdPre;
    }

    public void setPvIdPre(String pvIdPre) {
        this.pvIdPre = pvIdPre;
    }
}
