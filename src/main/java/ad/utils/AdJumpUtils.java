/*
 * Turns an ad click into one action: it tries the ad's deeplink first, then a download of the ad's
 * file, then its landing page, and stops at the first path that starts. The template string on
 * NativeAd decides both the button label and the button type. handleAdClickWithType uses that
 * type, plus where the click landed, to decide whether a download may start. Downloads are named
 * by UrlHashUtils.getUrlMd5 of the download url inside StorageDirs' download directory, and they
 * report start and finish monitors through MonitorReporter. A finished file is opened through
 * FileOpener with the app's WebFileProvider authority, while errors are logged via SdkLog and fall
 * through to the next path instead of propagating.
 */
package ad.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.R;
import com.sohu.mptv.ad.sdk.module.activity.LandingActivity;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.tool.network.Downloader;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.util.bean.DownloadTrackingParams;

import app.ad.model.NativeAd;
import app.receiver.AppReceiverManager;

import java.io.File;

public final class AdJumpUtils {
    public static final String TAG = "AdJumpUtils";
    
    /**
     * Values returned by getButtonType and compared in handleAdClickWithType, where only
     * TYPE_DOWNLOAD allows a download to start.
     */
    public static final int TYPE_SEE_DETAIL = 0; 
    public static final int TYPE_DOWNLOAD = 1;

    /**
     * A null or missing file does nothing. The authority handed to FileOpener is the package name
     * plus ".WebFileProvider", so package com.example.app gives "com.example.app.WebFileProvider".
     */
    public static void openFile(File file, Context context) {
        if (file != null && file.exists()) {
            FileOpener.openFile(context, file, context.getPackageName() + ".WebFileProvider");
        }
    }

    /**
     * Delegates to openFile unchanged, and both download success callbacks call this method.
     */
    public static void openFileFallback(File file, Context context) {

        openFile(file, context);
    }


    /**
     * Maps the ad template to a label. Seven detail templates such as "banner" give sh_see_detail,
     * and six download templates such as "picdownloadtxt" give sh_download_right_now. A null ad,
     * an empty template or an unlisted template also gives sh_see_detail. The context must be
     * non-null because resources are read on every path.
     */
    public static String getButtonText(NativeAd ad, Context context) {
        if (ad != null && !TextUtils.isEmpty(ad.getTemplate())) {
            String template = ad.getTemplate();

            if ("banner".equals(template) || "pictxt".equals(template) ||
                "bigpicturetxt".equals(template) || "info_mixpictxt".equals(template) || 
                "videotxt".equals(template) || "tvstreamtxt".equals(template) || 
                "tvstreambigpic".equals(template)) {
                return context.getResources().getString(R.string.sh_see_detail);
            } else if ("picdownloadtxt".equals(template) || "bigpicdownloadtxt".equals(template) || 
                      "mixpicdownload".equals(template) || "videodownloadtxt".equals(template) || 
                      "tvstreamdownload".equals(template) || "tvstreambigpicdownload".equals(template)) {
                return context.getResources().getString(R.string.sh_download_right_now);
            }
        }

        return context.getResources().getString(R.string.sh_see_detail);
    }

    /**
     * Uses the same template lists as getButtonText, but a null ad, an empty template or an
     * unlisted one returns TYPE_DOWNLOAD. For template "foo", getButtonText gives the detail label
     * while this gives the download type.
     */
    public static int getButtonType(NativeAd ad) {
        if (ad != null && !TextUtils.isEmpty(ad.getTemplate())) {
            String template = ad.getTemplate();

            if ("banner".equals(template) || "pictxt".equals(template) ||
                "bigpicturetxt".equals(template) || "info_mixpictxt".equals(template) || 
                "videotxt".equals(template) || "tvstreamtxt".equals(template) || 
                "tvstreambigpic".equals(template)) {
                return TYPE_SEE_DETAIL;
            } else if ("picdownloadtxt".equals(template) || "bigpicdownloadtxt".equals(template) || 
                      "mixpicdownload".equals(template) || "videodownloadtxt".equals(template) || 
                      "tvstreamdownload".equals(template) || "tvstreambigpicdownload".equals(template)) {
                return TYPE_DOWNLOAD;
            }
        }
        return TYPE_DOWNLOAD;
    }

    /**
     * Returns false on an empty url, a null context or any exception thrown while starting
     * LandingActivity. It returns true once startActivity returns.
     */
    public static boolean openLandingPage(Context context, String landingUrl, String dspSource) {
        if (TextUtils.isEmpty(landingUrl) || context == null) {
            return false;
        }
        try {
            Intent intent = new Intent(context, LandingActivity.class);
            intent.putExtra("LANDING_PARAM_URL", landingUrl);
            // A null or empty dspSource is stored as "", so the advertiser extra is always
            // present.
            intent.putExtra("LANDING_PARAM_ADVERTISER", TextUtils.isEmpty(dspSource) ? "" : dspSource);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            SdkLog.logException(e);
            return false;
        }
    }

    public static boolean openDeeplink(Context context, NativeAd ad) {

        // A deeplink is tried only when the ad has exts that allow deeplinks and a non-empty
        // deeplink url. Any other case returns false so the caller can fall back.
        if (context == null || ad == null || ad.getExts() == null || !ad.getExts().isSupportDeeplink() || TextUtils.isEmpty(ad.getDeeplinkUrl())) {
            return false;
        }


        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ad.getDeeplinkUrl()));
            // Added unconditionally because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // An intent that no installed app can resolve returns false instead of being started.
            // The click then falls through to the download or landing path.
            if (FileOpener.isIntentAvailable(context, intent)) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            SdkLog.logException(e);
        }
        return false;
    }

    /**
     * Order is deeplink, then download, then landing page. Once the download is handed to
     * Downloader the method returns, so the landing page is not opened even if the download later
     * fails.
     */
    public static void handleAdClick(Context context, final Plugin_ExposeAdBoby exposeAd, final NativeAd ad) {
        if (ad == null || context == null) {
            return;
        }

        if (!TextUtils.isEmpty(ad.getDeeplinkUrl())) {
            boolean success = openDeeplink(context, ad);
            if (success) {
                return;
            }
        }

        if (!TextUtils.isEmpty(ad.getDownloadUrl())) {
            try {
                final String processedDownloadUrl = ad.getDownloadUrl();
                // The file name is the hash of the download url, so repeated clicks on one ad
                // target the same file. Because getUrlMd5 strips the scheme, "http:" and "https:"
                // versions of a url share one name.
                String key = UrlHashUtils.getUrlMd5(processedDownloadUrl);
                final File dir = StorageDirs.getDownloadDir();
                final File file = new File(dir, key);
                // Bundles the impression id, the exposure object and the three monitor lists for
                // install tracking. The two "" arguments are passed as they stand.
                final DownloadTrackingParams trackingParams = new DownloadTrackingParams(
                        ad.getImpId(),
                        exposeAd, 
                        "",
                        "",
                        ad.getDownloadstartMonitorList(),
                        ad.getDownloadfinishMonitorList(),
                        ad.getInstallfinishMonitorList());
                // Start monitors fire before Downloader is called, whatever the download's later
                // outcome.
                MonitorReporter.reportDownloadStart(exposeAd, ad.getDownloadstartMonitorList());

                if (SdkLog.enabled) {
                    SdkLog.logDebug2(TAG, "onDownload start");
                }
                // Only onSuccess acts: it reports finish monitors, opens the downloaded file, then
                // registers install tracking when the params carry a tracking key. onFailed and
                // alreadyDownloading do nothing.
                Downloader.download(context, processedDownloadUrl, file, new Downloader.DownloadCallback() {
                        
                    @Override
                    public void onSuccess(Downloader.Status status) {
                        MonitorReporter.reportDownloadFinish(exposeAd,
                                ad.getDownloadfinishMonitorList());
                        if (SdkLog.enabled) {
                            SdkLog.logDebug2(TAG, "onDownload finish");
                        }
                        AdJumpUtils.openFileFallback(file, context);
                        if (!TextUtils.isEmpty(trackingParams.getTrackingKey())) {
                            ((AppReceiverManager) null).getInstance().addTracking(trackingParams);
                        }
                    }

                    
                    @Override
                    public void onFailed() {
                        
                    }

                    
                    @Override
                    public void alreadyDownloading() {
                        
                    }
                });
                return;
            } catch (Exception e) {
                // An exception while preparing the download drops through to the landing-page step
                // below.
                SdkLog.logException(e);
            }
        }

        // Reached when no deeplink started and there was either no download url or the download
        // setup threw. With no landing url, the click does nothing.
        if (!TextUtils.isEmpty(ad.getLandingUrl())) {
            openLandingPage(context, ad.getLandingUrl(), ad.getDspSource());
        }
    }


    /**
     * Same chain as handleAdClick, but a download starts only when buttonType is TYPE_DOWNLOAD and
     * the click was on BUTTON, or on OTHER with no landing url. For example, a download-type ad
     * clicked on OTHER with a landing url opens the landing page instead.
     */
    public static void handleAdClickWithType(Context context, final Plugin_ExposeAdBoby exposeAd, 
            final NativeAd ad, final int buttonType,
            ISohuNativeAd.Clickable clickable) {
        if (ad == null || context == null) {
            return;
        }

        if (!TextUtils.isEmpty(ad.getDeeplinkUrl())) {
            boolean success = openDeeplink(context, ad);
            if (success) {
                return;
            }
        }

        if (!TextUtils.isEmpty(ad.getDownloadUrl())) {
            if (buttonType == TYPE_DOWNLOAD) {
                // && binds tighter than ||, so the landing-url check applies only to OTHER, and a
                // BUTTON click downloads even when a landing url exists.
                if (clickable ==ISohuNativeAd.Clickable.BUTTON || 
                    clickable ==ISohuNativeAd.Clickable.OTHER && TextUtils.isEmpty(ad.getLandingUrl())) {
                    try {
                        final String processedDownloadUrl = ad.getDownloadUrl();
                        String key = UrlHashUtils.getUrlMd5(processedDownloadUrl);
                        final File dir = StorageDirs.getDownloadDir();
                        final File file = new File(dir, key);
                        final DownloadTrackingParams trackingParams = new DownloadTrackingParams(
                                ad.getImpId(),
                                exposeAd, 
                                "",
                                "",
                                ad.getDownloadstartMonitorList(),
                                ad.getDownloadfinishMonitorList(),
                                ad.getInstallfinishMonitorList());
                        MonitorReporter.reportDownloadStart(exposeAd, ad.getDownloadstartMonitorList());

                        if (SdkLog.enabled) {
                            SdkLog.logDebug2(TAG, "onDownload start");
                        }
                        // The callbacks behave as in handleAdClick: finish monitors, open the
                        // file, register tracking; failure is ignored.
                        Downloader.download(context, processedDownloadUrl, file, new Downloader.DownloadCallback() {
                                
                            @Override
                            public void onSuccess(Downloader.Status status) {
                                MonitorReporter.reportDownloadFinish(exposeAd,
                                        ad.getDownloadfinishMonitorList());
                                if (SdkLog.enabled) {
                                    SdkLog.logDebug2(TAG, "onDownload finish");
                                }
                                AdJumpUtils.openFileFallback(file, context);
                                if (!TextUtils.isEmpty(trackingParams.getTrackingKey())) {
                                    ((AppReceiverManager) null).getInstance().addTracking(trackingParams);
                                }
                            }

                            
                            @Override
                            public void onFailed() {
                                
                            }

                            
                            @Override
                            public void alreadyDownloading() {
                                
                            }
                        });
                        // Returning here keeps the landing page from opening once a download has
                        // been handed off.
                        return;
                    } catch (Exception e) {
                        SdkLog.logException(e);
                    }
                }
            }
        }

        // Every case that started neither a deeplink nor a download ends here, for example a
        // see-detail type or a click on another area that has a landing url.
        if (!TextUtils.isEmpty(ad.getLandingUrl())) {
            openLandingPage(context, ad.getLandingUrl(), ad.getDspSource());
        }
    }
}
