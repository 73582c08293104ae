/*
 * Supplies the skin choice and the skin downloads for the parser base class. doInit prepares the
 * skins directory and registers the inflaters. getMatchedSkin then picks the dark skin file when
 * dark mode is on; otherwise it picks the first stored skin whose time window covers the saved
 * current time and whose file exists. checkAndDownloadSkin fetches the skin config and makes sure
 * the skin file is present with a matching MD5, and only then writes the skin entry and the
 * server's localTime to SkinPrefs. SkinPrefs is the state both paths share: the download path
 * writes to it and the matching path reads from it.
 */
package com.sohu.quicknews.commonLib.skin;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.skin.AbsInfonewsParser;
import com.sohu.commonLib.skin.SkinPrefs;
import com.sohu.commonLib.skin.bean.GetSkinRequestBean;
import com.sohu.commonLib.skin.bean.GetSkinResponseBean;
import com.sohu.commonLib.skin.inflaters.CommonInflater;
import com.sohu.commonLib.utils.CipherUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.download.DownloadManager;
import com.sohu.commonLib.utils.download.DownloadRequest;
import com.sohu.quicknews.commonLib.skin.inflaters.InfoNewsHookInflater;
import com.sohu.quicknews.commonLib.skin.inflaters.InfoNewsInflater;
import com.sohu.quicknews.commonLib.skin.net.SkinHttpManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class InfoNewsParserImpl extends AbsInfonewsParser {

    /**
     * File name that getMatchedSkin returns whenever dark mode is on, whatever skins are stored.
     */
    private static final String DARK_MODE_FILE_NAME = "dark.skin";

    @Override
    protected void doInit(Application application) {
        initSkinDir(application);
        addInflater(new CommonInflater());
        addInflater(new InfoNewsInflater());
        addHookInflater(new InfoNewsHookInflater());
    }

    @Override
    protected SKinParseMeta getMatchedSkin() {
        // Dark mode takes precedence, and stored skins are not consulted at all; it gets priority
        // Integer.MAX_VALUE - 1. In light mode a found skin gets Integer.MAX_VALUE, and no skin
        // gives a null name with priority -1.
        boolean isDark = SkinPrefs.isDarkMode();
        String fileName;
        int priority;
        if (isDark) {
            priority = Integer.MAX_VALUE - 1;
            fileName = DARK_MODE_FILE_NAME;
        } else {
            fileName = getValidSkin();
            priority = !TextUtils.isEmpty(fileName) ? Integer.MAX_VALUE : -1;
        }

        return new SKinParseMeta(fileName, priority);
    }

    private String getValidSkin(){
        // Holds the class lock while reading the skin list and checking files, so two callers of
        // this method never scan at the same time.
        synchronized (InfoNewsParserImpl.class) {
            long current = SkinPrefs.getCurrentTime();
            GetSkinResponseBean resultBean = null;

            for (GetSkinResponseBean bean : SkinPrefs.getSkinList()) {
                // Both ends of the window are inclusive: with startTime 100 and endTime 200, a
                // current time of 200 is accepted and 201 is skipped. The first entry in list
                // order that passes both checks wins.
                if (current < bean.startTime || current > bean.endTime) {
                    continue;
                }

                File skinFile = getSkinFile(bean.taskId);

                // Skins that are inside their window but have no downloaded file are passed over.
                if (!skinFile.isFile()) {
                    continue;
                }

                resultBean = bean;
                break;
            }

            if (resultBean == null) {
                return null;
            }
            return getSkinFile(resultBean.taskId).getName();
        }
    }

    @Override
    protected void checkAndDownloadSkin() {
        LogUtil.d("InfoNewsSkin", "checkAndDownloadSkin...");
        // Both subscription and delivery use the io scheduler, so onNext, including the MD5 check
        // and the start of the download, runs off the main thread.
        SkinHttpManager.getSkinHttpManager()
                .getSkinConfig(new GetSkinRequestBean())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<BaseResponse<GetSkinResponseBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final BaseResponse<GetSkinResponseBean> getSkinResponseBeanBaseResponse) {
                        try {
                            LogUtil.d("InfoNewsSkin", "GetSkinResponseBean: " + JSON.toJSONString(getSkinResponseBeanBaseResponse));
                        } catch (Exception e) {
                            // ignore
                        }
                        if (getSkinResponseBeanBaseResponse == null) {
                            return;
                        }

                        // Error code 20001 clears the saved skin with saveSkin(null) and skips
                        // downloading.
                        if (getSkinResponseBeanBaseResponse.errorCode == 20001) {
                            SkinPrefs.saveSkin(null);
                            return;
                        }

                        // If data is null, downloadSkinFile returns at once and SkinPrefs is left
                        // unchanged.
                        final GetSkinResponseBean bean = getSkinResponseBeanBaseResponse.data;

                        // Prefs are updated only from the success callback, so a skin is saved
                        // only after its verified file is in place; a failed download keeps the
                        // previous saved state.
                        downloadSkinFile(bean, new Runnable() {
                            @Override
                            public void run() {
                                SkinPrefs.saveSkin(getSkinResponseBeanBaseResponse.data);
                                // The server's localTime becomes the current time that
                                // getValidSkin compares against each skin's window.
                                SkinPrefs.saveCurrentTime(bean.localTime);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean isDarkMode() {
        return SkinPrefs.isDarkMode();
    }

    @Override
    public void setDarkMode(boolean isDarkMode) {
        SkinPrefs.setDarkMode(isDarkMode);
    }

    /**
     * Exceptions are printed and swallowed, so initialisation goes on even if the directory could
     * not be made.
     */
    private void initSkinDir(Application application) {
        try {
            File file = application.getFilesDir();

            skinDir = new File(file, "skins");
            if (!skinDir.isDirectory()) {
                skinDir.mkdirs();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downloadSkinFile(final GetSkinResponseBean bean, final Runnable onSuccessCallback) {
        if (bean == null) return;

        try {
            File skinFile = getSkinFile(bean.taskId);

            // An existing skin file whose MD5 equals resourceMd5, ignoring case, counts as done:
            // the callback runs synchronously and no download starts. A file with a different or
            // unreadable MD5 is deleted so the new download can replace it.
            if (skinFile.isFile()) {
                String skinMd5 = CipherUtil.getFileMD5(skinFile);
                if(skinMd5 != null && skinMd5.equalsIgnoreCase(bean.resourceMd5)){
                    if (onSuccessCallback != null) {
                        onSuccessCallback.run();
                    }
                    return;
                }
                skinFile.delete();
            }
        } catch (Exception e) {
            // ignore
        }

        // The download goes to a temporary name built from the current time in milliseconds, so a
        // partial file never sits at the skin file's path.
        final String fileName = System.currentTimeMillis() + ".tmp";

        DownloadRequest request = new DownloadRequest.Builder()
                .withUrl(bean.resourceUrl)
                .withFileName(fileName)
                .build();

        LogUtil.d("InfoNewsSkin", "downloadSkinFile,url=" + bean.resourceUrl);

        // Only error, cancel and finish are overridden. Each failure path deletes the temporary
        // file and never runs the callback.
        DownloadManager.getInstance().downloadNoTimeout(request, new SimpleDownloadCallBack() {
            @Override
            public void onDownloadError(int errorType) {
                deleteFile();
                LogUtil.d("InfoNewsSkin", "downloadSkinFile error,errorCode=" + errorType);
            }

            @Override
            public void onDownloadCancel() {
                deleteFile();
                LogUtil.d("InfoNewsSkin", "downloadSkinFile cancel");
            }

            @Override
            public void onDownloadFinish() {
                try {
                    File downloadFile = DownloadManager.getInstance().getFileByName(fileName);
                    String downloadMd5 = CipherUtil.getFileMD5(downloadFile);
                    // The downloaded file is checked against resourceMd5 before it is renamed to
                    // the skin file; on a mismatch the temporary file is removed and nothing is
                    // saved.
                    if (downloadMd5 != null && downloadMd5.equalsIgnoreCase(bean.resourceMd5)) {
                        downloadFile.renameTo(getSkinFile(bean.taskId));

                        if (onSuccessCallback != null) {
                            onSuccessCallback.run();
                        }

                        LogUtil.d("InfoNewsSkin", "downloadSkinFile finish");
                    } else {
                        deleteFile();
                        LogUtil.d("InfoNewsSkin", "downloadSkinFile md5 error");
                    }
                } catch (Exception e) {
                    // ignore
                }
            }

            // Looks up the temporary file by the same fileName the request used; failures to look
            // it up or delete it are ignored.
            private void deleteFile() {
                try {
                    File file = DownloadManager.getInstance().getFileByName(fileName);
                    file.delete();
                } catch (Exception e) {
                    // ignore
                }
            }
        });
    }
}
