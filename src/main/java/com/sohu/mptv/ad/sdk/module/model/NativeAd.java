/*
 * One parsed native ad: its creative materials, extension flags, landing, download and deeplink
 * urls, and tracking monitors, plus hooks that bind it to Android views. It extends
 * NativeAdTemplete, so the template name constants are in scope wherever a NativeAd is used. After
 * a response is parsed, AdRequestHelper calls splitMonitorList on every ad before the listener
 * gets the response. The per-event monitor lists sit beside the combined getMonitorList. Three
 * nested listener interfaces carry view, video and download callbacks, and the matching register
 * methods attach them.
 */
package com.sohu.mptv.ad.sdk.module.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.mptv.ad.sdk.module.model.entity.CreativeEntity;
import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;

import java.util.List;

public interface NativeAd extends NativeAdTemplete {

    boolean isFullscreen();
    boolean isVideoAd();

    String getDspSource();

    boolean isDownloadAd();

    boolean isEmpty();
    String getImpId();
    /**
     * The generic getters that follow let the caller choose the returned subtype. That choice is
     * checked only by the cast the compiler inserts at the call site, so picking the wrong type
     * fails there with a ClassCastException.
     */
    String getTemplate();
    <T extends Creative> T getCreatives();
    <T extends Extension> T getExts();
    List<? extends Material> getImageList();
    <T extends Material> T getMainImage();
    <T extends Material> T getMainVideo();
    <T extends Material> T getMainZip();
    String getLandingUrl();
    String getDownloadUrl();
    String getDeeplinkUrl();

    /**
     * rootView is the container of the ad, videoView and clickableViews list the views to bind,
     * and adEventListener receives impression and click callbacks.
     */
    void registerViews(final ViewGroup rootView, final List<View> videoView, final List<View> clickableViews,
                       final AdViewEventListener adEventListener);
    void registerVideoListener(final AdVideoEventListener videoListener);
    void registerDownloadListener(final AdDownloadListener downloadListener);

    View getVideoView(final Activity host);

    /**
     * AdRequestHelper calls this once per ad after parsing and before onAdsLoaded, so listeners
     * receive ads on which it has already run.
     */
    void splitMonitorList();
    List<? extends Monitor> getMonitorList();

    public List<MonitorEntity> getLoadMonitorList();
    public List<MonitorEntity> getShowMonitorList();
    public List<MonitorEntity> getClickMonitorList();
    public List<MonitorEntity> getCloseMonitorList();
    public List<MonitorEntity> getDownloadstartMonitorList();
    public List<MonitorEntity> getDownloadfinishMonitorList();
    public List<MonitorEntity> getInstallfinishMonitorList();
    public List<MonitorEntity> getProgressMonitorList();

    void setCreatives(final CreativeEntity creatives);

    interface AdViewEventListener {
        void onAdImpression(NativeAd nativeAd);
        void onAdClick(View view, NativeAd nativeAd);
        void onAdCreateClick(View view, NativeAd nativeAd);
    }

    interface AdVideoEventListener {
        void onVideoStartPlay(NativeAd nativeAd);
        void onVideoLoaded(NativeAd nativeAd);
        void onVideoError(NativeAd nativeAd);
        void onVideoProgress(NativeAd nativeAd, long progress, long total);
        void onAdClicked(NativeAd nativeAd);
        void onVideoPause(NativeAd nativeAd);
        void onVideoResume(NativeAd nativeAd);
        void onVideoComplete(NativeAd nativeAd);
    }

    interface AdDownloadListener {
        void onPending();
        void onProgress(long downloadedSize, long totalSize, String filePath, String downloadUrl);
        void onPause(long downloadedSize, long totalSize, String filePath, String downloadUrl);
        void onStart(long totalSize, String filePath, String downloadUrl);
        void onEnd(long downloadedSize, long totalSize, String filePath, String downloadUrl);
        void onInstall(String packageName, String downloadUrl);
        void onError(long downloadedSize, long totalSize, String filePath, String downloadUrl);
    }
}
