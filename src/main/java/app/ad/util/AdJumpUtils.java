/*
 * Decides what an ad click does and what its button says. getJumpButtonText and getAdType share
 * the same two template sets: the download set maps to the download label and TYPE_DOWNLOAD, and
 * any other, empty or missing template maps to see-detail and TYPE_VIEW. handleSplashClick and
 * handleNativeClick first store the ad and its expose body in the shared static weak references.
 * They then try a deeplink, then a WeChat mini program, then a landing page. The first two paths
 * open only through a CheckDialog on a live Activity, and each path returns as soon as its
 * condition matches.
 */
package app.ad.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.sohu.mptv.ad.sdk.R;
import com.sohu.mptv.ad.sdk.module.activity.LandingActivity;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.splashad.ISohuSplashAd;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.util.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.UUID;

import app.dialog.CheckDialog;
import app.download.DownloadListener2;
import app.event.jump.JumpEvent;
import app.ad.model.NativeAdData;

/**
 * Ad Jump Utilities
 */
public final class AdJumpUtils {
    public static final String TAG = "AdJumpUtils";
    /**
     * Reassigned by both click handlers on every call that passes their null checks. Because the
     * reference is weak, get() may return null once nothing else holds the ad.
     */
    public static WeakReference<NativeAdData> currentAd;
    public static WeakReference<Plugin_ExposeAdBoby> currentExposeBody;

    // Type constants
    public static final int TYPE_VIEW = 0;
    /**
     * TYPE_VIEW and TYPE_DOWNLOAD are the only values getAdType returns. TYPE_VIEW is also its
     * answer for null, empty or unrecognised templates.
     */
    public static final int TYPE_DOWNLOAD = 1;

    /**
     * Returns the reference itself, which stays null until a click handler has run, so callers
     * must null-check both the reference and its get().
     */
    public static WeakReference<Plugin_ExposeAdBoby> getCurrentExposeBody() {
        return currentExposeBody;
    }

    public static WeakReference<NativeAdData> getCurrentAd() {
        return currentAd;
    }

    /**
     * Get jump button text based on ad template type
     */
    public static String getJumpButtonText(NativeAdData adData, Context context) {
        // A null ad or an empty template gives the see-detail label, the same result as an unknown
        // template.
        if (adData == null || TextUtils.isEmpty(adData.getTemplate())) {
            return context.getResources().getString(R.string.sh_see_detail);
        }

        String template = adData.getTemplate();
        // These two template sets must stay in step with getAdType. For example,
        // "videodownloadtxt" gives the download label here and TYPE_DOWNLOAD there, while
        // "videotxt" gives see-detail and TYPE_VIEW.
        if ("banner".equals(template) || "pictxt".equals(template) || "bigpicturetxt".equals(template) ||
                "info_mixpictxt".equals(template) || "videotxt".equals(template) || "tvstreamtxt".equals(template) ||
                "tvstreambigpic".equals(template)) {
            return context.getResources().getString(R.string.sh_see_detail);
        } else if ("picdownloadtxt".equals(template) || "bigpicdownloadtxt".equals(template) ||
                "mixpicdownload".equals(template) || "videodownloadtxt".equals(template) ||
                "tvstreamdownload".equals(template) || "tvstreambigpicdownload".equals(template)) {
            return context.getResources().getString(R.string.sh_download_right_now);
        } else {
            // This default and the view branch above return the same label, so only a template in
            // the download set changes the result.
            return context.getResources().getString(R.string.sh_see_detail);
        }
    }

    /**
     * Get ad type based on ad template type
     */
    public static int getAdType(NativeAdData adData) {
        if (adData == null || TextUtils.isEmpty(adData.getTemplate())) {
            return TYPE_VIEW;
        }

        String template = adData.getTemplate();
        if ("banner".equals(template) || "pictxt".equals(template) || "bigpicturetxt".equals(template) ||
                "info_mixpictxt".equals(template) || "videotxt".equals(template) || "tvstreamtxt".equals(template) ||
                "tvstreambigpic".equals(template)) {
            return TYPE_VIEW;
        } else if ("picdownloadtxt".equals(template) || "bigpicdownloadtxt".equals(template) ||
                "mixpicdownload".equals(template) || "videodownloadtxt".equals(template) ||
                "tvstreamdownload".equals(template) || "tvstreambigpicdownload".equals(template)) {
            return TYPE_DOWNLOAD;
        }

        // A template in neither set, for example "splash", ends here as TYPE_VIEW.
        return TYPE_VIEW;
    }

    /**
     * Open landing page with URL
     */
    public static boolean openLandingPage(Context context, String landingUrl, String advertiser) {
        // Returns false without starting anything on an empty URL or a null context. True only
        // means startActivity did not throw.
        if (TextUtils.isEmpty(landingUrl) || context == null) {
            return false;
        }

        try {
            Intent i = new Intent(context, LandingActivity.class);
            i.putExtra("LANDING_PARAM_URL", landingUrl);
            // A null or empty advertiser is sent as "", so the extra is present on every intent.
            i.putExtra("LANDING_PARAM_ADVERTISER", TextUtils.isEmpty(advertiser) ? "" : advertiser);
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK or Android throws.
            if (!(context instanceof Activity)) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            // Failures are logged and turned into false instead of reaching the click handlers.
            Logger2.logError(e);
            return false;
        }
    }

    /**
     * Open deep link
     */
    public static boolean openDeeplink(Context context, NativeAdData adData) {
        // Every condition must hold: exts present, isSupportDeeplink true and a non-empty deeplink
        // URL. Otherwise the method returns false with nothing started.
        if (context == null || adData == null || adData.getExts() == null ||
                !adData.getExts().isSupportDeeplink() || TextUtils.isEmpty(adData.getDeeplinkUrl())) {
            return false;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(adData.getDeeplinkUrl()));
            // NEW_TASK is added unconditionally, since the context passed in may not be an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only a URI that some installed app resolves is started. An unresolvable one falls
            // through to false without an exception.
            if (ApkInstallUtil.isIntentResolvable(context, intent)) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }

        return false;
    }

    /**
     * Open downloaded file
     */
    public static void openFile(File file, Context context) {
        // A null or missing file is ignored without notice. The authority passed along is the
        // app's package name followed by ".WebFileProvider".
        if (file != null && file.exists()) {
            ApkInstallUtil.openFileWithProvider(context, file, context.getPackageName() + ".WebFileProvider");
        }
    }

    /**
     * Handle splash ad click with deeplink support
     */
    public static void handleSplashClick(final Context context, final Plugin_ExposeAdBoby exposeBody,
                                          final NativeAdData adData, Activity activity,
                                          final ISohuSplashAd.AdInteractionListener adListener,
                                          final View v) {
        // Returning here leaves currentAd and currentExposeBody holding the previous click's
        // values.
        if (adData == null || context == null) {
            return;
        }

        // Both references are stored before a path is chosen, so they are set even when no dialog
        // or page ends up opening.
        currentAd = new WeakReference<>(adData);
        currentExposeBody = new WeakReference<>(exposeBody);

        // Try deeplink first
        if (!TextUtils.isEmpty(adData.getDeeplinkUrl()) &&
                adData.getExts() != null && adData.getExts().isSupportDeeplink() &&
                ApkInstallUtil.canHandleUrl(Utils.getApplicationContext(), adData.getDeeplinkUrl())) {
            // The dialog needs a live Activity. isDestroyed exists only from API 17, so older
            // devices check isFinishing alone. If the Activity is gone, the click is dropped and
            // the method still returns below.
            if (activity != null && !activity.isFinishing() &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
                try {
                    final CheckDialog dialog = new CheckDialog(activity);
                    dialog.setContent("\u5373\u5c06\u79bb\u5f00\u5e94\u7528\uff0c\u8df3\u8f6c\u81f3\u7b2c\u4e09\u65b9\u5e94\u7528");
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Notify ad interaction listener
                            if (adListener != null) {
                                // The listener fires on confirm before the deeplink is tried, so
                                // the click is reported to it even if openDeeplink then fails.
                                adListener.onAdClicked(v, 0, true);
                            }
                            dialog.dismiss();
                            // Click monitoring and JumpEvent.sendAllow run only when openDeeplink
                            // returns true. The monitor list is tagged via
                            // ExposeReporter.substringBeforeColon applied to the deeplink URL.
                            if (openDeeplink(context, adData)) {
                                dialog.dismiss();
                                ExposeReporter.reportClick(exposeBody,
                                        ExposeReporter.appendAppName(
                                                adData.getDeeplinkMonitorList(),
                                                ExposeReporter.substringBeforeColon(adData.getDeeplinkUrl())));
                                // Each successful jump sends a fresh random UUID.
                                JumpEvent.sendAllow(UUID.randomUUID().toString());
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            // A matched deeplink never falls through to the mini program or landing page, even
            // when no dialog could be shown.
            return;
        }

        // Try WeChat mini program
        if (!TextUtils.isEmpty(adData.getWxMiniId()) &&
                ApkInstallUtil.canHandleUrl(Utils.getApplicationContext(), "weixin://")) {
            // Same live-Activity check as the deeplink path. A matched mini program with no usable
            // Activity also ends in the return below.
            if (activity != null && !activity.isFinishing() &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
                try {
                    final CheckDialog dialog = new CheckDialog(activity);
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Notify ad interaction listener
                            if (adListener != null) {
                                adListener.onAdClicked(v, 0, true);
                            }
                            String appId = "YOUR_WX_APP_ID";
                            // A new IWXAPI is created on every confirm from the context passed to
                            // this method.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            // The request launches the release build of the mini program named by
                            // getWxMiniId, at the page given by getWxMiniPath.
                            req.userName = adData.getWxMiniId();
                            req.path = adData.getWxMiniPath();
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            api.sendReq(req);
                            // The click is reported under the tag "weixin" whatever sendReq
                            // returns, and this splash path sends no JumpEvent.
                            ExposeReporter.reportClick(exposeBody,
                                    ExposeReporter.appendAppName(
                                            adData.getDeeplinkMonitorList(), "weixin"));
                            dialog.dismiss();
                        }
                    });
                    dialog.setContent("\u5373\u5c06\u79bb\u5f00\u5e94\u7528\uff0c\u8df3\u8f6c\u81f3\u5fae\u4fe1\u5c0f\u7a0b\u5e8f");
                    dialog.show();
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            return;
        }

        // Try landing page
        if (!TextUtils.isEmpty(adData.getLandingUrl())) {
            // Reached only when neither the deeplink nor the mini program matched. The listener
            // fires and the page opens with no dialog. An empty landing URL makes the click do
            // nothing.
            if (adListener != null) {
                adListener.onAdClicked(v, 0, true);
            }
            // The DSP source is passed as the advertiser extra.
            openLandingPage(context, adData.getLandingUrl(), adData.getDspSource());
        }
    }

    /**
     * Handle native ad click with deeplink support
     */
    public static void handleNativeClick(final Context context, final Plugin_ExposeAdBoby exposeBody,
                                          final NativeAdData adData, final int i,
                                          final ISohuNativeAd.Clickable clickable,
                                          final DownloadListener2 downloadListener, Activity activity) {
        // Follows the same order as handleSplashClick, but notifies no interaction listener on any
        // path.
        if (adData == null || context == null) {
            return;
        }

        currentAd = new WeakReference<>(adData);
        currentExposeBody = new WeakReference<>(exposeBody);

        // Try deeplink first
        if (!TextUtils.isEmpty(adData.getDeeplinkUrl()) &&
                adData.getExts() != null && adData.getExts().isSupportDeeplink() &&
                ApkInstallUtil.canHandleUrl(Utils.getApplicationContext(), adData.getDeeplinkUrl())) {
            if (activity != null && !activity.isFinishing() &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
                try {
                    final CheckDialog dialog = new CheckDialog(activity);
                    dialog.setContent("\u5373\u5c06\u79bb\u5f00\u5e94\u7528\uff0c\u8df3\u8f6c\u81f3\u7b2c\u4e09\u65b9\u5e94\u7528");
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reporting and sendAllow depend on openDeeplink succeeding. The
                            // dialog is dismissed whether it succeeds or not.
                            if (openDeeplink(context, adData)) {
                                ExposeReporter.reportClick(exposeBody,
                                        ExposeReporter.appendAppName(
                                                adData.getDeeplinkMonitorList(),
                                                ExposeReporter.substringBeforeColon(adData.getDeeplinkUrl())));
                                JumpEvent.sendAllow(UUID.randomUUID().toString());
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            return;
        }

        // Try WeChat mini program
        if (!TextUtils.isEmpty(adData.getWxMiniId()) &&
                ApkInstallUtil.canHandleUrl(Utils.getApplicationContext(), "weixin://")) {
            if (activity != null && !activity.isFinishing() &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
                try {
                    final CheckDialog dialog = new CheckDialog(activity);
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Repeats the non-empty check made before the dialog was shown, and
                            // reads the ad data again at confirm time.
                            if (!TextUtils.isEmpty(adData.getWxMiniId())) {
                                String appId = "YOUR_WX_APP_ID";
                                IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = adData.getWxMiniId();
                                req.path = adData.getWxMiniPath();
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                                api.sendReq(req);
                                ExposeReporter.reportClick(exposeBody,
                                        ExposeReporter.appendAppName(
                                                adData.getDeeplinkMonitorList(), "weixin"));
                                // Unlike the splash path, the native mini program path also sends
                                // JumpEvent.sendAllow after reporting.
                                JumpEvent.sendAllow(UUID.randomUUID().toString());
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.setContent("\u5373\u5c06\u79bb\u5f00\u5e94\u7528\uff0c\u8df3\u8f6c\u81f3\u5fae\u4fe1\u5c0f\u7a0b\u5e8f");
                    dialog.show();
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            return;
        }

        // Try landing page
        if (!TextUtils.isEmpty(adData.getLandingUrl())) {
            // The last resort, opened without a dialog. It does nothing if the landing URL is
            // empty.
            openLandingPage(context, adData.getLandingUrl(), adData.getDspSource());
        }
    }
}
