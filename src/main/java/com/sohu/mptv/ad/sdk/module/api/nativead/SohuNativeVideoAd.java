/*
 * Wraps one NativeAdData as a native video ad. Its getters read fields from the ad's creatives and
 * fall back to fixed defaults when any link in that chain is null. Lifecycle callbacks (onStart,
 * onResume, reset) post START to MyHandler, and onPause, onError, onEnd and onClose post STOP.
 * MyHandler exists only after setNativeAdVideoListener has been called with a non-null ad. While
 * running, START reads the listener's play time every 200 ms and reports progress monitors in
 * whole seconds; STOP reports once and cancels the loop. onShow reports exposure at most once
 * through the avReported flag, and onClick hands the ad to the jump logic before reporting the
 * click.
 */
package com.sohu.mptv.ad.sdk.module.api.nativead;

import app.download.DownloadListener2;
import app.ad.model.NativeAdData;
import app.ad.util.AdJumpUtils;
import app.ad.util.ExposeReporter;
import ad.utils.CollectionUtils;
import app.ad.util.Logger2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.mptv.ad.sdk.module.api.NativeAdVideoListener;
import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 描述：原生视频广告
 */
public class SohuNativeVideoAd implements ISohuNativeVideoAd {
    public static final String TAG = "SohuNativeVideoAd";

    /**
     * Delay in milliseconds between polling ticks of the START loop, so progress is sampled about
     * five times a second; each sample is truncated to whole seconds before reporting.
     */
    public final static int INTERVAL_TIME = 200;

    /**
     * Message codes for MyHandler. START takes a sample and reschedules itself, so it starts or
     * restarts polling. STOP takes one final sample and removes any pending START, which ends the
     * loop.
     */
    public static final int START_VIDEO_LISTENER = 1;
    public static final int STOP_VIDEO_LISTENER = 2;


    /**
     * Used to derive default button text and for click handling; set once in the constructor.
     */
    public final Context mContext;
    /**
     * Backs every getter and can be replaced by setNativeAd. MyHandler keeps its own weak
     * reference to whichever ad was current when it was built, so replacing this field does not
     * change what the handler reports.
     */
    public NativeAdData mNativeAd;
    /**
     * mIndex and mSpm are read only by getNativeId, where they form the second and third
     * dot-separated parts.
     */
    public String mIndex;
    public String mSpm;
    public Activity mActivity;
    public DownloadListener2 mDownloadCallback;
    /**
     * Stored by setIsParseInValid and returned by getIsParseInValid without being read anywhere
     * else here; starts at 0.
     */
    public int isParseInValid;
    public NativeAdVideoListener mNativeAdVideoListener;
    /**
     * Makes onShow report exposure at most once per instance. It is also set without reporting
     * when the ad is judged invalid, so later onShow calls report nothing even if setNativeAd
     * swaps in another ad.
     */
    public boolean avReported = false;

    /**
     * Stays null until setNativeAdVideoListener runs with a non-null ad. Until then, every
     * lifecycle callback sends nothing because of its shared guard.
     */
    public SohuNativeVideoAd.MyHandler myHandler = null;

    public SohuNativeVideoAd(Context context, NativeAdData nativeAd) {
        this.mContext = context;
        this.mNativeAd = nativeAd;
        this.isParseInValid = 0;
    }

    @Override
    public String getBaseImageUrl() {
        // Fallback image URL, returned when the ad, its creatives or its picture is missing, or
        // when the picture content is empty. The debug log fires only on this fallback path.
        String baseImageUrl = "https://images.sohu.com/ytv/BJ/11657/64036020200814153432.png";
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getPicture() != null) {
            String imageUrl = mNativeAd.getCreatives().getPicture().getContent();
            if (!TextUtils.isEmpty(imageUrl)) {
                return imageUrl;
            }
        }
        if (Logger2.isDebug) {
            Logger2.log(TAG, "getBaseImageUrl:" + baseImageUrl);
        }
        return baseImageUrl;
    }

    @Override
    public String getNativeAdType() {
        // Returns "video" whenever creatives exist, whether or not a video element is present;
        // otherwise it returns an empty string.
        String nativeAdType = "";
        if (mNativeAd != null && mNativeAd.getCreatives() != null) {
            nativeAdType = "video";
            if (Logger2.isDebug) {
                Logger2.log(TAG, "getNativeAdType:" + nativeAdType);
            }
        } else {
            if (Logger2.isDebug) {
                Logger2.log(TAG, "getNativeAdType:" + nativeAdType);
            }
        }
        return nativeAdType;
    }

    @Override
    public int getWidth() {
        // Returns 0 when the ad, creatives or video is missing; getHeight and getDuration below
        // use the same default.
        int videoWidth = 0;
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getVideo() != null) {
            videoWidth = mNativeAd.getCreatives().getVideo().getWidth();
            if (Logger2.isDebug) {
                Logger2.log(TAG, "getWidth" + videoWidth);
            }
        }
        return videoWidth;
    }

    @Override
    public int getHeight() {
        int videoHeight = 0;
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getVideo() != null) {
            videoHeight = mNativeAd.getCreatives().getVideo().getHeight();
            if (Logger2.isDebug) {
                Logger2.log(TAG, "getHeight" + videoHeight);
            }
        }
        return videoHeight;
    }

    @Override
    public String getAdvertiser() {
        // Returns an empty string only when a link in the chain is null; otherwise it returns
        // getContent unchanged.
        String advertiser = "";
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getAdvertiser() != null) {
            advertiser = mNativeAd.getCreatives().getAdvertiser().getContent();
            if (Logger2.isDebug) {
                Logger2.log(TAG, "getAdvertiser:" + advertiser);
            }
        }
        return advertiser;
    }

    @Override
    public String getTitle() {
        String title = "";
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getTitle() != null) {
            title = mNativeAd.getCreatives().getTitle().getContent();
            if (Logger2.isDebug) {
                Logger2.log(TAG, "getTitle:" + title);
            }
        }
        return title;
    }

    @Override
    public String getVideoUrl() {
        String videoContent = "";
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getVideo() != null) {
            videoContent = mNativeAd.getCreatives().getVideo().getContent();
            if (Logger2.isDebug) {
                Logger2.log(TAG, "getVideoUrl:" + videoContent);
            }
        }
        return videoContent;
    }

    @Override
    public int getDuration() {
        int videoDuration = 0;
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getVideo() != null) {
            videoDuration = mNativeAd.getCreatives().getVideo().getDuration();
            if (Logger2.isDebug) {
                Logger2.log(TAG, "getDuration:" + videoDuration);
            }
        }
        return videoDuration;
    }

    @Override
    public String getSpm() {
        return mSpm;
    }

    @Override
    public void setSpm(String spm) {
        this.mSpm = spm;
    }

    @Override
    public String getNativeId() {
        // Builds impId.spm.index. For example, impId "abc", spm "s1" and index "3" give
        // "abc.s1.3". A null or empty impId becomes the literal "null", and an unset spm or index
        // is also appended as "null" by StringBuilder, giving "null.null.null" for a fresh
        // instance without an impId.
        StringBuilder builder = new StringBuilder();
        if (mNativeAd != null && !TextUtils.isEmpty(mNativeAd.getImpId())) {
            builder.append(mNativeAd.getImpId());
        } else {
            builder.append("null");
        }
        builder.append(".").append(mSpm);
        builder.append(".").append(mIndex);
        if (Logger2.isDebug) {
            Logger2.log(TAG, "getNativeId(): " + builder.toString());
        }
        return builder.toString();
    }

    @Override
    public String getButtonText() {
        // Creative text wins when it is non-empty. Otherwise AdJumpUtils derives the text from the
        // ad and context, and it is called with mNativeAd even when that is null.
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getButtonText() != null) {
            String text = mNativeAd.getCreatives().getButtonText().getContent();
            if (!TextUtils.isEmpty(text)) {
                if (Logger2.isDebug) {
                    Logger2.log(TAG, "getButtonText:" + text);
                }
                return text;
            }
        }
        return AdJumpUtils.getJumpButtonText(mNativeAd, mContext);
    }

    @Override
    public String getButtonLogoUrl() {
        // Fallback logo URL, kept unless the creative supplies a non-empty button logo.
        String buttonLogoUrl = "https://images.sohu.com/ytv/BJ/11657/1207020200814153124.png";
        if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getButtonLogo() != null) {
            String logoUrl = mNativeAd.getCreatives().getButtonLogo().getContent();
            if (!TextUtils.isEmpty(logoUrl)) {
                buttonLogoUrl = logoUrl;
                if (Logger2.isDebug) {
                    Logger2.log(TAG, "getButtonLogoUrl:" + buttonLogoUrl);
                }
            }
        }
        return buttonLogoUrl;
    }

    @Override
    public String getIndex() {
        return mIndex;
    }

    @Override
    public void setIndex(String index) {
        this.mIndex = index;
    }

    @Override
    public String getImpId() {
        // Returns "" only when there is no ad; otherwise it returns whatever the ad holds, which
        // may itself be null or empty.
        String impId = "";
        if (mNativeAd != null) {
            impId = mNativeAd.getImpId();
            if (Logger2.isDebug) {
                Logger2.log(TAG, "getImpId mNativeAd.getImpId(): " + impId);
            }
        }
        return impId;
    }

    @Override
    public boolean isEmptyOrIsInValidAd() {
        boolean isEmptyOrIsInValidAd = false;
        // Short-circuit order means ExposeReporter.isInvalidAd is consulted only for a non-null,
        // non-empty ad.
        if (mNativeAd == null || mNativeAd.isEmpty() || ExposeReporter.isInvalidAd(this, mNativeAd)) {
            isEmptyOrIsInValidAd = true;
        }
        if (Logger2.isDebug) {
            Logger2.log(TAG, "isEmptyOrIsInValidAd:" + isEmptyOrIsInValidAd);
        }
        return isEmptyOrIsInValidAd;
    }


    @Override
    public void setIsParseInValid(int isParseInValid) {
        this.isParseInValid = isParseInValid;
    }

    @Override
    public int getIsParseInValid() {
        return isParseInValid;
    }

    @Override
    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void setDownloadCallback(DownloadListener2 callback) {
        this.mDownloadCallback = callback;
    }

    @Override
    public boolean isSupportUnion() {
        // Defaults to true when the ad or its exts are missing. isShowAdHardFlag uses the same
        // default, while isUnion below defaults to false.
        boolean isSupportUnion = true;
        if (mNativeAd != null && mNativeAd.getExts() != null) {
            isSupportUnion = mNativeAd.getExts().isSupportUnion();
            if (Logger2.isDebug) {
                Logger2.log(TAG, "isSupportUnion:" + isSupportUnion);
            }
        }
        return isSupportUnion;
    }

    @Override
    public boolean isShowAdHardFlag() {
        boolean isShowAdHardFlag = true;
        if (mNativeAd != null && mNativeAd.getExts() != null) {
            isShowAdHardFlag = mNativeAd.getExts().isShowAdHardFlag();
            if (Logger2.isDebug) {
                Logger2.log(TAG, "isShowAdHardFlag:" + isShowAdHardFlag);
            }
        }
        return isShowAdHardFlag;
    }

    @Override
    public String getUnionHardFlagUrl() {
        // Always returns an empty string, whatever the ad holds.
        return "";
    }

    @Override
    public boolean isUnion() {
        boolean isUnion = false;
        if (mNativeAd != null && mNativeAd.getExts() != null) {
            isUnion = mNativeAd.getExts().isUnion();
            if (Logger2.isDebug) {
                Logger2.log(TAG, "isUnion:" + isUnion);
            }
        }
        return isUnion;
    }

    @Override
    public void setNativeAd(NativeAdData nativeAd) {
        this.mNativeAd = nativeAd;
    }

    /**
     * Empty body: no views are registered, and clicks arrive here only through onClick.
     */
    @Override
    public void registerInteractionViews(ViewGroup nativeView, List<View> clickableViews,
                                         List<View> nonClickableViews) {
    }

    @Override
    public void onResume() {
        if (Logger2.isDebug) {
            Logger2.log(TAG, "onResume()");
        }
        // The same four-part guard appears in every lifecycle callback, so a null or empty ad, a
        // missing listener or a missing handler silently drops the message.
        if (mNativeAd != null && !mNativeAd.isEmpty() && mNativeAdVideoListener != null && myHandler != null) {
            // Sending START while a loop is already running does not add a second loop, because
            // the handler removes pending STARTs before it reschedules.
            myHandler.sendEmptyMessage(START_VIDEO_LISTENER);
            if (Logger2.isDebug) {
                Logger2.log(TAG, "onResume() sendEmptyMessageDelayed START_VIDEO_LISTENER " + START_VIDEO_LISTENER);
            }
        }
    }

    @Override
    public void onPause() {
        if (Logger2.isDebug) {
            Logger2.log(TAG, "onPause()");
        }
        if (mNativeAd != null && !mNativeAd.isEmpty() && mNativeAdVideoListener != null && myHandler != null) {
            // Pausing takes one final sample and stops polling.
            myHandler.sendEmptyMessage(STOP_VIDEO_LISTENER);
            if (Logger2.isDebug) {
                Logger2.log(TAG, "onPause() sendEmptyMessage STOP_VIDEO_LISTENER " + STOP_VIDEO_LISTENER);
            }
        }
    }

    @Override
    public void onStart() {
        if (Logger2.isDebug) {
            Logger2.log(TAG, "onStart()");
        }
        if (mNativeAd != null && !mNativeAd.isEmpty() && mNativeAdVideoListener != null && myHandler != null) {
            // onStart, like onResume, starts or restarts the polling loop.
            myHandler.sendEmptyMessage(START_VIDEO_LISTENER);
            if (Logger2.isDebug) {
                Logger2.log(TAG, "onStart() sendEmptyMessage START_VIDEO_LISTENER " + START_VIDEO_LISTENER);
            }
        }
    }

    @Override
    public void onError() {
        if (Logger2.isDebug) {
            Logger2.log(TAG, "onError()");
        }
        if (mNativeAd != null && !mNativeAd.isEmpty() && mNativeAdVideoListener != null && myHandler != null) {
            // onError stops polling after one last progress sample.
            myHandler.sendEmptyMessage(STOP_VIDEO_LISTENER);
            if (Logger2.isDebug) {
                Logger2.log(TAG, "onError() sendEmptyMessage STOP_VIDEO_LISTENER " + STOP_VIDEO_LISTENER);
            }
        }
    }

    @Override
    public void onEnd() {
        if (Logger2.isDebug) {
            Logger2.log(TAG, "onEnd()");
        }
        if (mNativeAd != null && !mNativeAd.isEmpty() && mNativeAdVideoListener != null && myHandler != null) {
            // onEnd reports the final position, then stops polling.
            myHandler.sendEmptyMessage(STOP_VIDEO_LISTENER);
            if (Logger2.isDebug) {
                Logger2.log(TAG, "onEnd() sendEmptyMessage STOP_VIDEO_LISTENER " + STOP_VIDEO_LISTENER);
            }
        }
    }

    @Override
    public void reset() {
        if (Logger2.isDebug) {
            Logger2.log(TAG, "reset()");
        }
        if (mNativeAd != null && !mNativeAd.isEmpty() && mNativeAdVideoListener != null && myHandler != null) {
            // reset sends START rather than STOP, so it restarts polling from the listener's
            // current play time.
            myHandler.sendEmptyMessage(START_VIDEO_LISTENER);
            if (Logger2.isDebug) {
                Logger2.log(TAG, "reset() sendEmptyMessage START_VIDEO_LISTENER " + START_VIDEO_LISTENER);
            }
        }
    }

    @Override
    public void onClick(ISohuNativeAd.Clickable clickable, int touchDownX, int touchDownY, int touchUpX, int touchUpY) {
        if (Logger2.isDebug) {
            Logger2.log(TAG, "onClick + clickable：" + clickable);
        }
        // Jump handling runs before the click monitors are reported. The touch coordinates are
        // only logged and are passed to neither call.
        if (mNativeAd != null) {
            AdJumpUtils.handleNativeClick(mContext, Plugin_ExposeAdBoby.NATIVE, mNativeAd, AdJumpUtils.getAdType(mNativeAd), clickable, mDownloadCallback, mActivity);
            ExposeReporter.reportClick(Plugin_ExposeAdBoby.NATIVE, mNativeAd.getClickMonitorList());
            if (Logger2.isDebug) {
                Logger2.log(TAG, "onClick reportClick clickTouchDownX：" + touchDownX + "， clickTouchDownY： " + touchDownY + "，" +
                        " clickTouchUpX：" + touchUpX + "， clickTouchUpY：" + touchUpY);
            }
        }
    }

    @Override
    public void onClose() {
        if (Logger2.isDebug) {
            Logger2.log(TAG, "onClose");
        }
        if (mNativeAd != null) {
            // The close report is sent for any non-null ad, even an empty one; the STOP below also
            // requires a non-empty ad, a listener and a handler.
            ExposeReporter.reportClose(Plugin_ExposeAdBoby.NATIVE, mNativeAd.getCloseMonitorList());
            if (Logger2.isDebug) {
                Logger2.log(TAG, "onClose reportClose");
            }
        }
        if (mNativeAd != null && !mNativeAd.isEmpty() && mNativeAdVideoListener != null && myHandler != null) {
            myHandler.sendEmptyMessage(STOP_VIDEO_LISTENER);
            if (Logger2.isDebug) {
                Logger2.log(TAG, "onClose() sendEmptyMessage STOP_VIDEO_LISTENER " + STOP_VIDEO_LISTENER);
            }
        }
    }

    @Override
    public void onShow() {
        if (Logger2.isDebug) {
            Logger2.log(TAG, "onShow");
            // The empty-ad check inside the debug branch only logs and does not block reporting.
            if (mNativeAd != null && mNativeAd.isEmpty()) {
                Logger2.log(TAG, "onShow empty_ad");
            }
        }
        if (!avReported) {
            // isInvalidAd receives mNativeAd even when it is null, before the null check in the
            // else branch.
            if (ExposeReporter.isInvalidAd(this, mNativeAd)) {
                avReported = true;
                if (Logger2.isDebug) {
                    Logger2.log(TAG, "onShow reportAv InValidAd");
                }
            } else {
                if (mNativeAd != null) {
                    List<MonitorEntity> avList = mNativeAd.getShowMonitorList();
                    // When the show monitor list is null or empty, avReported stays false, so the
                    // next onShow tries again.
                    if (!CollectionUtils.isEmpty(avList)) {
                        avReported = true;
                        ExposeReporter.reportShow(Plugin_ExposeAdBoby.NATIVE, avList);
                        if (Logger2.isDebug) {
                            Logger2.log(TAG, "onShow reportAv");
                        }
                    }
                }
            }
        }
    }

    @Override
    public NativeAdData getNativeAd() {
        return mNativeAd;
    }


    @Override
    public void setNativeAdVideoListener(NativeAdVideoListener mNativeAdVideoListener, Activity activity) {
        if (Logger2.isDebug) {
            Logger2.log(TAG, "setNativeAdVideoListener");
        }
        // The listener and handler are set only when an ad exists. Each call builds a new handler
        // bound to the calling thread's Looper, so this must run on a thread that has one.
        if (mNativeAd != null) {
            this.mNativeAdVideoListener = mNativeAdVideoListener;
            myHandler = new SohuNativeVideoAd.MyHandler(mNativeAdVideoListener, activity, mNativeAd);
            if (Logger2.isDebug) {
                Logger2.log(TAG, "setNativeAdVideoListener mNativeAdVideoListener" + this.mNativeAdVideoListener);
            }
        }
    }


    /**
     * Static, and it holds only weak references, so queued messages do not keep the activity,
     * listener or ad alive.
     */
    public static class MyHandler extends Handler {

        public final WeakReference<NativeAdVideoListener> nativeAdVideoListener;
        public final WeakReference<Activity> activity;
        public final WeakReference<NativeAdData> nativeAd;

        public MyHandler(NativeAdVideoListener listener, Activity activity, NativeAdData nativeAd) {
            nativeAdVideoListener = new WeakReference<>(listener);
            this.activity = new WeakReference<>(activity);
            this.nativeAd = new WeakReference<>(nativeAd);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped when the activity is gone or finishing, or when the listener or
            // ad has been collected. A dropped START is not rescheduled, so polling ends there.
            if (msg != null && activity.get() != null && !activity.get().isFinishing()) {
                if (nativeAdVideoListener.get() != null && nativeAd.get() != null) {
                    if (Logger2.isDebug) {
                        Logger2.log(TAG, "mHandler.handleMessage().what:" + msg.what);
                    }
                    switch (msg.what) {
                        case STOP_VIDEO_LISTENER:
                            // Pending STARTs are removed first so the loop ends, then the final
                            // position is reported.
                            removeMessages(START_VIDEO_LISTENER);
                            int currentPlayTime = nativeAdVideoListener.get().getCurrentPlayTime();
                            Plugin_ExposeAdBoby adBeauty = Plugin_ExposeAdBoby.NATIVE;
                            List<MonitorEntity> progressMonitorList = nativeAd.get().getProgressMonitorList();
                            // Integer division truncates: 4999 ms gives 4 seconds, so time
                            // monitors are matched against whole seconds played.
                            int currentPlayTimeSeconds = currentPlayTime / 1000;
                            ExposeReporter.reportByTime(adBeauty, progressMonitorList, currentPlayTimeSeconds);
                            if (Logger2.isDebug) {
                                Logger2.log(TAG, "updateProgress reportProgress millsSeconds: " + currentPlayTime + ", Seconds: " + currentPlayTimeSeconds);
                            }
                            break;
                        case START_VIDEO_LISTENER:
                            // Removing pending STARTs before rescheduling collapses duplicate
                            // START messages, for example from both onStart and onResume, into one
                            // 200 ms loop.
                            removeMessages(START_VIDEO_LISTENER);
                            int currentPlayTime2 = nativeAdVideoListener.get().getCurrentPlayTime();
                            Plugin_ExposeAdBoby adBeauty2 = Plugin_ExposeAdBoby.NATIVE;
                            List<MonitorEntity> progressMonitorList2 = nativeAd.get().getProgressMonitorList();
                            int currentPlayTimeSeconds2 = currentPlayTime2 / 1000;
                            ExposeReporter.reportByTime(adBeauty2, progressMonitorList2, currentPlayTimeSeconds2);
                            if (Logger2.isDebug) {
                                Logger2.log(TAG, "updateProgress reportProgress millsSeconds: " + currentPlayTime2 + ", Seconds: " + currentPlayTimeSeconds2);
                            }
                            // Schedules the next tick. The loop runs until a STOP arrives or a
                            // guard above drops a message.
                            sendEmptyMessageDelayed(START_VIDEO_LISTENER, INTERVAL_TIME);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void updateProgress(int currentPlayTime) {
        if (Logger2.isDebug) {
            Logger2.log(TAG, "updateProgress  progress: " + currentPlayTime);
        }
    }

}
