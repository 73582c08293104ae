/*
 * Feeds a list of CityPoJo into a RecyclerView, one CityViewHolder row each. The list is held by
 * reference, and each isSelected flag decides whether the row is enabled. Rows report clicks
 * through a ProvinceAdapter.OnItemClickListener, which gets the TextView and its current position.
 * setData replaces the list and redraws it. setSelected marks exactly one entry, clear empties the
 * list, and initData resets the flags without redrawing.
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
import com.yd.task.lucky.module.order.pojo.CityPoJo;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityViewHolder> {

    /**
     * The caller's list is kept as is, so clear() also empties the list the caller passed in.
     */
    private List<CityPoJo> cityPoJos;

    /**
     * Uses ProvinceAdapter's listener type, so one listener works for all three adapters.
     */
    private ProvinceAdapter.OnItemClickListener onItemClick;

    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_dialog_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder cityViewHolder, int i) {
        cityViewHolder.setData(cityPoJos.get(i));
        cityViewHolder.cityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // getAdapterPosition is read when the click happens rather than using i, so
                    // the position stays right after the list changes.
                    onItemClick.onItem((TextView) v,cityViewHolder.getAdapterPosition());
                }
            }
        });
    }

    /**************************************************************************************************/
    //public method

    /**
     * 设置点击监听
     *
     * @param onItemClick 监听
     */
    public void setOnItemClickListener(ProvinceAdapter.OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        // Before setData the list is null, so the adapter reports zero rows instead of throwing.
        return cityPoJos == null ? 0 : cityPoJos.size();
    }

    /**
     * 清除数据
     *
     */
    public void clear() {
        if (cityPoJos == null) {
            return;
        }
        cityPoJos.clear();
        notifyDataSetChanged();
    }

    /**
     * 数据初始化
     */
    public void initData() {
        if (null == cityPoJos) {
            return;
        }
        for (CityPoJo cityPoJo : cityPoJos) {
            // No notifyDataSetChanged here, so rows keep their old enabled state until something
            // else refreshes the adapter.
            cityPoJo.isSelected = false;
        }
    }

    /**************************************************************************************************/
    //public getter setter

    /**
     * 设置市级数据
     *
     * @param cityPoJos 数据
     */
    public void setData(List<CityPoJo> cityPoJos) {
        this.cityPoJos = cityPoJos;
        notifyDataSetChanged();
    }

    /**
     * 设置选择的城市
     *
     * @param city 城市
     */
    public void setSelected(int city) {
        if (null == cityPoJos) {
            return;
        }
        for (CityPoJo cityPoJo : cityPoJos) {
            cityPoJo.isSelected = false;
        }
        // The index must be inside the list, or get throws. Example: setSelected(2) on five cities
        // clears all five flags and sets index 2, and that row is then drawn disabled.
        cityPoJos.get(city).isSelected = true;
        notifyDataSetChanged();
    }

    /**************************************************************************************************/
    //inner class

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
