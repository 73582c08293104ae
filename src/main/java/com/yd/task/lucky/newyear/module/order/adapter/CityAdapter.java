/*
 * RecyclerView adapter that shows a list of CityPoJo rows through CityViewHolder and the shared
 * address item layout. Taps are forwarded to a listener of type
 * ProvinceAdapter.OnItemClickListener. Selection is stored as the isSelected flag on each item:
 * setSelected clears every flag, marks one item and rebinds. The list is kept by reference, so
 * clear() empties the caller's own list.
 */
package com.yd.task.lucky.newyear.module.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.order.adapter.holder.CityViewHolder;
import com.yd.task.lucky.newyear.module.order.pojo.CityPoJo;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityViewHolder> {
    /**
     * The list is the same object passed to setData and is not copied; clear() and the selection
     * flags change it in place.
     */
    private List<CityPoJo> cityPoJos;
    private ProvinceAdapter.OnItemClickListener onItemClick;

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_dialog_address, parent, false));
    }

    @Override
    public void onBindViewHolder(CityViewHolder cityViewHolder, int position) {
        cityViewHolder.setData(cityPoJos.get(position));
        // The click listener is set again on every bind because holders are recycled.
        // getAdapterPosition() is read at click time, not captured from position, so the reported
        // index stays current after the data changes.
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
        // Before setData, or after setData(null), the adapter shows zero rows.
        if (cityPoJos == null) {
            return 0;
        }
        return cityPoJos.size();
    }

    public void clear() {
        if (cityPoJos == null) {
            return;
        }
        cityPoJos.clear();
        notifyDataSetChanged();
    }

    /**
     * Resets every selection flag but does not notify, so rows already on screen keep their
     * highlighted look until they are next rebound.
     */
    public void initData() {
        if (cityPoJos == null) {
            return;
        }
        for (CityPoJo info : cityPoJos) {
            info.isSelected = false;
        }
    }

    public void setData(List<CityPoJo> cityPoJos) {
        this.cityPoJos = cityPoJos;
        notifyDataSetChanged();
    }

    /**
     * For three cities with index 0 selected, setSelected(2) sets all three flags to false, then
     * index 2 to true, and rebinds the whole list. A null list returns quietly; an index outside
     * the list makes get() throw.
     */
    public void setSelected(int position) {
        if (cityPoJos == null) {
            return;
        }
        for (CityPoJo info : cityPoJos) {
            info.isSelected = false;
        }
        cityPoJos.get(position).isSelected = true;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItem(TextView tv, int position);
    }
}
