package com.yd.task.lucky.newyear.pojo.exchange.mall;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 积分商城的一件商品或一条兑换记录；status 为兑换状态
 */
public class MallPoJo extends BasePoJo<MallPoJo> implements Serializable {
    public String exchangeId;
    public String name;
    public String icon;
    public String imgUrl;
    public String explain;
    public String integral;
    public String oldIntegral;
    public String unit;
    public int status;
    public String createTime;
    public String effectiveTime;
    public String landingUrl;
    public boolean isBrowser;

    @Override
    public MallPoJo parseData(String data) {
        try {
            JSONObject object = dataObject(data);
            exchangeId = object.optString("exchange_id");
            name = object.optString("name");
            icon = object.optString("icon");
            imgUrl = object.optString("img_url");
            explain = object.optString("explain");
            integral = object.optString("integral");
            oldIntegral = object.optString("old_integral");
            unit = object.optString("unit");
            status = object.optInt("status");
            createTime = object.optString("create_time");
            effectiveTime = object.optString("effective_time");
            landingUrl = object.optString("landing_url");
            isBrowser = object.optInt("is_browser") == 1;
        } catch (Exception ignored) {
        }
        return this;
    }
}
