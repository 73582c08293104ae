/*
 * Lists exchangeable rewards, each row showing the product image, name and collected/total
 * progress, with an exchange button enabled only while the item's status is 1. A click sends an
 * exchange request. On success the row is marked exchanged (status 2), the response's data field
 * is shown in an ExchangeDialogFragment, and dismissing that dialog calls the OnDataListener.
 * setData replaces the list and redraws all rows.
 */
package com.yd.task.lucky.newyear.module.main.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.base.BaseDialogFragment;
import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;
import com.yd.task.lucky.newyear.module.dialog.ExchangeDialogFragment;
import com.yd.task.lucky.newyear.module.dialog.pojo.LuckyExchangePoJo;
import com.yd.task.lucky.newyear.module.main.adapter.viewholder.RewardExchangeViewHolder;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

import java.util.List;

import org.json.JSONObject;

public class RewardExchangeAdapter extends RecyclerView.Adapter<RewardExchangeViewHolder> {
    private List<ProductPoJo> productPoJos;
    private OnDataListener onDataListener;

    @NonNull
    @Override
    public RewardExchangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RewardExchangeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_new_year_item_main_reward_list, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is never reused
        // for a different position.
        return position;
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public void onBindViewHolder(@NonNull RewardExchangeViewHolder holder, int position) {
        final ProductPoJo data = productPoJos.get(position);
        int progress = data.getNumber;
        int max = data.totalNumber;
        // Progress is shown as collected/total; for example, getNumber 3 and totalNumber 10 give
        // 3/10, and the bar uses the same two values.
        String proStr = String.format("%s/%s", progress, max);
        ImageLoadManager.getInstance().loadImage(data.url, holder.imageView);
        holder.titleTextView.setText(data.name);
        holder.progressTextView.setText(proStr);
        holder.progressBar.setMax(max);
        holder.progressBar.setProgress(progress);

        holder.exchangeButton.setEnabled(data.status == 1);
        holder.itemView.setEnabled(data.status == 1);
        // Status 2 shows the exchanged label; any other status shows the exchange label.
        String buttonText = data.status == 2 ? "已兑换" : "兑换";
        holder.exchangeButton.setText(buttonText);
        // Row and button each get their own listener, both bound to the product and to the
        // position at bind time.
        holder.itemView.setOnClickListener(exchangeOnClick(data, position));
        holder.exchangeButton.setOnClickListener(exchangeOnClick(data, position));
    }

    private View.OnClickListener exchangeOnClick(final ProductPoJo data, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Disabling the tapped view first blocks repeat taps while the request is pending;
                // the success and error callbacks enable it again.
                view.setEnabled(false);
                if (data.status == 1) {
                    LuckyNewYearHttpDataStorage.getInstance().requestExchange(data.exchangeId, data.stage, new LuckyNewYearHttpDataStorage.OnHttpDataListener<String>() {
                        @Override
                        public void resort(String response) {
                            view.setEnabled(true);
                            // The position captured at bind time indexes the list as it was when
                            // the row was bound.
                            productPoJos.get(position).status = 2;
                            notifyDataSetChanged();
                            LuckyExchangePoJo luckyExchangePoJo = new LuckyExchangePoJo();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A response that is not a JSON object leaves tip unset, and the
                                // dialog is still shown.
                                luckyExchangePoJo.tip = jsonObject.optString("data");
                            } catch (Exception e) {
                            }
                            ExchangeDialogFragment exchangeDialogFragment = new ExchangeDialogFragment();

                            // The view's context must be a FragmentActivity to reach its support
                            // fragment manager.
                            exchangeDialogFragment.showDialog(((FragmentActivity) view.getContext()).getSupportFragmentManager(), luckyExchangePoJo);
                            exchangeDialogFragment.setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
                                @Override
                                public void dismiss() {
                                    if (onDataListener != null) {
                                        onDataListener.data();
                                    }
                                }
                            });
                        }

                        @Override
                        public void error(Exception e) {
                            view.setEnabled(true);
                        }
                    });

                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return productPoJos != null ? productPoJos.size() : 0;
    }

    /**
     * 设置数据
     */
    public void setData(List<ProductPoJo> productPoJos) {
        this.productPoJos = productPoJos;
        notifyDataSetChanged();
    }

    public void setOnDataListener(OnDataListener onDataListener) {
        this.onDataListener = onDataListener;
    }

    public interface OnDataListener {
        void data();
    }
}
