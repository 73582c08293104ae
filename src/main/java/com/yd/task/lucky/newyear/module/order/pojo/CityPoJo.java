package com.yd.task.lucky.newyear.module.order.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityPoJo implements Serializable {
    public String cityName;
    public boolean isSelected;
    public List<CountyPoJo> countys = new ArrayList<>();

    public CityPoJo(String cityName) {
        this.cityName = cityName;
    }
}
