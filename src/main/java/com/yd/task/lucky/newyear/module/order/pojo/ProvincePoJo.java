package com.yd.task.lucky.newyear.module.order.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProvincePoJo implements Serializable {
    public String provinceName;
    public boolean isSelected;
    public List<CityPoJo> cityPoJos = new ArrayList<>();

    public ProvincePoJo(String provinceName) {
        this.provinceName = provinceName;
    }
}
