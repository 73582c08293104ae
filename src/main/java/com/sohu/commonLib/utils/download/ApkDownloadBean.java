/*
 * Plain holder for an APK download's URL, file name and package name, all set in the constructor.
 */
package com.sohu.commonLib.utils.download;

public class ApkDownloadBean {

    public String downloadUrl;
    public String apkName;
    public String packageName;

    public ApkDownloadBean(String downloadUrl, String apkName, String packageName) {
        this.downloadUrl = downloadUrl;
        this.apkName = apkName;
        this.packageName = packageName;
    }
}
