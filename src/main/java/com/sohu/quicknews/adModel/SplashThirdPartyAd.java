/*
 * Shows a third-party image ad on the splash screen and reports its impression, click and
 * app-download events. The constructor first lets the GDT helper adjust the ad's download URL and
 * trackers. init then checks the ad, sets its type and report helper, schedules a download of the
 * first picture into a fixed file, and builds the ad view. When the download finishes and the
 * activity is still alive, showAd decodes that file into the view, adds it to the container,
 * reports exposure and starts the view's countdown. A click, skip or countdown end all leave the
 * splash through jumpSplashAndFinish; only a click also sends click tracking and hands the ad to
 * AdUtil.
 */
package com.sohu.quicknews.adModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.download.DownloadCallBack;
import com.sohu.commonLib.utils.download.DownloadManager;
import com.sohu.commonLib.utils.download.DownloadTask;
import com.sohu.quicknews.adModel.adview.SplashAdView;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.quicknews.reportModel.bean.AdLoadCompleteBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.splashModel.activity.SplashActivity;

import java.io.File;

public class SplashThirdPartyAd extends SplashAdProxy<com.sohu.quicknews.adModel.bean.ThirdPartyAd> implements ThirdPartyAd {

    private static final String TAG = SplashThirdPartyAd.class.getName();

    /**
     * 3 * 1000 = 3000, passed to downloadWithDelay as its timing argument.
     */
    private static final int DOWNLOAD_TIMEOUT = 3* 1000;

    /** 图片链接 */
    private String mUrl;

    /** 广告素材文件 */
    private File mAdSourceFile;

    /** 自定义广告图片图控件 */
    private SplashAdView mSplashAdView;

    /**
     * 15 when the ad template is 4, otherwise 1; init sets it, and both the report helper and
     * getAdLoadCompleteBean carry it.
     */
    private int adType;

    /** 广告上报 */
    private AdReportHelp mAdReportHelp;

    SplashThirdPartyAd(SplashActivity splashActivity, ViewGroup adContainer, com.sohu.quicknews.adModel.bean.ThirdPartyAd ad) {
        super(splashActivity, adContainer, ad);
        // Runs on the ad held by the base class before any other method of this class, so later
        // tracking loops see the adjusted trackers.
        handleGDT(mAd);
    }

    @Override
    protected void init() {
        // An early return here, or at the missing-picture check, leaves mUrl, mAdReportHelp and
        // mSplashAdView null.
        if (mSplashActivity.get() == null){
            return;
        }
        if (mAd.getPics() == null || mAd.getPics().isEmpty() || mAd.getPics().get(0) == null) {
            return;
        }
        if (mAd.getTemplate() == 4) {
            adType = 15;
        } else {
            adType = 1;
        }
        mUrl = ((PicBean) mAd.getPics().get(0)).url;

        mAdReportHelp = new AdReportHelp(5, 1000003, adType, 0, mUrl, mAd.getUrl(), "", "", mAd.getSourceId());

        //step1 下载图片
        DownloadTask downloadTask = new DownloadTask
                .DownloadTaskBuilder()
                .setUrl(mUrl)
                .setFolder("splashAd")
                .setFileName("splashAd")
                .build();

        // The folder and file name match the task's, so showAd decodes the file this download
        // writes; each splash ad reuses the same file.
        mAdSourceFile = DownloadManager.getInstance().getFileInFolder("splashAd", "splashAd");
        DownloadManager.getInstance().downloadWithDelay(downloadTask,DOWNLOAD_TIMEOUT,new DownloadCallBack() {
            @Override
            public void onDownloadStart() {

            }

            @Override
            public void onDownloadError(int code) {
                LogUtil.debug(TAG, "onDownloadError errorCode:" + code);
            }

            @Override
            public void onDownloadFinish() {
                LogUtil.debug(TAG, "onDownloadFinish");
                // Skips showing if the splash activity has already finished, for example after a
                // click or skip.
                if (!ActivityUtil.activityIsFinish(mSplashActivity.get())){
                    showAd();
                }
            }

            @Override
            public void onDownloadUpdate(long addSize, long downSize, int progress) {

            }

            @Override
            public void onDownloadPause() {

            }

            @Override
            public void onDownloadCancel() {

            }
        });

        // 广告展示控件
        mSplashAdView = new SplashAdView(mSplashActivity.get())
                // 添加事件监听
                .setListener(new SplashAdView.Listener() {
                    @Override
                    public void onClick() {
                        itemClick();
                    }

                    @Override
                    public void onSkipClick() {
                        skip();
                    }

                    @Override
                    public void onFinish() {
                        skip();
                    }
                });
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        if (mSplashAdView != null) {
            mSplashAdView.release();
        }
    }

    @Override
    public void expose() {
        // 曝光上报
        for (String url : mAd.getImpTrackers()) {
            AdUtil.getInstance().trackThirdPartyAd(url);
        }
        // Event 36 marks exposure; 37 marks a click and 38 a finished app download.
        reportAdEvent(36);
    }

    @Override
    public void itemClick() {
        if (mSplashActivity.get() == null){
            return;
        }
        // The splash is left before the click is handled, so the ad's target opens after the
        // splash screen closes.
        mSplashActivity.get().jumpSplashAndFinish();

        // The callback is created once and kept on the report helper, so a repeated click reuses
        // it and download start and end are tracked through it.
        if (mAdReportHelp.callBack == null) {
            mAdReportHelp.callBack = new DownloadCallBack() {
                @Override
                public void onDownloadStart() {
                    trackDownloadStart();
                }

                @Override
                public void onDownloadError(int code) {

                }

                @Override
                public void onDownloadFinish() {
                    trackDownloadEnd();
                    reportAdEvent(38);
                }

                @Override
                public void onDownloadUpdate(long addSize, long downSize, int progress) {

                }

                @Override
                public void onDownloadPause() {

                }

                @Override
                public void onDownloadCancel() {

                }
            };
        }

        AdUtil.getInstance().onThirdPartyAdClick(mSplashActivity.get(), mAd, mAdReportHelp);
        trackClick();
    }

    @Override
    public void trackClick() {
        for (String url : mAd.getClickTrackers()) {
            AdUtil.getInstance().trackThirdPartyAd(url);
        }
        reportAdEvent(37);
    }

    @Override
    public void trackDownloadStart() {
        // Without app info there are no download trackers, so nothing is sent; trackDownloadEnd
        // follows the same rule.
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

    private void showAd(){
        if (mSplashActivity.get()==null){
            return;
        }
        //step1 展示图片
        Bitmap bitmap = BitmapFactory.decodeFile(mAdSourceFile.getPath());
        mSplashAdView.setImage(bitmap);

        if (mAd.getTemplate() == 4) {
            // Template 4, the same case that makes adType 15, hides the activity's bottom cover.
            mSplashActivity.get().getBottomCover().setVisibility(View.GONE);
        }

        mAdContainer.addView(mSplashAdView);

        // Splash广告 曝光上报
        expose();

        //step2 展示时计时开始
        mSplashAdView.start();
    }

    /**
     * Called on both skip and countdown end; it exits like a click but sends no tracking.
     */
    private void skip(){
        if (mSplashActivity.get() == null){
            return;
        }
        mSplashActivity.get().jumpSplashAndFinish();
    }

    private void reportAdEvent(int adEvent) {
        // Each event is reported with a bean built from mAdReportHelp, the flag true and the ad's
        // load id; mAdReportHelp is null if init returned early.
        ReportUtil.getInstance().reportAdExposure(adEvent, AdReportBeanParser.parseAdReportBean(mAdReportHelp, true, mAd.getLoadId()), null);
    }

    @Override
    public AdLoadCompleteBean getAdLoadCompleteBean() {
        // Uses the same 1000003 and 5 values as the report helper; before init succeeds, mUrl is
        // null and adType is 0.
        return new AdLoadCompleteBean(1000003, 5,
                mAd.getSourceId(),
                mUrl,
                mAd.getSource(),
                adType);
    }

    @Override
    public void handleGDT(com.sohu.quicknews.adModel.bean.ThirdPartyAd ad) {
        ThirdPartyAd.GDT.getDownloadUrlAndModifyTracker(ad);
    }

}
