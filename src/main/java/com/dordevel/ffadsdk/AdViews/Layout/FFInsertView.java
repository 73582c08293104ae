/*
 * An interstitial ad view that takes the server's ad JSON in bindAd and either draws its own image
 * template or tries a list of network SDK entries ("alliances") in order. Type 2 ads and atype 2
 * entries go through renderTemplate, which lays out the container, tip label, close button and
 * image from a JSON template, while atype 1 entries go through loadAlliance, which requests an ad
 * from the SDK named by sn. A CountdownTimer drives the fallback: each tick spends part of the
 * current entry's rto budget and moves to the next entry once a callback has set allianceFailed.
 * The SDK callbacks and the timer share allianceIndex, remainingTimeout, allianceFailed and the
 * tracker arrays, and showAd shows whichever SDK ad the current index points at once it has
 * loaded.
 */
package com.dordevel.ffadsdk.AdViews.Layout;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.k;
import com.baidu.mobads.l;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dordevel.ffadsdk.AdViews.callback.InsertCallback;
import com.dordevel.ffadsdk.Common.Downloader.ImageLoadTask;
import com.dordevel.ffadsdk.Common.constant.AdConstants;
import com.dordevel.ffadsdk.Common.util.CountdownTimer;
import com.dordevel.ffadsdk.Common.util.DensityUtils;
import com.dordevel.ffadsdk.Common.util.Logger;
import com.dordevel.ffadsdk.Common.util.AdUtils;
import com.dordevel.ffadsdk.Common.util.track.TrackManager;
import com.dordevel.ffadsdk.Common.util.http.HttpUtil;
import com.dordevel.ffadsdk.Common.util.http.RequestCallback;
import com.dordevel.ffadsdk.FFAdSdk;
import com.dordevel.ffadsdk.R;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FFInsertView extends RelativeLayout {
    private Button closeButton = null;
    private View container = null;
    private View rootView = null;
    private Context context = null;
    /**
     * Set once sendMurlTrackers has run, so impression URLs go out at most once per view, whether
     * an SDK exposure callback or window visibility sends them.
     */
    private Boolean impressionSent = false;
    private boolean templateShown; // 模板已展示
    private String adId = "";// 用于上报的参数
    private String appId = "";
    /**
     * The landing page, read from the template's clickthrough. While it is empty, a container
     * click only notifies the listener.
     */
    private String clickUrl;
    /**
     * Click trackers (acUrls) and impression trackers (murls) are replaced by whichever template
     * or alliance entry is active, so callbacks always send the current entry's URLs.
     */
    private JSONArray acUrls;
    private JSONArray murls;

    private JSONObject adData;
    /**
     * Position in the alliances array. The timer, the SDK callbacks, reportAllianceResult and
     * showAd all read it, so it must stay on the entry whose ad was last requested.
     */
    private int allianceIndex;
    /**
     * Counted down by AdConstants.TIMER_INTERVAL on every tick, so rto is in that interval's unit.
     */
    private int remainingTimeout;   // 当前联盟的剩余超时时间，取自联盟 sdk 的 rto
    private boolean allianceFailed; // 标记当前联盟是否失败
    private k baiduAd;
    private UnifiedInterstitialAD qqAd;
    private TTNativeExpressAd expressAd;
    private TTAdNative adNative;
    private CountdownTimer countdownTimer;
    private InsertCallback listener;

    /**
     * The close button and a linked container click both end in closeInsert, which removes
     * rootView through the WindowManager. The view therefore has to be added through a
     * WindowManager for onAdClose to fire from these buttons.
     */
    public FFInsertView(final Context context, InsertCallback listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        rootView = inflate(getContext(), R.layout.ff_insertview_layout, this);
        closeButton = (Button) findViewById(R.id.insert_close_btn);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info("insert close btn");
                closeInsert(context);
            }
        });
        container = findViewById(R.id.insert_container);
        // onAdClick fires even without a landing page. Only with a clickUrl are click trackers
        // sent, the page opened and the view closed.
        container.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                listener.onAdClick();
                if (TextUtils.isEmpty(clickUrl)) {
                    Logger.info("ffsdk insert view 落地页 == null");
                    return;
                }
                sendAcTrackers();
                TrackManager.getInstance().openLandingPage(context, clickUrl);
                Logger.info("insert view click");
                closeInsert(context);
            }
        });
    }


    /**
     * 发送点击监控链接。
     */
    private void sendAcTrackers() {
        // Click trackers have no sent flag, so each click sends every URL again, unlike
        // impressions.
        if (acUrls == null) {
            return;
        }
        for (int i = 0; i < acUrls.length(); i++) {
            try {
                String url = (String) acUrls.get(i);
                HttpUtil.get(context, url, new RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onFailure(Exception exception) {

                    }
                });
            } catch (JSONException e) {

            }
        }
    }

    /**
     * 发送曝光监控链接。
     */
    private void sendMurlTrackers() {
        // The flag is set after the loop whatever the requests return, since their results are
        // ignored.
        if (impressionSent || murls == null) {
            return;
        }
        for (int i = 0; i < murls.length(); i++) {
            try {
                String url = (String) murls.get(i);
                HttpUtil.get(context, url, new RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onFailure(Exception exception) {

                    }
                });

            } catch (JSONException e) {

            }
        }
        impressionSent = true;
    }


    /**
     * Expects an ads array with a first entry. A missing array or entry throws
     * NullPointerException before any report.
     */
    public void bindAd(final JSONObject ad) {
        adData = ad;

        JSONArray ads = ad.optJSONArray("ads");
        appId = ad.optString("appid");

        final JSONObject insertObj = ads.optJSONObject(0);
        String styletype = insertObj.optString("styletype");
        adId = insertObj.optString("adid");

        // A style other than TABLE_SCREEN is reported with code 10003, and nothing is drawn or
        // called back.
        if (!styletype.equals("TABLE_SCREEN")) {
            Logger.info("广告形式错误，此广告形式应为 insert插屏");
            AdUtils.reportError(context, appId, adId, 10003, "", "");
            return;
        }

        // Type 1 does nothing, type 2 draws the ad's own html template, and type 3 walks the
        // alliances. Any other type does nothing.
        switch (insertObj.optInt("type")) {
            case 1:
                break;
            case 2:
                acUrls = insertObj.optJSONArray("acurls");
                murls = insertObj.optJSONArray("murls");

                renderTemplate(insertObj, null);

                break;
            case 3:
                JSONArray alliances = insertObj.optJSONArray("alliances");
                if (alliances == null) {
                    Logger.info("ffsdk banner sdk arr  === null");
                    AdUtils.reportError(context, appId, adId, 10010, "", "");
                    return;
                }
                // Each bind starts again from the first entry with a clear failure flag.
                allianceIndex = 0;
                allianceFailed = false;
                JSONObject allianceObj = alliances.optJSONObject(allianceIndex);
                if (allianceObj == null) {
                    Logger.info("ffsdk banner sdk obj === null");
                    AdUtils.reportError(context, appId, adId, 10011, "", "");
                    return;
                }

                int atype = allianceObj.optInt("atype");
                // For an SDK entry, an existing timer is cancelled first, so rebinding never
                // leaves two timers ticking. The timer runs for 60000 with an empty onFinish, so
                // all fallback logic happens in onTick under the rto budget.
                if (atype == 1) {
                    remainingTimeout = allianceObj.optJSONObject("sdk").optInt("rto");
                    // 按计时器逻辑进行处理
                    cancelTimer();
                    countdownTimer = new CountdownTimer(context, 60000, AdConstants.TIMER_INTERVAL) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            onCountdownTick(insertObj);
                        }
                        @Override
                        public void onFinish() {

                        }
                    }.start();
                    loadAlliance(insertObj);
                } else if (atype == 2) {
                    // A template entry draws at once without a timer, so later entries are never
                    // tried.
                    fallbackToAlliance(insertObj, allianceObj);
                }
                break;
        }
    }

    /**
     * 取消倒计时定时器。
     */
    private void cancelTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
    /**
     * 倒计时的回调，进行联盟相关的请求。
     *
     * @param ad 广告数据
     */
    private void onCountdownTick(final JSONObject ad) {
        // Example: with rto 3000 and an interval of 500, the budget reaches 0 on the sixth tick.
        // At exactly 0 the first branch still wins if the entry has failed, so the next entry is
        // tried instead of timing out.
        remainingTimeout -= AdConstants.TIMER_INTERVAL;
        JSONArray alliances = ad.optJSONArray("alliances");
        // 尚未超时且当前联盟请求失败，立即尝试请求下一个联盟
        if (remainingTimeout >= 0 && allianceFailed) {
            allianceIndex++;
            // Past the last entry the timer stops and the listener gets no extra callback;
            // onAdFailed was already sent by the failing SDK.
            if (allianceIndex >= alliances.length()) {
                // 下一个联盟不存在，结束计时器
                cancelTimer();
                return;
            }

            // 请求下一个联盟
            allianceFailed = false;
            JSONObject allianceData = alliances.optJSONObject(allianceIndex);
            int allianceType = allianceData.optInt("atype");
            if (allianceType == 1) {
                // Each new SDK entry gets a fresh budget from its own rto.
                remainingTimeout = allianceData.optJSONObject("sdk").optInt("rto");
                loadAlliance(ad);
            } else if (allianceType == 2) {
                fallbackToAlliance(ad, allianceData);
            }
        } else if (remainingTimeout <= 0) {
            cancelTimer();
            if (allianceIndex >= alliances.length()) {
                return;
            }
            // 已超时，处理当前联盟
            JSONObject  allianceData = alliances.optJSONObject(allianceIndex);
            int allianceType = allianceData.optInt("atype");
            if (allianceType == 1) {
                String requrl = allianceData.optString("requrl");
                AdUtils.reportRequest(context,requrl, "21", allianceIndex + "");
            } else if (allianceType == 2) {
                fallbackToAlliance(ad, allianceData);
            }
        }
    }

    /**
     * 切换到自有逻辑，停止所有的联盟操作，使用自有的逻辑显示广告。
     *
     * @param ad          广告数据
     * @param allianceObj 联盟的广告数据
     */
    private void fallbackToAlliance(JSONObject ad, JSONObject allianceObj) {

        // Cancelling the timer stops any further entries from being tried. renderTemplate, when it
        // parses, calls onAdLoaded and onAdShow as well.
        cancelTimer();
        listener.onAdLoaded();

        // The trackers are set before drawing, so impressions sent from onWindowVisibilityChanged
        // use this entry's URLs.
        acUrls = allianceObj.optJSONArray("acurls");
        murls = allianceObj.optJSONArray("murls");
        renderTemplate(ad, allianceObj);
        String requrl = allianceObj.optString("requrl");
        // Reported as "10", the success code, whether or not renderTemplate could parse the
        // template.
        AdUtils.reportRequest(context,requrl, "10", allianceIndex + "");

    }

    /**
     * 加载当前索引对应的联盟广告。
     *
     * @param ad 广告数据
     */
    private void loadAlliance(final JSONObject ad) {
        JSONArray alliances = ad.optJSONArray("alliances");
        // Also guards direct calls from bindAd and onCountdownTick, so an index past the end stops
        // the timer instead of throwing.
        if (allianceIndex >= alliances.length()) {
            //所有联盟都失败，结束计时
            cancelTimer();
            return;
        }

        JSONObject allianceData = alliances.optJSONObject(allianceIndex);
        // Cleared so onWindowVisibilityChanged sends no impressions for an SDK ad, whose exposure
        // callback sends them instead.
        templateShown = false;
        acUrls = allianceData.optJSONArray("acurls");
        murls = allianceData.optJSONArray("murls");
        JSONObject sdk = allianceData.optJSONObject("sdk");
        final String sn = sdk.optString("sn");
        final String sappid = sdk.optString("sappid");
        String sadid = sdk.optString("sadid");

        // An sn other than the three handled requests nothing and never sets allianceFailed, so
        // only the rto budget running out ends the wait.
        if (sn.equals("UNION_BAIDU")) {

            k.a(context, sappid);
            baiduAd = new k(context, sadid);

            baiduAd.a(new l() {
                @Override
                public void c() {

                }

                // Success cancels the timer before reportAllianceResult, which leaves
                // remainingTimeout as it is, so the "10" report still goes out.
                @Override
                public void a() {
                    cancelTimer();
                    listener.onAdLoaded();
                    // 确认以联盟的形式显示广告
                    reportAllianceResult(true, ad);
                }

                @Override
                public void a(k clickedAd) {
                    listener.onAdClick();
                    sendAcTrackers();
                }

                @Override
                public void b() {
                    listener.onAdShow();
                    sendMurlTrackers();
                }

                @Override
                public void a(String s) {
                    AdUtils.reportError(context, appId, adId, 0, sn, s);
                    listener.onAdFailed(s);
                    // The failure flag is only read on the next tick, which then moves to the next
                    // entry if budget remains.
                    allianceFailed = true;
                    reportAllianceResult(false, ad);

                }
            });
            baiduAd.b();
        } else if (sn.equals("UNION_QQ")) {
            // The context is cast to Activity, so a view built with any other context throws
            // ClassCastException for this entry.
            qqAd = new UnifiedInterstitialAD((Activity) context, sappid, sadid, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    cancelTimer();
                    //确认以联盟的形式显示广告
                    listener.onAdLoaded();
                    reportAllianceResult(true, ad);
                }

                @Override
                public void onNoAD(AdError adError) {
                    AdUtils.reportError(context, appId, adId, 0, sn, adError.getErrorCode() + "");
                    listener.onAdFailed(adError.getErrorMsg());
                    allianceFailed = true;
                    reportAllianceResult(false, ad);
                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADExposure() {
                    sendMurlTrackers();
                    listener.onAdShow();
                }

                @Override
                public void onADClicked() {
                    sendAcTrackers();
                    listener.onAdClick();
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    listener.onAdClose();
                    // After closing, the ad is destroyed but qqAd stays set, so release calls
                    // destroy on it again.
                    qqAd.destroy();
                }
            });
            qqAd.loadAD();
        }
        // 头条广告
        else if (sn.equals("UNION_TOUTIAO")) {
            loadToutiaoAd(ad, sappid, sadid, sn);
        }
    }


    /**
     * Call after onAdLoaded. Only type 3 ads are shown here; types 1 and 2 do nothing.
     */
    public void showAd(Activity activity) {
        JSONObject ad = adData.optJSONArray("ads").optJSONObject(0);

        String styletype = ad.optString("styletype", "");
        if (!styletype.equals("TABLE_SCREEN")) {
            Logger.info("广告形式错误，此广告形式应为 insert插屏");
            return;
        }

        switch (ad.optInt("type")){
            case 1:
                break;
            case 2:
                break;
            case 3:
                JSONArray allianceArr = ad.optJSONArray("alliances");
                if (allianceArr == null) {
                    return;
                }

                // opt returns null once every entry has failed and the index has run past the end,
                // so nothing is shown.
                JSONObject allianceObj = (JSONObject) allianceArr.opt(allianceIndex);
                if (allianceObj == null) {
                    Logger.info("ffsdk 联盟数据 insert === null");
                    return;
                }

                JSONObject sdkObj = allianceObj.optJSONObject("sdk");
                String sn = sdkObj.optString("sn");
                // Each branch checks its own ad object, so an entry whose request never succeeded
                // shows nothing.
                if (sn.equals("UNION_BAIDU")) {
                    if (baiduAd != null) {
                        baiduAd.a(activity);
                        Logger.debug("baidu insert view show" + baiduAd);
                    }
                } else if (sn.equals("UNION_QQ")) {
                    if (qqAd != null) {
                        qqAd.show(activity);
                        Logger.debug("gdtida insert view show" + qqAd);
                    }
                } else if (sn.equals("UNION_TOUTIAO")) {
                    if (expressAd != null) {
                        expressAd.showInteractionExpressAd(activity);
                        Logger.debug("toutiao insert view show" + expressAd);
                    }
                }
                break;
        }
    }
    /**
     * Template drawing also fires onAdLoaded and onAdShow for the template path. A template that
     * does not parse is reported with 10009, and no callback follows.
     */
    private void renderTemplate(JSONObject ad, final JSONObject allianceObj) {
        // 使用自有逻辑加载模板数据
        String templateData;
        if (allianceObj == null) {
            templateData = ad.optString("html");
        } else {
            templateData = allianceObj.optString("code");
        }
        JSONObject templateJson;
        try {
            templateJson = new JSONObject(templateData);
        } catch (JSONException e) {
            Logger.debug("模板数据 ==== null ");
            AdUtils.reportError(context, appId, adId, 10009, "", "");
            return;
        }

        int templateWidth = templateJson.optInt("w");
        int templateHeight = templateJson.optInt("h");

        //容器设置
        int containerX = templateJson.optInt("x");
        int containerY = templateJson.optInt("y");
        clickUrl = templateJson.optString("clickthrough");
        ViewGroup.MarginLayoutParams containerLP = new ViewGroup.MarginLayoutParams(container.getLayoutParams());
        // The container spans the screen width, and its height is the template's w:h ratio scaled
        // by getScaledHeight. The top margin centres it: on a 1920 px screen with a 540 px
        // container, ceil(960 - 270) = 690.
        containerLP.width = AdUtils.getScreenWidth(context);
        containerLP.height = AdUtils.getScaledHeight(context, templateWidth, templateHeight);
        containerLP.topMargin = (int) Math.ceil(AdUtils.getScreenHeight(context) * 0.5 - containerLP.height * 0.5);
        RelativeLayout.LayoutParams containerRLP = new RelativeLayout.LayoutParams(containerLP);
        container.setLayoutParams(containerRLP);

        //广告标语设置
        JSONObject iconJson = allianceObj == null ? ad.optJSONObject("icon") : allianceObj.optJSONObject("icon");
        TextView insertAdTipTV = (TextView) findViewById(R.id.insert_ad_tips);
        String tipText = iconJson.optString("text");
        insertAdTipTV.setVisibility(TextUtils.isEmpty(tipText) ? View.INVISIBLE : View.VISIBLE);
        insertAdTipTV.setText(TextUtils.isEmpty(tipText) ? "" : tipText);

        // The label is twice its measured text width. Example: a 60 px text in a 1080x540
        // container gives width 120, topMargin 540 - 40 - 16 = 484 and leftMargin 1080 - 120 - 48
        // = 912, placing it near the bottom right.
        int insertAdTipWidth = (int) Layout.getDesiredWidth(insertAdTipTV.getText(), insertAdTipTV.getPaint());
        ViewGroup.MarginLayoutParams insertAdTipMLP = new ViewGroup.MarginLayoutParams(insertAdTipTV.getLayoutParams());
        insertAdTipMLP.height = 40;
        insertAdTipMLP.width = insertAdTipWidth * 2;
        insertAdTipMLP.topMargin = containerLP.height - insertAdTipMLP.height - 16;
        insertAdTipMLP.leftMargin = containerLP.width - insertAdTipMLP.width - 48;
        insertAdTipTV.setLayoutParams(new RelativeLayout.LayoutParams(insertAdTipMLP));


        //关闭按钮设置
        ViewGroup.MarginLayoutParams closeButtonLP = new ViewGroup.MarginLayoutParams(closeButton.getLayoutParams());
        // A 34 px square placed 16 px from the top and 48 px from the right: in a 1080 px
        // container, leftMargin = 1080 - 34 - 48 = 998. These sizes are raw pixels, not dp.
        closeButtonLP.height = 34;
        closeButtonLP.width = closeButtonLP.height;
        closeButtonLP.topMargin = 16;
        closeButtonLP.leftMargin = containerLP.width - closeButtonLP.height - 48;
        RelativeLayout.LayoutParams closeButtonRLP = new RelativeLayout.LayoutParams(closeButtonLP);
        closeButton.setLayoutParams(closeButtonRLP);

        // 模板数据，type 0 为图片
        JSONArray siArr = templateJson.optJSONArray("data");
        // Only items of type 0 are handled. Each one reuses the same insert_img_view, so with
        // several image items the last one's size and image win.
        for (int i = 0; i < siArr.length(); i++) {
            JSONObject si = siArr.optJSONObject(i);
            switch (si.optInt("type")) {
                case 0:
                    ImageView insertImgView = (ImageView) findViewById(R.id.insert_img_view);
                    int imgViewWidth = si.optInt("w");
                    int imgViewHeight = si.optInt("h");
                    int imgViewY = si.optInt("y");
                    int imgViewX = si.optInt("x");

                    //图片view设置
                    ViewGroup.MarginLayoutParams imgViewLP = new ViewGroup.MarginLayoutParams(insertImgView.getLayoutParams());
                    imgViewLP.leftMargin = imgViewX;
                    // The item's x becomes both side margins: with x 24 on a 1080 px screen the
                    // width is 1032. The height comes from the item's own w:h ratio.
                    imgViewLP.width = AdUtils.getScreenWidth(context) - imgViewLP.leftMargin * 2;
                    imgViewLP.height = AdUtils.getScaledHeight(context, imgViewWidth, imgViewHeight);
                    RelativeLayout.LayoutParams imgViewRLP = new RelativeLayout.LayoutParams(imgViewLP);
                    insertImgView.setLayoutParams(imgViewRLP);


                    //图片加载
                    String imgString = si.optString("content");

                    Logger.info("imgString ======= " + imgString);
                    // The image loads in the background, so onAdShow below fires before the
                    // picture appears.
                    new ImageLoadTask(context, insertImgView).execute(imgString);

                    break;
            }
        }

        // Set before the callbacks, so a later visibility change can send template impressions.
        templateShown = true;
        listener.onAdLoaded();
        listener.onAdShow();
    }

    /**
     * The SDK is set up with FFAdSdk's context on every request, and only one ad is asked for. Its
     * width is the screen width converted to dp.
     */
    private void loadToutiaoAd(final JSONObject ad, String sappid, String sadid, final String sn) {

        // 初始化
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(sappid)
                .useTextureView(false)//使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(AdUtils.getAppName(context))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(true) //打开调试日志
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)//是否支持多进程
                .build();
        TTAdSdk.init(FFAdSdk.getContext(),config);
        adNative = TTAdSdk.getAdManager().createAdNative(context);

        // 请求插屏广告
        AdSlot slot = new AdSlot
                .Builder()
                .setCodeId(sadid)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.px2dp(context, AdUtils.getScreenWidth(context)), 0)
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String s) {
                AdUtils.reportError(context, appId, adId, 0, sn, code + "");
                listener.onAdFailed(s);
                allianceFailed = true;
                reportAllianceResult(false, ad);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result returns without setting allianceFailed, so the entry then ends
                // only by timing out.
                if (list == null || list.size() == 0) {
                    return;
                }
                // The listener hears of the load before render. Success is reported to the server
                // only later, in onAdShow.
                listener.onAdLoaded();
                expressAd = list.get(0);
                bindToutiaoListeners(expressAd, ad);
                // The ad object is stored before render, so showAd can display it as soon as this
                // callback has run.
                expressAd.render();

            }
        });
    }
    private void bindToutiaoListeners(TTNativeExpressAd nativeExpressAd, final JSONObject ad) {
        nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                listener.onAdClick();
                sendAcTrackers();
            }

            @Override
            public void onAdShow(View view, int type) {
                // Unlike the other two SDKs, this one cancels the timer and reports "10" only when
                // the ad is shown.
                cancelTimer();
                listener.onAdShow();
                sendMurlTrackers();
                reportAllianceResult(true, ad);
            }

            @Override
            public void onAdDismiss() {
                listener.onAdClose();
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {

            }

            @Override
            public void onRenderFail(View view, String s, int i) {
            }
        });
        // 仅下载类广告设置下载监听
        if (nativeExpressAd.getInteractionType() != 4) {
            return;
        }
        nativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {


            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {

            }

            @Override
            public void onInstalled(String s, String s1) {

            }
        });
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Template impressions go out when the window becomes visible. sendMurlTrackers' flag
        // stops repeated visibility changes from resending them.
        if (visibility == View.VISIBLE) {
            if (murls != null && templateShown) {
                sendMurlTrackers();
            }
        }
    }
    private void closeInsert(Context context) {
        if (context == null) {
            return;
        }
        try {
            // Any exception, such as the view not being attached to this WindowManager, is
            // swallowed, and onAdClose is then not sent.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(rootView);
            listener.onAdClose();
        } catch (Exception e) {

        }
    }

    private void reportAllianceResult(boolean status, JSONObject ad) {
        JSONArray alliances = ad.optJSONArray("alliances");
        // Results are reported only while the index is in range and budget remains. After a
        // timeout, onCountdownTick has already sent "21", so a late callback just stops the timer.
        if (allianceIndex < alliances.length() && remainingTimeout > 0) {
            JSONObject allianceObj = alliances.optJSONObject(allianceIndex);
            if (status) {
                String requrl = allianceObj.optString("requrl");
                AdUtils.reportRequest(context, requrl, "10", allianceIndex + "");
            } else {
                String requrl = allianceObj.optString("requrl");
                AdUtils.reportRequest(context, requrl, "21", allianceIndex + "");
            }
        } else {
            cancelTimer();
        }
    }

    /**
     * Only the QQ and Baidu objects are handled here, and only when they were created.
     */
    public void release() {
        if(qqAd != null){
            qqAd.destroy();
        }
        if(baiduAd != null){
            baiduAd.c();
        }
    }
    /**
     * Returns the entry last tried. After a successful load, this is the one showAd uses.
     */
    public int getIndex() {
        return allianceIndex;
    }
}
