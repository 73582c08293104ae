/*
 * Binds one entry of the points detail list: the icon loaded as a circle, then name, creation
 * time, points amount and unit as text. The constructor looks up the five views once, so setData
 * can run again each time the RecyclerView recycles the holder for another entry.
 */
package com.yd.task.lucky.module.mall.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.R;
import com.yd.task.lucky.pojo.exchange.mall.MallPoJo;

public class MallDetailListViewHolder extends RecyclerView.ViewHolder {
    public ImageView picImageView;
    public TextView nameTextView;
    public TextView timeTextView;
    public TextView rewardTextView;
    public TextView unitTextView;

    public MallDetailListViewHolder(View itemView) {
        super(itemView);
        picImageView = itemView.findViewById(R.id.pic_iv);
        nameTextView = itemView.findViewById(R.id.name_tv);
        timeTextView = itemView.findViewById(R.id.time_tv);
        rewardTextView = itemView.findViewById(R.id.reward_tv);
        unitTextView = itemView.findViewById(R.id.unit_tv);
    }

    public void setData(final MallPoJo mallPoJo) {
        ImageLoadManager.getInstance().loadCircleImage(mallPoJo.icon, picImageView);
        // Appending an empty string shows a null field as the text "null" instead of passing null,
        // and lets a field of any type be shown.
        nameTextView.setText(mallPoJo.name + "");
        timeTextView.setText(mallPoJo.createTime + "");
        rewardTextView.setText(mallPoJo.integral + "");
        unitTextView.setText(mallPoJo.unit + "");
    }

}
