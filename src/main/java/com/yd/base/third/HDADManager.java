/*
 * Wraps five ydsdk ad types (icon, native, native template, rewarded video and interstitial)
 * behind one object. Each type is built with an SDK Builder, requested at once and kept in a
 * field. Every SDK listener forwards to a relay method here, which passes the event to the
 * matching On…Listener set by the caller, or logs an error when no listener is set or the payload
 * is null. A caller should set the listener before requesting, because events that arrive earlier
 * are only logged. Video and interstitial keep their loaded instance so that readiness checks,
 * show and key handling can act on it later, and destroy() releases every held ad.
 */
package com.yd.base.third;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.helper.HDDataStorage;
import com.yd.base.interfaces.AdViewIconListener;
import com.yd.base.interfaces.AdViewInterstitialListener;
import com.yd.base.interfaces.AdViewNativeListener;
import com.yd.base.interfaces.AdViewTemplateListener;
import com.yd.base.interfaces.AdViewVideoListener;
import com.yd.base.util.DensityUtils;
import com.yd.base.util.log.LogUtil;
import com.yd.common.pojo.YdNativePojo;
import com.yd.config.exception.YdError;
import com.yd.ydsdk.YdIcon;
import com.yd.ydsdk.YdInterstitial;
import com.yd.ydsdk.YdNative;
import com.yd.ydsdk.YdTemplate;
import com.yd.ydsdk.YdVideo;

import java.lang.ref.WeakReference;
import java.util.List;

public class HDADManager {

    /**
     * Each request method overwrites its field with the newly built ad; only setVideo destroys the
     * previous instance before replacing it.
     */
    private YdIcon ydIcon;
    private YdNative ydNative;
    private YdVideo ydVideo;
    /**
     * Media id from the last accepted requestVideo(Context, String) call; it is set before the
     * video is built on the UI thread.
     */
    public String videoMedia;
    private YdTemplate ydTemplate;
    private YdInterstitial ydInterstitial;
    /**
     * Caller-supplied receivers. While one is null, events of that type are logged instead of
     * delivered.
     */
    private OnVideoListener onVideoListener;
    private OnNativeListener onNativeListener;
    private OnIconListener onIconListener;
    private OnInterstitialListener onInterstitialListener;
    private OnNativeTemplateListener onNativeTemplateListener;

    public HDADManager() {
    }

    /**
     * Receives icon events. onAdClick is never invoked by this class, because the SDK click
     * callback below is left empty.
     */
    public interface OnIconListener {
        void onAdDisplay(View dataList);

        void onAdFailed(YdError ydError);

        void onAdClick(String extra);
    }

    /**
     * Replaces any earlier icon listener; passing null turns later icon events into log lines.
     */
    public void setOnIconListener(OnIconListener onIconListener) {
        this.onIconListener = onIconListener;
    }

    /**
     * Public relay for the SDK display event: the view reaches the listener only when both the
     * listener and the view are non-null; otherwise an error is logged.
     */
    public void onAdIconDisplay(View dataList) {
        if (onIconListener != null && dataList != null) {
            onIconListener.onAdDisplay(dataList);
        } else {
            LogUtil.printE("onAdIconDisplay: icon error callback is null or data is null");
        }
    }

    /**
     * Same guard for failures: a null error is dropped with a log line even when a listener is
     * set.
     */
    public void onAdIconFailed(YdError ydError) {
        if (onIconListener != null && ydError != null) {
            onIconListener.onAdFailed(ydError);
        } else {
            LogUtil.printE("onAdIconFailed: icon error callback is null or data is null");
        }
    }

    /**
     * Returns null without building anything when context is null or mediaId is empty. Otherwise
     * it builds an icon ad tagged with the stored virtual user id and channel, starts the request
     * and returns the instance. The result later arrives through onAdIconDisplay or
     * onAdIconFailed.
     */
    public YdIcon requestIcon(Context context, String mediaId, int width, int height) {
        if (context == null || TextUtils.isEmpty(mediaId)) {
            LogUtil.printE("requestNative: context is null or media is null");
            return null;
        }

        ydIcon =
                new YdIcon.Builder(context)
                        .setKey(mediaId)
                        .setUserId(HDBaseDataStorage.getInstance().getVirtualUserId())
                        .setChannelId(HDBaseDataStorage.getInstance().getChannel())
                        .setWidth(width)
                        .setHeight(height)
                        .setIconListener(new AdViewIconListener() {
                            @Override
                            public void onAdDisplay(View dataList) {
                                HDADManager.this.onAdIconDisplay(dataList);
                            }

                            @Override
                            public void onAdFailed(YdError ydError) {
                                HDADManager.this.onAdIconFailed(ydError);
                            }

                            @Override
                            public void onAdClick(String extra) {

                            }
                        })
                        .build();


        ydIcon.requestIcon();
        return ydIcon;
    }

    public interface OnNativeTemplateListener {
        void onAdDisplay(List<View> dataList);

        void onAdFailed(YdError ydError);
    }

    public void setOnNativeTemplateListener(OnNativeTemplateListener onNativeTemplateListener) {
        this.onNativeTemplateListener = onNativeTemplateListener;
    }

    /**
     * Delivers the SDK list of ready-made ad views. A null list is logged rather than forwarded,
     * while an empty list is still forwarded.
     */
    private void onAdNativeTemplateReceived(List<View> dataList) {
        if (onNativeTemplateListener != null && dataList != null) {
            onNativeTemplateListener.onAdDisplay(dataList);
        } else {
            LogUtil.printE("onAdNativeTemplateReceived: native error callback is null or data is null");
        }
    }

    private void onAdNativeTemplateFailed(YdError ydError) {
        if (onNativeTemplateListener != null && ydError != null) {
            onNativeTemplateListener.onAdFailed(ydError);
        } else {
            LogUtil.printE("onAdNativeTemplateFailed: native error callback is null or data is null");
        }
    }

    /**
     * Convenience overload: one ad, full screen width converted by DensityUtils.px2dip, height 0
     * and layout type 2. The container's context must be a FragmentActivity, or the cast throws
     * ClassCastException. Exceptions while reading or converting the width are swallowed. If
     * getWidthPixel throws, width stays 0 and becomes 330. If only px2dip throws, the raw pixel
     * width is used.
     */
    public void requestNativeTemplate(ViewGroup adContainer, String mediaId) {
        WeakReference<FragmentActivity> weakReference = new WeakReference<>((FragmentActivity) adContainer.getContext());
        int width = 0;
        try {
            width = HDBaseDataStorage.getInstance().getWidthPixel();
            width = DensityUtils.px2dip(width);
        } catch (Exception ignored) {
        }
        if (width <= 0) {
            width = 330;
        }
        requestNativeTemplate(weakReference.get(),
                mediaId,
                1, width,
                0,
                2);
    }

    /**
     * Clears the container first, then subtracts margin (in pixels) from the screen width before
     * converting it. aspectRatio is matched by exact float equality: 3.0F gives 0, 1.32F gives 1,
     * 1.78F gives 2, and anything else, e.g. 1.33F, gives 404. removeAllViews sits inside the try,
     * so a failure there also leaves width at 0, which then becomes 330.
     */
    public void requestNativeTemplate(ViewGroup adContainer, String mediaId, int margin, float aspectRatio) {
        WeakReference<FragmentActivity> weakReference = new WeakReference<>((FragmentActivity) adContainer.getContext());
        int width = 0;
        try {
            adContainer.removeAllViews();
            width = HDBaseDataStorage.getInstance().getWidthPixel() - margin;
            width = DensityUtils.px2dip(width);
        } catch (Exception ignored) {
        }
        if (width <= 0) {
            width = 330;
        }

        // Layout type chosen by the requested aspect ratio
        int mode;
        if (aspectRatio == 3.0F) {
            mode = 0;
        } else if (aspectRatio == 1.32F) {
            mode = 1;
        } else if (aspectRatio == 1.78F) {
            mode = 2;
        } else {
            mode = 404;
        }

        requestNativeTemplate(weakReference.get(),
                mediaId,
                1, width,
                0,
                mode);
    }

    /**
     * Core template request. A null context or empty mediaId returns null. Otherwise it builds one
     * template request with channel and virtual user id, starts it and returns it. The ViewGroup
     * overloads ignore this return value. Click and floating-layer close events are not passed on.
     */
    public YdTemplate requestNativeTemplate(Context context, String mediaId, int adCount, int wdpx, int htpx, int mode) {
        if (context == null || TextUtils.isEmpty(mediaId)) {
            LogUtil.printE("requestNativeTemplate: context is null or media is null");
            return null;
        }

        ydTemplate =
                new YdTemplate.Builder(context)
                        .setChannelId(HDBaseDataStorage.getInstance().getChannel())
                        .setUserId(HDBaseDataStorage.getInstance().getVirtualUserId())
                        .setKey(mediaId)
                        .setAdCount(adCount)
                        .setWidth(wdpx)
                        .setLayoutType(mode)
                        .setHeight(htpx)
                        .setTemplateListener(new AdViewTemplateListener() {
                            @Override
                            public void onReceived(List<View> adList) {
                                HDADManager.this.onAdNativeTemplateReceived(adList);
                            }

                            @Override
                            public void onAdFailed(YdError ydError) {
                                HDADManager.this.onAdNativeTemplateFailed(ydError);
                            }

                            @Override
                            public void onAdClick(int position, String extra) {

                            }

                            @Override
                            public void onClosed(View floatingLayerView) {

                            }
                        })
                        .build();


        // The request is already running when the instance is returned, so results may arrive
        // before the caller stores the return value.
        ydTemplate.requestAD();
        return ydTemplate;
    }

    public interface OnNativeListener {
        void onAdDisplay(List<YdNativePojo> dataList);

        void onAdFailed(YdError ydError);
    }

    public void setOnNativeListener(OnNativeListener onNativeListener) {
        this.onNativeListener = onNativeListener;
    }

    /**
     * Forwards the SDK native ad data list under the same guard: a listener must be set and the
     * list must be non-null.
     */
    private void onAdNativeDisplay(List<YdNativePojo> dataList) {
        if (onNativeListener != null && dataList != null) {
            onNativeListener.onAdDisplay(dataList);
        } else {
            LogUtil.printE("onAdNativeDisplay: native error callback is null or data is null");
        }
    }

    private void onAdNativeFailed(YdError ydError) {
        if (onNativeListener != null && ydError != null) {
            onNativeListener.onAdFailed(ydError);
        } else {
            LogUtil.printE("onAdNativeFailed: native error callback is null or data is null");
        }
    }

    /**
     * Repeats the request on the ad built by requestNative(Context, String), reusing its key and
     * listener. Before any such build it only logs and returns null.
     */
    public YdNative requestNative() {
        if (ydNative != null) {
            ydNative.requestNative();
        } else {
            LogUtil.printE("requestNative: ydNative null " + (ydNative == null) + " or is ready");
        }
        return ydNative;
    }

    /**
     * Builds a native ad for exactly one item and requests it at once. It replaces the instance in
     * ydNative, which requestNative(), getNative and destroyNative then use.
     */
    public YdNative requestNative(Context context, String mediaId) {
        if (context == null || TextUtils.isEmpty(mediaId)) {
            LogUtil.printE("requestNative: context is null or media is null");
            return null;
        }

        ydNative =
                new YdNative.Builder(context)
                        .setChannelId(HDBaseDataStorage.getInstance().getChannel())
                        .setUserId(HDBaseDataStorage.getInstance().getVirtualUserId())
                        .setKey(mediaId)
                        .setAdCount(1)
                        .setNativeListener(new AdViewNativeListener() {
                            @Override
                            public void onAdDisplay(List<YdNativePojo> refreshAD) {
                                HDADManager.this.onAdNativeDisplay(refreshAD);
                            }

                            @Override
                            public void onAdFailed(YdError ydError) {
                                HDADManager.this.onAdNativeFailed(ydError);
                            }

                            @Override
                            public void onAdClick(int position, String extra) {

                            }
                        })
                        .build();


        ydNative.requestNative();
        return ydNative;
    }

    /**
     * Relays four of the SDK video events; the show, click, skip and completion callbacks are not
     * passed on.
     */
    public interface OnVideoListener {
        void onAdClose();

        void onVideoPrepared();

        void onVideoReward();

        void onAdFailed(YdError ydError);
    }

    public void setOnVideoListener(OnVideoListener onVideoListener) {
        this.onVideoListener = onVideoListener;
    }

    /**
     * The three no-argument video relays drop their event with a log line when no listener is set.
     */
    private void onAdVideoClose() {
        if (onVideoListener == null) {
            LogUtil.printE("onAdVideoClose: callback is null.");
            return;
        }
        onVideoListener.onAdClose();
    }

    private void onAdVideoPrepared() {
        if (onVideoListener == null) {
            LogUtil.printE("onVideoPrepared: callback is null.");
            return;
        }
        onVideoListener.onVideoPrepared();
    }

    private void onAdVideoReward() {
        if (onVideoListener == null) {
            LogUtil.printE("onAdVideoReward: callback is null.");
            return;
        }
        onVideoListener.onVideoReward();
    }

    /**
     * The failure relay also drops a null error, even when a listener is set.
     */
    private void onAdVideoFailed(YdError ydError) {
        if (onVideoListener != null && ydError != null) {
            onVideoListener.onAdFailed(ydError);
        } else {
            LogUtil.printE("onAdVideoFailed: video error callback is null or data is null");
        }
    }

    /**
     * False until a video has been built; after that, it reports the SDK's own readiness.
     */
    public boolean isVideoReady() {
        if (ydVideo == null) {
            return false;
        }

        return ydVideo.isReady();
    }

    /**
     * show is only attempted on a ready video; otherwise the log records whether the video was
     * missing or just not loaded.
     */
    public void showVideo() {
        if (ydVideo != null && ydVideo.isReady()) {
            ydVideo.show();
        } else {
            LogUtil.printE("showVideo: ydVideo null " + (ydVideo == null) + " or no ready");
        }
    }

    /**
     * Loads only when a video exists and is not ready, so a loaded video is never reloaded.
     * Synchronized on this manager, as is the overload that reaches it from the UI thread.
     */
    public synchronized void requestVideo() {
        if (ydVideo == null || ydVideo.isReady()) {
            LogUtil.printE("requestVideo: ydVideo null " + (ydVideo == null) + " or is ready");
            return;
        }

        ydVideo.requestRewardVideo();
    }

    /**
     * context must be a FragmentActivity, because it is cast in order to post the build to the UI
     * thread; any other context throws ClassCastException. The method returns at once. The video
     * is built and requested later on the UI thread, so right after this call isVideoReady and
     * getVideo may still see the previous instance. Skip permission and skip delay are read from
     * HDDataStorage when the video is built.
     */
    public synchronized void requestVideo(Context context, String mediaId) {
        if (context == null || TextUtils.isEmpty(mediaId)) {
            LogUtil.printE("requestVideo: context is null or media is null");
            return;
        }

        videoMedia = mediaId;
        ((FragmentActivity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Assigns a fresh, unloaded instance, so the requestVideo() call that follows
                // passes its not-ready guard and starts loading.
                ydVideo = new YdVideo.Builder(context)
                        .setKey(mediaId)
                        .setSkipEnabled(HDDataStorage.getInstance().isEnabledClose())
                        .setSkipDelayMillisecond(HDDataStorage.getInstance().getVideoCloseTime())
                        .setVideoListener(new AdViewVideoListener() {

                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onSkipVideo() {
                            }

                            @Override
                            public void onAdClose() {
                                HDADManager.this.onAdVideoClose();
                            }

                            @Override
                            public void onAdClick(String extra) {

                            }

                            @Override
                            public void onVideoPrepared() {
                                HDADManager.this.onAdVideoPrepared();
                            }

                            @Override
                            public void onVideoCompleted() {

                            }

                            @Override
                            public void onVideoReward() {
                                HDADManager.this.onAdVideoReward();
                            }

                            @Override
                            public void onAdFailed(YdError ydError) {
                                HDADManager.this.onAdVideoFailed(ydError);
                            }
                        })
                        .build();
                requestVideo();
            }
        });
    }

    public interface OnInterstitialListener {
        void onAdClose();

        void onAdReady();

        void onAdFailed(YdError ydError);
    }

    public void setOnInterstitialListener(OnInterstitialListener onInterstitialListener) {
        this.onInterstitialListener = onInterstitialListener;
    }

    private void onAdInterstitialClose() {
        if (onInterstitialListener == null) {
            LogUtil.printE("onAdInterstitialClose: callback is null.");
            return;
        }
        onInterstitialListener.onAdClose();
    }

    private void onAdInterstitialFailed(YdError ydError) {
        if (onInterstitialListener != null && ydError != null) {
            onInterstitialListener.onAdFailed(ydError);
        } else {
            LogUtil.printE("onAdInterstitialFailed: interstitial error callback is null or data is null");
        }
    }

    /**
     * Unlike the other relays, a missing listener is ignored here without logging.
     */
    private void onAdInterstitialReady() {
        if (onInterstitialListener == null) {
            return;
        }
        onInterstitialListener.onAdReady();
    }

    /**
     * Returns false (event not consumed) whenever no listener is set, even if an interstitial
     * exists; otherwise the SDK decides.
     */
    public boolean interstitialKeyDown(int keyCode, KeyEvent event) {
        if (onInterstitialListener == null || ydInterstitial == null) {
            return false;
        }

        return ydInterstitial.keyDown(keyCode, event);
    }

    /**
     * Also returns false whenever no listener is set, so callers must register one before they
     * check readiness.
     */
    public boolean isInterstitialReady() {
        if (onInterstitialListener == null || ydInterstitial == null) {
            return false;
        }

        return ydInterstitial.isReady();
    }

    public void showInterstitial() {
        if (ydInterstitial != null && ydInterstitial.isReady()) {
            ydInterstitial.show();
        } else {
            LogUtil.printE("showInterstitial: ydInterstitial null " + (ydInterstitial == null) + " or no ready");
        }
    }

    /**
     * Loads only when an interstitial exists and is not yet ready; a ready ad is kept as it is.
     */
    public void requestInterstitial() {
        if (ydInterstitial != null && !ydInterstitial.isReady()) {
            ydInterstitial.requestInterstitial();
        } else {
            LogUtil.printE("requestInterstitial: ydInterstitial null " + (ydInterstitial == null) + " or is ready");
        }
    }

    /**
     * An already loaded interstitial is kept and this call does nothing, even when mediaId
     * differs. A null activity or empty mediaId is logged and ignored. Valid input builds a new
     * interstitial and loads it through requestInterstitial(), whose not-ready check the fresh
     * instance passes.
     */
    public void requestInterstitial(Activity mActivity, int width, int height, String mediaId) {
        if (ydInterstitial != null && ydInterstitial.isReady()) {
            return;
        }

        if (mActivity == null || TextUtils.isEmpty(mediaId)) {
            LogUtil.printE("requestInterstitial: context null " + (mActivity == null) + "mediaId is null");
            return;
        }
        ydInterstitial = new YdInterstitial.Builder(mActivity)
                .setKey(mediaId)
                .setWidth(width)
                .setHeight(height)
                .setInterstitialListener(new AdViewInterstitialListener() {

                    @Override
                    public void onAdDisplay() {
                    }

                    @Override
                    public void onAdReady() {
                        HDADManager.this.onAdInterstitialReady();
                    }

                    @Override
                    public void onAdClosed() {
                        HDADManager.this.onAdInterstitialClose();
                    }

                    @Override
                    public void onAdClick(String extra) {

                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        HDADManager.this.onAdInterstitialFailed(ydError);
                    }
                })
                .build();

        requestInterstitial();
    }

    public YdNative getNative() {
        return ydNative;
    }

    public YdVideo getVideo() {
        return ydVideo;
    }

    /**
     * Destroys the held video before taking the given one; passing null destroys the current video
     * and clears the field.
     */
    public void setVideo(YdVideo ydVideo) {
        if (this.ydVideo != null) {
            this.ydVideo.destroy();
        }

        this.ydVideo = ydVideo;
    }

    public YdInterstitial getInterstitial() {
        return ydInterstitial;
    }

    /**
     * Each destroy method releases an ad but leaves its field set, so later getters and readiness
     * checks still reach that instance.
     */
    public void destroyNative() {
        if (ydNative != null) {
            ydNative.destroy();
        }
    }

    public void destroyNativeTemplate() {
        if (ydTemplate != null) {
            ydTemplate.destroy();
        }
    }

    public void destroyVideo() {
        if (ydVideo != null) {
            ydVideo.destroy();
        }
    }

    public void destroyIcon() {
        if (ydIcon != null) {
            ydIcon.destroy();
        }
    }

    public void destroyInterstitial() {
        if (ydInterstitial != null) {
            ydInterstitial.destroy();
        }
    }

    /**
     * Releases all five held ad types in turn; each step is skipped when its ad was never built.
     */
    public void destroy() {
        destroyVideo();
        destroyNative();
        destroyNativeTemplate();
        destroyInterstitial();
        destroyIcon();
    }
}
