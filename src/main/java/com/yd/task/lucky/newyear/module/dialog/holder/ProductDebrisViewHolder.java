/*
 * Inflates the product-fragment layout from its ViewStub and binds one product's name, image,
 * count badge and progress from a LuckyDialogPoJo. Unlike the other holders, it takes the click
 * listener in the constructor and attaches it once, before any data. setData can then be called to
 * refresh the texts. The double button pulses from construction until destroy.
 */
package com.yd.task.lucky.newyear.module.dialog.holder;

import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.dialog.pojo.LuckyDialogPoJo;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

/**
 * 商品碎片布局
 */
public class ProductDebrisViewHolder {
    public final Button doubleButton;
    public final TextView tipsTextView;
    public final TextView nameTextView;
    public final TextView numberTextView;
    public final ProgressBar progressBar;
    public final TextView progressTextView;
    public final ImageView productImageView;
    public Animation shake;

    public ProductDebrisViewHolder(View view, View.OnClickListener onClickListener) {
        ((ViewStub) view.findViewById(R.id.debris_vs)).inflate();
        nameTextView = view.findViewById(R.id.name_tv);
        productImageView = view.findViewById(R.id.image_iv);
        numberTextView = view.findViewById(R.id.number_tv);
        progressBar = view.findViewById(R.id.progress_pb);
        progressTextView = view.findViewById(R.id.progress_tv);
        tipsTextView = view.findViewById(R.id.tips_tv);
        doubleButton = view.findViewById(R.id.double_btn);
        // Attached here, so the listener stays in place even if setData returns early for a
        // missing product.
        doubleButton.setOnClickListener(onClickListener);

        shake = AnimationUtils.loadAnimation(view.getContext(), R.anim.lucky_anim_scale);
        shake.setRepeatCount(Animation.INFINITE);
        shake.setRepeatMode(Animation.REVERSE);
        doubleButton.startAnimation(shake);

    }

    public void setData(LuckyDialogPoJo luckyDialogPoJo) {
        ProductPoJo productPoJo = luckyDialogPoJo.productPoJo;
        if (productPoJo == null) return;

        // theNumber drives the count badge, getNumber the progress and totalNumber the maximum.
        int tempTheNumber = productPoJo.theNumber;
        int allowPlacementCount = productPoJo.getNumber;
        int maxAllowPlacementCount = productPoJo.totalNumber;
        nameTextView.setText(" " + productPoJo.name + " ");
        ImageLoadManager.getInstance().loadImage(productPoJo.url, productImageView);
        // The badge is hidden first and shown only for a non-zero theNumber, so rebinding with 0
        // clears a badge left by an earlier call.
        numberTextView.setVisibility(View.GONE);
        if (tempTheNumber != 0) {
            numberTextView.setText(tempTheNumber + "");
            numberTextView.setVisibility(View.VISIBLE);
        }
        // The max goes first so the progress is not clamped to an older max; e.g. 4 of 5 shows
        // 4/5, with no padding.
        progressBar.setMax(maxAllowPlacementCount);
        progressBar.setProgress(allowPlacementCount);
        progressTextView.setText(String.format("%s/%s", allowPlacementCount, maxAllowPlacementCount));
        tipsTextView.setText("" + luckyDialogPoJo.tip);

        // Both branches enable the button and only the label differs, e.g. multiple 2 gives
        // 看视频翻2倍.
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
