/*
 * Feeds a list of product records into a horizontal-or-any RecyclerView, inflating one exhibition
 * item per record and handing that record to its view holder for display. The whole list is
 * swapped in through setData, which redraws every row, and the adapter reports zero rows until a
 * list is set.
 */
package com.yd.task.lucky.module.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.task.lucky.R;
import com.yd.task.lucky.module.main.adapter.viewholder.RewardExhibitionViewHolder;
import com.yd.task.lucky.pojo.main.ProductPoJo;

import java.util.List;

public class RewardExhibitionAdapter extends RecyclerView.Adapter<RewardExhibitionViewHolder> {

    /**
     * Null until setData is called, or if null is passed to it; getItemCount returns 0 then, so
     * onBindViewHolder is never asked for a row.
     */
    private List<ProductPoJo> productPoJos;

    @Override
    public RewardExhibitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RewardExhibitionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_exhibition, parent, false));
    }

    @Override
    public void onBindViewHolder(RewardExhibitionViewHolder holder, int position) {
        holder.setData(productPoJos.get(position));
    }

    @Override
    public int getItemCount() {
        if (productPoJos == null) {
            return 0;
        }
        return productPoJos.size();
    }

    public void setData(List<ProductPoJo> productPoJos) {
        this.productPoJos = productPoJos;
        notifyDataSetChanged();
    }
}
