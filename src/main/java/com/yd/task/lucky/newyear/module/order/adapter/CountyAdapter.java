/*
 * Adapter for a list of CountyPoJo rows. It reuses CityViewHolder, the address item layout and
 * ProvinceAdapter.OnItemClickListener, and handles data, clearing and single selection through the
 * isSelected flag the same way CityAdapter does.
 */
package com.yd.task.lucky.newyear.module.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.order.adapter.holder.CityViewHolder;
import com.yd.task.lucky.newyear.module.order.pojo.CountyPoJo;

import java.util.List;

public class CountyAdapter extends RecyclerView.Adapter<CityViewHolder> {
    /**
     * Held by reference from setData, so clear() empties the list the caller passed in, and
     * selection changes write into those same objects.
     */
    private List<CountyPoJo> countys;
    private ProvinceAdapter.OnItemClickListener onItemClick;

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_dialog_address, parent, false));
    }

    @Override
    public void onBindViewHolder(CityViewHolder cityViewHolder, int position) {
        cityViewHolder.setData(countys.get(position));
        // The listener is rebound each time a recycled holder is reused, and the live adapter
        // position is looked up when the tap happens.
        cityViewHolder.cityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItem((TextView) v, cityViewHolder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(ProvinceAdapter.OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        // A missing list counts as empty, so the RecyclerView can be attached before any counties
        // are set.
        if (countys == null) {
            return 0;
        }
        return countys.size();
    }

    public void setData(List<CountyPoJo> countys) {
        this.countys = countys;
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place and rebinds; a null list is left as it is, with no notify.
     */
    public void clear() {
        if (countys == null) {
            return;
        }
        countys.clear();
        notifyDataSetChanged();
    }

    /**
     * Only the flags are cleared; with no notify call, visible rows change only when they are next
     * bound.
     */
    public void initData() {
        if (countys == null) {
            return;
        }
        for (CountyPoJo info : countys) {
            info.isSelected = false;
        }
    }

    /**
     * Guarantees that at most one county is flagged: for example, with county 1 selected,
     * setSelected(4) clears county 1 and marks county 4. An index outside the list throws from
     * get().
     */
    public void setSelected(int position) {
        if (countys == null) {
            return;
        }
        for (CountyPoJo info : countys) {
            info.isSelected = false;
        }
        countys.get(position).isSelected = true;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItem(TextView tv, int position);
    }

}
