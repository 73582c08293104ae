/*
 * Models one media download task and maps it to and from a preload_media row. The URL is the row
 * key, and through ResourceEnv.MD5 it is also the base file name on disk. The type picks the oad
 * or splash directory. Status starts at STATUS_NEW and PreloadExecuter moves it to
 * STATUS_DOWNLOADING. expireTime is an absolute time in milliseconds, compared with
 * System.currentTimeMillis().
 */
package com.sohu.scadsdk.preloadresource.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.sohu.scadsdk.utils.WebPUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaFile {
    public static final String OAD = "oad";
    public static final String SPLASH = "splash";

    private String url;
    private String fileLength;
    private long expireTime;
    private int status;
    /**
     * Derived once from the final URL. The finished file is this name plus "." and getSuffix().
     */
    private String fileName;
    private String type;

    public static final int STATUS_NEW = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_FINISH = 3;

    //Table name
    public final static String TABLE_NAME = "preload_media";

    /**
     * Only status, URL, type and expiry are stored. The file name is recomputed from the URL when
     * a row is read back, and fileLength is not persisted.
     */
    public ContentValues toContentValue() {
        ContentValues values = new ContentValues();
        values.put(MediaFile.COLUMN.STATUS, status);
        values.put(MediaFile.COLUMN.URL, url);
        values.put(MediaFile.COLUMN.TYPE, type);
        values.put(MediaFile.COLUMN.EXPIRE, expireTime);
        return values;
    }

    /**
     * Returns null rather than an empty list when the cursor is null or has no rows. Expired rows
     * are skipped, so the returned list can still be empty.
     */
    public static List<MediaFile> fromCursor(Cursor c) {
        List<MediaFile> mediaFiles = null;
        if (c != null && c.getCount() > 0) {
            mediaFiles = new ArrayList<MediaFile>();
            while (c.moveToNext()) {
                String url = c.getString(c.getColumnIndex(MediaFile.COLUMN.URL));
                String type = c.getString(c.getColumnIndex(MediaFile.COLUMN.TYPE));
                int status = c.getInt(c.getColumnIndex(MediaFile.COLUMN.STATUS));
                long expireTime = c.getLong(c.getColumnIndex(MediaFile.COLUMN.EXPIRE));
                // The constructor resets status to STATUS_NEW, so the stored status is copied back
                // afterwards.
                MediaFile mediaFile = new MediaFile(url, type, expireTime);
                if (!mediaFile.isExpired()) {
                    mediaFile.setStatus(status);
                    mediaFiles.add(mediaFile);
                }
            }
            c.close();
        }

        return mediaFiles;
    }

    public MediaFile(String url, String type, long expireTime) {
        this.url = url;
        this.fileName = com.sohu.scadsdk.preloadresource.core.ResourceEnv.MD5(url);
        this.status = STATUS_NEW;
        this.type = type;
        this.expireTime = expireTime;
    }

    /**
     * @param url          url信息
     * @param type         类型
     * @param expireTime   过期时间
     * @param isSupportWebP 是否支持WebP,目前只针对开屏
     */
    public MediaFile(String url, String type, long expireTime, boolean isSupportWebP) {
        // The URL is rewritten before the file name is hashed, so the database key and the disk
        // name both follow the WebP URL. URLs that isNeedToConvertWEBP rejects are kept as given.
        if (isSupportWebP && WebPUtils.isNeedToConvertWEBP(url)) {//是支持的话，转换一下先。
            this.url = WebPUtils.changeToWepUrl(url);
        } else {
            this.url = url;
        }

        this.fileName = com.sohu.scadsdk.preloadresource.core.ResourceEnv.MD5(this.url);
        this.status = STATUS_NEW;
        this.type = type;
        this.expireTime = expireTime;
    }

    public boolean isSplash() {
        return SPLASH.equals(type);
    }

    public boolean isOad() {
        return OAD.equals(type);
    }

    /**
     * Taken from the current URL, so after a WebP rewrite it reflects the rewritten URL.
     */
    public String getSuffix() {
        return com.sohu.scadsdk.preloadresource.core.ResourceEnv.getSuffix(url);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileLength() {
        return fileLength;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * An expireTime of 0, as deleteSplashTask uses, always counts as expired.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() > expireTime;
    }

    public interface COLUMN {
        public final static String _ID = "_id";
        public final static String URL = "url";
        public final static String TYPE = "resourcetype";
        public final static String STATUS = "status";
        public final static String EXPIRE = "expire_time";
    }

}
