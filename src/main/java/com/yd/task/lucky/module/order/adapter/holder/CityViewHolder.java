/*
 * Holds the single TextView of an address row and fills it from a province, city or county entry.
 * Each overload shows the entry's name and disables the view when the entry is selected.
 */
package com.yd.task.lucky.module.order.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.task.lucky.R;
import com.yd.task.lucky.module.order.pojo.CityPoJo;
import com.yd.task.lucky.module.order.pojo.CountyPoJo;
import com.yd.task.lucky.module.order.pojo.ProvincePoJo;

public class CityViewHolder extends RecyclerView.ViewHolder {

    public TextView cityTextView;

    public CityViewHolder(@NonNull View itemView) {
        super(itemView);
        // The view is looked up once per holder, and the three adapters reuse it for every row
        // they bind.
        cityTextView = itemView.findViewById(R.id.city_tv);
    }

    /**
     * 设置数据
     *
     * @param provincePoJo 数据源
     */
    public void setData(ProvincePoJo provincePoJo) {
        // Enabled is the inverse of isSelected, so the chosen entry is drawn in its disabled
        // state.
        cityTextView.setEnabled(!provincePoJo.isSelected);
        cityTextView.setText(provincePoJo.provinceName);
    }

    /**
     * 设置数据
     *
     * @param cityPoJo 数据
     */
    public void setData(CityPoJo cityPoJo) {
        cityTextView.setEnabled(!cityPoJo.isSelected);
        cityTextView.setText(cityPoJo.cityName);
    }

    /**
     * 设置数据
     *
     * @param countyPoJo 数据
     */
    public void setData(CountyPoJo countyPoJo) {
        cityTextView.setEnabled(!countyPoJo.isSelected);
        cityTextView.setText(countyPoJo.countyName);
    }

}
