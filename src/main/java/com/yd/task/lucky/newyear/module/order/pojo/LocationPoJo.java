package com.yd.task.lucky.newyear.module.order.pojo;

import java.io.Serializable;

/**
 * 选择器第一级（省）的一项
 */
public class LocationPoJo implements Serializable {
    private final String name;

    public LocationPoJo(String name) {
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }
}
