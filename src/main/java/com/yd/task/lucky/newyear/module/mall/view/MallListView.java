/*
 * View contract through which a presenter reaches the record list, the empty-state image, the tips
 * text and the title text.
 */
package com.yd.task.lucky.newyear.module.mall.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public interface MallListView {
    RecyclerView listRecyclerView();

    ImageView noImageView();

    TextView tipsTextView();

    TextView titleTextView();
}
