/*
 * Wraps an SDK NativeAd as an AbstractAdItemBean and reads the title, pictures, video, URLs,
 * package and action types straight from it. fetchTemplate and getAppLogType both map the ad type
 * string to numeric codes: the first for the layout, the second for the reported ad form. Item and
 * button clicks go through onAdClick, which downloads, follows a deep link or opens a web page for
 * ads that are not mediation ads. They also go through trackClick or trackButtonDownloadClick,
 * which notify the ad and send report 37. Mediation ads register their views with the SDK through
 * registerViewForInteraction. The item is Parcelable and writes the base state, then the NativeAd.
 */
package com.sohu.quicknews.adModel;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.commonLib.utils.download.DownloadCallBack;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.commonLib.ChannelKeyUtil;
import com.sohu.quicknews.reportModel.bean.AdLoadCompleteBean;
import com.sohu.quicknews.reportModel.manager.ReportManager;
import com.sohu.scadsdk.general.loader.MediationAdActionListener;
import com.sohu.scadsdk.general.model.ClickAction;
import com.sohu.scadsdk.general.model.Image;
import com.sohu.scadsdk.general.model.NativeAd;
import com.sohu.scadsdk.general.model.Video;

import java.util.ArrayList;
import java.util.List;

public class SohuAdItemBean extends AbstractAdItemBean<NativeAd> {

    SohuAdItemBean(Activity activity, NativeAd nativeAd, String loadId, ChannelBean channelBean, int ad_pos, boolean isBdChannel) {
        super(activity, nativeAd, loadId, channelBean, ad_pos, isBdChannel);
    }

    @Override
    public boolean needDlFlag() {
        // A type containing "download" sets the flag, for example "info_picdownload" gives true
        // and "info_pictxt" gives false. A null or empty type gives false.
        String adType = mAd.getAdType();
        if (TextUtils.isEmpty(adType)) {
            return false;
        }
        return adType.contains("download");
    }

    @Override
    public int getAdStyle() {
        return mAd.getAdStyle();
    }

    @Override
    public int getAdForm() {

        return getAppLogType(mAd);
    }

    @Override
    public void itemClick() {
        // Once the activity reference is cleared, the click is dropped entirely, and it is not
        // even tracked.
        if (mActivity.get() == null) return;
        // Mediation ads skip onAdClick, where they would only get a download callback installed,
        // and are just tracked.
        if (!mAd.isMediationAd()) {
            onAdClick(mActivity.get(), false);
        }
        trackClick();
    }

    @Override
    public void buttonDownloadClick() {
        if (mActivity.get() == null) return;
        // Buttons with any other action type are ignored: nothing is opened and nothing is
        // tracked.
        if (getButtonActionType() == BaseAd.ActionType.ACTION_TYPE_DOWNLOAD.getValue()) {
            onAdClick(mActivity.get(), true);
            trackButtonDownloadClick();
        }
    }

    @Override
    public void expose() {
        // The ad is notified only if present, but report 36 is sent either way.
        if (mAd != null) {
            mAd.onExposured();
        }
        ReportManager.getInstance().report(36, AdReportBeanParser.parseAdReportBean(this, false), null);
    }

    @Override
    protected void init() {
        // Nothing to prepare: every fetch hook reads mAd directly.
    }

    @Override
    protected int fetchTemplate() {
        // Empty ads start at 203 and others at 0. That value is returned when the type is empty or
        // matches no case below. For example, a null type on an empty ad gives 203.
        int template = mAd.isEmptyAd() ? 203 : 0;
        String type = mAd.getAdType();
        if (TextUtils.isEmpty(type)) {
            return template;
        }
        switch (type) {
            //APP下载
            case "info_bigpicdownload":
            case "info_bigpictxt":
                // For example, "info_bigpictxt" gives 205 in a video channel and 201 elsewhere.
                if (mIsVideoChannel) {
                    template = 205;
                } else {
                    template = 201;
                }
                break;
            case "info_pictxt":
            case "info_picdownload":
                template = 202;
                break;
            case "info_mixpictxt":
            case "info_mixpicdownload":
                template = 204;
                break;
            //视频
            case "info_video":
            case "info_videodownload":
                if (mIsVideoChannel) {
                    template = 206;
                } else {
                    template = 208;
                }
                break;
            case "info_bannertxt":
                template = 207;
                break;
            case "dynamic_window":
                template = 209;
                break;
            case "normal_picture_690*120":
                template = 210;
                break;
            case "normal_picture_644*322":
                template = 213;
                break;
            case "focus":
                template = 211;
                break;
            case "picturetitle":
                template = 212;
                break;
        }

        return template;
    }

    @Override
    protected String fetchTitle() {
        return mAd.getTitle();
    }

    @Override
    public void onVideoStart() {
        mAd.onVideoStart();
    }

    @Override
    public void onVideoResume() {
        mAd.onVideoResume();
    }

    @Override
    public void onVideoComplete() {
        mAd.onVideoComplete();
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void tryTrackVideoProgress(int percent, int duration) {

    }

    @Override
    public String fetchLoadId() {
        return "";
    }

    @Override
    public String fetchActionUrl(boolean fromButton) {
        if (fromButton) {
            // The button click action supplies the URL for button clicks, and the default action
            // supplies it for item clicks. A missing action gives an empty string.
            if (mAd.getButtonClickAction() != null) {
                return mAd.getButtonClickAction().getUrl();
            }
        } else {
            if (mAd.getDefaultClickAction() != null) {
                return mAd.getDefaultClickAction().getUrl();
            }
        }
        return "";
    }

    @Override
    protected String fetchMediaName() {
        return mAd.getAdvertiser() == null ? "" : mAd.getAdvertiser();
    }

    @Override
    protected String fetchArticleUrl() {
        // Both a missing action and a null URL give an empty string.
        if (mAd.getDefaultClickAction() != null && mAd.getDefaultClickAction().getUrl() != null) {
            return mAd.getDefaultClickAction().getUrl();
        }
        return "";
    }

    @Override
    protected String fetchDescription() {
        return mAd.getDesc();
    }

    @Override
    protected int fetchPosition() {
        return mAd.getAdPosition();
    }

    @Override
    protected List<PicBean> fetchPics() {
        // Each Image keeps its size and URL, and its position string is mapped to a PicBean value.
        // A null list gives an empty result.
        List<Image> fetchedPicBeans = mAd.getImageList();
        List<PicBean> pics = new ArrayList<>();
        if (fetchedPicBeans != null) {
            for (Image fetchedPicBean : fetchedPicBeans) {
                PicBean picBean = new PicBean();
                picBean.height = fetchedPicBean.getHeight();
                picBean.width = fetchedPicBean.getWidth();
                picBean.url = fetchedPicBean.getUrl();
                picBean.position = getPicBeanPositionByImagePosition(fetchedPicBean.getPosition());
                pics.add(picBean);
            }
        }
        return pics;
    }

    private int getPicBeanPositionByImagePosition(String position) {
        // Empty strings and any value other than the three Image positions give 0.
        if (TextUtils.isEmpty(position)) return 0;
        if (Image.POSITION_LEFT.equals(position)) {
            return PicBean.POSITION.POSITION_LEFT.getValue();
        } else if (Image.POSITION_MIDDLE.equals(position)) {
            return PicBean.POSITION.POSITION_MIDDLE.getValue();
        } else if (Image.POSITION_RIGHT.equals(position)) {
            return PicBean.POSITION.POSITION_RIGHT.getValue();
        }
        return 0;
    }

    @Override
    protected List<VideoSumBean> fetchVideos() {
        List<VideoSumBean> videoSumBeans = new ArrayList<>();
        // The result holds at most one entry, and it is empty when the ad has no video.
        Video fetchedVideoSumBean = mAd.getVideo();
        if (fetchedVideoSumBean != null) {
            VideoSumBean videoSumBean = new VideoSumBean();
            videoSumBean.setDuration(fetchedVideoSumBean.getDuration());
            videoSumBean.setUrl(fetchedVideoSumBean.getUrl());
            videoSumBean.setRate(fetchedVideoSumBean.getRatio());
            videoSumBeans.add(videoSumBean);
        }
        return videoSumBeans;
    }

    @Override
    protected AdReportHelp fetchAdReportHelp() {
        String channelKey = "";
        int channelId = 0;
        if (mChannelBean != null) {
            channelKey = ChannelKeyUtil.getChannelKey(mChannelBean.id, mChannelBean.regionSwitch);
            channelId = mChannelBean.id;
        }
        String firstPicUrl = "";
        if (pics != null && pics.size() > 0) {
            firstPicUrl = pics.get(0).url;
        }
        // Resource 1 is kept for empty ads and for ads that are not mediation ads. A mediation ad
        // gets 2 when its mediation type is 1, and 3 for any other type.
        int resource = 1;
        if (!mAd.isEmptyAd() && mAd.isMediationAd()) {
            resource = mAd.getMediationType() == 1 ? 2 : 3;
        }

        AdReportHelp adReportHelp = new AdReportHelp(resource, mAdPosition, getAdForm(),
                channelId, firstPicUrl, articleUrl, mediaName, channelKey);
        return adReportHelp;
    }

    @Override
    protected int fetchItemActionType() {
        // SDK action types 1, 2 and 3 map to webview, download and deeplink. No action, or any
        // other type, gives 0.
        ClickAction action = mAd.getDefaultClickAction();
        if (action == null) return 0;
        switch (action.getType()) {
            case 1:
                return BaseAd.ActionType.ACTION_TYPE_WEBVIEW.getValue();
            case 2:
                return BaseAd.ActionType.ACTION_TYPE_DOWNLOAD.getValue();
            case 3:
                return BaseAd.ActionType.ACTION_TYPE_DEEPLINK.getValue();
        }
        return 0;
    }

    @Override
    protected int fetchButtonActionType() {
        // Uses the same mapping as fetchItemActionType, applied to the button's action.
        ClickAction action = mAd.getButtonClickAction();
        if (action == null) return 0;
        switch (action.getType()) {
            case 1:
                return BaseAd.ActionType.ACTION_TYPE_WEBVIEW.getValue();
            case 2:
                return BaseAd.ActionType.ACTION_TYPE_DOWNLOAD.getValue();
            case 3:
                return BaseAd.ActionType.ACTION_TYPE_DEEPLINK.getValue();
        }
        return 0;
    }

    @Override
    protected String fetchPkg() {
        return mAd.getPkg();
    }

    @Override
    public void trackClick() {
        // Item clicks pass 2 to onClick and false to the report parser. Button clicks in
        // trackButtonDownloadClick pass 1 and true.
        mAd.onClick(2);

        ReportManager.getInstance().report(37, AdReportBeanParser.parseAdReportBean(this, false), null);
    }

    @Override
    protected void trackButtonDownloadClick() {
        mAd.onClick(1);

        ReportManager.getInstance().report(37, AdReportBeanParser.parseAdReportBean(this, true), null);
    }

    @Override
    public void notInterested() {
        mAd.notIntersted();
    }

    /**
     * Called by the download callback that onAdClick installs; it tracks nothing itself.
     */
    @Override
    public void trackDownloadStart() {

    }

    @Override
    public void trackDownloadEnd() {
    }

    @Override
    public boolean isEmptyAd() {
        return mAd.isEmptyAd();
    }

    @Override
    public boolean needRegisterViewForInteraction() {
        // Only mediation ads register views, and for them onAdClick skips its own navigation.
        return mAd.isMediationAd();
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdActionListener listener) {
        // Show and click events are forwarded to the caller's listener, and a null listener is
        // tolerated. No report is sent from this path.
        mAd.registerViewForInteraction(container, clickViews, creativeViews, new MediationAdActionListener() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClick(View view) {
                if (listener != null) {
                    listener.onAdClick(view);
                }
            }
        });
    }

    private int getAppLogType(NativeAd nativeAd) {
        // The empty check comes first, so an empty ad gives 99 whatever its type. "floating" gives
        // 12 here, but fetchTemplate has no case for it, so such an ad keeps template 0.
        if (nativeAd.isEmptyAd()) {
            return 99;//空广告
        } else {
            String type = nativeAd.getAdType();
            if (TextUtils.isEmpty(type)) {
                return 0;//未知
            }
            switch (type) {
                //图文
                case "info_pictxt":
                    return 6;
                //图片
                case "info_picdownload":
                    return 7;
                //大图
                case "info_bigpictxt":
                    return 2;
                //大图下载
                case "info_bigpicdownload":
                    return 3;
                //三图
                case "info_mixpictxt":
                    return 4;
                //三图下载
                case "info_mixpicdownload":
                    return 5;
                //视频
                case "info_video":
                case "info_videodownload":
                    return 10;
                //动态窗
                case "dynamic_window":
                    return 14;
                //横幅
                case "info_bannertxt":
                    return 11;
                case "floating":
                    return 12;
                default:
                    return 0;
            }
        }
    }


    private void onAdClick(Context context, final boolean buttonDownload) {
        AdReportHelp adReportHelp = getAdReportHelp();
        // The callback is created once per report helper and reused on later clicks. When a
        // download finishes, it tracks the end and sends report 38 with the buttonDownload value
        // it captured.
        if (adReportHelp.callBack == null) {
            adReportHelp.callBack = new DownloadCallBack() {
                @Override
                public void onDownloadStart() {
                    trackDownloadStart();
                }

                @Override
                public void onDownloadUpdate(long downloadSize, long totalSize, int downloadProgress) {

                }

                @Override
                public void onDownloadFinish() {
                    trackDownloadEnd();
                    //下载完成上报
                    ReportManager.getInstance().report(38, AdReportBeanParser.parseAdReportBean(SohuAdItemBean.this, buttonDownload), null);
                }

                @Override
                public void onDownloadCancel() {

                }

                @Override
                public void onDownloadError(int errorCode) {
                }

                @Override
                public void onDownloadPause() {
                    //下载暂停
                }
            };
        }
        // The deep-link flag, the URL and the action type all come from the clicked control: the
        // button's action when buttonDownload is true, otherwise the default action.
        boolean hasDeepLink = isSupportDeepLink(buttonDownload);
        String curUrl = fetchActionUrl(buttonDownload);
        int curActionType = buttonDownload ? getButtonActionType() : getItemActionType();
        // For mediation ads nothing happens beyond installing the callback.
        if (!needRegisterViewForInteraction()) {
            if (curActionType == BaseAd.ActionType.ACTION_TYPE_DOWNLOAD.getValue()) {
                // The package name is passed as both the second and the third package argument.
                AdUtil.getInstance().downLoadApk(context, curUrl, getPkg(), getPkg(), adReportHelp);
            } else if (curActionType == BaseAd.ActionType.ACTION_TYPE_DEEPLINK.getValue()) {
                // Example: a deeplink action that does not support deep links logs and opens the
                // web page with an empty URL. When canGoDeepLink returns true, this method calls
                // nothing further.
                if (hasDeepLink) {
                    boolean canGoDeepLink = AdUtil.getInstance().canGoDeepLink(context, Uri.parse(curUrl));
                    if (!canGoDeepLink) {
                        LogUtil.log("adlog", "打不开的 deep link：" + curUrl);
                        //网页加载
                        AdUtil.getInstance().goAdWebViewPage(context, "", false, true, adReportHelp);
                    }
                } else {
                    LogUtil.log("adlog", "不支持 deep link");
                    //网页加载
                    AdUtil.getInstance().goAdWebViewPage(context, "", false, true, adReportHelp);
                }
            } else if (curActionType == BaseAd.ActionType.ACTION_TYPE_WEBVIEW.getValue()) {
                // Templates 208 and 206 are the video layouts from fetchTemplate. They go to the
                // video ad's page through openVideoWebViewPage.
                if (template == 208 || template == 206) {
                    AdUtil.getInstance().openVideoWebViewPage(context, this);
                } else {
                    AdUtil.getInstance().goAdWebViewPage(context, curUrl, hasDeepLink, true, adReportHelp);
                }
            }

        }
    }
    //判断是否支持deeplink

    @Override
    public boolean isSupportDeepLink(boolean buttonDownload) {
        // A missing action means no deep-link support.
        if (buttonDownload) {
            return mAd.getButtonClickAction() != null && mAd.getButtonClickAction().isSupportDeeplink();
        } else {
            return mAd.getDefaultClickAction() != null && mAd.getDefaultClickAction().isSupportDeeplink();
        }
    }


    @Override
    public AdLoadCompleteBean getAdLoadCompleteBean() {
        // Pairs the ad position with the adResource of the report helper returned by
        // getAdReportHelp.
        return new AdLoadCompleteBean(mAdPosition, getAdReportHelp().adResource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order, base state then mAd, must match the read order in the Parcel
        // constructor below.
        dest.writeParcelable(this.mAd, flags);
    }

    protected SohuAdItemBean(Parcel in) {
        super(in);
        // The NativeAd class loader is needed to rebuild the parcelled ad object.
        this.mAd = in.readParcelable(NativeAd.class.getClassLoader());
    }

    /**
     * Android requires a static CREATOR field to rebuild a Parcelable; it calls the Parcel
     * constructor above.
     */
    public static final Parcelable.Creator<SohuAdItemBean> CREATOR = new Parcelable.Creator<SohuAdItemBean>() {
        @Override
        public SohuAdItemBean createFromParcel(Parcel source) {
            return new SohuAdItemBean(source);
        }

        @Override
        public SohuAdItemBean[] newArray(int size) {
            return new SohuAdItemBean[size];
        }
    };
}
