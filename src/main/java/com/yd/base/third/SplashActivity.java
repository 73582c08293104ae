/*
 * Full-screen activity that shows one splash ad for a media id passed in its intent, and leaves
 * through onBackPressed when the ad closes or is skipped. The canJump flag is updated by onPause,
 * onResume and the ad's close callback. It makes the activity leave only while it is in the
 * foreground: a close that happens while the activity is paused is deferred until the next resume.
 */
package com.yd.base.third;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.yd.activity.R;
import com.yd.activity.activity.BaseCustomActivity;
import com.yd.base.interfaces.AdViewSpreadListener;
import com.yd.config.exception.YdError;
import com.yd.ydsdk.YdSpread;

public class SplashActivity extends BaseCustomActivity {

    private YdSpread ydSpread;
    private RelativeLayout containerFrameLayout;
    private boolean canJump = false;

    /**
     * Use this to start the activity; initData reads the media id back from the same extra key.
     */
    public static Intent getCallingIntent(Context context, String mediaId) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("x4*7dKwN$hgiGu", mediaId);
        return intent;
    }

    @Override
    protected void initData() {
        // Without a media id the activity closes at once and no ad is requested.
        String mediaId = getIntent().getStringExtra("x4*7dKwN$hgiGu");
        if (TextUtils.isEmpty(mediaId)) {
            onBackPressed();
            return;
        }

        containerFrameLayout = (RelativeLayout) findViewById(R.id.hd_fl_container);
        requestSplash(mediaId);
    }

    private void requestSplash(String mediaId) {
        if (TextUtils.isEmpty(mediaId)) {
            return;
        }

        ydSpread = new YdSpread.Builder(this)
                .setKey(mediaId)
                .setSkipOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doJump();
                    }
                })
                .setContainer(containerFrameLayout)
                .setSpreadListener(new AdViewSpreadListener() {
                    @Override
                    public void onAdClose() {
                        jumpToClose();
                    }

                    @Override
                    public void onAdDisplay() {

                    }

                    @Override
                    public void onAdFailed(YdError ydError) {

                    }

                    @Override
                    public void onAdClick(String extra) {

                    }
                })
                .build();


        ydSpread.requestSpread();
    }

    /**
     * Ad close handler: leaves now if canJump is set (activity resumed). Otherwise it sets
     * canJump, so the next onResume leaves.
     */
    private void jumpToClose() {
        if (canJump) {
            doJump();
        } else {
            canJump = true;
        }
    }

    private void doJump() {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    /**
     * The first resume only arms canJump, because it starts false. A resume that follows a close
     * received while paused leaves at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            doJump();
        }
        canJump = true;
    }

    @Override
    protected int getRootCustomLayoutId() {
        return R.layout.hd_activity_splash;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Releases the splash ad when the activity ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ydSpread != null) {
            ydSpread.destroy();
        }
    }
}
