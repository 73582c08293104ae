/*
 * Renders one cell of the draw grid in one of two forms picked by the product record: a record
 * with an empty id shows the button panel with a tips text, any other record shows the reward
 * panel with picture, title and a selected or default background. Both panels are sized from a
 * width set from outside, so setWidth has to be called before setData or the panel is given zero
 * width and height.
 */
package com.yd.task.lucky.module.main.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.R;
import com.yd.task.lucky.pojo.main.ProductPoJo;

public class RewardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cell width in pixels, set through setWidth and 0 until then.
     */
    private int width;

    public RelativeLayout luckyRelativeLayout;
    public ImageView picImageView;
    public TextView titleTextView;

    public RelativeLayout luckyBtnRelativeLayout;
    public TextView tipsTextView;


    public RewardViewHolder(View itemView) {
        super(itemView);
        luckyRelativeLayout = itemView.findViewById(R.id.lucky_bg_rl);
        picImageView = itemView.findViewById(R.id.pic_iv);
        titleTextView = itemView.findViewById(R.id.title_tv);
        luckyBtnRelativeLayout = itemView.findViewById(R.id.lucky_btn_rl);
        tipsTextView = itemView.findViewById(R.id.tips_tv);
    }

    public void setData(ProductPoJo productPoJo) {
        if (TextUtils.isEmpty(productPoJo.id)) {//渲染占位奖励;
            luckyRelativeLayout.setVisibility(View.GONE);
            luckyBtnRelativeLayout.setVisibility(View.VISIBLE);
            // After the draw has ended the button panel is disabled.
            luckyBtnRelativeLayout.setEnabled(!productPoJo.isEnd);

            // The cast requires the panel's parent to be a FrameLayout; any other layout params
            // type throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) luckyBtnRelativeLayout.getLayoutParams();
            layoutParams.width = width;
            // Height keeps a fixed ratio to width and is truncated: a width of 100 gives (int)
            // 94.7, so 94 pixels.
            layoutParams.height = (int) (width / 1.055555556);
            luckyBtnRelativeLayout.setLayoutParams(layoutParams);

            tipsTextView.setText(productPoJo.name);
        } else {//渲染奖励;
            luckyRelativeLayout.setVisibility(View.VISIBLE);
            luckyBtnRelativeLayout.setVisibility(View.GONE);

            // The selected background appears only while the draw is running; once it has ended
            // every reward falls back to the default one.
            if (!productPoJo.isEnd) {
                luckyRelativeLayout.setBackgroundResource(productPoJo.isSelected ? R.drawable.lucky_main_reward_selected : R.drawable.lucky_main_reward_default);
            } else {
                luckyRelativeLayout.setBackgroundResource(R.drawable.lucky_main_reward_default);
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) luckyRelativeLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) (width / 1.055555556);
            luckyRelativeLayout.setLayoutParams(layoutParams);

            ImageLoadManager.getInstance().loadImage(productPoJo.url, picImageView);
            titleTextView.setText(productPoJo.name);
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
