/*
 * Parses the mall main response: the detailed and records fields, the integral balance, title and
 * unit, a list of goods from "mall_data" whose prices get the unit appended, and a has_more flag.
 */
package com.yd.task.lucky.pojo.exchange.mall;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MallResultPoJo extends BasePoJo<MallResultPoJo> implements Serializable {
    public String detailed;
    public String records;
    public String integral;
    public String title;
    public String unit;
    public boolean isMore;
    public List<MallPoJo> mallPoJos;

    @Override
    public MallResultPoJo parseData(String data) {
        try {
            JSONObject jsonObject = parseDataJsonObject(data);
            detailed = jsonObject.optString("detailed");
            records = jsonObject.optString("records");
            integral = jsonObject.optString("integral");
            title = jsonObject.optString("title");
            // The unit is read before the goods loop because each price string is built from it.
            unit = jsonObject.optString("unit");
            if (!jsonObject.isNull("mall_data")) {
                mallPoJos = new ArrayList<>();
                JSONArray jsonArray = jsonObject.optJSONArray("mall_data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    MallPoJo mallPoJo = new MallPoJo().parseData(jsonArray.optString(i));
                    // For example, integral "50" with unit "积分" becomes "50积分"; the old price gets
                    // the same suffix.
                    mallPoJo.integral = mallPoJo.integral + unit;
                    mallPoJo.oldIntegral = mallPoJo.oldIntegral + unit;
                    mallPoJo.unit = unit;
                    mallPoJos.add(mallPoJo);
                }
            }
            // This is read after the list, so an exception inside the loop leaves isMore false.
            isMore = jsonObject.optBoolean("has_more");
        } catch (Exception e) {

        }
        return this;
    }
}
