package com.yd.base.pojo.deal;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 提现申请的结果：code 200 成功，115 需先微信授权，其余看 msg
 */
public class PayResultPoJo extends BasePoJo<PayResultPoJo> implements Serializable {
    public String tip;

    @Override
    public PayResultPoJo parseData(String data) {
        JSONObject object = parseDataJsonObject(data);
        if (object != null) {
            tip = object.optString("tip");
        }
        return this;
    }
}
