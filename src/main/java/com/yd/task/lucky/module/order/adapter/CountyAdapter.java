/*
 * Shows a list of CountyPoJo in a RecyclerView, reusing the city row layout and CityViewHolder.
 * Each row's enabled state comes from isSelected, and clicks are passed to a
 * ProvinceAdapter.OnItemClickListener with the row's current position. The list is held by
 * reference: setData swaps it in, setSelected marks one entry, clear empties it, and initData
 * resets the flags without redrawing.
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
import com.yd.task.lucky.module.order.pojo.CountyPoJo;

import java.util.List;

public class CountyAdapter extends RecyclerView.Adapter<CityViewHolder> {

    private List<CountyPoJo> countys;

    private ProvinceAdapter.OnItemClickListener onItemClick;

    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_dialog_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CityViewHolder cityViewHolder, int i) {
        // countys must be set before rows are bound, but getItemCount returns zero while it is
        // null, so binding does not happen.
        cityViewHolder.setData(countys.get(i));
        cityViewHolder.cityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // Uses the position at click time, not the bind-time i, so it still matches
                    // the row if items have moved.
                    onItemClick.onItem((TextView) v, cityViewHolder.getAdapterPosition());
                }
            }
        });
    }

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
        return countys == null ? 0 : countys.size();
    }

    /**
     * 设置数据
     *
     * @param countys 数据
     */
    public void setData(List<CountyPoJo> countys) {
        this.countys = countys;
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     *
     */
    public void clear() {
        if (countys == null) {
            return;
        }
        // Clearing the shared list also empties the list the caller passed to setData.
        countys.clear();
        notifyDataSetChanged();
    }

    /**
     * 数据初始化
     */
    public void initData() {
        if (null == countys) {
            return;
        }
        for (CountyPoJo countyPoJo : countys) {
            // The flags are reset with no notify, so rows already drawn keep their disabled look
            // until the next refresh.
            countyPoJo.isSelected = false;
        }
    }

    /**
     * 设置选中的地区
     *
     * @param county 选择的位置
     */
    public void setSelected(int county) {
        if (null == countys) {
            return;
        }
        for (CountyPoJo countyPoJo : countys) {
            countyPoJo.isSelected = false;
        }
        // Only one county ends up selected. An index at or past size() throws
        // IndexOutOfBoundsException after all flags have already been cleared.
        countys.get(county).isSelected = true;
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
