/*
 * Loads and shows a full-screen opening ad, choosing between an in-house ad fetched by SohuRequest
 * and a Toutiao splash ad fetched by ToutiaoRequest. requestAd starts both requests through
 * AdRequestDispatcher with one shared RequestArgs, and the dispatcher answers through
 * notifySuccess, notifyFailure or notifyTimeout. Display starts only after showAd has been called
 * and one of those answers has arrived, whichever of the two comes second. A Toutiao win shows the
 * splash view, and any other result falls back to the in-house material. Views are built on a
 * main-thread handler, a countdown timer drives the skip label and ends the ad through
 * IOpenAdListener.onNext, and onDestory clears the shared state.
 */
package com.sohu.app.ads.sdk.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sohu.app.ads.sdk.R;
import com.sohu.app.ads.sdk.common.adjump.JumpUtil;
import com.sohu.app.ads.sdk.common.adjump.params.JumpParams;
import com.sohu.app.ads.sdk.common.adswitch.AdSwitch;
import com.sohu.app.ads.sdk.common.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.app.ads.sdk.common.dispatcher.DspProvider;
import com.sohu.app.ads.sdk.common.dispatcher.INetRequest;
import com.sohu.app.ads.sdk.common.dispatcher.RequestArgs;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import com.sohu.app.ads.sdk.common.utils.ParamUtils;
import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.exception.SdkException;
import com.sohu.app.ads.sdk.request.SohuRequest;
import com.sohu.app.ads.sdk.iterface.IOpenAdListener;
import com.sohu.app.ads.sdk.iterface.IOpenLoader;
import com.sohu.app.ads.sdk.model.AdCommon;
import com.sohu.app.ads.sdk.model.CustomTracking;
import com.sohu.app.ads.sdk.utils.AdCountDownTimer;
import com.sohu.app.ads.sdk.utils.Utils;
import com.sohu.app.ads.sdk.view.AdView;
import com.sohu.app.ads.toutiao.util.AdReportManager;
import com.sohu.app.ads.toutiao.util.ToutiaoLog;
import com.sohu.app.ads.toutiao.net.ToutiaoRequest;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.newsscadsdk.tracking.st.util.TrackingUrlUtils;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开屏加载类
 * @Attention 展示广告时，如果广告的素材准备好了，返回{@link IOpenLoader#showAd(long)} 就可以显示
 * 如果广告准备没有准备好，最晚就显示{@link IOpenAdListener#onEmptyAd()}
 */
public class OpenAdLoader implements INetRequest,IOpenLoader {
    /**
     * Tag passed to ToutiaoLog and AdLogger in the Toutiao splash callbacks.
     */
    private static final String TAG = "OpenAdLoader";
    //计时器时间间隔
    private static final int COUNT_DOWN_INTERVAL_MS = 200;
    /**
     * When a tick reports between 500 and 1000 ms left, the timer's restart is called with this
     * value; at or below it, no restart is made.
     */
    private static final int SWITCH_THRESHOLD_MS = 500;
    /**
     * Seconds used when there is no ad or the ad's show time is 0; with it getCountDownMillis
     * yields 3 * 1000 - 10 = 2990 ms.
     */
    private static final int DEFAULT_SHOW_TIME = 3;
    /**
     * Position id put into every Toutiao report map built in this class.
     */
    private static final String AD_POSITION_ID = "op_aphone_1";

    /**
     * Set only when requestAd passes its argument checks and cleared in onDestory, which is why
     * most callbacks test it for null before use.
     */
    private IOpenAdListener adListener;
    private SohuRequest sohuRequest;
    private ToutiaoRequest toutiaoRequest;
    /**
     * All view work is posted here, so it runs on the main thread whatever thread notifySuccess,
     * notifyFailure or notifyTimeout is called on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ViewGroup container;
    /**
     * Kept so each Toutiao report map carries the caller's request parameters, including the
     * catecode entry that requestAd adds.
     */
    private HashMap<String,String>requestParams;
    private RequestArgs requestArgs;
    /**
     * This field and the two files below are copied out of sohuRequest in showSohuAd before that
     * request is released; showAdContent, clickAd, skipAd and getShowTime read them afterwards.
     */
    private AdCommon adCommon;
    private File adFile;
    private File zipAdFile;
    private AdView adView;
    /**
     * Created anew for each show in showAdContent; the skip handler, clickAd and onDestory cancel
     * it.
     */
    private AdCountDownTimer countDownTimer;
    private Context context;
    private Context appContext;
    /**
     * Registered only for video materials and unregistered in onDestory.
     */
    private BroadcastReceiver volumeReceiver;
    /**
     * 当前展示上报索引
     */
    private int showIndex = 1;
    /**
     * Stays empty when no Toutiao code maps to "ad7". The Toutiao load is then skipped and no
     * Toutiao report is sent.
     */
    private String toutiaoCodeId = "";

    /**
     * 当前网络状态下走的DSP
     */
    private DspName dspName = DspName.NULL;
    // showAd已调用且DSP结果已返回时才开始展示
    private volatile boolean showRequested = false;
    /**
     * Together with showRequested this forms a two-sided gate: each side sets its own flag and
     * then checks the other. Both are volatile because the notify calls and showAd may run on
     * different threads. Both are reset in requestAd and onDestory.
     */
    private volatile boolean dspResultReady = false;

    @Override
    public void requestAd(Context context, ViewGroup container, HashMap<String, String> params, IOpenAdListener listener) throws SdkException {
        // Stored before any check, so even a rejected request leaves these params in place for
        // later report maps.
        this.requestParams = params;
        // With the ad switch off, the empty result is reported with the network code and onEmptyAd
        // fires at once. With a null listener nothing is reported, and the method just returns.
        if (AdSwitch.getInstance().isDisabled()) {   //开关判断
            if (listener != null) {
                Utils.reportOpenEmpty(null, params, getNetErrorCode());
                listener.onEmptyAd();
            }
            return;
        }
        // Needs non-null params and container and an Activity context, since the Toutiao load
        // casts the context to Activity and registerVolumeReceiver registers on it. Otherwise
        // notifyFailure marks the result ready, so a later showAd goes straight to showSohuAd.
        if (params!=null&&container!=null&&context instanceof Activity){
            ParamUtils.addPageName(getClass().getSimpleName(),params);
            AdLogger.info("openAd start request");
            adListener = listener;
            this.context = context;
            this.container = container;
            this.adView = new AdView(context);
            appContext = context.getApplicationContext();
            // Cleared before the request is dispatched, so the gate starts closed for this
            // request.
            showRequested = false;
            dspResultReady = false;
            try{
                // One RequestArgs covers both DSPs. The same object goes to the dispatcher, to
                // both requests and to sendTimeoutMessage, and onDestory later removes its pending
                // messages.
                List<DspName> dsps = Arrays.asList(DspName.SOHU, DspName.TOUTIAO);
                requestArgs = new RequestArgs(this,dsps);
                AdRequestDispatcher.getInstance().sendMessage(6,requestArgs);
                // Added to the caller's own map after the dispatcher message is sent and before
                // SohuRequest.init, so the in-house request and later report maps see it.
                params.put("catecode","ad7");
                sohuRequest = new SohuRequest();
                toutiaoRequest = new ToutiaoRequest();
                sohuRequest.init(context,params,requestArgs);
                toutiaoCodeId = CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get("ad7");
                // The Toutiao splash is loaded only when DspProvider allows it and a code id was
                // found. Otherwise only the in-house request runs under the shared RequestArgs.
                if (DspProvider.isEnabled(context) && !TextUtils.isEmpty(toutiaoCodeId)) {
                    toutiaoRequest.load((Activity) context,toutiaoCodeId,1000,params,requestArgs);
                }
            }catch (Exception e){
                AdLogger.error(e);
            }
        }else {
            notifyFailure();
        }
    }

    /**
     * Returns 0 when Utils reports the network as enabled and 1 otherwise; the value goes into the
     * empty-ad report.
     */
    private int getNetErrorCode() {
        return Utils.isNetEnable() ? 0 : 1;
    }

    @Override
    public void showAd(long timeout) {
        AdLogger.info("openAd showAd: 2");
        AdLogger.info("openAd start start origin timeout = " + timeout);
        // A timeout of zero or less is replaced by 1500 ms. For example, showAd(0) schedules the
        // dispatcher timeout 1500 ms ahead, while showAd(3000) keeps 3000.
        if (timeout <= 0) {
            timeout = 1500L;
        }
        AdLogger.info("openAd start start real timeout = " + timeout);
        // Uses the RequestArgs created in requestAd, so showAd must follow a successful requestAd
        // call.
        AdRequestDispatcher.getInstance().sendTimeoutMessage(requestArgs, timeout);
        // Sets this side of the gate and then checks the other. If a DSP answer has already
        // arrived, display starts here; otherwise the later notify call starts it.
        showRequested = true;
        if (dspResultReady) {
            showToutiaoSplash();
        }
    }

    /**
     * 将射击数添加到统计列表
     */
    private void appendShootingParam(){

        // Changes the ad's tracking objects in place. Each URL that TrackingUrlUtils accepts gets
        // "&shooting=N", where N is SohuRequest's shooting count, or 0 when there is no request.
        // With a count of 2, "u?a=1" becomes "u?a=1&shooting=2". The only caller, showAdContent,
        // runs it just before the exposure report.
        for (CustomTracking tracking : adCommon.getTrackingList()) {
            if (TrackingUrlUtils.isTrackingUrl(tracking.getTrackingUrl())){
                tracking.setTrackingUrl(tracking.getTrackingUrl()+"&shooting="+(sohuRequest==null?0:sohuRequest.getShootingCount()));
            }
        }

    }

    /**
     * 展示之前请求到的广告物料
     */
    private void showAdContent(){
        // Runs on the main thread, posted by showSohuAd. With no ad, an error is reported and
        // onEmptyAd fires. An empty material URL gives onEmptyAd. A material on disk gives
        // onLoadedAd and a timed show. A missing file gives onEmptyAd.
        try{
            AdLogger.debug("openAd showAd====");
            if (adCommon!=null){
                if (TextUtils.isEmpty(adCommon.getMaterialUrl())) {
                    AdLogger.debug("openAd showAd====empty ad");
                    adListener.onEmptyAd();
                    return;
                } else if (adFile != null && adFile.exists() || zipAdFile!=null&&zipAdFile.exists()) {
                    AdLogger.debug("openAd showAd====onLoadedAd ");
                    adListener.onLoadedAd();
                    // The in-house show report is sent here only for video or zip materials; image
                    // ads get no reportShow call in this method.
                    if ((adCommon.getMimeType().equals("video/mp4") || (zipAdFile!=null&&zipAdFile.exists())) && sohuRequest != null){
                        sohuRequest.reportShow(1);
                    }
                    //曝光上报
                    appendShootingParam();
                    Utils.exportTrackingList(adCommon.getTrackingList(),Plugin_ExposeAdBoby.PAD,Plugin_ExposeAction.EXPOSE_SHOW);
                    // The zip material is tested first, so it takes precedence over the mime type
                    // when both files exist.
                    if (zipAdFile!=null&&zipAdFile.exists()) {
                        AdLogger.debug("openAd showAd html====" + adCommon.getHtmlPath());
                        adView.loadHtml(zipAdFile + "HTML" + File.separator + "index.html");
                        // The detail text is hidden when the trimmed click URL is empty, the same
                        // test hasClick uses.
                        if (TextUtils.isEmpty(adCommon.getClickUrl().trim())) {
                            adView.setDetailTextVisbility(View.INVISIBLE);
                        } else {
                            adView.setDetailTextVisbility(View.VISIBLE);
                        }
                        adView.setDspResource(adCommon.getDspName());
                        // Length comes from getCountDownMillis, e.g. 2990 ms for the default show
                        // time, with a tick every 200 ms.
                        countDownTimer = new AdCountDownTimer(getCountDownMillis(),COUNT_DOWN_INTERVAL_MS) {
                            @Override
                            public void onTick(int millisUntilFinished) {
                                AdLogger.debug("mCountDownTimer" + millisUntilFinished);
                                // Above 1000 ms the label is whole seconds left plus one: 2990
                                // gives 2 + 1 = 3, and 1400 gives 2. At 1000 ms or less it shows
                                // 1, and while more than 500 ms remain the timer's restart is
                                // called with 500.
                                if (millisUntilFinished <= 1000) {
                                      if (adView != null)
                                      {
                                          adView.setLeftTime(1);
                                      }
                                      if (millisUntilFinished > SWITCH_THRESHOLD_MS) {
                                          restart(SWITCH_THRESHOLD_MS);
                                      }

                                } else {
                                    if (adView != null) {
                                        adView.setLeftTime(millisUntilFinished / 1000 + 1);
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                AdLogger.debug("mCountDownTimer  onFinish");
                                if (adListener != null) {
                                    // The natural end of the countdown hands control back to the
                                    // caller through onNext.
                                    adListener.onNext();
                                }
                            }
                        };
                        adView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QAPMActionInstrumentation.onClickEventEnter(v, this);
                                // Clicks go through clickAd with the application context instead
                                // of the activity.
                                clickAd(Utils.getApplicationContext());
                                QAPMActionInstrumentation.onClickEventExit();
                            }
                        });
                        adView.skipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QAPMActionInstrumentation.onClickEventEnter(v, this);
                                // skipAd records error 507 for the ad. The timer is then cancelled
                                // before onNext is called directly.
                                skipAd();
                                countDownTimer.cancel();
                                if (adListener != null) {
                                    adListener.onNext();
                                }
                                QAPMActionInstrumentation.onClickEventExit();
                            }
                        });
                        // Returning here keeps the 506 error tracking at the end of this branch
                        // from running for a shown ad.
                        countDownTimer.start();
                        return;
                    }else if (adCommon.getMimeType().equals("video/mp4")) {
                        // 音量变化的广播接受
                        registerVolumeReceiver();
                        AdLogger.debug("openAd showAd mp4====" + adCommon.getMaterialUrl());
                        AdLogger.debug("openAd showAd mp4 length====" + adFile.length());
                        adView.playVideo(adFile.getPath());
                        if (TextUtils.isEmpty(adCommon.getClickUrl().trim())) {
                            adView.setDetailTextVisbility(View.INVISIBLE);
                        } else {
                            adView.setDetailTextVisbility(View.VISIBLE);
                        }
                        adView.setDspResource(adCommon.getDspName());
                        // Same countdown, label and handler wiring as the zip branch, for the
                        // video player.
                        countDownTimer = new AdCountDownTimer(getCountDownMillis(),COUNT_DOWN_INTERVAL_MS) {
                            @Override
                            public void onTick(int millisUntilFinished) {
                                AdLogger.debug("mCountDownTimer" + millisUntilFinished);
                                if (millisUntilFinished <= 1000) {
                                    if (adView != null)
                                    {
                                        adView.setLeftTime(1);
                                    }
                                    if (millisUntilFinished > SWITCH_THRESHOLD_MS) {
                                        restart(SWITCH_THRESHOLD_MS);
                                    }

                                } else {
                                    if (adView != null) {
                                        adView.setLeftTime(millisUntilFinished / 1000 + 1);
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                AdLogger.debug("mCountDownTimer  onFinish");
                                if (adListener != null) {
                                    adListener.onNext();
                                }
                            }
                        };
                        adView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QAPMActionInstrumentation.onClickEventEnter(v, this);
                                clickAd(Utils.getApplicationContext());
                                QAPMActionInstrumentation.onClickEventExit();
                            }
                        });
                        adView.skipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QAPMActionInstrumentation.onClickEventEnter(v, this);
                                skipAd();
                                countDownTimer.cancel();
                                if (adListener != null) {
                                    adListener.onNext();
                                }
                                QAPMActionInstrumentation.onClickEventExit();
                            }
                        });
                        countDownTimer.start();
                        return;
                    } else if (adCommon.getMimeType().startsWith("image/")) {
                        AdLogger.debug("openAd showAd image====");
                        // Image ads pass the ad's display mode to adView along with the file path.
                        adView.loadImage(adFile.getPath(),adCommon.getDisplayMode());
                        if (TextUtils.isEmpty(adCommon.getClickUrl().trim())) {
                            adView.setDetailTextVisbility(View.INVISIBLE);
                        } else {
                            adView.setDetailTextVisbility(View.VISIBLE);
                        }
                        adView.setDspResource(adCommon.getDspName());
                        // Same countdown wiring again; this onFinish does not log before calling
                        // onNext.
                        countDownTimer = new AdCountDownTimer(getCountDownMillis(),COUNT_DOWN_INTERVAL_MS) {
                            @Override
                            public void onTick(int millisUntilFinished) {
                                AdLogger.debug("mCountDownTimer" + millisUntilFinished);
                                if (millisUntilFinished <= 1000) {
                                    if (adView != null) {
                                        adView.setLeftTime(1);
                                    }

                                    if (millisUntilFinished > SWITCH_THRESHOLD_MS) {
                                        restart(SWITCH_THRESHOLD_MS);
                                    }

                                } else {
                                    if (adView != null) {
                                        adView.setLeftTime(millisUntilFinished / 1000 + 1);
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (adListener != null) {
                                    adListener.onNext();
                                }
                            }
                        };
                        adView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QAPMActionInstrumentation.onClickEventEnter(v, this);
                                clickAd(Utils.getApplicationContext());
                                QAPMActionInstrumentation.onClickEventExit();
                            }
                        });
                        adView.skipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QAPMActionInstrumentation.onClickEventEnter(v, this);
                                skipAd();
                                countDownTimer.cancel();
                                if (adListener != null) {
                                    adListener.onNext();
                                }
                                QAPMActionInstrumentation.onClickEventExit();
                            }
                        });
                        countDownTimer.start();
                        return;
                    }
                    adListener.onNext();
                } else {
                    // Neither file exists, so the ad counts as empty even though a material URL
                    // was given.
                    adListener.onEmptyAd();
                    if (adFile!=null){
                        AdLogger.debug("openAd showAd delete file====");
                        // deleteOnExit only marks the file for deletion when the JVM exits;
                        // nothing is removed now.
                        adFile.deleteOnExit();
                    }
                }
                AdLogger.debug("openAd showAd error====timeout");
                // Reached for unknown material types and for missing files; both record error 506
                // against the ad id.
                Utils.trackingErrorCode(adCommon.getAdId(), "506");
            }else {
                // No in-house ad: reportError(1) is sent when a request still exists, and then
                // onEmptyAd fires.
                if (sohuRequest!=null) {
                    sohuRequest.reportError(1);
                }
                if (adListener != null) {
                    adListener.onEmptyAd();
                }
            }
        }catch (Exception e){
            AdLogger.error(e);
        }
    }

    private int getCountDownMillis() {
        // Show time in seconds times 1000, less 10 ms. For a 5 s ad this gives 4990 ms, so the
        // first label is 4990 / 1000 + 1 = 5.
        return getShowTime() * 1000 - 10;
    }

    @Override
    public void clickAd(Context context) {
        try {
            // Click tracking and the early onNext run only when the network is up; the JumpUtil
            // jump is attempted either way. When the ad has a click URL, onNext is called and the
            // countdown cancelled before the jump opens. Any exception is only logged.
            if (adCommon!=null&&context!=null){
                if (Utils.isNetEnable()) {
                    AdLogger.debug("openAd click上报====");
                    Utils.exportTrackingList(adCommon.getClickTrackingList(), Plugin_ExposeAdBoby.PAD,Plugin_ExposeAction.EXPOSE_CLICK);
                    if (!TextUtils.isEmpty(adCommon.getClickUrl().trim())) {
                        if (adListener != null) {
                            adListener.onNext();
                        }
                        countDownTimer.cancel();
                    }
                }
                JumpUtil.openRequest(context,new JumpParams(adCommon.getClickUrl(), adCommon.getJumpCategory(), adCommon.getJumpExtra()));
            }
        }catch (Exception e){
            AdLogger.error(e);
        }
    }

    @Override
    public boolean hasClick() {
        // The click URL is trimmed, so a URL made only of spaces counts as no click.
        boolean result = adCommon!=null&&!TextUtils.isEmpty(adCommon.getClickUrl().trim());
        AdLogger.debug("openAd hasClick===="+result);
        return result;
    }

    @Override
    public void skipAd() {
        AdLogger.debug("openAd skipAd====");
        // Error 507 is tracked only for an ad with a material URL. With no ad at all, the in-house
        // request gets reportError(1) instead.
        if (adCommon!=null) {
            if (TextUtils.isEmpty(adCommon.getMaterialUrl())) {
                AdLogger.debug("openAd skipAd====empty ad");
            } else {
                AdLogger.debug("openAd skipAd error====skip");
                Utils.trackingErrorCode(adCommon.getAdId(), "507");
            }
        }else {
            if (sohuRequest!=null) {
                sohuRequest.reportError(1);
            }
        }
    }

    @Override
    public int getShowTime() {
        int showTime = DEFAULT_SHOW_TIME;
        if (adCommon!=null) {
            // A show time of 0 from the ad means the 3 s default; any other value is used as
            // given.
            showTime = adCommon.getShowTime() == 0 ? DEFAULT_SHOW_TIME : adCommon.getShowTime();
        }
        AdLogger.debug("openAd getShowTime===="+showTime);
        return showTime;
    }

    @Override
    public void onPause() {
        // Forwarded only when requestAd has created an adView and onDestory has not cleared it.
        if (adView!=null){
            adView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (adView!=null){
            adView.onResume();
        }
    }

    @Override
    public void onDestory() {
        AdLogger.info("OpenLoader:onDestory");
        // Runs first, while context is still set, because unregisterVolumeReceiver needs it and
        // context is cleared further down.
        unregisterVolumeReceiver();
        if (sohuRequest != null) {
            sohuRequest.release();
            sohuRequest = null;
        }
        toutiaoRequest = null;
        // Pending dispatcher messages for this request are removed before the args are dropped.
        if (requestArgs != null) {
            AdRequestDispatcher.getInstance().removeAllMessage(requestArgs);
            requestArgs = null;
        }
        // The Toutiao show index starts again at 1 for the next request.
        showIndex = 1;
        container = null;
        adView = null;
        adCommon = null;
        // Only a running timer is cancelled before the reference is dropped.
        if (countDownTimer != null && countDownTimer.isRunning()) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        context = null;
        adListener = null;
        // Closing both sides of the gate keeps a later notify or showAd call from starting a
        // display without a new request.
        showRequested = false;
        dspResultReady = false;
        dspName = DspName.NULL;
    }


    /**
     * 注册音量变化广播接收器
     */
    private void registerVolumeReceiver() {
        final IntentFilter filter = new IntentFilter();
        // Listens for the system volume-change broadcast and registers on the activity context
        // saved by requestAd.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        volumeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                        if (adView != null) {
                            // Reads the music stream volume and copies it into adView.
                            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            adView.setVolume(currentVolume);
                            // A volume of 0 mutes the player, and any other value unmutes it.
                            if (currentVolume == 0) {
                                adView.mute();
                            } else {
                                adView.unmute();
                            }
                        }
                    }
                } catch (Exception e) {
                    AdLogger.error(e);
                }
            }
        };
        this.context.registerReceiver(volumeReceiver, filter);
    }

    private void unregisterVolumeReceiver() {
        // Skipped when nothing was registered or once onDestory has cleared the context.
        if (volumeReceiver != null && context != null) {
            context.unregisterReceiver(volumeReceiver);
        }
    }

    private void showToutiaoSplash() {
        AdLogger.info("openAd notify success dspName = " + dspName);
        // Only a Toutiao win with a loaded splash ad shows the Toutiao view. Every other case,
        // including a Toutiao win without a splash ad, falls back to showSohuAd.
        if (dspName == DspName.TOUTIAO && toutiaoRequest != null && toutiaoRequest.getSplashAd() != null) {
            final TTSplashAd splashAd = toutiaoRequest.getSplashAd();
            AdLogger.info("openAd notify success toutiao splashAd =  " + splashAd);
            // The listener callbacks, the report and the view changes all run on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToutiaoLog.log(TAG, "onLoadedAd() called, adListener = " + adListener);
                    if (adListener != null) {
                        adListener.onLoadedAd();
                    }
                    // The load report is sent only when a Toutiao code id exists; it is tagged
                    // with "p" = "op".
                    if (!TextUtils.isEmpty(toutiaoCodeId)) {
                        Map<String, String> reportMap = AdReportManager.getInstance().
                                buildReportMap(AD_POSITION_ID, toutiaoCodeId, DspName.TOUTIAO, requestParams);
                        reportMap.put("p", "op");
                        AdReportManager.getInstance().report(reportMap);
                    }
                    //add splash ad to parent vg
                    ToutiaoLog.log(TAG, "add splash view to container = " + container);
                    if (container != null) {
                        ToutiaoLog.log(TAG, "add splash view to container");
                        // Earlier content is cleared so that only the splash stack remains in the
                        // container.
                        container.removeAllViews();
                        View splashView = splashAd.getSplashView();
                        ToutiaoLog.log(TAG, "splashView = " + splashView);
                        // One FrameLayout stacks, in drawing order, the splash view, an 85 dp
                        // white bar at the bottom holding the centred brand logo, and a 25 dp
                        // Toutiao logo. The logo sits 15 dp from the right and 100 dp from the
                        // bottom, just above the bar.
                        FrameLayout contentLayout = new FrameLayout(context);
                        FrameLayout bgLayout = new FrameLayout(context);
                        bgLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utils.dipToPx(85), Gravity.BOTTOM));
                        //add app logo view
                        ImageView appLogoView = new ImageView(context);
                        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        logoParams.gravity = Gravity.CENTER;
                        appLogoView.setImageResource(R.drawable.brand);
                        appLogoView.setBackgroundColor(Color.parseColor("#ffffff"));
                        appLogoView.setLayoutParams(logoParams);
                        bgLayout.addView(appLogoView);
                        //add dsp logo view
                        ImageView dspLogoView = new ImageView(context);
                        dspLogoView.setImageResource(R.drawable.toutiao_logo);
                        FrameLayout.LayoutParams dspLogoParams = new FrameLayout.LayoutParams(Utils.dp2px(25), Utils.dp2px(25), Gravity.BOTTOM | Gravity.RIGHT);
                        dspLogoParams.rightMargin = Utils.dipToPx(15);
                        dspLogoParams.bottomMargin = Utils.dipToPx(100);
                        contentLayout.addView(splashView);
                        contentLayout.addView(bgLayout);
                        contentLayout.addView(dspLogoView, dspLogoParams);
                        container.addView(contentLayout);
                    }
                    AdLogger.debug("openAd showAd====onLoadedAd ");
                    // The interaction listener is attached after the view is placed; skip and
                    // time-over both end the ad through onNext.
                    splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            AdLogger.info(TAG, "onAdClicked");
                            if (!TextUtils.isEmpty(toutiaoCodeId)) {
                                Map<String, String> reportMap = AdReportManager.getInstance().
                                        buildReportMap(AD_POSITION_ID, toutiaoCodeId, DspName.TOUTIAO, requestParams);
                                reportMap.put("p", "op");
                                AdReportManager.getInstance().reportClick(reportMap);
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            AdLogger.info(TAG, "onAdShow");
                            if (!TextUtils.isEmpty(toutiaoCodeId)) {
                                Map<String, String> reportMap = AdReportManager.getInstance().
                                        buildReportMap(AD_POSITION_ID, toutiaoCodeId, DspName.TOUTIAO, requestParams);
                                reportMap.put("p", "op");
                                // showIndex is passed and then incremented, so the first show
                                // report carries 1 and the next 2; onDestory resets it.
                                AdReportManager.getInstance().report(reportMap, showIndex++);
                            }
                        }

                        @Override
                        public void onAdSkip() {
                            AdLogger.info(TAG, "onAdSkip");
                            // A user skip moves on with onNext and reports error 507 for the
                            // Toutiao position.
                            if (adListener != null) {
                                adListener.onNext();
                            }
                            if (!TextUtils.isEmpty(toutiaoCodeId)) {
                                Map<String, String> reportMap = AdReportManager.getInstance().
                                        buildReportMap(AD_POSITION_ID, toutiaoCodeId, DspName.TOUTIAO, requestParams);
                                reportMap.put("err", "507");
                                reportMap.put("p", "op");
                                AdReportManager.getInstance().reportSkip(reportMap);
                            }
                        }

                        @Override
                        public void onAdTimeOver() {
                            AdLogger.info(TAG, "onAdTimeOver");
                            // When the splash's own time runs out, the ad ends through onNext with
                            // no report.
                            if (adListener != null) {
                                adListener.onNext();
                            }
                        }
                    });
                }
            });
        } else {
            showSohuAd();
        }
    }

    @Override
    public void notifySuccess(DspName dspName) {
        // The winner is recorded before the ready flag is set, so showToutiaoSplash sees it
        // whichever side opens the gate.
        this.dspName = dspName;
        dspResultReady = true;
        if (showRequested) {
            showToutiaoSplash();
        }

    }

    /**
     * Copies the ad data and files out of SohuRequest before releasing it, and then posts the view
     * work. With no request, the fields keep their current values. synchronized serializes
     * concurrent calls of this method.
     */
    private synchronized void showSohuAd(){
        AdLogger.info("openAd showSohuAd");
        try {
            if (sohuRequest != null) {
                AdLogger.info("openAd showSohuAd sohuOpenRequest = " + sohuRequest);
                adCommon = sohuRequest.getAdCommon();
                adFile = sohuRequest.getAdFile();
                zipAdFile = sohuRequest.getZipAdFile();
                AdLogger.info("openAd openAd = " + adCommon);
                AdLogger.info("openAd adFile.exist = " + (adFile == null ? null : adFile.exists()));
                AdLogger.info("openAd zipAdFile = " + (zipAdFile  == null ? null : zipAdFile.exists()));
                sohuRequest.release();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // adView is added only when both views exist; showAdContent runs either
                        // way and handles a missing ad itself.
                        if (container != null && adView != null) {
                            container.removeAllViews();
                            container.addView(adView);
                        }
                        showAdContent();
                    } catch (Exception e) {
                        AdLogger.error(e);
                    }
                }
            });
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }

    @Override
    public void notifyFailure() {
        AdLogger.info("openAd notify failure for all");
        // With dspName reset to NULL, this path calls showSohuAd directly instead of going through
        // showToutiaoSplash.
        dspName = DspName.NULL;
        dspResultReady = true;
        if (showRequested) {
            showSohuAd();
        }
    }

    @Override
    public void notifyTimeout() {
        AdLogger.info("openAd notify timeout for all");
        // A timeout is handled like a failure: the in-house path is taken once showAd has been
        // called.
        dspName = DspName.NULL;
        dspResultReady = true;
        if (showRequested) {
            showSohuAd();
        }
    }
}
