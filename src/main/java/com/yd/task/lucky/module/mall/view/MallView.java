/*
 * Exposes the title, currency, record, coin, detail and tips texts and the list view to a
 * presenter.
 */
package com.yd.task.lucky.module.mall.view;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public interface MallView {
    TextView titleTextView();

    TextView currencyTextView();

    TextView recordTextView();

    RecyclerView listRecyclerView();

    TextView coinsTextView();

    TextView detailTextView();

    TextView tipsTextView();

}
