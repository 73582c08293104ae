/*
 * Schedules the in-video ads around one playback session and holds the session state in a single
 * eagerly created instance. The player reports its progress through TimerNotify, which posts each
 * second to a main-thread Handler. On each tick the handler fires band ad requests at band points,
 * warns and then triggers MAD ads at MAD points, and expires or refreshes the corner and barrage
 * ads. requestPointAndDownload must run first: it fetches the point list on a background task,
 * then requests each point's VAST data and downloads its media into AdResponseStore, and playMadAd
 * later plays from that store. destoryMadAd, also reached through resetAd, clears the session so
 * the next requestPointAndDownload fetches again.
 */
package com.sohu.app.ads.sdk.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sohu.app.ads.sdk.common.Const;
import com.sohu.app.ads.sdk.common.adswitch.AdSwitch;
import com.sohu.app.ads.sdk.common.utils.ParamUtils;
import com.sohu.app.ads.sdk.db.ActivityStackManager;
import com.sohu.app.ads.sdk.db.AdResponseStore;
import com.sohu.app.ads.sdk.db.DaoSession;
import com.sohu.app.ads.sdk.exception.SdkException;
import com.sohu.app.ads.sdk.iterface.AdShowNotify;
import com.sohu.app.ads.sdk.iterface.IAdClickEventListener;
import com.sohu.app.ads.sdk.iterface.IAdEvent;
import com.sohu.app.ads.sdk.iterface.IAdEventListener;
import com.sohu.app.ads.sdk.iterface.IHalfBrowse;
import com.sohu.app.ads.sdk.iterface.IVideoAdPlayer;
import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.model.AdCommon;
import com.sohu.app.ads.sdk.model.AdsResponse;
import com.sohu.app.ads.sdk.model.PointInfo;
import com.sohu.app.ads.sdk.model.RequestComponent;
import com.sohu.app.ads.sdk.model.TimePoint;
import com.sohu.app.ads.sdk.model.TimeRange;
import com.sohu.app.ads.sdk.model.emu.ClickEventType;
import com.sohu.app.ads.sdk.monitor.download.DownloadMonitor;
import com.sohu.app.ads.sdk.net.AdRequester;
import com.sohu.app.ads.sdk.net.DownloadManager;
import com.sohu.app.ads.sdk.res.AdType;
import com.sohu.app.ads.sdk.utils.ConfigStore;
import com.sohu.app.ads.sdk.utils.Utils;
import com.sohu.app.ads.sdk.utils.VastRequestCache;
import com.sohu.app.ads.sdk.utils.VideoUtils;
import com.sohu.app.ads.sdk.videoplayer.IActivityCallback;
import com.sohu.app.ads.sdk.view.BandAdView;
import com.sohu.app.ads.sdk.view.BarrageView;
import com.sohu.app.ads.sdk.view.CornerAdView;
import com.sohu.app.ads.sdk.view.MadView;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAdBoby;
import app.ad.util.ContextProvider;
import com.sohu.newsscadsdk.utils.TaskExecutor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单例
 */
public class MadLoader {

    /**
     * Values for playerViewStatus; the rest of the class compares against the literal 1
     * (fullscreen) rather than these names.
     */
    public static final int PLAYER_VIEW_STATUS_OTHER = 0;
    public static final int PLAYER_VIEW_STATUS_FULLSCREEN = 1;

    /**
     * Values for playerAdStatus; isMoadClosed treats only PLAYER_AD_MOAD_OFF as closed, so both ON
     * values count as an ad being on screen.
     */
    public static final int PLAYER_AD_MOAD_OFF = 0;
    public static final int PLAYER_AD_OAD_ON = 1;
    public static final int PLAYER_AD_MAD_ON = 2;

    /**
     * Values for barRageSwitch; barrage loading happens only when the switch equals
     * BARRAGE_STATUS_OPEN (2).
     */
    public static final int BARRAGE_STATUS_DISABLE = 0;
    public static final int BARRAGE_STATUS_CLOSE = 1;
    public static final int BARRAGE_STATUS_OPEN = 2;

    /**
     * Commands accepted by setBarRageStatus: START and PAUSE change the play state, and the others
     * change the show state.
     */
    public static final int BARRAGE_QUIT = 0;
    public static final int BARRAGE_START = 1;
    public static final int BARRAGE_PAUSE = 2;
    public static final int BARRAGE_HIDE = 3;
    public static final int BARRAGE_SHOW = 4;

    /**
     * Values for wrapFrameStatus; the corner and barrage ads are shown only while it equals
     * PLAYER_VIEW_STATUS_WRAPFRAME_OFF (3).
     */
    public static final int PLAYER_VIEW_STATUS_WRAPFRAME_OFF = 3;
    public static final int PLAYER_VIEW_STATUS_WRAPFRAME_ON = 4;

    /**
     * 进度条秒数
     */
    private int currentSeconds;
    /**
     * 播放器全屏小窗和宽窗状态
     */
    private int playerViewStatus;
    /**
     * 小窗开关状态
     */
    private int wrapFrameStatus = PLAYER_VIEW_STATUS_WRAPFRAME_OFF;
    /**
     * Any value other than PLAYER_AD_MOAD_OFF makes updateCornerBarrageView hide the corner and
     * barrage views and makes a band response skip display.
     */
    private int playerAdStatus;
    /**
     * Receives the ticks that TimerNotify posts and runs all time-driven ad logic on the Handler's
     * thread, so the views are touched from that thread only.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Only what == 1 is handled, and TimerNotify always boxes the second as an Integer
                // in obj.
                if (msg.what == 1) {
                    int seconds = (Integer) msg.obj;
                    setSeconds(seconds);
                    AdLogger.info("MadLoader  seconds = " + seconds);
                    // currentSeconds is updated before this check, so canShowMad always sees the
                    // latest second even when the tick is a duplicate. A second seen recently is
                    // then dropped, so repeated reports of the same second (5, 5, 6) run the point
                    // logic once for 5.
                    if (secondsHistory.contains(Integer.valueOf(seconds))) {
                        return;
                    }
                    secondsHistory.addLast(Integer.valueOf(seconds));
                    // The history keeps only the last 10 distinct seconds, so seeking back more
                    // than ten ticks lets a point fire again.
                    if (secondsHistory.size() > 10) {
                        secondsHistory.removeFirst();
                    }

                    // Band points need only fullscreen (playerViewStatus 1). They do not depend on
                    // oadReady or on the MAD interval checks.
                    if (pointInfo != null) {
                        List<TimePoint> bandPointList = pointInfo.getBandPoints();
                        for (TimePoint p : bandPointList) {
                            int points = p.getTime();
                            AdLogger.debug("MadLoaderBand" + "  time=" + points + ",seconds=" + seconds);
                            if (points == seconds) {
                                if (1 == playerViewStatus) {
                                    requestBandAd(bandParentView, appContext, vid, p.getIndex(), p.getTime());
                                }
                            }
                        }
                        // oadReady is written by every cacheOadAd call, so it reflects whichever
                        // point finished caching last.
                        if (oadReady) {
                            List<TimePoint> pointList = pointInfo.getMadPoints();
                            for (TimePoint p : pointList) {
                                int points = p.getTime();
                                // lastPlayTime starts at 0 and is set only by MadPlayedComplete,
                                // so the first MAD passes the two-minute gap. Each later one must
                                // come more than 120000 ms after the previous MAD ended.
                                long intervalTime = System.currentTimeMillis() - lastPlayTime;
                                AdLogger.debug("MadLoader" + "  time=" + points + ",seconds=" + seconds + ",intervalTime=" + intervalTime);
                                // 距上次播放出屏广告需超过2分钟
                                if ((points - 3 == seconds) && (intervalTime > 120000L)) {
                                    // oadReadyMap holds true when a point is queued for caching
                                    // and false once cacheOadAd finds a response with a media
                                    // file, so false means playable media was found, whether or
                                    // not its download has finished.
                                    Boolean oadEmpty = oadReadyMap.get(points);
                                    if (oadEmpty != null && !oadEmpty) {
                                        AdLogger.info("MadLoader showMadMessage()");
                                        if (canShowMad()) {
                                            adNotify.showMadMessage();
                                        }
                                    } else {
                                        AdLogger.debug("MadLoader oadEmpty====1");
                                        //没有oad发送曝光监测
                                        Utils.exportImpressionList((ArrayList<String>) impressionMap.get(vid + p.getIndex()), Plugin_ExposeAdBoby.PAD);
                                    }
                                }
                                // At the exact point time the entry is removed, so each point
                                // triggers showMad at most once per fetch.
                                if ((points == seconds) && (intervalTime > 120000L)) {
                                    Boolean oadEmpty = oadReadyMap.remove(points);
                                    if (oadEmpty != null && !oadEmpty) {
                                        if (canShowMad()) {
                                            // showingMad stays true until MadPlayedComplete or
                                            // destoryMadAd, and while it is set the periodic
                                            // corner and barrage refreshes below are skipped.
                                            showingMad = true;//会在回调里去除
                                            AdLogger.info("MadLoader showMad()");
                                            adNotify.showMad(p.getIndex());
                                        }
                                    } else {
                                        AdLogger.debug("MadLoader oadEmpty====2");
                                    }
                                }
                            }
                        } else {
                            AdLogger.info("MadLoader oadReady false");
                        }
                    } else {
                        AdLogger.debug("MadLoader pointInfo == null");
                    }
                    AdLogger.info("MadLoader  flogoInfo = " + String.valueOf(cornerTiming));
                    // A combine_flogo corner lives for getDuration() seconds counted from
                    // lastCornerTime. With a duration of 10, the first tick at or after
                    // lastCornerTime + 10000 ms removes the view and clears cornerAd, which also
                    // skips the branch below.
                    if (cornerAd != null && "combine_flogo".equalsIgnoreCase(cornerAd.getAdStyle())) {
                        AdLogger.info("MadLoader 联动角标处理" + " cornerAd=" + cornerAd.getDuration());
                        /**
                         * 联动角标的处理
                         */
                        if (System.currentTimeMillis() >= (lastCornerTime + cornerAd.getDuration() * 1000)) {
                            removeCornerAd();
                            lastCornerTime = System.currentTimeMillis();
                            cornerAd = null;
                        }
                    } else if (cornerTiming != null && cornerAd != null && cornerAd.getDuration() < 36000) {
                        /**
                         * 非联动角标处理,超出显示时间范围则移除
                         */
                        AdLogger.info("MadLoader 非全时角标处理" + " cornerAd=" + cornerAd.getDuration());
                        // The start time is the millisecond clock cast to int, the same cast
                        // requestCornerAd uses when it stores cornerTiming. With a duration of 15,
                        // the view is removed on the first tick 15000 ms or more after the
                        // response.
                        int now = (int) System.currentTimeMillis();
                        int t2 = cornerAd.getDuration() * 1000;
                        if (now >= (cornerTiming.getStartDelay() + t2) || now <= (cornerTiming.getStartDelay() - t2)) {
                            removeCornerAd();
                        }
                        // The refresh interval counts playback seconds, taken from the corner ad's
                        // own interval. With an interval of 60, ticks 60, 120 and so on re-request
                        // a corner ad, but only in fullscreen with the small window off and no MAD
                        // showing.
                        if (!showingMad && cornerTiming.getInterval() > 0 && 1 == playerViewStatus && PLAYER_VIEW_STATUS_WRAPFRAME_OFF == wrapFrameStatus) {
                            if (seconds > 0 && seconds % cornerTiming.getInterval() == 0) {
                                requestCornerAd(appContext, false);
                            }
                        }
                    }

                    AdLogger.info("MadLoader  barRageInfo = " + String.valueOf(barrageTiming));
                    // barrageTiming exists only after a barrage response, so the expiry and
                    // refresh below start only after the first load.
                    if (barrageTiming != null) {
                        /**
                         * 弹幕角标处理
                         */
                        if (barrageAd != null) {
                            // The window is measured in playback seconds around the second the
                            // response arrived. With a start of 100, a duration of 10 and
                            // Const.TimeOut t, the view is removed at 110 + t or later, or at 90 −
                            // t or earlier; playMadAd sets Const.TimeOut to 1500.
                            if (seconds >= (barrageTiming.getStartDelay() + barrageAd.getDuration() + Const.TimeOut) || seconds <= (barrageTiming.getStartDelay() - barrageAd.getDuration() - Const.TimeOut)) {
                                removeBarRageAd();
                            }
                        }
                        // Refresh uses the same gating as the corner ad, plus the barrage switch
                        // being open (2).
                        if (!showingMad && barrageTiming.getInterval() > 0 && 1 == playerViewStatus && PLAYER_VIEW_STATUS_WRAPFRAME_OFF == wrapFrameStatus) {
                            if (barRageSwitch == 2) {
                                if (seconds > 0 && seconds % barrageTiming.getInterval() == 0) {
                                    loadBarrageAd(appContext, false);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends only the current tick, so later ticks are still processed.
                AdLogger.info("MadLoader ----handler e = " + e.getMessage());
            }
        }
    };
    /**
     * Eager singleton; constructing it also creates messageHandler with the no-argument Handler
     * constructor, which binds to the looper of the thread that first initializes this class.
     */
    private static final MadLoader instance = new MadLoader();
    /**
     * Application context captured in requestPointAndDownload and used by the timer-driven
     * requests; destoryMadAd does not clear it.
     */
    private Context appContext = null;
    /**
     * 是否正在播放出屏广告
     */
    private boolean showingMad = false;
    /**
     * MAD 广告回调接口
     */
    private AdShowNotify adNotify;
    /**
     * 角标广告数据
     */
    private static AdCommon cornerAd = null;
    /**
     * 上次角标处理的时间
     */
    private static long lastCornerTime = System.currentTimeMillis();

    /**
     * Private so getInstance is the only way in, which keeps every caller on the same state and
     * Handler.
     */
    private MadLoader() {
    }

    /**
     * 引导角标角标
     *
     * @param adCommon
     */
    public static void setGuideCornerAd(AdCommon adCommon) {
        // Static so callers can place a guide corner ad without the instance; requestCornerAd
        // shows a combine_flogo ad stored here without a network request.
        cornerAd = adCommon;
        // Setting the time one second ahead makes the handler's combine_flogo expiry count the
        // duration from one second after this call.
        lastCornerTime = System.currentTimeMillis() + 1000;
    }

    /**
     * 进度条上的参考时间点集合
     */
    private PointInfo pointInfo;
    /**
     * 视频id
     */
    private String vid;
    /**
     * mraid 事件View容器
     */
    private ViewGroup mraidParentView;
    /**
     * 电商半屏详情页面接口
     */
    private IHalfBrowse halfBrowse;

    /**
     * 上一次可以播放Mad广告的时间
     */
    private long lastPlayTime = 0;
    /**
     * 可出Mad广告的最小间隔时间 10分钟
     */
    private static final long MIN_INTERVAL_SECONDS = 10 * 60;
    /**
     * OAD 缓存是否准备完成
     */
    private boolean oadReady = false;
    /**
     * metaUrl 对应的素材缓存是否成功
     */
    private ConcurrentHashMap<Integer, Boolean> oadReadyMap = new ConcurrentHashMap<Integer, Boolean>();

    /**
     * Mad播放倒计时历史记录
     */
    private LinkedList<Integer> secondsHistory = new LinkedList<Integer>();
    /**
     * 该直播地址已经播放过的广告缓存，用于释放缓存空间
     */
    private List<String> playedVids = new ArrayList<String>();
    /**
     * 曝光监测集合
     */
    private Map<String, ArrayList<String>> impressionMap = new HashMap<String, ArrayList<String>>();

    /**
     * 弹幕开关，2为打开
     */
    private int barRageSwitch;

    /**
     * Returns the shared instance; the fields are not reset between videos except by destoryMadAd.
     */
    public static MadLoader getInstance() {
        return instance;
    }

    public void setPlayerAdStatus(int status) {
        playerAdStatus = status;
    }

    /**
     * True only for PLAYER_AD_MOAD_OFF (0).
     */
    public boolean isMoadClosed() {
        return playerAdStatus == PLAYER_AD_MOAD_OFF;
    }

    /**
     * Registers six lifecycle callbacks that forward app pause and resume, video pause and resume,
     * and screen-mode changes to the current band view. Each callback checks bandView at the
     * moment the event arrives, so they work across band ad replacements. requestPointAndDownload
     * calls this method, and removeCallbacks unregisters the same instances.
     */
    public void addCallback() {
        /**
         * app生命周期状态变化
         */
        pauseCallback = new IActivityCallback() {
            public void onEvent(Object obj) {
                if (bandView != null) {
                    bandView.pause();
                }
            }
        };

        VideoActivityLifecycleAndStatus.getInstance().addOnPauseCallback(pauseCallback);
        resumeCallback = new IActivityCallback() {
            public void onEvent(Object obj) {
                if (bandView != null) {
                    bandView.resume();
                }
            }
        };
        VideoActivityLifecycleAndStatus.getInstance().addOnResumeCallback(resumeCallback);
        /**
         * 视频生命周期状态变化
         */
        videoPauseCallback = new IActivityCallback() {
            public void onEvent(Object obj) {
                if (bandView != null) {
                    bandView.pause();
                }
            }
        };
        VideoActivityLifecycleAndStatus.getInstance().addOnVideoPauseCallback(videoPauseCallback);
        videoResumeCallback = new IActivityCallback() {
            public void onEvent(Object obj) {
                if (bandView != null) {
                    bandView.resume();
                }
            }
        };
        VideoActivityLifecycleAndStatus.getInstance().addOnVideoResumeCallback(videoResumeCallback);
        fullScreenCallback = new IActivityCallback() {
            public void onEvent(Object obj) {
                if (bandView != null) {
                    bandView.setFullScreen(true);
                }
            }
        };
        VideoActivityLifecycleAndStatus.getInstance().addOnFullScreenCallback(fullScreenCallback);
        normalScreenCallback = new IActivityCallback() {
            public void onEvent(Object obj) {
                if (bandView != null) {
                    bandView.setFullScreen(false);
                }
            }
        };
        VideoActivityLifecycleAndStatus.getInstance().addOnNormalScreenCallback(normalScreenCallback);
    }

    /**
     * Kept in fields so removeCallbacks can unregister exactly the instances that addCallback
     * registered.
     */
    IActivityCallback resumeCallback;
    IActivityCallback pauseCallback;
    IActivityCallback videoPauseCallback;
    IActivityCallback videoResumeCallback;
    IActivityCallback fullScreenCallback;
    IActivityCallback normalScreenCallback;

    /**
     * 注册广告展示时循环执行的方法 特别是mad广告的调用
     *
     * @param adNotify
     */
    public void setAdNotify(AdShowNotify adNotify) {
        // adNotify receives showMadMessage and showMad from the timer handler and showError(1)
        // from playMadAd; destoryMadAd clears it.
        this.adNotify = adNotify;
        AdLogger.debug("MadLoader setAdNotify");
    }

    /**
     * 全屏广告添加层
     *
     * @param mraidParentView
     */
    public void setMraidParentView(ViewGroup mraidParentView) {
        // Also forwarded to the live manager, so a change applies to a MAD already playing;
        // playMadAd hands the stored value to each new manager.
        this.mraidParentView = mraidParentView;
        AdLogger.debug("MadLoader setMraidParentView");
        if (adsManager != null) {
            adsManager.setMraidParentView(mraidParentView);
        }
    }

    /**
     * Same forwarding pattern as setMraidParentView: the stored value goes to future managers and
     * the live one is updated now.
     */
    public void setIHalfBrowse(IHalfBrowse halfBrowse) {
        this.halfBrowse = halfBrowse;
        AdLogger.debug("MadLoader setIHalfBrowse===" + halfBrowse);
        if (adsManager != null) {
            adsManager.setIHalfBrowse(halfBrowse);
        }
    }

    /**
     * Container for band ads, passed to requestBandAd from the timer handler; LOADED and STARTED
     * events of a MAD hide it.
     */
    private RelativeLayout bandParentView;
    /**
     * 角标的view容器
     */
    private RelativeLayout cornerParentView = null;
    /**
     * 弹幕广告的view容器
     */
    private RelativeLayout barrageParentView = null;


    /**
     * 底部带区view容器
     *
     * @param parentView
     */
    public void setBandParentView(RelativeLayout parentView) {
        bandParentView = parentView;
    }

    /**
     * 弹幕角标广告的view容器
     *
     * @param parentView
     */
    public void setCornerBarrageParentView(RelativeLayout parentView) {
        // One container serves both the corner and the barrage ads; the two separate setters below
        // let them differ.
        cornerParentView = parentView;
        barrageParentView = parentView;
    }


    /**
     * 角标广告的view容器
     *
     * @param parentView
     */
    public void setCornerParentView(RelativeLayout parentView) {
        cornerParentView = parentView;

    }


    /**
     * 弹幕广告的view容器
     *
     * @param parentView
     */
    public void setBarrageParentView(RelativeLayout parentView) {
        barrageParentView = parentView;

    }

    /**
     * Last second reported by the player, written on the caller's thread before the handler runs.
     * It becomes the qt value of refresh requests and the start of the barrage window.
     */
    private int lastTimerSeconds = 0;

    /**
     * 由播放器调用倒计时方法
     *
     * @param seconds
     */
    public void TimerNotify(int seconds) {
        // messageHandler is assigned at construction, so every call posts a tick.
        if (messageHandler != null) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = seconds;
            messageHandler.sendMessage(msg);
        }
        lastTimerSeconds = seconds;
    }

    /**
     * 绑定点击事件，点击全屏和点击无广告
     *
     * @param madView
     * @param listener
     */
    private void bindViewClickListeners(MadView madView, final IAdClickEventListener listener) {
        // Maps the fullscreen button to EVENT_FULL_SCREEN_BUTTON_CLICKED and the countdown view to
        // EVENT_NO_AD_CLICKED. The instrumentation enter and exit calls wrap each listener call,
        // and the listener must be non-null.
        madView.getFullScreenView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                QAPMActionInstrumentation.onClickEventEnter(view, this);
                listener.onClickEvent(ClickEventType.EVENT_FULL_SCREEN_BUTTON_CLICKED);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        madView.getCountDownView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QAPMActionInstrumentation.onClickEventEnter(view, this);
                listener.onClickEvent(ClickEventType.EVENT_NO_AD_CLICKED);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
    }

    private AdsManager adsManager = null;
    private MadView madView;
    private BandAdView bandView;

    /**
     * 播放出屏广告
     *
     * @param vid
     * @param metaUrl
     * @param context
     * @param requestComponent
     * @param listener
     */
    public void playMadAd(String vid, int metaUrl, final Context context, RequestComponent requestComponent, IAdEventListener listener) {
        AdLogger.debug("MadLoader playMadAd... vid = " + vid);
        AdLogger.debug("MadLoader playMadAd... this.vid = " + this.vid);
        vid = vid + metaUrl;
        AdLogger.info("MadLoader 播放===" + vid);
        try {
            // The view is created and attached before the store lookup, so the else branch must
            // detach it when nothing is cached.
            madView = new MadView(context);
            // Initial style from playerViewStatus; later changes go through updateMadViewStatus on
            // the same madView field.
            if (playerViewStatus == 1) {
                madView.showFullScreenStyle();
            } else {
                madView.showNormalStyle();
            }
            requestComponent.getContainer().addView(madView);
            bindViewClickListeners(madView, requestComponent.getClickEventListener());

            AdResponseStore store = new AdResponseStore(context);
            ArrayList<AdsResponse> response = store.getResponses(vid);
            // Playback happens only when cached responses exist for this key; media responses were
            // saved with their local file path.
            if (response != null && response.size() > 0 && requestComponent != null && context != null) {
                AdLogger.debug("MadLoader SendResult:response.size() > 0");
                // Recorded so destoryMadAd deletes this key's cached responses.
                playedVids.add(vid);
                // These are shared values in Const, reset for every MAD playback; Const.TimeOut
                // also widens the barrage expiry window in the timer handler.
                Const.TimeOutStart = System.currentTimeMillis();
                Const.adClicked = false;
                Const.TimeOut = 1500;


                ViewGroup viewGroup = requestComponent.getContainer();
                IVideoAdPlayer player = requestComponent.getPlayer();
                // A new manager replaces the field without destroying any earlier one. The
                // caller's listener is passed to init, and the internal listener below only
                // toggles the containers.
                adsManager = new AdsManager(context, player, viewGroup, response, this.vid, madView, false);
                adsManager.init(listener);
                adsManager.addAdEventListener(new IAdEventListener() {
                    @Override
                    public void onAdEvent(IAdEvent iAdEvent) {
                        switch (iAdEvent.getType()) {
                            // LOADED and STARTED hide the corner and band containers while the MAD
                            // is on screen.
                            case LOADED:
                                if (cornerParentView != null) {
                                    cornerParentView.setVisibility(View.INVISIBLE);
                                }
                                if (bandParentView != null) {
                                    bandParentView.setVisibility(View.INVISIBLE);
                                }
                                break;
                            case PLAYTIMEOUT:
                            // Completion, timeout, ERROR and NULL_AD all make both containers
                            // visible again, so no ending leaves them hidden.
                            case ALL_ADS_COMPLETED:
                                if (cornerParentView != null) {
                                    cornerParentView.setVisibility(View.VISIBLE);
                                }
                                if (bandParentView != null) {
                                    bandParentView.setVisibility(View.VISIBLE);
                                }
                                break;
                            case STARTED:
                                if (cornerParentView != null) {
                                    cornerParentView.setVisibility(View.INVISIBLE);
                                }
                                if (bandParentView != null) {
                                    bandParentView.setVisibility(View.INVISIBLE);
                                }
                                break;
                            case ERROR:
                                if (cornerParentView != null) {
                                    cornerParentView.setVisibility(View.VISIBLE);
                                }
                                if (bandParentView != null) {
                                    bandParentView.setVisibility(View.VISIBLE);
                                }
                                break;
                            case NULL_AD:
                                if (cornerParentView != null) {
                                    cornerParentView.setVisibility(View.VISIBLE);
                                }
                                if (bandParentView != null) {
                                    bandParentView.setVisibility(View.VISIBLE);
                                }
                                break;
                            default:
                                break;
                        }


                    }

                    @Override
                    public void onDownloadAdClickEvent(Map<String, String> map) {

                    }

                    @Override
                    public void onAdPlayTime(int paramInt) {

                    }

                    @Override
                    public void onAdClickEvent(final String paramString) {

                    }

                    @Override
                    public void onImpressEvent(boolean impressed, String message) {

                    }

                    @Override
                    public void onHalfBrowseShow() {

                    }

                    @Override
                    public void onHalfBrowseClosed() {

                    }

                    @Override
                    public void onSkipAdTime(int seconds) {

                    }
                });
                adsManager.setMraidParentView(mraidParentView);
                adsManager.setIHalfBrowse(halfBrowse);
                adsManager.timeOutEnable(false);/*播放时间由广告配置时间*/
                adsManager.start();
            } else {
                // An empty store means no media was cached, or no response was saved, for this
                // point; showError(1) tells the app.
                AdLogger.debug("MadLoader SendResult:response == null ");
                requestComponent.getContainer().removeView(madView);
                if (adNotify != null) {
                    adNotify.showError(1);
                }
            }
        } catch (Exception e) {
            // After a failure only the corner container is made visible again; the band container
            // keeps its current state.
            AdLogger.error(e);
            if (cornerParentView != null) {
                cornerParentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mad播放完毕，把该VID的manager释放掉
     */
    public void MadPlayedComplete() {
        // Marks the end of a MAD: clearing showingMad re-enables the corner and barrage refresh,
        // and lastPlayTime starts the two-minute gap checked by the handler. Cached responses
        // remain until destoryMadAd.
        showingMad = false;
        lastPlayTime = System.currentTimeMillis();
        AdLogger.info("MadLoader showingMad=" + showingMad + "-->lastPlayTime=" + lastPlayTime);
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }
    }

    /**
     * 播放完毕后销毁mad广告
     */
    public void destoryMadAd() {
        // Tears down the whole session: it deletes every played key from the store and destroys
        // the manager. It then resets most fields to their starting values, removes the corner,
        // barrage and band views and the lifecycle callbacks, and drops pending ticks and posted
        // runnables.
        AdLogger.debug("MadLoader destoryMadAd()");
        try {
            if (cornerParentView != null) {
                cornerParentView.setVisibility(View.VISIBLE);
            }
            // Uses the context from ContextProvider because the store must be reachable even if no
            // session context was captured.
            AdResponseStore store = new AdResponseStore(ContextProvider.getInstance().getContext());
            if (playedVids != null) {
                for (String temp : playedVids) {
                    AdLogger.debug("MadLoader delete vid=" + temp);
                    store.delete(temp);
                }
            }
            if (adsManager != null) {
                adsManager.destroy();
                adsManager = null;
            }
            cornerAd = null;
            oadReadyMap.clear();
            oadReady = false;
            showingMad = false;
            // A null pointInfo is what lets the next requestPointAndDownload fetch points again
            // instead of returning early.
            pointInfo = null;
            vid = null;
            lastPlayTime = 0;
            secondsHistory.clear();
            playedVids.clear();
            impressionMap.clear();
            // adNotify becomes null here, and the timer handler calls it without a check;
            // removeCallbacksAndMessages below drops ticks already queued.
            adNotify = null;
            mraidParentView = null;
            bandParentView = null;
            halfBrowse = null;
            lastTimerSeconds = 0;
            cornerTiming = null;
            barrageTiming = null;

            // The container's children are removed before the reference is dropped, so no corner
            // view is left attached to the player layout.
            if (cornerParentView != null) {
                cornerParentView.removeAllViews();
                cornerParentView = null;
            }
            barrageParentView = null;
            barRageSwitch = 0;
            barRagePlayStatus = 0;
            // 1 means hidden and 0 means playing, so barrage stays hidden until the app sends
            // BARRAGE_SHOW.
            barRageShowStatus = 1;
            playerViewStatus = PLAYER_VIEW_STATUS_OTHER;
            wrapFrameStatus = PLAYER_VIEW_STATUS_WRAPFRAME_OFF;

            removeCornerAd();
            removeBarRageAd();
            removeBandAd();
            removeCallbacks();
            // Clears every pending message and runnable on this handler, so no queued tick or
            // visibility update runs against the reset state.
            messageHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }

    /**
     * Unregisters the instances stored by addCallback; exceptions are logged so destoryMadAd
     * continues with the remaining steps.
     */
    private void removeCallbacks() {
        try {
            VideoActivityLifecycleAndStatus.getInstance().removeOnVideoPauseCallback(videoPauseCallback);
            VideoActivityLifecycleAndStatus.getInstance().removeOnVideoResumeCallback(videoResumeCallback);
            VideoActivityLifecycleAndStatus.getInstance().removeOnFullScreenCallback(fullScreenCallback);
            VideoActivityLifecycleAndStatus.getInstance().removeOnNormalScreenCallback(normalScreenCallback);
            VideoActivityLifecycleAndStatus.getInstance().removeOnPauseCallback(pauseCallback);
            VideoActivityLifecycleAndStatus.getInstance().removeOnResumeCallback(resumeCallback);
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }

    /**
     * Exceptions from removing the view are logged so teardown proceeds.
     */
    private void removeBandAd() {
        if (bandView != null) {
            try {
                AdLogger.info("removeBandAd");
                bandView.remove();
                bandView = null;
            } catch (Exception e) {
                AdLogger.error(e);
            }
        }
    }

    /**
     * 点位请求和出屏广告的下载
     *
     * @param context
     * @param map         vid=xxxx&du=xxx&site=xxx&plat=xxx
     * @throws SdkException
     */

    public void requestPointAndDownload(Context context, Map<String, String> map) throws SdkException {
        // When ads are switched off this returns before validation, so even a null map does not
        // throw.
        if (AdSwitch.getInstance().isDisabled()) {
            return;
        }
        // Only the presence of the four keys is checked, not their values; a missing key throws an
        // SdkException that names it.
        if (map == null) {
            throw new SdkException("hashMap is null");
        }
        if (!map.containsKey("vid")) {
            throw new SdkException("vid is null");
        }
        if (!map.containsKey("du")) {
            throw new SdkException("du is null");
        }
        if (!map.containsKey("site")) {
            throw new SdkException("site is null");
        }
        if (!map.containsKey("plat")) {
            throw new SdkException("plat is null");
        }
        ParamUtils.printParams(this.getClass().getName(), map);

        final Map<String, String> params = map;

        final String vidValue = map.get("vid");//vid;
        final String du = map.get("du");//videoDuration;
        final String site = map.get("site");//siteId;
        final String vc = map.get("vc");
        final String plat = map.get("plat");//platformId;

        // vid is updated even when the early return below skips the fetch.
        vid = vidValue;

        DaoSession.init(ActivityStackManager.getInstance(context));

        // Points are fetched once per session; until destoryMadAd clears pointInfo, later calls
        // only refresh vid and return.
        if (pointInfo != null) {
            AdLogger.info("MadLoader 已经请求过点位信息 vid==" + vidValue);
            return;
        }
        addCallback();
        appContext = context.getApplicationContext();
        try {
            lastTimerSeconds = 0;
            // The map must be a HashMap, because a different type makes these casts throw, which
            // is logged and leaves the corner and band parameters null. The clones keep corner and
            // band keys such as qt, offline, ptime and inx apart from each other and from the
            // caller's map.
            cornerParams = (HashMap<String, String>) ((HashMap<String, String>) map).clone();
            bandParams = (HashMap<String, String>) ((HashMap<String, String>) map).clone();
            // playstyle "2" skips the corner ad; requestBarRageAd applies the same rule to the
            // barrage.
            if (map.containsKey("playstyle") && map.get("playstyle").equals("2")) {
                AdLogger.info("MadLoader playstyle == 2 , not request corner and barrage");
            } else {
                requestCornerAd(appContext, true);
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
        // Runs on the executor because the point fetch, the VAST requests and the 2 s pauses are
        // blocking.
        TaskExecutor.execute(new Runnable() {
            public void run() {
                try {
                    // The host comes from the optional "url" parameter, falling back to
                    // Const.AD_LIVE_URL when that is empty, and a "madpointurl" parameter replaces
                    // the whole URL. Otherwise the URL looks like host +
                    // "ad?vid=123&site=1&du=600&vc=&plat=6".
                    String mobileAdUrl = Const.AD_LIVE_URL;
                    if (params.containsKey("url")) {
                        String tempUrl = params.get("url");
                        if (TextUtils.isEmpty(tempUrl)) {
                            tempUrl = Const.AD_LIVE_URL;
                        }
                        mobileAdUrl = Utils.getRealHost(tempUrl);
                    }

                    String categoryId = vc;
                    if (TextUtils.isEmpty(categoryId)) {
                        categoryId = "";
                    }
                    String url = params.get("madpointurl");
                    if (TextUtils.isEmpty(url)) {
                        url = mobileAdUrl + "ad?vid=" + vidValue + "&site=" + site + "&du=" + du + "&vc=" + categoryId + "&plat=" + plat;
                    }

                    AdLogger.debug("MadLoader pointurl===" + url);
                    //请求点位链接，获取点位时间和素材ID
                    MadLoader.this.pointInfo = fetchPointInfo(url);
                    AdLogger.debug("MadLoader pointinfo==" + pointInfo.toString());
                    List<TimePoint> pointList = pointInfo.getMadPoints();
                    // params is the caller's own map, so this offline=0 entry is visible to the
                    // caller as well.
                    params.put("offline", "0");
                    String[] strings = Utils.convertVideoRequestUrl(AdType.MAD, (HashMap) params);
                    // Every point time is set to true before its caching starts; cacheOadAd flips
                    // it to false when a media file is found.
                    oadReadyMap.clear();
                    for (TimePoint p : pointList) {
                        String id = p.getIndex() + "";
                        url = strings[0] + "?" + strings[1] + "&inx=" + id;
                        AdLogger.debug("MadLoader 点位链接==" + url);
                        AdLogger.info("MadLoader 下载==" + vidValue + id);
                        oadReadyMap.put(p.getTime(), true);
                        // The store key vidValue + index matches the key playMadAd rebuilds from
                        // vid + metaUrl. Points are cached one at a time, 2 s apart, on this
                        // thread.
                        cacheOadAd(vidValue + id, url, appContext, Integer.valueOf(p.getTime()));
                        Thread.sleep(2000L);
                    }
                } catch (Exception e) {
                    AdLogger.error(e);
                }
            }
        });
    }

    /**
     * Parses a JSON array in which each object can add a band point (band_inx, band_t), a MAD
     * point (inx, t) and a corner timing (startdelay, interval). Missing keys default to 0, and a
     * pair is kept only when both of its values are positive. For example,
     * [{"inx":1,"t":300},{"band_inx":2,"band_t":120}] gives MAD point (1, 300) and band point (2,
     * 120). If several objects carry a corner timing, the last one wins.
     */
    private PointInfo fetchPointInfo(String url) throws Exception {
        PointInfo mPointInfo = null;
        InputStream inputStream = DownloadManager.getInstance().openStream(url, null);
        byte[] bytes = DownloadManager.getInstance().readBytes(inputStream);
        // Bytes are decoded with the platform default charset.
        String response = new String(bytes);
        AdLogger.info("MadLoader " + response);

        JSONArray j = new JSONArray(response);
        PointInfo tempPointInfo = new PointInfo();
        for (int i = 0; i < j.length(); i++) {
            JSONObject json = (JSONObject) j.get(i);
            int inx = 0;
            if (json.has("inx")) {
                inx = json.getInt("inx");
            }
            int bandInx = 0;
            if (json.has("band_inx")) {
                bandInx = json.getInt("band_inx");
            }
            int t = 0;
            if (json.has("t")) {
                t = json.getInt("t");
            }
            int bandT = 0;
            if (json.has("band_t")) {
                bandT = json.getInt("band_t");
            }
            int startDelay = 0;
            if (json.has("startdelay")) {
                startDelay = json.getInt("startdelay");
            }
            int interval = 0;
            if (json.has("interval")) {
                interval = json.getInt("interval");
            }

            if (bandInx > 0 && bandT > 0) {
                tempPointInfo.getBandPoints().add(new TimePoint(bandInx, bandT));
            }
            if (inx > 0 && t > 0) {
                tempPointInfo.getMadPoints().add(new TimePoint(inx, t));
            }
            if (startDelay > 0 && interval > 0) {
                tempPointInfo.setCornerTiming(new TimeRange(startDelay, interval));
            }
        }
        mPointInfo = tempPointInfo;
        return mPointInfo;
    }

    /**
     * 缓存OAD文件并且记录 素材状态
     *
     * @param vid
     * @param url
     * @param context
     * @param integer
     */
    private void cacheOadAd(final String vid, String url, final Context context, final Integer integer) {
        // Skipped when ads are switched off, leaving the point's entry at true, which the handler
        // then treats as no media.
        if (AdSwitch.getInstance().isDisabled()) {
            return;
        }

        try {
            final File cacheDirectory = Utils.getOadCacheDirectory();
            final AdResponseStore store = new AdResponseStore(context);
            // Old responses under this key are deleted first, so a re-fetch does not mix old and
            // new entries.
            store.delete(vid);
            final ArrayList<AdsResponse> response = VastRequestCache.getInstance().requestAds(url, null);
            if (response != null && response.size() > 0) {
                for (final AdsResponse res : response) {
                    if (res != null) {
                        final String url1 = res.getMediaFile();
                        if (Utils.isNotEmpty(url1)) {
                            // The point is marked as having media as soon as a media URL is seen,
                            // before its download is attempted.
                            oadReadyMap.put(integer, false);
                            // The cached file name is the MD5 of the media URL, so the same URL
                            // maps to the same file in the cache directory.
                            final String key = Utils.MD5ForNewUrl(url1);
                            DownloadManager.getInstance().download(url1, cacheDirectory, key, new DownloadManager.DownloadCallback() {
                                // Holds the last progress reported, so both the failure and the
                                // success report send the furthest percentage reached.
                                String percent = "0";

                                @Override
                                public void onProgress(String percentage) {
                                    percent = percentage;
                                }

                                @Override
                                public void onFailure() {
                                    AdLogger.debug("MadLoader DownloadFile====fail");
                                    //素材未下载完,发送素材下载过程监测地址
                                    DownloadMonitor.reportDownloadProgress(url1, percent);
                                }

                                @Override
                                public void onStart(String str) {

                                }

                                @Override
                                public void onSuccess(String str) {
                                    // The media path is rewritten to the local file before saving,
                                    // so playMadAd plays from the cache rather than the network.
                                    res.setMediaFile(cacheDirectory.getPath() + "/" + key);
                                    store.save(vid, res);
                                    AdLogger.debug("MadLoader DownloadFile====succ==" + res.getMediaFile());
                                    //素材下载完,发送素材下载过程监测地址
                                    DownloadMonitor.reportDownloadProgress(url1, percent);
                                }

                            });
                        } else {
                            //当mediaFile为null,说明是曝光监测素材,需将其放入缓存
                            store.save(vid, res);
                            // Impression URLs for the same key accumulate across impression-only
                            // responses; the handler exports them three seconds before a point
                            // that has no media.
                            ArrayList<String> impressionList = impressionMap.get(vid);
                            if (impressionList != null) {
                                impressionList.addAll(res.getImpression());
                            } else {
                                impressionMap.put(vid, res.getImpression());
                            }
                            AdLogger.debug("MadLoader mediaFile====null");
                        }
                    }
                }

                // Counts only the responses saved so far: impression-only ones always, and media
                // ones only if their download's onSuccess has already run.
                List<AdsResponse> list = store.getResponses(vid);
                if (list.size() > 0) {
                    oadReady = true;
                    AdLogger.debug("MadLoader requestMadAd oadready vid=" + vid);
                } else {
                    oadReady = false;
                    AdLogger.debug("MadLoader requestMadAd size==0===" + vid);
                }
            } else {
                oadReady = false;
                AdLogger.debug("MadLoader get OAD ad vast data == null");
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }

    /**
     * Playback seconds minus the configured offset must exceed 600. With an offset of 120, a MAD
     * can show from second 721 onward.
     */
    private boolean canShowMad() {
        int timerSeconds = ConfigStore.getMadOffsetSeconds();
        return (getCurrentSeconds() - timerSeconds) > MIN_INTERVAL_SECONDS;
    }

    private CornerAdView cornerAdView = null;
    private HashMap<String, String> cornerParams = null;

    /**
     * 展示角标
     *
     * @param context
     * @param first   是否第一次请求
     */
    private void requestCornerAd(final Context context, final Boolean first) {
        if (AdSwitch.getInstance().isDisabled()) {
            return;
        }

        try {
            removeCornerAd();
            if (cornerAd != null && cornerAd.getAdStyle() != null && cornerAd.getAdStyle().equals("combine_flogo")) {
                // Resetting lastCornerTime restarts the combine_flogo lifetime measured by the
                // timer handler.
                lastCornerTime = System.currentTimeMillis();
                AdLogger.warn("MadLoader combine_flogo skip requestCornerAd, now time=" + lastCornerTime);
                if (cornerParentView != null) {
                    cornerAdView = new CornerAdView(context, vid, cornerParentView);
                    cornerAdView.setVisibility(View.INVISIBLE);
                    cornerAdView.show(cornerAd);
                    updateCornerBarrageView();
                    AdLogger.warn("1requestCornerAd to trigger show cornerAd");
                }
            } else {
                // qt is 0 on the first request and the last reported second on refreshes; the
                // trailing 3 passed to AdRequester is used as given.
                if (first) {
                    cornerParams.put("qt", "0");
                } else {
                    cornerParams.put("qt", lastTimerSeconds + "");
                }
                cornerParams.put("offline", "0");
                String[] strings = Utils.convertVideoRequestUrl(AdType.CORNER, cornerParams);

                AdRequester.request(strings[0], strings[1], new AdRequester.ResponseCallback() {
                    @Override
                    public void onResponse(Object object) {
                        if (object != null && object instanceof AdCommon) {
                            // Stored in the static field, so setGuideCornerAd and this response
                            // overwrite each other.
                            MadLoader.cornerAd = (AdCommon) object;
                            if (cornerAd == null) {
                                AdLogger.debug("MadLoader CornerAd==null");
                                return;
                            }
                            // The window start is the millisecond clock cast to int, the same cast
                            // the timer handler uses for now; the interval, in playback seconds,
                            // drives the periodic refresh.
                            int startdelay = (int) System.currentTimeMillis();
                            int interval = cornerAd.getInterval();
                            AdLogger.debug("MadLoader CornerAd startdelay = " + startdelay);
                            AdLogger.debug("MadLoader CornerAd interval = " + interval);
                            MadLoader.this.cornerTiming = new TimeRange(startdelay, interval);
                            AdLogger.debug("MadLoader CornerAd imageurl=========" + cornerAd.getImageUrl());
                            if (cornerParentView != null) {
                                cornerAdView = new CornerAdView(context, vid, cornerParentView);
                                cornerAdView.setVisibility(View.INVISIBLE);
                                cornerAdView.show(cornerAd);
                                updateCornerBarrageView();
                                AdLogger.warn("requestCornerAd to trigger show cornerAd");
                            }
                        }

                    }
                }, 3);
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }

    /**
     * Exceptions from removing the view are logged; the field is nulled only after a successful
     * remove.
     */
    private void removeCornerAd() {
        try {
            if (cornerAdView != null) {
                AdLogger.info("removeCornerAd");
                cornerAdView.remove();
                cornerAdView = null;
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }

    /**
     * 获取弹幕角标广告的区域
     *
     * @return
     */
    public Rect getBarRageAdRect() {
        Rect rect = null;
        if (barrageView != null) {
            int[] location = new int[2];
            barrageView.getLocationOnScreen(location);
            rect = new Rect();
            rect.set(location[0], location[1], location[0] + barrageView.getWidth(), location[1] + barrageView.getHeight());
        }
        return rect;
    }

    /**
     * @param context
     * @param map     vid=xxxx&du=xxx&site=xxx&plat=xxx
     */
    public void requestBarRageAd(final Context context, Map<String, String> map) throws SdkException {
        AdLogger.info("MadLoader requestBarRageAd " + " with hashMap");
        if (map == null) {
            throw new SdkException("hashMap is null");
        }
        if (!map.containsKey("vid")) {
            throw new SdkException("vid is null");
        }
        if (!map.containsKey("du")) {
            throw new SdkException("du is null");
        }
        if (!map.containsKey("site")) {
            throw new SdkException("site is null");
        }
        if (!map.containsKey("plat")) {
            throw new SdkException("plat is null");
        }

        AdLogger.info("MadLoader requestBarRageAd " + " with hashMap");

        if (map.containsKey("playstyle") && map.get("playstyle").equals("2")) {
            AdLogger.info("MadLoader playstyle == 2 , not request corner and barrage");
            return;
        }

        try {
            // The map must be a HashMap for this clone. The stored copy is also used by the timer
            // handler's later refreshes, so barrage ads can load once the switch opens, even if it
            // was closed at this call.
            barrageParams = (HashMap<String, String>) ((HashMap<String, String>) map).clone();
            if (barRageSwitch == BARRAGE_STATUS_OPEN) {
                loadBarrageAd(context, true);
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }

    /**
     * Called by the timer handler on every tick, including duplicates, before the duplicate check.
     */
    public void setSeconds(int seconds) {
        this.currentSeconds = seconds;
    }

    public int getCurrentSeconds() {
        return currentSeconds;
    }

    private HashMap<String, String> barrageParams = null;

    /**
     * Drops the current barrage view and requests a new one. qt is 0 on the first request and the
     * last reported second otherwise, and the trailing 6 passed to AdRequester is used as given.
     */
    private void loadBarrageAd(final Context context, final Boolean first) {
        if (AdSwitch.getInstance().isDisabled()) {
            return;
        }

        AdLogger.info("MadLoader requestBarRageAd " + " first = " + first);
        try {
            removeBarRageAd();/*弹幕广告删除可以重新来*/
            if (first) {
                barrageParams.put("qt", "0");
            } else {
                barrageParams.put("qt", lastTimerSeconds + "");
            }
            barrageParams.put("offline", "0");
            String[] strings = Utils.convertVideoRequestUrl(AdType.BARRAGE, barrageParams);
            // The callback holds the context weakly, so a pending request does not keep it
            // reachable.
            AdRequester.request(strings[0], strings[1], new BarrageAdCallback(context), 6);
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }

    private void removeBarRageAd() {

        try {
            if (barrageView != null) {
                AdLogger.info("removeBarRageAd");
                barrageView.remove();
                barrageView = null;
            }
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }

    /**
     * Only stores the value; 2 lets requestBarRageAd load now and the timer handler refresh later.
     */
    public void setBarRageSwitch(int paramInt) {
        AdLogger.info("MadLoader setBarRageSwitch " + " barRageSwitch  = " + paramInt);
        this.barRageSwitch = paramInt;
    }

    /**
     * 0 means playing and 1 means paused; BarrageAdCallback needs 0 to create a view.
     */
    private int barRagePlayStatus = BARRAGE_STATUS_DISABLE;

    /**
     * 0 means shown and 1 means hidden, the opposite of the constant names; it starts hidden until
     * BARRAGE_SHOW arrives.
     */
    private int barRageShowStatus = 1;

    /**
     * 暂停开始弹幕播放，end和pause的其一
     *
     * @param status
     */
    public void setBarRageStatus(final int status) {
        AdLogger.info("MadLoader setBarRageStatus" + " barRageStatus  = " + status);
        switch (status) {
            case BARRAGE_SHOW:
                barRageShowStatus = 0;/*将status映射到play和show*/
                break;
            case BARRAGE_HIDE:
                barRageShowStatus = 1;
                break;
            case BARRAGE_QUIT:
                barRageShowStatus = 1;
                break;
            case BARRAGE_START:
                barRagePlayStatus = 0;
                break;
            case BARRAGE_PAUSE:
                barRagePlayStatus = 1;
                break;
            default:
                barRageShowStatus = 1;
        }
        if (messageHandler != null) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (barrageView != null && (status == BARRAGE_START || status == BARRAGE_PAUSE)) {
                        barrageView.setPlayerStatus(barRagePlayStatus);
                    } else {
                        if (barrageView != null) {
                            barrageView.setShowStatus(barRageShowStatus);
                        }
                    }
                }
            });
        }

    }

    /**
     * 设置播放器视频播放的全屏小窗或者宽窗状态
     *
     * @param showStatus
     */
    public void setPlayerViewStatus(int showStatus) {
        AdLogger.info("MadLoader setPlayerViewStatus showStatus = " + showStatus);
        this.playerViewStatus = showStatus;
        AdLogger.warn("setPlayerViewStatus to trigger show cornerAd");
        updateCornerBarrageView();
        updateMadViewStatus();
    }

    /**
     * Applies the style to the MAD view currently held; fullscreen gets the fullscreen style and
     * every other status gets the normal one.
     */
    private void updateMadViewStatus() {
        if (playerViewStatus == 1) {
            if (madView != null) {
                madView.showFullScreenStyle();
            }
        } else {
            if (madView != null) {
                madView.showNormalStyle();
            }
        }
    }


    /**
     * 设置播放开关播放状态
     *
     * @param status
     */
    public void setWrapFrameStatus(int status) {
        // The lifecycle singleton is told first, then the stored status drives the visibility
        // update.
        VideoActivityLifecycleAndStatus.getInstance().onWrapframeStatusChanged(status);
        AdLogger.info("MadLoader setWrapFrameStatus wrapFrameStatus = " + status);
        this.wrapFrameStatus = status;
        AdLogger.warn("setWrapFrameStatus to trigger show cornerAd");
        updateCornerBarrageView();
    }

    /**
     * barrageTiming starts at a playback second, while cornerTiming starts at a millisecond clock
     * value, so the two windows use different units.
     */
    private BarrageView barrageView = null;
    private TimeRange barrageTiming = null;
    private TimeRange cornerTiming = null;
    private AdCommon barrageAd = null;

    /**
     * 角标和弹幕的显示判断
     */
    private void updateCornerBarrageView() {
        if (messageHandler != null) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!MadLoader.getInstance().isMoadClosed() || VideoUtils.isAdPlaying()) {
                        //广告播放
                        if (barrageView != null) {
                            barrageView.setVisibility(View.INVISIBLE);
                        }
                        if (cornerAdView != null) {
                            cornerAdView.setVisibility(View.INVISIBLE);/*不判断状态*/
                        }
                        return;
                    }
                    if (playerViewStatus == 1) {//全屏
                        if (wrapFrameStatus == 3) {//小窗关闭
                            if (barrageView != null) {
                                barrageView.setVisibility(View.VISIBLE);
                            }
                            if (cornerAdView != null) {
                                cornerAdView.setVisibility(View.VISIBLE);
                                //轮播全屏角标
                            } else if (cornerParentView != null && cornerAd != null && cornerAd.getDuration() >= 36000) {
                                AdLogger.info("updateCornerBarrageView to show cornerAd ");
                                cornerAdView = new CornerAdView(appContext, "36000corner", cornerParentView);
                                cornerAdView.show(cornerAd);
                            }
                        } else {//小窗开启
                            if (barrageView != null) {
                                barrageView.setVisibility(View.INVISIBLE);
                            }
                            if (cornerAdView != null) {
                                cornerAdView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        if (barrageView != null) {
                            barrageView.setVisibility(View.INVISIBLE);
                        }
                        if (cornerAdView != null && cornerAd != null && cornerAd.getAdStyle() != null && cornerAd.getAdStyle().equals("combine_flogo")) {
                            AdLogger.info("2updateCornerBarrageView to show cornerAd ");
                            cornerAdView.setVisibility(View.VISIBLE);
                        } else {
                            if (cornerAdView != null) {
                                AdLogger.info("updateCornerBarrageView to hidden cornerAd ");
                                cornerAdView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            });
        }
    }

    private HashMap<String, String> bandParams;

    /**
     * Requests the band ad for one band point, sending its time as ptime and its index as inx; the
     * trailing 8 passed to AdRequester is used as given. bandParams must exist, so
     * requestPointAndDownload must have run.
     */
    private void requestBandAd(final ViewGroup parentView, final Context context, String vid, int index, int time) {
        if (AdSwitch.getInstance().isDisabled()) {
            return;
        }

        AdLogger.info("MadLoader requestBandAd vid = " + vid + "index = " + index);
        try {
            bandParams.put("ptime", String.valueOf(time));
            bandParams.put("inx", String.valueOf(index));
            String[] strings = Utils.convertVideoRequestUrl(AdType.BAND, bandParams);
            AdRequester.request(strings[0], strings[1], new AdRequester.ResponseCallback() {
                @Override
                public void onResponse(Object object) {
                    if (object != null && object instanceof AdCommon) {
                        AdLogger.warn("MadLoader requestBandAd object != null");
                        try {
                            AdCommon mBandAd = (AdCommon) object;
                            // Impressions are exported before any display check, so they are sent
                            // even when the image is missing or an ad is playing.
                            Utils.exportImpressionList(mBandAd.getImpressionList(), Plugin_ExposeAdBoby.BARRAGE);/*目前只支持曝光监测*/
                            //当"img"字段为空,直接返回,不播放
                            if (TextUtils.isEmpty(mBandAd.getImageUrl())) {
                                return;
                            }
                            if (!MadLoader.getInstance().isMoadClosed() || VideoUtils.isAdPlaying()) {
                                //两者不为同时显示状态，如果已经再显示mad直接返回
                                return;
                            }
                            // A new band ad replaces the previous view, so only one band view
                            // exists at a time.
                            if (bandView != null) {
                                bandView.remove();
                            }
                            bandView = new BandAdView(context, parentView);
                            bandView.show(mBandAd);
                            // Fullscreen mode follows VideoActivityLifecycleAndStatus.orientation
                            // equal to 2; later screen changes reach the view through the
                            // callbacks from addCallback.
                            bandView.setFullScreen(2 == VideoActivityLifecycleAndStatus.orientation);/*是否全屏*/
                        } catch (Exception e) {
                            AdLogger.error(e);
                        }
                    } else {
                        AdLogger.warn("MadLoader requestBandAd object == null");
                    }
                }
            }, 8);
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }

    /**
     * The new-intent callback runs before teardown, so it still sees the session state.
     */
    public void resetAd() {
        if (newIntentCallback != null) {
            newIntentCallback.onNewIntent();
        }
        destoryMadAd();
    }

    private NewIntentCallback newIntentCallback;

    public void setOnNewIntentEvent(NewIntentCallback newIntentCallback) {
        this.newIntentCallback = newIntentCallback;
    }

    /**
     * Implemented by the host to hear about a reset before destoryMadAd clears the session.
     */
    public interface NewIntentCallback {
        public void onNewIntent();
    }


    /**
     * Inner class, so it writes barrageAd, barrageTiming and barrageView on the loader directly.
     * The start is taken from lastTimerSeconds when the response arrives. An ad without an image
     * only reports impressions. A view is created only with a container, fullscreen (1), the small
     * window off (3), the switch open (2), the play state playing (0) and the show state shown
     * (0). When any of these fails, impressions and show tracking are still exported without a
     * view.
     */
    private class BarrageAdCallback implements AdRequester.ResponseCallback {

        private WeakReference<Context> contextWeakReference;

        private BarrageAdCallback(Context context) {
            contextWeakReference = new WeakReference<Context>(context);
        }

        @Override
        public void onResponse(Object object) {
            // When the context has been collected, the response is dropped before barrageAd or
            // barrageTiming change.
            Context mContext = contextWeakReference.get();
            if (mContext == null) {
                return;
            }
            if (object != null && object instanceof AdCommon) {
                barrageAd = (AdCommon) object;
                if (barrageAd == null) {
                    AdLogger.debug("MadLoader barrageAd==null");
                    return;
                }
                int startdelay = lastTimerSeconds;
                int interval = barrageAd.getInterval();
                AdLogger.debug("MadLoader barrageAd startdelay = " + startdelay);
                AdLogger.debug("MadLoader barrageAd interval = " + interval);
                // Timing is stored before the image and display checks, so even an ad that is not
                // displayed starts the timer handler's expiry and refresh cycle.
                barrageTiming = new TimeRange(startdelay, interval);
                AdLogger.debug("MadLoader barrageAd imageurl=========" + barrageAd.getImageUrl());
                if (TextUtils.isEmpty(barrageAd.getImageUrl())) {
                    //素材中不存在img，只支持曝光监测
                    Utils.exportImpressionList(barrageAd.getImpressionList(), Plugin_ExposeAdBoby.BARRAGE);
                    return;
                }
                if (barrageParentView != null && mContext != null && playerViewStatus == 1 && wrapFrameStatus == 3 && barRageSwitch == 2 && barRagePlayStatus == 0 && barRageShowStatus == 0) {
                    barrageView = new BarrageView(mContext, vid, barrageParentView);
                    barrageView.setPlayerStatus(barRagePlayStatus);
                    barrageView.setShowStatus(barRageShowStatus);
                    barrageView.show(barrageAd);
                } else {
                    AdLogger.debug("MadLoader requestBarRageAd not show barrageParentView = " + String.valueOf(barrageParentView));
                    AdLogger.debug("MadLoader requestBarRageAd not show playerViewStatus = " + playerViewStatus);
                    AdLogger.debug("MadLoader requestBarRageAd not show wrapFrameStatus = " + wrapFrameStatus);
                    AdLogger.debug("MadLoader requestBarRageAd not show barRageSwitch = " + barRageSwitch);
                    AdLogger.debug("MadLoader requestBarRageAd not show barRagePlay = " + barRagePlayStatus);
                    AdLogger.debug("MadLoader requestBarRageAd not show barRageShow = " + barRageShowStatus);
                    Utils.exportImpressionList(barrageAd.getImpressionList(), Plugin_ExposeAdBoby.BARRAGE);
                    Utils.exportTrackingList(barrageAd.getTrackingList(), Plugin_ExposeAdBoby.BARRAGE, Plugin_ExposeAction.EXPOSE_SHOW);
                }
            }
        }
    }


}
