/*
 * Holds one record row's image, name, order-status and time views so the adapter can fill them
 * without looking them up again.
 */
package com.yd.task.lucky.module.record.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.task.lucky.R;

public class RecordViewHolder extends RecyclerView.ViewHolder {
    public ImageView picImageView;
    public TextView nameTextView;
    public TextView orderStatusTextView;
    public TextView timeTextView;

    /**
     * Looks up the four child views once, when the holder is created, by their ids in the item
     * layout.
     */
    public RecordViewHolder(View itemView) {
        super(itemView);
        picImageView = itemView.findViewById(R.id.pic_iv);
        nameTextView = itemView.findViewById(R.id.name_tv);
        orderStatusTextView = itemView.findViewById(R.id.order_status_tv);
        timeTextView = itemView.findViewById(R.id.time_tv);
    }
}
