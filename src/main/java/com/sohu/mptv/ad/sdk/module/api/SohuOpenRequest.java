package com.sohu.mptv.ad.sdk.module.api;

import internal.ad.sdk.module.impl.core.data.report.AdReporter;
import app.ad.model.AdCollectionItem;
import com.sohu.mptv.ad.sdk.module.model.Extension;
import app.ad.model.AdMaterial;
import app.ad.model.AdResponse;
import internal.ad.sdk.module.impl.core.model.OpenAd;
import internal.ad.sdk.module.impl.core.model.QueryContract;
import internal.ad.sdk.module.impl.core.model.query.OpenAdQuery;
import internal.ad.sdk.module.impl.core.tool.download.MaterialDownloader;
import internal.ad.sdk.module.impl.core.tool.download.listener.DownloadListener;
import ad.utils.SdkLog;
import ad.utils.CollectionUtils;
import internal.ad.sdk.module.impl.core.util.FileNameUtil;
import internal.ad.sdk.module.impl.core.util.FileUtil;
import internal.ad.sdk.module.impl.core.util.MonitorUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.RequestArgs;
import com.sohu.mptv.ad.sdk.module.model.AdType;
import com.sohu.mptv.ad.sdk.module.tool.network.common.Priority;
import com.sohu.mptv.ad.sdk.module.tool.network.error.ANError;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 开屏请求
 */
public class SohuOpenRequest {
    public static final String TAG = "SohuOpenRequest";
    /**
     * Static and single-threaded: material downloads from all requests run one after another on
     * this one thread.
     */
    public static final Executor sExecutor = Executors.newSingleThreadExecutor();
    /**
     * volatile because these fields are written inside query and download callbacks and read from
     * SohuAdLoader's main-thread runnables.
     */
    public volatile AdResponse adResponse;
    public volatile OpenAd openAd;
    public volatile AdMaterial material;
    public volatile File resourceFile; //下载下来的素材文件
    public volatile RequestArgs requestArgs;
    /**
     * Set only by onQueryFailure. Other failure paths leave code at 0 and msg null, and the loader
     * passes those on as they are.
     */
    public volatile int code;
    public volatile String msg;
    public volatile Context context;
    public volatile SohuSplashAdSlot splashAdSlot;
    public volatile String reqid;

    public SohuOpenRequest(Context context, SohuSplashAdSlot splashAdSlot, RequestArgs requestArgs, String reqid) {
        this.context = context;
        this.splashAdSlot = splashAdSlot;
        this.requestArgs = requestArgs;
        this.reqid = reqid;
    }

    /**
     * 本次SDK请求失败
     */
    private void notifyFailure() {
        SdkLog.d(TAG, "notifyFailure");
        // Reports this DSP's outcome to the dispatcher. notifySuccess differs only in the message
        // code.
        AdRequestDispatcher.getInstance().sendMessage1(4, requestArgs, DspName.SOHU);
    }

    /**
     * 本次SDK请求成功，数据加载完毕
     */
    private void notifySuccess() {
        SdkLog.d(TAG, "notifySuccess");
        AdRequestDispatcher.getInstance().sendMessage1(3, requestArgs, DspName.SOHU);
    }

    /**
     * Stores the error before notifying, so getCode() and getMsg() already hold it when the
     * failure is handled.
     */
    private void onQueryFailure(int code, String message) {
        SdkLog.w(TAG, "onAdsFailure");
        this.code = code;
        this.msg = message;
        notifyFailure();
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    public int getCode() {
        return code;
    }

    public AdMaterial getMaterial() {
        return material;
    }

    public String getMsg() {
        return msg;
    }

    public OpenAd getOpenAd() {
        return openAd;
    }

    public String getReqid() {
        return reqid;
    }

    public File getStaticResource() {
        return resourceFile;
    }

    public void requestAd() {
        SdkLog.d(TAG, "requestAd");

        AdReporter.reportRequest(reqid);

        OpenAdQuery.query(reqid, splashAdSlot, new QueryContract.Callback() {
            @Override
            public void onAdsFailure(int code, String message) {
                onQueryFailure(code, message);
            }

            @Override
            public void onAdsLoaded(final AdResponse adResponse) {
                SdkLog.d(TAG, "onAdsLoaded， adResponse = " + adResponse);
                //校验是否真的返回成功
                List<AdCollectionItem> adCollectionEntities = adResponse.getAdCollectionEntities();
                if (CollectionUtils.isEmpty(adCollectionEntities)) {
                    SdkLog.d(TAG, "CollectionUtils.isEmpty(adCollectionEntities)");
                    AdReporter.reportResponse("empty", reqid);
                    notifyFailure();
                    return;
                }

                // Only the first collection is used, and only if its pt equals AdType.OPEN's name,
                // ignoring case.
                AdCollectionItem adCollection = adCollectionEntities.get(0);
                if (adCollection == null || !AdType.OPEN.toString().equalsIgnoreCase(adCollection.getPt())) {
                    SdkLog.d(TAG, "adCollection == null || !AdType.OPEN.toString().equalsIgnoreCase(adCollection.getPt())");
                    AdReporter.reportResponse("empty", reqid);
                    notifyFailure();
                    return;
                }

                List<OpenAd> nativeAdList = adCollection.getNativeAdList();
                if (CollectionUtils.isEmpty(nativeAdList)) {
                    SdkLog.d(TAG, "CollectionUtils.isEmpty(nativeAdList)");
                    AdReporter.reportResponse("empty", reqid);
                    notifyFailure();
                    return;
                }
                openAd = nativeAdList.get(0);
                if (openAd == null) { //目前只取第一个
                    SdkLog.d(TAG, "openAd == null");
                    AdReporter.reportResponse("empty", reqid);
                    notifyFailure();
                    return;
                }

                // Load monitors fire as soon as a non-null ad is found, before the template,
                // material and countdown checks. They are sent even if this request then fails.
                MonitorUtil.send(openAd.getLoadMonitorList());

                // Only these two templates are accepted; a null template fails here as well.
                if (!"imageloading".equals(openAd.getTemplate()) && !"videoloading".equals(openAd.getTemplate())) {
                    SdkLog.d(TAG, "openAd.getTemplate() is empty or unknown template");
                    AdReporter.reportResponse("template error", reqid);
                    notifyFailure();
                    return;
                }
                // videoloading takes the main video and any other accepted template takes the main
                // image. Its content is both the download source and the cache key.
                material = openAd.getMainImage();
                if ("videoloading".equals(openAd.getTemplate())) { //判断素材图、视频
                    material = openAd.getMainVideo();
                }
                if (material == null || TextUtils.isEmpty(material.getContent())) { //校验素材
                    SdkLog.d(TAG, "materialImage == null || TextUtils.isEmpty(materialImage.getContent())");
                    AdReporter.reportResponse("empty", reqid);
                    notifyFailure();
                    return;
                }

                //判断是否有效，以及素材的有效性
                Extension extension = openAd.getExts();
                // A missing extension or a countdown of 0 or less rejects the ad.
                if (extension == null || extension.getCountDown() <= 0) {
                    SdkLog.d(TAG, "extension == null || extension.getCountDown() <= 0");
                    AdReporter.reportResponse("empty", reqid);
                    notifyFailure();
                    return;
                }
                AdReporter.reportResponse("normal", reqid);

                //开始下载素材
                File imagePath = FileUtil.getMaterialDir();
                // The cache name depends only on the content, so ads with the same content share
                // one file.
                final String fileName = FileNameUtil.encode(material.getContent());
                final File saveFile = new File(imagePath, fileName);
                // adResponse is stored only after every check has passed.
                SohuOpenRequest.this.adResponse = adResponse;

                // In this class a file gets the final name only by renaming a finished .tmp, so an
                // existing file is reused without downloading.
                if (saveFile.exists()) { //校验图片素材文件是否存在，如果存在则直接返回
                    resourceFile = saveFile;
                    if (SdkLog.debug) {
                        Log.d(TAG, "material exists");
                    }
                    AdReporter.reportMaterial("exist", reqid);
                    notifySuccess();
                    return;
                }

                final File tmp = new File(imagePath, fileName + ".tmp");

                // Cancels any running download with the same content before its leftover .tmp is
                // removed and downloaded again.
                MaterialDownloader.cancel(material.getContent());
                if (tmp.exists()) {
                    tmp.delete();
                }
                if (SdkLog.debug) {
                    Log.d(TAG, "Download material " + material.getContent());
                }
                AdReporter.reportMaterial(material.getMaterialType() + "", reqid);
                // The tag equals the key passed to cancel() above.
                MaterialDownloader
                        .download(material.getContent(), imagePath.getAbsolutePath(), fileName + ".tmp")
                        .setPriority(Priority.HIGH)
                        .setExecutor(sExecutor)
                        .setTag(material.getContent())
                        .build()
                        .start(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                if (tmp.exists()) {
                                    // If the rename fails, saveFile does not exist and the check
                                    // below reports failure.
                                    tmp.renameTo(saveFile);
                                }
                                AdReporter.reportDownloadResult(true, reqid);
                                resourceFile = saveFile;
                                if (resourceFile != null && resourceFile.exists()) {
                                    SdkLog.w(TAG, "resourceFile != null && resourceFile.exists()");
                                    notifySuccess();
                                } else {
                                    SdkLog.w(TAG, "resourceFile = null || !resourceFile.exists()");
                                    notifyFailure();
                                }
                                if (SdkLog.debug) {
                                    SdkLog.w(TAG, "Material image downloaded " + material.getContent());
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                if (SdkLog.debug) {
                                    Log.d(TAG, "Download material error " + error);
                                }
                                AdReporter.reportDownloadResult(false, reqid);
                                if (tmp.exists()) {
                                    tmp.delete();
                                }
                                // Download errors go through onQueryFailure, so the loader sees
                                // code -1 and this message.
                                onQueryFailure(-1, "Download Material Error");
                            }
                        });
            }
        });
    }

}
