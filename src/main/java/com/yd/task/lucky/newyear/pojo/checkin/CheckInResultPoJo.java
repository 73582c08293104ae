package com.yd.task.lucky.newyear.pojo.checkin;

import com.yd.base.pojo.BasePoJo;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 每日签到的结果：签到弹窗与签到得到的奖品；没有奖品时 productPoJo 为 null
 */
public class CheckInResultPoJo extends BasePoJo<CheckInResultPoJo> implements Serializable {
    public CheckInPoJo checkInPoJo;
    public ProductPoJo productPoJo;

    @Override
    public CheckInResultPoJo parseData(String data) {
        try {
            JSONObject object = parseDataJsonObject(data);
            if (object == null) return this;
            if (!object.isNull("check_in")) {
                checkInPoJo = new CheckInPoJo().parseData(object.getJSONObject("check_in"));
            }
            if (!object.isNull("product")) {
                productPoJo = new ProductPoJo().parseData(object.optString("product"));
            }
        } catch (Exception ignored) {
        }
        return this;
    }
}
