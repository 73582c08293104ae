/*
 * Shows a full-screen splash ad from the TTAdNative SDK and falls back to RewardVideoActivity
 * whenever the ad cannot be shown. onCreate first checks the SDK flag and the DSP switch, then
 * requests a splash ad for the container view. A load error, a timeout or a disabled switch all
 * lead to startRewardVideo, which launches the fallback and finishes this activity. When an ad
 * loads, its view is attached and an interaction listener reports skip or time-over to
 * SohuRewardVideoAdLoader before finishing. One requestId is shared by the union source report and
 * every result report, so they can be matched.
 */
package com.sohu.mptv.ad.sdk.module.activity;

import analytics.tracker.AnalyticsTracker;
import app.analytics.event.AnalyticsEvent;
import app.ad.util.Logger2;
import ad.report.union.UnionReporter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sohu.mptv.ad.sdk.R;
import com.sohu.mptv.ad.sdk.module.api.loader.SohuRewardVideoAdLoader;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import com.sohu.mptv.ad.sdk.module.toutiao.ToutiaoConfig;

import java.util.UUID;

/**
 * 头条开屏广告使用的Activity
 */
public class ToutiaoSplashActivity extends Activity {

    public static final String logTag    = "ToutiaoSplashActivity";
    public final         String adPlatform = "tt";
    public final         boolean autoFinish = false;

    /**
     * Host for the ad view. It is looked up only on the ad path, so it stays null when onCreate
     * goes straight to the fallback.
     */
    public FrameLayout splashContainer;
    /**
     * Obtained from ToutiaoConfig for this activity and used once, to send the splash request.
     */
    public TTAdNative  ttAdNative;

    /**
     * unionid 请求id
     */
    public String requestId = String.valueOf(UUID.randomUUID());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.info(logTag, "onCreate");
        super.onCreate(savedInstanceState);
        // The layout is set before any lookup, so findViewById can resolve the splash container
        // below.
        setContentView(R.layout.activity_toutiao_splash);

        // The global SDK flag and the per-context DSP switch must both be true to try the splash
        // ad. Otherwise the else branch hands over to the reward video at once.
        boolean enable = DspProvider.isToutiaoRewardSplashEnable(this);
        if (ToutiaoConfig.getIsTtSdkEnable() && enable) {
            splashContainer = findViewById(R.id.splashFrame);
            ttAdNative = ToutiaoConfig.getAdNative(this);

            // The slot code id comes from the category map. The accepted image size asks for a
            // 1080 x 1920 portrait creative.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get(""))
                    .setImageAcceptedSize(1080, 1920)
                    .build();

            if (ttAdNative != null) {
                Logger2.info(logTag, "请求开屏广告");
                // The source report goes out before the request. It is keyed by the same requestId
                // that each callback later uses for its result report.
                UnionReporter.reportUnionIdSource(requestId, CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get(""), "");
                // Callbacks are marked @MainThread, so they touch views and finish the activity
                // directly. The 1000 passed after the listener is the load timeout in
                // milliseconds; once it passes, the SDK calls onTimeout instead of onSplashAdLoad.
                ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @MainThread
                    @Override
                    public void onError(int i, String s) {
                        // The failure is reported as a false result and the user is sent on to the
                        // reward video. startRewardVideo also finishes this activity.
                        Logger2.info(logTag, "loadSplashAd onError");
                        Logger2.info(logTag, "error code=" + i + ",message=" + s);
                        // 获取开屏广告失败时的notice上报
                        UnionReporter.reportUnionSourceResult(requestId, "", false);
                        startRewardVideo();
                    }

                    @Override
                    @MainThread
                    public void onTimeout() {
                        // Handled the same way as onError: a false result report, then the reward
                        // video fallback.
                        Logger2.info(logTag, "loadSplashAd onTimeout");
                        Logger2.info(logTag, "splash Time out!");
                        // 如果开屏广告获取超时，走去宽视频。
                        UnionReporter.reportUnionSourceResult(requestId, "", false);
                        startRewardVideo();
                    }

                    @Override
                    @MainThread
                    public void onSplashAdLoad(TTSplashAd ad) {
                        // 获取开屏广告成功时的notice上报
                        UnionReporter.reportUnionSourceResult(requestId, "", true);
                        if (ad == null) {
                            return;
                        }
                        View view = ad.getSplashView();
                        // The view is attached only while the activity is still alive. isFinishing
                        // covers a load that completes after finish() was already called.
                        if (view != null && splashContainer != null && !isFinishing()) {
                            Logger2.info(logTag, "填充开屏广告");
                            // Clearing first keeps at most one splash view in the container.
                            splashContainer.removeAllViews();
                            splashContainer.addView(view);
                            // The event is tracked only when a view was actually attached.
                            AnalyticsTracker.getInstance().track(new AnalyticsEvent("3"));
                        }
                        // 设置SplashView的交互监听器
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                            }

                            @Override
                            public void onAdSkip() {
                                // Skip and time-over send messages that differ only in what (2
                                // here, 1 on time-over). Both set arg1 to 2, so the loader can
                                // tell the two endings apart before the activity closes.
                                Message message = new Message();
                                message.what = 2;
                                message.arg1 = 2;
                                SohuRewardVideoAdLoader.RewardVideoAdCallback(message);
                                finish();
                            }

                            @Override
                            public void onAdTimeOver() {
                                Message message = new Message();
                                message.what = 1;
                                message.arg1 = 2;
                                SohuRewardVideoAdLoader.RewardVideoAdCallback(message);
                                finish();
                            }
                        });

                        // 下载监听
                        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            // A download listener is attached only for download-type ads. All of
                            // its callbacks are empty, so download progress triggers nothing here.
                            ad.setDownloadListener(new TTAppDownloadListener() {
                                @Override
                                public void onIdle() {
                                }

                                @Override
                                public void onDownloadActive(long l, long l1,
                                        String s, String s1) {
                                }

                                @Override
                                public void onDownloadPaused(long l, long l1,
                                        String s, String s1) {
                                }

                                @Override
                                public void onDownloadFailed(
                                        long l, long l1, String s, String s1) {
                                }

                                @Override
                                public void onDownloadFinished(long l, String s, String s1) {
                                }

                                @Override
                                public void onInstalled(String s, String s1) {
                                }
                            });
                        }

                    }
                }, 1000);
            }
        } else {
            Logger2.info(logTag, "");
            startRewardVideo();
            finish();
        }
    }

    /**
     * Shared fallback for the error, timeout and disabled-switch paths. It tracks event "4", opens
     * RewardVideoActivity and finishes this activity, so Back does not return to the empty splash
     * screen.
     */
    private void startRewardVideo() {
        Logger2.info(logTag, "start BottomVideo in RewardVideoActivity");

        AnalyticsTracker.getInstance().track(new AnalyticsEvent("4"));
        Intent intent = new Intent(this, RewardVideoActivity.class);
        // setFlags replaces any flags already on the intent, leaving only NO_ANIMATION, so the
        // switch happens without a transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }
}
