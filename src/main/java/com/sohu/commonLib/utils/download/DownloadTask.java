/*
 * Holds one file download request and its running transfer state, built through
 * DownloadTaskBuilder. The builder collects the url, folder, flags, optional POST params and APK
 * info, and build() passes the builder itself to the private constructor. The constructor picks
 * the file name and temp file name, may rewrite the url scheme, and takes the next process-wide
 * id. Downloading code then reads the request fields and updates totalBytes, downloadedBytes and
 * progress as the transfer runs.
 */
package com.sohu.commonLib.utils.download;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.utils.StringUtil2;

import java.util.HashMap;

public final class DownloadTask {

    /**
     * Counter shared by every task in the process; each constructed task takes the current value
     * and then advances it, so ids run 1000, 1001, 1002 in construction order.
     */
    static int nextId = 1000;

    private int taskId;
    private int type = TYPE_NORMAL;
    private String url;
    private String folder;
    private String fileName;
    private boolean forceHttps;
    private boolean resumable;
    private boolean showNotification;
    private HashMap<String, Object> params;
    private String method = METHOD_GET;
    private String tempFileName;
    private long totalBytes;
    private long downloadedBytes;
    private int progress;
    private ApkInfo apkInfo;

    public static final int TYPE_NORMAL = 1; //普通文件下载
    public static final int TYPE_APK = 2; //APK文件下载

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    private static final String TEMP_SUFFIX = ".temp";
    private static final String SCHEME_HTTPS = "https";

    /**
     * The builder must have had setUrl called, because url is dereferenced below for the default
     * name and the scheme check.
     */
    private DownloadTask(DownloadTaskBuilder builder) {
        url = builder.url;
        folder = builder.folder;
        if (!CharSequenceUtils.isEmpty(builder.fileName)) {
            fileName = builder.fileName;
        } else {
            fileName = StringUtil2.md5(url.substring(url.lastIndexOf("/")));
        }
        forceHttps = builder.forceHttps;
        resumable = builder.resumable;
        params = builder.params;
        method = builder.method;
        // Computed once from the name chosen above; later calls to setFileName leave it as it is.
        tempFileName = fileName + TEMP_SUFFIX;
        showNotification = builder.showNotification;
        apkInfo = builder.apkInfo;

        if (forceHttps && !url.startsWith(SCHEME_HTTPS)) {
            url = SCHEME_HTTPS + url.substring(4);
        }

        // Stays TYPE_NORMAL unless setType was called on the builder.
        type = builder.type;

        taskId = nextId;
        nextId++;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isForceHttps() {
        return forceHttps;
    }

    public void setForceHttps(boolean forceHttps) {
        this.forceHttps = forceHttps;
    }

    public boolean isResumable() {
        return resumable;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }


    public String getTempFileName() {
        return tempFileName;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public int getType() {
        return type;
    }

    public ApkInfo getApkInfo() {
        return apkInfo;
    }

    /**
     * Fluent builder whose setters each return this so calls can chain; every build() call makes a
     * new task with a new id.
     */
    public static class DownloadTaskBuilder {
        private String url;
        private String folder;
        private String fileName;
        private boolean forceHttps;
        private boolean resumable;
        private boolean showNotification;
        private HashMap<String, Object> params;
        private String method = METHOD_GET;
        private ApkInfo apkInfo;
        private int type = TYPE_NORMAL;

        public DownloadTaskBuilder setUrl(String url) {
            // An empty url is rejected here with a RuntimeException, before build is ever reached.
            if (CharSequenceUtils.isEmpty(url)) {
                throw new RuntimeException("url is empty !!!");
            }
            this.url = url;
            return this;
        }

        public DownloadTaskBuilder setFolder(String folder) {
            this.folder = folder;
            return this;
        }

        public DownloadTaskBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public DownloadTaskBuilder enableForceHttps() {
            this.forceHttps = true;
            return this;
        }

        public DownloadTaskBuilder enableResume() {
            this.resumable = true;
            return this;
        }

        public DownloadTaskBuilder enableNotification() {
            this.showNotification = true;
            return this;
        }

        public DownloadTaskBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public DownloadTaskBuilder setApkInfo(ApkInfo apkInfo) {
            this.apkInfo = apkInfo;
            return this;
        }

        public DownloadTaskBuilder setPostParams(HashMap<String, Object> params) {
            // A null or empty map throws; a non-empty one also switches the method to POST, and no
            // builder call switches it back to GET.
            if (params == null || params.size() == 0) {
                throw new RuntimeException("post params is empty !!!");
            }
            this.params = params;
            this.method = METHOD_POST;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
