/*
 * Holds the views of the double-reward panel and starts an endless pulsing scale animation on its
 * submit button as soon as it is built. LuckyControlViewHolder sets the panel's visibility, image,
 * text and click listener, and destroy cancels the animation.
 */
package com.yd.task.lucky.module.dialog.holder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.task.lucky.R;

public class DoubleViewHolder {

    public RelativeLayout doubleRelativeLayout;
    public ImageView doubleImageView;
    public TextView doubleTextView;
    public Button doubleSubmitButton;
    public Animation shake;
    public DoubleViewHolder(View view) {
        doubleRelativeLayout = view.findViewById(R.id.double_rl);
        doubleImageView = view.findViewById(R.id.double_image_iv);
        doubleTextView = view.findViewById(R.id.double_tv);
        doubleSubmitButton = view.findViewById(R.id.double_submit_btn);

        shake = AnimationUtils.loadAnimation(view.getContext(), R.anim.lucky_anim_scale);
        // Infinite reverse repeat keeps the button growing and shrinking until destroy.
        shake.setRepeatCount(Animation.INFINITE);
        shake.setRepeatMode(Animation.REVERSE);
        doubleSubmitButton.startAnimation(shake);
    }

    public void destroy() {
        if (shake != null) {
            shake.cancel();
            shake = null;
        }
    }

}
