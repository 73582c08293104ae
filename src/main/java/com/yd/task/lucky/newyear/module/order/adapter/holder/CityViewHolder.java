/*
 * Binds one list row to a province, city or county item, showing the item's name and disabling the
 * row's text view while that item is marked selected.
 */
package com.yd.task.lucky.newyear.module.order.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.order.pojo.CityPoJo;
import com.yd.task.lucky.newyear.module.order.pojo.CountyPoJo;
import com.yd.task.lucky.newyear.module.order.pojo.ProvincePoJo;

public class CityViewHolder extends RecyclerView.ViewHolder {

    public TextView cityTextView;

    public CityViewHolder( View view) {
        super(view);
        cityTextView =  view.findViewById(R.id.city_tv);
    }

    public void setData(ProvincePoJo data) {
        // The enabled state is the inverse of isSelected, so the selected entry is the one
        // disabled row in the list.
        cityTextView.setEnabled(!data.isSelected);

        cityTextView.setText(data.provinceName);
    }

    public void setData(CityPoJo data) {
        cityTextView.setEnabled(!data.isSelected);
        cityTextView.setText(data.cityName);
    }

    public void setData(CountyPoJo data) {
        cityTextView.setEnabled(!data.isSelected);
        cityTextView.setText(data.countyName);
    }
}
