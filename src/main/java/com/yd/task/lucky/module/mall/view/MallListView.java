/*
 * Lets a presenter reach the record list, the tips and title texts, and the empty-state image
 * without depending on the screen class.
 */
package com.yd.task.lucky.module.mall.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public interface MallListView {
    RecyclerView listRecyclerView();

    TextView tipsTextView();

    TextView titleTextView();

    ImageView noImageView();

}
