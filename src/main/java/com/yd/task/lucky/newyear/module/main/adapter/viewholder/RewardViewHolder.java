/*
 * Binds one product to a reward grid cell, choosing its background from the product's selected and
 * ended flags and sizing the cell from a width stored beforehand. Callers must call setWidth
 * before setData, because setData reads the stored width to set both dimensions.
 */
package com.yd.task.lucky.newyear.module.main.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

public class RewardViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout luckyRelativeLayout;
    public ImageView picImageView;
    public TextView titleTextView;
    public TextView tipsTextView;

    /**
     * Cell width in pixels; it stays 0 until setWidth is called, which would size the cell to 0 by
     * 0.
     */
    private int width;

    public RewardViewHolder(View itemView) {
        super(itemView);
        luckyRelativeLayout = itemView.findViewById(R.id.lucky_bg_rl);
        picImageView = itemView.findViewById(R.id.pic_iv);
        titleTextView = itemView.findViewById(R.id.title_tv);
        tipsTextView = itemView.findViewById(R.id.tips_tv);
    }

    public void setData(ProductPoJo productPoJo) {
        luckyRelativeLayout.setVisibility(View.VISIBLE);
        // An ended product always gets the default background, whatever its selected flag.
        if(!productPoJo.isEnd) {
            luckyRelativeLayout.setBackgroundResource(productPoJo.isSelected ? R.drawable.lucky_main_reward_selected : R.drawable.lucky_main_reward_default);
        } else {
            luckyRelativeLayout.setBackgroundResource(R.drawable.lucky_main_reward_default);
        }

        // This cast works only when the cell sits inside a FrameLayout; other layout params throw
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) luckyRelativeLayout.getLayoutParams();
        layoutParams.width = width;
        // The int cast truncates: a width of 380 gives 359.9999… and so a height of 359.
        layoutParams.height = (int) (width / 1.055555556);
        luckyRelativeLayout.setLayoutParams(layoutParams);

        ImageLoadManager.getInstance().loadImage(productPoJo.url, picImageView);
        titleTextView.setText(productPoJo.name);
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
