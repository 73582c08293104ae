/*
 * Binds one MallPoJo into a list row: the constructor looks up the row's image and four text views
 * once, and setData, called on each bind, fills them from the record's icon, name, creation time,
 * integral and unit.
 */
package com.yd.task.lucky.newyear.module.mall.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallPoJo;

public class MallDetailListViewHolder extends RecyclerView.ViewHolder {
    public ImageView picImageView;
    public TextView nameTextView;
    public TextView timeTextView;
    public TextView rewardTextView;
    public TextView unitTextView;

    public MallDetailListViewHolder(@NonNull View itemView) {
        super(itemView);
        picImageView = itemView.findViewById(R.id.pic_iv);
        nameTextView = itemView.findViewById(R.id.name_tv);
        timeTextView = itemView.findViewById(R.id.time_tv);
        rewardTextView = itemView.findViewById(R.id.reward_tv);
        unitTextView = itemView.findViewById(R.id.unit_tv);
    }

    public void setData(@NonNull MallPoJo mallPoJo) {
        ImageLoadManager.getInstance().loadCircleImage(mallPoJo.icon, picImageView);
        // Concatenating "" turns each field into a String, so a null field shows as the text
        // "null".
        nameTextView.setText(mallPoJo.name + "");
        timeTextView.setText(mallPoJo.createTime + "");
        rewardTextView.setText(mallPoJo.integral + "");
        unitTextView.setText(mallPoJo.unit + "");
    }
}
