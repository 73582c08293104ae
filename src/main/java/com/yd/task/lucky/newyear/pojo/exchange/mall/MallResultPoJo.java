/*
 * Parses the mall main response into header texts, the user's balance, a unit and a list of mall
 * items read from mall_data. Each item's price and old price get the unit appended for display.
 * Errors are swallowed, and this is returned partly filled.
 */
package com.yd.task.lucky.newyear.pojo.exchange.mall;

import android.text.TextUtils;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MallResultPoJo extends BasePoJo<MallResultPoJo> implements Serializable {


    public String title;
    public String detailed;
    public String records;
    public String integral;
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

            // An empty or missing balance becomes "0", so callers always have a number string to
            // show.
            if (TextUtils.isEmpty(integral)) {
                integral = "0";
            }

            title = jsonObject.optString("title");
            unit = jsonObject.optString("unit");

            if (!jsonObject.isNull("mall_data")) {

                mallPoJos = new ArrayList<>();

                JSONArray jsonArray = jsonObject.optJSONArray("mall_data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    MallPoJo mallPoJo = new MallPoJo().parseData(jsonArray.optString(i));
                    // The unit is appended to the price, so "50" with unit "pts" becomes "50pts";
                    // oldIntegral gets the same treatment, and the raw value is not kept.
                    mallPoJo.integral = mallPoJo.integral + unit;
                    mallPoJo.oldIntegral = mallPoJo.oldIntegral + unit;
                    mallPoJo.unit = unit;
                    mallPoJos.add(mallPoJo);
                }
            }

            // Read after the list, so an exception inside the loop leaves isMore false.
            isMore = jsonObject.optBoolean("has_more");

        } catch (Exception ignored) {
        }

        return this;
    }

}
