/*
 * Decides which skin the base loader should apply, and keeps the downloaded skin in step with the
 * server config. prepareLoad must run first, because it initialises SkinPrefs, the skins directory
 * and the inflaters. getSkinInfo picks dark mode or the saved skin whose time window covers the
 * estimated server time and whose file exists. onLoadStart fetches the config on an IO thread and
 * downloads the skin file. The skin list and server-time delta are saved only after the downloaded
 * file's MD5 matches. SkinPrefs holds all the state these calls share.
 */
package com.sohu.quicknews.commonLib.skin;

import android.app.Application;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.skin.SkinLoadManager;
import com.sohu.commonLib.skin.inflaters.DefaultSkinInflater;
import com.sohu.commonLib.utils.CryptoUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.download.DownloadManager;
import com.sohu.commonLib.utils.download.DownloadTask;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.skin.api.SkinApiClient;
import com.sohu.quicknews.commonLib.skin.bean.GetSkinResponseBean;
import com.sohu.quicknews.commonLib.skin.bean.SkinRequestBean;
import com.sohu.quicknews.commonLib.skin.inflaters.InfoNewsLayoutInflater;
import com.sohu.quicknews.commonLib.skin.inflaters.SkinViewInflater;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class SkinManager extends SkinLoadManager {

    private static final String DARK_SKIN_NAME = "dark.skin";

    @Override
    protected void prepareLoad(Application application) {
        // Must come before getSkinInfo or findActiveSkinName, since both read the preferences this
        // creates.
        SkinPrefs.init(application);

        createSkinDir(application);

        addInflater2(new DefaultSkinInflater());
        addInflater2(new InfoNewsLayoutInflater());
        addHookInflater(new SkinViewInflater());
    }

    @Override
    protected SkinInfo getSkinInfo() {
        String skinName;
        int priority;

        // Dark mode takes precedence over any downloaded skin and uses priority Integer.MAX_VALUE
        // - 1.
        if (SkinPrefs.isDarkMode()) {
            skinName = DARK_SKIN_NAME;
            priority = Integer.MAX_VALUE - 1;
        } else {
            skinName = findActiveSkinName();
            // With no usable skin, skinName is null and priority is -1. A found skin gets
            // Integer.MAX_VALUE, one above the dark-mode value.
            priority = !CharSequenceUtils.isEmpty((CharSequence) skinName) ? Integer.MAX_VALUE : -1;
        }
        return new SkinInfo(skinName, priority);

    }

    /**
     * Returns the file name of the first saved skin whose window contains
     * SkinPrefs.getServerTime(), inclusive at both ends, and whose file exists as a regular file,
     * or null if there is none. For example, at server time 500 an item spanning 400 to 600
     * qualifies only if its file has been downloaded.
     */
    private String findActiveSkinName(){
        synchronized (SkinManager.class){

            //从已保存的皮肤中找到当前时间可用且已下载的版本
            GetSkinResponseBean skin = null;
            long serverTime = SkinPrefs.getServerTime();
            for (GetSkinResponseBean item : SkinPrefs.getSkinList()) {
                if ((serverTime >= item.startTime) && (serverTime <= item.endTime)) {
                    if(getSkinFile(item.taskId).isFile()){
                        skin = item;
                        break;
                    }
                }
            }

            return skin == null ? null : getSkinFile(skin.taskId).getName();
        }

    }

    @Override
    protected void onLoadStart() {
        LogUtil.debug("InfoNewsSkin", "checkAndDownloadSkin...");

        // Subscription and observation both use the IO scheduler, so handleResponse and the
        // download it starts run off the main thread.
        SkinApiClient.getInstance().fetchSkinConfig(new SkinRequestBean()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<BaseResponse<GetSkinResponseBean>>() {
            @Override public void onSubscribe(Disposable d) {  }

            @Override public void onNext(BaseResponse<GetSkinResponseBean> response) { handleResponse(response); }

            // Failures are only printed, and the saved skin list stays as it was.
            @Override public void onError(Throwable e) { e.printStackTrace(); }

            @Override public void onComplete() {  }

            public void handleResponse(final BaseResponse<GetSkinResponseBean> response){
                try {
                    // A failure while dumping the response to the log is swallowed so it cannot
                    // stop the handling below.
                    LogUtil.debug("InfoNewsSkin", "GetSkinResponseBean: " + JSON.toJSONString(response));
                }catch (Exception ignored){

                }

                if( response == null ) return;

                // An errorCode of 20001 clears the saved list, so findActiveSkinName finds nothing
                // afterwards. Any other code passes data on to downloadSkin, which returns at once
                // if data is null.
                if( response.errorCode == 20001 ){
                    SkinPrefs.saveSkinList(null);
                }else {
                    final GetSkinResponseBean skinBean = response.data;
                    // The list and the delta are written only inside this callback, so the new
                    // skin is recorded only once its file's MD5 check has passed.
                    downloadSkin(skinBean, new Runnable() {
                        @Override
                        public void run() {
                            SkinPrefs.saveSkinList(response.data);
                            // localTime from the response is treated as the server clock. The
                            // stored delta later shifts the device time in
                            // SkinPrefs.getServerTime.
                            SkinPrefs.setServerTimeDelta(skinBean.localTime);
                        }
                    });
                }

            }
        });
    }

    @Override
    public boolean isSkinReady() {
        // Reports ready only in dark mode. onLoadFinished writes the load result back into the
        // same flag.
        return SkinPrefs.isDarkMode();
    }

    @Override
    public void onLoadFinished(boolean result) {
        SkinPrefs.setDarkMode(result);
    }

    private void createSkinDir(Application application){
        try {
            // The internal files dir is used only when external storage is not mounted and is
            // removable; otherwise the app's external files dir is used.
            File baseDir = !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable() ? application.getFilesDir() : application.getExternalFilesDir(null);
            skinDir = new File(baseDir, "skins");
            if( !skinDir.isDirectory() )
                skinDir.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Makes sure the file for skinBean.taskId has an MD5 equal to resourceMd5, ignoring case, and
     * then runs onSuccessCallback. A matching existing file skips the download entirely, while a
     * mismatching one is deleted first. A null skinBean does nothing.
     */
    private void downloadSkin(final GetSkinResponseBean skinBean, final Runnable onSuccessCallback){
        if( skinBean == null ) return;
        try {
            File skinFile = getSkinFile(skinBean.taskId);
            if( skinFile.isFile() ){
                String md5 = CryptoUtil.getFileMd5(skinFile);
                if( md5 != null && md5.equalsIgnoreCase(skinBean.resourceMd5)){
                    //已下载
                    if( onSuccessCallback != null ) onSuccessCallback.run();
                    return;
                }else{
                    //md5不匹配，删除原文件
                    skinFile.delete();
                }
            }
        } catch (Exception ignored) {
        }

        // The download goes to a temp name built from the current millis, so only a verified file
        // is renamed to the skin file name that findActiveSkinName checks.
        final String fileName = System.currentTimeMillis() + ".tmp";
        DownloadTask downloadTask = new DownloadTask.DownloadTaskBuilder()
                .setUrl(skinBean.resourceUrl)
                .setFileName(fileName)
                .build();
        LogUtil.debug("InfoNewsSkin", "downloadSkinFile,url=" + skinBean.resourceUrl);
        DownloadManager.getInstance().download(downloadTask, new SimpleDownloadCallBack() {

            @Override
            public void onDownloadCancel() {
                // On cancel or error the temp file is removed and onSuccessCallback is not run, so
                // the saved list and delta stay unchanged.
                deleteTempFile();
                LogUtil.debug("InfoNewsSkin", "downloadSkinFile cancel");
            }

            @Override
            public void onDownloadError(int errorCode) {
                deleteTempFile();
                LogUtil.debug("InfoNewsSkin", "downloadSkinFile error,errorCode=" + errorCode);
            }

            @Override
            public void onDownloadFinish() {
                // 验证md5
                try{
                    File file = DownloadManager.getInstance().getFileByName(fileName);
                    String md5 = CryptoUtil.getFileMd5(file);
                    // A matching MD5 renames the temp file into place before running the callback.
                    // A mismatch deletes it, and any exception here is swallowed without running
                    // the callback.
                    if( md5 != null && md5.equalsIgnoreCase(skinBean.resourceMd5)){
                        //查询md5匹配，修改文件名
                        file.renameTo(getSkinFile(skinBean.taskId));
                        if( onSuccessCallback != null ) onSuccessCallback.run();
                        LogUtil.debug("InfoNewsSkin", "downloadSkinFile finish");
                    }else{
                        deleteTempFile();
                        LogUtil.debug("InfoNewsSkin", "downloadSkinFile md5 error");
                    }
                }catch (Exception ignored){

                }

            }

            // Looks the temp file up again by name through DownloadManager. A failed lookup or
            // delete is ignored.
            private void deleteTempFile(){
                try{
                    DownloadManager.getInstance().getFileByName(fileName).delete();
                }catch (Exception ignored) {
                }
            }

        });
    }

}
