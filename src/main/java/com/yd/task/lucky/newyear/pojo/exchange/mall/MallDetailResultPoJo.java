package com.yd.task.lucky.newyear.pojo.exchange.mall;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 商品详情
 */
public class MallDetailResultPoJo extends BasePoJo<MallDetailResultPoJo> implements Serializable {
    public MallPoJo mallPoJo;

    @Override
    public MallDetailResultPoJo parseData(String data) {
        JSONObject object = parseDataJsonObject(data);
        if (object != null) {
            mallPoJo = new MallPoJo().parseData(object.toString());
        }
        return this;
    }
}
