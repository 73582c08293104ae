/*
 * Fills the product panel of the lucky dialog. The constructor inflates product_vs, looks up its
 * views and starts an endless pulsing animation on the submit button. setData shows the product's
 * name, image, progress and tip and attaches the caller's click listener. destroy cancels the
 * animation.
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

public class ProductViewHolder {

    public final TextView nameTextView;
    public final ImageView productImageView;
    public final ProgressBar progressBar;
    public final TextView progressTextView;
    public final TextView tipsTextView;
    public final Button submitButton;
    public Animation shake;

    public ProductViewHolder(View view) {
        ViewStub integralViewStub = view.findViewById(R.id.product_vs);
        // The stub must be inflated before the lookups; once it is replaced by its layout, a
        // second holder on the same root finds no stub.
        integralViewStub.inflate();

        nameTextView = view.findViewById(R.id.name_tv);
        productImageView = view.findViewById(R.id.image_iv);
        progressBar = view.findViewById(R.id.progress_pb);
        progressTextView = view.findViewById(R.id.progress_tv);
        tipsTextView = view.findViewById(R.id.tips_tv);
        submitButton = view.findViewById(R.id.submit_btn);

        shake = AnimationUtils.loadAnimation(view.getContext(), R.anim.lucky_anim_scale);
        shake.setRepeatCount(Animation.INFINITE);
        shake.setRepeatMode(Animation.REVERSE);
        submitButton.startAnimation(shake);
    }

    public void setData(LuckyDialogPoJo luckyDialogPoJo, View.OnClickListener clickListener) {
        ProductPoJo productPoJo = luckyDialogPoJo.productPoJo;
        if (productPoJo == null) {
            // With no product nothing is filled and the click listener is never attached, so the
            // button gets no handler from this holder.
            return;
        }
        int hasNumber = productPoJo.getNumber;
        int needNumber = productPoJo.totalNumber;


        nameTextView.setText(" " + productPoJo.name + " ");
        ImageLoadManager.getInstance().loadImage(productPoJo.url, productImageView);
        // A zero totalNumber hides the bar instead of giving it a max of 0; otherwise, for
        // example, getNumber 2 of totalNumber 5 fills the bar to 40% and shows " 2/5 ".
        if (needNumber != 0) {
            progressBar.setMax(needNumber);
            progressBar.setProgress(hasNumber);
            progressTextView.setText(String.format(" %s/%s ", hasNumber, needNumber));
        } else {
            progressBar.setVisibility(View.GONE);
        }
        tipsTextView.setText("" + luckyDialogPoJo.tip);

        // The listener is attached only after the data is shown, so it is set on each call that
        // has a product.
        submitButton.setOnClickListener(clickListener);
    }


    public void destroy() {
        if (shake != null) {
            shake.cancel();
            shake = null;
        }
    }
}
