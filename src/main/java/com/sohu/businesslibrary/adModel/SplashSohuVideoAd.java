/*
 * Loads a splash ad through a loader from the ad SDK factory and shows it in the container; every
 * outcome ends in jump(), which asks the activity to leave the splash. If a load timer (started
 * before the request) or a 10-second show timer (started on load) fires first, it destroys the
 * loader and jumps. Loader and ad callbacks cancel the matching timer. Load results are reported
 * with the elapsed time and a success flag.
 */
package com.sohu.businesslibrary.adModel;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.sohu.businesslibrary.activity.SplashActivity;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessPrefs;
import com.sohu.businesslibrary.reportModel.bean.AdLoadCompleteBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.mptv.ad.sdk.module.api.SohuAdSdkFactory;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuSplashAdLoader;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuSplashAdSlot;
import com.sohu.mptv.ad.sdk.module.api.splashad.ISohuSplashAd;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashSohuVideoAd extends SplashAdProxy<Void> {

  private static final String TAG = "SplashSohuVideoAd";
    private String mPvId;
  private ISohuSplashAdLoader mSohuAdLoader;
  private Disposable mLoadAdDisposable;
  private Disposable mShowAdDisposable;
  private long mAdBeginTimestamp;

  SplashSohuVideoAd(SplashActivity activity, ViewGroup adContainer, Void ad,String pv) {
    super(activity, adContainer, ad);
    // The superclass constructor has already run init, so mPvId is still null during init; report
    // reads it only when it is called.
    this.mPvId = pv;
  }

  private void cancelLoadAdTimer() {

    if(null != mLoadAdDisposable && !mLoadAdDisposable.isDisposed()) {
      mLoadAdDisposable.dispose();
    }
  }

  private void cancelShowAdTimer() {

    if(null != mShowAdDisposable && !mShowAdDisposable.isDisposed()) {
      mShowAdDisposable.dispose();
    }
  }

  @Override
  protected void init() {
    LogUtil.logInfoWithTag(TAG, "init() called");
    try {
      mSohuAdLoader = SohuAdSdkFactory.getInstance().createSohuSplashAdLoader();
      SohuSplashAdSlot mSlot =
              new SohuSplashAdSlot.Builder()
                      .appchn(DeviceUtil.getInstance().getChannel(mSplashActivity.get()))
                      .slotId("1000003")
                      .suv(UserInfoManager.getUserInfo().getUserId())
                      .latitude("")
                      .longitude("")
                      .build();

      // The load timer starts before the request, and mAdBeginTimestamp is the base for the
      // elapsed time sent by report.
      startLoadAdTimer();
      mAdBeginTimestamp = TimeUtil.now();
      mSohuAdLoader.loadSplashAd(mSplashActivity.get(), mSlot, new ISohuSplashAdLoader.ISplashAdListener() {
        @Override
        public void onError(int i, String s) {
          LogUtil.logInfoWithTag(TAG, "onError() called with: code = [" + i + "], message = [" + s + "]");
          // Errors and timeouts cancel the load timer, leave the splash and report "0".
          cancelLoadAdTimer();
          jump();
          report("0");

        }

        @Override
        public void onSplashAdLoad(ISohuSplashAd iSohuSplashAd) {

          LogUtil.logInfoWithTag(TAG, "onSplashAdLoad() called with: iSohuSplashAd = [" + iSohuSplashAd + "]");
          cancelLoadAdTimer();

          // The show timer starts even when the ad is null. In that case nothing is added, only
          // this timer leaves the splash, and "1" is still reported.
          startShowAdTimer();

          if (iSohuSplashAd != null) {
            View splashView = iSohuSplashAd.getSplashView();
            // -1 for both width and height is MATCH_PARENT, so the ad view fills the container.
            mAdContainer.addView(splashView, -1, -1);
            iSohuSplashAd.setSplashInteractionListener(new ISohuSplashAd.AdInteractionListener() {
              @Override
              public void onAdClicked(View view, int i, boolean jumpEarly) {
                LogUtil.logInfoWithTag(TAG, "onAdClicked() called with: view = [" + view + "], type = [" + i + "], jumpEarly = [" + jumpEarly + "]");
                // After a click the show timer no longer runs, and the splash is left here only
                // when jumpEarly is true.
                cancelShowAdTimer();
                if (jumpEarly) {
                  jump();
                }
              }

              @Override
              public void onAdShow(View view, int i) {
                LogUtil.logInfoWithTag(TAG, "onAdShow() called with: view = [" + view + "], type = [" + i + "]");
                mSplashActivity.get().getBottomCover().setVisibility(View.GONE);
              }

              @Override
              public void onAdSkip() {
                LogUtil.logInfoWithTag(TAG, "onAdSkip() called");
                cancelShowAdTimer();
                jump();
              }

              @Override
              public void onAdTimeOver() {
                LogUtil.logInfoWithTag(TAG, "onAdTimeOver() called");
                cancelShowAdTimer();
                jump();
              }
            });
          }
          report("1");
        }

        @Override
        public void onTimeout() {
          LogUtil.logInfoWithTag(TAG, "onTimeout() called");
          cancelLoadAdTimer();
          jump();
          report("0");
        }
      }, 3000);
    } catch (Exception e) {
      // A failure while building the slot or loading skips the ad: both timers are cancelled and
      // the splash is left, with no report sent.
      e.printStackTrace();
      cancelLoadAdTimer();
      cancelShowAdTimer();
      jump();
    }
  }

  private void jump() {

    LogUtil.logInfoWithTag(TAG, "jump() called");
    // The activity is held weakly; once it has been collected there is nothing to finish.
    if(null == mSplashActivity.get()) {
      return;
    }
    mSplashActivity.get().jumpSplashAndFinish();
  }

  @Override
  public void expose() {

  }

  @Override
  public void onPause() {

  }

  @Override
  public void onResume() {

  }

  @Override
  public void onDestroy() {

    // Disposing both timers stops their callbacks from destroying the loader or jumping after
    // teardown.
    cancelLoadAdTimer();
    cancelShowAdTimer();
    if(null != mSohuAdLoader) {
      mSohuAdLoader.destroy();
    }
  }

  @Override
  public void itemClick() {

  }

  private void startLoadAdTimer() {

    LogUtil.logInfoWithTag(TAG, "startLoadAdTimer() called");
    mLoadAdDisposable =
        Observable.N6(BusinessPrefs.getSplashAdLoadTimeout(), TimeUnit.MILLISECONDS)
            .Z3(AndroidSchedulers.mainThread())
            .C5(
                l -> {
                  // If this fires before any loader callback, the loader is destroyed and the
                  // splash is left.
                  if (mSohuAdLoader != null) mSohuAdLoader.destroy();
                  jump();
                });
  }

  private void startShowAdTimer() {

    mShowAdDisposable =
            Observable.N6(
                    10_000, TimeUnit.MILLISECONDS)
                    .Z3(AndroidSchedulers.mainThread())
                    .C5(
                            l -> {
                              if(mSohuAdLoader != null) {
                                mSohuAdLoader.destroy();
                              }
                              jump();
                            });
  }

  private void report(String s) {
    // s is "1" after a load and "0" after an error or timeout; time is TimeUtil.now() minus the
    // load start.
    BuryPointBean bp = DataAnalysisUtil.createBuryPoint( "open", "0", "0", mPvId);
    JsonObject jo = new JsonObject();
    jo.addProperty("time", String.valueOf(TimeUtil.now()-mAdBeginTimestamp));
    jo.addProperty("s",s);
    DataAnalysisUtil.sendEventExt("9201",bp, jo.toString());
  }

  @Override
  public AdLoadCompleteBean getAdLoadCompleteBean() {

    // 1000003 matches the slot id passed in init.
    return new AdLoadCompleteBean(1000003, 6);
  }

  @Override
  public void trackClick() {}

  @Override
  public void trackDownloadStart() {}

  @Override
  public void trackDownloadEnd() {}
}
