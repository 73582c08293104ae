package com.yd.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.activity.R;
import com.yd.base.pojo.deal.DealHistoryItemPoJo;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录，分页追加
 */
public class DealHistoryAdapter extends RecyclerView.Adapter<DealHistoryAdapter.ViewHolder> {
    private final List<DealHistoryItemPoJo> itemPoJos = new ArrayList<>();

    public void addAllData(List<DealHistoryItemPoJo> data) {
        int start = itemPoJos.size();
        itemPoJos.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hd_item_deal_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DealHistoryItemPoJo itemPoJo = itemPoJos.get(position);
        holder.titleTextView.setText(itemPoJo.title);
        holder.moneyTextView.setText(itemPoJo.money);
        holder.statusTextView.setText(itemPoJo.status);
        holder.timeTextView.setText(itemPoJo.createTime);
    }

    @Override
    public int getItemCount() {
        return itemPoJos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;
        final TextView moneyTextView;
        final TextView statusTextView;
        final TextView timeTextView;

        ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_tv);
            moneyTextView = itemView.findViewById(R.id.money_tv);
            statusTextView = itemView.findViewById(R.id.status_tv);
            timeTextView = itemView.findViewById(R.id.time_tv);
        }
    }
}
