/*
 * Wraps six YD SDK ad types behind one object: banner, icon, templated native, raw native, reward
 * video and interstitial. For each type it builds the SDK instance, starts its request and relays
 * SDK callbacks to one app-facing listener. Several request methods read shared settings, such as
 * virtual user id, channel, screen width and video timeout and skip rules, from the
 * HDBaseDataStorage singleton. Each stores the built instance in a field and registers an
 * anonymous SDK listener that calls a relay method; a relay drops the event when no listener is
 * set, and for payload events also when the payload is null. Video and interstitial split loading
 * from showing: request first, wait for onVideoPrepared or onAdReady or poll the ready checks,
 * then call show. destroy() releases every stored instance.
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
import com.yd.base.interfaces.AdViewBannerListener;
import com.yd.base.interfaces.AdViewIconListener;
import com.yd.base.interfaces.AdViewInterstitialListener;
import com.yd.base.interfaces.AdViewNativeListener;
import com.yd.base.interfaces.AdViewTemplateListener;
import com.yd.base.interfaces.AdViewVideoListener;
import com.yd.base.util.DensityUtils;
import com.yd.base.util.log.LogUtil;
import com.yd.common.pojo.YdNativePojo;
import com.yd.config.exception.YdError;
import com.yd.ydsdk.YdBanner;
import com.yd.ydsdk.YdIcon;
import com.yd.ydsdk.YdInterstitial;
import com.yd.ydsdk.YdNative;
import com.yd.ydsdk.YdTemplate;
import com.yd.ydsdk.YdVideo;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Holds at most one reachable SDK instance per ad type; each request that builds a new instance
 * overwrites the field, so only the latest one of each type is reached by the getters and destroy
 * methods.
 */
public class YdAdManager {
    /**
     * Banner
     */
    private YdBanner ydBanner;
    /**
     * Only one listener per type is held; a later setter call replaces it for every callback still
     * to come.
     */
    private OnBannerListener onBannerListener;
    /**
     * Icon
     */
    private YdIcon ydIcon;
    /**
     * The icon SDK click callback is left empty, so this listener's onAdClick is never invoked by
     * this class.
     */
    private OnIconListener onIconListener;
    /**
     * Native (Template)
     */
    private YdTemplate ydTemplate;
    /**
     * Receives all four template events, clicks and closes included, before
     * onNativeTemplateListener does; both may be set at once, and both then get receipts and
     * failures.
     */
    private OnNativeTemplateClickListener onNativeTemplateClickListener;
    /**
     * Gets only template receipts and failures, each after the click listener has seen it.
     */
    private OnNativeTemplateListener onNativeTemplateListener;
    /**
     * Native (No Template)
     */
    private YdNative ydNative;
    /**
     * Gets the SDK's YdNativePojo list for the caller to render itself; no click event reaches it.
     */
    private OnNativeListener onNativeListener;
    /**
     * Video
     */
    public String videoMedia;
    /**
     * Assigned on the UI thread by requestVideo(Context, String), and by setVideo, which destroys
     * the previous instance first.
     */
    private YdVideo ydVideo;
    /**
     * Receives prepared, reward, close and failure events, including those produced by the
     * fallback reward page after repeated failures.
     */
    private OnVideoListener onVideoListener;
    /**
     * Interstitial
     */
    private YdInterstitial ydInterstitial;
    /**
     * Also checked by isInterstitialReady and interstitialKeyDown, so without it those two report
     * false.
     */
    private OnInterstitialListener onInterstitialListener;

    /**
     * -----------------------------------------------------------------------------------------
     * banner ad method
     * -----------------------------------------------------------------------------------------
     */

    public interface OnBannerListener {
        void onReceived(View view);

        /**
         * Raised from the SDK's onClosed; unlike the other two banner events, there is no payload
         * to check.
         */
        void onClose();

        void onAdFailed(YdError errorMsg);

    }

    /**
     * Relays read the listener field when the SDK calls back, not when the request was made, so a
     * listener set after the request still receives later callbacks.
     */
    public void setOnBannerListener(OnBannerListener l) {
        this.onBannerListener = l;
    }

    /**
     * Public, so besides the SDK listener a caller can also trigger the close callback directly.
     */
    public void onAdBannerClose() {
        if (this.onBannerListener == null) {
            LogUtil.printE("onAdBannerReceived: icon error callback is null");
            return;
        }
        this.onBannerListener.onClose();
    }

    /**
     * A null view is dropped with a log, so onReceived never receives null.
     */
    public void onAdBannerReceived(View data) {
        if (this.onBannerListener == null || data == null) {
            LogUtil.printE("onAdBannerReceived: icon error callback is null or data is null");
            return;
        }
        this.onBannerListener.onReceived(data);
    }

    public void onAdBannerFailed(YdError errorMsg) {
        if (this.onBannerListener == null || errorMsg == null) {
            LogUtil.printE("onAdBannerFailed: icon error callback is null or data is null");
            return;
        }
        this.onBannerListener.onAdFailed(errorMsg);
    }

    /**
     * @param context  必传
     * @param mediaID  必传   app_id
     * @param width    未使用, 宽度取 HDBaseDataStorage 中的屏幕宽度
     * @param height   未使用, 高度固定传 0
     */

    public YdBanner requestBanner(final Context context, final String mediaID, int width, int height) {
        // A missing context or id returns null before anything is built, leaving the previous
        // ydBanner in place.
        if (context == null || TextUtils.isEmpty(mediaID)) {
            LogUtil.printE("requestBanner: context is null or media is null");
            return null;
        }
        // The new instance takes over the ydBanner field, so destroyBanner afterwards reaches only
        // this one.
        ydBanner = new YdBanner.Builder(context)
                .setKey(mediaID)
                .setUserId(HDBaseDataStorage.getInstance().getVirtualUserId())
                .setChannelId(HDBaseDataStorage.getInstance().getChannel())
                .setWidth(HDBaseDataStorage.getInstance().getWidthPixel())
                .setHeight(0)
                .setBannerListener(new AdViewBannerListener() {
                    @Override
                    public void onAdClick(String placementID) {
                    }

                    @Override
                    public void onReceived(View data) {
                        YdAdManager.this.onAdBannerReceived(data);
                    }

                    @Override
                    public void onClosed() {
                        YdAdManager.this.onAdBannerClose();
                    }

                    @Override
                    public void onAdFailed(YdError errorMsg) {
                        YdAdManager.this.onAdBannerFailed(errorMsg);
                    }
                }).build();
        // The request starts before the instance is returned, so the listener should be set before
        // calling requestBanner.
        ydBanner.requestBanner();
        return this.ydBanner;
    }

    /**
     * -----------------------------------------------------------------------------------------
     * icon ad method
     * -----------------------------------------------------------------------------------------
     */

    public interface OnIconListener {
        void onAdClick(String placementID);

        void onAdDisplay(View data);

        void onAdFailed(YdError errorMsg);

    }

    public void setOnIconListener(OnIconListener l) {
        this.onIconListener = l;
    }

    /**
     * Reached from the icon SDK onAdDisplay; a null view is dropped with a log instead of being
     * forwarded.
     */
    public void onAdIconDisplay(View data) {
        if (this.onIconListener == null || data == null) {
            LogUtil.printE("onAdIconDisplay: icon error callback is null or data is null");
            return;
        }
        this.onIconListener.onAdDisplay(data);
    }

    public void onAdIconFailed(YdError errorMsg) {
        if (this.onIconListener == null || errorMsg == null) {
            LogUtil.printE("onAdIconFailed: icon error callback is null or data is null");
            return;
        }
        this.onIconListener.onAdFailed(errorMsg);
    }

    /**
     * @param context  必传
     * @param mediaID  必传   app_id
     * @param width    宽度
     * @param height   高度
     */
    public YdIcon requestIcon(final Context context, final String mediaID, int width, int height) {
        if (context == null || TextUtils.isEmpty(mediaID)) {
            LogUtil.printE("requestNative: context is null or media is null");
            return null;
        }
        // Unlike the banner, the caller's width and height pass straight to the SDK builder
        // without conversion.
        ydIcon = new YdIcon.Builder(context)
                .setKey(mediaID)
                .setUserId(HDBaseDataStorage.getInstance().getVirtualUserId())
                .setChannelId(HDBaseDataStorage.getInstance().getChannel())
                .setWidth(width)
                .setHeight(height)
                .setIconListener(new AdViewIconListener() {
                    @Override
                    public void onAdClick(String placementID) {
                    }

                    @Override
                    public void onAdDisplay(View data) {
                        YdAdManager.this.onAdIconDisplay(data);
                    }

                    @Override
                    public void onAdFailed(YdError errorMsg) {
                        YdAdManager.this.onAdIconFailed(errorMsg);
                    }
                }).build();
        ydIcon.requestIcon();
        return ydIcon;
    }

    /**
     * -----------------------------------------------------------------------------------------
     * native ad method (use template)
     * -----------------------------------------------------------------------------------------
     */

    public interface OnNativeTemplateListener {

        void onAdDisplay(List<View> adViews);

        void onAdFailed(YdError errorMsg);
    }

    public interface OnNativeTemplateClickListener {

        /**
         * The SDK's click type argument arrives here as index.
         */
        void onAdClick(int index, String position_id);

        void onAdClose(View view);

        void onAdDisplay(List<View> adViews);

        void onAdFailed(YdError errorMsg);
    }

    public void setOnNativeTemplateListener(OnNativeTemplateListener l) {
        this.onNativeTemplateListener = l;
    }

    public void setOnNativeTemplateClickListener(OnNativeTemplateClickListener l) {
        this.onNativeTemplateClickListener = l;
    }

    /**
     * Private; reached only from the template SDK listener, after the click listener has been
     * told.
     */
    private void onAdNativeTemplateReceived(List<View> data) {
        if (this.onNativeTemplateListener == null || data == null) {
            LogUtil.printE("onAdNativeTemplateReceived: native error callback is null or data is null");
            return;
        }
        this.onNativeTemplateListener.onAdDisplay(data);
    }

    private void onAdNativeTemplateFailed(YdError errorMsg) {
        if (this.onNativeTemplateListener == null || errorMsg == null) {
            LogUtil.printE("onAdNativeTemplateFailed: native error callback is null or data is null");
            return;
        }
        this.onNativeTemplateListener.onAdFailed(errorMsg);
    }

    /**
     * Requests one ad at the full stored screen width converted from pixels to dp, with height 0
     * and layout type 2.
     */
    public void requestNativeTemplate(final ViewGroup container, final String mediaID) {
        // The container's context must be a FragmentActivity, or the cast throws
        // ClassCastException before any request; the weak reference is read back at once, so the
        // request gets the same context.
        WeakReference<Context> contextWeakReference = new WeakReference<>((FragmentActivity) container.getContext());
        int w = 0;
        // An exception in the lookup or in the conversion is swallowed; w then holds 0 or the
        // unconverted pixel value, and a non-positive result is replaced below.
        try {
            w = HDBaseDataStorage.getInstance().getWidthPixel();
            w = DensityUtils.px2dip(w);
        } catch (Exception e) {
        }
        if (w <= 0) {
            // Fallback width in dp, used for example when the storage lookup throws before w is
            // set, leaving 0.
            w = 330; //dp
        }
        // The returned YdTemplate is discarded here but stays in ydTemplate for
        // destroyNativeTemplate.
        requestNativeTemplate(contextWeakReference.get(), mediaID, 1, w, 0, 2);
    }

    // ratio selects the template layout type; unknown ratios map to 404
    public void requestNativeTemplate(final ViewGroup container, final String mediaID, final int space, final float ratio) {
        // Same FragmentActivity precondition as the two-argument overload.
        WeakReference<Context> contextWeakReference = new WeakReference<>((FragmentActivity) container.getContext());
        int w = 0;
        try {
            // The container is cleared before the new request; because this sits inside the try, a
            // failure here also skips the width lookup and the 330 dp fallback applies.
            container.removeAllViews();
            // space is subtracted in pixels before conversion, e.g. a 1080 px screen with space 40
            // gives 1040 px, which is then converted to dp.
            w = HDBaseDataStorage.getInstance().getWidthPixel() - space;
            w = DensityUtils.px2dip(w);
        } catch (Exception e) {
        }
        if (w <= 0) {
            w = 330; //dp
        }
        // Ratios are matched by exact float equality: 3.0f gives 0, 1.32f gives 1, 1.78f gives 2,
        // and a value such as 1.33f keeps 404.
        int layoutType = 404;
        if (ratio == 3.0f){
            layoutType = 0;
        }else if (ratio == 1.32f){
            layoutType = 1;
        }else if (ratio == 1.78f){
            layoutType = 2;
        }
        // Unlike the two-argument overload, the layout type here follows the ratio.
        requestNativeTemplate(contextWeakReference.get(), mediaID, 1, w, 0, layoutType);
    }

    /**
     * num is the ad count and w and h are passed in dp; both container overloads pass a count of 1
     * and a height of 0.
     */
    public YdTemplate requestNativeTemplate(Context context, String position_id, int num, int w, int h, int layoutType) {
        // Returns null without building when context or id is missing, so the previous ydTemplate
        // stays in place.
        if (context == null || TextUtils.isEmpty(position_id)) {
            LogUtil.printE("requestNativeTemplate: context is null or media is null");
            return null;
        }
        ydTemplate = new YdTemplate.Builder(context)
                .setChannelId(HDBaseDataStorage.getInstance().getChannel())
                .setUserId(HDBaseDataStorage.getInstance().getVirtualUserId())
                .setKey(position_id) // app id key
                .setAdCount(num) // 请求的广告数
                .setWidth(w) // dp值
                .setLayoutType(layoutType)
                .setHeight(h) // dp值
                .setTemplateListener(new AdViewTemplateListener() {
                    @Override
                    public void onAdClick(int type, String postition_id) {
                        // Clicks and closes reach only the click listener and are dropped
                        // silently, with no log, when it is unset.
                        if (onNativeTemplateClickListener != null) {
                            onNativeTemplateClickListener.onAdClick(type, postition_id);
                        }
                    }

                    @Override
                    public void onClosed(View templateView) {
                        if (onNativeTemplateClickListener != null) {
                            onNativeTemplateClickListener.onAdClose(templateView);
                        }
                    }

                    @Override
                    public void onReceived(List<View> template) {
                        // A receipt goes to the click listener first, with no null check on the
                        // list, then to the relay, which skips a null list.
                        if (onNativeTemplateClickListener != null) {
                            onNativeTemplateClickListener.onAdDisplay(template);
                        }
                        YdAdManager.this.onAdNativeTemplateReceived(template);
                    }

                    @Override
                    public void onAdFailed(YdError errorMsg) {
                        // Failures follow the same order: click listener first without a null
                        // check on the error, then the relay, which skips a null error.
                        if (onNativeTemplateClickListener != null) {
                            onNativeTemplateClickListener.onAdFailed(errorMsg);
                        }
                        YdAdManager.this.onAdNativeTemplateFailed(errorMsg);
                    }
                }).build();
        ydTemplate.requestAD();
        return ydTemplate;
    }

    /**
     * -----------------------------------------------------------------------------------------
     * native ad method
     * -----------------------------------------------------------------------------------------
     */

    public interface OnNativeListener {

        void onAdDisplay(List<YdNativePojo> data);

        void onAdFailed(YdError errorMsg);
    }

    public void setOnNativeListener(OnNativeListener l) {
        this.onNativeListener = l;
    }

    /**
     * Private; the SDK list is handed on as the same reference, without filtering.
     */
    private void onAdNativeDisplay(List<YdNativePojo> data) {
        if (this.onNativeListener == null || data == null) {
            LogUtil.printE("onAdNativeDisplay: native error callback is null or data is null");
            return;
        }
        this.onNativeListener.onAdDisplay(data);
    }

    private void onAdNativeFailed(YdError errorMsg) {
        if (this.onNativeListener == null || errorMsg == null) {
            LogUtil.printE("onAdNativeFailed: native error callback is null or data is null");
            return;
        }
        this.onNativeListener.onAdFailed(errorMsg);
    }

    /**
     * 使用已创建的 YdNative 重新请求
     */
    public YdNative requestNative() {
        // Re-requests on the existing instance only; before any requestNative(Context, String) it
        // logs and returns null.
        if (ydNative != null)
            this.ydNative.requestNative();
        else
            LogUtil.printE("requestNative: ydNative null " + (ydNative == null) + " or is ready");
        return this.ydNative;
    }

    /**
     * @param context activity
     * @param position_id     app id key
     */
    public YdNative requestNative(final Context context, final String position_id) {
        if (context == null || TextUtils.isEmpty(position_id)) {
            LogUtil.printE("requestNative: context is null or media is null");
            return null;
        }
        // Only the key and a count of 1 are set; unlike banner, icon, template and video, no user
        // id or channel is read from HDBaseDataStorage.
        ydNative = new YdNative.Builder(context)
                .setKey(position_id) // app id key
                .setAdCount(1) // 请求的广告数
                .setNativeListener(new AdViewNativeListener() {
                    // Clicks are ignored here, which is why OnNativeListener has no click event.
                    @Override
                    public void onAdClick(int type, String postition_id) {
                    }

                    @Override
                    public void onAdDisplay(List<YdNativePojo> ydNativePojoList) {
                        YdAdManager.this.onAdNativeDisplay(ydNativePojoList);
                    }

                    @Override
                    public void onAdFailed(YdError errorMsg) {
                        YdAdManager.this.onAdNativeFailed(errorMsg);
                    }
                }).build();
        ydNative.requestNative();
        return ydNative;
    }

    /**
     * -----------------------------------------------------------------------------------------
     * reward video ad method
     * -----------------------------------------------------------------------------------------
     */
    public interface OnVideoListener {
        void onVideoPrepared();

        void onVideoReward();

        void onAdClose();

        void onAdFailed(YdError errorMsg);
    }

    public void setOnVideoListener(OnVideoListener l) {
        this.onVideoListener = l;
    }

    /**
     * Used for SDK close, SDK skip and the fallback page's close, so the listener cannot tell
     * these apart.
     */
    private void onAdVideoClose() {
        if (this.onVideoListener == null) {
            LogUtil.printE("onAdVideoClose: callback is null.");
            return;
        }
        this.onVideoListener.onAdClose();
    }

    /**
     * Also fired when the failure limit is exceeded, just before the fallback page opens, so this
     * event does not by itself mean ydVideo is ready.
     */
    private void onAdVideoPrepared() {
        if (this.onVideoListener == null) {
            LogUtil.printE("onVideoPrepared: callback is null.");
            return;
        }
        this.onVideoListener.onVideoPrepared();
    }

    /**
     * Fired by the SDK reward event or by completion of the fallback page.
     */
    private void onAdVideoReward() {
        if (this.onVideoListener == null) {
            LogUtil.printE("onAdVideoReward: callback is null.");
            return;
        }
        this.onVideoListener.onVideoReward();
    }

    private void onAdVideoFailed(YdError errorMsg) {
        if (this.onVideoListener == null || errorMsg == null) {
            LogUtil.printE("onAdVideoFailed: video error callback is null or data is null");
            return;
        }
        this.onVideoListener.onAdFailed(errorMsg);
    }


    /**
     * False until a video instance exists, which happens only once the UI-thread build of
     * requestVideo(Context, String) has run or setVideo has supplied one.
     */
    public boolean isVideoReady() {
        if (ydVideo == null) return false;
        return ydVideo.isReady();
    }

    /**
     * When there is no instance or it is not ready, this only logs, so callers should check
     * isVideoReady first.
     */
    public void showVideo() {
        if (ydVideo == null || !ydVideo.isReady()) {
            LogUtil.printE("showVideo: ydVideo null " + (ydVideo == null) + " or no ready");
            return;
        }
        ydVideo.show();
    }

    /**
     * Re-requests on the current instance; it skips when none exists or one is already ready, so a
     * loaded video is not reloaded.
     */
    public synchronized void requestVideo() {
        final YdVideo currentVideo = this.ydVideo;
        if (this.ydVideo == null || currentVideo.isReady()) {
            LogUtil.printE("requestVideo: ydVideo null " + (ydVideo == null) + " or is ready");
            return;
        }
        currentVideo.requestRewardVideo();
    }

    /**
     * The lock covers only storing videoMedia and posting the build; the build itself runs later
     * on the UI thread.
     */
    public synchronized void requestVideo(final Context context, final String position_id) {
        if (context == null || TextUtils.isEmpty(position_id)) {
            LogUtil.printE("requestVideo: context is null or media is null");
            return;
        }
        // Stored before the build, so videoMedia holds the requested id even if the request later
        // fails; the context must be a FragmentActivity, as it is cast to post the build.
        this.videoMedia = position_id;

        ((FragmentActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Storage settings are read when the runnable runs, not when requestVideo was
                // called, so changes made in between take effect.
                ydVideo = new YdVideo.Builder(context)
                        .setMaxTimeoutSeconds(HDBaseDataStorage.getInstance().getAdVideoTimeout()) // 超时时间
                        .setKey(position_id) // app key
                        .setChannelId(HDBaseDataStorage.getInstance().getChannel())
                        .setUserId(HDBaseDataStorage.getInstance().getVirtualUserId())
                        .setSkipEnabled(HDBaseDataStorage.getInstance().isEnabledClose()) // 是否允许跳过、关闭广告
                        .setSkipDelayMillisecond(HDBaseDataStorage.getInstance().getVideoCloseTime()) // 关闭按钮延迟显示时间
                        .setVideoListener(new AdViewVideoListener() {
                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onVideoPrepared() {
                                YdAdManager.this.onAdVideoPrepared();
                            }

                            @Override
                            public void onVideoReward() {
                                YdAdManager.this.onAdVideoReward();
                            }

                            @Override
                            public void onVideoCompleted() {
                            }

                            @Override
                            public void onAdClick(String position_id) {
                            }

                            @Override
                            public void onAdClose() {
                                YdAdManager.this.onAdVideoClose();
                            }

                            @Override
                            public void onSkipVideo() {
                                YdAdManager.this.onAdVideoClose();
                            }

                            @Override
                            public void onAdFailed(YdError errorMsg) {
                                // The counter grows on every SDK failure and nothing in this class
                                // resets it, so it accumulates across requests.
                                HDBaseDataStorage.getInstance().addAdVideoCurrentErrorNum();
                                // The check is strictly greater: with a limit of 3, failures 1 to
                                // 3 reach onAdVideoFailed, and the 4th and later open the fallback
                                // page instead.
                                if (HDBaseDataStorage.getInstance().getAdVideoCurrentErrorNum() > HDBaseDataStorage.getInstance().getAdVideoErrorNum()) {
                                    //失败次数超过上限，改为展示默认的奖励视频页面
                                    YdAdManager.this.onAdVideoPrepared();
                                    // The fallback page reports its own close and completion;
                                    // completion maps to the reward event, and the SDK error is
                                    // not forwarded in this branch.
                                    YdRewardVideoActivity.launch(context, new YdRewardVideoActivity.OnVideoListener() {
                                        @Override
                                        public void onAdClose() {
                                            YdAdManager.this.onAdVideoClose();
                                        }

                                        @Override
                                        public void onAdCompleted() {
                                            YdAdManager.this.onAdVideoReward();
                                        }
                                    });

                                } else {
                                    //如果没有到次数上限，则正常处理
                                    YdAdManager.this.onAdVideoFailed(errorMsg);
                                }

                            }
                        }).build();
                // Calls the no-argument overload, which requests unless the new instance already
                // reports ready; from the UI thread it takes this manager's lock again.
                requestVideo();
            }
        });
    }

    /**
     * -----------------------------------------------------------------------------------------
     * interstitial ad method
     * -----------------------------------------------------------------------------------------
     */
    public interface OnInterstitialListener {
        void onAdReady();

        void onAdClose();

        void onAdFailed(YdError errorMsg);
    }

    public void setOnInterstitialListener(OnInterstitialListener l) {
        this.onInterstitialListener = l;
    }

    private void onAdInterstitialClose() {
        if (this.onInterstitialListener == null) {
            LogUtil.printE("onAdInterstitialClose: callback is null.");
            return;
        }
        this.onInterstitialListener.onAdClose();
    }

    private void onAdInterstitialFailed(YdError errorMsg) {
        if (this.onInterstitialListener == null || errorMsg == null) {
            LogUtil.printE("onAdInterstitialFailed: interstitial error callback is null or data is null");
            return;
        }
        this.onInterstitialListener.onAdFailed(errorMsg);
    }

    /**
     * Unlike the other relays, a missing listener is ignored without a log.
     */
    private void onAdInterstitialReady() {
        if (this.onInterstitialListener == null) return;
        this.onInterstitialListener.onAdReady();
    }

    /**
     * Key events go to the SDK only when both a listener and an instance exist; otherwise this
     * returns false.
     */
    public boolean interstitialKeyDown(int keyCode, KeyEvent event) {
        if (this.onInterstitialListener == null || ydInterstitial == null) return false;
        return ydInterstitial.keyDown(keyCode, event);
    }

    /**
     * Requires a registered listener as well as an instance, so it reports false for a loaded ad
     * when no listener is set.
     */
    public boolean isInterstitialReady() {
        if (this.onInterstitialListener == null || ydInterstitial == null) return false;
        return ydInterstitial.isReady();
    }

    public void showInterstitial() {
        // Unlike isInterstitialReady, showing does not require a listener.
        if (ydInterstitial == null || !ydInterstitial.isReady()) {
            LogUtil.printE("showInterstitial: ydInterstitial null " + (ydInterstitial == null) + " or no ready");
            return;
        }
        ydInterstitial.show();
    }

    public void requestInterstitial() {
        // Skips when no instance exists or the current one is already ready, so a loaded ad is not
        // re-requested.
        if (ydInterstitial == null || ydInterstitial.isReady()) {
            LogUtil.printE("requestInterstitial: ydInterstitial null " + (ydInterstitial == null) + " or is ready");
            return;
        }
        ydInterstitial.requestInterstitial();
    }

    public void requestInterstitial(Activity context, int width, int height, String mediaID) {
        // A ready interstitial is kept and no request is made, even when a different mediaID is
        // passed.
        if (ydInterstitial != null && ydInterstitial.isReady()) return;
        if (context == null || TextUtils.isEmpty(mediaID)) {
            LogUtil.printE("requestInterstitial: context null " + (context == null) + "mediaId is null");
            return;
        }
        // Reached only when no ready instance exists; the new builder replaces any earlier,
        // not-ready ydInterstitial in the field.
        ydInterstitial = new YdInterstitial.Builder(context)
                .setKey(mediaID) // app id key
                .setWidth(width)  // dp值
                .setHeight(height) // dp值
                .setInterstitialListener(new AdViewInterstitialListener() {
                    @Override
                    public void onAdReady() {
                        YdAdManager.this.onAdInterstitialReady();
                    }

                    @Override
                    public void onAdDisplay() {
                    }

                    @Override
                    public void onAdClick(String placementID) {
                    }

                    @Override
                    public void onAdClosed() {
                        YdAdManager.this.onAdInterstitialClose();
                    }

                    @Override
                    public void onAdFailed(YdError errorMsg) {
                        YdAdManager.this.onAdInterstitialFailed(errorMsg);
                    }
                }).build();
        // Starts the load through the no-argument overload, which skips only if the fresh instance
        // already reports ready.
        requestInterstitial();
    }

    /**
     * Getters return the stored SDK instances, which may be null; the destroy methods below do not
     * clear these fields.
     */
    public YdNative getNative(){
        return this.ydNative;
    }
    public YdVideo getVideo(){
        return this.ydVideo;
    }
    /**
     * Destroys the current video before storing the given one; passing null releases the current
     * video and leaves the field empty.
     */
    public void setVideo(YdVideo video){
        if (this.ydVideo != null){
            this.ydVideo.destroy();
        }
        this.ydVideo = video;
    }
    public YdInterstitial getInterstitial(){
        return this.ydInterstitial;
    }

    /**
     * Only destroys the instance; the field keeps its reference until a later
     * requestNative(Context, String) replaces it.
     */
    public void destroyNative() {
        if (this.ydNative != null) {
            this.ydNative.destroy();
        }
    }

    public void destroyNativeTemplate() {
        if (this.ydTemplate != null) {
            this.ydTemplate.destroy();
        }
    }

    public void destroyVideo() {
        if (this.ydVideo != null) {
            this.ydVideo.destroy();
        }
    }

    public void destroyInterstitial() {
        if (this.ydInterstitial != null) {
            this.ydInterstitial.destroy();
        }
    }

    public void destroyIcon() {
        if (this.ydIcon != null) {
            this.ydIcon.destroy();
        }
    }

    public void destroyBanner() {
        if (this.ydBanner != null) {
            this.ydBanner.destroy();
        }
    }

    /**
     * Calls each per-type destroy in turn, skipping null fields; the request methods can build
     * fresh instances afterwards.
     */
    public void destroy() {
        destroyVideo();
        destroyBanner();
        destroyNative();
        destroyNativeTemplate();
        destroyInterstitial();
        destroyIcon();
    }
}
