/*
 * Binds one grid cell of the mall: icon, title, current points and an original points value drawn
 * with a strike-through. Clicking anywhere on the cell opens the detail screen for that entry.
 */
package com.yd.task.lucky.module.mall.adapter.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.Navigator;
import com.yd.task.lucky.R;
import com.yd.task.lucky.pojo.exchange.mall.MallPoJo;

public class MallViewHolder extends RecyclerView.ViewHolder {
    public ImageView picImageView;
    public TextView titleTextView;
    public TextView integralTextView;
    public TextView nativeIntegralTextView;

    public MallViewHolder(View itemView) {
        super(itemView);
        picImageView = itemView.findViewById(R.id.pic_iv);
        titleTextView = itemView.findViewById(R.id.title_tv);
        integralTextView = itemView.findViewById(R.id.integral_tv);
        nativeIntegralTextView = itemView.findViewById(R.id.native_integral_tv);
    }

    public void setData(final MallPoJo mallPoJo) {
        ImageLoadManager.getInstance().loadImage(mallPoJo.icon, picImageView);
        titleTextView.setText(mallPoJo.name);
        integralTextView.setText(mallPoJo.integral);
        // setFlags replaces the paint's flags rather than adding to them, so anti-aliasing has to
        // be listed again next to the strike-through.
        nativeIntegralTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线 并加清晰
        nativeIntegralTextView.setText(mallPoJo.oldIntegral);
        // The listener captures this entry, so each rebind replaces it with one for the new entry.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.getInstance().navigateToMallDetailActivity(picImageView, mallPoJo);
            }
        });
    }

}
