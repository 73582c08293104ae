/*
 * Shows a native ad as a pause-screen banner. A subclass's bindData fills adData and ad. loadImage
 * then wires the close button, text, logo and first image, and registers the clickable child views
 * with the ad SDK. For download-type ads it also shows a download button whose label follows the
 * SDK's download callbacks. Image display reports an exposure and calls onShow when a bitmap comes
 * from the cache file or a 200 response, and calls onEmpty on other network results. loadImage,
 * onPortrait and onLandscape all finish in applyScreenLayout, which sizes the text, bottom bar,
 * download area and icon for full-screen or normal mode.
 */
package com.sohu.app.ads.toutiao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sohu.app.ads.sdk.common.base.ImageCache;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.utils.UIUtils;
import com.sohu.app.ads.sdk.common.utils.ViewFilter;
import com.sohu.app.ads.sdk.common.view.IPauseView;
import app.ad.util.Logger2;
import com.sohu.app.ads.toutiao.R;
import com.sohu.app.ads.toutiao.model.BannerAdData;
import com.sohu.app.ads.toutiao.model.FeedAdData;
import com.sohu.app.ads.toutiao.utils.AdStatsReporter;
import com.sohu.app.ads.toutiao.utils.AppDownloadHelper;
import com.sohu.app.ads.toutiao.utils.ToutiaoLog;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * T is the wrapper type passed to loadImage. Subclasses turn it into the SDK ad through bindData,
 * and report the DSP name through getDspName.
 */
public abstract class ToutiaoBasePauseView<T> extends FrameLayout implements IPauseView<T> {
    private static final String TAG = "ToutiaoPauseView";
    /**
     * Set by bindData. The reports add a codeid only when this is a FeedAdData or a BannerAdData;
     * other types are reported without it.
     */
    protected T adData;
    /**
     * When this is null after bindData, loadImage only calls onEmpty, and onPortrait and
     * onLandscape do nothing.
     */
    protected TTNativeAd ad;
    /**
     * Assigned in loadImage before any image is displayed, because displayImage reads it to call
     * onShow or onEmpty.
     */
    private IPauseView.PauseViewCallBack callBack;
    private ImageView bannerImage;
    private ImageView dspImage;
    private ImageView closeImage;
    private TextView altTextView;
    private TextView downloadButton;
    private LinearLayout downloadLayout;
    private LinearLayout bottomLayout;
    private ImageView downloadIcon;
    private TTAppDownloadListener downloadListener;
    private Context context;
    /**
     * When null, reportClick and reportExposure send nothing.
     */
    private Map<String, String> extras;
    private AQuery queryClient;
    /**
     * Recomputed on every click and exposure report, and used only to build the "1"/"0" flag sent
     * in those reports.
     */
    private boolean fullScreen = false;

    /**
     * 默认的字体大小
     */
    private static float fullScreenTitleSize = 14;
    /**
     * TextView.setTextSize(float) reads these values as scaled pixels.
     */
    private static float titleSize = 11;
    private static float fullScreenButtonTextSize = 13;
    private static float buttonTextSize = 11;

    /**
     * 底部栏、下载按钮与图标的尺寸（全屏 / 非全屏）
     */
    private static int fullScreenBottomHeight = UIUtils.dp2px(35);
    /**
     * Static values, so dp2px runs once when the class is loaded, not once per view.
     */
    private static int bottomHeight = UIUtils.dp2px(25);
    private static int fullScreenMarginLeft = UIUtils.dp2px(5);
    private static int fullScreenMarginTop = UIUtils.dp2px(6);
    private static int fullScreenMarginRight = UIUtils.dp2px(0);
    private static int fullScreenMarginBottom = UIUtils.dp2px(6);
    private static int marginLeft = UIUtils.dp2px(5);
    private static int marginTop = UIUtils.dp2px(4);
    private static int marginRight = UIUtils.dp2px(0);
    private static int marginBottom = UIUtils.dp2px(4);
    private static int fullScreenPaddingLeft = UIUtils.dp2px(5);
    private static int fullScreenPaddingRight = UIUtils.dp2px(5);
    private static int paddingLeft = UIUtils.dp2px(4);
    private static int paddingRight = UIUtils.dp2px(4);
    private static int fullScreenIconWidth = UIUtils.dp2px(11);
    private static int fullScreenIconHeight = UIUtils.dp2px(11);
    private static int iconWidth = UIUtils.dp2px(9.5f);
    private static int iconHeight = UIUtils.dp2px(9.5f);

    /**
     * Must set ad, and adData if reports should carry a codeid. loadImage calls this before
     * anything else.
     */
    protected abstract void bindData(T ad);

    public ToutiaoBasePauseView(Context context, Map<String, String> extraMap) {
        super(context);
        this.context = context;
        this.extras = extraMap;
        queryClient = new AQuery(context);
        // attachToRoot is true, so the layout's children become children of this FrameLayout, and
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.common_third_pause_view_layout, this, true);

        bannerImage = (ImageView) findViewById(R.id.banner_iv);
        dspImage = (ImageView) findViewById(R.id.dsp_image);
        closeImage = (ImageView) findViewById(R.id.banner_close_image);
        altTextView = (TextView) findViewById(R.id.banner_ad_alttext);
        downloadButton = (TextView) findViewById(R.id.banner_btn_download);
        downloadLayout = (LinearLayout) findViewById(R.id.download_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_create_layout);
        downloadIcon = (ImageView) findViewById(R.id.download_icon);
    }

    @Override
    public void loadImage(T adModel, IPauseView.PauseViewCallBack callBack) {
        // bindData runs first so that the null check and all later steps use the ad from the model
        // just passed in.
        bindData(adModel);
        this.callBack = callBack;
        if (ad == null) {
            if (callBack != null) {
                callBack.onEmpty();
            }
            return;
        }

        // Only the callback is notified here. The close view is left out of the SDK click views
        // below, so closing never counts as an ad click.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QAPM enter and exit calls bracket the handler body for click
                // instrumentation.
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                if (callBack != null) {
                    callBack.onCloseClick();
                }
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        //描述为空时显示标题
        altTextView.setText(TextUtils.isEmpty(ad.getDescription()) ? ad.getTitle() : ad.getDescription());

        //这个logo要主动取,取不到就不显示了
        dspImage.setImageBitmap(ad.getAdLogo());

        // Only the first image URL is shown. With no images, the banner stays blank and the image
        // path calls neither onShow nor onEmpty.
        if (!CollectionUtils.isEmpty(ad.getImageList())) {
            displayImage(bannerImage, ad.getImageList().get(0).getImageUrl());
        }

        ArrayList<View> clickViews = new ArrayList<>();
        // Collects the clickable views under this view, rejecting closeImage through the filter.
        UIUtils.scanClickViews(clickViews, this, new ViewFilter<View>() {
            @Override
            public boolean accept(View v) {
                return v != closeImage;
            }
        });
        // Non-download ads pass an empty creative list, so the SDK gets only plain click views for
        // them.
        List<View> creativeViews = new ArrayList<>();
        // 4：下载类广告
        if (ad.getInteractionType() == 4) {
            // 可点击的创意按钮视图
            creativeViews.addAll(clickViews);
        }

        // Registration happens before the download listener is bound, using the lists built above.
        registerInteraction(ad, clickViews, creativeViews);
        if (ad.getInteractionType() == 4) {
            //下载类广告：显示下载按钮并监听下载状态
            showDownloadButton(downloadButton);
            bindDownloadListener(downloadButton, ad);
        } else {
            hideDownloadLayout(downloadLayout);
        }

        // Runs for every non-null ad, whatever its type, so sizes always match the current screen
        // mode.
        applyScreenLayout();
    }

    /**
     * onPortrait and onLandscape call this again, so each orientation change sets the label back
     * to the initial text until the next download callback changes it.
     */
    protected void showDownloadButton(TextView downloadButton) {
        downloadLayout.setVisibility(VISIBLE);
        downloadButton.setVisibility(VISIBLE);
        showDownloadIcon(downloadButton);

        downloadButton.setText("\u0020立即下载");
    }

    private void hideDownloadLayout(LinearLayout downloadLayout) {
        downloadLayout.setVisibility(GONE);
    }

    /**
     * Resets the icon to the normal-mode drawable. When applyScreenLayout runs afterwards, it can
     * swap in the full-screen drawable.
     */
    protected void showDownloadIcon(TextView downloadButton) {
        downloadIcon.setVisibility(VISIBLE);
        downloadIcon.setImageResource(R.drawable.common_third_download_ic);
    }

    protected void hideDownloadIcon(TextView downloadButton) {
        downloadIcon.setVisibility(GONE);
        downloadIcon.setImageResource(R.drawable.common_third_download_ic);
    }

    /**
     * Each call builds a new listener and hands it to the ad, replacing the one held in
     * downloadListener.
     */
    private void bindDownloadListener(final TextView downloadButton, final TTNativeAd ad) {
        downloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                ToutiaoLog.log(TAG, "mAd = " + ad.getTitle() + ", onIdle()");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // AppDownloadHelper writes the progress state into the button. The icon is hidden
                // whenever such a state is being shown.
                AppDownloadHelper.handleDownloadActive(downloadButton, ad, totalBytes, currBytes, fileName, appName);
                hideDownloadIcon(downloadButton);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                AppDownloadHelper.handleDownloadPaused(downloadButton, ad, totalBytes, currBytes, fileName, appName);
                hideDownloadIcon(downloadButton);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                ToutiaoLog.log(TAG, "mAd = " + ad.getTitle() + ", onDownloadFailed() totalBytes = "
                        + totalBytes + ", curBytes = " + currBytes + ", appName = " + appName);
                // A failed download sets the initial label and icon back, so the user can start
                // again.
                downloadButton.setText("\u0020立即下载");
                showDownloadIcon(downloadButton);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                ToutiaoLog.log(TAG, "mAd = " + ad.getTitle() + ", onInstalled() fileName = " + fileName
                        + ", appName = " + appName);
                // After installation the label and icon stay in this state until another callback
                // arrives.
                downloadButton.setText("\u0020直接打开");
                hideDownloadIcon(downloadButton);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                ToutiaoLog.log(TAG, "mAd = " + ad.getTitle() + ", onDownloadFinished() totalBytes = "
                        + totalBytes + ", fileName = " + fileName + ", appName = " + appName);
                downloadButton.setText("\u0020立即安装");
                hideDownloadIcon(downloadButton);
            }
        };

        // The SDK reports download state changes to this listener.
        ad.setDownloadListener(downloadListener);
    }

    private void registerInteraction(TTNativeAd ad, List<View> clickViews, List<View> creativeViews) {
        // This view is the container. A plain click and a creative click both lead to one
        // reportClick, while onAdShow only logs.
        ad.registerViewForInteraction(this, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    ToutiaoLog.log(TAG, "广告" + ad.getTitle() + "被点击");
                    reportClick();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    ToutiaoLog.log(TAG, "广告" + ad.getTitle() + "被创意按钮被点击");
                    reportClick();
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    ToutiaoLog.log(TAG, "广告" + ad.getTitle() + "展示");
                }
            }
        });
    }

    /**
     * Reads the full-screen state at click time. For example, in full screen the call is
     * buildReportParams(extras, getDspName(), "pad", "1"). Any exception is logged and the click
     * is not reported.
     */
    private void reportClick() {
        try {
            if (extras != null) {
                fullScreen = UIUtils.isFullScreen(getContext());
                Map<String, String> reportParams = AdStatsReporter.getInstance()
                        .buildReportParams(extras, getDspName(), "pad", fullScreen ? "1" : "0");
                if (adData instanceof FeedAdData) {
                    reportParams.put("codeid", ((FeedAdData) adData).getCodeId());
                } else if (adData instanceof BannerAdData) {
                    reportParams.put("codeid", ((BannerAdData) adData).getCodeId());
                }
                AdStatsReporter.getInstance().reportClick(reportParams);
            }
        } catch (Exception e) {
            ToutiaoLog.logError(TAG, e);
        }
    }

    /**
     * An empty URL returns without calling either onShow or onEmpty.
     */
    protected void displayImage(ImageView bannerImage, String url) {
        if (TextUtils.isEmpty(url)) {
            ToutiaoLog.log(TAG, "url is empty");
            return;
        }
        ToutiaoLog.log(TAG, "loadImage(): url = " + url);

        try {
            // On a cache hit the bitmap is decoded synchronously, the exposure is reported, and
            // the network load is skipped. An exception here only logs and falls through to the
            // network load.
            File img = ImageCache.getCachedFile(url);
            if (img.exists()) {
                bannerImage.setImageBitmap(BitmapFactory.decodeFile(img.getAbsolutePath()));
                reportExposure();
                if (callBack != null) {
                    callBack.onShow();
                }
                ToutiaoLog.log(TAG, "#load bitmap hits cache image successfully"
                        + ", title is " + ad.getTitle());
                return;
            }
        } catch (Exception e) {
            ToutiaoLog.logError(TAG, e);
        }

        // AQuery loads the image into bannerImage asynchronously, with both cache flags set. The
        // callback decides which outcome is reported.
        queryClient.id(bannerImage).image(url, true, true, 0, 0, new BitmapAjaxCallback() {
            @Override
            protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                // The super call places the bitmap in the ImageView before the outcome is
                // reported.
                super.callback(url, iv, bm, status);
                // Only HTTP 200 counts as shown. Any other status code calls onEmpty and reports
                // no exposure.
                if (status.getCode() == HttpURLConnection.HTTP_OK) {
                    reportExposure();
                    if (callBack != null) {
                        callBack.onShow();
                    }
                } else {
                    if (callBack != null) {
                        callBack.onEmpty();
                    }
                }
            }
        });
        // This is logged when the asynchronous request is queued, before its callback runs.
        ToutiaoLog.log(TAG, "#load bitmap success"
                + ", title is " + ad.getTitle());
    }

    /**
     * Builds the same parameters as reportClick, full-screen flag and codeid rule included, but
     * sends them as an exposure.
     */
    private void reportExposure() {
        try {
            if (extras != null) {
                fullScreen = UIUtils.isFullScreen(getContext());
                Map<String, String> reportParams = AdStatsReporter.getInstance()
                        .buildReportParams(extras, getDspName(), "pad", fullScreen ? "1" : "0");
                if (adData instanceof FeedAdData) {
                    reportParams.put("codeid", ((FeedAdData) adData).getCodeId());
                } else if (adData instanceof BannerAdData) {
                    reportParams.put("codeid", ((BannerAdData) adData).getCodeId());
                }
                AdStatsReporter.getInstance().reportExposure(reportParams);
            }
        } catch (Exception e) {
            ToutiaoLog.logError(TAG, e);
        }
    }

    /**
     * Removes the inflated children and clears the listener field.
     */
    @Override
    public void destroy() {
        removeAllViews();
        downloadListener = null;
    }

    /**
     * For download ads this shows the button and binds a new listener again before the layout is
     * reapplied.
     */
    @Override
    public void onPortrait() {
        if (ad == null) {
            return;
        }
        if (ad.getInteractionType() == 4) {
            if (downloadButton != null) {
                showDownloadButton(downloadButton);
                bindDownloadListener(downloadButton, ad);
            }
        }

        applyScreenLayout();
    }

    @Override
    public void onLandscape() {
        if (ad == null) {
            return;
        }
        if (ad.getInteractionType() == 4) {
            if (downloadButton != null) {
                showDownloadButton(downloadButton);
                bindDownloadListener(downloadButton, ad);
            }
        }

        applyScreenLayout();
    }

    /**
     * Example: in full screen the title is 14 and the button 13, and the bottom bar is 35dp tall
     * instead of 25dp.
     */
    private void applyScreenLayout() {
        if (context == null) {
            return;
        }

        boolean isFullScreen = UIUtils.isFullScreen(context);

        if (altTextView != null) {
            altTextView.setTextSize(isFullScreen ? fullScreenTitleSize : titleSize);
            Logger2.debug(TAG, "TEST title size = " + altTextView.getTextSize());
        }

        if (downloadButton != null) {
            downloadButton.setTextSize(isFullScreen ? fullScreenButtonTextSize : buttonTextSize);
            Logger2.debug(TAG, "TEST downloadBtn size = " + downloadButton.getTextSize());
        }

        if (bottomLayout != null) {
            ViewGroup.LayoutParams params = bottomLayout.getLayoutParams();
            // Only the height changes; the other layout values of the bottom bar stay as they are.
            params.height = isFullScreen ? fullScreenBottomHeight : bottomHeight;
            bottomLayout.setLayoutParams(params);
        }

        if (downloadLayout != null) {
            // The cast requires the download layout's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) downloadLayout.getLayoutParams();
            params.setMargins(
                    isFullScreen ? fullScreenMarginLeft : marginLeft,
                    isFullScreen ? fullScreenMarginTop : marginTop,
                    isFullScreen ? fullScreenMarginRight : marginRight,
                    isFullScreen ? fullScreenMarginBottom : marginBottom);
            downloadLayout.setLayoutParams(params);
            // Only the horizontal padding changes with the mode; the top and bottom padding are
            // set to 0 each time.
            downloadLayout.setPadding(
                    isFullScreen ? fullScreenPaddingLeft : paddingLeft,
                    0,
                    isFullScreen ? fullScreenPaddingRight : paddingRight,
                    0);
        }

        if (downloadIcon != null) {
            ViewGroup.LayoutParams iconParams = downloadIcon.getLayoutParams();
            iconParams.width = isFullScreen ? fullScreenIconWidth : iconWidth;
            iconParams.height = isFullScreen ? fullScreenIconHeight : iconHeight;
            downloadIcon.setLayoutParams(iconParams);

            downloadIcon.setImageResource(isFullScreen ? R.drawable.common_third_download_fullscreen_ic
                    : R.drawable.common_third_download_ic);
        }
    }

    /**
     * Passed into every click and exposure report built by this class.
     */
    protected abstract DspName getDspName();
}
