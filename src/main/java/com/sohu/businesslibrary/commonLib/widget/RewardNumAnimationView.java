/*
 * Shows a temporary overlay with a coin total and a looping Lottie animation on top of an
 * Activity's content view. show adds the overlay the first time and arms a one-second dismiss
 * message on a main-looper handler. Further show calls while the overlay is visible only update
 * the number and restart that one-second timer. dismiss stops the animation and removes the
 * overlay, so the next show inflates it again.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.CommonImageView;

public class RewardNumAnimationView {

    public static final long DISMISS_DELAY = 1 * 1000L;
    public static final int MSG_SHOW = 100;
    public static final int MSG_DISMISS = 101;
    public static final int HIDE_DELAY = 1000;
    /**
     * Background styles; any other value keeps the layout's own background.
     */
    public static final int STYLE_WHITE = 1;
    public static final int STYLE_BLACK = 2;

    private View rootView;
    private LinearLayout totalLayout;
    private TextView totalNumView;
    private CommonImageView lottieView;
    private Activity activity;
    private int style = 0;


    /**
     * Handles only MSG_DISMISS, on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case MSG_DISMISS:
                    dismiss();
                    break;
            }
        }
    };

    public RewardNumAnimationView(@NonNull Activity activity, int style) {
        this.activity = activity;
        this.style = style;

        if (rootView != null) {
            getContentView().removeView(rootView);
            rootView = null;
        }
    }


    private void showView(long usersCoinTotal) {
        ViewGroup contentView = getContentView();

        if (rootView == null) {
            // Inflated without attaching so that the addView below attaches it once; the child
            // views are looked up again after each new inflation.
            rootView = LayoutInflater.from(activity).inflate(R.layout.view_reward_num_animation, contentView, false);
            totalLayout = rootView.findViewById(R.id.ll_reward_total);
            totalNumView = rootView.findViewById(R.id.tv_reward_total_num);
            lottieView = rootView.findViewById(R.id.lottie_reward);

        }
        if (style == STYLE_WHITE) {
            totalLayout.setBackgroundResource(R.drawable.background_white);
        } else if (style == STYLE_BLACK) {
            totalLayout.setBackgroundResource(R.drawable.background_black);
        }
        contentView.addView(rootView);
        totalNumView.setText(String.valueOf(usersCoinTotal));
        lottieView.setLottieImageResouce("lottie/animation_reward_hubi/RewardAnimation_Several_data.json",
                "lottie/animation_reward_hubi/images");
        lottieView.setLottieLoop(true);
        lottieView.resumeAnimation();

    }


    private ViewGroup getContentView() {

        return activity.findViewById(android.R.id.content);
    }

    /**
     * totalNumView is set only by showView, so this needs a prior show.
     */
    public void updateNum(long num) {
        totalNumView.setText(String.valueOf(num));
    }

    public void dismiss() {
        // Does nothing if the overlay is not shown.
        if (rootView != null) {
            if (lottieView != null) {
                lottieView.cancelAnimation();
            }
            getContentView().removeView(rootView);
            rootView = null;
        }

    }

    public void show(long num) {
        if (rootView == null) {
            handler.removeMessages(MSG_DISMISS);
            showView(num);
            // 上面不管，只管在 DISMISS_DELAY 内，如果有update就发出dismiss的消息就行了。
            handler.sendEmptyMessageDelayed(MSG_DISMISS, DISMISS_DELAY);
        } else {
            // Clearing pending dismiss messages before arming a new one keeps a single timer;
            // calls at 0 ms and 600 ms lead to a dismiss at 1600 ms.
            handler.removeMessages(MSG_DISMISS);
            updateNum(num);
            handler.sendEmptyMessageDelayed(MSG_DISMISS, DISMISS_DELAY);
        }

    }


}
