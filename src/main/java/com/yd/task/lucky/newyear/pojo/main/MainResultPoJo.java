/*
 * Parses the main activity response into an optional ad, product, fragment and prize lists, guide
 * texts, header image URLs and counters. After parsing, it inserts a turntable placeholder entry
 * into the product grid. It then writes the dialog time, video close delay, close-button flag and
 * the product map into the LuckyNewYearDataStorage singleton. Any exception ends parsing silently,
 * and the storage writes are reached only when every earlier step succeeded.
 */
package com.yd.task.lucky.newyear.pojo.main;

import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.BasePoJo;
import com.yd.task.lucky.newyear.helper.LuckyNewYearDataStorage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainResultPoJo extends BasePoJo<MainResultPoJo> implements Serializable {

    public AdPoJo adPoJo;
    public List<ProductPoJo> productPoJos;
    /**
     * Keyed by product id from product_data; it holds only the real products and not the turntable
     * placeholder added later.
     */
    public Map<String, ProductPoJo> productObjectMap;
    public List<ProductPoJo> fragmentProductPoJos;
    public List<ProductPoJo> prizeProductPoJos;
    public List<String> guides;

    public String titleUrl;
    public String descUrl;
    public String descUrl1;
    public String title;
    public String desc;

    public boolean isCheckInToday;

    public String turntableValue;
    public String activityTime;
    public int totalNumber;
    public int remainNumber;

    @Override
    public MainResultPoJo parseData(String data) {

        try {
            JSONObject jsonObject = parseDataJsonObject(data);

            if (!jsonObject.isNull("ad")) {
                adPoJo = new AdPoJo().parseData(jsonObject.optString("ad"));
            }

            if (!jsonObject.isNull("product_data")) {
                productPoJos = new ArrayList<>();
                productObjectMap = new HashMap<>();

                JSONArray jsonArray = jsonObject.optJSONArray("product_data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    ProductPoJo productPoJo = new ProductPoJo().parseData(jsonArray.optString(i));
                    // Products with the same id, including ones with no product_id (which read as
                    // an empty string), replace earlier entries in the map but stay in the list.
                    productObjectMap.put(productPoJo.id, productPoJo);
                    productPoJos.add(productPoJo);

                }
            }

            if (!jsonObject.isNull("fragment_data")) {
                fragmentProductPoJos = new ArrayList<>();

                JSONArray jsonArray = jsonObject.optJSONArray("fragment_data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    ProductPoJo productPoJo = new ProductPoJo().parseData(jsonArray.optString(i));
                    fragmentProductPoJos.add(productPoJo);
                }
            }

            if (!jsonObject.isNull("prize_data")) {
                prizeProductPoJos = new ArrayList<>();

                JSONArray jsonArray = jsonObject.optJSONArray("prize_data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    ProductPoJo productPoJo = new ProductPoJo().parseData(jsonArray.optString(i));
                    prizeProductPoJos.add(productPoJo);
                }
            }


            if (!jsonObject.isNull("guides")) {
                guides = new ArrayList<>();

                JSONArray jsonArray = jsonObject.optJSONArray("guides");

                for (int i = 0; i < jsonArray.length(); i++) {
                    guides.add(jsonArray.optString(i));
                }
            }

            titleUrl = jsonObject.optString("head_img_one");
            descUrl = jsonObject.optString("head_img_two");
            descUrl1 = jsonObject.optString("head_img_three");
            title = jsonObject.optString("title");
            desc = jsonObject.optString("desc");
            activityTime = jsonObject.optString("activity_time");
            // optInt yields 0 when the key is missing or not a number.
            totalNumber = jsonObject.optInt("total_num");
            remainNumber = jsonObject.optInt("remain_num");
            isCheckInToday = jsonObject.optBoolean("check_in_today");
            turntableValue = jsonObject.optString("turntable_value");

            // Insert the turntable entry into fixed slots of the product grid
            if (productPoJos != null) {
                // The placeholder carries only a name; its id and the other fields keep their
                // defaults.
                ProductPoJo productPoJo = new ProductPoJo();
                productPoJo.name = turntableValue;

                // Starting from 9 products, add(5) gives 10 with the placeholder at 5, add(6) puts
                // it at 6, then add(9) and add(10) leave the same instance at 5, 6, 9 and 10 out
                // of 13, so a change to one slot shows in all four.
                if (productPoJos.size() > 8) {
                    productPoJos.add(5, productPoJo);
                    productPoJos.add(6, productPoJo);
                    productPoJos.add(9, productPoJo);
                    productPoJos.add(10, productPoJo);
                } else {
                    // With at most eight products a single placeholder goes at index 4, which
                    // needs at least four products already in the list.
                    productPoJos.add(4, productPoJo);
                }
            }

            LuckyNewYearDataStorage.getInstance().putDialogTime(jsonObject.optInt("dialog_time"));
            // Scaled by 1000 before storing, so a value of 3 is stored as 3000.
            LuckyNewYearDataStorage.getInstance().putVideoCloseTime(jsonObject.optInt("video_close_time") * 1000);
            // Closing is enabled only when the field is exactly 1; missing or any other value
            // gives false.
            LuckyNewYearDataStorage.getInstance().putEnabledClose(jsonObject.optInt("show_video_close") == 1);
            // The map is null when product_data was absent, and that null is stored too.
            LuckyNewYearDataStorage.getInstance().setProductObjectMap(productObjectMap);

        } catch (Exception ignored) {
        }

        return this;
    }

}
