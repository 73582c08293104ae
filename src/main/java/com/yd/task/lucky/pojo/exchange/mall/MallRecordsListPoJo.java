/*
 * Parses an exchange records response and rewrites each MallPoJo's amount, order time and expiry
 * date into labelled display strings, using the unit given at the top level of the response.
 */
package com.yd.task.lucky.pojo.exchange.mall;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MallRecordsListPoJo extends BasePoJo<MallRecordsListPoJo> implements Serializable {
    public String title;
    public String tip;
    public String unit;
    public boolean isMore;
    public List<MallPoJo> mallPoJos;

    @Override
    public MallRecordsListPoJo parseData(String data) {
        try {
            JSONObject jsonObject = parseDataJsonObject(data);
            title = jsonObject.optString("title");
            tip = jsonObject.optString("tip");
            isMore = jsonObject.optBoolean("has_more");
            // The unit is read before the list because every item's amount label appends it.
            unit = jsonObject.optString("unit");
            if (!jsonObject.isNull("exchange_data")) {
                mallPoJos = new ArrayList<>();
                JSONArray jsonArray = jsonObject.optJSONArray("exchange_data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    MallPoJo mallPoJo = new MallPoJo().parseData(jsonArray.optString(i));
                    // The label puts a prefix before the parsed amount and appends the unit; for
                    // example, integral "100" with unit "积分" becomes "订单金额：100积分".
                    mallPoJo.integral = String.format("订单金额：%s%s", mallPoJo.integral, unit);
                    mallPoJo.createTime = String.format("订单时间：%s", mallPoJo.createTime);
                    // The newline in the label puts the expiry date on its own line below the
                    // label.
                    mallPoJo.effectiveTime = String.format("有效期截止时间：\n%s", mallPoJo.effectiveTime);
                    mallPoJo.unit = unit;
                    mallPoJos.add(mallPoJo);
                }
            }
        } catch (Exception e) {

        }
        // Any exception ends parsing early; items already added stay in mallPoJos, and the same
        // object is returned.
        return this;
    }
}
