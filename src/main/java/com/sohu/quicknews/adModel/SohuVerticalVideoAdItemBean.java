/*
 * Adapts an IDrawAd to the shared ad item contract for a vertical video slot. Most content getters
 * return fixed values (template 215, position 0, empty strings, new empty lists), so only the
 * title and the button text come from the ad itself. registerViewForInteraction adds the ad's own
 * view to the container and routes SDK clicks to the caller's listener and to trackClick, which
 * reports event 37. expose records an impression with a running count and reports event 36. init
 * lets the ad interrupt video playback.
 */
package com.sohu.quicknews.adModel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.commonLib.ChannelKeyUtil;
import com.sohu.quicknews.reportModel.bean.AdLoadCompleteBean;
import com.sohu.quicknews.reportModel.manager.ReportManager;
import com.sohu.scadsdk.mediation.bean.IDrawAd;

import java.util.ArrayList;
import java.util.List;

public class SohuVerticalVideoAdItemBean extends AbstractAdItemBean<IDrawAd> {

    /**
     * Impression count handed to the SDK. It starts at 1 and is raised after each expose, so the
     * first call passes 1 and the second passes 2.
     */
    private int mExposeTimes = 1;

    SohuVerticalVideoAdItemBean(Activity activity, IDrawAd iDrawAd, String template, ChannelBean channelBean, int position) {
        super(activity, iDrawAd, template, channelBean, position, true);
    }

    SohuVerticalVideoAdItemBean(Activity activity, IDrawAd iDrawAd, ChannelBean channelBean, int position) {
        // Delegates with an empty template string. The main constructor always passes true as the
        // final super argument.
        this(activity, iDrawAd, "", channelBean, position);
    }

    @Override
    public String fetchLoadId() {
        return "";
    }

    @Override
    protected int fetchTemplate() {
        return 215;
    }

    @Override
    protected int fetchPosition() {
        return 0;
    }

    @Override
    protected String fetchTitle() {
        return mAd.getTitle();
    }

    @Override
    protected String fetchDescription() {
        // The description slot is filled from the ad's button text, not from body copy.
        return mAd.getButtonTxt();
    }

    @Override
    protected String fetchPkg() {
        return "";
    }

    @Override
    public boolean needRegisterViewForInteraction() {
        return false;
    }

    @Override
    protected String fetchMediaName() {
        return "";
    }

    @Override
    protected String fetchArticleUrl() {
        return "";
    }

    @Override
    public String fetchActionUrl(boolean click2Download) {
        return "";
    }

    @Override
    protected List<PicBean> fetchPics() {
        return new ArrayList<>();
    }

    @Override
    protected List<VideoSumBean> fetchVideos() {
        return new ArrayList<>();
    }

    @Override
    protected int fetchItemActionType() {
        return 0;
    }

    @Override
    protected int fetchButtonActionType() {
        return 0;
    }

    @Override
    public boolean isEmptyAd() {
        // The item counts as empty exactly when the SDK says the ad is not available.
        return !mAd.isAdAvailable();
    }

    @Override
    public void expose() {
        // Post-increment: the current count is recorded, then advanced for the next exposure.
        mAd.recordAdImpression(mExposeTimes++);
        ReportManager.getInstance().report(36, AdReportBeanParser.parseAdReportBean(this, false), null);
    }

    @Override
    public void itemClick() {

    }

    @Override
    public void trackClick() {
        ReportManager.getInstance().report(37, AdReportBeanParser.parseAdReportBean(this, false), null);
    }

    @Override
    public int getAdStyle() {
        return 1;
    }

    @Override
    public boolean needDlFlag() {
        return false;
    }

    @Override
    public void buttonDownloadClick() {

    }

    @Override
    public void trackDownloadStart() {

    }

    @Override
    public void trackDownloadEnd() {

    }

    @Override
    public void tryTrackVideoProgress(int playedTime, int durationTime) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public int getAdForm() {
        return 17;
    }

    @Override
    public AdLoadCompleteBean getAdLoadCompleteBean() {
        return null;
    }

    @Override
    protected void init() {
        mAd.setCanInterruptVideoPlay(true);
    }

    @Override
    public void notInterested() {

    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdActionListener adActionListener) {
        // The SDK view is added before registration, so the container already holds it when
        // callbacks begin.
        container.addView(mAd.getAdView());
        mAd.setActivityForDownloadApp(mActivity.get());
        // A normal click goes to the caller's listener and then to trackClick. Creative clicks do
        // nothing. A show callback is only forwarded to the listener, because the event 36 report
        // comes from expose.
        mAd.registerViewForInteraction(container, clickViews, creativeViews, new IDrawAd.IDrawAdInteractionListener() {
            @Override
            public void onAdClicked(View view) {
                adActionListener.onAdClick(view);
                trackClick();
            }

            @Override
            public void onAdCreativeClick(View view) {
            }

            @Override
            public void onAdShow() {
                adActionListener.onAdShow();
            }
        });
    }

    @Override
    protected void trackButtonDownloadClick() {

    }

    @Override
    protected AdReportHelp fetchAdReportHelp() {
        // Without a channel bean, the key stays "" and the id stays 0.
        String channelKey = "";
        int channelId = 0;
        if (mChannelBean != null) {
            channelKey = ChannelKeyUtil.getChannelKey(mChannelBean.id, mChannelBean.regionSwitch);
            channelId = mChannelBean.id;
        }
        // Resource 1 and an empty picture url are fixed for this ad type. The form comes from
        // getAdForm, which gives 17.
        return new AdReportHelp(1, mAdPosition, getAdForm(), channelId, "", articleUrl, mediaName, channelKey);
    }
}
