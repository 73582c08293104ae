/*
 * Contract for one loaded native ad: it gives out the impression id, template, creatives, DSP
 * source, extras and the landing, download and deeplink URLs, and lets the host get a video view
 * and bind its own container, click views and close views. Tracking comes both as per-event
 * MonitorEntity lists and as one general AdMonitor list. Three nested listener interfaces carry
 * video playback, view lifecycle and download or install events back to the host.
 */
package app.ad.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.mptv.ad.sdk.module.model.entity.CreativeEntity;
import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;

import java.util.List;

public interface NativeAd extends AdTypeNames {

    String getImpId();

    <T extends AdCreative> T getCreatives();

    String getTemplate();

    /**
     * Show, click, load, close, progress, download-start, download-finish and install-finish
     * tracking each have their own list of the SDK's MonitorEntity type.
     */
    List<MonitorEntity> getShowMonitorList();

    List<MonitorEntity> getClickMonitorList();

    List<MonitorEntity> getLoadMonitorList();

    List<MonitorEntity> getCloseMonitorList();

    List<MonitorEntity> getProgressMonitorList();

    List<MonitorEntity> getDownloadstartMonitorList();

    List<MonitorEntity> getDownloadfinishMonitorList();

    List<MonitorEntity> getInstallfinishMonitorList();

    /**
     * Unlike the per-event lists above, this list is typed by the AdMonitor interface, whose
     * tracked flag can be set.
     */
    List<? extends AdMonitor> getMonitorList();

    String getDspSource();

    <T extends AdExtras> T getExts();

    boolean isVideoAd();

    boolean isDownloadAd();

    String getLandingUrl();

    String getDownloadUrl();

    String getDeeplinkUrl();

    View getVideoView(Activity activity);

    void registerVideoListener(NativeAdVideoListener videoListener);

    void registerDownloadListener(NativeAdDownloadListener downloadListener);

    /**
     * Binds the host's own layout: clicks come from the listed click views, closes from the close
     * views, and registration and attach or detach progress is reported through
     * NativeAdViewListener.
     */
    void registerViews(ViewGroup container, // 外部原生广告容器
                       List<View> clickViews, // 广告点击区域 View
                       List<View> closeViews, // 广告关闭按钮 View
                       NativeAdViewListener nativeAdViewListener); // 绑定View回调

    /**
     * Takes the SDK's CreativeEntity type, while getCreatives returns an AdCreative subtype chosen
     * by the caller's context.
     */
    void setCreatives(CreativeEntity creativeEntity);

    /**
     * Each callback receives the ad it concerns, so one listener can serve several ads.
     */
    interface NativeAdVideoListener {
        /**
         * 播放器开始播放
         */
        void onVideoStart(NativeAd nativeAd);

        /**
         * 播放进度
         *
         * @param currentPosition 当前进度
         * @param duration        总时长
         */
        void onVideoProgress(NativeAd nativeAd, long currentPosition, long duration);

        /**
         * 暂停播放
         */
        void onVideoPause(NativeAd nativeAd);

        /**
         * 播放完成
         */
        void onVideoComplete(NativeAd nativeAd);

        /**
         * 播放器恢复播放
         */
        void onVideoResume(NativeAd nativeAd);

        /**
         * 播放器停止播放
         */
        void onVideoStop(NativeAd nativeAd);

        /**
         * 播放器播放失败
         */
        void onVideoError(NativeAd nativeAd);

        /**
         * 广告关闭
         */
        void onVideoClose(NativeAd nativeAd);
    }

    interface NativeAdViewListener {
        void onViewRegistered(NativeAd nativeAd);

        /**
         * 广告渲染出来时回调
         */
        void onViewAttached(View view, NativeAd nativeAd);

        /**
         * View 移除时回调
         */
        void onViewDetached(View view, NativeAd nativeAd);
    }

    /**
     * Unlike the other listeners, these callbacks do not receive the NativeAd, and the report
     * methods take numeric ids and times instead.
     */
    interface NativeAdDownloadListener {
        /**
         * 广告点击
         */
        void onAdClicked();

        /**
         * 上报广告内部错误
         *
         * @param message 上报内容
         */
        void reportError(String tag, String message);

        /**
         * DeepLink 开启动作
         *
         * @param message 上报内容
         */
        void reportDeeplink(long id, String from, String message);

        /**
         * 安装成功
         */
        void reportInstall(long id, long time, String msg, String tag);

        /**
         * 下载完成
         */
        void reportDownloadFinish(long id, long time, String msg, String tag);

        /**
         * 开始下载
         */
        void reportDownloadStart(long id, long time, String msg, String tag);

        /**
         * 安装完成
         */
        void reportInstallFinish(long id, long time, String msg, String tag);
    }

    /**
     * querySplashAds calls a method of this name on every parsed ad before passing the response to
     * its listener.
     */
    void splitMonitorList();

    <T extends AdMaterial> T getMainImage();

    <T extends AdMaterial> T getMainVideo();

    <T extends AdMaterial> T getMainZip();

    List<? extends AdMaterial> getImageList();

    boolean isFullscreen();

    boolean isEmpty();
}
