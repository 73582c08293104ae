/*
 * Shows one banner ad from a JSON description, either by laying out a template of images and text
 * on its own views or by starting a third-party ad SDK (Baidu, Tencent GDT or Toutiao). loadAd
 * chooses the path from the ad's "type": 2 draws the template at once, and 3 works through the
 * "alliances" array from index 0. For SDK alliances, a CountdownTimer calls advanceAlliance on
 * each tick. That call spends the alliance's time budget and moves to the next alliance once an
 * SDK callback has set loadFailed. Success callbacks cancel the timer. Each load path replaces the
 * click and exposure tracker lists that later clicks and exposures fire.
 */
package com.dordevel.ffadsdk.AdViews.Layout;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dordevel.ffadsdk.AdViews.listener.AdViewListener;
import com.dordevel.ffadsdk.Common.Downloader.ImageLoadTask;
import com.dordevel.ffadsdk.Common.config.AdConstants;
import com.dordevel.ffadsdk.Common.utils.AdUtils;
import com.dordevel.ffadsdk.Common.utils.CountdownTimer;
import com.dordevel.ffadsdk.Common.utils.DensityUtils;
import com.dordevel.ffadsdk.Common.utils.Logger;
import com.dordevel.ffadsdk.Common.utils.http.HttpUtil;
import com.dordevel.ffadsdk.Common.utils.http.RequestCallback;
import com.dordevel.ffadsdk.Common.utils.track.TrackManager;
import com.dordevel.ffadsdk.FFAdSdk;
import com.dordevel.ffadsdk.R;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FFAdBannerView extends RelativeLayout {

    /**
     * Called without a null check from every path, so the constructor must receive a non-null
     * listener.
     */
    private AdViewListener adListener;

    /**
     * Only fireExposureUrls sets this to true, and no later load resets it, so the exposure
     * trackers fire at most once for the life of this view.
     */
    private Boolean exposed;

    /**
     * True only after renderTemplate finishes and false once an SDK alliance starts, so
     * onWindowVisibilityChanged fires trackers for template ads but not for SDK ads.
     */
    private boolean templateShown; // 模板已展示

    /**
     * At most one timer is kept here; cancelCountdown stops it and clears the reference.
     */
    private CountdownTimer countdownTask;

    private double density;
    /**
     * The defaults are replaced in the constructor; screenWidth is the base for every size and
     * position computed in renderTemplate.
     */
    private int screenHeight = 854, screenWidth = 480, defaultTipHeight = 38;

    private Context context; //上下文
    /**
     * clickUrl comes from the template's "clickthrough"; while it is empty, a click only notifies
     * the listener.
     */
    private String appId = "", adId = "", clickUrl; // 点击链接地址


    /**
     * URL arrays whose elements are read as strings; loadAd, loadAllianceAd and loadAllianceSdk
     * overwrite both lists with the source being loaded.
     */
    private JSONArray clickTrackUrls;
    private JSONArray exposureUrls;

    /**
     * Inflating with this view as root returns that root, so this field is the banner itself and
     * dismiss removes the whole banner.
     */
    private View inflatedView;

    /**
     * Receives the banner's click; renderTemplate gives it and contentLayout the same size and
     * margins.
     */
    private RelativeLayout containerLayout; // 父容器
    private RelativeLayout contentLayout; // 父容器


    private TextView titleLabel = null; // 标题
    private TextView descLabel = null; // 描述
    private Button closeButton; //闭屏按钮


    /**
     * 三方 View
     **/
    private AdView baiduView; // 百度广告
    private UnifiedBannerView gdtBanner; //  腾讯广告
    private View buBannerView; // 头条广告

    /**
     * Built by loadToutiaoAd from the SDK's ad manager and used there to request the banner.
     */
    private TTAdNative toutiaoAdNative;

    /**
     * Position in the "alliances" array; advanceAlliance, loadAllianceSdk and reportLoadResult all
     * read it, and reports send it as a string.
     */
    private int index = 0; // 聚合的 index
    /**
     * Time left for the current alliance, from its "rto" value and in the same unit as
     * AdConstants.TICK_INTERVAL, which advanceAlliance subtracts on every tick.
     */
    private int remainingTimeout = 0; // 轮询时间
    /**
     * Set by SDK failure callbacks and cleared before each new alliance; advanceAlliance moves on
     * only while it is true.
     */
    private boolean loadFailed; // 失败
    private int unusedCounter = 0;
    private int stage = 0;

    public FFAdBannerView(Context context, AdViewListener adListener) {
        super(context);
        this.adListener = adListener;
        this.exposed = false;
        // The context is cast to Activity, so the constructor requires an Activity and throws
        // ClassCastException for any other context.
        density = AdUtils.getDensity((Activity) context);
        screenWidth = AdUtils.getScreenWidth(context.getApplicationContext());
        screenHeight = AdUtils.getScreenWidth(context.getApplicationContext());
        this.context = context;
        //将 XML 布局，加载到此类中
        inflatedView = FFAdBannerView.inflate(context, R.layout.ff_adview_layout, this);

        containerLayout = findViewById(R.id.adview_container);
        contentLayout = findViewById(R.id.content);
        titleLabel = findViewById(R.id.adview_title_lbl);
        descLabel = findViewById(R.id.adview_desc_lbl);

        // Clicks on the container come from template ads; SDK banners report their clicks through
        // their own listeners below.
        containerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View e) {
                // Every return path calls onClickEventExit, so each enter call is paired with an
                // exit.
                QAPMActionInstrumentation.onClickEventEnter(e, this);
                adListener.onAdClick();

                // Without a landing page the listener still gets onAdClick, but no trackers fire
                // and the banner stays in place.
                if (TextUtils.isEmpty(clickUrl)) {
                    Logger.log("ffsdk banner 落地页 == null");
                    QAPMActionInstrumentation.onClickEventExit();
                    return;
                }
                fireClickTracking();
                TrackManager.getInstance().openLandingPage(context, clickUrl);
                // The banner leaves its parent only after the landing page has been opened.
                dismiss(context);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Sends one request per click-tracking URL and ignores each result; unlike exposures, it runs
     * on every click.
     */
    private void fireClickTracking() {
        if (clickTrackUrls != null) {
            for (int i = 0; i < clickTrackUrls.length(); i++) {
                try {
                    String url = (String) clickTrackUrls.get(i);
                    HttpUtil.request(context, url, new RequestCallback() {
                        @Override
                        public void onSuccess(Object data) {
                        }

                        @Override
                        public void onFailure(Exception error) {
                        }
                    });
                } catch (JSONException e) {
                }
            }
        }
    }

    /**
     * Skips when exposure was already counted or no tracker list is set; otherwise requests every
     * URL and ignores the results.
     */
    private void fireExposureUrls() {
        if (this.exposed || exposureUrls == null)
            return;

        for (int i = 0; i < exposureUrls.length(); i++) {
            try {
                String url = (String) exposureUrls.get(i);
                HttpUtil.request(context, url, new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onFailure(Exception error) {
                    }
                });
            } catch (JSONException e) {
            }
        }
        // The flag is set after the loop, so an empty array still marks the ad as exposed.
        this.exposed = true;
    }


    /**
     * Safe to call repeatedly; clearing the field makes later calls no-ops and lets loadAd create
     * a fresh timer.
     */
    private void cancelCountdown() {
        if (this.countdownTask != null) {
            this.countdownTask.cancel();
            this.countdownTask = null;
        }
    }

    //加载广告数据
    public void loadAd(final JSONObject ad) {

        final JSONArray ads;

        final JSONArray alliances;
        // ads 数组
        ads = ad.optJSONArray("ads");
        appId = ad.optString("appid");
        // ads 对象
        final JSONObject adObj = ads.optJSONObject(0);
        adId = adObj.optString("adid");

        // 判断数据是否能用
        String styletype = adObj.optString("styletype");
        // Any other style stops the load with error 10008, and the listener gets no callback.
        if (!styletype.equals("BANNER")) {
            Logger.log("广告形式错误，此广告形式应为 banner");
            AdUtils.reportError(context, appId, adId, 10008, "", "");
            return;
        }

        int type = adObj.optInt("type");
        // Type 3 runs the alliance waterfall and type 2 renders the ad's own template; any other
        // type does nothing.
        switch (type) {
            case 3:
                alliances = adObj.optJSONArray("alliances");
                if (alliances == null) {
                    Logger.log("ffsdk banner sdk arr  === null");
                    AdUtils.reportError(context, appId, adId, 10010, "", "");
                    return;
                }
                // Resets the waterfall so a repeated loadAd starts again from the first alliance.
                index = 0;
                loadFailed = false;
                // 默认拿第一个
                final JSONObject unionObj = alliances.optJSONObject(index);
                if (unionObj == null) {
                    Logger.log("ffsdk banner unionObj obj === null");
                    AdUtils.reportError(context, appId, adId, 10011, "", "");
                    return;
                }
                int atype = unionObj.optInt("atype");

                // atype 1 starts a third-party SDK and atype 2 renders the alliance's own template
                // code; other values leave the banner empty.
                switch (atype) {
                    case 1:
                        // The first SDK alliance gets its "rto" budget; the "sdk" object must be
                        // present.
                        remainingTimeout = unionObj.optJSONObject("sdk").optInt("rto");
                        // Cancelling first keeps a single timer driving advanceAlliance.
                        cancelCountdown();
                        // onFinish does nothing, so only the ticks drive the waterfall, and it
                        // ends through cancelCountdown.
                        this.countdownTask = new CountdownTimer(context, 100000L, AdConstants.TICK_INTERVAL) {
                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onTick(long i) {
                                advanceAlliance(adObj);
                            }
                        }.start();
                        // The timer is already running, so a failure reported by this SDK is
                        // picked up on a later tick.
                        loadAllianceSdk(adObj);
                        break;
                    case 2:
                        loadAllianceAd(adObj, unionObj);
                        break;
                }
                break;
            case 2:
                // Template ads report loaded before rendering, and take their trackers from the ad
                // object itself.
                adListener.onAdLoad();
                clickTrackUrls = adObj.optJSONArray("acurls");  //点击
                exposureUrls = adObj.optJSONArray("murls");  // 展示
                renderTemplate(adObj, null);
                break;
        }

    }

    // 投放下一个联盟 ====================
    private void advanceAlliance(final JSONObject ad) {
        // Runs on every tick. Example with rto 1500 and a 500 tick: the value goes 1000, 500, 0. A
        // failure flagged by then moves to the next alliance, even at exactly 0. With no failure,
        // the tick that reaches 0 falls to the timeout branch.
        remainingTimeout -= AdConstants.TICK_INTERVAL;
        JSONArray alliances = ad.optJSONArray("alliances");
        // Needs both conditions; a failing SDK that runs past its budget is handled by the timeout
        // branch instead.
        if (remainingTimeout >= 0 && loadFailed) {
            index++;//轮询索引
            // Past the last alliance the timer stops and the banner stays without an ad.
            if (index >= alliances.length()) { //轮询索引 >  轮询长度，取消构时器
                cancelCountdown();
                return;
            }

            // Cleared before the next load so the next tick waits for this alliance's own
            // callback.
            loadFailed = false;

            final JSONObject unionObj = alliances.optJSONObject(index);
            int atype = unionObj.optInt("atype"); // 联盟 sdk

            switch (atype) {
                case 1:
                    // Each SDK alliance restarts the budget from its own "rto"; an atype 2
                    // alliance keeps the old value, because loadAllianceAd cancels the timer
                    // anyway.
                    remainingTimeout = unionObj.optJSONObject("sdk").optInt("rto");
                    loadAllianceSdk(ad);
                    break;
                case 2:
                    loadAllianceAd(ad, unionObj);
                    break;
            }
        } else if (remainingTimeout <= 0) { //轮询时间，小于 0
            cancelCountdown();
            if (index < alliances.length()) {
                final JSONObject unionObj = alliances.optJSONObject(index);
                int atype = unionObj.optInt("atype");

                switch (atype) {
                    case 1:
                        String requrl = unionObj.optString("requrl");
                        AdUtils.reportRequest(context, requrl, "21", index + "");
                        break;
                    case 2:
                        loadAllianceAd(ad, unionObj);
                        break;
                }
            }
        }
    }

    //加载联盟广告
    private void loadAllianceAd(final JSONObject ad, final JSONObject unionObj) {
        // 取消计时器
        cancelCountdown();

        adListener.onAdLoad();
        // Trackers come from the alliance, not the top-level ad, and the template is read from the
        // alliance's "code".
        clickTrackUrls = unionObj.optJSONArray("acurls");  //点击
        exposureUrls = unionObj.optJSONArray("murls");  // 展示
        renderTemplate(ad, unionObj);

        String requrl = unionObj.optString("requrl");
        // Reported with "10", the same value reportLoadResult sends on success, together with the
        // current index.
        AdUtils.reportRequest(context, requrl, "10", index + "");
    }

    // 加载联盟 sdk
    private void loadAllianceSdk(final JSONObject ad) {
        // Guards direct calls when index is already past the end.
        JSONArray alliances = ad.optJSONArray("alliances"); //轮询
        if (index >= alliances.length()) {
            cancelCountdown();
            return;
        }
        // 获取指定的联盟对象
        final JSONObject unionObj = alliances.optJSONObject(index);
        // Exposure for SDK ads is counted through the SDK callbacks, so the window-visibility path
        // is turned off.
        templateShown = false;
        clickTrackUrls = unionObj.optJSONArray("acurls");  //点击
        exposureUrls = unionObj.optJSONArray("murls");  // 展示
        JSONObject sdkObj = unionObj.optJSONObject("sdk");
        // 联盟 代号,SP 或者其他
        final String sn = sdkObj.optString("sn");

        if (sn.equals("UNION_BAIDU")) { //百度
            final String sappid = sdkObj.optString("sappid"); // 百度 appid
            final String sadid = sdkObj.optString("sadid"); // 百度 adid
            // The app id is set before the view is built from the slot id.
            AdView.setAppSid(context, sappid);
            baiduView = new AdView(context, sadid);
            Logger.debug("baiduView ==== 开始 ");
            // The overloads of this listener differ by argument: a(AdView) reports success and
            // stops the timer, a(JSONObject) counts exposure, b clicks, a(String) failure.
            baiduView.setListener(new com.baidu.mobads.b_2() {

                @Override
                public void a(AdView adView) {
                    // 加载成功
                    reportLoadResult(true, ad);
                    cancelCountdown();
                    adListener.onAdLoad();
                    Logger.debug("onAdReady ==== null ");
                }

                @Override
                public void a(JSONObject arg0) {
                    adListener.onAdExposure(); // 广告曝光
                    fireExposureUrls();
                }

                @Override
                public void b(JSONObject arg0) {
                    // 广告被点击
                    adListener.onAdClick();
                    fireClickTracking();
                }

                @Override
                public void c(JSONObject arg0) {
                    //关闭广告
                    Logger.debug("onAdClose ==== null ");

                }

                @Override
                public void a(String reason) {
                    // Marks failure first so the next tick moves to the next alliance; the error
                    // is reported with code 0 and the SDK name.
                    loadFailed = true;
                    reportLoadResult(false, ad);
                    adListener.onAdFailed(reason);
                    AdUtils.reportError(context, appId, adId, 0, sn, reason);
                }

                @Override
                public void a() {
                    //广告轮播
                    Logger.debug("onAdSwitch ==== null ");
                }

            });

        } else if (sn.equals("UNION_QQ")) { //腾讯
            final String sappid = sdkObj.optString("sappid");
            final String sadid = sdkObj.optString("sadid");
            // Needs an Activity context, like the constructor.
            gdtBanner = new UnifiedBannerView((Activity) context, sappid, sadid, new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError arg0) {
                    // Failure sets loadFailed so the waterfall advances, and sends the SDK's
                    // numeric error code as a string.
                    adListener.onAdFailed(arg0.getErrorMsg());
                    loadFailed = true;
                    AdUtils.reportError(context, appId, adId, 0, sn, arg0.getErrorCode() + "");
                    reportLoadResult(false, ad);

                }

                @Override
                public void onADReceive() {
                    // Success is reported before the timer stops, while remainingTimeout still
                    // decides whether it is reported at all.
                    reportLoadResult(true, ad);
                    cancelCountdown();
                    adListener.onAdLoad();
                }

                @Override
                public void onADExposure() {
                    adListener.onAdExposure();
                    fireExposureUrls();
                }

                @Override
                public void onADClosed() {
                    adListener.onAdClose();
                }

                @Override
                public void onADClicked() {
                    adListener.onAdClick();
                    fireClickTracking();
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADOpenOverlay() {

                }

                @Override
                public void onADCloseOverlay() {

                }
            });

            // Asks the SDK to rotate the banner every 30 seconds, then starts the asynchronous
            // request whose results arrive in the listener above.
            gdtBanner.setRefresh(30);
            gdtBanner.loadAD();

        } else if (sn.equals("UNION_TOUTIAO")) { //头条
            final String sappid = sdkObj.optString("sappid");
            final String sadid = sdkObj.optString("sadid");
            loadToutiaoAd(ad, sappid, sadid, sn);
        }
    }

    // 加载模板广告 就是包含 联盟广告和自己
    private void renderTemplate(final JSONObject ad, final JSONObject unionObj) {
        //广告模板数据
        JSONObject templateData;
        if (unionObj == null) {
            String html = ad.optString("html");
            try {
                templateData = new JSONObject(html);
            } catch (JSONException e) {
                AdUtils.reportError(context, appId, adId, 10009, "", "");
                Logger.debug("模板数据 ==== null ");
                return;
            }

        } else {
            String html = unionObj.optString("code");
            try {
                templateData = new JSONObject(html);
            } catch (JSONException e) {
                AdUtils.reportError(context, appId, adId, 10009, "", "");
                Logger.debug("模板数据 ==== null ");
                return;
            }

        }

        // An absent "clickthrough" gives an empty string, which the click handler treats as no
        // landing page.
        clickUrl = templateData.optString("clickthrough");

        // The style is always read from the ad object, even when the template comes from an
        // alliance.
        String styleType = ad.optString("style");

        JSONArray data;
        data = templateData.optJSONArray("data");

        JSONObject dataObj;


        int width = templateData.optInt("w");
        int height = templateData.optInt("h");
        int y = templateData.optInt("y");
        int x = templateData.optInt("x");
        // The height keeps the template's w:h ratio. For example, w 640 and h 100 give a 480-wide
        // screen a height of 75. w must be non-zero.
        ViewGroup.MarginLayoutParams clayoutParams = new ViewGroup.MarginLayoutParams(containerLayout.getLayoutParams()); // 主界面
        // The container's x and y are used as given, while child elements below are scaled from a
        // 750-wide design.
        clayoutParams.topMargin = y;
        clayoutParams.leftMargin = x;
        clayoutParams.width = screenWidth;
        clayoutParams.height = screenWidth * height / width;


        // The same params object goes to the container and the content layout, so both share one
        // size and offset.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(clayoutParams);
        containerLayout.setLayoutParams(layoutParams);
        contentLayout.setLayoutParams(layoutParams);


        // An "icon" object is required from the same source as the template; without it the next
        // lines throw.
        JSONObject tipsObj = unionObj == null ? ad.optJSONObject("icon") : unionObj.optJSONObject("icon");


        TextView adTipsLabel = findViewById(R.id.ad_tips_lbl);

        String text = tipsObj.optString("text");

        adTipsLabel.setVisibility(TextUtils.isEmpty(text) ? INVISIBLE : VISIBLE);
        adTipsLabel.setText(TextUtils.isEmpty(text) ? "" : text);

        // 广告标签
        float stW = Layout.getDesiredWidth(adTipsLabel.getText(), adTipsLabel.getPaint());

        ViewGroup.MarginLayoutParams tipslp = new ViewGroup.MarginLayoutParams(adTipsLabel.getLayoutParams());
        // Fixed 40 px high, 16 px from the bottom-right corner. Example: height 75, width 480,
        // text width 30 gives top 75-40-16=19, left 480-60-16=404 and width (30+2)*2=64.
        tipslp.height = 40;
        tipslp.topMargin = (clayoutParams.height - tipslp.height - 16);
        tipslp.leftMargin = (clayoutParams.width - ((int) stW * 2) - 16);
        tipslp.width = ((int) stW + 2) * 2;
        adTipsLabel.setLayoutParams(new RelativeLayout.LayoutParams(tipslp));


        //单图
        if (styleType.equals("B_ONLY_IMAGE")) {
            for (int i = 0; i < data.length(); i++) {
                dataObj = data.optJSONObject(i);
                int type = dataObj.optInt("type");
                // 图片 TYPE 只有 0

                if (type == 0) {
                    ImageView imgView1 = findViewById(R.id.banner_image_view1);//
                    imgView1.setVisibility(VISIBLE);

                    int width1 = dataObj.optInt("w");
                    int height1 = dataObj.optInt("h");
                    int y1 = dataObj.optInt("y");
                    int x1 = dataObj.optInt("x");
                    imgView1.setLayoutParams(layoutParams);
                    String imgString = dataObj.optString("content");
                    Logger.log("imgString ======= " + imgString);
                    // The image downloads asynchronously, so the banner can count as shown before
                    // the picture arrives.
                    ImageLoadTask task = new ImageLoadTask(context, imgView1);
                    task.execute(imgString);
                }
            }

        } else if (styleType.equals("B_IMAGE_TEXT")) {
            // Only the first two data items are read, whatever their type.
            int count = 2;
            if (data.length() < 2) {
                count = data.length();
            }
            for (int i = 0; i < count; i++) {
                dataObj = data.optJSONObject(i);
                int type = dataObj.optInt("type");
                if (type == 0) {
                    ImageView imgView1 = findViewById(R.id.banner_image_view1);//
                    int width1 = dataObj.optInt("w");
                    int height1 = dataObj.optInt("h");
                    int y1 = dataObj.optInt("y");
                    int x1 = dataObj.optInt("x");
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(imgView1.getLayoutParams());
                    // Template units assume a 750-wide design. Example: screenWidth 1080 and x 30
                    // give 1080*30/750 = 43 after integer division.
                    lp.topMargin = screenWidth * y1 / 750;
                    lp.leftMargin = screenWidth * x1 / 750;
                    lp.width = screenWidth * width1 / 750;
                    lp.height = screenWidth * height1 / 750;
                    imgView1.setLayoutParams(new RelativeLayout.LayoutParams(lp));
                    imgView1.setVisibility(VISIBLE);
                    String imgString = dataObj.optString("content");
                    Logger.log("imgString ======= " + imgString);
                    ImageLoadTask task = new ImageLoadTask(context, imgView1);
                    task.execute(imgString);
                } else if (type == 1) {
                    int width1 = dataObj.optInt("w");
                    int height1 = dataObj.optInt("h");
                    int y1 = dataObj.optInt("y");
                    int x1 = dataObj.optInt("x");
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(titleLabel.getLayoutParams());
                    lp.topMargin = screenWidth * y1 / 750;
                    lp.leftMargin = screenWidth * x1 / 750;
                    lp.width = screenWidth * width1 / 750;
                    // The title gets 20 px extra height here, compared with 10 px in the text-only
                    // styles.
                    lp.height = screenWidth * height1 / 750 + 20;
                    RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(lp);
                    titleLabel.setLayoutParams(p1);
                    titleLabel.setText(dataObj.optString("content"));
                    titleLabel.setVisibility(VISIBLE);
                }
            }

        } else if (styleType.equals("B_DOUBLE_TEXT")) {
            // 双文本
            int count = 2;
            if (data.length() < 2) {
                count = data.length();
            }
            // Items are chosen by position, not "type": the first fills the title and the second
            // the description.
            for (int i = 0; i < count; i++) {
                dataObj = data.optJSONObject(i);
                if (i == 0) {
                    int width1 = dataObj.optInt("w");
                    int height1 = dataObj.optInt("h");
                    int y1 = dataObj.optInt("y");
                    int x1 = dataObj.optInt("x");
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(titleLabel.getLayoutParams());
                    lp.topMargin = screenWidth * y1 / 750;
                    lp.leftMargin = screenWidth * x1 / 750;
                    lp.width = screenWidth * width1 / 750;
                    lp.height = screenWidth * height1 / 750 + 10;
                    RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(lp);
                    titleLabel.setLayoutParams(p1);
                    titleLabel.setText(dataObj.optString("content"));
                    titleLabel.setVisibility(VISIBLE);
                } else if (i == 1) {
                    int width1 = dataObj.optInt("w");
                    int height1 = dataObj.optInt("h");
                    int y1 = dataObj.optInt("y");
                    int x1 = dataObj.optInt("x");
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(descLabel.getLayoutParams());
                    lp.topMargin = screenWidth * y1 / 750;
                    lp.leftMargin = screenWidth * x1 / 750;
                    lp.width = screenWidth * width1 / 750;
                    lp.height = screenWidth * height1 / 750 + 10;
                    RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(lp);
                    descLabel.setLayoutParams(p1);
                    descLabel.setText(dataObj.optString("content"));
                    descLabel.setVisibility(VISIBLE);
                }
            }
        } else if (styleType.equals("B_ONLY_TEXT")) {

            // 1 只放一个文本
            int count = 2;
            if (data.length() < 2) {
                count = data.length();
            }
            // Only the first item is used, as the title; the description label keeps its previous
            // state.
            for (int i = 0; i < count; i++) {
                dataObj = data.optJSONObject(i);
                if (i == 0) {
                    int width1 = dataObj.optInt("w");
                    int height1 = dataObj.optInt("h");
                    int y1 = dataObj.optInt("y");
                    int x1 = dataObj.optInt("x");
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(titleLabel.getLayoutParams());
                    lp.topMargin = screenWidth * y1 / 750;
                    lp.leftMargin = screenWidth * x1 / 750;
                    lp.width = screenWidth * width1 / 750;
                    lp.height = screenWidth * height1 / 750 + 10;
                    RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(lp);
                    titleLabel.setLayoutParams(p1);

                    titleLabel.setText(dataObj.optString("content"));
                    titleLabel.setVisibility(VISIBLE);
                }
            }
        }

        // The listener hears of exposure at once, while the exposure trackers fire only when
        // onWindowVisibilityChanged next reports the window visible.
        templateShown = true;
        adListener.onAdExposure();//广告曝光
    }


    // 加载头条广告,加载 sdk
    private void loadToutiaoAd(final JSONObject ad, final String sappid, final String adId, final String sn) {
        //step1:初始化sdk
        TTAdSdk.init(FFAdSdk.getContext(),
                new TTAdConfig.Builder()
                        .appId(sappid)
                        .useTextureView(false).appName(AdUtils.getAppName(context)).titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(true) //测试阶段打开，可以通过日志排查问题
                        .directDownloadNetworkType(4, 3)//允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程
                        .build());
        //step3:创建TTAdNative对象,用于调用广告请求接口
        toutiaoAdNative = TTAdSdk.getAdManager().createAdNative(context);
        //step5:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true) //设置是否支持 DeepLink 点击行为
                .setImageAcceptedSize(600, 90)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(context, AdUtils.getScreenWidth(context)), 0.0F)
                .build();

        //step6:调用异步请求接口
        toutiaoAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //请求失败
            @Override
            public void onError(int code, String message) {
                // Marks failure for the waterfall and reports the SDK's numeric code as the
                // reason.
                Logger.debug("load error : " + code + ", " + message);
                loadFailed = true;
                reportLoadResult(false, ad);
                AdUtils.reportError(context, appId, FFAdBannerView.this.adId, 0, sn, code + "");
            }

            //请求成功
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns without setting loadFailed or reporting, so the
                // waterfall waits for the timeout branch.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Success is reported and the timer stopped before the ad itself is checked for
                // null.
                reportLoadResult(true, ad);
                cancelCountdown();

                // Only the first returned ad is used.
                TTNativeExpressAd mTTAd = ads.get(0);
                if (mTTAd == null) {
                    return;
                }


                // Banner rotation interval in milliseconds, 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adListener.onAdClick();
                        fireClickTracking();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        adListener.onAdExposure();
                        fireExposureUrls();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view is only stored here and exposed through
                        // getBuBannerView; onAdLoad for this SDK fires on render success, not on
                        // load.
                        buBannerView = view;
                        adListener.onAdLoad();
                    }
                });
                //dislike设置
                mTTAd.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        //用户选择不喜欢原因后，移除广告展示
                        adListener.onAdClose();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Rendering is asynchronous; onRenderSuccess or onRenderFail arrives later.
                mTTAd.render();

                // A download listener is attached only for interaction type 4; its callbacks do
                // nothing.
                if (mTTAd.getInteractionType() != 4) {
                    return;
                }
                mTTAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }
        });
    }

    /**
     * Notifies the listener, then removes the banner from its parent, which must exist.
     */
    private void dismiss(Context context) {
        adListener.onAdClose();

        ViewGroup parent = (ViewGroup) inflatedView.getParent();
        parent.removeView(inflatedView);
    }

    /* 窗口可见性发生变化时调用（比如从看不见到可见、或者从可见到看不见） */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Fires template-ad exposure trackers when the window turns visible; the exposed flag
        // keeps this to once.
        if (visibility == View.VISIBLE && exposureUrls != null && templateShown) {
            fireExposureUrls();
        }
    }

    /**
     * Reports the current alliance's outcome only while index is in range and budget remains: "10"
     * on success, "21" on failure. Otherwise it stops the timer without reporting. The ad must
     * have an "alliances" array.
     */
    private void reportLoadResult(final boolean result, JSONObject ad) {
        final JSONArray alliances = ad.optJSONArray("alliances");

        if (index < alliances.length() && remainingTimeout > 0) {
            final JSONObject alliance = alliances.optJSONObject(index);

            if (result) {
                String requrl = alliance.optString("requrl");
                AdUtils.reportRequest(context, requrl, "10", index + "");
            } else {
                String requrl = alliance.optString("requrl");
                AdUtils.reportRequest(context, requrl, "21", index + "");
            }
        } else {
            cancelCountdown();
        }
    }


    /**
     * Releases the GDT banner and calls a() on the Baidu view; the fields keep their references
     * afterwards.
     */
    public void destroyAds() {
        if (gdtBanner != null) { // 腾讯广告
            gdtBanner.destroy();
        }
        if (baiduView != null) { // 百度广告
            baiduView.a();
        }
        if (buBannerView != null) { // 头条广告
        }
    }

    /**
     * After the waterfall, this is the index of the last alliance tried.
     */
    public int getIndex() {
        return index;
    }

    public AdView getBaiduView() {
        return this.baiduView;
    }

    public UnifiedBannerView getGdtBanner() {
        return this.gdtBanner;
    }

    public View getBuBannerView() {
        return this.buBannerView;
    }


}
