/*
 * Wraps one Ad for a banner view: the getters turn the ad's fields into display text, icons, image
 * and media URLs, and return empty or null results when the ad is null. The host player drives the
 * lifecycle methods, which keep a PlayStatus and the last progress in seconds. updateProgress and
 * onEnd fire the ad's progress and completion tracking URLs at most once each through each URL's
 * tracked flag, until onStart or reset clears those flags. onShow fires impression URLs once per
 * change from hidden to shown, and onClick reports click URLs and then opens the landing page
 * through JumpUtil, with a confirmation dialog in front of any download.
 */
package com.sohu.newsscadsdk.banner.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.sohu.app.ads.sdk.base.model.Ad;
import com.sohu.app.ads.sdk.base.model.Image;
import com.sohu.app.ads.sdk.base.model.TrackingUrl;
import com.sohu.app.ads.sdk.common.adjump.JumpUtil;
import com.sohu.app.ads.sdk.common.adjump.params.JumpParams;
import com.sohu.app.ads.sdk.common.meta.AdMetaData;
import com.sohu.app.ads.sdk.common.tracking.report.ReportManager;
import com.sohu.app.ads.sdk.common.view.INativeBanner;
import com.sohu.app.ads.sdk.common.view.IVideoFlowBanner;
import com.sohu.app.ads.sdk.common.widget.DownloadDialog;
import com.sohu.app.ads.sdk.common.widget.webview.AdHolder;
import com.sohu.app.ads.sdk.common.widget.webview.SohuVideoDetailPageActivity;
import com.sohu.app.ads.sdk.videoplayer.PlayRecordStore;
import com.sohu.newsscadsdk.banner.R;
import com.sohu.newsscadsdk.banner.loader.BannerAdLoader;
import com.sohu.newsscadsdk.tracking.st.TrackingType;
import com.sohu.newsscadsdk.utils.LogUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class NativeBanner implements INativeBanner {

    private static final String TAG = "SOHUSDK:" + NativeBanner.class.getSimpleName();
    private Context context;
    private Ad ad;
    /**
     * Set through setCallback; while it is null, updateProgress ignores every progress value.
     */
    private INativeBannerCallback callback;

    /**
     * 是否处于隐藏状态
     */
    private boolean hidden = true;

    /**
     * 播放状态
     */
    private PlayStatus playStatus = PlayStatus.READY;

    /**
     * 最新 progress 单位 s
     */
    private volatile int lastProgress = -1;

    /**
     * 最新 progress 单位 s
     */
    private volatile int reportedProgress = -1;

    private NativeBanner(Context context, Ad ad, INativeBannerCallback callback) {
        this.context = context;
        this.ad = ad;
        this.callback = callback;
        LogUtils.debug(TAG, ad == null ? "null" : ad.toString());
    }

    public NativeBanner(Context context, Ad ad) {
        this(context, ad, null);
    }

    @Override
    public void setCallback(INativeBannerCallback callback) {
        this.callback = callback;
    }

    /**
     * 上报视频播放完成监测链接
     */
    private void reportFinish() {

        if (ad == null) {
            LogUtils.debug(TAG, "mAd is null");
            return;
        }

        try {
            LogUtils.debug(TAG, "reportFinish: " + ad.toString());

            // Each completion URL fires only if it is not yet tracked and is then marked, so
            // repeated onEnd calls report it once per playback.
            List<TrackingUrl> urls = ad.getVideoCompletePlayTrackingUrls();

            LogUtils.debug(TAG, urls.toString());

            if (urls != null && urls.size() > 0) {
                for (TrackingUrl url : urls) {
                    LogUtils.debug(TAG, "reportFinish: " + url.toString());
                    LogUtils.debug(TAG, "reportFinish: offset = " + url.getOffset() + " COMPLETE");
                    if (!url.isTracked()) {
                        ReportManager.getInstance().report(url, null, TrackingType.CLICK);
                        url.setTracked(true);
                        LogUtils.debug(TAG, "reportFinish: " + url.toString());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }
    }

    /**
     * 上报进度监测链接
     */
    private void reportProgress(int pos) {

        if (ad == null) {
            LogUtils.debug(TAG, "mAd is null");
            return;
        }

        try {
            LogUtils.debug(TAG, ad.toString());

            List<TrackingUrl> urls = ad.getVideoProgressPlayTrackingUrls();

            LogUtils.debug(TAG, urls.toString());

            if (urls != null && urls.size() > 0) {
                for (TrackingUrl url : urls) {

                    LogUtils.debug(TAG, "reportProgress: " + url.toString());
                    LogUtils.debug(TAG, "reportProgress: offset = " + url.getOffset()
                        + ", playTime = " + pos);
                    // A URL fires when its offset equals the progress or is one second ahead of
                    // it, so with offset 15 it fires at progress 14 or 15, and the tracked flag
                    // stops the second match from reporting again. With offset 15, a progress that
                    // goes from 13 straight to 16 matches neither value, and that URL is not
                    // reported.
                    if (!url.isTracked()) {
                        // 进度等于offset或比offset小1时上报
                        if (url.getOffset() == pos || url.getOffset() == pos + 1) {
                            ReportManager.getInstance().report(url, null, TrackingType.CLICK);
                            url.setTracked(true);
                            LogUtils.debug(TAG, "reportProgress: " + url.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }
    }

    @Override
    public String getAdText() {
        if (ad == null) {
            return "";
        }

        // Only ad style "1" gets the localized ad label; any other style shows no label.
        if (!ad.getAdStyle().equals("1")) {
            return "";
        }

        return context.getResources().getString(R.string.ad_text);
    }

    @Override
    public String getAltText() {

        if (ad == null) {
            return "";
        }

        // 素材用户名
        String adsOwner = trimOrEmpty(ad.getAdvertiser());

        // An advertiser that is missing or blank falls back to the fixed promotion label.
        return TextUtils.isEmpty(adsOwner) ? "推广" : adsOwner;
    }

    @Override
    public String getTitle() {
        if (ad == null) {
            return "";
        }

        return trimOrEmpty(ad.getAdTitle());
    }

    @Override
    public Drawable getDownloadDrawable() {
        if (ad == null) {
            return null;
        }

        // 下载类广告显示下载图标
        if (adTypeBigPictureDownload.equals(ad.getAdType()) || adTypeStreamDownload.equals(ad.getAdType())) {
            // Bounds are set to the drawable's minimum size, so the icon has a drawing size even
            // when the caller does not set bounds itself.
            Drawable download = context.getResources().getDrawable(R.drawable.download);
            download.setBounds(0, 0, download.getMinimumWidth(), download.getMinimumHeight());
            return download;
        }

        // 图文类广告显示查看详情图标
        if (adTypeBigPictureTxt.equals(ad.getAdType()) || adTypeStreamTxt.equals(ad.getAdType())) {
            Drawable eyes = context.getResources().getDrawable(R.drawable.eyes);
            eyes.setBounds(0, 0, eyes.getMinimumWidth(), eyes.getMinimumHeight());
            return eyes;
        }

        // Other ad types get no icon, which matches the empty button text from
        // getDownloadButtonText.
        return null;
    }

    @Override
    public String getImageUrl() {
        if (ad == null) {
            return null;
        }

        List<Image> images = ad.getStaticResource();
        if (images != null && images.size() > 0) {
            // Only the first static image is used, and a blank URL comes back as an empty string
            // rather than null.
            Image image = images.get(0);
            return trimOrEmpty(image.getUrl());
        }

        return null;
    }

    @Override
    public String getBackgroundText() {
        if (ad == null) {
            return "";
        }

        // 模糊背景采用advertiser
        return getAltText();
    }

    @Override
    public String getDspSource() {
        if (ad == null) {
            return "";
        }

        return trimOrEmpty(ad.getDspResource());
    }

    @Override
    public String getMediaUrl() {
        if (ad == null) {
            LogUtils.debug(TAG, "mAd is null");
            return null;
        }

        String mediaFile = ad.getMediaFile();
        if (mediaFile != null) {
            // Unlike the text getters, this returns null rather than an empty string when the
            // media file is missing.
            return mediaFile.trim();
        }

        return null;
    }

    @Override
    public String getDownloadButtonText() {
        if (ad == null) {
            return "";
        }

        // 下载类广告
        if (adTypeBigPictureDownload.equals(ad.getAdType()) || adTypeStreamDownload.equals(ad.getAdType())) {
            return "立即下载";
        }

        // 图文类广告
        if (adTypeBigPictureTxt.equals(ad.getAdType()) || adTypeStreamTxt.equals(ad.getAdType())) {
            return "查看详情";
        }

        return "";
    }

    @Override
    public int getPosition() {
        if (ad != null) {
            return ad.getPostion();
        }
        return -1;
    }

    @Override
    public int getExtra() {
        // Always 0, because setExtra discards its argument; setPosition likewise stores nothing.
        return 0;
    }

    @Override
    public String getToastTips() {
        return "正在使用流量播放";
    }

    /**
     * 获取视频时长
     */
    @Override
    public int getDuration() {
        if (ad != null) {
            return ad.getDuration();
        }
        return 0;
    }

    @Override
    public String getDurationFmt() {
        String timeFmt = "00:00";
        if (ad != null) {
            timeFmt = formatDuration(ad.getDuration());
            LogUtils.print("timeFmt = " + timeFmt);
        } else {
            LogUtils.print("timeFmt must be 00:00");
        }
        return timeFmt;
    }

    private String formatDuration(int durationSeconds) {
        // The duration is formatted as a time of day in UTC, so 75 s gives "01:15", and the
        // hours are dropped, so 3725 s gives "02:05".
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        // The multiplication is done in long arithmetic, so large second counts don't overflow int
        // on the way to milliseconds.
        date.setTime(1000L * Long.valueOf(durationSeconds));
        return format.format(date);
    }

    private String trimOrEmpty(String str) {
        try {
            // Null and empty input both come back as an empty string, so this helper never returns
            // null.
            if (!TextUtils.isEmpty(str)) {
                return str.trim();
            }
        } catch (Exception e) {
            LogUtils.printException(e);
        }

        return "";
    }

    /**
     * float 转 int 会有精度丢失，进度不准的问题，使用四舍五入处理
     *
     * @param specialValue 如：123456.78
     * @return 123457
     */
    private static int toRoundedInt(float specialValue) {
        int result = 0;
        try {
            // new BigDecimal(float) uses the float's exact binary value, so 2.5f becomes 3 and
            // 123456.78f (stored as 123456.78125) becomes 123457. A result beyond int range makes
            // Integer.valueOf throw, and the method then returns 0.
            result = Integer.valueOf(new BigDecimal(specialValue).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        } catch (Exception e) {
        }
        return result;
    }

    private void resetTracking() {

        if (ad == null) {
            LogUtils.debug(TAG, "mAd is null");
            return;
        }

        LogUtils.debug(TAG, "resetTracking " + ad.toString());

        // Clearing the tracked flags lets the progress and completion URLs fire again on the next
        // playback of the same Ad object.
        List<TrackingUrl> urls = ad.getVideoProgressPlayTrackingUrls();
        LogUtils.debug(TAG, "resetTracking progress urls = " + urls);
        if (urls != null && urls.size() > 0) {
            for (TrackingUrl url : urls) {
                url.setTracked(false);
            }
        }

        urls = ad.getVideoCompletePlayTrackingUrls();
        LogUtils.debug(TAG, "resetTracking complete urls = " + urls);
        if (urls != null && urls.size() > 0) {
            for (TrackingUrl url : urls) {
                url.setTracked(false);
            }
        }
    }

    @Override
    public void reset() {
        LogUtils.debug(TAG, "reset");

        // Unlike onStart, this also clears reportedProgress and leaves the status at READY, so a
        // later click opens the detail page as a new play with no play position.
        lastProgress = -1;
        resetTracking();
        reportedProgress = -1;
        playStatus = PlayStatus.READY;
    }

    @Override
    public void onStart() {

        LogUtils.debug(TAG, "onStart");

        // lastProgress goes back to -1, so the first progress of the new playback, even 0, counts
        // as an increase; reportedProgress is kept.
        lastProgress = -1;
        resetTracking();
        onResume();
    }

    @Override
    public void updateProgress(int progress) {
        // Negative values are dropped, and so is every value while no callback is set.
        if (ad == null || callback == null || progress < 0) {
            LogUtils.debug(TAG, "mAd is null");
            return;
        }

        // reportedProgress follows every accepted value, even a backwards seek, while lastProgress
        // only grows: the sequence 3, 3, 2, 5 triggers tracking for 3 and 5 only and leaves
        // reportedProgress at 5.
        reportedProgress = progress;
        if (progress > lastProgress) {
            lastProgress = progress;
            reportProgress(this.lastProgress);
            LogUtils.debug(TAG, "send progress: " + lastProgress);
        } else {
            LogUtils.debug(TAG, "ignore progress:" + progress + ";last: " + lastProgress);
        }
    }

    @Override
    public void onEnd() {

        LogUtils.debug(TAG, "onEnd");

        // ENDED makes a later click on a stream ad pass the complete status to the detail page.
        playStatus = PlayStatus.ENDED;
        reportFinish();
    }

    @Override
    public void onPause() {

        LogUtils.debug(TAG, "onPause");

        playStatus = PlayStatus.PAUSED;
    }

    @Override
    public void onResume() {

        LogUtils.debug(TAG, "onResume");

        playStatus = PlayStatus.PLAYING;
    }

    @Override
    public void onError() {
        LogUtils.debug(TAG, "onError");
        // 还原状态

        playStatus = PlayStatus.ENDED;
    }

    @Override
    public void onDestroy() {
        LogUtils.debug(TAG, "onDestroy");
        // 还原状态
        playStatus = PlayStatus.READY;
    }

    @Override
    public void reportPv() {
        // banner不上报此链接
    }

    @Override
    public boolean isUnion() {
        if (ad != null) {
            return ad.isUnion();
        }

        return false;
    }

    @Override
    public IVideoFlowBanner.AdDsp getAdDsp() {
        return IVideoFlowBanner.AdDsp.SOHU;
    }

    @Override
    public AdMetaData getMetaData() {
        return AdMetaData.DEFAULT;
    }

    @Override
    public void setExtra(int extra) {
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public int getSdkProgress() {
        // 毫秒
        if (ad == null) {
            LogUtils.debug(TAG, "mAd is null");
            return 0;
        }

        try {
            // The position in milliseconds comes from a MediaPlayer registered under the trimmed
            // media URL when one exists. Otherwise the last reported seconds are scaled, so 12
            // becomes 12000. A null media file throws here, and the method returns 0.
            MediaPlayer player = PlayRecordStore.getInstance().getPlayer(ad.getMediaFile().trim());
            if (player != null) {
                int pos = player.getCurrentPosition();
                LogUtils.debug(TAG, "getSdkProgress: " + pos);
                return pos;
            }

            if (reportedProgress > 0) {
                return reportedProgress * 1000;
            }
            return 0;
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }

        LogUtils.debug(TAG, "getSdkProgress:0");
        return 0;
    }

    @Override
    public void onClick(INativeBanner.Clickable clickable) {

        if (ad == null) {
            LogUtils.debug(TAG, "mAd is null");
            return;
        }

        try {
            // Only a button click on an ad that is not a text type takes the button flow;
            // text-type ads and every other clickable go through commonClick.
            if (clickable == Clickable.BUTTON) {
                if (!adTypeBigPictureTxt.equals(ad.getAdType()) && !adTypeStreamTxt.equals(ad.getAdType())) {
                    // 点击按钮并且非图文类adType走按钮跳转流程
                    this.clickButton();
                } else {
                    this.commonClick();
                }
            } else {
                // 其他点击事件走通用跳转流程
                this.commonClick();
            }
        } catch (Exception e) {
            LogUtils.printException(e);
        }
    }

    /**
     * Button flow: if JumpUtil.openExternalIfNotHttp returns true for the multi click-through
     * target, the common flow runs instead. Otherwise the video-click URLs are reported and the
     * plain click-through URL is opened, with no ad attached to the params and deep link off.
     */
    private void clickButton() {
        // 1.能直接打开应用时走通用点击流程
        if (JumpUtil.openExternalIfNotHttp(context, ad.getMultiClickThrough(), ad.isSupportDeepLink())) {
            LogUtils.warn(TAG, "redirect to common click");
            this.commonClick();
            return;
        }

        // 2.上报vidoclk，resp.getVidoClickTrackingUrls()
        LogUtils.debug(TAG, "onClickBtn");

        LogUtils.debug(TAG, "video click urls = " + ad.getVidoClickTrackingUrls());
        // appendAc is false, so every URL in the list is reported unchanged.
        this.reportTrackingUrls(ad.getVidoClickTrackingUrls(), false);

        // 3.跳转
        JumpParams params = new JumpParams(
            this.trimOrEmpty(ad.getClickThrough()), "", false);
        LogUtils.debug(TAG, params.toString());

        JumpUtil.openRequestWithListener(context.getApplicationContext(), params, new JumpUtil.JumpInterceptor() {
            @Override
            public boolean doBeforeJump(JumpUtil.JumpType type, Object data) {
                // Only download jumps that carry a DownloadCallback are intercepted, and the
                // callback is handed to the confirmation dialog.
                if (JumpUtil.JumpType.DOWNLOAD == type && data instanceof JumpUtil.DownloadCallback) {
                    return showDownloadDialog(data);
                }

                return false;
            }
        });
    }

    private void commonClick() {

        LogUtils.debug(TAG, "onCommonClick");

        // 1.上报banneract，resp.getClickTrackingUrls()
        LogUtils.debug(TAG, "click urls = " + ad.getClickTrackingUrls());
        this.reportTrackingUrls(ad.getClickTrackingUrls(), false);
        // 应用专属落地页
        String clickThrough = ad.getCompanionClickThrough();
        // 2.跳转
        JumpParams params = new JumpParams(
            this.trimOrEmpty(clickThrough), this.trimOrEmpty(ad.getMultiClickThrough()), ad.isSupportDeepLink());

        AdHolder.getInstance().setAd(ad);
        params.setAd(ad);

        // Stream ad types also pass the play status code and the position in milliseconds:
        // reportedProgress 8 gives 8000, and -1 sets no position.
        boolean adTypeChk = (adTypeStreamTxt.equals(ad.getAdType()) || adTypeStreamDownload.equals(ad.getAdType()));
        params.setVideoStream(adTypeChk);
        if (adTypeChk) {
            // 信息流
            params.setPlayStatus(this.getPlayStatusCode());
            if (reportedProgress >= 0) {
                params.setPlayPosition(reportedProgress * 1000);
            }
        }

        LogUtils.debug(TAG, params.toString());

        JumpUtil.openRequestWithListener(context.getApplicationContext(), params, new JumpUtil.JumpInterceptor() {
            @Override
            public boolean doBeforeJump(JumpUtil.JumpType type, Object data) {
                if (JumpUtil.JumpType.DOWNLOAD == type && data instanceof JumpUtil.DownloadCallback) {
                    return showDownloadDialog(data);
                }

                return false;
            }
        });
    }

    private int getPlayStatusCode() {

        int typeCode;

        // PLAYING and PAUSED both map to continue-play, ENDED maps to complete, and READY or any
        // other value maps to new play.
        switch (playStatus) {
            case READY:
                typeCode = SohuVideoDetailPageActivity.STATUS_NEW_PLAY;
                break;
            case PLAYING:
                typeCode = SohuVideoDetailPageActivity.STATUS_CONTINUE_PLAY;
                break;
            case PAUSED:
                typeCode = SohuVideoDetailPageActivity.STATUS_CONTINUE_PLAY;
                break;
            case ENDED:
                typeCode = SohuVideoDetailPageActivity.STATUS_COMPLETE;
                break;
            default:
                typeCode = SohuVideoDetailPageActivity.STATUS_NEW_PLAY;
                break;
        }

        return typeCode;
    }

    private boolean showDownloadDialog(final Object data) {

        try {

            String msg;
            if (this.trimOrEmpty(ad.getAdvertiser()) != null) {
                msg = "准备下载" + this.trimOrEmpty(ad.getAdvertiser()) + "应用";
            } else {
                msg = "准备下载应用";
            }

            // The download starts only if the user confirms, and cancel does nothing. The method
            // returns true once the dialog is shown and false if building or showing it threw.
            new DownloadDialog(context, "提示", msg, new DownloadDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    ((JumpUtil.DownloadCallback) data).onDownloadStart();
                }

                @Override
                public void onCancel() {

                }
            }).show();

            return true;
        } catch (Exception e) {
            LogUtils.printException(e);
        }

        return false;
    }

    /**
     * 上报各类链接
     *
     * @param trackingUrls 监测链接
     * @param appendAc     是否带acVaule值
     */
    private void reportTrackingUrls(List<TrackingUrl> trackingUrls, boolean appendAc) {
        if (trackingUrls != null && trackingUrls.size() > 0) {
            // When appendAc is set, the ac value of the first Sohu URL decides the filter:
            // vrpttype 1 with ac 1, or vrpttype 2 with ac of 2 or more, reports every URL with ac
            // appended. Otherwise only Sohu URLs are reported, so a list with no Sohu URL leaves
            // ac at -1 and reports nothing.
            int acVaule = -1;

            if (appendAc) {
                // 取第一条搜狐链接的acVaule
                for (TrackingUrl url : trackingUrls) {
                    if (url.isSohuUrl()) {
                        acVaule = url.getAcValue();
                        break;
                    }
                }
            }

            for (TrackingUrl urlTmp : trackingUrls) {
                if (appendAc) {
                    if (1 == ad.getVrpttype() && acVaule == 1) {
                        ReportManager.getInstance().report(urlTmp.appendAc(), null, TrackingType.CLICK);
                    } else if (2 == ad.getVrpttype() && acVaule >= 2) {
                        ReportManager.getInstance().report(urlTmp.appendAc(), null, TrackingType.CLICK);
                    } else {
                        // 其他情况只上报搜狐链接
                        if (urlTmp.isSohuUrl()) {
                            ReportManager.getInstance().report(urlTmp.appendAc(), null, TrackingType.CLICK);
                        }
                    }
                } else {
                    // Without appendAc every URL is reported as is, and no tracked flag is
                    // checked, so each call reports the whole list again.
                    ReportManager.getInstance().report(urlTmp, null, TrackingType.CLICK);
                }
            }
        }
    }

    @Override
    public void onHidden() {
        LogUtils.debug(BannerAdLoader.TAG_AV, "banner onHidden, title is: " + (ad == null ? "null" : ad.getAdTitle()));
        // Re-arms onShow, so the next show reports impressions again.
        hidden = true;
    }

    @Override
    public void onShow() {
        if (ad == null) {
            LogUtils.debug(TAG, "mAd is null");
            return;
        }

        // hidden starts true, so the first onShow reports impressions. Later calls report only
        // after an onHidden, so show, show, hide, show reports twice.
        if (hidden) {
            hidden = false;
            LogUtils.debug(BannerAdLoader.TAG_AV, "banner onShow, title is: " + ad.getAdTitle());

            LogUtils.debug(TAG, "video impression tracking urls = " + ad.getImpressionTrackingUrls());
            reportTrackingUrls(ad.getImpressionTrackingUrls(), true);
        } else {
            LogUtils.info(BannerAdLoader.TAG_AV, "banner not call onHidden");
        }
    }

    /**
     * Playback state kept only to choose the status code passed when a stream ad is clicked.
     */
    private enum PlayStatus {
        READY,
        PLAYING,
        PAUSED,
        ENDED
    }

    /**
     * Ad type values compared with Ad.getAdType to pick the icon, the button text and the click
     * flow.
     */
    private static final String adTypeStreamTxt = "tvstreamtvtxt";
    private static final String adTypeStreamDownload = "tvstreamtvdownload";
    private static final String adTypeBigPictureTxt = "tvbigpicturetxt";
    private static final String adTypeBigPictureDownload = "tvbigpicdownloadtxt";

    private static final String adStyleText = "1";
}
