/*
 * Binds each product in the list to a RewardExhibitionViewHolder, which does all the per-item
 * display. setData replaces the list and redraws every row, and a null list shows nothing.
 */
package com.yd.task.lucky.newyear.module.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.main.adapter.viewholder.RewardExhibitionViewHolder;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

import java.util.List;

public class RewardExhibitionAdapter extends RecyclerView.Adapter<RewardExhibitionViewHolder> {
    private List<ProductPoJo> productPoJos;

    @NonNull
    @Override
    public RewardExhibitionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RewardExhibitionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_exhibition, parent, false));
    }

    @Override
    public void onBindViewHolder(RewardExhibitionViewHolder holder, int position) {
        // Binding relies on setData having been called, since getItemCount is 0 while the list is
        // null.
        holder.setData(productPoJos.get(position));
    }

    @Override
    public int getItemCount() {
        if (productPoJos == null) {
            return 0;
        } else {
            return productPoJos.size();
        }
    }


    public void setData(List<ProductPoJo> productPoJos) {
        this.productPoJos = productPoJos;
        notifyDataSetChanged();
    }
}
