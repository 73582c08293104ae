package com.yd.base.pojo.other;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 用户资产：金币、兑换券、可提现次数
 */
public class AssetPoJo extends BasePoJo<AssetPoJo> implements Serializable {
    public String balance = "0";
    public String voucherNum = "0";
    public String withdrawNum = "0";
    public StorePoJo storePoJo;

    @Override
    public AssetPoJo parseData(String data) {
        try {
            JSONObject object = dataObject(data);
            balance = object.optString("balance", "0");
            voucherNum = object.optString("voucher_num", "0");
            withdrawNum = object.optString("withdraw_num", "0");
        } catch (Exception ignored) {
        }
        return this;
    }
}
