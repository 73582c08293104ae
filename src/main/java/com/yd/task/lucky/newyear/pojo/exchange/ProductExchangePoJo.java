package com.yd.task.lucky.newyear.pojo.exchange;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 实物奖品的兑换信息
 */
public class ProductExchangePoJo extends BasePoJo<ProductExchangePoJo> implements Serializable {
    public String icon;
    public String tip;

    @Override
    public ProductExchangePoJo parseData(String data) {
        try {
            JSONObject object = dataObject(data);
            icon = object.optString("icon");
            tip = object.optString("tip");
        } catch (Exception ignored) {
        }
        return this;
    }
}
