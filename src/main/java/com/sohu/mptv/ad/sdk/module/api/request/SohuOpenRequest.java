/*
 * Fetches one splash ad for a request id, checks it, downloads its creative and tells
 * AdRequestDispatcher whether it succeeded. requestAd starts an asynchronous load through
 * SplashAdLoader. Its callback checks the first ad of the first collection, then fetches the
 * creative: Glide on a TaskExecutor task for banner, or Downloader for openvideo and h5loading.
 * For h5loading, prepareH5 unpacks the zip before success is sent. Callbacks fill the volatile
 * fields that the getters return; basePicture is downloaded separately and may still be null when
 * success arrives.
 */
package com.sohu.mptv.ad.sdk.module.api.request;

import app.event.stats.EventReporter;
import app.ad.model.AdCollectionItem;
import com.sohu.mptv.ad.sdk.module.model.Extension;
import app.ad.model.AdLoader2;
import app.ad.model.AdMaterial;
import app.ad.model.AdResponse;
import app.ad.model.NativeAdData;
import app.ad.request.SplashAdLoader;
import app.ad.util.CacheDirs;
import ad.utils.CollectionUtils;
import app.ad.util.ExposeReporter;
import com.sohu.mptv.ad.sdk.module.util.ZipUtil;
import app.ad.util.Logger2;
import app.ad.util.TaskExecutor;
import app.ad.util.UrlMd5Util;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuSplashAdSlot;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.RequestArgs;
import com.sohu.mptv.ad.sdk.module.tool.network.Downloader;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 开屏广告请求类
 *
 */
public class SohuOpenRequest {

    /**
     * Log tag for every Logger2 call in this class.
     */
    public static final String TAG = "SohuOpenRequest";

    /**
     * Shared executor with a single worker thread, so tasks given to it run one at a time in the
     * order they were submitted.
     */
    public static final Executor sExecutor = Executors.newSingleThreadExecutor();

    /**
     * Passed unchanged to the dispatcher with every success or failure message.
     */
    public volatile RequestArgs requestArgs;

    /**
     * Used by Glide and Downloader to start downloads.
     */
    public volatile Context context;
    /**
     * Describes the wanted slot and is handed as-is to SplashAdLoader.
     */
    public volatile SohuSplashAdSlot splashAdSlot;

    /**
     * Set only by onQueryFailure. It keeps the default 0 when an ad is rejected by the checks,
     * because those call notifyFailure directly.
     */
    public volatile int code;
    /**
     * Set together with code; stays null unless the loader failed or the material download failed.
     */
    public volatile String msg;
    /**
     * Assigned before it is null-checked or validated, so after a failure it can still hold the
     * rejected ad.
     */
    public volatile NativeAdData openAd;
    /**
     * Local creative file: the Glide-cached image for banner, the video for openvideo, the zip for
     * h5loading.
     */
    public volatile File resourceFile;
    /**
     * Chosen by template: main image for banner, main video for openvideo, main zip for h5loading.
     */
    public volatile AdMaterial material;
    /**
     * Set only on the openvideo/h5loading path, when the main image download reports success or
     * EXIST.
     */
    public volatile File basePicture;
    /**
     * Stored only on the openvideo/h5loading path; stays null for banner.
     */
    public volatile AdResponse adResponse;
    /**
     * Tags every EventReporter call so all stats events of one request can be grouped.
     */
    public volatile String reqid;

    /**
     * Only stores its arguments; nothing is fetched until requestAd is called.
     */
    public SohuOpenRequest(Context context, SohuSplashAdSlot splashAdSlot, RequestArgs requestArgs, String reqid) {
        this.context = context;
        this.splashAdSlot = splashAdSlot;
        this.requestArgs = requestArgs;
        this.reqid=reqid;
    }

    /**
     * Returns at once; the outcome arrives later as a dispatcher message.
     */
    public void requestAd() {
        if (Logger2.enabled) {
            Logger2.debug(TAG, "requestAd");
        }
        // Reported before the load starts, so the stats for each request begin with a start event.
        EventReporter.reportStart(reqid);
        SplashAdLoader.loadAd(context,reqid, splashAdSlot, new AdLoader2.AdLoadListener() {
            @Override
            public void onAdsLoaded(AdResponse response) {
                if (Logger2.enabled) {
                    Logger2.debug(TAG, "onAdsLoaded， adResponse = " + response);
                }
                // Each check below reports state "empty" and sends a failure, except the template
                // check, which reports "template error".
                List<? extends AdCollectionItem> adCollectionEntities = response.getAdCollectionEntities();
                if (CollectionUtils.isEmpty(adCollectionEntities)) {
                    if (Logger2.enabled) {
                        Logger2.debug(TAG, "CollectionUtils.isEmpty(adCollectionEntities)");
                    }
                    EventReporter.reportState("empty",reqid);
                    notifyFailure();
                    return;
                }
                // Only the first collection is used; any later ones are ignored.
                AdCollectionItem adCollection = adCollectionEntities.get(0);
                if (adCollection == null) {
                    if (Logger2.enabled) {
                        Logger2.debug(TAG, "adCollection == null");
                    }
                    EventReporter.reportState("empty",reqid);
                    notifyFailure();
                    return;
                }
                List<? extends NativeAdData> adList = adCollection.getNativeAdList();
                if (CollectionUtils.isEmpty(adList)) {
                    if (Logger2.enabled) {
                        Logger2.debug(TAG, "CollectionUtils.isEmpty(nativeAdList)");
                    }
                    EventReporter.reportState("empty",reqid);
                    notifyFailure();
                    return;
                }
                // Only the first native ad is used.
                openAd = adList.get(0);
                if (openAd == null) {
                    if (Logger2.enabled) {
                        Logger2.debug(TAG, "openAd == null");
                    }
                    EventReporter.reportState("empty",reqid);
                    notifyFailure();
                    return;
                }
                // PV monitors fire as soon as a non-null ad is found, before template, material
                // and countdown checks, so a rejected ad still has its PV reported.
                ExposeReporter.reportPv(Plugin_ExposeAdBoby.OPEN, openAd.getLoadMonitorList());
                // equals is case-sensitive, so only these exact lowercase names pass. That makes
                // the equalsIgnoreCase checks below act the same as exact matches.
                if (!("banner".equals(openAd.getTemplate()) || "openvideo".equals(openAd.getTemplate()) || "h5loading".equals(openAd.getTemplate()))) {
                    if (Logger2.enabled) {
                        Logger2.debug(TAG, "openAd.getTemplate() is empty or unknown template");
                    }
                    EventReporter.reportState("template error",reqid);
                    notifyFailure();
                    return;
                }
                // Default for banner. For example, template "h5loading" replaces it with the main
                // zip.
                material = openAd.getMainImage();
                if ("openvideo".equals(openAd.getTemplate())) {
                    material = openAd.getMainVideo();
                }else if("h5loading".equals(openAd.getTemplate())){
                    material=openAd.getMainZip();
                }
                // The content is used as the download URL below, so an empty value cannot be
                // fetched.
                if (material == null || TextUtils.isEmpty(material.getContent())) {
                    if (Logger2.enabled) {
                        Logger2.debug(TAG, "materialImage == null || TextUtils.isEmpty(materialImage.getContent())");
                    }
                    EventReporter.reportState("empty",reqid);
                    notifyFailure();
                    return;
                }
                Extension extension = openAd.getExts();
                // A countdown of 0 or less, or no extension at all, rejects the ad. A countdown of
                // 5 passes.
                if (extension == null || extension.getCountDown() <= 0) {
                    if (Logger2.enabled) {
                        Logger2.debug(TAG, "extension == null || extension.getCountDown() <= 0");
                        if(extension!=null){
                            Logger2.debug(TAG,"extension.getCountDown():"+extension.getCountDown());
                        }
                    }
                    EventReporter.reportState("empty",reqid);
                    notifyFailure();
                    return;
                }
                // Reported once every check passes, before any download begins.
                EventReporter.reportState("normal",reqid);
                if ("banner".equalsIgnoreCase(openAd.getTemplate())) {
                    // The banner image is taken from the creatives picture, not from material;
                    // material only supplies the reported type. The picture's size becomes Glide's
                    // target size.
                    String imgUrl = openAd.getCreatives().getPicture().getContent();
                    int height = openAd.getCreatives().getPicture().getHeight();
                    int width = openAd.getCreatives().getPicture().getWidth();
                    Logger2.debug(TAG, "准备下载图片");
                    try {
                        EventReporter.reportSource(material.getMaterialType()+"",reqid);
                        // submit starts the download right away. The blocking get happens on a
                        // TaskExecutor task, so the loader callback thread is not held while it
                        // waits.
                        final FutureTarget<File> fileFutureTarget = Glide.with(context)
                                .download(imgUrl)
                                .submit(width, height);

                        TaskExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // get waits until Glide finishes. prepareH5 does nothing here
                                    // because the template is banner.
                                    resourceFile = fileFutureTarget.get().getAbsoluteFile();
                                    prepareH5(resourceFile.getAbsolutePath());
                                    EventReporter.reportNullCheck(true,reqid);
                                    notifySuccess();
                                } catch (ExecutionException e) {
                                    EventReporter.reportNullCheck(false,reqid);
                                    Logger2.logError(e);
                                    notifyFailure();
                                } catch (InterruptedException e) {
                                    EventReporter.reportNullCheck(false,reqid);
                                    Logger2.logError(e);
                                    notifyFailure();
                                }

                            }
                        });
                    } catch (Exception e) {
                        Logger2.debug(TAG, "报错");
                        Logger2.logError(e);
                    }
                    Logger2.debug(TAG, "图片下载完成");
                }
                // 开屏视频或h5加载动画：下载素材及底图
                if ("h5loading".equalsIgnoreCase(openAd.getTemplate()) || "openvideo".equalsIgnoreCase(openAd.getTemplate())) {
                    File dir = CacheDirs.getOpenCacheDir();
                    // The file name is a hash of the URL, so the same URL always maps to the same
                    // cache file. This lets a repeat request get status EXIST.
                    String name = UrlMd5Util.hashUrl(material.getContent());
                    final File rFile = new File(dir, name);
                    adResponse = response;
                    if (Logger2.enabled) {
                        new StringBuilder().append("Download material ").append(material.getContent());
                    }
                    // The material type number is sent as the source, as text.
                    EventReporter.reportSource(material.getMaterialType()+"",reqid);
                    Downloader.download(context, material.getContent(), rFile, new Downloader.DownloadListener2() {
                        @Override
                        public void onSuccess(Downloader.Status status) {
                            // EXIST reports source "exist" and sends success without reporting a
                            // null check.
                            if (Downloader.Status.EXIST == status) {
                                resourceFile = rFile;
                                prepareH5(resourceFile.getAbsolutePath());
                                EventReporter.reportSource("exist",reqid);
                                notifySuccess();
                            } else {
                                // The null check is reported true before the file is confirmed.
                                // Success is sent only if the file is actually present on disk.
                                EventReporter.reportNullCheck(true,reqid);
                                resourceFile = rFile;
                                if (resourceFile != null && resourceFile.exists()) {
                                    if (Logger2.enabled) {
                                        Logger2.info(TAG, "resourceFile != null && resourceFile.exists()");
                                    }
                                    prepareH5(resourceFile.getAbsolutePath());
                                    notifySuccess();
                                } else {
                                    if (Logger2.enabled) {
                                        Logger2.info(TAG, "resourceFile = null || !resourceFile.exists()");
                                    }
                                    notifyFailure();
                                }
                                if (Logger2.enabled) {
                                    Logger2.info(TAG, "Material image downloaded " + material.getContent());
                                }
                            }

                        }

                        @Override
                        public void onFailed() {
                            // Goes through onQueryFailure, so code becomes -1 and msg becomes
                            // "Download Material Error".
                            EventReporter.reportNullCheck(false,reqid);
                            onQueryFailure(-1, "Download Material Error");
                        }

                        @Override
                        public void alreadyDownloading() {

                        }
                    });
                    // The main image is fetched alongside the material into the same cache dir.
                    // Its result never sends a dispatcher message and only sets basePicture.
                    AdMaterial materialBasePicture = openAd.getMainImage();
                    if (materialBasePicture != null && !TextUtils.isEmpty(materialBasePicture.getContent())) {
                        String nameBasePicture = UrlMd5Util.hashUrl(materialBasePicture.getContent());
                        final File rFileBasePicture = new File(dir, nameBasePicture);
                        Downloader.download(context, materialBasePicture.getContent(), rFileBasePicture, new Downloader.DownloadListener2() {
                            @Override
                            public void onSuccess(Downloader.Status status) {
                                if (Downloader.Status.EXIST == status) {
                                    if (Logger2.enabled) {
                                        new StringBuilder().append("Base Picture exists ").append(materialBasePicture.getContent());
                                    }
                                } else {
                                    if (Logger2.enabled) {
                                        new StringBuilder().append("Base Picture downloaded ").append(materialBasePicture.getContent());
                                    }
                                }
                                // Assigned for both a fresh download and an existing file.
                                basePicture = rFileBasePicture;
                            }

                            @Override
                            public void onFailed() {
                                // On failure basePicture keeps its earlier value, normally null.
                                if (Logger2.enabled) {
                                    new StringBuilder().append("Base Picture failed to download ").append(materialBasePicture.getContent());
                                }
                            }

                            @Override
                            public void alreadyDownloading() {

                            }
                        });
                    }
                }
            }

            @Override
            public void onAdsFailure(int code, String msg) {
                // The loader's own code and message are recorded for getCode and getMsg.
                onQueryFailure(code, msg);
            }
        });
    }

    /**
     * Sends message 4 for this request to the dispatcher, under the SOHU DSP. It does not touch
     * code or msg.
     */
    private void notifyFailure() {
        if (Logger2.enabled) {
            Logger2.debug(TAG, "notifyFailure");
        }
        AdRequestDispatcher.getInstance().sendMessage1(4, requestArgs, DspName.SOHU);
    }

    /**
     * Sends message 3 for this request to the dispatcher, under the SOHU DSP. Every caller sets
     * resourceFile first.
     */
    private void notifySuccess() {
        if (Logger2.enabled) {
            Logger2.debug(TAG, "notifySuccess");
        }
        AdRequestDispatcher.getInstance().sendMessage1(3, requestArgs, DspName.SOHU);
    }

    /**
     * Records the failure details before notifying, so they are in place when the dispatcher
     * handles message 4.
     */
    private void onQueryFailure(int code, String msg) {
        if (Logger2.enabled) {
            Logger2.info(TAG, "onAdsFailure");
        }
        this.code = code;
        this.msg = msg;
        notifyFailure();
    }

    /**
     * This only acts for the h5loading template; for other templates it does nothing. It unpacks
     * the downloaded zip into the directory at the same path plus "HTML", for example /cache/abc
     * into /cache/abcHTML, where the splash view opens index.html.
     * The unpacking is skipped when that directory already exists, and any error is swallowed.
     */
    private void prepareH5(String absolutePath) {
        // Reads the openAd field, so it must only run after openAd is set. Every caller runs after
        // the template checks.
        if ("h5loading".equalsIgnoreCase(openAd.getTemplate())) {
            String targetPath = absolutePath + "HTML";
            try {
                File htmlFile = new File(targetPath);
                if (!htmlFile.exists()) {
                    ZipUtil.unZipFolder(absolutePath, targetPath);
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * The first ad of the first collection, or null if the load failed before one was found.
     */
    public NativeAdData getOpenAd() {
        return openAd;
    }

    /**
     * Can be null even after success, since the base picture download is not waited for.
     */
    public File getBasePicture() {
        return basePicture;
    }

    /**
     * For h5loading this is the zip itself; the unpacked files are in the sibling directory with
     * "HTML" appended.
     */
    public File getStaticResource() {
        return resourceFile;
    }

    /**
     * Null for banner ads.
     */
    public AdResponse getAdResponse() {
        return adResponse;
    }

    public AdMaterial getMaterial() {
        return material;
    }

    /**
     * 0 unless the loader or the material download failed.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The id given to the constructor, unchanged.
     */
    public String getReqid() {
        return reqid;
    }
}
