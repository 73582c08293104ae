/*
 * Binds one MallPoJo into a grid cell of the mall home list, showing its image, name, current
 * integral and oldIntegral drawn struck through, and makes the whole cell open the detail screen
 * for that record together with the cell's image view.
 */
package com.yd.task.lucky.newyear.module.mall.adapter.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.newyear.Navigator;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallPoJo;

public class MallViewHolder extends RecyclerView.ViewHolder {
    public ImageView picImageView;
    public TextView titleTextView;
    public TextView integralTextView;
    public TextView nativeIntegralTextView;

    public MallViewHolder(@NonNull View itemView) {
        super(itemView);
        picImageView = itemView.findViewById(R.id.pic_iv);
        titleTextView = itemView.findViewById(R.id.title_tv);
        integralTextView = itemView.findViewById(R.id.integral_tv);
        nativeIntegralTextView = itemView.findViewById(R.id.native_integral_tv);
    }

    public void setData(@NonNull final MallPoJo mallPoJo) {
        ImageLoadManager.getInstance().loadImage(mallPoJo.icon, picImageView);
        titleTextView.setText(mallPoJo.name);
        integralTextView.setText(mallPoJo.integral);

        // 删除线
        nativeIntegralTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The setFlags call just above replaces the paint's whole flag set, leaving only
        // strike-through and anti-aliasing on; applying it on every bind keeps recycled cells
        // styled the same.
        nativeIntegralTextView.setText(mallPoJo.oldIntegral);

        // The listener is replaced on every bind, so a recycled cell opens the record it currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.getInstance().navigateToMallDetailActivity(picImageView, mallPoJo);
            }
        });
    }
}
