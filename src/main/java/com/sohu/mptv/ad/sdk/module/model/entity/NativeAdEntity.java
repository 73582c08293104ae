/*
 * Holds one feed ad as Gson maps it from the server's JSON, and serves it to the rest of the SDK
 * through NativeAdData. The exposed fields are filled by deserialization, and splitMonitorList
 * must then run to sort the mixed monitorList into the ten per-event lists; until it does, those
 * per-event getters return null. The entity is also the PlayerEventListener of each VideoAdView
 * that getVideoView builds, so player callbacks come back here and go on to the registered
 * AdVideoEventListener, with this entity passed as the ad. registerViews gives the entity and the
 * caller's views to a NativeAdBinder, which does the binding.
 */
package com.sohu.mptv.ad.sdk.module.model.entity;

import ad.view.NativeAdBinder;
import ad.view.VideoAdView;
import app.ad.player.ui.PlayerEventListener;
import app.ad.util.ContextProvider;
import ad.utils.CollectionUtils;
import app.ad.util.Logger2;
import app.ad.util.Preconditions;
import app.ad.model.AdCreative;
import app.ad.model.AdMaterial;
import app.ad.model.NativeAdData;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告实体
 */
public class NativeAdEntity implements NativeAdData, PlayerEventListener {
    /**
     * Log tag used by splitMonitorList when it finds no monitor links.
     */
    public static final String TAG = "NativeAdEntity";

    @SerializedName("pt")
    @Expose
    public String pt;
    @SerializedName("adpid")
    @Expose
    public String adpid;
    @SerializedName("bidid")
    @Expose
    public String bidid;
    @SerializedName("dspid")
    @Expose
    public long dspid;
    @SerializedName("dsp_status")
    @Expose
    public int dspStatus;
    @SerializedName("pos")
    @Expose
    public String pos;
    @SerializedName("impid")
    @Expose
    public String impId;
    @SerializedName("dsp_source")
    @Expose
    public String dspSource;
    /**
     * Only the value 1 makes isEmpty return true; 0 and any other number count as a real ad.
     */
    @SerializedName("empty_ad")
    @Expose
    public int emptyAd;
    @SerializedName("template")
    @Expose
    public String template;
    @SerializedName("deeplink_url")
    @Expose
    public String deeplinkUrl;
    @SerializedName("download_url")
    @Expose
    public String downloadUrl;
    @SerializedName("landing_url")
    @Expose
    public String landingUrl;
    @SerializedName("appinfo_url")
    @Expose
    public String appInfoUrl;
    @SerializedName("package_name")
    @Expose
    public String packageName;
    @SerializedName("mini_id")
    @Expose
    public String wxMiniId;
    @SerializedName("mini_path")
    @Expose
    public String wxMiniPath;
    @SerializedName("adgroup")
    @Expose
    public AdGroupEntity adGroup;
    @SerializedName("creatives")
    @Expose
    public CreativeEntity creatives;
    @SerializedName("ext")
    @Expose
    public ExtensionEntity exts;
    /**
     * Monitor links for every event in one list, exactly as they arrive in the JSON;
     * splitMonitorList reads it and files each entry by its event code.
     */
    @SerializedName("monitor")
    @Expose
    public List<MonitorEntity> monitorList;

    public AdDownloadListener adDownloadListener;
    /**
     * Set by registerVideoListener; every onVideo* method checks it for null, so player events
     * that arrive before registration are dropped rather than queued.
     */
    public AdVideoEventListener adVideoEventListener;

    /**
     * The ten per-event lists are not part of the JSON; they stay null until splitMonitorList
     * gives each one a fresh list.
     */
    public List<MonitorEntity> loadMonitorList;// 加载监测链接
    public List<MonitorEntity> showMonitorList;// 曝光监测链接
    public List<MonitorEntity> progressMonitorList;// 视频进度监测链接
    public List<MonitorEntity> closeMonitorList;// 广告被关闭时请求
    public List<MonitorEntity> clickMonitorList;// 广告被点击时请求

    public List<MonitorEntity> downloadstartMonitorList;// 下载开始时监测链接
    public List<MonitorEntity> downloadfinishMonitorList;// 下载结束时监测链接
    public List<MonitorEntity> installfinishMonitorList;// 安装结束时监测链接

    public List<MonitorEntity> deeplinkMonitorList;// 点击deeplink时监测链接
    public List<MonitorEntity> launchAppMonitorList;// 点击打开应用时监测链接

    @Override
    public List<MonitorEntity> getLoadMonitorList() {
        return loadMonitorList;
    }

    @Override
    public List<MonitorEntity> getShowMonitorList() {
        return showMonitorList;
    }

    @Override
    public List<MonitorEntity> getProgressMonitorList() {
        return progressMonitorList;
    }

    @Override
    public List<MonitorEntity> getCloseMonitorList() {
        return closeMonitorList;
    }

    @Override
    public List<MonitorEntity> getClickMonitorList() {
        return clickMonitorList;
    }

    @Override
    public List<MonitorEntity> getDownloadstartMonitorList() {
        return downloadstartMonitorList;
    }

    @Override
    public List<MonitorEntity> getDownloadfinishMonitorList() {
        return downloadfinishMonitorList;
    }

    @Override
    public List<MonitorEntity> getInstallfinishMonitorList() {
        return installfinishMonitorList;
    }

    @Override
    public List<MonitorEntity> getDeeplinkMonitorList() {
        return deeplinkMonitorList;
    }

    @Override
    public List<MonitorEntity> getLaunchAppMonitorList() {
        return launchAppMonitorList;
    }

    @Override
    public List<MonitorEntity> getMonitorList() {
        return monitorList;
    }

    /**
     * Reads exts with no null check, so exts must be set before this is called.
     */
    @Override
    public int getDisplayType() {
        return exts.getDisplayType();
    }

    @Override
    public boolean isFullscreen() {
        // A missing ext block is treated as not fullscreen.
        if (exts != null) {
            return exts.isFullScreen();
        } else {
            return false;
        }
    }

    /**
     * Builds a new list on each call, in the fixed order left, middle, right, and skips any
     * picture that is null; with only a left and a right picture the result has size 2 and the
     * right picture sits at index 1, and with no creatives it is empty, never null.
     */
    @Override
    public List<? extends AdMaterial> getImageList() {
        List imageList = new ArrayList<>();
        if (creatives != null) {
            if (creatives.getLeftPicture() != null) {
                imageList.add(creatives.getLeftPicture());
            }
            if (creatives.getMidPicture() != null) {
                imageList.add(creatives.getMidPicture());
            }
            if (creatives.getRightPicture() != null) {
                imageList.add(creatives.getRightPicture());
            }
        }
        return imageList;
    }

    @Override
    public AdMaterial getMainImage() {
        // Each material getter below returns null when creatives is unset, rather than throwing.
        if (creatives != null) {
            return creatives.getPicture();
        } else {
            return null;
        }
    }

    @Override
    public AdMaterial getMainVideo() {
        if (creatives != null) {
            return creatives.getVideo();
        } else {
            return null;
        }
    }

    @Override
    public AdMaterial getMainZip() {
        if (creatives != null) {
            return creatives.getZip();
        } else {
            return null;
        }
    }

    /**
     * Returns true for every ad, so the video check in getVideoView never blocks it and only the
     * activity decides.
     */
    @Override
    public boolean isVideoAd() {
        return true;
    }

    @Override
    public boolean isDownloadAd() {
        // TextUtils.isEmpty counts both null and "" as empty, so an ad with no download link is
        // never a download ad.
        return !TextUtils.isEmpty(downloadUrl);
    }

    @Override
    public boolean isEmpty() {
        return emptyAd == 1;
    }

    @Override
    public String getImpId() {
        return impId;
    }

    @Override
    public String getTemplate() {
        return template;
    }

    public String getVideoUrl() {
        return "";
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getDspSource() {
        return dspSource;
    }

    @Override
    public AdCreative getCreatives() {
        return creatives;
    }

    @Override
    public ExtensionEntity getExts() {
        return exts;
    }

    @Override
    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getLandingUrl() {
        return landingUrl;
    }

    @Override
    public String getAppInfoUrl() {
        return appInfoUrl;
    }

    @Override
    public String getWxMiniId() {
        return wxMiniId;
    }

    @Override
    public String getWxMiniPath() {
        return wxMiniPath;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setDspSource(String dspSource) {
        this.dspSource = dspSource;
    }

    public void setEmptyAd(int emptyAd) {
        this.emptyAd = emptyAd;
    }

    public void setAdGroup(AdGroupEntity adGroup) {
        this.adGroup = adGroup;
    }

    @Override
    public void setCreatives(CreativeEntity creatives) {
        this.creatives = creatives;
    }

    public void setExts(ExtensionEntity exts) {
        this.exts = exts;
    }

    public void setMonitorList(List<MonitorEntity> monitorList) {
        this.monitorList = monitorList;
    }

    /**
     * Returns null for a null or finishing activity. Otherwise it makes a new VideoAdView on every
     * call, with this entity as both its ad data and its event listener, so the onVideo* methods
     * below get that view's playback events.
     */
    @Override
    public View getVideoView(Activity activity) {
        if (activity != null && !activity.isFinishing() && isVideoAd()) {
            VideoAdView videoAdView = new VideoAdView(activity, this);
            videoAdView.setVideoEventListener(this);
            return videoAdView;
        }
        return null;
    }

    /**
     * Holds one listener only; a second call replaces the first.
     */
    @Override
    public void registerVideoListener(AdVideoEventListener adVideoEventListener) {
        this.adVideoEventListener = adVideoEventListener;
    }

    /**
     * Holds one listener only; a second call replaces the first.
     */
    @Override
    public void registerDownloadListener(AdDownloadListener adDownloadListener) {
        this.adDownloadListener = adDownloadListener;
    }

    @Override
    public void registerViews(ViewGroup parentView, List<View> clickableViews, List<View> creativeViews, AdClickListener adClickListener) {
        // Only the parent and the clickable views are checked, and the clickable list must also be
        // non-empty; creativeViews and adClickListener go to the binder unchecked.
        Preconditions.checkNotNull(parentView, "parent不能为null");
        Preconditions.checkNotNull((Object) clickableViews, "clickViews不能为null");
        Preconditions.checkCollectionNotEmpty(clickableViews, "clickViews内容不能为空");

        // The binder gets the context from ContextProvider, not the parent view's context; each
        // call makes and binds a new binder.
        NativeAdBinder adBinder = new NativeAdBinder(ContextProvider.getInstance().getContext(), this, parentView, clickableViews, creativeViews, adClickListener);
        adBinder.bind();
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public String getAdpid() {
        return adpid;
    }

    public void setAdpid(String adpid) {
        this.adpid = adpid;
    }

    public String getBidid() {
        return bidid;
    }

    public void setBidid(String bidid) {
        this.bidid = bidid;
    }

    public long getDspid() {
        return dspid;
    }

    public void setDspid(long dspid) {
        this.dspid = dspid;
    }

    public int getDspStatus() {
        return dspStatus;
    }

    public void setDspStatus(int dspStatus) {
        this.dspStatus = dspStatus;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }

    public AdGroupEntity getAdGroup() {
        return adGroup;
    }

    public int getEmptyAd() {
        return emptyAd;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    /**
     * Fills the per-event lists from monitorList, which must be non-null; an empty list only logs
     * a warning and leaves all ten lists empty. Each call replaces all ten lists with new ones, so
     * calling it twice does not duplicate entries.
     */
    @Override
    public void splitMonitorList() {
        if (CollectionUtils.isEmpty(monitorList)) {
            Logger2.warn(TAG, "CollectionUtils.isEmpty(monitorList)");
        }

        this.loadMonitorList = new ArrayList<>();
        this.showMonitorList = new ArrayList<>();
        this.progressMonitorList = new ArrayList<>();
        this.closeMonitorList = new ArrayList<>();
        this.clickMonitorList = new ArrayList<>();
        this.downloadstartMonitorList = new ArrayList<>();
        this.downloadfinishMonitorList = new ArrayList<>();
        this.installfinishMonitorList = new ArrayList<>();
        this.deeplinkMonitorList = new ArrayList<>();
        this.launchAppMonitorList = new ArrayList<>();

        // 按事件类型分组监测链接
        for (MonitorEntity monitorEntity : monitorList) {
            // Event codes map as 0 load, 1 show, 3 progress, 4 close, 5 click, 6 download start, 7
            // download finish, 8 install finish, 10 deeplink and 13 launch app. Any other code is
            // dropped. For example, events 1, 5, 1 and 2 give two show entries and one click
            // entry, and the entry with code 2 is discarded.
            switch (monitorEntity.getEvent()) {
                case 0:
                    this.loadMonitorList.add(monitorEntity);
                    break;
                case 1:
                    this.showMonitorList.add(monitorEntity);
                    break;
                case 3:
                    this.progressMonitorList.add(monitorEntity);
                    break;
                case 4:
                    this.closeMonitorList.add(monitorEntity);
                    break;
                case 5:
                    this.clickMonitorList.add(monitorEntity);
                    break;
                case 6:
                    this.downloadstartMonitorList.add(monitorEntity);
                    break;
                case 7:
                    this.downloadfinishMonitorList.add(monitorEntity);
                    break;
                case 8:
                    this.installfinishMonitorList.add(monitorEntity);
                    break;
                case 10:
                    this.deeplinkMonitorList.add(monitorEntity);
                    break;
                case 13:
                    this.launchAppMonitorList.add(monitorEntity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * This and the other player callbacks below only forward to adVideoEventListener, adding this
     * entity as the ad, and do nothing when no listener is registered.
     */
    @Override
    public void onVideoStartPlay() {
        if (adVideoEventListener != null) {
            adVideoEventListener.onVideoStartPlay(this);
        }
    }

    @Override
    public void onVideoProgress(long progress, long max) {
        if (adVideoEventListener != null) {
            // Progress and max are passed on unchanged; no percentage is worked out here.
            adVideoEventListener.onVideoProgress(this, progress, max);
        }
    }

    @Override
    public void onVideoPause() {
        if (adVideoEventListener != null) {
            adVideoEventListener.onVideoPause(this);
        }
    }

    @Override
    public void onVideoResume() {
        if (adVideoEventListener != null) {
            adVideoEventListener.onVideoResume(this);
        }
    }

    @Override
    public void onAdClicked() {
        if (adVideoEventListener != null) {
            adVideoEventListener.onAdClicked(this);
        }
    }

    @Override
    public void onVideoComplete() {
        if (adVideoEventListener != null) {
            adVideoEventListener.onVideoComplete(this);
        }
    }

    @Override
    public void onVideoError() {
        if (adVideoEventListener != null) {
            adVideoEventListener.onVideoError(this);
        }
    }

    @Override
    public void onVideoLoaded() {
        if (adVideoEventListener != null) {
            adVideoEventListener.onVideoLoaded(this);
        }
    }

    @Override
    public String toString() {
        // Prints every field, including both listeners and the ten per-event lists; lists that
        // splitMonitorList has not yet filled print as null.
        return "NativeAdEntity{" +
                "pt='" + pt + '\'' +
                ", adpid='" + adpid + '\'' +
                ", bidid='" + bidid + '\'' +
                ", dspid=" + dspid +
                ", dspStatus=" + dspStatus +
                ", pos='" + pos + '\'' +
                ", impId='" + impId + '\'' +
                ", dspSource='" + dspSource + '\'' +
                ", emptyAd=" + emptyAd +
                ", template='" + template + '\'' +
                ", deeplinkUrl='" + deeplinkUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", landingUrl='" + landingUrl + '\'' +
                ", appInfoUrl='" + appInfoUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                ", adGroup=" + adGroup +
                ", creatives=" + creatives +
                ", exts=" + exts +
                ", monitorList=" + monitorList +
                ", adDownloadListener=" + adDownloadListener +
                ", adVideoEventListener=" + adVideoEventListener +
                ", loadMonitorList=" + loadMonitorList +
                ", showMonitorList=" + showMonitorList +
                ", progressMonitorList=" + progressMonitorList +
                ", closeMonitorList=" + closeMonitorList +
                ", clickMonitorList=" + clickMonitorList +
                ", downloadstartMonitorList=" + downloadstartMonitorList +
                ", downloadfinishMonitorList=" + downloadfinishMonitorList +
                ", installfinishMonitorList=" + installfinishMonitorList +
                ", deeplinkMonitorList=" + deeplinkMonitorList +
                ", launchAppMonitorList=" + launchAppMonitorList +
                '}';
    }
}
