/*
 * Shows one native ad response as a focus-picture view and reports its impressions and clicks. The
 * constructor stores the response and calls show(). show() inflates the layout, fills the labels,
 * starts loading both images, puts a click listener on every collected view and passes the view to
 * nativeResponse.a. An impression needs two things: the main image has loaded (imageLoaded) and
 * trackingAv() has run (trackingStarted). Whichever comes second calls reportImpression(), so the
 * two may arrive in either order.
 */
package com.sohu.app.ads.baidu.view;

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
import com.anti.api.NativeResponse;
import com.sohu.app.ads.baidu.R;
import ad.utils.SdkLog;
import com.sohu.app.ads.baidu.utils.BaiduAdReporter;
import com.sohu.app.ads.sdk.common.data.ImageCache;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.utils.UIUtils;
import com.sohu.app.ads.sdk.common.utils.ViewFilter;
import com.sohu.app.ads.sdk.common.view.IFocusView;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaiduFocusView extends FrameLayout implements IFocusView {

    private static final String TAG = "BaiduFocusView";
    private ImageView mainImage;
    private ImageView dspImage;
    private Context context;
    private AQuery aq;
    private View rootView;
    private TextView adLabel;
    private TextView altText;
    private TextView titleText;

    protected NativeResponse nativeResponse;
    protected Map<String,String> params;
    protected String posCode;
    protected String slotId;
    /**
     * Sent with each impression report and then incremented, so successive reports carry 1, 2, 3
     * and so on.
     */
    protected int impressionCount = 1;

    /**
     * Set only when the main image, not the DSP image, has been displayed. Together with
     * trackingStarted it decides when an impression is reported.
     */
    private volatile boolean imageLoaded = false;
    private volatile boolean trackingStarted = false;
    /**
     * Lets trackingAv() act only once per show() cycle. show() sets it back to true whenever it
     * rebuilds the view.
     */
    private boolean needsTracking = true;
    private RelativeLayout container;

    // 代码入口初始化
    public BaiduFocusView(Context context, NativeResponse nativeResponse, String slotId, Map<String, String> params, String posCode) {
        super(context);
        this.context = context;
        aq = new AQuery(context);
        this.nativeResponse = nativeResponse;
        this.slotId = slotId;
        this.params = params;
        this.posCode = posCode;
        // show() runs last because it reads nativeResponse, params and the other fields set above.
        show();
    }

    private void initViews() {
        // Clears earlier children so a repeated build does not stack a second copy of the layout.
        // Inflating with this as root attaches the layout to this view.
        this.removeAllViews();
        rootView = inflate(context, R.layout.common_third_view_focus_pic, this);
        adLabel = (TextView) rootView.findViewById(R.id.banner_ad_text);
        altText = (TextView) rootView.findViewById(R.id.banner_ad_alttext);
        mainImage = (ImageView) rootView.findViewById(R.id.banner_iv);
        dspImage = (ImageView) rootView.findViewById(R.id.dsp_image);
        titleText = (TextView) rootView.findViewById(R.id.banner_ad_titletext);
    }

    public void setPoscode(String posCode) {
        this.posCode = posCode;
    }

    @Override
    public void show() {
        try {
            // Rebuilds only when the view was never built or the main image has not loaded yet.
            // Once the image is loaded, later calls do nothing and keep the tracking state.
            if (rootView == null || !imageLoaded) {
                initViews();
                // Re-arms tracking so the next trackingAv() after a rebuild can report again.
                needsTracking = true;
                trackingStarted = false;
                if (adLabel != null) {
                    adLabel.setText("广告");
                }
                loadImage2(mainImage, nativeResponse.d());
                loadImage2(dspImage, nativeResponse.i());
                adLabel.setVisibility(View.VISIBLE);
                if (altText!=null){
                    // Falls back to nativeResponse.a() when nativeResponse.b() is null or empty.
                    altText.setText(TextUtils.isEmpty(nativeResponse.b())?nativeResponse.a():nativeResponse.b());
                }
                if (titleText!=null){
                    titleText.setText(nativeResponse.a());
                }

                List<View> clickableViews = new ArrayList<View>();
                // The filter accepts every view, so every view the scan returns becomes clickable.
                UIUtils.scanClickViews(clickableViews, this, new ViewFilter<View>() {
                    @Override
                    public boolean accept(View input) {
                        return true;
                    }
                });
                bindClickListeners(nativeResponse, clickableViews);

                nativeResponse.a(this);

            }

        } catch (Exception e) {
            SdkLog.error(TAG, e);
        }
    }

    /**
     * Does nothing when the list is null or empty. Otherwise each view's click listener replaces
     * any listener it had before.
     */
    private void bindClickListeners(final NativeResponse nativeResponse, List<View> clickableViews) {
        if (CollectionUtils.isEmpty(clickableViews)) {
            return;
        }
        for (final View view : clickableViews) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    QAPMActionInstrumentation.onClickEventEnter(v, this);
                    // Calls nativeResponse.b with this whole view, not the clicked child, and then
                    // sends the click report.
                    nativeResponse.b(BaiduFocusView.this);
                    reportClick();
                    QAPMActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

    /**
     * 通用上报曝光
     */
    private void reportImpression() {
        // Reports under posCode and slotId. It runs even when params is null, unlike reportClick.
        BaiduAdReporter.getInstance().sendImpression(
                BaiduAdReporter.getInstance().buildParams(posCode, slotId,
                        getDspName(), params), impressionCount);
        impressionCount++;
    }

    /**
     * 通用上报点击
     */
    private void reportClick() {
        // Skips the click report entirely when params is null.
        if (params != null) {
            BaiduAdReporter.getInstance().sendClick(
                    BaiduAdReporter.getInstance().buildParams(posCode, slotId,
                            getDspName(), params));
        }
    }

    protected DspName getDspName() {
        return DspName.BAIDU;
    }

    /**
     * For the main image it tries the disk cache first: on a hit it decodes the file
     * synchronously, marks the image loaded and returns without any network request. The DSP image
     * always goes through AQuery. A failure in the cache lookup is logged and falls through to the
     * network load.
     */
    protected void loadImage2(final ImageView imageView, String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            SdkLog.debug(TAG, "url is empty");
            return;
        }
        SdkLog.debug(TAG, "loadImage(): url = " + imgUrl);

        if (imageView == mainImage) {
            try {
                // 从磁盘缓存中加载图片
                File imageFile = ImageCache.getFile(imgUrl);
                if (imageFile.exists()) {
                    imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                    imageLoaded = true;
                    if (trackingStarted) {
                        reportImpression();
                    }
                    SdkLog.debug(TAG, "#load bitmap hits cache image successfully, title is " + nativeResponse.a());
                    return;
                }
            } catch (Exception e) {
                SdkLog.error(TAG, e);
            }
        }
        // AQuery loads the URL with memory and file caching on, target width 0 and fallback
        // resource 0. It then calls the callback below.
        aq.id(imageView).image(imgUrl, true, true, 0, 0, new BitmapAjaxCallback() {

            @Override
            protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                super.callback(url, iv, bm, status);
                // Only status 200 sets the bitmap. For any other code the main image stays
                // unloaded, so this show cycle never reports an impression.
                if (status.getCode() == 200) {
                    imageView.setImageBitmap(bm);
                    if (imageView == mainImage) {
                        imageLoaded = true;
                        if (trackingStarted) {
                            reportImpression();
                        }
                    }
                }

            }

        });
        // Logged as soon as the request is queued, before the callback has run.
        SdkLog.debug(TAG, "#load bitmap success, title is " + nativeResponse.a());
    }

    @Override
    public void trackingAv() {
        // The first call per cycle starts tracking. It reports right away only if the image is
        // already there; otherwise the image-load path reports later.
        if (needsTracking) {
            needsTracking = false;
            trackingStarted = true;
            if (imageLoaded) {
                SdkLog.info(TAG, "FocusView showAd av上报=====");
                reportImpression();
            }
        }
    }

    @Override
    public void destroyView() {
        // Releases the main image bitmap and drops the field.
        SdkLog.info(TAG, "FocusView destoryAd====");
        try {
            if (null != container) {
                container.removeAllViews();
                container = null;
            }
            if (null != mainImage) {
                mainImage.setImageBitmap(null);
                mainImage = null;
            }
        } catch (Exception e) {
            SdkLog.error(TAG, e);
        }

    }
}
