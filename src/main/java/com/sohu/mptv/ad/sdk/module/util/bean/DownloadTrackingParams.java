/*
 * Holds what is needed to report one ad's download lifecycle: an id, the target package name, a
 * click id, an exposure body and four lists of monitor entries for download start, download
 * finish, install finish and app open. Fields are public and also reachable through getters and
 * setters. The setters and the all-arguments constructor store the given references as they are,
 * with no copying or null checks, so a list the caller changes afterwards is changed here too.
 */
package com.sohu.mptv.ad.sdk.module.util.bean;

import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;

import java.io.Serializable;
import java.util.List;

public class DownloadTrackingParams implements Serializable {
    public static final String CLICK_ID_MACRO = "__CLICK_ID__";

    public String uuid;
    public String packageName;
    public String clickId;
    public Plugin_ExposeAdBoby adBoby;
    public List<MonitorEntity> downloadStart;
    public List<MonitorEntity> downloadFinish;
    public List<MonitorEntity> installFinish;
    public List<MonitorEntity> openMonitors;

    /**
     * Leaves every field null; callers fill values in through the setters or the public fields.
     */
    public DownloadTrackingParams() {}

    public void setAdBoby(Plugin_ExposeAdBoby adBoby) {
        this.adBoby = adBoby;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setOpenMonitors(List<MonitorEntity> openMonitors) {
        this.openMonitors = openMonitors;
    }

    public List<MonitorEntity> getOpenMonitors() {
        return openMonitors;
    }

    public String getPackageName() {
        return packageName;
    }

    public Plugin_ExposeAdBoby getAdBoby() {
        return adBoby;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        // Prints each list through its own toString, giving "null" for an unset one; openMonitors
        // is not included.
        return "DownloadTrackingParams{" +
                "packageName='" + packageName + '\'' +
                ", clickId='" + clickId + '\'' +
                ", downloadStart=" + downloadStart +
                ", downloadFinish=" + downloadFinish +
                ", installFinish=" + installFinish +
                ", uuid='" + uuid + '\'' +
                ", adBoby='" + adBoby + '\'' +
                '}';
    }

    /**
     * Argument order differs from the field order, with uuid and adBoby before packageName, so
     * positional callers must follow this signature.
     */
    public DownloadTrackingParams(String uuid, Plugin_ExposeAdBoby adBoby, String packageName, String clickId, List<MonitorEntity> downloadStart, List<MonitorEntity> downloadFinish, List<MonitorEntity> installFinish, List<MonitorEntity> openMonitors) {
        this.uuid = uuid;
        this.adBoby = adBoby;
        this.packageName = packageName;
        this.clickId = clickId;
        this.downloadStart = downloadStart;
        this.downloadFinish = downloadFinish;
        this.installFinish = installFinish;
        this.openMonitors = openMonitors;
    }

    public String getClickId() {
        return clickId;
    }

    public void setDownloadStart(List<MonitorEntity> downloadStart) {
        this.downloadStart = downloadStart;
    }

    public List<MonitorEntity> getDownloadStart() {
        return downloadStart;
    }

    public List<MonitorEntity> getInstallFinish() {
        return installFinish;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public List<MonitorEntity> getDownloadFinish() {
        return downloadFinish;
    }

    public void setInstallFinish(List<MonitorEntity> installFinish) {
        this.installFinish = installFinish;
    }

    public void setDownloadFinish(List<MonitorEntity> downloadFinish) {
        this.downloadFinish = downloadFinish;
    }
}
