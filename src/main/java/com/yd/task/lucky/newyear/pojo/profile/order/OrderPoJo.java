package com.yd.task.lucky.newyear.pojo.profile.order;

import com.yd.base.pojo.BasePoJo;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 一条中奖记录。type 同商品类型（4 实物，2 碎片，1/3/7 积分类）；实物的 status：-2 待兑换，0 待填地址，1 待发货，2 已发货
 */
public class OrderPoJo extends BasePoJo<OrderPoJo> implements Serializable {
    public String orderId;
    public String productId;
    public String name;
    public String icon;
    public String num;
    public int type;
    public int status;
    public String express;
    public String createTime;
    public ProductPoJo productPoJo;

    @Override
    public OrderPoJo parseData(String data) {
        try {
            JSONObject object = dataObject(data);
            orderId = object.optString("order_id");
            productId = object.optString("product_id");
            name = object.optString("name");
            icon = object.optString("icon");
            num = object.optString("num");
            type = object.optInt("type");
            status = object.optInt("status");
            express = object.optString("express");
            createTime = object.optString("create_time");
            productPoJo = new ProductPoJo().parseData(object.toString());
        } catch (Exception ignored) {
        }
        return this;
    }
}
