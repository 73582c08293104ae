/*
 * Parses the lucky draw home response into an optional ad, product cards indexed by id, fragment
 * and prize lists, guide strings, header texts and counters. After the plain fields are read, it
 * inserts an extra card carrying the turntable value at position 4 of the product list. It then
 * hands the dialog time, video close time, close flag and id map to LuckyDataStorage, so other
 * code reads those values from that store and not from this object.
 */
package com.yd.task.lucky.pojo.main;

import com.yd.base.pojo.AdPoJo;
import com.yd.base.pojo.BasePoJo;
import com.yd.task.lucky.helper.LuckyDataStorage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainResultPoJo extends BasePoJo<MainResultPoJo> implements Serializable {
    public AdPoJo adPoJo;
    public List<String> guides;
    public String titleUrl;
    public String descUrl;
    public String title;
    public String desc;
    public String activityTime;
    public int totalNumber;
    public int remainNumber;
    public boolean isCheckInToday;
    public String turntableValue;
    public List<ProductPoJo> productPoJos;
    public List<ProductPoJo> fragmentProductPoJos;
    public List<ProductPoJo> prizeProductPoJos;
    public Map<String, ProductPoJo> productObjectMap;

    @Override
    public MainResultPoJo parseData(String data) {
        try {
            JSONObject jsonObject = parseDataJsonObject(data);
            if (!jsonObject.isNull("ad")) {
                adPoJo = new AdPoJo().parseData(jsonObject.optString("ad"));
            }
            // 产品卡片列表，同时按 id 建立映射
            if (!jsonObject.isNull("product_data")) {
                productPoJos = new ArrayList<>();
                // The list and the map are filled together; a duplicate id keeps the later product
                // in the map, while both stay in the list.
                productObjectMap = new HashMap<>();
                JSONArray jsonArray = jsonObject.optJSONArray("product_data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    ProductPoJo productPoJo = new ProductPoJo().parseData(jsonArray.optString(i));
                    productObjectMap.put(productPoJo.id, productPoJo);
                    productPoJos.add(productPoJo);
                }
            }
            // 碎片数据列表
            if (!jsonObject.isNull("fragment_data")) {
                fragmentProductPoJos = new ArrayList<>();
                JSONArray jsonArray = jsonObject.optJSONArray("fragment_data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    fragmentProductPoJos.add(new ProductPoJo().parseData(jsonArray.optString(i)));
                }
            }
            // 奖品数据列表
            if (!jsonObject.isNull("prize_data")) {
                prizeProductPoJos = new ArrayList<>();
                JSONArray jsonArray = jsonObject.optJSONArray("prize_data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    prizeProductPoJos.add(new ProductPoJo().parseData(jsonArray.optString(i)));
                }
            }
            // 引导数据列表
            if (!jsonObject.isNull("guides")) {
                guides = new ArrayList<>();
                JSONArray jsonArray = jsonObject.optJSONArray("guides");
                for (int i = 0; i < jsonArray.length(); i++) {
                    guides.add(jsonArray.optString(i));
                }
            }
            titleUrl = jsonObject.optString("head_img_one");
            descUrl = jsonObject.optString("head_img_two");
            title = jsonObject.optString("title");
            desc = jsonObject.optString("desc");
            activityTime = jsonObject.optString("activity_time");
            // optInt gives 0 when the key is missing or not numeric, so absent counts read as
            // zero.
            totalNumber = jsonObject.optInt("total_num");
            remainNumber = jsonObject.optInt("remain_num");
            isCheckInToday = jsonObject.optBoolean("check_in_today");
            turntableValue = jsonObject.optString("turntable_value");
            // 在第 5 位插入显示转盘数值的卡片
            if (null != productPoJos) {
                ProductPoJo productPoJo = new ProductPoJo();
                productPoJo.name = turntableValue;
                productPoJos.add(4, productPoJo);
            }
            // These writes come last, so they run only when every earlier step has succeeded.
            LuckyDataStorage.getInstance().putDialogTime(jsonObject.optInt("dialog_time"));
            // The value is multiplied by 1000 before it is stored; for example, 5 is stored as
            // 5000.
            LuckyDataStorage.getInstance().putVideoCloseTime(jsonObject.optInt("video_close_time") * 1000);
            // Only a value of exactly 1 allows closing; a missing key or any other number gives
            // false.
            LuckyDataStorage.getInstance().putEnabledClose(jsonObject.optInt("show_video_close") == 1);
            // The map is stored even when it is null, which is the case when product_data is
            // absent or null.
            LuckyDataStorage.getInstance().setProductObjectMap(productObjectMap);
        } catch (Exception e) {

        }
        return this;
    }
}
