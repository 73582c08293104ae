/*
 * Accessor contract for a screen's text views and list, which a presenter reads to fill in the
 * coins, detail, record, tips, currency and title fields.
 */
package com.yd.task.lucky.newyear.module.mall.view;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public interface MallView {
    TextView coinsTextView();

    TextView detailTextView();

    TextView recordTextView();

    RecyclerView listRecyclerView();

    TextView tipsTextView();

    TextView currencyTextView();

    TextView titleTextView();
}
