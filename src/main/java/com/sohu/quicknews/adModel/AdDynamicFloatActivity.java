/*
 * Shows a full-screen pop-up ad that plays an animated WebP from a local file, at most once per
 * process. The static start method first calls isShowDynamicFloatAd. That method checks the ad,
 * the calling fragment's visibility, the file path and the login state, marks the ad as shown and
 * reports its exposure. Only then does start launch the activity, with the ad and the path as
 * extras. onCreate sizes the views from the screen width, decodes the file into a
 * FrameSequenceDrawable and starts a five-second timer. close is reached from the timer or from
 * any tap; it stops playback, cancels the timer and finishes with a fade-out.
 */
package com.sohu.quicknews.adModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.rastermill.FrameSequenceDrawable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.reportModel.bean.AdReportBean;
import com.sohu.quicknews.reportModel.manager.ReportManager;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.scadsdk.general.model.NativeAd;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.io.FileInputStream;
import java.io.IOException;

public class AdDynamicFloatActivity extends AppCompatActivity {
    private static final String EXTRA_NATIVE_AD = "nativeAd";
    private static final String EXTRA_RESOURCE_PATH = "resourcePath";
    /**
     * Used as both the timer's total and its tick interval, so only onFinish matters: five seconds
     * after onCreate starts the timer, the screen closes itself.
     */
    private static final int COUNT_DOWN_LIMIT = 5000; // 展示完动图倒计时
    private static final float CLOSE_RATIO = 0.12f; // 关闭图标占动图比例
    private static final float CONTENT_RATIO = 0.6f; // 动图占屏幕比例
    /**
     * Static, so it lasts for the whole process. Once isShowDynamicFloatAd sets it, every later
     * start call returns without launching, even if this screen failed to load its image.
     */
    private static boolean mHasShowDynamicFloatAd; // app生命周期只加载一次
    private Context mContext;
    private NativeAd mNativeAd;
    private FrameSequenceDrawable mFrameSequenceDrawable;
    /**
     * Started at the end of onCreate and cancelled in close, so a tap that closes the screen early
     * keeps onFinish from running close a second time.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(COUNT_DOWN_LIMIT, COUNT_DOWN_LIMIT) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            close();
        }
    };
    @BindView(R.id.iv_webp)
    ImageView mWebpImageView;
    @BindView(R.id.iv_close)
    ImageView mCloseImageView;
    @BindView(R.id.fl_container)
    FrameLayout mContainerFrameLayout;

    /**
     * 插屏动图广告
     */
    public static void start(Context appContext, NativeAd nativeAd, Object fragment, String resourcePath) {
        // All gating and the exposure report happen here, before the activity exists, so the
        // exposure is reported even if the image later fails to decode.
        if (!isShowDynamicFloatAd(nativeAd, fragment, resourcePath)) {
            return;
        }
        Intent intent = new Intent(appContext, AdDynamicFloatActivity.class);
        intent.putExtra(EXTRA_RESOURCE_PATH, resourcePath);
        intent.putExtra(EXTRA_NATIVE_AD, nativeAd);
        appContext.startActivity(intent);
    }

    private static boolean isShowDynamicFloatAd(NativeAd nativeAd, Object fragment, String resourcePath) {
        // Every condition must hold: not yet shown in this process, a non-null and non-empty ad, a
        // caller that is a BaseFragment with its visible flag set, a non-empty path, and a
        // logged-in user.
        if (!mHasShowDynamicFloatAd && nativeAd != null && !nativeAd.isEmptyAd()
                && fragment instanceof BaseFragment && ((BaseFragment) fragment).visible
                && !TextUtils.isEmpty(resourcePath) && UserInfoManager.isLogin()) {
            // Set before reporting, so any later call fails the first condition.
            mHasShowDynamicFloatAd = true;
            // 需要上报广告曝光
            nativeAd.onExposured();
            AdReportHelp adReportHelper = new AdReportHelp(1, 1000017,
                    AdUtil.getInstance().getAppType(nativeAd.getAdType()), 0,
                    nativeAd.getImage().getUrl(), nativeAd.getDefaultClickAction().getUrl(),
                    nativeAd.getAdvertiser(), "");
            AdReportBean adReportBean = AdReportBeanParser.parseAdReportBean(adReportHelper, nativeAd);
            ReportManager.getInstance().report(36, adReportBean, null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        overridePendingTransition(R.anim.dynamic_float_ad_fade_in, 0);
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏掉title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏，隐藏状态栏
        setContentView(R.layout.activity_ad_dynamic_float);
        ButterKnife.bind(this);
        mContext = this;
        // The ad arrives as the Parcelable extra that start put into the intent.
        mNativeAd = getIntent().getParcelableExtra(EXTRA_NATIVE_AD);

        // 按屏幕宽度动态调整视图尺寸
        int contentSize = (int) (getResources().getDisplayMetrics().widthPixels * CONTENT_RATIO);
        mContainerFrameLayout.getLayoutParams().width = contentSize;
        mContainerFrameLayout.getLayoutParams().height = contentSize;
        int closeSize = (int) (contentSize * CLOSE_RATIO);
        mCloseImageView.getLayoutParams().width = closeSize;
        mCloseImageView.getLayoutParams().height = closeSize;

        // 加载webp文件资源
        String resourcePath = getIntent().getStringExtra(EXTRA_RESOURCE_PATH);
        FileInputStream fileInputStream = null;
        try {
            // start launches only with a non-empty path. An unreadable file throws an IOException,
            // which is only logged; mFrameSequenceDrawable then stays null and the image stays
            // empty.
            fileInputStream = new FileInputStream(resourcePath);
            mFrameSequenceDrawable = new FrameSequenceDrawable(fileInputStream);
            mFrameSequenceDrawable.setLoopBehavior(2);
            // The finish listener does nothing, so the timer, not the end of the animation,
            // decides when the screen closes.
            mFrameSequenceDrawable.setOnFinishedListener(new FrameSequenceDrawable.OnFinishedListener() {
                @Override
                public void onFinished(FrameSequenceDrawable drawable) {

                }
            });
            mWebpImageView.setImageDrawable(mFrameSequenceDrawable);
            // Playback starts after a delay read from the integer resource
            // dynamic_float_ad_activity_anim_duration. Posting it on the container runs it on the
            // UI thread.
            mContainerFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFrameSequenceDrawable.start();
                }
            }, mContext.getResources().getInteger(R.integer.dynamic_float_ad_activity_anim_duration));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The timer starts even when loading failed, so a screen with no image still closes after
        // five seconds.
        mCountDownTimer.start();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The root, the close icon and the image are all routed here by the generated binding. The
     * root and the close icon only dismiss; a tap on the image opens the ad and reports the click
     * before dismissing.
     */
    @OnClick({R.id.rl_root, R.id.iv_close, R.id.iv_webp})
    void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view,this);
        switch (view.getId()) {
            case R.id.rl_root:
                close();
                break;
            case R.id.iv_close:
                close();
                break;
            case R.id.iv_webp:
                jump();
                // 点击了广告
                close();
                break;
        }
        QAPMActionInstrumentation.onClickEventExit();
    }

    /**
     * Hands the stored ad to AdUtil's click handling, then sends the click report. It relies on
     * the mNativeAd extra read in onCreate.
     */
    private void jump() {
        // 调用广告点击接口
        AdUtil.getInstance().onAdClick(mContext, mNativeAd, false, null);

        // 点击上报
        AdReportHelp adReportHelper = new AdReportHelp(1, 1000017,
                AdUtil.getInstance().getAppType(mNativeAd.getAdType()), 0,
                mNativeAd.getImage().getUrl(), mNativeAd.getDefaultClickAction().getUrl(),
                mNativeAd.getAdvertiser(), "");
        AdReportBean adReportBean = AdReportBeanParser.parseAdReportBean(adReportHelper, false);
        ReportManager.getInstance().report(37, adReportBean, null);
    }

    private void close() {
        // The drawable is null if decoding failed, hence the check.
        if (mFrameSequenceDrawable != null && mFrameSequenceDrawable.isRunning()) {
            mFrameSequenceDrawable.stop();
        }
        // Cancelling keeps the pending onFinish from calling close again after this finish.
        mCountDownTimer.cancel();
        finish();
        // Called right after finish, so the fade-out replaces the default exit transition.
        overridePendingTransition(R.anim.dynamic_float_ad_fade_out, R.anim.dynamic_float_ad_fade_out);
    }

    /**
     * Left empty so that Back does not dismiss the ad; only the timer or a tap does.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        // The QAPM calls around each lifecycle callback mark its begin and end for the monitoring
        // SDK.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }
}
