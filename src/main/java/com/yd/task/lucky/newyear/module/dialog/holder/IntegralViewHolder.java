/*
 * Inflates the points-reward layout from its ViewStub, starts a pulse on the submit button and an
 * endless spin on the rotate image, then fills title, tip and button label from a LuckyDialogPoJo.
 * The constructor must run before setData, because these views exist only after the inflate.
 * destroy stops the pulse.
 */
package com.yd.task.lucky.newyear.module.dialog.holder;

import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.dialog.pojo.LuckyDialogPoJo;

/**
 * 积分Holder
 */
public class IntegralViewHolder {

    public RelativeLayout integralRelativeLayout;
    public ImageView closeImageView;
    public TextView titleTextView;
    public TextView tipTextView;
    public Button submitButton;
    public Animation shake;

    public IntegralViewHolder(View view) {
        ((ViewStub) view.findViewById(R.id.integral_vs)).inflate();
        // These lookups must follow the inflate: until then only the stub stands in the hierarchy
        // and these ids are not found.
        integralRelativeLayout = view.findViewById(R.id.integral_rl);
        closeImageView = view.findViewById(R.id.close_iv);
        titleTextView = view.findViewById(R.id.title_tv);
        tipTextView = view.findViewById(R.id.tip_tv);
        submitButton = view.findViewById(R.id.submit_btn);

        shake = AnimationUtils.loadAnimation(view.getContext(), R.anim.lucky_anim_scale);
        shake.setRepeatCount(Animation.INFINITE);
        shake.setRepeatMode(Animation.REVERSE);
        submitButton.startAnimation(shake);


        // The pivot is half the view's own width and height, so the image spins about its centre,
        // one full turn per 1500 ms. The linear interpolator keeps the speed even across repeats.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);//设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        View rotateView = view.findViewById(R.id.rotate_iv);
        rotateView.startAnimation(rotateAnimation);
    }

    public void setData(LuckyDialogPoJo luckyDialogPoJo) {
        // Title and tip are padded with a space on each side; a null field shows as the text null
        // through string concatenation.
        titleTextView.setText(" " + luckyDialogPoJo.title + " ");
        tipTextView.setText(" " + luckyDialogPoJo.tip + " ");
        // A positive multiple offers the video bonus, e.g. multiple 3 gives 看视频翻3倍; zero or below
        // offers plain collection.
        if (luckyDialogPoJo.multiple > 0) {
            submitButton.setText(String.format("看视频翻%s倍", luckyDialogPoJo.multiple));
        } else {
            submitButton.setText("立即收下");
        }
        submitButton.setEnabled(true);
    }

    public void destroy() {
        if (shake != null) {
            shake.cancel();
            shake = null;
        }
    }
}
