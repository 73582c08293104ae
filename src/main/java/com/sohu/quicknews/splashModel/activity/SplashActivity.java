/*
 * Launch screen that chooses between a first-run guide animation and a splash ad, then hands off
 * to HomeActivity. onCreate goes fullscreen, binds the layout and reads the optional url and
 * pageSource extras. Once the skin manager reports it is initialized, it posts initGuidePage and
 * then loadAd to the UI thread. initGuidePage sets isFirstOpen, which loadAd reads to skip the ad
 * on a first run, and either the guide's end or an ad failure calls jumpSplashAndFinish. The pvId
 * generated at creation ties together the open event, the page-view report and the global bury
 * point.
 */
package com.sohu.quicknews.splashModel.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.skin.AbsInfonewsParser;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AdFactory;
import com.sohu.quicknews.adModel.AdUtil;
import com.sohu.quicknews.adModel.SplashAdProxy;
import com.sohu.quicknews.articleModel.bean.BaseArticleResponse;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.GuideUtil;
import com.sohu.quicknews.commonLib.utils.queuetask.QueueTaskManager;
import com.sohu.quicknews.databinding.ActivitySplashBinding;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = SplashActivity.class.getName();
    private String url;
    private int pageSource;
    private ActivitySplashBinding ui;
    private Context mContext;
    private SplashAdProxy splashAdProxy;
    private String pvId;
    private long beginTimestamp;//页面开始加载的时间戳，单位毫秒
    /**
     * Set in initGuidePage and read by loadAd, so those two must run in that order.
     */
    private boolean isFirstOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both values are captured before super.onCreate, so the duration reported in onPause also
        // covers the super call and layout inflation.
        pvId = DeviceUtil.getInstance().generatePvId();
        beginTimestamp = TimeUtil.getCurrentTimeMillis();
        super.onCreate(savedInstanceState);
        mContext = this;

        // The fullscreen flags are OR'd into the current ones, so any flags already set on the
        // decor view are kept.
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        ui = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        Bundle extras = getIntent().getExtras();
        // Without extras, url stays null and pageSource stays 0. A null url makes
        // isGotoHomeActivity return false, which leads to a plain HomeActivity start.
        if (extras != null) {
            url = extras.getString("url");
            pageSource = extras.getInt("pageSource");
        }
        initView();
        // Guide and ad setup wait for the skin manager. The success flag is ignored, so they run
        // either way, and posting to the decor view runs them as a later message on the UI thread.
        InfoNewsSkinManager.addObserver(
                new AbsInfonewsParser.IObserver() {
                    @Override
                    public void onInited(boolean success) {
                        getWindow()
                                .getDecorView()
                                .post(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                initGuidePage();
                                                loadAd();
                                            }
                                        });
                    }
                });
        DataAnalysisUtil.event("9222", DataAnalysisUtil.getBury("open", "0", "0", pvId));
    }

    private void initView() {
        // Dark mode swaps only the bottom image and two backgrounds, and light mode keeps the
        // layout defaults.
        if (InfoNewsSkinManager.isDarkMode()) {
            ui.bottomCover.setImageResource(R.drawable.img_splash_bottom_dark);
            ui.splashRootContainer.setBackgroundResource(R.color.cl_bg_normal_dark);
            ui.commonImgLottie.setBackgroundResource(R.color.cl_bg_normal_dark);
        }
    }

    /**
     * 初始化引导页，如果是首次打开APP就会播放引导页动画效果
     * 之后就不会有引导页动画效果
     */
    private void initGuidePage() {
        // The assignment inside the condition records the result for loadAd. The guide is marked
        // as shown right after the animation starts, so a later launch skips it even if this one
        // is cut short.
        if (isFirstOpen = GuideUtil.shouldShowGuide(0)) {
            playAnimate();
            GuideUtil.saveGuide(0);
        }
        // ivSplash is hidden whether or not the guide plays.
        ui.ivSplash.setVisibility(View.GONE);
    }

    /**
     * 播放引导页的lottie动画，结束后跳转
     */
    private void playAnimate() {
        QueueTaskManager.getInstance().start();
        ui.ivSplash.setVisibility(View.GONE);
        ui.commonImgLottie.setVisibility(View.VISIBLE);
        ui.commonImgLottie.setNetLottieImage("lottie/guidepage_lottie.json");
        ui.commonImgLottie.addAnimatorListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // On a first launch this callback is what leaves the splash, because
                        // loadAd returns early in that case.
                        jumpSplashAndFinish();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
        ui.commonImgLottie.playAnimation();
    }

    /**
     * Returns at once on a first launch, so the guide and the ad never run together.
     */
    private void loadAd() {
        if (isFirstOpen) {
            return;
        }
        AdFactory.SplashAdFactory adFactory =
                new AdFactory.SplashAdFactory(
                        BaseArticleResponse.AdsType.SOHU_VIDEO.getType(), this, ui.rlContainer, pvId);
        // Success only stores the proxy so the lifecycle methods below can forward to it, while
        // failure goes straight on to the next screen.
        AdUtil.getInstance()
                .generateAdFromLoad(
                        null,
                        adFactory,
                        0,
                        "",
                        1000003,
                        new AdFactory.AdFromLoadListener<SplashAdProxy>() {
                            @Override
                            public void onSuccess(SplashAdProxy splashAdProxy) {
                                SplashActivity.this.splashAdProxy = splashAdProxy;
                            }

                            @Override
                            public void onFail() {
                                jumpSplashAndFinish();
                            }
                        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The proxy is null until an ad loads and stays null on a first launch.
        if (splashAdProxy != null) {
            splashAdProxy.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (splashAdProxy != null) {
            splashAdProxy.onPause();
        }
        // Reports the page view from the onCreate timestamp up to now, reusing the pvId of the
        // open event.
        DataAnalysisUtil.pv(
                String.valueOf(beginTimestamp),
                String.valueOf(TimeUtil.getCurrentTimeMillis()),
                null,
                DataAnalysisUtil.getBury("open", "0", "0", pvId));
        DataAnalysisUtil.setGlobalBuryPointBean(DataAnalysisUtil.getBury("open", "0", "0", pvId));
    }

    /**
     * Starts the next screen when one is needed, then finishes, so the splash does not stay on the
     * back stack.
     */
    public void jumpSplashAndFinish() {
        LogUtil.e(TAG, "jumpSplashAndFinish");
        jumpSplash();
        finish();
    }

    private void jumpSplash() {
        // When HomeActivity already exists, nothing new is started and only finish runs.
        if (SystemUtil.isActivityExist(MApplication.mContext, HomeActivity.class)) {
            return;
        }
        // A url for home tab 2, 3 or 4 is routed, and the route opens HomeActivity on that tab.
        if (isGotoHomeActivity(url) && ActionRouter.route(this, url)) {
            return;
        }
        // Falls back to this when the url is not a home-tab link or the router does not handle it.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 禁用返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAdProxy != null) {
            splashAdProxy.onDestroy();
        }
    }

    public ImageView getBottomCover() {
        return ui.bottomCover;
    }

    /**
     * Only a path of exactly /channel.goto with tab 2, 3 or 4 qualifies. For example, path
     * /channel.goto with ?tab=3 gives true, tab=1 or a missing tab gives false, and an empty or
     * null url returns false before parsing.
     */
    private boolean isGotoHomeActivity(String url) {
        boolean result = false;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        String path = uri.getPath();

        if (!TextUtils.isEmpty(path)) {
            String tab = uri.getQueryParameter("tab");
            if ("/channel.goto".equals(path) && ("2".equals(tab)
                    || "3".equals(tab)
                    || "4".equals(tab))) {
                result = true;
            }
        }
        return result;
    }
}
