/*
 * Static front for the preload library. Most calls forward to ResourceEnv, and the download
 * controls go to the MediaFileDownload singleton. A media file on disk is named by ResourceEnv.MD5
 * of its URL. It has no suffix while it downloads, and it gets "." plus the URL's suffix once
 * complete. valueOfFileName and deleteSplashTask rebuild those names.
 */
package com.sohu.scadsdk.preloadresource;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.scadsdk.preloadresource.core.MediaDao;
import com.sohu.scadsdk.preloadresource.core.MediaFile;
import com.sohu.scadsdk.preloadresource.core.MediaFileDownload;
import com.sohu.scadsdk.preloadresource.core.ResourceEnv;
import com.sohu.scadsdk.utils.WebPUtils;

import java.io.File;

public class ResourceManager {
    /**
     * 库的初始化
     * @param context 上下文
     * @param appId appId
     * @param uId 唯一标识
     * @param apiVer api版本
     */
    public static void init(Context context,String appId,String uId,String apiVer){
        ResourceEnv.init(context, appId, uId, apiVer);
    }

    /**
     * 预加载点睛资源文件
     * @param host 加载URL地址
     */
    public static void preloadOad(String host){
        ResourceEnv.preloadOad(host);
    }

    /**
     * 预加载开屏资源文件
     * @param host 加载URL地址
     */
    public static void preloadSplash(String host){
        ResourceEnv.preloadSplash(host);
    }

    /**
     * 预加载开屏资源文件,仅支持配置文件明确说明支持WEBP的
     * @param host 加载URL地址
     * @param isSupportWebP 是否支持WebP
     */
    public static void preloadSplash(String host, boolean isSupportWebP){
        ResourceEnv.preloadSplash(host, isSupportWebP);
    }

    /**
     * 检查点睛广告物料的缓存
     */
    public static void checkOadCache(int maxFileSize){
        ResourceEnv.checkOadCache(maxFileSize);
    }

    /**
     * 检查开屏广告物料的缓存
     */
    public static void checkSplashCache(int maxFileSize){
        ResourceEnv.checkSplashCache(maxFileSize);
    }

    /**
     * 从库中查找预加载好的物料
     * 没有就为NULL
     * @param url 寻找的URL
     * @return file 如果没有，就为null
     */
    public static File getPreloadFile(String url,boolean isSplash){
        return ResourceEnv.getFile(url,isSplash);
    }

    /**
     * 从库中查找预加载好的物料
     * 没有就为NULL
     * @param url 寻找的URL
     * @return file 如果没有，就为null
     */
    public static File getPreloadFile(String url,boolean isSplash,boolean isSupportWebP){
        if (isSupportWebP) {
            // The URL is rewritten with the same WebPUtils helper that MediaFile uses for WebP
            // splash tasks, so this lookup can match a task whose URL was converted to WebP.
            url = WebPUtils.changeToWepUrl(url);
        }
        return ResourceEnv.getFile(url,isSplash);
    }

    /**
     * 开始进行预加载任务
     */
    public static void startDownlaod(){
        // Clears the executer's stop flag and hands every unexpired STATUS_NEW record in the
        // database to PreloadExecuter.
        MediaFileDownload.getInstance().checkIsDownload();
    }

    /**
     * 停止预加载任务
     */
    public static void stopDownload(){
        // Only sets the flag. A transfer in progress still completes, and queued tasks stay for
        // the next startDownlaod.
        MediaFileDownload.getInstance().stopDownload();
    }

    /**
     * 给文件加后缀
     * @param url 网络URL
     * @return 返回带后缀的文件名称
     */
    public static String valueOfFileName(String url){
        if (!TextUtils.isEmpty(url)) {
            // Gives the completed-file name, for example the hash followed by ".jpg" when
            // getSuffix yields jpg. This is the name PreloadExecuter renames a finished download
            // to.
            String md5 = ResourceEnv.MD5(url);
            String md5Url = md5+"."+ResourceEnv.getSuffix(url);
            return md5Url;
        }else {
            // Null or empty input is returned unchanged rather than hashed.
            return url;
        }
    }

    /**
     * 简单封装一下addTask方法，方便调用
     * @param url 网络URL
     * @param isSplash 是否为开屏
     * @param expireTime 过期时间
     */
    public static void addTask(String url, boolean isSplash, long expireTime) {
        ResourceEnv.addTask(url, isSplash, expireTime);
    }

    public static void addTask(String url, boolean isSplash, long expireTime, boolean isSupWebp) {
        ResourceEnv.addTask(url, isSplash, expireTime, isSupWebp);
    }

    public static void deleteSplashTask(String url) {
        try {
            MediaFile mediaFile;
            File gif = null;
            File splashWebp = null;

            if (!TextUtils.isEmpty(url)) {
                // Expiry 0 is enough here because the object only supplies the URL and its derived
                // names. This constructor keeps the URL as given, so no WebP rewrite is applied.
                mediaFile = new MediaFile(url, MediaFile.SPLASH, 0);
                // Removing the row stops a later checkIsDownload from queueing this URL again.
                MediaDao.delete(mediaFile);
                // The bare hash name is the file as written during download, before its rename.
                gif = new File(ResourceEnv.getSplashResourcePath(), mediaFile.getFileName());
                if (gif.exists()) {
                    gif.delete();
                }
                // Hash plus suffix is the name a finished download is renamed to.
                splashWebp = new File(ResourceEnv.getSplashResourcePath() + File.separator
                        + mediaFile.getFileName() + "." + mediaFile.getSuffix());
                if (splashWebp.exists()) {
                    splashWebp.delete();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
