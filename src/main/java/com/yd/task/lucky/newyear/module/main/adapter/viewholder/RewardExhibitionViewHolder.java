/*
 * Binds one product to an exhibition row: the constructor looks up the picture and name views
 * once, then setData loads the product's image url through the shared ImageLoadManager and writes
 * its name.
 */
package com.yd.task.lucky.newyear.module.main.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

public class RewardExhibitionViewHolder extends RecyclerView.ViewHolder {

    public ImageView picImageView;
    public TextView nameTextView;

    public RewardExhibitionViewHolder(View itemView) {
        super(itemView);
        picImageView = itemView.findViewById(R.id.pic_iv);
        nameTextView = itemView.findViewById(R.id.name_tv);
    }

    public void setData(ProductPoJo productPoJo) {
        ImageLoadManager.getInstance().loadImage(productPoJo.url, picImageView);
        // Concatenating with an empty string shows a null name as the text "null" instead of
        // passing null to setText.
        nameTextView.setText(productPoJo.name + "");
    }
}
