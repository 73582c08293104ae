/*
 * Shows a splash ad from the video ad SDK in the splash activity's container, then hands control
 * back by calling the activity's jumpSplashAndFinish. init builds an ad slot, starts a load
 * watchdog timer and asks the loader for an ad. Each load callback cancels that watchdog, and a
 * successful load starts a ten-second show watchdog that the ad's interaction callbacks cancel.
 * Errors, SDK timeouts, skips, time-overs, jump clicks and either watchdog all end in jump. Each
 * load result is reported as an analytics event with the time elapsed since loading began, and
 * onDestroy cancels both timers and destroys the loader.
 */
package com.sohu.quicknews.adModel;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.prefs.BasicPrefs;
import com.sohu.mptv.ad.sdk.module.api.SohuAdSdkFactory;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuSplashAdLoader;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuSplashAdSlot;
import com.sohu.mptv.ad.sdk.module.api.splashad.ISohuSplashAd;
import com.sohu.quicknews.reportModel.bean.AdLoadCompleteBean;
import com.sohu.quicknews.splashModel.activity.SplashActivity;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * The base proxy gets no extra data (Void); the page view id is kept only for the report events.
 */
public class SplashSohuVideoAd extends SplashAdProxy<Void> {

    private static final String TAG = "SplashSohuVideoAd";

    /**
     * Load watchdog handle; it is disposed as soon as any load callback arrives, so it cannot call
     * jump after the ad has already been handled.
     */
    private Disposable mLoadAdDisposable;
    /**
     * Show watchdog handle; it exists only after a load callback and is disposed by click, skip,
     * time-over or destroy.
     */
    private Disposable mShowAdDisposable;

    private String mPvId;

    /**
     * Set just before loadSplashAd and subtracted in report to give the load duration.
     */
    private long mAdBeginTimestamp;

    /**
     * Null until init runs, which is why every destroy call checks it first.
     */
    private ISohuSplashAdLoader mSohuAdLoader;

    SplashSohuVideoAd(SplashActivity splashActivity, ViewGroup adContainer,
                      Void data, String pvId) {
        super(splashActivity, adContainer, data);
        this.mPvId = pvId;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Timers are cancelled first so a pending watchdog cannot fire jump on a page that is
        // being torn down.
        cancelLoadAdTimer();
        cancelShowAdTimer();

        if (mSohuAdLoader != null) {
            mSohuAdLoader.destroy();
        }
    }

    @Override
    protected void init() {
        LogUtil.d(TAG, "init() called");

        try {
            // Everything from loader creation to the load request sits in this try, so a failure
            // anywhere skips the ad and goes straight to the next screen.
            mSohuAdLoader = SohuAdSdkFactory.getInstance().createSohuSplashAdLoader();

            SohuSplashAdSlot sohuSplashAdSlot = new SohuSplashAdSlot.Builder()
                    .appchn(DeviceUtil.getInstance().getChannel(mSplashActivity.get()))
                    .slotId("1000003")
                    .suv(UserInfoManager.getUserInfo().getUserId())
                    .latitude("")
                    .longitude("")
                    .build();

            // The watchdog uses the timeout from BasicPrefs and runs alongside the 3000 passed to
            // loadSplashAd, so the page leaves even if the loader never calls back.
            startLoadAdTimer();
            mAdBeginTimestamp = TimeUtil.getCurrentTimeMillis();
            mSohuAdLoader.loadSplashAd(mSplashActivity.get(),
                    sohuSplashAdSlot, new ISohuSplashAdLoader.ISplashAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            LogUtil.d(TAG, "onError() called with: code = [" + code + "], message = [" + message + "]");

                            // The watchdog is cancelled before jumping so it cannot trigger a
                            // second jump later; status "0" marks a failed load.
                            cancelLoadAdTimer();
                            jump();
                            report("0");
                        }

                        @Override
                        public void onTimeout() {
                            LogUtil.d(TAG, "onTimeout() called");

                            cancelLoadAdTimer();
                            jump();
                            report("0");
                        }

                        @Override
                        public void onSplashAdLoad(ISohuSplashAd iSohuSplashAd) {
                            LogUtil.d(TAG, "onSplashAdLoad() called with: iSohuSplashAd = [" + iSohuSplashAd + "]");

                            cancelLoadAdTimer();
                            // The show watchdog starts before the null check, so even when no ad
                            // object arrives the page still leaves after 10000 ms.
                            startShowAdTimer();

                            if (iSohuSplashAd != null) {
                                View view = iSohuSplashAd.getSplashView();

                                // The SDK view is added to fill the whole container.
                                mAdContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);

                                iSohuSplashAd.setSplashInteractionListener(new ISohuSplashAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, int type, boolean isJump) {
                                        LogUtil.d(TAG, "onAdClicked() called with: view = [" + view + "], type = [" + type + "], jumpEarly = [" + isJump + "]");

                                        // A click always stops the show watchdog, but the page
                                        // leaves only when isJump is true; otherwise it waits for
                                        // skip or time-over.
                                        cancelShowAdTimer();

                                        if (isJump) {
                                            jump();
                                        }
                                    }

                                    @Override
                                    public void onAdShow(View view, int type) {
                                        LogUtil.d(TAG, "onAdShow() called with: view = [" + view + "], type = [" + type + "]");

                                        // The bottom cover is hidden once the ad is actually on
                                        // screen.
                                        mSplashActivity.get().getBottomCover().setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAdSkip() {
                                        LogUtil.d(TAG, "onAdSkip() called");

                                        cancelShowAdTimer();
                                        jump();
                                    }

                                    @Override
                                    public void onAdTimeOver() {
                                        LogUtil.d(TAG, "onAdTimeOver() called");

                                        cancelShowAdTimer();
                                        jump();
                                    }
                                });
                            }

                            // Status "1" is reported for every load callback, including one that
                            // delivers a null ad.
                            report("1");
                        }
                    }, 3000);
        } catch (Exception e) {
            e.printStackTrace();

            cancelLoadAdTimer();
            cancelShowAdTimer();
            jump();
        }
    }


    /**
     * 开始拉取广告计时
     */
    private void startLoadAdTimer() {
        LogUtil.d(TAG, "startLoadAdTimer() called");
        // Fires once after the configured delay, on the main thread because jump finishes the
        // activity; it destroys the loader and then jumps.
        mLoadAdDisposable = Observable.timer(
                BasicPrefs.getSplashAdTimeout(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (mSohuAdLoader != null) {
                        mSohuAdLoader.destroy();
                    }

                    jump();
                });
    }

    /**
     * 取消拉取广告计时
     */
    private void cancelLoadAdTimer() {
        // The checks make repeated cancels harmless, since several callbacks and onDestroy all
        // call this.
        if (mLoadAdDisposable != null && !mLoadAdDisposable.isDisposed()) {
            mLoadAdDisposable.dispose();
        }
    }

    /**
     * 开始展示广告计时
     */
    private void startShowAdTimer() {
        // Unlike the load watchdog, the show limit is a fixed 10000 ms and does not come from
        // preferences.
        mShowAdDisposable =
                Observable.timer(10000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> {
                            if (mSohuAdLoader != null) {
                                mSohuAdLoader.destroy();
                            }

                            jump();
                        });
    }

    /**
     * 取消展示广告计时
     */
    private void cancelShowAdTimer() {
        if (mShowAdDisposable != null && !mShowAdDisposable.isDisposed()) {
            mShowAdDisposable.dispose();
        }
    }

    @Override
    public AdLoadCompleteBean getAdLoadCompleteBean() {
        // The slot number matches the "1000003" slot id used when building the request in init.
        return new AdLoadCompleteBean(1000003, 6);
    }

    private void jump() {
        LogUtil.d(TAG, "jump() called");
        // When get() returns null there is no activity left to finish, so the call does nothing.
        if (mSplashActivity.get() == null) {
            return;
        }

        mSplashActivity.get().jumpSplashAndFinish();
    }

    private void report(String status) {
        BuryPointBean bury = DataAnalysisUtil.getBury("open", "0", "0", mPvId);
        JsonObject jsonObject = new JsonObject();
        // Elapsed milliseconds since the load began; a load started at 1000 that fails at 1450
        // reports "450".
        jsonObject.addProperty("time", String.valueOf(TimeUtil.getCurrentTimeMillis() - mAdBeginTimestamp));
        jsonObject.addProperty("s", status);
        // Event "9201" carries the bury point built from the page view id plus the time and status
        // JSON.
        DataAnalysisUtil.event("9201", bury, jsonObject.toString());
    }

    /**
     * The click, exposure and download tracking hooks are left empty for this ad type.
     */
    @Override
    public void itemClick() {
        // 不做处理
    }

    @Override
    public void expose() {
        // 不做处理
    }

    @Override
    public void trackClick() {
        // 不做处理
    }

    @Override
    public void trackDownloadStart() {
        // 不做处理
    }

    @Override
    public void trackDownloadEnd() {
        // 不做处理
    }
}
