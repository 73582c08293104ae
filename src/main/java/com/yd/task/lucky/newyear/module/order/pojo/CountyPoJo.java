package com.yd.task.lucky.newyear.module.order.pojo;

import java.io.Serializable;

public class CountyPoJo implements Serializable {
    public String countyName;
    public boolean isSelected;

    public CountyPoJo(String countyName) {
        this.countyName = countyName;
    }
}
