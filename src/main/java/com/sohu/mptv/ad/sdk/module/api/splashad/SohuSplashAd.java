/*
 * Runs one splash ad. The constructor wraps an OpenView in a ShowTrackingView and sets up tap or
 * shake handling by display type, a countdown and a skip button. When visible, the content loads
 * as video, HTML or image. On first show the impression is reported, the listener told and the
 * countdown started, which reports progress and then time-over. Hiding cancels the timer and
 * releases the sensor and volume receiver. Callbacks read the listener when they fire, so events
 * before setSplashInteractionListener reach no one.
 */
package com.sohu.mptv.ad.sdk.module.api.splashad;

import app.event.stats.EventReporter;
import ad.view.ShowTrackingView;
import ad.view.TouchRecorder;
import app.ad.model.AdMaterial;
import app.ad.model.NativeAdData;
import app.ad.util.ExposeReporter;
import app.ad.util.CountDownTimer2;
import app.ad.util.Logger2;
import app.ad.util.MonitorUtils;
import app.ad.util.AdJumpUtils;
import app.openview.OpenView;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.view.SplashWrapper;

import java.io.File;
import java.util.List;

public class SohuSplashAd implements ISohuSplashAd
{
    /**
     * nativeAd is dereferenced right away and must be non-null; activity and context are kept for
     * the jump handler and for registering the volume receiver.
     */
    public SohuSplashAd(final Context context, NativeAdData nativeAd, AdMaterial adMaterial, final File staticResource,
            final String reqid, File baseThumbPicture,Activity activity)
    {
        mActivity=activity;
        mContext = context;
        // Read once here; the tap handler uses it to decide whether taps outside the brand area
        // count.
        fullClick = DspProvider.isFullClickEnable(context);
        openView = new OpenView(context);
        openView.setFullSreen(nativeAd.isFullscreen());
        mNativeAd = nativeAd;
        this.reqid = reqid;
        displayType = nativeAd.getDisplayType();
        // The tracking container reports visibility and shown events for openView and is added to
        // it only after all handlers below are attached.
        final ShowTrackingView adContainer = new ShowTrackingView(context, openView);
        // Display type 0 gets tap handling on openView's click views and 1 gets a shake sensor;
        // any other value gets neither, leaving only skip and the countdown.
        if (displayType == NORMAL_DISPLAY)
        {
            List<View> clickViewList = openView.getClickViews();
            adContainer.setRefClickViews(null);
            adContainer.setRefCreativeViews(null);
            adContainer.registerClickViews(clickViewList, new TouchRecorder()
            {
                @Override
                public void onClick(View view, int downX, int downY, int upX, int upY)
                {
                    // Read at tap time, after onVisible has refreshed it through
                    // SplashWrapper.updateClickArea.
                    Rect bandRect = SplashWrapper.getClickAreaRect();
                    if (!fullClick)
                    {
                        // 非全屏点击时只响应品牌区域内的点击，坐标换算为区域内坐标
                        if (!bandRect.contains(downX, downY))
                        {
                            return;
                        }
                        // Only y is shifted, by the area's top: a down at y=1500 with top 1200
                        // goes to the monitors as 300, while x is left as is.
                        int offset = bandRect.top;
                        MonitorUtils.replaceCoordinatesInPlace(downX, downY - offset, upX, upY - offset,
                                nativeAd.getClickMonitorList());
                    }
                    else
                    {
                        MonitorUtils.replaceCoordinatesInPlace(downX, downY, upX, upY, nativeAd.getClickMonitorList());
                    }
                    // Monitors are reported after their coordinates are filled in; the jump
                    // handler then gets the listener current at tap time.
                    ExposeReporter.reportClick(Plugin_ExposeAdBoby.OPEN, nativeAd.getClickMonitorList());
                    AdJumpUtils.handleSplashClick(mContext, Plugin_ExposeAdBoby.OPEN, nativeAd,mActivity,listener,view);
                }
            });
        }
        else if (displayType == SHAKE_DISPLAY)
        {
            // Created here but started only when the view becomes visible and stopped when it is
            // hidden.
            shakeHelper = new SensorManagerHelper(context, new SensorManagerHelper.IShake()
            {
                @Override
                public void shakeListener()
                {
                    shakeAd(context);
                }
            });
        }
        
        openView.addView(adContainer);
        // The ad's countdown seconds in milliseconds plus 100 ms, ticking every 100 ms; 5 seconds
        // gives 5100.
        int total = nativeAd.getExts().getCountDown() * 1000 + 100;
        final CountDownTimer2 countDownTimer = new CountDownTimer2(total, 100)
        {
            @Override
            public void onFinish()
            {
                if (listener != null)
                {
                    listener.onAdTimeOver();
                }
            }
            
            @Override
            public void onTick(int millisUntilFinished)
            {
                // Elapsed whole seconds: with total 5100 and 2050 ms left, (5100 - 2050) / 1000 =
                // 3, so several ticks report the same second.
                int second = (total - millisUntilFinished) / 1000;
                ExposeReporter.reportByTime(Plugin_ExposeAdBoby.OPEN, nativeAd.getProgressMonitorList(), second);
            }
        };
        adContainer.setCallback(new ShowTrackingView.Callback2()
        {
            // Keeps the impression report, listener call and timer start to a single run even if
            // the container reports shown again.
            public volatile boolean showed;
            
            @Override
            @RequiresApi(api = 19)
            public void onVisible()
            {
                if (Logger2.enabled)
                {
                    Logger2.log(TAG, "onAttached");
                }
                // Refreshed before content loads so later taps are tested against the current
                // brand area.
                SplashWrapper.updateClickArea(nativeAd, context);
                if (shakeHelper != null)
                {
                    shakeHelper.start();
                }
                // The template picks the renderer: "openvideo" also starts volume tracking,
                // "h5loading" loads the path as HTML, and any other value shows the file as an
                // image.
                if ("openvideo".equals(nativeAd.getTemplate()))
                {
                    registerVolumeReceiver();
                    openView.showVideo(staticResource.getAbsolutePath(), baseThumbPicture);
                }
                else if ("h5loading".equals(nativeAd.getTemplate()))
                {
                    openView.showHtml(staticResource.getAbsolutePath());
                }
                else
                {
                    openView.showImage(staticResource);
                }
            }
            
            @Override
            public void onHidden()
            {
                if (Logger2.enabled)
                {
                    Logger2.log(TAG, "onDetached");
                }
                // Stops the countdown so time-over cannot fire after the view is gone; the
                // null-safe receiver and sensor release run for every template.
                countDownTimer.cancel();
                unregisterVolumeReceiver();
                if (shakeHelper != null)
                {
                    shakeHelper.stop();
                }
            }
            
            @Override
            public void onShown(View view)
            {
                if (Logger2.enabled)
                {
                    Logger2.log(TAG, "onShow " + showed);
                }
                if (showed)
                {
                    return;
                }
                showed = true;
                EventReporter.reportAction("normal", reqid);
                if (listener != null)
                {
                    listener.onAdShow(view, 0);
                }
                // Starts only on first show, so the countdown measures time on screen, not time
                // since construction.
                countDownTimer.start();
                ExposeReporter.reportShow(Plugin_ExposeAdBoby.OPEN, nativeAd.getShowMonitorList());
            }
            
            @Override
            public void onWindowFocusChanged(boolean hasFocus)
            {
                if (Logger2.enabled)
                {
                    Logger2.log(TAG, "onWindowFocusChanged " + hasFocus);
                }
            }
        });
        adContainer.setReportShow(true);
        
        // Skip reports the close monitors and tells the listener but does not cancel the timer,
        // which stops only when the container is hidden.
        openView.setOnSkipClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Logger2.log(TAG, "skip splash");
                ExposeReporter.reportClose(Plugin_ExposeAdBoby.OPEN, mNativeAd.getCloseMonitorList());
                if (listener != null)
                {
                    listener.onAdSkip();
                }
            }
        });
    }
    
    /**
     * A receiver is registered on mContext when onAttached runs for a video template, unless one is
     * already registered. It is unregistered when the view is hidden.
     * Volume 0 shows sound off; any other level shows sound on.
     */
    private void registerVolumeReceiver()
    {
        if (volumeReceiver != null)
        {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        BroadcastReceiver rec = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                try
                {
                    // getAction returning null would throw here; the catch below logs it along
                    // with any audio service failure instead of letting it escape onReceive.
                    if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION"))
                    {
                        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                        if (openView != null)
                        {
                            openView.setVolume(currentVolume);
                            if (currentVolume == 0)
                            {
                                openView.setSoundOff();
                            }
                            else
                            {
                                openView.setSoundOn();
                            }
                        }
                    }
                }
                catch (Exception ex)
                {
                    Logger2.error(TAG, ex);
                }
            }
        };
        // Stored before registering so unregisterVolumeReceiver can find it, and both calls use
        // mContext.
        volumeReceiver = rec;
        mContext.registerReceiver(rec, filter);

    }
    
    private void unregisterVolumeReceiver()
    {
        // The null check lets onHidden call this for image and HTML templates, where nothing was
        // registered, and makes repeated hides harmless.
        if (volumeReceiver != null)
        {
            mContext.unregisterReceiver(volumeReceiver);
            volumeReceiver = null;
        }
    }
    
    /**
     * Full-screen ads go through setupAdView with the full-screen flag, other ads through
     * wrapViewWithMode; both get openView and the display type.
     */
    private View getBandCoverView()
    {
        if (mNativeAd == null)
        {
            return null;
        }
        else if (mNativeAd.isFullscreen())
        {
            return SplashWrapper.setupAdView(openView, mContext, true, displayType);
        }
        else
        {
            return SplashWrapper.wrapViewWithMode(openView, mContext, displayType);
        }
    }
    
    /**
     * A shake has no touch point, so all four coordinates become -999 before the click is reported
     * and openView is passed as the clicked view.
     */
    private void shakeAd(Context context)
    {
        MonitorUtils.replaceCoordinatesInPlace(-999, -999, -999, -999, mNativeAd.getClickMonitorList());
        ExposeReporter.reportClick(Plugin_ExposeAdBoby.OPEN, mNativeAd.getClickMonitorList());
        AdJumpUtils.handleSplashClick(mContext, Plugin_ExposeAdBoby.OPEN, mNativeAd,mActivity,listener,openView);
    }

    @Override
    @NonNull
    public View getSplashView()
    {
        // Reports a zero timeout for this request id on every call, then asks SplashWrapper for
        // the wrapper view again.
        EventReporter.reportTimeout(0L, reqid);
        return getBandCoverView();
    }
    
    @Override
    @Deprecated
    public boolean isFullscreen()
    {
       return mNativeAd.isFullscreen();
    }
    
    @Override
    public void setSplashInteractionListener(AdInteractionListener listener)
    {
        this.listener = listener;
    }
    
    public Rect hitRect;
    public Context mContext;
    public Activity mActivity;
    /**
     * Read by each callback at the moment it fires; when null, the monitor reports still run but
     * no event is delivered.
     */
    public ISohuSplashAd.AdInteractionListener listener;
    public NativeAdData mNativeAd;
    public OpenView openView;
    public final String reqid;
    /**
     * Compared with the ad's display type in the constructor to choose tap or shake handling.
     */
    public final int NORMAL_DISPLAY = 0;
    public final int SHAKE_DISPLAY = 1;
    public static final String TAG = "SohuSplashAd";
    /**
     * Copied from DspProvider in the constructor; when false, taps count only inside the brand
     * click area.
     */
    public boolean fullClick;
    /**
     * Taken from the ad data in the constructor and also passed to SplashWrapper when building the
     * view.
     */
    public int displayType;
    private BroadcastReceiver volumeReceiver;
    /**
     * Non-null only for shake display, which is why onVisible and onHidden check it before use.
     */
    private SensorManagerHelper shakeHelper;
}
