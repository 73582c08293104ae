package com.yd.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.activity.R;
import com.yd.base.pojo.deal.DealDrawMoneyPoJo;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现金额分组：每组一个标题与一格金额，所有组共用同一个选择结果
 */
public class DrawMoneyAdapter extends DealBaseAdapter<DrawMoneyAdapter.ViewHolder> {
    private List<DealDrawMoneyPoJo> drawMoneyPoJos = new ArrayList<>();

    public void setData(List<DealDrawMoneyPoJo> drawMoneyPoJos) {
        this.drawMoneyPoJos = drawMoneyPoJos == null ? new ArrayList<DealDrawMoneyPoJo>() : drawMoneyPoJos;
    }

    @Override
    public ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hd_item_draw_money, parent, false));
    }

    @Override
    public void onMyBindViewHolder(ViewHolder holder, int position) {
        DealDrawMoneyPoJo drawMoneyPoJo = drawMoneyPoJos.get(position);
        holder.titleTextView.setText(drawMoneyPoJo.title);
        holder.infoAdapter.setDealResultData(getDealResultPoJo());
        holder.infoAdapter.setNoticeUpdateDataListener(new OnNoticeUpdateData() {
            @Override
            public void notifyDataSetChanged() {
                DrawMoneyAdapter.this.notifyDataSetChanged();
            }
        });
        holder.infoAdapter.setData(drawMoneyPoJo.infoPoJos);
    }

    @Override
    public int getMyItemCount() {
        return drawMoneyPoJos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;
        final DrawMoneyInfoAdapter infoAdapter = new DrawMoneyInfoAdapter();

        ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_tv);
            RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            recyclerView.setAdapter(infoAdapter);
        }
    }
}
