/*
 * Shows a full-screen detail page for a video ad and starts its playback according to a status
 * carried in the launching intent. onCreate reads the serialized ad, play status, position and ad
 * key from the intent and reconciles the ad with the AdHolder singleton. It then passes these
 * values to the CustomDetailPageView. onResume starts playback according to that status and then
 * overwrites it with 0. A back press either is consumed by the shared PlaybackController or saves
 * a resume status under the ad key in PlayRecordStore before the controller is released and the
 * page finishes.
 */
package com.sohu.app.ads.sdk.common.widget.webview;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sohu.app.ads.sdk.base.model.Ad;
import com.sohu.app.ads.sdk.common.BaseActivity;
import com.sohu.app.ads.sdk.common.R;
import com.sohu.app.ads.sdk.common.widget.CustomDetailPageView;
import app.ad.util.Logger2;
import com.sohu.app.ads.sdk.videoplayer.PlayRecordStore;
import com.sohu.app.ads.sdk.videoplayer.PlaybackController;
import com.sohu.app.ads.sdk.videoplayer.SHVideoPlayer;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

public class SohuVideoDetailPageActivity extends BaseActivity implements CustomDetailPageView.BackListener {
    public static final String AD = "video_ad";
    public static int STATUS_CONTINUE_PLAY = SHVideoPlayer.STATUS_CONTINUE_PLAY;
    public static int STATUS_NEW_PLAY = SHVideoPlayer.STATUS_NEW_PLAY;
    public static int STATUS_COMPLETE = SHVideoPlayer.STATUS_COMPLETE;
    public static String KEY_PLAY_POS = "play_pos";
    public static String KEY_PLAY_STATUS = "play_status";
    public static String KEY_PLAY_AD_KEY = "key_play_ad_key";
    public Ad mAd;
    private CustomDetailPageView detailPageView;
    /**
     * Defaults here only until onCreate reads the intent, where a missing extra gives
     * STATUS_NEW_PLAY instead.
     */
    private int status = STATUS_CONTINUE_PLAY;
    /**
     * Replaced in onCreate whenever an intent exists, and there a missing extra gives 0 rather
     * than 500.
     */
    private int playPos = 500;
    private int mAdKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns as the last
        // step, so the whole setup is measured.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            this.mAd = (Ad) intent.getSerializableExtra(AD);
            // When the holder matches the deserialized ad, the holder's own Ad object replaces the
            // copy taken from the intent. Otherwise the holder is cleared so it keeps no ad from
            // an earlier page.
            if (AdHolder.getInstance().equals(this.mAd)) {
                this.mAd = AdHolder.getInstance().getAd();
            } else {
                AdHolder.getInstance().clear();
            }
            this.status = intent.getIntExtra(KEY_PLAY_STATUS, STATUS_NEW_PLAY);
            this.playPos = intent.getIntExtra(KEY_PLAY_POS, 0);
            this.mAdKey = intent.getIntExtra(KEY_PLAY_AD_KEY, 0);
            Logger2.debug("status = " + this.status + ", playPos = " + this.playPos + "" + this.mAdKey);
            Logger2.debug("" + this.mAd);
            if (this.mAd == null) {
                finish();
            }
        }
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.video_detail_activity);
        this.detailPageView = (CustomDetailPageView) findViewById(R.id.detail_view);
        // The activity is the view's back listener, so the page's own back control reaches onBack
        // just as the hardware back key does.
        this.detailPageView.setActionListener(this);
        // The key is set before setAd, in the same order as the values read from the intent.
        this.detailPageView.setKey(this.mAdKey);
        this.detailPageView.setAd(this.mAd, this.status);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == 1) {
            getWindow().setFlags(1024, 1024);
        }
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        Logger2.debug("onResume");
        // A continuing status resumes at playPos, a new status starts from the beginning, and a
        // complete status starts nothing. Any other value, including the 0 written below, takes
        // the plain startPlay path.
        if (this.status == STATUS_CONTINUE_PLAY) {
            Logger2.debug("startPlay playPos = " + this.playPos);
            this.detailPageView.startPlay(this.playPos);
        } else if (this.status == STATUS_NEW_PLAY) {
            Logger2.debug("startPlay");
            this.detailPageView.startPlay();
        } else if (this.status == STATUS_COMPLETE) {
            // playback already finished, nothing to resume
        } else {
            Logger2.debug("startPlay");
            this.detailPageView.startPlay();
        }
        // Resetting the status means the status from the intent is applied only on the first
        // resume. A later resume follows whichever branch matches 0.
        this.status = 0;
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Playback is paused on every stop, so onResume is what restarts it.
        this.detailPageView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.detailPageView.onDestory();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onBack() {
        // If the controller consumes the back press, the page stays open. Otherwise
        // canContinuePlay is read before release, because after release it could no longer
        // describe this session.
        if (!PlaybackController.getInstance().interceptBack()) {
            PlayRecordStore.getInstance().saveStatus(this.mAdKey, PlaybackController.getInstance().canContinuePlay() ? STATUS_CONTINUE_PLAY : STATUS_NEW_PLAY);
            PlaybackController.getInstance().release();
            finish();
        }
    }

    @Override
    public boolean isNeedMgrActivity() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }
}
