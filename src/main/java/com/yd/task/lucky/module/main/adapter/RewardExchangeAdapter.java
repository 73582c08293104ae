/*
 * Lists exchangeable products as rows that show an image, a name and a progress bar of number
 * gained against total. Only products with status 1 are enabled, and tapping their row or button
 * opens the order screen through Navigator. Other statuses render disabled, and status 2 gets its
 * own button label.
 */
package com.yd.task.lucky.module.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.Navigator;
import com.yd.task.lucky.R;
import com.yd.task.lucky.module.main.adapter.viewholder.RewardExchangeViewHolder;
import com.yd.task.lucky.pojo.main.ProductPoJo;

import java.util.List;

public class RewardExchangeAdapter extends RecyclerView.Adapter<RewardExchangeViewHolder> {
    
    private List<ProductPoJo> productPoJos;
    
    @NonNull
    @Override
    public RewardExchangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RewardExchangeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lucky_item_main_reward_list, parent, false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull RewardExchangeViewHolder holder, int position) {
        ProductPoJo productPoJo = productPoJos.get(position);
        int number = productPoJo.getNumber;
        int totalNumber = productPoJo.totalNumber;
        // Shown as number/total, so getNumber 3 and totalNumber 10 give "3/10"; the bar uses the
        // same two values as progress and max.
        String progress = String.format("%s/%s", number, totalNumber);
        ImageLoadManager.getInstance().loadImage(productPoJo.url, holder.imageView);
        holder.titleTextView.setText(productPoJo.name);
        holder.progressTextView.setText(progress);
        holder.progressBar.setMax(totalNumber);
        holder.progressBar.setProgress(number);
        // Status 1 is the only exchangeable state, and the row and button are enabled together.
        holder.exchangeButton.setEnabled(productPoJo.status == 1);
        holder.itemView.setEnabled(productPoJo.status == 1);
        String buttonText = productPoJo.status == 2 ? "已兑换" : "兑换";
        holder.exchangeButton.setText(buttonText);
        // Both views get listeners even when disabled; the status check inside onClick applies the
        // same gate.
        holder.itemView.setOnClickListener(exchangeOnClick(productPoJo));
        holder.exchangeButton.setOnClickListener(exchangeOnClick(productPoJo));
    }
    
    private View.OnClickListener exchangeOnClick(ProductPoJo productPoJo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productPoJo.status == 1) {
                    Navigator.getInstance().navigateToOrderActivity(view.getContext(), productPoJo);
                }
            }
        };
    }
    
    @Override
    public int getItemCount() {
        return productPoJos != null ? productPoJos.size() : 0;
    }
    
    public void setData(List<ProductPoJo> productPoJos) {
        this.productPoJos = productPoJos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView reuses a holder
        // only for the same position.
        return position;
    }
}
