/*
 * Plain data holder for a version-update record: changelog, package size, download address, type,
 * modification time, version code and version name. Every field is public and also has a getter
 * and setter, so callers may use either. Nothing here checks or converts values; each one is
 * stored and returned exactly as given. The meaning of type and the unit of updated_at are left to
 * the code that fills and reads the bean.
 */
package com.sohu.quicknews.versionModule;

public class RespondseVersionBean {

    /**
     * 更新日志
     */
    public String changelog;
    /**
     * 安装包大小
     */

    public long fsize;
    /**
     * 安装包下载地址
     */

    public String installUrl;

    public int type;
    /**
     * 修改时间
     */

    public long updated_at;
    /**
     * versionCode
     */

    public int versionCode;
    /**
     * versionName
     */

    public String versionName;

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public long getFsize() {
        return fsize;
    }

    public void setFsize(long fsize) {
        this.fsize = fsize;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
