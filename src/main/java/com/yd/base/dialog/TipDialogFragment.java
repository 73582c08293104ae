/*
 * Shows a full-screen tip dialog whose title, description and two buttons come from a serialized
 * HelpPoJo in the fragment arguments, with an optional native ad block and an optional
 * rewarded-video path. onCreateView reads the arguments, binds views in initView and then fills
 * them in loadData, which also requests the native ad. When the ad displays, the block is shown
 * and two images start looping border animations driven by a Timer. A Handler counts down a stored
 * number of seconds before ready() decides whether the close icon appears, and dismiss() tears
 * down the ad manager, animators and timer these steps create.
 */
package com.yd.base.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yd.base.base.BaseMVPActivity;
import com.yd.base.base.R;
import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.HelpPoJo;
import com.yd.base.third.YdAdManager;
import com.yd.base.util.DensityUtils;
import com.yd.config.exception.YdError;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class TipDialogFragment extends DialogFragment {

    /**
     * Its parent layout, not this view itself, is shown or hidden together with the ad block.
     */
    private RelativeLayout rotateRelativeLayout;
    private View adBackgroundView;

    private ImageView closeImageView;
    private TextView titleTextView, descTextView;
    /**
     * Kept from the arguments so the video callbacks can later swap in its desc1 text.
     */
    private HelpPoJo helpPoJo;
    private ImageView descImageView;
    /**
     * Built in showAd once the ad is laid out; they stay null until then, so dismiss checks them
     * before cancelling.
     */
    private AnimatorSet clockwiseAnimatorSet, clockwiseAnimatorSet1;

    /**
     * Message codes for BzzzikHandler; they only need to differ from each other.
     */
    private static final int WHAT_COUNTDOWN = 243879;
    private static final int WHAT_READY = 354980;
    private static final int ONE_SECOND = 1 * 1000;
    /**
     * Held statically, so each new dialog's initView replaces the reference left by the previous
     * one.
     */
    private static BzzzikHandler bzzzikHandler;
    private ImageView leftImageView;

    private Button submitButton;

    private Button cancelButton;

    private RelativeLayout adRelativeLayout;

    private ImageView rightImageView;

    private YdAdManager simpleADManager;

    /**
     * Read only in initView, so a listener set after the view is created has no effect.
     */
    private View.OnClickListener onSubmitClickListener;

    private View.OnClickListener onCancelClickListener;

    public TipDialogFragment() {
    }

    /**
     * Only shows when this instance has no dialog yet; the tag is a random number from 0 to 4999
     * as text. If show throws, a short retry toast is attempted instead, and any error from that
     * is swallowed.
     */
    public void showDialog(FragmentManager manager, Bundle args) {
        if (getDialog() == null && manager != null) {
            setArguments(args);
            try {
                show(manager, "" + new Random().nextInt(5000));
            } catch (Exception e) {
                try {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "请重试", Toast.LENGTH_SHORT).show();
                } catch (Exception ei) {

                }
            }
        }
    }

    /**
     * Marks the fragment as shown through DialogFragment's private fields, then adds it with
     * commitAllowingStateLoss so it can be shown after the host has saved its state. If either
     * field cannot be reached, it falls back to the normal show call and returns before the manual
     * transaction.
     */
    public void showAllowingLoss(FragmentManager manager, Bundle args) {
        try {
            setArguments(args);
            //反射设置 mDismissed、mShownByMe 状态，以便允许状态丢失地提交
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (Exception e) {
            show(manager, "" + new Random().nextInt(5000));
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, "" + new Random().nextInt(5000));
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        WeakReference<FragmentActivity> weakContext = new WeakReference<>(getActivity());
        // Sizes the window only when the activity is still reachable, making the dialog cover the
        // whole display.
        Window dialogWindow = getDialog().getWindow();
        if (weakContext.get() != null && dialogWindow != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //透明状态栏
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            weakContext.get().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialogWindow.setLayout(dm.widthPixels, dm.heightPixels);
            // Black at about half opacity dims the screen behind the dialog content.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            // With both flags off, only the buttons, the close icon or the ad touch handler can
            // close the dialog.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getContext(), R.layout.yd_base_tip_dialog, null);
        Bundle args = getArguments();
        if (args == null) {
            return rootView;
        }
        // The arguments must hold a HelpPoJo under this exact key; showVideo's failure path uses
        // the same key when it builds a new dialog.
        HelpPoJo helpPoJo = (HelpPoJo) args.getSerializable("xzDJ82iMCrP&]H");
        this.helpPoJo = helpPoJo;
        if (helpPoJo == null) {
            dismiss();
            return rootView;
        }
        // initView must run before loadData, because loadData writes into the views it binds and
        // may replace the default submit listener it sets.
        initView(rootView);
        loadData(helpPoJo);

        return rootView;
    }

    /**
     * Each text field that is null or empty hides its view rather than showing blank text.
     */
    private void loadData(HelpPoJo helpPoJo) {
        if (helpPoJo == null) {
            dismiss();
            return;
        }
        simpleADManager = new YdAdManager();
        String title = helpPoJo.title;
        String desc = helpPoJo.desc;
        String button = helpPoJo.button;
        String cancelButton = helpPoJo.cancelButton;
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(desc)) {
            descTextView.setText(desc);
        } else {
            descTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(button)) {
            submitButton.setText(button);
        } else {
            submitButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelButton)) {
            this.cancelButton.setText(cancelButton);
        } else {
            this.cancelButton.setVisibility(View.GONE);
        }
        AdPoJo adPoJo = helpPoJo.adPoJo;
        requestNativeTemplateAD(adPoJo);
        // Only when an ad description is present and the submit text contains the literal shown
        // does the submit button start the rewarded video instead of its earlier listener.
        if (!TextUtils.isEmpty(submitButton.getText().toString())
                && adPoJo != null && submitButton.getText().toString().contains("答案")) {
            submitButton.setOnClickListener(onClickVideo(adPoJo));

        }
    }

    private View.OnClickListener onClickVideo(AdPoJo adPoJo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVideo(1, view.getContext(), adPoJo);
            }
        };
    }

    /**
     * The ad area starts hidden and stays hidden unless a template media id is present and
     * onAdDisplay later receives views.
     */
    private void requestNativeTemplateAD(AdPoJo adPoJo) {
        hiddenAd();
        if (adPoJo == null) {
            return;
        }
        String nativeTemplateMedia = adPoJo.nativeTemplateMedia;
        if (TextUtils.isEmpty(nativeTemplateMedia)) {
            return;
        }


        adRelativeLayout.setGravity(Gravity.CENTER);
        adRelativeLayout.removeAllViews();
        // Passes twice the pixel size of 57 dp as the height and 1.32 as the width argument of
        // requestNativeTemplate.
        float height = DensityUtils.dip2px(57) * 2;
        float width = 1.32f;
        simpleADManager.requestNativeTemplate(adRelativeLayout, nativeTemplateMedia, (int) height, width);
        simpleADManager.setOnNativeTemplateListener(new YdAdManager.OnNativeTemplateListener() {

            @Override
            public void onAdDisplay(List<View> views) {
                adRelativeLayout.removeAllViews();
                // Only the first returned view is placed, wrapped in a white full-width frame.
                if (views != null && views.size() > 0) {
                    FrameLayout frameLayout = new FrameLayout(adRelativeLayout.getContext());
                    frameLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    frameLayout.addView(views.get(0));
                    adRelativeLayout.addView(frameLayout);
                    showAd();
                    // Touching the ad area dismisses the dialog; returning false leaves the event
                    // unconsumed.
                    adRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            dismiss();
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onAdFailed(YdError errorCode) {
                hiddenAd();
            }
        });
    }

    /**
     * After a 2 second pause on a worker thread, the animations are built on the UI thread via
     * post, so the views have their final sizes.
     */
    private void showAd() {
        descImageView.setVisibility(View.VISIBLE);
        adRelativeLayout.setVisibility(View.VISIBLE);
        adBackgroundView.setVisibility(View.VISIBLE);
        ((RelativeLayout) rotateRelativeLayout.getParent()).setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                }
                adRelativeLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // x and y are how far the image can travel inside the ad area; for
                        // example, a 600 by 228 px area and a 40 by 40 px image give x = 560 and y
                        // = 188.
                        int x = adRelativeLayout.getWidth() - leftImageView.getWidth();
                        int y = adRelativeLayout.getHeight() - leftImageView.getHeight();
                        clockwiseAnimatorSet = new AnimatorSet();
                        // The left image travels right, down, left and up back to its start; the
                        // right image follows the same path with negated offsets.
                        clockwiseAnimatorSet.playSequentially(ObjectAnimator.ofFloat(leftImageView, "TranslationX", 0, x),
                                ObjectAnimator.ofFloat(leftImageView, "TranslationY", 0, y),
                                ObjectAnimator.ofFloat(leftImageView, "TranslationX", x, 0),
                                ObjectAnimator.ofFloat(leftImageView, "TranslationY", y, 0)
                        );
                        // setDuration applies to each of the four moves, so one full loop lasts
                        // 1000 ms.
                        clockwiseAnimatorSet.setDuration(250);
                        clockwiseAnimatorSet1 = new AnimatorSet();
                        clockwiseAnimatorSet1.playSequentially(ObjectAnimator.ofFloat(rightImageView, "TranslationX", 0, -x),
                                ObjectAnimator.ofFloat(rightImageView, "TranslationY", 0, -y),
                                ObjectAnimator.ofFloat(rightImageView, "TranslationX", -x, 0),
                                ObjectAnimator.ofFloat(rightImageView, "TranslationY", -y, 0)
                        );
                        clockwiseAnimatorSet1.setDuration(250);
                        timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            clockwiseAnimatorSet.start();
                                            clockwiseAnimatorSet1.start();
                                        }
                                    });
                                }
                            }
                        };
                        timer = new Timer();
                        // The period works out to 1080 ms in integer math, so each loop restarts
                        // about 80 ms after the previous one ends; the first run is immediate.
                        timer.scheduleAtFixedRate(timerTask, 0, 1800 * 3 / 5);
                    }
                });
            }
        }).start();
    }

    private void hiddenAd() {
        descImageView.setVisibility(View.GONE);
        adRelativeLayout.setVisibility(View.GONE);
        adBackgroundView.setVisibility(View.GONE);
        ((RelativeLayout) rotateRelativeLayout.getParent()).setVisibility(View.GONE);
    }

    /**
     * Uses dismissing defaults for both buttons unless a listener was set beforehand, then starts
     * the close-icon countdown.
     */
    private void initView(View rootView) {
        closeImageView = rootView.findViewById(R.id.close_iv);
        titleTextView = rootView.findViewById(R.id.tv_title);
        descTextView = rootView.findViewById(R.id.tv_desc);
        submitButton = rootView.findViewById(R.id.btn_submit);
        cancelButton = rootView.findViewById(R.id.cancel_submit);
        descImageView = rootView.findViewById(R.id.desc_iv_);
        leftImageView = rootView.findViewById(R.id.effects_left_iv);
        rightImageView = rootView.findViewById(R.id.effects_right_iv);
        rotateRelativeLayout = rootView.findViewById(R.id.rotate_rl);
        adBackgroundView = rootView.findViewById(R.id.ad_background_view);
        adRelativeLayout = rootView.findViewById(R.id.ad_rl);
        submitButton.setOnClickListener(onSubmitClickListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        } : onSubmitClickListener);
        cancelButton.setOnClickListener(onCancelClickListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        } : onCancelClickListener);

        bzzzikHandler = new BzzzikHandler();
        bzzzikHandler.sendEmptyMessage(WHAT_COUNTDOWN);
    }

    TimerTask timerTask;
    Timer timer;

    /**
     * In both branches the ad manager, both animators and the timer are released. The fragment
     * itself is only removed, with state loss allowed, when it is attached to a fragment manager.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
            if (simpleADManager != null) {
                simpleADManager.destroy();
            }
            if (clockwiseAnimatorSet != null) {

                clockwiseAnimatorSet.cancel();
            }
            if (clockwiseAnimatorSet1 != null) {
                clockwiseAnimatorSet1.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }
            if (timerTask != null) {
                timerTask.cancel();
            }

            return;
        }
        if (simpleADManager != null) {
            simpleADManager.destroy();
        }
        if (clockwiseAnimatorSet != null) {
            clockwiseAnimatorSet.cancel();
        }
        if (clockwiseAnimatorSet1 != null) {
            clockwiseAnimatorSet1.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    void prepareNext(int num) {
    }

    /**
     * Makes the close icon visible, then hides it again when the submit button is visible and its
     * text contains any of the listed phrases. Because one phrase is a single character, the
     * failure dialog built in showVideo with button text containing it also gets no close icon.
     */
    void ready() {
        closeImageView.setVisibility(View.VISIBLE);
        if (submitButton != null && submitButton.getVisibility() == View.VISIBLE && submitButton.getText() != null) {
            String s = submitButton.getText().toString();
            s = TextUtils.isEmpty(s) ? "" : s;
            if (s.contains("继续答题") || s.contains("我知道了") || s.contains("好") || s.contains("获取正确答案")) {
                //如果当前按钮的文本有 继续答题、或 我知道了、或 好、或 获取正确答案 则不容许关闭
                closeImageView.setVisibility(View.GONE);
            }
        }
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * With no Looper passed, the handler runs on the thread that created it, which is the UI
     * thread here since initView runs from onCreateView.
     */
    private class BzzzikHandler extends Handler {
        private int time;

        public BzzzikHandler() {
            // The countdown length in seconds comes from stored settings when the handler is
            // built.
            time = HDBaseDataStorage.getInstance().getDialogTime();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_COUNTDOWN: {
                    // For example, with time = 3, countdown messages arrive at 0, 1 and 2 seconds,
                    // lowering time to 0; the one at 3 seconds sends WHAT_READY at once. A
                    // starting value of 0 or less reaches ready() immediately.
                    if (time <= 0) {
                        sendEmptyMessageDelayed(WHAT_READY, 0);
                        return;
                    }
                    prepareNext(time);
                    sendEmptyMessageDelayed(time <= 0 ? WHAT_READY : WHAT_COUNTDOWN, ONE_SECOND);
                    time--;
                    break;
                }
                case WHAT_READY: {
                    ready();
                    // Resets the counter to the stored value after the close logic has run.
                    if (time <= 0) time = HDBaseDataStorage.getInstance().getDialogTime();
                    break;
                }
            }
        }
    }


    /**
     * Shows the host's progress bar first; if there is no video media id it is hidden again and
     * nothing is requested. The listener is set before requestVideo so every callback of this
     * request reaches it.
     */
    private void showVideo(int advPage, Context context, AdPoJo adPoJo) {
        if (context == null) return;
        showProgressBar(context);
        String videoMedia = adPoJo.videoMedia;
        if (TextUtils.isEmpty(videoMedia)) {
            hideProgressBar(context);
            return;
        }
        simpleADManager.setOnVideoListener(new YdAdManager.OnVideoListener() {
            boolean isReward = false;

            @Override
            public void onVideoPrepared() {
                // Waits 100 ms off the UI thread, then shows the video and hides the progress bar
                // on the UI thread; the context must be a FragmentActivity for this cast.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                        ((FragmentActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                simpleADManager.showVideo();
                                hideProgressBar(context);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onVideoReward() {
                isReward = true;
                descTextView.setText("" + helpPoJo.desc1);
                submitButton.setText("我知道了");
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAdFailed(YdError errorCode) {
                ((FragmentActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressBar(context);
                        // On failure, a separate tip dialog is shown through the same argument
                        // key, with a fixed title, message and one button and no ad description,
                        // so no ad or video is requested.
                        HelpPoJo helpPoJo = new HelpPoJo();
                        helpPoJo.title = "提醒";
                        helpPoJo.desc = "正在准备视频，请稍后重试";
                        helpPoJo.button = "好的";
                        TipDialogFragment tipDialogFragment = new TipDialogFragment();
                        WeakReference<FragmentActivity> weakActivity = new WeakReference<>((FragmentActivity) context);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("xzDJ82iMCrP&]H", helpPoJo);
                        tipDialogFragment.showDialog(weakActivity.get().getSupportFragmentManager(), bundle);
                    }
                });
            }

            @Override
            public void onAdClose() {
                ((FragmentActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressBar(context);
                        descTextView.setText("" + helpPoJo.desc1);
                        submitButton.setText("我知道了");
                        submitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                    }
                });
            }
        });
        simpleADManager.requestVideo(context, videoMedia);
    }

    /**
     * Only a BaseMVPActivity host shows a progress bar; for any other context this and
     * hideProgressBar do nothing.
     */
    private void showProgressBar(Context context) {
        if (context == null) return;
        if (context instanceof BaseMVPActivity) {
            ((BaseMVPActivity) context).showProgressBar(true);
        }
    }

    private void hideProgressBar(Context context) {
        if (context == null) return;
        if (context instanceof BaseMVPActivity) {
            ((BaseMVPActivity) context).hideProgressBar();
        }
    }

    /**
     * Must be called before the dialog's view is created; the video path in loadData can still
     * replace it.
     */
    public void setOnSubmitClickListener(View.OnClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

}
