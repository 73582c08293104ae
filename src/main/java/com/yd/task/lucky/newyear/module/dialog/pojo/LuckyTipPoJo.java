package com.yd.task.lucky.newyear.module.dialog.pojo;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 商城兑换的结果：兑换码，或要打开的地址（isBrowser 为用浏览器打开）
 */
public class LuckyTipPoJo extends BasePoJo<LuckyTipPoJo> implements Serializable {
    public String tip;
    public String exchangeCode;
    public String url;
    public boolean isBrowser;

    @Override
    public LuckyTipPoJo parseData(String data) {
        JSONObject object = parseDataJsonObject(data);
        if (object != null) {
            tip = object.optString("tip");
            exchangeCode = object.optString("exchange_code");
            url = object.optString("url");
            isBrowser = object.optInt("is_browser") == 1;
        } else {
            tip = msg;
        }
        return this;
    }
}
