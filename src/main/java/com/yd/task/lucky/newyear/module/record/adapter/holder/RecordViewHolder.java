/*
 * Holds the picture, name, order-status and time views of one record row so binding code can fill
 * them without searching the row again.
 */
package com.yd.task.lucky.newyear.module.record.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.task.lucky.newyear.R;

public class RecordViewHolder extends RecyclerView.ViewHolder {
    public ImageView picImageView;
    public TextView nameTextView;
    public TextView orderStatusTextView;
    public TextView timeTextView;

    /**
     * The four lookups run once per row; findViewById returns null for any id the inflated row
     * layout lacks.
     */
    public RecordViewHolder(View itemView) {
        super(itemView);
        picImageView = itemView.findViewById(R.id.pic_iv);
        nameTextView = itemView.findViewById(R.id.name_tv);
        orderStatusTextView = itemView.findViewById(R.id.order_status_tv);
        timeTextView = itemView.findViewById(R.id.time_tv);
    }
}
