/*
 * Holds the views of a notice row, looked up once by id when the holder is created so that later
 * binds can reuse them.
 */
package com.yd.task.lucky.newyear.module.notice.adapter.holer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.task.lucky.newyear.R;

public class NoticeViewHolder extends RecyclerView.ViewHolder {
    public TextView timeTextView;
    public TextView descTextView;
    /**
     * The container whose background the adapter casts to GradientDrawable and recolours for each
     * item.
     */
    public View noticeContainerView;

    public NoticeViewHolder(@NonNull View itemView) {
        super(itemView);
        timeTextView = itemView.findViewById(R.id.time_tv);
        descTextView = itemView.findViewById(R.id.desc_tv);
        noticeContainerView = itemView.findViewById(R.id.notice_container);
    }
}
