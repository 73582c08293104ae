/*
 * Describes one download: its URL, method and POST params, target folder and file name, flags for
 * resuming, HTTPS and notification, and the live progress counters DownloadManager updates during
 * a transfer. Instances come only from Builder. The constructor derives a file name from the URL
 * when none is given, forms the temp name by appending .temp, and assigns a task id from the
 * static counter nextId.
 */
package com.sohu.commonLib.utils.download;

import android.text.TextUtils;

import com.sohu.commonLib.utils.StringUtil;

import java.util.HashMap;

public final class DownloadRequest {
    public static final String methodGet = "GET";
    public static final String methodPost = "POST";

    private static final String tempSuffix = ".temp";
    private static final String httpsScheme = "https";

    public static final int typeNormal = 1;
    /**
     * DownloadManager requires an ApkDownloadBean for this type and installs the finished file;
     * typeNormal only downloads.
     */
    public static final int typeApk = 2;

    private String method = methodGet;
    private String url;
    private String fileName;
    private String folderName;
    /**
     * Bytes already in the temp file; prepareFile sets it from the file length and each written
     * chunk with a known total advances it.
     */
    private long downloadSize;
    /**
     * Bytes on disk at connect plus the response content length; a value of 0 or less turns off
     * progress counting.
     */
    private long fileSize;
    private HashMap<String, Object> postParams;
    private boolean breakpointEnable;
    private boolean sslEnable;
    private boolean notificationEnabled;
    /**
     * Whole percent from 0 to 100; during one transfer it is only ever raised.
     */
    private int progress;
    private int type = typeNormal;
    private ApkDownloadBean apkBean;
    /**
     * Set once at construction as fileName plus .temp, so a later setFileName does not change it.
     */
    private String tempFileName;
    private int taskId;
    /**
     * Each construction takes the current value and increments it, so ids run 1000, 1001, and so
     * on. Throwaway requests built only to look up files also use up ids.
     */
    static int nextId = 1000;


    public ApkDownloadBean getApkBean() {
        return apkBean;
    }

    public int getProgress() {
        return progress;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getType() {
        return type;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getMethod() {
        return method;
    }

    public HashMap<String, Object> getPostParams() {
        return postParams;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTempFileName() {
        return tempFileName;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBreakpointEnable() {
        return breakpointEnable;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public boolean isSslEnable() {
        return sslEnable;
    }//判断是否启用SSL

    public void setBreakpointEnable(boolean breakpointEnable) {
        this.breakpointEnable = breakpointEnable;
    }//设置是否打开断点下载开关  ，默认false，值得注意的是：如果关闭断点就会自动删除本地文件夹的文件，之后又自动新建一个空的文件

    public void setProgress(int progress) {
        this.progress = progress;
    }//设置进度

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }//设置已下载大小

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }//设置文件名称

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }//设置总文件大小

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }//设置存放文件的目录名称

    public void setMethod(String method) {
        this.method = method;
    }//设置请求方式

    public void setPostParams(HashMap<String, Object> postParams) {
        this.postParams = postParams;
    }//设置请求参数

    public void setSslEnable(boolean sslEnable) {
        this.sslEnable = sslEnable;
    }//设置是否启用SSL

    public void setUrl(String url) {
        // Changing the URL after building does not redo the https rewrite or the derived file
        // name.
        this.url = url;
    }

    private DownloadRequest(Builder builder) {
        this.url = builder.url;
        this.folderName = builder.folderName;
        if (!TextUtils.isEmpty(builder.fileName)) {
            this.fileName = builder.fileName;//如果builder中設置了fileName
        } else {
            // The substring starts at the last slash, so the slash is part of the hashed text: for
            // .../files/app.apk the hashed text is "/app.apk".
            this.fileName = StringUtil.md5(this.url.substring(this.url.lastIndexOf("/"))); //如果用户没有主动指定文件名，就通过url获取
        }
        this.sslEnable = builder.sslEnable;
        this.breakpointEnable = builder.breakpointEnable;
        this.postParams = builder.postParams;
        this.method = builder.method;
        this.tempFileName = this.fileName + tempSuffix;
        this.notificationEnabled = builder.notificationEnabled;
        this.apkBean = builder.apkBean;
        if (sslEnable) { //如果开启https功能，http --> https
            if (!this.url.startsWith(httpsScheme)) {
                this.url = httpsScheme + this.url.substring(4);
            }
        }
        this.type = builder.type;
        this.taskId = nextId;
        nextId++;
    }

    public static class Builder {
        private String url;
        private String fileName;
        private String folderName;
        private boolean sslEnable;
        private boolean breakpointEnable;
        private HashMap<String, Object> postParams;
        private String method = methodGet;
        private boolean notificationEnabled;
        private int type = typeNormal;
        private ApkDownloadBean apkBean;

        public Builder withApkBean(ApkDownloadBean b) {
            this.apkBean = b;
            return this;
        }

        public Builder withFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }  //设置文件名称 并返回Builder

        public Builder withFolderName(String foldername) {
            this.folderName = foldername;
            return this;
        }  //设置存放文件的目录名称 并返回Builder

        public DownloadRequest build() {
            return new DownloadRequest(this);//通过连级设置属性后，直接通过builder设置所有属性
        }  //返回DownLoadRequest对象

        public Builder withSslEnable() {
            this.sslEnable = true;
            return this;
        } //返回Builder对象

        public Builder withPostParams(HashMap<String, Object> postParams) {
            // Null or empty params throw; valid params also switch the method to POST.
            if (postParams == null || postParams.size() == 0) {
                throw new RuntimeException("post params is empty !!!");
            }
            this.postParams = postParams;
            this.method = methodPost;
            return this;
        }

        public Builder withType(int type) {
            this.type = type;
            return this;
        }

        public Builder withNotification() {
            notificationEnabled = true;
            return this;
        }

        public Builder withBreakpointEnable() {  //构造对象，使默认断点开启
            this.breakpointEnable = true;
            return this;
        }  //开启断点下载开关

        public Builder withUrl(String url) {
            // Rejects a null or empty URL here, because the constructor derives the file name from
            // the URL.
            if (TextUtils.isEmpty(url)) {
                throw new RuntimeException("url is empty !!!");
            } else {
                this.url = url;
            }
            return this;

        }    //返回Bulider(上层调用withUrl("url").build()即可返回Request对象)，并设置URL
    }


}
