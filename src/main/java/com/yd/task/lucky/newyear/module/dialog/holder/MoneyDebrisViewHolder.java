/*
 * Inflates the money-fragment layout from its ViewStub, starts a pulse on the submit button and an
 * endless spin on the rotate image, and binds a LuckyDialogPoJo's product counts to a title, a
 * progress bar and a button label. setData returns early when the POJO carries no product, leaving
 * the inflated layout's texts in place.
 */
package com.yd.task.lucky.newyear.module.dialog.holder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.dialog.pojo.LuckyDialogPoJo;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

/**
 * 货币碎片Holder
 */
public class MoneyDebrisViewHolder {

    public TextView titleTextView;
    public TextView moneyTextView;
    public ProgressBar progressBar;
    public TextView progressTextView;
    public TextView descTextView;
    public Button submitButton;
    public ImageView closeImageView;
    public ViewGroup controlViewGroup;
    public Animation shake;

    public MoneyDebrisViewHolder(View view) {
        ((ViewStub) view.findViewById(R.id.money_debris_vs)).inflate();
        titleTextView = view.findViewById(R.id.money_debris_title_tv);
        moneyTextView = view.findViewById(R.id.money_debris_money_tv);
        progressBar = view.findViewById(R.id.money_debris_progress_pb);
        progressTextView = view.findViewById(R.id.money_debris_progress_tv);
        descTextView = view.findViewById(R.id.money_debris_desc_tv);
        submitButton = view.findViewById(R.id.money_debris_submit_btn);
        closeImageView = view.findViewById(R.id.money_debris_close_iv);
        // The control container is taken as the close icon's parent rather than looked up by id;
        // LuckyControlViewHolder hides this group to remove the panel.
        controlViewGroup = (ViewGroup) closeImageView.getParent();

        shake = AnimationUtils.loadAnimation(view.getContext(), R.anim.lucky_anim_scale);
        shake.setRepeatCount(Animation.INFINITE);
        shake.setRepeatMode(Animation.REVERSE);
        submitButton.startAnimation(shake);


        // Spins the image about its own centre, one turn per 1500 ms at constant speed, repeating
        // without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);//设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        View rotateView = view.findViewById(R.id.money_debris_rotate_iv);
        rotateView.startAnimation(rotateAnimation);
    }

    public void setData(LuckyDialogPoJo luckyDialogPoJo) {
        ProductPoJo productPoJo = luckyDialogPoJo.productPoJo;
        if (productPoJo == null) return;

        // getNumber feeds the progress and totalNumber the maximum. For example, 3 and 10 give a
        // bar at 30% and the text " 3/10 ".
        int allowPlacementCount = productPoJo.getNumber;
        int maxAllowPlacementCount = productPoJo.totalNumber;
        // 名称
        titleTextView.setText(" " + luckyDialogPoJo.title + " +" + productPoJo.theNumber);
        // 获得碎片
        moneyTextView.setText(" " + luckyDialogPoJo.rewardDesc + " ");

        // 进度条
        progressBar.setMax(maxAllowPlacementCount);
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max. The reverse order could cut a value that lies above the old max.
        progressBar.setProgress(allowPlacementCount);
        progressTextView.setText(String.format(" %s/%s ", allowPlacementCount, maxAllowPlacementCount));

        // 提示
        descTextView.setText("" + luckyDialogPoJo.tip);
        // A positive multiple, e.g. 2, reads 看视频翻2倍, otherwise 立即收下; the button is re-enabled
        // either way.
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
