/*
 * Plays SDK video content in a fragment and runs a countdown over it, reporting the remaining
 * seconds and progress when the user leaves. The SDK's status callbacks drive the countdown:
 * statuses 0 and 2 start it, status 1 stops it and marks the pause as manual, and onPause,
 * onResume and the exit dialog stop or restart it around that flag. The countdown's progress
 * callback keeps mTimerSecond and mProgress current, and those two fields are what get saved and
 * returned. Back returns the result at once only when the seconds are zero; otherwise it asks for
 * confirmation.
 */
package com.yd.task.manager.module.draw_video;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.interfaces.VideoContentListener;
import com.yd.common.widget.CountDownView;
import com.yd.common.widget.FloatLayout;
import com.yd.config.exception.YdError;
import com.yd.task.manager.R;
import com.yd.task.manager.module.draw_video.callback.DrawVideoListener;
import com.yd.ydsdk.YdVideoContent;

public class DrawVideoActivity extends FragmentActivity {

    /**
     * Seconds still to count, kept in step with the countdown; back returns a result only when it
     * is 0.
     */
    private int mTimerSecond;
    private int mProgress;
    public static final String TIMER_SECOND = "timerSecond";
    public static final String PROGRESS = "progress";
    public static final String MESSAGE = "message";
    private CountDownView countDownView;
    private String message;
    /**
     * Built on the first unfinished back press and reused afterwards, so its message stays the one
     * read from the launch intent.
     */
    AlertDialog.Builder dialog;
    /**
     * True after the countdown first starts; guards setCountDown so duration and listener are set
     * once, and allows resume and dialog dismissal to restart the countdown.
     */
    private boolean isFrist = false;
    /**
     * True after the video reports status 1, so onResume and dialog dismissal do not restart a
     * countdown the video paused.
     */
    private boolean isManual = false;
    private FloatLayout mRlFcContainer;
    private YdVideoContent ydVideoContent;

    /**
     * A null activity launches nothing; the outcome reaches the caller in onActivityResult under
     * requestCodeValue as well as through DrawVideoListener.
     */
    public static void launch(Activity activity, int timerSecond, int progress, String message, int requestCodeValue) {
        if (activity != null) {
            Intent intent = new Intent(activity, DrawVideoActivity.class);
            intent.putExtra(TIMER_SECOND, timerSecond);
            intent.putExtra(PROGRESS, progress);
            intent.putExtra(MESSAGE, message);
            activity.startActivityForResult(intent, requestCodeValue);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_manager_activity_content);
        mTimerSecond = getIntent().getIntExtra(TIMER_SECOND, 10);
        mProgress = getIntent().getIntExtra(PROGRESS, 100);
        message = getIntent().getStringExtra(MESSAGE);
        countDownView = findViewById(R.id.countDownView);
        mRlFcContainer = findViewById(R.id.fl_countDown);
        // The countdown is not configured here; it waits for the first playing status from the
        // video.
        showContentPage();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        outState.putInt(TIMER_SECOND, mTimerSecond);
        outState.putInt(PROGRESS, mProgress);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Both overloads save the same two values; the persistable one is called only for
        // activities declared to persist across reboots.
        outState.putInt(TIMER_SECOND, mTimerSecond);
        outState.putInt(PROGRESS, mProgress);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Runs after onCreate, so restored values replace those from the intent before the
        // countdown is first configured in the new instance.
        super.onRestoreInstanceState(savedInstanceState);
        mTimerSecond = savedInstanceState.getInt(TIMER_SECOND, 10);
        mProgress = savedInstanceState.getInt(PROGRESS, 100);
    }

    private void setCountDown() {
        // Duration is in milliseconds, for example 15 seconds gives 15000.
        countDownView.setDuration(mTimerSecond * 1000);
        countDownView.setRoundProgress(mProgress);
        countDownView.setOnCountDownListener(new CountDownView.OnCountDownListener() {
            @Override
            public void start() {
                // With a zero-second countdown the overlay stays hidden.
                if (mTimerSecond != 0) {
                    mRlFcContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void progress(int jindu, int miao) {
                // Keeps the fields in step with the view so a pause, state save or back press sees
                // the remaining time, not the launch value.
                mTimerSecond = miao;
                mProgress = jindu;
            }

            @Override
            public void finish() {
                mRlFcContainer.setVisibility(View.GONE);
            }
        });
    }


    private void showContentPage() {
        ydVideoContent = new YdVideoContent.Builder(this)
                .setChannelId(HDBaseDataStorage.getInstance().getChannel())
                .setVuid(HDBaseDataStorage.getInstance().getVirtualUserId())
                .setContentType(0)
                .setListener(new VideoContentListener() {
                    @Override
                    public void onAdFailed(YdError error) {
                    }

                    @Override
                    public void onVideoStatus(int type) {
                        switch (type) {
                            case 0:
                            case 2:
                                // A countdown already running is left alone, so repeated play
                                // statuses do not restart it.
                                if (!countDownView.isStart()) {
                                    if (!isFrist) {
                                        setCountDown();
                                    }
                                    isFrist = true;
                                    isManual = false;
                                    countDownView.startCountdown();
                                }
                                break;
                            case 1:
                                isManual = true;
                                countDownView.stopCountdown();
                                break;
                            default:
                                break;
                        }
                    }


                    @Override
                    public void onFragmentLoad(Fragment fragment) {
                        // commitAllowingStateLoss lets the fragment attach even if the SDK
                        // delivers it after state was saved, where commit would throw
                        // IllegalStateException.
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
                    }
                })
                .build();
        ydVideoContent.requestRewardVideo();
    }

    private void showFinishDialog() {
        // With no message there is nothing to confirm, so the activity closes at once; this path,
        // like the confirm button, sets no result and sends nothing to DrawVideoListener.
        if (TextUtils.isEmpty(message)) {
            finish();
            return;
        }
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Fires for either button and for outside dismissal; the countdown
                            // restarts only if it had started and the video did not pause it.
                            if (isFrist && !isManual) {
                                countDownView.startCountdown();
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DrawVideoActivity.this.finish();
                        }
                    });
        }
        // Stopped while the dialog is up so time does not run out behind it.
        countDownView.stopCountdown();
        dialog.show();
    }

    private void returnResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(TIMER_SECOND, mTimerSecond);
        returnIntent.putExtra(PROGRESS, mProgress);
        setResult(RESULT_OK, returnIntent);

        // The same values go to the shared DrawVideoListener, where Navigator registers its
        // completion report.
        DrawVideoListener.getInstance().sendResult(mTimerSecond, mProgress);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFrist && !isManual) {
            countDownView.startCountdown();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        countDownView.stopCountdown();
    }

    @Override
    public void onBackPressed() {
        // Zero means the countdown ran out or no time was required, such as a task already at its
        // completion limit; only then is the result recorded before closing.
        if (mTimerSecond == 0) {
            returnResult();
            super.onBackPressed();
        } else {
            showFinishDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK content and the countdown view and clears both references.
        if (ydVideoContent!=null) {
            ydVideoContent.destroy();
            ydVideoContent= null;
        }

        if (countDownView!=null) {
            countDownView.destroy();
            countDownView= null;
        }
    }
}
