package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.entity;

import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_VastTag;

/**
 * One tracking URL to send, as Plugin_TrackingDao stores it in the "tracking" table.
 */
public class Plugin_TrackingEntity {

    public int id;
    public String url;
    public Plugin_ExposeAdBoby adBody;
    public Plugin_VastTag vastTag;
    public Plugin_ExposeAction exposeAction;
    /** 1 once sent, 0 while waiting for a retry */
    public int isUpload;
    /** tries so far */
    public int uptimes;
    public String thirdMonitorUrl = "";

    public Plugin_TrackingEntity() {
    }

    public Plugin_TrackingEntity(String url, Plugin_ExposeAdBoby adBody, Plugin_VastTag vastTag, Plugin_ExposeAction exposeAction) {
        this.url = url;
        this.adBody = adBody;
        this.vastTag = vastTag;
        this.exposeAction = exposeAction;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Plugin_ExposeAdBoby getAdBody() {
        return adBody;
    }

    public void setAdBody(Plugin_ExposeAdBoby adBody) {
        this.adBody = adBody;
    }

    public Plugin_VastTag getVastTag() {
        return vastTag;
    }

    public void setVastTag(Plugin_VastTag vastTag) {
        this.vastTag = vastTag;
    }

    public Plugin_ExposeAction getExposeAction() {
        return exposeAction;
    }

    public void setExposeAction(Plugin_ExposeAction exposeAction) {
        this.exposeAction = exposeAction;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public int getUptimes() {
        return uptimes;
    }

    public void setUptimes(int uptimes) {
        this.uptimes = uptimes;
    }

    public String getThirdMonitorUrl() {
        return thirdMonitorUrl;
    }

    public void setThirdMonitorUrl(String thirdMonitorUrl) {
        this.thirdMonitorUrl = thirdMonitorUrl;
    }
}
