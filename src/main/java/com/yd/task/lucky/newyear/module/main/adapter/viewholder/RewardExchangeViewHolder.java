/*
 * Holds the views of one exchange row in a RecyclerView list: an image, a title, a progress text,
 * a progress bar and an exchange button. Each is found once by id in the constructor, so binding
 * code sets them directly through the public fields without repeated lookups.
 */
package com.yd.task.lucky.newyear.module.main.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.task.lucky.newyear.R;

public class RewardExchangeViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView titleTextView;
    public TextView progressTextView;
    public ProgressBar progressBar;
    public Button exchangeButton;

    public RewardExchangeViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv);
        titleTextView = itemView.findViewById(R.id.title_tv);
        progressTextView = itemView.findViewById(R.id.progress_tv);
        progressBar = itemView.findViewById(R.id.pb);
        exchangeButton = itemView.findViewById(R.id.exchange_btn);
    }
}
