package app.ad.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.mptv.ad.sdk.module.model.Extension;
import com.sohu.mptv.ad.sdk.module.model.entity.CreativeEntity;
import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;

import java.util.List;

/**
 * One ad of a parsed reply (NativeAdEntity): its materials, extension flags, the per-event
 * monitor lists and the binding of views and listeners. AdRequestHelper calls splitMonitorList on
 * every loaded ad before the reply reaches the loader, so the per-event lists are filled when a
 * caller reads them.
 */
public interface NativeAdData extends AdTypeNames {

    String getImpId();

    String getTemplate();

    String getDspSource();

    String getPackageName();

    int getDisplayType();

    boolean isFullscreen();

    boolean isVideoAd();

    boolean isDownloadAd();

    boolean isEmpty();

    <T extends AdCreative> T getCreatives();

    <T extends Extension> T getExts();

    void setCreatives(CreativeEntity creatives);

    List<? extends AdMaterial> getImageList();

    <T extends AdMaterial> T getMainImage();

    <T extends AdMaterial> T getMainVideo();

    <T extends AdMaterial> T getMainZip();

    String getLandingUrl();

    String getDownloadUrl();

    String getDeeplinkUrl();

    String getAppInfoUrl();

    String getWxMiniId();

    String getWxMiniPath();

    void splitMonitorList();

    List<MonitorEntity> getMonitorList();

    List<MonitorEntity> getLoadMonitorList();

    List<MonitorEntity> getShowMonitorList();

    List<MonitorEntity> getProgressMonitorList();

    List<MonitorEntity> getCloseMonitorList();

    List<MonitorEntity> getClickMonitorList();

    List<MonitorEntity> getDownloadstartMonitorList();

    List<MonitorEntity> getDownloadfinishMonitorList();

    List<MonitorEntity> getInstallfinishMonitorList();

    List<MonitorEntity> getDeeplinkMonitorList();

    List<MonitorEntity> getLaunchAppMonitorList();

    View getVideoView(Activity activity);

    void registerVideoListener(AdVideoEventListener videoListener);

    void registerDownloadListener(AdDownloadListener downloadListener);

    /**
     * Binds the ad to its views: a click on a clickable view or a creative view reaches the
     * listener, and the ad counts as shown once the container is on screen.
     */
    void registerViews(ViewGroup parentView, List<View> clickableViews, List<View> creativeViews, AdClickListener adClickListener);

    interface AdClickListener {
        void onAdClicked(View view, NativeAdData nativeAd);

        void onCreativeClicked(View view, NativeAdData nativeAd);

        void onAdShow(NativeAdData nativeAd);
    }

    interface AdVideoEventListener {
        void onVideoLoaded(NativeAdData nativeAd);

        void onVideoStartPlay(NativeAdData nativeAd);

        void onVideoProgress(NativeAdData nativeAd, long progress, long total);

        void onVideoPause(NativeAdData nativeAd);

        void onVideoResume(NativeAdData nativeAd);

        void onVideoComplete(NativeAdData nativeAd);

        void onVideoError(NativeAdData nativeAd);

        void onAdClicked(NativeAdData nativeAd);
    }

    interface AdDownloadListener {
        void onPending();

        void onStart(long totalSize, String filePath, String downloadUrl);

        void onProgress(long downloadedSize, long totalSize, String filePath, String downloadUrl);

        void onPause(long downloadedSize, long totalSize, String filePath, String downloadUrl);

        void onEnd(long downloadedSize, long totalSize, String filePath, String downloadUrl);

        void onInstall(String packageName, String downloadUrl);

        void onError(long downloadedSize, long totalSize, String filePath, String downloadUrl);
    }
}
