/*
 * Inflates the product layout from its ViewStub and shows one product's name, image and placement
 * progress, with a pulsing submit button. The listener arrives through setData and is set only
 * after the product check, so a LuckyDialogPoJo without a product leaves the button without this
 * listener.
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
 * 商品布局
 */
public class ProductViewHolder {

    public final TextView nameTextView;
    public final ImageView productImageView;
    public final ProgressBar progressBar;
    public final TextView progressTextView;
    public final TextView tipsTextView;
    public final Button submitButton;
    public Animation shake;

    public ProductViewHolder(View view) {
        ((ViewStub) view.findViewById(R.id.product_vs)).inflate();
        nameTextView = view.findViewById(R.id.name_tv);
        productImageView = view.findViewById(R.id.image_iv);
        progressBar = view.findViewById(R.id.progress_pb);
        progressTextView = view.findViewById(R.id.progress_tv);
        tipsTextView = view.findViewById(R.id.tips_tv);
        submitButton = view.findViewById(R.id.submit_btn);

        // The pulse runs from construction, before setData binds any text.
        shake = AnimationUtils.loadAnimation(view.getContext(), R.anim.lucky_anim_scale);
        shake.setRepeatCount(Animation.INFINITE);
        shake.setRepeatMode(Animation.REVERSE);
        submitButton.startAnimation(shake);
    }

    public void setData(LuckyDialogPoJo luckyDialogPoJo, View.OnClickListener onClickListener) {
        ProductPoJo productPoJo = luckyDialogPoJo.productPoJo;
        if (productPoJo == null) return;

        int allowPlacementCount = productPoJo.getNumber;
        int maxAllowPlacementCount = productPoJo.totalNumber;
        nameTextView.setText(" " + productPoJo.name + " ");
        ImageLoadManager.getInstance().loadImage(productPoJo.url, productImageView);
        // A total of zero hides the bar instead of setting a zero max. Otherwise, e.g., 2 of 8
        // shows " 2/8 ".
        if (maxAllowPlacementCount != 0) {
            progressBar.setMax(maxAllowPlacementCount);
            progressBar.setProgress(allowPlacementCount);
            progressTextView.setText(String.format(" %s/%s ", allowPlacementCount, maxAllowPlacementCount));
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // "" + tip turns the tip into a string, so a null tip shows as the text null and does not
        // throw.
        tipsTextView.setText("" + luckyDialogPoJo.tip);
        submitButton.setOnClickListener(onClickListener);
    }

    /**
     * Cancels the pulse; the null check makes repeated calls harmless.
     */
    public void destroy() {
        if (shake != null) {
            shake.cancel();
            shake = null;
        }
    }
}
