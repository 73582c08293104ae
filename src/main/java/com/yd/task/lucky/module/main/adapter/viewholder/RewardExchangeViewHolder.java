/*
 * Holds the image, title, progress text, progress bar and exchange button of one exchange list
 * item, each looked up by id once when the holder is built so binding code can use the public
 * fields directly without searching the view again.
 */
package com.yd.task.lucky.module.main.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.task.lucky.R;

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
