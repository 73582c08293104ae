/*
 * Holds the time and description text views and the container whose background the adapter sets,
 * found once for each inflated row.
 */
package com.yd.task.lucky.module.notice.adapter.holer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.task.lucky.R;

public class NoticeViewHolder extends RecyclerView.ViewHolder {
    public TextView timeTextView, descTextView;
    public View noticeContainerView;

    /**
     * An id missing from the inflated layout leaves its field null.
     */
    public NoticeViewHolder(View itemView) {
        super(itemView);
        timeTextView = itemView.findViewById(R.id.time_tv);
        descTextView = itemView.findViewById(R.id.desc_tv);
        noticeContainerView = itemView.findViewById(R.id.notice_container);
    }
}
