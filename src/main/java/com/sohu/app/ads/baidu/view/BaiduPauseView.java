/*
 * Shows a paused-video ad as a banner image, ad-logo, title and optional download strip, filled
 * from the NativeResponse carried by a BaiduAdData. loadImage is the entry point: it stores the
 * response and callback, starts both image loads, binds click handling and records the impression.
 * Only the banner image's outcome drives the callback: onShow plus a show report on success,
 * onEmpty on failure. Clicks anywhere except the close button go to the response's handleClick
 * plus a click report. onPortrait, onLandscape and updateLayout resize text, margins and icons
 * according to UIUtils.isFullScreen.
 */
package com.sohu.app.ads.baidu.view;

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
import com.anti.api.NativeResponse;
import com.sohu.app.ads.baidu.R;
import com.sohu.app.ads.baidu.model.BaiduAdData;
import ad.utils.SdkLog;
import com.sohu.app.ads.baidu.util.AdReporter;
import com.sohu.app.ads.sdk.common.cache.ImageCache;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.utils.UIUtils;
import com.sohu.app.ads.sdk.common.utils.ViewFilter;
import com.sohu.app.ads.sdk.common.view.IPauseView;
import app.ad.util.Logger2;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaiduPauseView extends FrameLayout implements IPauseView<BaiduAdData> {
    private static final String logTag = "ToutiaoPauseView";
    /**
     * Rewritten on every show or click report with the full-screen state at that moment;
     * updateLayout uses its own local instead.
     */
    private boolean fullScreen = false;

    // layout params
    private static float titleSizeFull = 14;
    private static float titleSizeNormal = 11;
    private static float buttonSizeFull = 13;
    private static float buttonSizeNormal = 11;
    /**
     * Pixel sizes are computed once, when the class is initialised, through UIUtils.dp2px; the
     * float sizes above are passed to TextView.setTextSize(float), which treats them as sp.
     */
    private static int bottomLayoutHeightFull = UIUtils.dp2px(35);
    private static int bottomLayoutHeightNormal = UIUtils.dp2px(25);
    private static int marginLeftFull = UIUtils.dp2px(5);
    private static int marginTopFull = UIUtils.dp2px(6);
    private static int marginRightFull = UIUtils.dp2px(0);
    private static int marginBottomFull = UIUtils.dp2px(6);
    private static int marginLeftNormal = UIUtils.dp2px(5);
    private static int marginTopNormal = UIUtils.dp2px(4);
    private static int marginRightNormal = UIUtils.dp2px(0);
    private static int marginBottomNormal = UIUtils.dp2px(4);
    private static int paddingLeftFull = UIUtils.dp2px(5);
    private static int paddingRightFull = UIUtils.dp2px(5);
    private static int paddingLeftNormal = UIUtils.dp2px(4);
    private static int paddingRightNormal = UIUtils.dp2px(4);
    private static int iconWidthFull = UIUtils.dp2px(11);
    private static int iconHeightFull = UIUtils.dp2px(11);
    private static int iconWidthNormal = UIUtils.dp2px(9.5f);
    private static int iconHeightNormal = UIUtils.dp2px(9.5f);

    private Context context;

    /**
     * Base tracking parameters for show and click reports; when null, both report methods do
     * nothing.
     */
    private Map<String, String> trackParams;
    private NativeResponse nativeResponse;
    private BaiduAdData adData;

    private AQuery imageLoader;

    private ImageView bannerImage;
    private ImageView dspImage;
    private ImageView closeButton;
    private TextView titleText;
    private LinearLayout bottomLayout;
    private LinearLayout downloadLayout;
    private TextView downloadButton;
    private ImageView downloadIcon;

    /**
     * Kept in a field because the asynchronous image callback and the cache-hit path in
     * loadImageInto report through it after loadImage has returned.
     */
    private PauseViewCallBack callback;

    public BaiduPauseView(Context context, Map<String, String> trackParams) {
        super(context);
        this.context = context;
        this.trackParams = trackParams;

        imageLoader = new AQuery(context);
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.common_third_pause_view_layout, this, true);
        bannerImage = (ImageView) findViewById(R.id.banner_iv);
        dspImage = (ImageView) findViewById(R.id.dsp_image);
        closeButton = (ImageView) findViewById(R.id.banner_close_image);
        titleText = (TextView) findViewById(R.id.banner_ad_alttext);
        downloadButton = (TextView) findViewById(R.id.banner_btn_download);

        downloadLayout = (LinearLayout) findViewById(R.id.download_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_create_layout);
        downloadIcon = (ImageView) findViewById(R.id.download_icon);
    }

    @Override
    public void loadImage(BaiduAdData adData, final PauseViewCallBack callback) {
        // adData must be non-null because it is dereferenced at once; it is also read later by the
        // report methods for the codeid.
        this.adData = adData;
        nativeResponse = adData.getNativeResponse();
        this.callback = callback;
        // A null response reports onEmpty and returns before any listener is set; later onPortrait
        // and onLandscape calls then return early as well.
        if (nativeResponse == null) {
            //load 失败
            if (callback != null) {
                callback.onEmpty();
            }
            return;
        }

        // Bound before the click scan, and the scan filter skips this view, so the close listener
        // is never replaced by the ad-click listener.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                if (callback != null) {
                    callback.onCloseClick();
                }
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        //载入广告图片
        loadImageInto(bannerImage, nativeResponse.getImageUrl());
        // Only the banner image triggers onShow or onEmpty; a failed logo load is logged by
        // AQuery's handling alone. The title text comes from getDesc when that is non-empty, so a
        // description of "" falls back to getTitle.
        loadImageInto(dspImage, nativeResponse.getAdLogoUrl());

        //标题的赋值只有titleText
        titleText.setText(TextUtils.isEmpty(nativeResponse.getDesc()) ? nativeResponse.getTitle() : nativeResponse.getDesc());

        // Download ads get the download strip with its label and icon; other ads have it set to
        // GONE so it takes no room in the bottom bar.
        if (nativeResponse.isDownloadApp()) {
            //下载广告
            showDownloadButton(downloadButton);
        } else {
            //非下载广告
            hideLayout(downloadLayout);
        }

        //扫描可点击区域并设置点击事件
        ArrayList<View> clickViews = new ArrayList<View>();
        // Collects clickable views from this view's tree, with the filter excluding only the close
        // button.
        UIUtils.scanClickViews(clickViews, this, new ViewFilter<View>() {
            @Override
            public boolean accept(View view) {
                return view != closeButton;
            }
        });
        // An empty list leaves every view without an ad-click listener.
        bindClickViews(nativeResponse, clickViews);

        // Record Impression
        nativeResponse.recordImpression(this);

        //载入广告后调整广告区域的大小
        updateLayout();
    }

    private void hideLayout(LinearLayout layout) {
        // GONE rather than INVISIBLE, so the hidden strip takes up no space.
        layout.setVisibility(GONE);
    }

    /**
     * Also called again on each orientation change; it resets the icon to the normal drawable, and
     * updateLayout, which runs afterwards, swaps in the full-screen drawable when needed.
     */
    protected void showDownloadButton(TextView startDownloadBtn) {
        downloadLayout.setVisibility(VISIBLE);
        startDownloadBtn.setVisibility(VISIBLE);
        startDownloadBtn.setText(" 立即下载");

        downloadIcon.setImageResource(R.drawable.common_third_download_ic);
    }

    private void bindClickViews(final NativeResponse nativeResponse, List<View> clickViews) {
        if (CollectionUtils.isEmpty(clickViews))
            return;

        for (final View view : clickViews) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    QAPMActionInstrumentation.onClickEventEnter(v, this);
                    // The platform SDK handles the click with this whole view passed as its
                    // container, and the SDK's own click report is sent afterwards.
                    nativeResponse.handleClick(BaiduPauseView.this);
                    reportClick();
                    QAPMActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Builds the parameters the same way reportShow does: the base params are converted for the
     * Baidu DSP with the "pad" tag and a full-screen flag, then the ad's codeid is added.
     */
    private void reportClick() {
        SdkLog.debug(logTag, "BaiduFeedView(): report click event");
        try {
            if (trackParams != null) {
                fullScreen = UIUtils.isFullScreen(getContext());

                Map<String, String> transferTrackParams = AdReporter.getInstance().transferParams(trackParams, DspName.BAIDU, "pad",
                        fullScreen ? "1" : "0"); //1表示全屏，0表示竖屏

                transferTrackParams.put("codeid", adData.getCodeId());

                AdReporter.getInstance().reportClick(transferTrackParams);
            }
        } catch (Exception e) {
            // Any failure while building or sending the report is logged and swallowed, so
            // reporting never breaks click handling.
            SdkLog.error(logTag, e);
        }
    }

    /**
     * An empty URL returns without loading anything, so for the banner, neither onShow nor onEmpty
     * fires from this call.
     */
    protected void loadImageInto(final ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            // 图片加载有误
            SdkLog.debug(logTag, "url is empty");
            return;
        }
        SdkLog.debug(logTag, "loadImage(): url = "+ url);

        //优先使用本地缓存的图片
        if (imageView == bannerImage) {
            // The banner first tries the on-disk ImageCache file; a hit decodes it synchronously
            // and fires reportShow and onShow while loadImage is still running, before the click
            // binding and recordImpression that follow.
            try {
                File cacheFile = ImageCache.getCacheFile(url);
                if (cacheFile.exists()) {
                    imageView.setImageBitmap(BitmapFactory.decodeFile(cacheFile.getAbsolutePath()));
                    reportShow();
                    if (callback != null) {
                        callback.onShow();
                    }
                    SdkLog.debug(logTag, "#load bitmap hits cache image successfully, title is "+ nativeResponse.getTitle());
                    return;
                }
            } catch (Exception e) {
                SdkLog.error(logTag, e);
            }
        }

        // AQuery loads the URL with memory and file caching enabled; the target width 0 and
        // fallback id 0 leave the bitmap unscaled and set no fallback image. The result arrives
        // later in the callback.
        imageLoader.id(imageView).image(url, true, true, 0, 0, new BitmapAjaxCallback() {
            @Override
            protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                // The default AQuery handling, which places the bitmap into the ImageView, runs
                // before the status is checked.
                super.callback(url, iv, bm, status);
                if (imageView == bannerImage) {
                    // A 200 status means the banner loaded: onShow plus a show report. Any other
                    // code, for example a network error, gives onEmpty.
                    if (status.getCode() == 200) {
                        reportShow();
                        if (callback != null) {
                            callback.onShow();
                        }
                    } else {
                        if (callback != null) {
                            callback.onEmpty();
                        }
                    }
                }
            }
        });
        SdkLog.debug(logTag, "#load bitmap success, title is "+ nativeResponse.getTitle());
    }

    /**
     * Reports at most once per banner load: from the cache hit or from a successful network
     * callback, never both, because the cache path returns early.
     */
    private void reportShow() {
        try {
            if (trackParams != null) {
                fullScreen = UIUtils.isFullScreen(getContext());

                Map<String, String> transferTrackParams = AdReporter.getInstance().transferParams(trackParams,
                        DspName.BAIDU, "pad", fullScreen ? "1" : "0");
                transferTrackParams.put("codeid", adData.getCodeId());

                AdReporter.getInstance().reportShow(transferTrackParams);
            }
        } catch (Exception e) {
            SdkLog.error(logTag, e);
        }
    }

    @Override
    public void destroy() {
        // Only removes the inflated children; the fields still point to them and no listeners are
        // cleared.
        removeAllViews();
    }

    /**
     * Same steps as onLandscape; the sizes used come from UIUtils.isFullScreen, not from which
     * callback was called.
     */
    @Override
    public void onPortrait() {
        if (nativeResponse == null) {
            return;
        }
        if (nativeResponse.isDownloadApp()) {
            if (downloadButton != null) {
                showDownloadButton(downloadButton);
            }
        }
        updateLayout();
    }

    @Override
    public void onLandscape() {
        if (nativeResponse == null) {
            return;
        }
        if (nativeResponse.isDownloadApp()) {
            if (downloadButton != null) {
                showDownloadButton(downloadButton);
            }
        }
        updateLayout();
    }

    /**
     * Every size pairs a full-screen value with a normal one. For example, the title is set to 14
     * sp in full screen and 11 sp otherwise.
     */
    private void updateLayout() {
        if (context == null) {
            //说明pauseView未初始化
            return;
        }
        boolean fullScreen = UIUtils.isFullScreen(context);
        if (titleText != null) {
            titleText.setTextSize(fullScreen ? titleSizeFull : titleSizeNormal);
            Logger2.debug(logTag, "TEST title size = "+ titleText.getTextSize());
        }
        if (downloadButton != null) {
            downloadButton.setTextSize(fullScreen ? buttonSizeFull : buttonSizeNormal);
            Logger2.debug(logTag, "TEST downloadBtn size = "+ downloadButton.getTextSize());
        }
        if (bottomLayout != null) {
            // The view must already have layout params from its parent; only the height is
            // changed, 35 dp in full screen against 25 dp otherwise.
            ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();
            layoutParams.height = fullScreen ? bottomLayoutHeightFull : bottomLayoutHeightNormal;
            bottomLayout.setLayoutParams(layoutParams);
        }
        if (downloadLayout != null) {
            // This cast needs the download strip's parent to be a LinearLayout, which gives it
            // LinearLayout.LayoutParams; any other parent would throw ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)downloadLayout.getLayoutParams();
            layoutParams.setMargins(fullScreen ? marginLeftFull : marginLeftNormal,
                    fullScreen ? marginTopFull : marginTopNormal,
                    fullScreen ? marginRightFull : marginRightNormal,
                    fullScreen ? marginBottomFull : marginBottomNormal);
            downloadLayout.setLayoutParams(layoutParams);
            // Only horizontal padding changes; the top and bottom padding are forced to 0.
            downloadLayout.setPadding(fullScreen ? paddingLeftFull : paddingLeftNormal,
                    0,
                    fullScreen ? paddingRightFull : paddingRightNormal,
                    0);
        }
        if (downloadIcon != null) {
            ViewGroup.LayoutParams layoutParams = downloadIcon.getLayoutParams();
            layoutParams.width = fullScreen ? iconWidthFull : iconWidthNormal;
            layoutParams.height = fullScreen ? iconHeightFull : iconHeightNormal;
            downloadIcon.setLayoutParams(layoutParams);
            // The drawable is chosen here as well as sized, so it overrides the normal icon that
            // showDownloadButton sets.
            downloadIcon.setImageResource(fullScreen ? R.drawable.common_third_download_fullscreen_ic : R.drawable.common_third_download_ic);
        }
    }
}
