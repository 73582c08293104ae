/*
 * Parses one product from a JSON object string into ids, name, icon and text fields, an optional
 * ad, a type code and counters, returning this. Unlike the list classes, it builds the JSONObject
 * directly from the string, so malformed input throws at once. The catch then leaves every field
 * at its default.
 */
package com.yd.task.lucky.newyear.pojo.main;

import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;

import org.json.JSONObject;

public class ProductPoJo extends BasePoJo<ProductPoJo> implements Serializable {

    public AdPoJo adPoJo;

    public String id;
    public String exchangeId;
    public String name;
    public String desc;
    public String url;

    public String rewardDesc;
    public String detailUrl;

    public int type;
    public int totalNumber;
    public int getNumber;
    public int theNumber;
    public int status;
    public int stage;
    public String nonce;
    public boolean isEnd;
    /**
     * Never set by parseData; it starts false.
     */
    public boolean isSelected;


    @Override
    public ProductPoJo parseData(String data) {

        try {

            JSONObject jsonObject = new JSONObject(data);

            exchangeId = jsonObject.optString("exchange_id");
            id = jsonObject.optString("product_id");
            name = jsonObject.optString("name");
            url = jsonObject.optString("icon");
            desc = jsonObject.optString("introduce");

            rewardDesc = jsonObject.optString("reward_desc");

            detailUrl = jsonObject.optString("introduce_img");

            if (!jsonObject.isNull("ad")) {
                adPoJo = new AdPoJo().parseData(jsonObject.optString("ad"));
            }

            type = jsonObject.optInt("type");

            // Fragment products of fragment_type 1 get their own type code
            if (type == 2) {
                int fragmentType = jsonObject.optInt("fragment_type");
                if (fragmentType == 1) {
                    type = 467238;
                }
            }

            totalNumber = jsonObject.optInt("total_num");
            getNumber = jsonObject.optInt("get_num");
            theNumber = jsonObject.optInt("the_num");
            status = jsonObject.optInt("status");
            stage = jsonObject.optInt("stage");
            nonce = jsonObject.optString("nonce_str");

        } catch (Exception ignored) {
        }


        return this;
    }

}
