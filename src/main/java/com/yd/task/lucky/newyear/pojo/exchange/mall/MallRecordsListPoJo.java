/*
 * Parses an exchange records response into header texts, a has-more flag, a unit and a list of
 * records. Each record's amount, order time and expiry time are rewritten as labelled display
 * strings. Any exception stops parsing silently, and this is returned with whatever was filled in.
 */
package com.yd.task.lucky.newyear.pojo.exchange.mall;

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
            // The unit must be read before the loop below, because each amount string is built
            // with it.
            unit = jsonObject.optString("unit");

            if (!jsonObject.isNull("exchange_data")) {

                mallPoJos = new ArrayList<>();

                JSONArray jsonArray = jsonObject.optJSONArray("exchange_data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    MallPoJo mallPoJo = new MallPoJo().parseData(jsonArray.optString(i));

                    // Replaces the raw amount with a label, then the amount and unit; for example
                    // integral 100 and unit pts give the label followed by 100pts.
                    mallPoJo.integral = String.format("订单金额：%s%s", mallPoJo.integral, unit);
                    mallPoJo.createTime = String.format("订单时间：%s", mallPoJo.createTime);
                    // The expiry label ends in a line break, so the date shows on its own line.
                    mallPoJo.effectiveTime = String.format("有效期截止时间：\n%s", mallPoJo.effectiveTime);
                    mallPoJo.unit = unit;

                    mallPoJos.add(mallPoJo);
                }
            }

        } catch (Exception ignored) {
        }

        return this;
    }

}
