/*
 * Shows one AdCommon as a clickable picture with title and alternate text, loading the image
 * asynchronously through AQuery. Impression tracking needs two events: a successful image load,
 * which sets loaded, and trackingAv, which sets exposed; whichever of the two happens second sends
 * the report. A click sends the click trackings and opens the ad's jump target. When the click URL
 * uses the shdownload scheme and carries an icon query parameter, that icon is also downloaded in
 * the background.
 */
package com.sohu.app.ads.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.sohu.app.ads.sdk.R;
import com.sohu.app.ads.sdk.common.adjump.JumpUtil;
import com.sohu.app.ads.sdk.common.adjump.params.JumpParams;
import com.sohu.app.ads.sdk.common.view.IFocusView;
import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.model.AdCommon;
import com.sohu.app.ads.sdk.monitor.download.DownloadMonitor;
import com.sohu.app.ads.sdk.res.AdResources;
import com.sohu.app.ads.sdk.utils.Utils;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAdBoby;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

/**
 * focus 广告显示
 */
public class FocusView extends RelativeLayout implements IFocusView {

    private static final String TAG = "FocusAdLoader";

    private Context context;
    private AdCommon ad;
    private AQuery queryClient;

    private View rootView;
    private TextView titleText;
    private TextView alternateText;
    private ImageView imageView;
    private RelativeLayout container;

    /**
     * Lets trackingAv mark exposure only once per show call.
     */
    private boolean firstShow = true;
    /**
     * Set by the image callback and read by trackingAv, and the reverse for exposed; each side
     * checks the other's flag to decide which one reports.
     */
    private volatile boolean loaded = false;
    private volatile boolean exposed = false;

    public FocusView(Context context, AdCommon ad) {
        super(context);
        this.context = context;
        this.ad = ad;
        queryClient = new AQuery(context);
        // Building the view starts the image load at once.
        show();
    }

    private void inflateViews() {
        try {
            removeAllViews();
            rootView = View.inflate(context, R.layout.view_focus_pic, this);

            titleText = (TextView) rootView.findViewById(R.id.banner_ad_text);
            alternateText = (TextView) rootView.findViewById(R.id.banner_ad_alttext);
            imageView = (ImageView) rootView.findViewById(R.id.banner_iv);
        } catch (Exception e) {
            AdLogger.trace(e);
        }
    }

    @Override
    public void show() {
        try {
            // Once the layout exists and an image has loaded, repeat calls keep the current view
            // and skip reloading.
            if (rootView != null && loaded) {
                return;
            }
            inflateViews();
            // Resetting both flags lets a fresh show report its impression again.
            firstShow = true;
            exposed = false;
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QAPMActionInstrumentation.onClickEventEnter(v, this);
                    onAdClicked();
                    QAPMActionInstrumentation.onClickEventExit();
                }
            });
            loadImage(getContext());
            if (titleText != null) {
                // The ad title gets AdResources.titleSuffix appended.
                titleText.setText(ad.getTitle() + AdResources.titleSuffix);
            }
            // A value of 0 hides the title with INVISIBLE, keeping its space in the layout; any
            // other value shows it.
            if (ad.getTitleVisible() == 0) {
                titleText.setVisibility(INVISIBLE);
            } else {
                titleText.setVisibility(VISIBLE);
            }
            if (alternateText != null) {
                alternateText.setText(ad.getAlternateText());
            }
        } catch (Exception e) {
            AdLogger.trace(e);
        }
    }

    private void loadImage(Context context) {
        // The two true arguments turn on AQuery's memory and file caches; the callback runs when
        // the request ends.
        queryClient.id(imageView).image(
                ad.getImageUrl(), true, true, 0, 0,
                new BitmapAjaxCallback() {
                    @Override
                    protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                        super.callback(url, iv, bm, status);
                        // Only HTTP 200 counts as loaded; other codes are logged and leave the
                        // impression unsent.
                        if (status.getCode() == 200) {
                            try {
                                // After destroyView the image field is null, so a late result is
                                // not set on the view.
                                if (bm != null && FocusView.this.imageView != null) {
                                    FocusView.this.imageView.setImageBitmap(bm);
                                    AdLogger.log("BannerView2 imageView.setBitmap");
                                } else {
                                    AdLogger.log("BannerView2 bitmap/imageView is null=====");
                                }
                                if (FocusView.this.ad != null) {
                                    // Reports the image URL with its byte size, or 0 when no
                                    // bitmap came back.
                                    DownloadMonitor.reportImageLoad(FocusView.this.ad.getImageUrl(), bm == null ? 0 : bm.getByteCount());
                                }

                                // Loaded is set even when the bitmap is null, as long as the code
                                // was 200.
                                FocusView.this.loaded = true;
                                // If trackingAv already ran, the impression it held back is sent
                                // here.
                                if (FocusView.this.exposed) {
                                    AdLogger.log(TAG, "FocusView showAd av上报=====");
                                    Utils.exportTrackingList(FocusView.this.ad.getImpressionTrackings(), Plugin_ExposeAdBoby.FOCUS, Plugin_ExposeAction.EXPOSE_SHOW);
                                }
                            } catch (Exception e) {
                                AdLogger.trace(e);
                            }
                        } else {
                            AdLogger.log(TAG, "FocusView showAd error code = " + status.getCode());
                        }
                    }
                });

        if (!TextUtils.isEmpty(ad.getClickUrl()) && ad.getClickUrl().startsWith("shdownload://")) {
            String deepUrl = ad.getClickUrl();
            try {
                Uri uri = Uri.parse(deepUrl);
                String imgUrl = uri.getQueryParameter("icon");
                if (!TextUtils.isEmpty(imgUrl)) {
                    new IconDownloadTask(this, imgUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } catch (Exception e) {
                AdLogger.trace(e);
            }
        }
    }

    /**
     * 广告点击事件
     */
    private void onAdClicked() {
        try {
            if (ad == null) {
                return;
            }
            AdLogger.log("BannerView2 click上报====" + ad.getClickUrl());
            // Click trackings go out, tagged as PAD, before the jump is opened.
            Utils.exportTrackingList(ad.getClickTrackings(), Plugin_ExposeAdBoby.PAD, Plugin_ExposeAction.EXPOSE_CLICK);
            JumpParams jumpParams = new JumpParams(ad.getClickUrl(), ad.getJumpExtra(), ad.getJumpOption());
            JumpUtil.openRequest(context, jumpParams);
        } catch (Exception e) {
            AdLogger.trace(e);
        }
    }

    /**
     * 展示事件
     */
    @Override
    public void trackingAv() {
        // Example: if trackingAv runs before the image arrives, it only sets exposed and the image
        // callback sends the impression; if the image is already in, it is sent here.
        if (firstShow) {
            firstShow = false;
            exposed = true;
            if (loaded) {
                AdLogger.log(TAG, "FocusView showAd av上报=====");
                Utils.exportTrackingList(ad.getImpressionTrackings(), Plugin_ExposeAdBoby.FOCUS, Plugin_ExposeAction.EXPOSE_SHOW);
            }
        }
    }

    @Override
    public void destroyView() {
        AdLogger.log(TAG, "FocusView destoryAd====");
        try {
            // Drops the image bitmap and reference so the view no longer holds the picture.
            if (container != null) {
                container.removeAllViews();
                container = null;
            }
            if (imageView != null) {
                imageView.setImageBitmap(null);
                imageView = null;
            }
        } catch (Exception e) {
            AdLogger.trace(e);
        }
    }
}
