/*
 * Builds the integral panel by inflating its stub, then runs two endless animations: a pulsing
 * scale on the submit button and a steady spin on rotate_iv. setData writes the title, the tip and
 * the button label from a LuckyDialogPoJo. destroy cancels the button animation held in shake.
 */
package com.yd.task.lucky.module.dialog.holder;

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

import com.yd.task.lucky.R;
import com.yd.task.lucky.module.dialog.pojo.LuckyDialogPoJo;

public class IntegralViewHolder {

    public RelativeLayout integralRelativeLayout;
    public ImageView closeImageView;
    public TextView titleTextView;
    public TextView tipTextView;
    public Button submitButton;
    public Animation shake;

    public IntegralViewHolder(View view) {
        ViewStub integralViewStub = view.findViewById(R.id.integral_vs);
        // Inflation has to come before the lookups; the stub is replaced by its layout, so a
        // second holder on the same root finds no stub.
        integralViewStub.inflate();

        integralRelativeLayout = view.findViewById(R.id.integral_rl);
        closeImageView = view.findViewById(R.id.close_iv);
        titleTextView = view.findViewById(R.id.title_tv);
        tipTextView = view.findViewById(R.id.tip_tv);
        submitButton = view.findViewById(R.id.submit_btn);

        shake = AnimationUtils.loadAnimation(view.getContext(), R.anim.lucky_anim_scale);
        shake.setRepeatCount(Animation.INFINITE);
        shake.setRepeatMode(Animation.REVERSE);
        submitButton.startAnimation(shake);

        // Pivots at half the view's own width and height, so the image spins around its centre at
        // one full turn every 1.5 s.
        Animation rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);//持续时间1.5s
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);//无限旋转
        rotateAnimation.setFillAfter(true);//停留在最后一帧
        rotateAnimation.setInterpolator(new LinearInterpolator());//匀速转
        view.findViewById(R.id.rotate_iv).startAnimation(rotateAnimation);
    }

    public void setData(LuckyDialogPoJo luckyDialogPoJo) {
        // Spaces pad the title and the tip; a null field is shown as the text "null" by string
        // concatenation.
        titleTextView.setText(" " + luckyDialogPoJo.title + " ");
        tipTextView.setText(" " + luckyDialogPoJo.tip + " ");
        // A positive multiple names the factor in the label, and anything else gives the plain
        // collect text; the button is enabled either way.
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
