/*
 * Parses a mall detail response into its header texts, a has-more flag and a list of exchange
 * items. Each item is parsed by MallPoJo and given the response's unit. Any exception ends parsing
 * silently, keeping whatever was set before it, and the method always returns this.
 */
package com.yd.task.lucky.newyear.pojo.exchange.mall;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MallDetailListPoJo extends BasePoJo<MallDetailListPoJo> implements Serializable {

    public String unit;
    public String title;
    public String integral;
    public String tip;
    public boolean isMore;

    public List<MallPoJo> mallPoJos;

    @Override
    public MallDetailListPoJo parseData(String data) {

        try {
            JSONObject jsonObject = parseDataJsonObject(data);

            unit = jsonObject.optString("unit");
            title = jsonObject.optString("title");
            integral = jsonObject.optString("integral");
            tip = jsonObject.optString("tip");
            isMore = jsonObject.optBoolean("has_more");

            // The list stays null when the key is missing or null; an empty array gives an empty
            // list.
            if (!jsonObject.isNull("exchange_data")) {

                mallPoJos = new ArrayList<>();

                JSONArray jsonArray = jsonObject.optJSONArray("exchange_data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    MallPoJo mallPoJo = new MallPoJo().parseData(jsonArray.optString(i));
                    // The unit is read before the loop, so every item gets the response-level
                    // unit.
                    mallPoJo.unit = unit;
                    mallPoJos.add(mallPoJo);
                }
            }

        } catch (Exception ignored) {
        }

        return this;
    }

}
