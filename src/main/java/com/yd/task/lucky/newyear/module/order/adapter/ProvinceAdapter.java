/*
 * Province-level adapter built on the same CityViewHolder and address item layout as the city and
 * county lists. It declares the OnItemClickListener type that all three adapters accept, passing
 * the tapped TextView and its current adapter position. Selection is one isSelected flag per item,
 * reset by setSelected.
 */
package com.yd.task.lucky.newyear.module.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.order.adapter.holder.CityViewHolder;
import com.yd.task.lucky.newyear.module.order.pojo.ProvincePoJo;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<CityViewHolder> {
    private List<ProvincePoJo> provincePoJos;
    private OnItemClickListener onItemClick;

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucky_item_dialog_address, parent, false));
    }

    @Override
    public void onBindViewHolder(CityViewHolder cityViewHolder, int position) {
        // The holder fills the row from the province, and the tap handler is replaced on each bind
        // because holders are recycled between rows.
        cityViewHolder.setData(provincePoJos.get(position));
        cityViewHolder.cityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItem((TextView) v, cityViewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing before data arrives.
        if (provincePoJos == null) {
            return 0;
        }
        return provincePoJos.size();
    }

    public void setData(List<ProvincePoJo> provincePoJos) {
        this.provincePoJos = provincePoJos;
        notifyDataSetChanged();
    }

    /**
     * Clears every province flag, then marks the one at position and redraws all rows. For
     * example, setSelected(0) on five provinces leaves only index 0 true. A null list returns
     * early; a bad index throws.
     */
    public void setSelected(int position) {
        if (provincePoJos == null) {
            return;
        }
        for (ProvincePoJo info : provincePoJos) {
            info.isSelected = false;
        }
        provincePoJos.get(position).isSelected = true;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Clearing works on the list given to setData, so the caller's list is emptied too.
     */
    public void clear() {
        if (provincePoJos == null) {
            return;
        }
        provincePoJos.clear();
        notifyDataSetChanged();
    }

    /**
     * Used by all three adapters' setters; the position is the holder's adapter position when the
     * tap happens.
     */
    public interface OnItemClickListener {
        void onItem(TextView tv, int position);
    }

}
