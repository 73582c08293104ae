/*
 * Wraps a third-party ad record (mAd) as a feed item: the fetch methods map its fields to display
 * and report values, and the track methods send each of its tracker URLs through AdUtil.
 * Impressions report code 36, clicks 37 and finished downloads 38 through ReportManager. Clicks go
 * through onAdClick, which attaches a download callback to the shared AdReportHelp before handing
 * the click to AdUtil. Parceling writes the superclass state and then mAd, and the Parcel
 * constructor reads them back in that order.
 */
package com.sohu.quicknews.adModel;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.commonLib.utils.download.DownloadCallBack;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.commonLib.ChannelKeyUtil;
import com.sohu.quicknews.reportModel.bean.AdLoadCompleteBean;
import com.sohu.quicknews.reportModel.manager.ReportManager;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyAdItemBean extends AbstractAdItemBean<com.sohu.quicknews.adModel.bean.ThirdPartyAd> implements ThirdPartyAd {

    /**
     * Builds items through the protected Parcel constructor, so a parcel must hold superclass
     * state followed by the ad record.
     */
    public static final Parcelable.Creator<ThirdPartyAdItemBean> CREATOR = new Parcelable.Creator<ThirdPartyAdItemBean>() {
        @Override
        public ThirdPartyAdItemBean createFromParcel(Parcel in) {
            return new ThirdPartyAdItemBean(in);
        }

        @Override
        public ThirdPartyAdItemBean[] newArray(int size) {
            return new ThirdPartyAdItemBean[size];
        }
    };

    /**
     * After the superclass stores its inputs, the record is passed to handleGDT.
     */
    ThirdPartyAdItemBean(Activity activity, com.sohu.quicknews.adModel.bean.ThirdPartyAd ad, String channelId,
                                ChannelBean channelBean, int position, boolean isCacheAd) {
        super(activity, ad, channelId, channelBean, position, isCacheAd);
        handleGDT(mAd);
    }

    /**
     * 是否需要显示「下载」的标志
     */
    @Override
    public boolean needDlFlag() {
        // Uses the item action type, the same test getAppLogType uses to pick its download
        // variants.
        return getItemActionType() == BaseAd.ActionType.ACTION_TYPE_DOWNLOAD.getValue();
    }

    @Override
    public void registerViewForInteraction(ViewGroup itemView, List<View> interactionViewList, List<View> close,
                                           AbstractAdItemBean.AdActionListener adActionListener) {
        // 第三方广告不需要在这里处理点击事件
    }

    /**
     * Returning false matches the empty registerViewForInteraction; this class handles clicks in
     * itemClick and buttonDownloadClick instead.
     */
    @Override
    public boolean needRegisterViewForInteraction() {
        return false;
    }

    @Override
    public int getAdForm() {
        return getAppLogType(mAd.getTemplate());
    }

    @Override
    public void itemClick() {
        // onAdClick runs first, so the download callback is attached before AdUtil handles the
        // click; the click trackers and report 37 follow.
        onAdClick(this);
        trackClick();
    }

    @Override
    public void buttonDownloadClick() {
        // A button tap on an ad whose action is not a download does nothing: no click handling and
        // no tracking.
        if (getButtonActionType() == BaseAd.ActionType.ACTION_TYPE_DOWNLOAD.getValue()) {
            onAdClick(this);
            trackButtonDownloadClick();
        }
    }

    @Override
    public void notInterested() {

    }

    @Override
    public void expose() {
        // Each impression URL is sent on its own, then a single report with code 36 follows.
        for (String url : mAd.getImpTrackers()) {
            AdUtil.getInstance().trackThirdPartyAd(url);
        }
        ReportManager.getInstance().report(36, AdReportBeanParser.parseAdReportBean(this, false), null);
    }

    @Override
    protected String fetchDescription() {
        return "";
    }

    @Override
    protected int fetchTemplate() {
        // The empty check comes before the switch, so an empty result gives 203 whatever its
        // template. Otherwise template 1 gives 205 in a video channel and 201 elsewhere, template
        // 3 gives 206 or 208, and unknown templates give 0.
        if ("empty".equalsIgnoreCase(mAd.getResultStatus())) {
            return 203;
        }
        switch (mAd.getTemplate()) {
            case 1:
                return mIsVideoChannel ? 205 : 201;
            case 2:
                return 202;
            case 3:
                return mIsVideoChannel?206:208;
            default:
                return 0;
        }
    }

    @Override
    protected String fetchTitle() {
        return mAd.getTitle();
    }

    @Override
    protected String fetchMediaName() {
        if (mAd.getSource() == null) {
            return "";
        }
        return mAd.getSource();
    }

    @Override
    protected String fetchArticleUrl() {
        if (mAd.getUrl() == null) {
            return "";
        }
        return mAd.getUrl();
    }

    @Override
    protected int fetchPosition() {
        return mAd.getPosition();
    }

    @Override
    protected List<PicBean> fetchPics() {
        // Returns a new empty list instead of null.
        return mAd.getPics() == null ? new ArrayList<PicBean>() : mAd.getPics();
    }

    @Override
    protected List<VideoSumBean> fetchVideos() {
        // Holds at most one entry: the record's single video, or nothing when it has none.
        List<VideoSumBean> videoSumBeans = new ArrayList<>();
        com.sohu.quicknews.adModel.bean.ThirdPartyAd.Video video = mAd.getVideo();
        if (video != null) {
            VideoSumBean videoSumBean = new VideoSumBean();
            videoSumBean.setDuration(video.getDuration());
            videoSumBean.setUrl(video.getUrl());
            videoSumBeans.add(videoSumBean);
        }
        return videoSumBeans;
    }

    @Override
    protected AdReportHelp fetchAdReportHelp() {
        // These defaults stay when there is no channel bean: an empty channel key and env id 0.
        // The pics, articleUrl and mediaName fields are read as they stand, so they should already
        // be filled.
        String url = "";
        String mainPic = "";
        int envId = 0;
        if (mChannelBean != null) {
            url = ChannelKeyUtil.getChannelKey(mChannelBean.id, mChannelBean.regionSwitch);
            envId = mChannelBean.id;
        }
        if (pics != null && pics.size() > 0) {
            mainPic = pics.get(0).url;
        }
        return new AdReportHelp(5, mAdPosition, getAdForm(), envId, mainPic,
                articleUrl, mediaName, url, mAd.getSourceId());
    }

    @Override
    protected int fetchItemActionType() {
        // The item and button use the same action type, so needDlFlag and the check in
        // buttonDownloadClick always agree.
        return AdUtil.getInstance().getThirdPartyAdActionType(mAd);
    }

    @Override
    protected int fetchButtonActionType() {
        return AdUtil.getInstance().getThirdPartyAdActionType(mAd);
    }

    @Override
    protected String fetchPkg() {
        // Takes the package name from the app section's file name, or empty when there is no app
        // section.
        if (mAd.getApp() != null) {
            return mAd.getApp().getFileName();
        }
        return "";
    }

    @Override
    public void onVideoStart() {
        // Start, pause and end tracking all return early without a video section. onVideoResume
        // sends nothing.
        if (mAd.getVideo() == null) {
            return;
        }
        for (String url : mAd.getVideo().getPlayerStartTrackers()) {
            AdUtil.getInstance().trackThirdPartyAd(url);
        }
    }

    @Override
    public void onVideoPause() {
        if (mAd.getVideo() == null) {
            return;
        }
        for (String url : mAd.getVideo().getPlayerPauseTrackers()) {
            AdUtil.getInstance().trackThirdPartyAd(url);
        }
    }

    @Override
    public void onVideoComplete() {
        if (mAd.getVideo() == null) {
            return;
        }
        for (String url : mAd.getVideo().getPlayerEndTrackers()) {
            AdUtil.getInstance().trackThirdPartyAd(url);
        }
    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public String fetchActionUrl(boolean isShare) {
        // The deep link is used only for deep-link actions. Every other action gets the article
        // URL, and isShare is not read.
        if (getItemActionType() == BaseAd.ActionType.ACTION_TYPE_DEEPLINK.getValue()) {
            return mAd.getDeepLinkUrl();
        }
        return getArticleUrl();
    }

    @Override
    public String fetchLoadId() {
        return mAd.getLoadId();
    }

    @Override
    public void tryTrackVideoProgress(int lastPlayProgress, int curPlayProgress) {
        // Fires each progress tracker whose mark lies in the window (last, current]. Example: last
        // 20 and current 30 fire marks 25 and 30 but not 20, which the previous window covered.
        // The isTrack flag keeps a mark from firing again after a seek back.
        com.sohu.quicknews.adModel.bean.ThirdPartyAd.Video video = mAd.getVideo();
        if (video != null) {
            List<com.sohu.quicknews.adModel.bean.ThirdPartyAd.ProgressTrackersBean> progressTrackersBeanList = video.getProgressTrackers();
            if (progressTrackersBeanList != null && progressTrackersBeanList.size() > 0) {
                for (com.sohu.quicknews.adModel.bean.ThirdPartyAd.ProgressTrackersBean progressTrackersBean : progressTrackersBeanList) {
                    int progress = progressTrackersBean.getProgress();
                    if (progress > lastPlayProgress && progress <= curPlayProgress && !progressTrackersBean.isTrack) {
                        List<String> trackList = progressTrackersBean.getTrackers();
                        if (trackList != null && trackList.size() > 0) {
                            for (String track : trackList) {
                                AdUtil.getInstance().trackThirdPartyAd(track);
                            }
                        }
                        // The mark is flagged even when its tracker list is empty, so it is
                        // handled at most once.
                        progressTrackersBean.isTrack = true;
                    }
                }
            }
        }
    }

    @Override
    public void trackClick() {
        // Uses the same click URLs as the button path below. Only the flag passed to
        // parseAdReportBean differs: false here and true there.
        for (String url : mAd.getClickTrackers()) {
            AdUtil.getInstance().trackThirdPartyAd(url);
        }
        ReportManager.getInstance().report(37, AdReportBeanParser.parseAdReportBean(this, false), null);
    }

    @Override
    protected void trackButtonDownloadClick() {
        for (String url : mAd.getClickTrackers()) {
            AdUtil.getInstance().trackThirdPartyAd(url);
        }
        ReportManager.getInstance().report(37, AdReportBeanParser.parseAdReportBean(this, true), null);
    }

    @Override
    public void trackDownloadStart() {
        // Download start and end each return early without an app section. They are called from
        // the callback set in onAdClick.
        if (mAd.getApp() == null) {
            return;
        }
        for (String url : mAd.getApp().getDownloadBeginTrackers()) {
            AdUtil.getInstance().trackThirdPartyAd(url);
        }
    }

    @Override
    public void trackDownloadEnd() {
        if (mAd.getApp() == null) {
            return;
        }
        for (String url : mAd.getApp().getDownloadEndTrackers()) {
            AdUtil.getInstance().trackThirdPartyAd(url);
        }
    }

    @Override
    public boolean isEmptyAd() {
        // Same test as the 203 branch of fetchTemplate.
        return "empty".equalsIgnoreCase(mAd.getResultStatus());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected void init() {

    }

    @Override
    public int getAdStyle() {
        return 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order must match the Parcel constructor: superclass fields first, then the record.
        dest.writeParcelable(mAd, flags);
    }

    protected ThirdPartyAdItemBean(Parcel in) {
        super(in);
        // The record class's loader is needed so readParcelable can find its creator.
        mAd = in.readParcelable(com.sohu.quicknews.adModel.bean.ThirdPartyAd.class.getClassLoader());
    }

    private int getAppLogType(int template) {
        int adLogType = 0;
        // Example: template 2 gives 7 for a download action and 6 otherwise, template 3 always
        // gives 10, and unknown templates give 0.
        switch (template) {
            case 1:
                adLogType = getItemActionType() == BaseAd.ActionType.ACTION_TYPE_DOWNLOAD.getValue() ? 3 : 2;
                break;
            case 2:
                adLogType = getItemActionType() == BaseAd.ActionType.ACTION_TYPE_DOWNLOAD.getValue() ? 7 : 6;
                break;
            case 3:
                adLogType = 10;
                break;
            default:
                break;
        }
        return adLogType;
    }

    private void onAdClick(AbstractAdItemBean ad) {
        // When the activity reference yields null, the click is dropped and no callback is
        // attached.
        if (mActivity.get() == null) {
            return;
        }
        AdReportHelp adReportHelp = ad.getAdReportHelp();
        // The callback is created only when none is set, so later clicks reuse the first one and
        // its captured ad.
        if (adReportHelp.callBack == null) {
            adReportHelp.callBack = new DownloadCallBack() {
                @Override
                public void onDownloadStart() {
                    ad.trackDownloadStart();
                }

                @Override
                public void onDownloadUpdate(long receivedBytes, long totalBytes, int position) {

                }

                @Override
                public void onDownloadFinish() {
                    ad.trackDownloadEnd();
                    // A finished download sends the download-end trackers and then report 38.
                    // Progress, cancel, error and pause do nothing.
                    ReportManager.getInstance().report(38, AdReportBeanParser.parseAdReportBean(ad, false), null);
                }

                @Override
                public void onDownloadCancel() {

                }

                @Override
                public void onDownloadError(int e) {

                }

                @Override
                public void onDownloadPause() {

                }
            };
        }
        AdUtil.getInstance().onThirdPartyAdClick(mActivity.get(), mAd, adReportHelp, this);
    }

    @Override
    public AdLoadCompleteBean getAdLoadCompleteBean() {
        // Uses the same source code 5 as AdReportHelp, the report help's channel key as url, and
        // getAdForm.
        return new AdLoadCompleteBean(mAdPosition,5,mAd.getSourceId(),
                getAdReportHelp().url,mAd.getSource(),getAdForm());
    }

    @Override
    public void handleGDT(com.sohu.quicknews.adModel.bean.ThirdPartyAd ad) {
        ThirdPartyAd.GDT.getDownloadUrlAndModifyTracker(ad);
    }
}
