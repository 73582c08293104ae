/*
 * Focus-image ad view that lays out one native ad in a fixed layout inside itself, registers its
 * clickable children with the ad, and sends impression and click reports. show() runs from the
 * constructor and can run again; it rebuilds the layout unless a built view already has its image.
 * Impression reporting waits for two events in either order: trackingAv() marks the view ready and
 * the image load marks it loaded, and whichever comes second sends the report. Subclasses supply
 * the ad, pageId and params through bindData() and name the DSP.
 */
package com.sohu.app.ads.toutiao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sohu.app.ads.sdk.common.core.ImageCache;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.utils.UIUtils;
import com.sohu.app.ads.sdk.common.utils.ViewFilter;
import com.sohu.app.ads.sdk.common.view.IFocusView;
import com.sohu.app.ads.toutiao.R;
import com.sohu.app.ads.toutiao.utils.AdReportManager;
import com.sohu.app.ads.toutiao.utils.ToutiaoLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * this is focus image view that response for showing focus image of ads.
 */
public abstract class ToutiaoBaseFocusView<T extends TTNativeAd> extends FrameLayout implements IFocusView {
    private static final String focusTag = "FocusAdLoader";
    // context
    private Context context;
    // views
    private RelativeLayout container;
    private ImageView bannerImage;
    private TextView adText;
    private TextView altText;
    private TextView titleText;
    private ImageView logoImage;

    private AQuery imageLoader;

    protected String posCode;
    // ad source
    protected T ad;
    protected String pageId;
    protected Map<String, String> params;
    // number passed with the next av report, incremented after each report
    protected int showCount = 1;

    /**
     * The two flags of the impression handshake; imageLoaded also stops show() from rebuilding a
     * view whose image is loaded.
     */
    private volatile boolean imageLoaded = false;
    private volatile boolean avReady = false;
    /**
     * Lets trackingAv() act only once per show() cycle; show() sets it back to true.
     */
    private boolean avReportable = true;

    private View contentView;

    public ToutiaoBaseFocusView(Context context, String posCode) {
        super(context);

        this.context = context;
        this.imageLoader = new AQuery(context);
        this.posCode = posCode;

        // Runs before any subclass constructor body, so fields such as ad or params that a
        // subclass sets after super() are not yet set here.
        show();
    }

    private void inflateViews() {
        // Clears earlier children so a repeated show() does not stack a second layout.
        removeAllViews();
        contentView = View.inflate(context, R.layout.common_third_view_focus_pic, this);
        this.adText = (TextView) contentView.findViewById(R.id.banner_ad_text);
        this.altText = (TextView) contentView.findViewById(R.id.banner_ad_alttext);
        this.bannerImage = (ImageView) contentView.findViewById(R.id.banner_iv);
        this.logoImage = (ImageView) contentView.findViewById(R.id.dsp_image);
        this.titleText = (TextView) contentView.findViewById(R.id.banner_ad_titletext);
    }

    public void setPoscode(String posCode) {
        this.posCode = posCode;
    }

    @Override
    public void show() {
        // Any exception is logged rather than thrown, so a failure leaves the view partly filled.
        try {
            // nothing to do if the view is already built and its image is loaded
            if ((contentView != null) && imageLoaded) {
                return;
            }

            // reset the flags for av report
            avReportable = true;
            avReady = false;

            inflateViews();

            if (adText != null) {
                adText.setText("广告");
            }

            loadFirstImage(ad.getImageList());
            logoImage.setImageBitmap(ad.getAdLogo());
            adText.setVisibility(View.VISIBLE);
            if (this.altText != null) {
                altText.setText(TextUtils.isEmpty(ad.getDescription()) ? ad.getTitle() : ad.getDescription());
            }

            if (titleText != null) {
                titleText.setText(ad.getTitle());
            }


            // every clickable view is registered for clicks
            ArrayList<View> clickViews = new ArrayList<>();
            UIUtils.scanClickViews(clickViews, this, new ViewFilter<View>() {
                @Override
                public boolean accept(View view) {
                    return true;
                }
            });

            List<View> creativeViews = new ArrayList<>();
            // For download ads every clickable view is also registered as a creative view.
            if (ad.getInteractionType() == 4) {
                creativeViews.addAll(clickViews);
            }

            registerInteraction(ad, clickViews, creativeViews);
        } catch (Exception ex) {
            ToutiaoLog.error(focusTag, ex);
        }
    }


    protected void registerInteraction(TTNativeAd ad, List<View> clickViews, List<View> creativeViews) {
        // Clicks of either kind send one click report; onAdShow only logs.
        ad.registerViewForInteraction(this, clickViews, creativeViews,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (ad != null) {
                            ToutiaoLog.info(focusTag, "广告" + ad.getTitle() + "被点击");
                            reportClick();
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (ad != null) {
                            ToutiaoLog.info(focusTag, "广告" + ad.getTitle() + "被创意按钮被点击");
                            reportClick();
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (ad != null) {
                            ToutiaoLog.info(focusTag, "广告" + ad.getTitle() + "展示");
                        }
                    }
                });
    }

    /**
     * report av
     */
    private void reportAv() {
        // report for impression
        AdReportManager.getInstance().sendAv(
                AdReportManager.getInstance().createReport(posCode, pageId, getDspName(), params),
                showCount);

        showCount++;
    }

    /**
     * report click
     */
    private void reportClick() {
        // With no params no click report is sent.
        if (params != null) {
            AdReportManager.getInstance().sendClick(
                    AdReportManager.getInstance().createReport(posCode, pageId, getDspName(), params));
        }
    }

    /**
     * Only the first image is shown; an empty list leaves imageLoaded false, so no impression is
     * ever reported for this cycle.
     */
    private void loadFirstImage(List<TTImage> imgList) {
        if (CollectionUtils.isEmpty(imgList)) {
            return;
        }

        TTImage image = imgList.get(0);
        loadImageUrl(bannerImage, image.getImageUrl());
    }

    protected void loadImageUrl(final ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            ToutiaoLog.info(focusTag, "url is empty");
            return;
        }

        ToutiaoLog.info(focusTag, "loadImage(): url = " + url);

        try {
            // A cached file is decoded on the calling thread and counts as loaded at once.
            File imageFile = ImageCache.getCachedFile(url);
            if (imageFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                imageView.setImageBitmap(bitmap);
                imageLoaded = true;

                // Reports here only if trackingAv() already ran; otherwise trackingAv() reports
                // when it is called.
                if (avReady) {
                    reportAv();
                }

                ToutiaoLog.info(focusTag,
                        "#load bitmap hits cache image successfully, title is " + ad.getTitle());
                return;
            }
        } catch (Exception ex) {
            // A cache error falls through to the network load below.
            ToutiaoLog.error(focusTag, ex);
        }

        imageLoader
                .id(imageView)
                .image(url, true, true, 0, 0, new BitmapAjaxCallback() {
                    @Override
                    protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                        super.callback(url, iv, bm, status);

                        // Only status 200 counts as loaded; any other code leaves imageLoaded
                        // false and sends no impression.
                        if (status.getCode() == 200) {
                            imageLoaded = true;
                            imageView.setImageBitmap(bm);

                            if (avReady) {
                                reportAv();
                            }
                        }
                    }
                });

        // Logged once the request is made, before its callback runs.
        ToutiaoLog.info(focusTag, "#load bitmap success, title is " + ad.getTitle());
    }

    @Override
    public void trackingAv() {
        // Only the first call after each show() counts; for example, two calls before the image
        // loads still lead to one report when it loads.
        if (avReportable) {
            avReportable = false;

            //Report AV if needed
            avReady = true;
            if (imageLoaded) {
                ToutiaoLog.debug(focusTag, "FocusView showAd av上报=====");
                reportAv();
            }
        }
    }


    @Override
    public void destroyView() {
        ToutiaoLog.debug(focusTag, "FocusView destoryAd====");
        try {
            // Releases the bitmap and drops the image reference; the ad registration and the
            // report flags are left as they are.
            if (container != null) {
                container.removeAllViews();
                container = null;
            }

            if (bannerImage != null) {
                bannerImage.setImageBitmap(null);
                bannerImage = null;
            }
        } catch (Exception e) {
            ToutiaoLog.error(focusTag, e);
        }
    }

    /**
     * Subclasses copy their ad source into ad and pageId here.
     */
    protected abstract void bindData();

    protected abstract DspName getDspName();
}
