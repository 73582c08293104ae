/*
 * Builds and drives a native banner ad view. initViews() inflates one of two layouts, chosen by
 * the inherited supportCombined flag, fills text, image and logo, registers the views with the ad
 * for click and creative events, and binds the action button to the ad's interaction type.
 * Interaction type 4 marks a download ad: its button is kept out of the plain click views,
 * registered as a creative view and given a download listener that rewrites the button text.
 * Clicks and impressions are reported through AdReportManager with posCode, codeId and the
 * subclass's getDspName().
 */
package com.sohu.app.ads.toutiao.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sohu.app.ads.sdk.common.core.ImageCache;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.utils.UIUtils;
import com.sohu.app.ads.sdk.common.utils.ViewFilter;
import com.sohu.app.ads.sdk.common.view.BaseThirdBannerView;
import com.sohu.app.ads.toutiao.R;
import com.sohu.app.ads.toutiao.utils.AdReportManager;
import com.sohu.app.ads.toutiao.utils.AppDownloadHelper;
import com.sohu.app.ads.toutiao.utils.ToutiaoLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * base banner ad view
 */
public abstract class ToutiaoBaseBannerView<T extends TTNativeAd> extends BaseThirdBannerView<T> {
    private static final String tag = "ToutiaoBaseBannerView";
    // toutiao download listener
    private TTAppDownloadListener downloadListener;
    protected TextView downloadButton;
    /**
     * Fetches images that are not yet in the local image cache.
     */
    private AQuery imageLoader;


    public ToutiaoBaseBannerView(ViewGroup container, Context context, Map<String, String> extraParams) {
        super(container, context);
        this.extraParams = extraParams;
        imageLoader = new AQuery(context);
    }

    @Override
    public void initViews() {
        // Marked shown before the checks below, so a call that returns early still counts as
        // shown.
        shown = true;

        // Nothing is drawn without a context and an ad with at least one image.
        if (adData == null || context == null) {
            return;
        }

        if (CollectionUtils.isEmpty(adData.getImageList())) {
            return;
        }

        // has generated
        if (adView != null) {
            // Repeat calls keep the view that was already built instead of inflating a new one.
            return;
        }

        if (supportCombined) {
            showSpecialBanner(adData);
        } else {
            bindDownloadBanner();
        }
    }

    /**
     * bind views for normal banner
     */
    private void bindDownloadBanner() {
        adView = inflater.inflate(R.layout.common_third_big_banner_download, null);
        adView.setTag(com.sohu.app.ads.sdk.common.R.id.banner_ad_tag, getAdViewName());

        bindTexts();

        logoImage = (ImageView) adView.findViewById(R.id.banner_iv);
        loadBannerImage(logoImage, adData);

        ImageView dspImage = (ImageView) adView.findViewById(R.id.dsp_image);
        dspImage.setImageBitmap(adData.getAdLogo());

        bottomLine = (ImageView) adView.findViewById(R.id.banner_bottom_line);
        // In this layout the bottom divider is hidden and the top one shown.
        bottomLine.setVisibility(View.GONE);
        topLine = (ImageView) adView.findViewById(R.id.banner_top_line);
        topLine.setVisibility(View.VISIBLE);
        downloadButton = (TextView) adView.findViewById(R.id.banner_btn_download);


        // the views as be registered as clicked view should not contains download button
        // if ad is download type ad
        ArrayList<View> clickViews = new ArrayList<>();
        final int interactionType = adData.getInteractionType();
        // For download ads the button is left out of the click views so that it is registered only
        // as a creative view below.
        UIUtils.scanClickViews(clickViews, (ViewGroup) adView, new ViewFilter<View>() {
            @Override
            public boolean accept(View view) {
                if ((interactionType == 4)
                        && (view == downloadButton)) {
                    return false;
                }

                return true;
            }
        });

        List<View> creativeViews = new ArrayList<>();
        if (adData.getInteractionType() == 4) {
            creativeViews.add(downloadButton);
        }

        // Sizes the banner image from the first image's width and height; initViews() has already
        // checked that the list is not empty.
        TTImage image = adData.getImageList().get(0);
        int width = image.getWidth();
        int height = image.getHeight();
        fixImageAspect(logoImage, width, height);

        registerInteraction(adData, clickViews, creativeViews);
        bindDownloadButton(downloadButton, adData);
    }

    /**
     * The alt text view shows the title, and the title view shows the description, falling back to
     * the title when the description is empty.
     */
    protected void bindTexts() {
        TextView altTexts = (TextView) adView.findViewById(R.id.banner_ad_alttext);
        altTexts.setText(adData.getTitle());

        TextView titleTexts = (TextView) adView.findViewById(R.id.banner_ad_titletext);
        titleTexts.setText(TextUtils.isEmpty(adData.getDescription()) ? adData.getTitle()
                : adData.getDescription());
    }

    /**
     * bind views for combined banner
     */
    private void showSpecialBanner(TTNativeAd ad) {
        adView = inflater.inflate(R.layout.common_third_special_banner_item, null);
        adView.setTag(com.sohu.app.ads.sdk.common.R.id.banner_ad_tag, getAdViewName());
        TextView altTexts = (TextView) adView.findViewById(R.id.banner_ad_alttext);
        // Unlike bindTexts(), this layout has one text view, which shows the description or, when
        // that is empty, the title.
        altTexts.setText(TextUtils.isEmpty(ad.getDescription()) ? ad.getTitle() : ad.getDescription());

        logoImage = (ImageView) adView.findViewById(R.id.banner_iv);
        // Height is 0.5625 of the combined width, a 16:9 box; for example a combinedWidth of 640
        // gives 640 x 360.
        logoImage.getLayoutParams().width = combinedWidth;
        logoImage.getLayoutParams().height = (int) (combinedWidth * 0.5625F);
        loadBannerImage(logoImage, ad);

        ImageView dspImage = (ImageView) adView.findViewById(R.id.dsp_image);
        dspImage.setImageBitmap(ad.getAdLogo());

        downloadButton = (TextView) adView.findViewById(R.id.banner_btn_download);


        // the views as be registered as clicked view should not contains download button
        // if ad is download type ad
        ArrayList<View> clickViews = new ArrayList<>();
        final int interactionType = ad.getInteractionType();
        UIUtils.scanClickViews(clickViews, (ViewGroup) adView, new ViewFilter<View>() {
            @Override
            public boolean accept(View view) {
                if ((interactionType == 4)
                        && (view == downloadButton)) {
                    return false;
                }

                return true;
            }
        });

        List<View> creativeViews = new ArrayList<>();
        if (ad.getInteractionType() == 4) {
            creativeViews.add(downloadButton);
        }

        registerInteraction(ad, clickViews, creativeViews);
        bindDownloadButton(downloadButton, ad);
    }

    /**
     * Loads only the first image; an empty list is logged and leaves the view unchanged.
     */
    protected void loadBannerImage(ImageView logoImage, TTNativeAd ad) {
        List<TTImage> imgList = ad.getImageList();
        if (CollectionUtils.isEmpty(imgList)) {
            ToutiaoLog.info(tag, "imageList is empty");
            return;
        }

        String url = imgList.get(0).getImageUrl();
        ToutiaoLog.info(tag, "url = " + url);
        loadImageUrl(logoImage, url);
    }

    @Override
    protected String getAdImageUrl() {
        // Same first-image rule as loadBannerImage(); an empty string when there is no ad or no
        // image.
        if (adData != null && !CollectionUtils.isEmpty(adData.getImageList())) {
            return adData.getImageList().get(0).getImageUrl();
        }

        return "";
    }


    /**
     * A cached file is handed to a BitmapLoadTask on imageExecutor together with mainHandler;
     * otherwise AQuery fetches the URL into the view. The success log follows queuing the work,
     * not its completion, and any exception is logged and leaves the image unset.
     */
    protected void loadImageUrl(final ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            ToutiaoLog.info(tag, "url is empty");
            return;
        }

        ToutiaoLog.info(tag, "loadImage(): url = " + url);

        try {
            File imageFile = ImageCache.getCachedFile(url);
            if (imageFile.exists()) {
                imageExecutor.execute(new BitmapLoadTask(imageView, imageFile, mainHandler));
                ToutiaoLog.info(tag, "#load bitmap from cache, title is " + getAdTitle());
            } else {
                imageLoader
                        .id(imageView)
                        .image(url);
                ToutiaoLog.info(tag, "#load bitmap success, title is " + getAdTitle());
            }
        } catch (Exception ex) {
            ToutiaoLog.error(tag, ex);
        }
    }

    protected void registerInteraction(TTNativeAd ad, List<View> clickViews, List<View> creativeViews) {
        // Both a plain click and a creative click send one click report; onAdShow only logs,
        // because impressions are reported through reportAv().
        ad.registerViewForInteraction((ViewGroup) adView, clickViews, creativeViews,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (ad != null) {
                            ToutiaoLog.info(tag, "广告" + ad.getTitle() + "被点击");
                            reportClick();
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (ad != null) {
                            ToutiaoLog.info(tag, "广告" + ad.getTitle() + "被创意按钮被点击");
                            reportClick();
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (ad != null) {
                            ToutiaoLog.info(tag, "广告" + ad.getTitle() + "展示");
                        }
                    }
                });
    }

    private void reportClick() {
        // Without extraParams no click report is sent.
        if (extraParams != null) {
            AdReportManager.getInstance().sendClick(
                    AdReportManager.getInstance().createReport(posCode, codeId, getDspName(), extraParams));
        }
    }

    @Override
    public void reinitDownloadBtn() {
        // Only download ads with a button already found are rebound, which refreshes the label and
        // sets a new download listener; other types keep their label.
        if (downloadButton != null) {
            if (adData.getInteractionType() == 4) {
                bindDownloadButton(downloadButton, adData);
            }
        }
    }

    protected void bindDownloadButton(TextView downloadButton, TTNativeAd ad) {
        // Types 2 and 3 get the detail label, type 4 gets the download label and a progress
        // listener, and any other type hides the button.
        switch (ad.getInteractionType()) {
            // if ad is the type of ad for detail
            case 2:
            case 3:
                showDetailText(downloadButton);
                break;
            // if ad is the type of ad for download
            case 4:
                showDownloadText(downloadButton);
                setDownloadListener(downloadButton, ad);
                break;
            default:
                downloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new listener and gives it to the ad, replacing the one held in
     * downloadListener.
     */
    private void setDownloadListener(final TextView downloadButton, final TTNativeAd ad) {
        downloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                ToutiaoLog.info(tag, "mAd = " + adData.getTitle()
                        + ", onIdle()");

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                         String appName) {
                // AppDownloadHelper writes the progress text, and the icon is removed so only text
                // shows while downloading or paused.
                AppDownloadHelper.updateActiveProgress(downloadButton, ad, totalBytes, currBytes, fileName, appName);

                clearDrawables(downloadButton);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                         String appName) {
                AppDownloadHelper.updatePausedProgress(downloadButton, ad, totalBytes, currBytes, fileName, appName);

                clearDrawables(downloadButton);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                         String appName) {
                ToutiaoLog.info(tag, "mAd = " + adData.getTitle()
                        + ", onDownloadFailed() totalBytes = " + totalBytes + ", " +
                        "curBytes = " + currBytes + ", appName = " + appName);
                // A failed download puts the button back to the download label and restores its
                // icon.
                downloadButton.setText(" 立即下载");

                applyDownloadIcon(downloadButton);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                ToutiaoLog.info(tag, "mAd = " + adData.getTitle()
                        + ", onInstalled() fileName = " + fileName + ", appName = " + appName);
                // Once installed, the button shows a fixed label with no icon.
                downloadButton.setText(" 直接打开");

                clearDrawables(downloadButton);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                ToutiaoLog.info(tag, "mAd = " + adData.getTitle()
                        + ", onDownloadFinished() totalBytes = " + totalBytes + ", " +
                        "fileName = " + fileName + ", appName = " + appName);
                // A finished download switches the button to a fixed label with no icon.
                downloadButton.setText(" 立即安装");

                clearDrawables(downloadButton);
            }
        };

        ad.setDownloadListener(downloadListener);
    }

    @Override
    protected String getAdTitle() {
        return adData == null ? "" : adData.getTitle();
    }

    @Override
    public void reportAv() {
        // adChannel is sent with this report and then incremented, so successive reports carry n,
        // then n + 1.
        AdReportManager.getInstance().sendAv(
                AdReportManager.getInstance().createReport(posCode, codeId, getDspName(), extraParams),
                adChannel);

        adChannel++;
    }

    protected abstract DspName getDspName();


    @Override
    public void destory() {
        super.destory();
        // The listener reference is dropped only after the base cleanup has run.
        downloadListener = null;
    }
}
