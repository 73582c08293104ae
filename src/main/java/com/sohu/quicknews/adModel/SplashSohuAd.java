/*
 * Drives a splash ad for SplashActivity and serves as its own SplashAdListener. init builds a
 * SplashAdReq for slot 1000003 and passes this as the listener. The SDK callbacks then update the
 * shared mSplashHelper fields (mediationType, hasError, hasClicked) and end the splash through
 * jumpSplashAndFinish when the helper allows it. onAdPresent stores the ad source in mAdResource,
 * which onAdClicked reuses for navigation and reporting, so the result of a click depends on a
 * present callback having come first. Callbacks that touch the activity return at once if the
 * activity reference is already cleared.
 */
package com.sohu.quicknews.adModel;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.commonLib.utils.DeviceInfo;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.CountFormatUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.ChannelKeyUtil;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.quicknews.reportModel.bean.AdLoadCompleteBean;
import com.sohu.quicknews.reportModel.manager.ReportManager;
import com.sohu.quicknews.splashModel.activity.SplashActivity;
import com.sohu.scadsdk.general.model.AdError;
import com.sohu.scadsdk.general.model.ClickAction;
import com.sohu.scadsdk.general.splash.SplashAd;
import com.sohu.scadsdk.general.splash.SplashAdData;
import com.sohu.scadsdk.general.splash.SplashAdListener;
import com.sohu.scadsdk.general.splash.SplashAdReq;
import com.tencent.bugly.crashreport.CrashReport;

public class SplashSohuAd extends SplashAdProxy<SplashAd> implements SplashAdListener {
    private static final String TAG = SplashSohuAd.class.getName();

    /**
     * Ad source derived from the mediation type in onAdPresent: 2 maps to 3, 1 maps to 2, anything
     * else maps to 1. It stays 0 until onAdPresent runs.
     */
    private int mAdResource;

    SplashSohuAd(SplashActivity activity, ViewGroup viewGroup, SplashAd sohuAd) {
        super(activity, viewGroup, sohuAd);
    }

    @Override
    protected void init() {
        // With no activity there is nothing to show into, so nothing is requested.
        if (mSplashActivity.get() == null) {
            return;
        }

        // With no ad instance the splash is skipped at once, and scene tag 1004 marks this path.
        if (mAd == null) {
            mSplashActivity.get().jumpSplashAndFinish();
            CrashReport.setUserSceneTag(mSplashActivity.get(), 1004);
            return;
        }

        // The slot id "1000003" matches the number used in the reports and in
        // getAdLoadCompleteBean. The built request is then sent through requestAd with the
        // container, a 3000 timeout value, a logo drawable and this as listener.
        SplashAdReq splashAdReq = new SplashAdReq.Builder()
                .appchn(DeviceInfo.getInstance().getChannel(mSplashActivity.get()))//必填
                .itemspaceid("1000003")//广告位ID
                .latitude(ChannelKeyUtil.getLatitude())
                .longitude(ChannelKeyUtil.getLongitude())
                .userid(DeviceInfo.getInstance().getUserId())
                .build();
        //发起开屏广告请求
        mAd.requestAd(splashAdReq, mAdContainer, 3000, R.drawable.img_startup_page_ad_logo, this);
    }

    @Override
    public AdLoadCompleteBean getAdLoadCompleteBean() {
        // Uses the same slot id as the request, with a fixed second argument of 1.
        return new AdLoadCompleteBean(1000003, 1);
    }

    @Override
    public void onAdPresent(SplashAdData data) {
        if (mSplashActivity.get() == null) {
            return;
        }

        LogUtil.d(TAG, "onAdPresent");

        //检查 当前页面是否已经销毁
        if (ActivityUtil.activityIsFinish(mSplashActivity.get())) {
            return;
        }

        // The form is 1 by default. A fullscreen ad hides the activity's bottom cover and uses
        // form 15.
        int formType = 1;
        if(data.isFullScreen()){
            mSplashActivity.get().getBottomCover().setVisibility(View.GONE);
            formType = 15;
        }

        CrashReport.setUserSceneTag(mSplashActivity.get(), 1006);
        int adFormType = data.getMediationType();
        // The mediation type is stored on the shared helper, so state outside this class can see
        // it.
        mSplashHelper.mediationType = adFormType;

        // Example: mediation type 2 stores resource 3, which onAdClicked later uses only to log
        // and not to navigate.
        if (adFormType == 2) {
            mAdResource = 3;

        } else if (adFormType == 1) {
            mAdResource = 2;
        } else {
            mAdResource = 1;
        }
        //上报曝光
        AdReportHelp adReportHelp = new AdReportHelp(
                mAdResource,
                1000003,
                formType,
                0,"","","",""
        );
        // The exposure report (event 36) carries the resource, slot and form. The channel fields
        // are 0 or empty, and the parser flag is true.
        ReportManager.getInstance().report(36,
                AdReportBeanParser.parseAdReportBean(adReportHelp, true), null);
    }

    @Override
    public void onAdError(AdError error) {
        if (mSplashActivity.get() == null) {
            return;
        }

        //请求广告出错回调
        LogUtil.d(TAG, "AdError, code =" + error.getCode() + ",msg = " + error.getMsg());
        // The error is flagged before the canFinish check, so the helper's decision can take it
        // into account.
        mSplashHelper.hasError = true;
        if (mSplashHelper.canFinish()) {
            mSplashActivity.get().jumpSplashAndFinish();
        }
        CrashReport.setUserSceneTag(mSplashActivity.get(), 1007);
    }

    @Override
    public void onAdClicked(SplashAdData data) {
        if (mSplashActivity.get() == null) {
            return;
        }

        LogUtil.d(TAG, "onAdClicked");
        // Set before the data and action null checks, so the helper records the click even when no
        // report follows.
        mSplashHelper.hasClicked = true;
        if (data == null) {
            return;
        }
        ClickAction clickAction = data.getClickAction();
        if (clickAction == null) {
            return;
        }
        String clickUrl = clickAction.getUrl();
        int formType = 1;
        if(data.isFullScreen()){
            formType = 15;
        }
        //上报点击
        AdReportHelp adReportHelp = new AdReportHelp(
                mAdResource, 1000003, formType, 0,"", clickUrl,"","");
        int type = clickAction.getType();
       // Only the last branch ends the splash and navigates on its own. Resources 3 and 2 only
       // log. A click before any present leaves mAdResource at 0, which also takes the last
       // branch.
       if(mAdResource == 3){
           LogUtil.d(TAG, "头条");
       }else if(mAdResource == 2){
           LogUtil.d(TAG, "百度");
       }else {
           mSplashActivity.get().jumpSplashAndFinish();
           //集团
            if (type == 1) {
               if(CountFormatUtils.isValidUrl(clickUrl)){
                   AdUtil.getInstance().goAdWebViewPage(mSplashActivity.get(), clickUrl,
                           clickAction.isSupportDeeplink(), false, adReportHelp);
               }

            } else if (type == 3) {
                if(clickAction.isSupportDeeplink()){
                    AdUtil.getInstance().canGoDeepLink(mSplashActivity.get(), Uri.parse(clickAction.getUrl()));
                }
            }
            LogUtil.d(TAG, "集团");
        }
        // The click report (event 37) is sent from every branch, once both data and the click
        // action are non-null.
        ReportManager.getInstance().report( 37, AdReportBeanParser.parseAdReportBean(adReportHelp, true), null);
        CrashReport.setUserSceneTag(mSplashActivity.get(), 1008);
    }

    @Override
    public void onAdDismissed() {
        if (mSplashActivity.get() == null) {
            return;
        }
        LogUtil.d(TAG, "onAdDismissed");
        //开屏广告消失时，页面未销毁才关闭开屏
        if (mSplashHelper.canFinish()) {
            if (!ActivityUtil.activityIsFinish(mSplashActivity.get())) {
                mSplashActivity.get().jumpSplashAndFinish();
            }

        }
    }

    @Override
    public void onPause() {
        // Pause is delegated to the helper without checking the activity.
        mSplashHelper.pause();
    }

    @Override
    public void onResume() {
        if (mSplashActivity.get() == null) {
            return;
        }

        // On resume the splash ends if the helper says it must.
        if (mSplashHelper.needFinish()) {
            mSplashActivity.get().jumpSplashAndFinish();
        }
    }

    @Override
    public void onDestroy() {
        // The SDK ad is released only when one was supplied. init skips the request when it is
        // null.
        if (mAd != null) {
            mAd.destroy();
        }
    }

    @Override
    public void expose() {

    }

    @Override
    public void itemClick() {

    }

    @Override
    public void trackClick() {

    }

    @Override
    public void trackDownloadStart() {

    }

    @Override
    public void trackDownloadEnd() {

    }
}
