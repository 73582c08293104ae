/*
 * Fills the debris panel of the lucky dialog. The constructor inflates the debris_vs stub, looks
 * up its views, wires the double button to the caller's listener and starts an endless pulsing
 * animation on that button. setData then shows a product's name, image, count, collection progress
 * and tip, and labels the button from the reward multiplier. destroy is what stops the animation.
 */
package com.yd.task.lucky.module.dialog.holder;

import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.R;
import com.yd.task.lucky.module.dialog.pojo.LuckyDialogPoJo;
import com.yd.task.lucky.pojo.main.ProductPoJo;

public class DebrisViewHolder {

    public final TextView nameTextView;
    public final ImageView productImageView;
    public final TextView numberTextView;
    public final ProgressBar progressBar;
    public final TextView progressTextView;
    public final TextView tipsTextView;
    public final Button doubleButton;
    public Animation shake;

    public DebrisViewHolder(View view, View.OnClickListener clickListener) {
        ViewStub integralViewStub = view.findViewById(R.id.debris_vs);
        // The stub must be inflated before the lookups below, because its views are not in the
        // tree until then; inflating replaces the stub, so a second holder built on the same root
        // finds no stub.
        integralViewStub.inflate();

        nameTextView = view.findViewById(R.id.name_tv);
        productImageView = view.findViewById(R.id.image_iv);
        numberTextView = view.findViewById(R.id.number_tv);
        progressBar = view.findViewById(R.id.progress_pb);
        progressTextView = view.findViewById(R.id.progress_tv);
        tipsTextView = view.findViewById(R.id.tips_tv);
        doubleButton = view.findViewById(R.id.double_btn);

        doubleButton.setOnClickListener(clickListener);

        shake = AnimationUtils.loadAnimation(view.getContext(), R.anim.lucky_anim_scale);
        // Infinite repeat in reverse mode makes the scale animation grow and shrink back and forth
        // until destroy cancels it.
        shake.setRepeatCount(Animation.INFINITE);
        shake.setRepeatMode(Animation.REVERSE);
        doubleButton.startAnimation(shake);
    }

    public void setData(LuckyDialogPoJo luckyDialogPoJo) {
        ProductPoJo productPoJo = luckyDialogPoJo.productPoJo;
        if (productPoJo == null) {
            // With no product nothing is filled in, and the panel keeps its layout defaults.
            return;
        }
        int number = productPoJo.theNumber;
        int hasNumber = productPoJo.getNumber;
        int needNumber = productPoJo.totalNumber;


        nameTextView.setText(" " + productPoJo.name + " ");
        ImageLoadManager.getInstance().loadImage(productPoJo.url, productImageView);
        numberTextView.setVisibility(View.GONE);
        // The count badge appears only for a non-zero theNumber: 3 shows "3", while 0 keeps it
        // hidden.
        if (number != 0) {
            numberTextView.setText("" + number);
            numberTextView.setVisibility(View.VISIBLE);
        }

        // Progress is getNumber out of totalNumber; for example, 4 and 10 give a bar 40% full and
        // the text "4/10".
        progressBar.setMax(needNumber);
        progressBar.setProgress(hasNumber);
        progressTextView.setText(String.format("%s/%s", hasNumber, needNumber));
        tipsTextView.setText("" + luckyDialogPoJo.tip);
        // A positive multiple such as 2 labels the button with the offer to multiply by 2 through
        // a video; zero or less gives the plain collect label. The button is enabled in both
        // cases.
        if (luckyDialogPoJo.multiple > 0) {
            doubleButton.setText(String.format("看视频翻%s倍", luckyDialogPoJo.multiple));
            doubleButton.setEnabled(true);
        } else {
            doubleButton.setText("立即收下");
            doubleButton.setEnabled(true);
        }
    }

    public void destroy() {
        if (shake != null) {
            shake.cancel();
            shake = null;
        }
    }

}
