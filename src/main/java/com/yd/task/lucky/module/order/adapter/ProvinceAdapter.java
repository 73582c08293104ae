/*
 * Lists ProvincePoJo entries in a RecyclerView, using the shared address row and CityViewHolder.
 * This class declares the OnItemClickListener type that the city and county adapters also take. A
 * row click passes the TextView and its current adapter position to the listener. setSelected
 * clears every flag and sets one, so the chosen row is drawn disabled.
 */
package com.yd.task.lucky.module.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.task.lucky.R;
import com.yd.task.lucky.module.order.adapter.holder.CityViewHolder;
import com.yd.task.lucky.module.order.pojo.ProvincePoJo;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<CityViewHolder> {

    private List<ProvincePoJo> provincePoJos;

    private OnItemClickListener onItemClick;


    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_dialog_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CityViewHolder cityViewHolder, int i) {
        // setData must supply a list before binding. getItemCount keeps the row count at zero
        // while the list is null.
        cityViewHolder.setData(provincePoJos.get(i));
        cityViewHolder.cityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // The position is read when the click happens, so it reflects the row's place
                    // at that moment.
                    onItemClick.onItem((TextView) v, cityViewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return provincePoJos == null ? 0 : provincePoJos.size();
    }

    /**
     * 设置数据
     *
     * @param provincePoJos 数据
     */
    public void setData(List<ProvincePoJo> provincePoJos) {
        this.provincePoJos = provincePoJos;
        notifyDataSetChanged();
    }

    /**
     * 设置选择的省份
     *
     * @param province 省份索引
     */
    public void setSelected(int province) {
        if (null == provincePoJos) {
            return;
        }
        for (ProvincePoJo provincePoJo : provincePoJos) {
            provincePoJo.isSelected = false;
        }
        // Example: with three provinces, setSelected(0) leaves only the first flagged. An
        // out-of-range index throws after the other flags are cleared.
        provincePoJos.get(province).isSelected = true;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClick = onItemClickListener;
    }

    /**
     * 清除数据
     */
    public void clear() {
        if (provincePoJos == null) {
            return;
        }
        // The list object from setData is emptied in place, so the caller's copy is affected too.
        provincePoJos.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        /**
         * Item被点击
         *
         * @param textView 显示的控件
         * @param position 索引值
         */
        void onItem(TextView textView, int position);
    }
}
