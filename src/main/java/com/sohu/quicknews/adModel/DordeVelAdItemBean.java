/*
 * Adapts an ad object of type a_2 to the AbstractAdItemBean contract. init stores mAd.a() in
 * mFFNativeInfo, and the fetch hooks then read the title, media name, pictures and template from
 * that object, while the position comes from mAd.a. registerViewForInteraction hands the container
 * to mAd.b().a(...), and that listener's click callback leads to trackClick, which, like expose,
 * sends a report through ReportManager. Most interaction, video and download hooks are empty, and
 * several string hooks return an empty string.
 */
package com.sohu.quicknews.adModel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dordevel.ffadsdk.AdViews.Native.d;
import com.dordevel.ffadsdk.AdViews.Native.g;
import com.dordevel.ffadsdk.AdViews.g.a_2;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.commonLib.ChannelKeyUtil;
import com.sohu.quicknews.reportModel.bean.AdLoadCompleteBean;
import com.sohu.quicknews.reportModel.manager.ReportManager;

import java.util.ArrayList;
import java.util.List;

public class DordeVelAdItemBean extends AbstractAdItemBean<a_2> {

    private static final String TAG = DordeVelAdItemBean.class.getName();

    /**
     * Set only by init and read by registerViewForInteraction and by most fetch hooks, so none of
     * them may run before init.
     */
    private d mFFNativeInfo;

    DordeVelAdItemBean(Activity activity, a_2 ffNativeAd, String loadId, ChannelBean channelBean, int ad_pos, boolean isBdChannel) {
        super(activity, ffNativeAd, loadId, channelBean, ad_pos, isBdChannel);
    }

    @Override
    public boolean needRegisterViewForInteraction() {
        return true;
    }

    @Override
    public void registerViewForInteraction(ViewGroup adContainer, List<View> exposureViews, List<View> clickView, AdActionListener actionListener) {
        LogUtil.log(TAG, "mFFNativeInfo.getAdType(): " + mFFNativeInfo.i());

        // Only when i() returns 0 is the view from b() placed into the container. The same test
        // picks template 216 rather than 204 in fetchTemplate.
        if (mFFNativeInfo.i() == 0) {
            // Clearing first leaves the ad view as the container's only child when the same
            // container is bound again.
            adContainer.removeAllViews();
            View ffNativeView = mFFNativeInfo.b();
            if (ffNativeView != null) {
                // Android refuses to add a view that still has a parent to another ViewGroup, so
                // the view is detached from any earlier parent first.
                ViewParent vp = ffNativeView.getParent();
                if (vp instanceof ViewGroup) {
                    ((ViewGroup) vp).removeView(ffNativeView);
                }
                adContainer.addView(ffNativeView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Adding it to exposureViews passes it, together with the caller's views, to the
                // registration call below.
                exposureViews.add(ffNativeView);
            }

        }

        // Only the click callback acts: it reports through trackClick. Exposure and show-failure
        // callbacks are ignored here.
        mAd.b().a(adContainer, exposureViews, new g() {
            @Override
            public void onNativeAdExposured() {

            }

            @Override
            public void onNativeAdClicked() {
                trackClick();
            }

            @Override
            public void onNativeAdShowFail(String error_info) {

            }

        });

    }

    @Override
    protected void init() {
        mFFNativeInfo = mAd.a();
    }

    @Override
    protected int fetchTemplate() {
        // For example, i() returning 0 gives 216, and any other value, such as 1, gives 204.
        return mFFNativeInfo.i() == 0 ? 216 : 204;
    }

    @Override
    protected String fetchTitle() {
        return mFFNativeInfo.c();
    }

    @Override
    protected String fetchDescription() {
        return "";
    }

    @Override
    protected String fetchMediaName() {
        return mFFNativeInfo.d();
    }

    @Override
    protected int fetchPosition() {
        return Integer.valueOf(mAd.a);
    }

    @Override
    protected List<PicBean> fetchPics() {
        List<PicBean> pics = new ArrayList<>();
        // The URL at index i takes the i-th PicBean.POSITION constant, so index 0 gets
        // values()[0]. The list may hold no more URLs than POSITION has constants. A null list
        // gives an empty result.
        if (mFFNativeInfo.j() != null) {
            for (int i = 0; i < mFFNativeInfo.j().size(); i++) {
                String url = (String) mFFNativeInfo.j().get(i);
                PicBean picBean = new PicBean();
                picBean.url = url;
                picBean.position = PicBean.POSITION.values()[i].getValue();
                pics.add(picBean);
            }
        }
        return pics;
    }

    @Override
    protected List<VideoSumBean> fetchVideos() {
        return new ArrayList<>();
    }

    @Override
    protected AdReportHelp fetchAdReportHelp() {
        String channelKey = "";
        int channelId = 0;
        // Without a channel the key stays empty and the id stays 0. Without pictures the first
        // picture URL stays empty. pics, articleUrl and mediaName are inherited fields, read as
        // they stand when this runs.
        if (mChannelBean != null) {
            channelKey = ChannelKeyUtil.getChannelKey(mChannelBean.id, mChannelBean.regionSwitch);
            channelId = mChannelBean.id;
        }
        String firstPicUrl = "";
        if (pics != null && pics.size() > 0) {
            firstPicUrl = pics.get(0).url;
        }
        // The first argument is fixed at 7 for every ad of this class.
        AdReportHelp adReportHelp = new AdReportHelp(7, mAdPosition, getAdForm(),
                channelId, firstPicUrl, articleUrl, mediaName, channelKey);
        return adReportHelp;
    }

    @Override
    public void itemClick() {

    }

    @Override
    public void buttonDownloadClick() {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoComplete() {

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
        return "";
    }

    @Override
    protected String fetchArticleUrl() {
        return "";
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
    protected String fetchPkg() {
        return "";
    }

    @Override
    public int getAdStyle() {
        return 1;
    }

    @Override
    public int getAdForm() {
        return 4;
    }

    @Override
    public void expose() {
        // Exposure only sends report 36; nothing is forwarded to the ad object.
        ReportManager.getInstance().report(36, AdReportBeanParser.parseAdReportBean(this, false), null);
    }

    @Override
    public void trackClick() {
        // Reached from onNativeAdClicked in registerViewForInteraction. itemClick is empty, so
        // this callback is the only route to this click report.
        ReportManager.getInstance().report(37, AdReportBeanParser.parseAdReportBean(this, false), null);
    }

    @Override
    protected void trackButtonDownloadClick() {

    }

    @Override
    public void notInterested() {

    }

    @Override
    public void trackDownloadStart() {

    }

    @Override
    public void trackDownloadEnd() {

    }

    @Override
    public boolean isEmptyAd() {
        return false;
    }

    @Override
    public boolean needDlFlag() {
        return false;
    }

    @Override
    public AdLoadCompleteBean getAdLoadCompleteBean() {
        return new AdLoadCompleteBean(mAdPosition, getAdReportHelp().adResource);
    }

}
