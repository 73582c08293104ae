/*
 * Holds the views of the double-reward panel and keeps its submit button pulsing from construction
 * until destroy is called. LuckyControlViewHolder builds it once and shows or hides the panel
 * through doubleRelativeLayout.
 */
package com.yd.task.lucky.newyear.module.dialog.holder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.task.lucky.newyear.R;

/**
 * 只有双倍领取的布局
 */
public class DoubleViewHolder {
    public RelativeLayout doubleRelativeLayout;
    public TextView tagTextView;
    public TextView doubleTextView;
    public ImageView doubleImageView;
    public Button doubleSubmitButton;
    public Animation shake;

    public DoubleViewHolder(View view) {
        doubleRelativeLayout = view.findViewById(R.id.double_rl);
        doubleImageView = view.findViewById(R.id.double_image_iv);
        tagTextView = view.findViewById(R.id.tag_tv);
        doubleTextView = view.findViewById(R.id.double_tv);
        doubleSubmitButton = view.findViewById(R.id.double_submit_btn);

        // The scale animation repeats without end and reverses each cycle, so the button grows and
        // shrinks back continuously. It starts at once, even while the panel is hidden.
        shake = AnimationUtils.loadAnimation(view.getContext(), R.anim.lucky_anim_scale);
        shake.setRepeatCount(Animation.INFINITE);
        shake.setRepeatMode(Animation.REVERSE);
        doubleSubmitButton.startAnimation(shake);
    }

    /**
     * Cancels the pulse and drops the reference; the null check makes a second call a no-op.
     */
    public void destroy() {
        if (shake != null) {
            shake.cancel();
            shake = null;
        }
    }
}
