/*
 * Fills a profile summary from one JSON response: balance, integral counters, reward totals,
 * display texts, a paging flag, a list of OrderPoJo entries and a list of title strings. Scalars
 * are read with org.json opt getters, so a missing key yields 0, false or an empty string instead
 * of an exception. parseData returns this, so it can be chained directly after construction.
 */
package com.yd.task.lucky.newyear.pojo.profile;

import com.yd.base.pojo.BasePoJo;
import com.yd.task.lucky.newyear.pojo.profile.order.OrderPoJo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfilePoJo extends BasePoJo<ProfilePoJo> implements Serializable {

    public static final int ALL = 0;
    public static final int CURRENCY = 1;
    public static final int MONEY = 2;
    public static final int GOLD = 3;
    public static final int NONE = 4;

    public int balance; // 余额
    public int type;
    public int integral; // 积分
    public int todayIntegral; // 今日积分
    public int totalIntegral; // 累计积分
    public int rate;
    public String tips;
    public String title;
    public String detailDesc;
    public int todayReward;
    public int totalReward;
    public boolean isMore;
    public List<OrderPoJo> orderPoJos;
    public List<String> titles;
    public String cashDesc;
    public String exchangeDesc;
     @Override
    public ProfilePoJo parseData(String jsonData) {
        try {
            JSONObject jObject = parseDataJsonObject(jsonData);
            balance = jObject.optInt("balance");
            integral = jObject.optInt("integral");
            detailDesc = jObject.optString("detail_desc");
            isMore = jObject.optBoolean("has_more");
            rate = jObject.optInt("rate");
            tips = jObject.optString("tips");
            title = jObject.optString("title");
            todayIntegral = jObject.optInt("today_integral");
            todayReward = jObject.optInt("today_reward");
            totalIntegral = jObject.optInt("total_integral");
            totalReward = jObject.optInt("total_reward");
            type = jObject.optInt("type");
            // orderPoJos stays null when "list" is absent or JSON null. A present but non-array
            // value leaves an empty list, because of the null check below.
            if(!jObject.isNull("list")){
                orderPoJos = new ArrayList<>();
                JSONArray moreArray = jObject.optJSONArray("list");
                if(moreArray!=null){
                    for (int i = 0; i < moreArray.length(); i++) {
                        orderPoJos.add(new OrderPoJo().parseData(moreArray.optString(i)));
                    }
                }

            }
            // This block has no null check on titleArray. A non-array "titles" throws in the loop,
            // and the catch skips the remaining reads.
            if (!jObject.isNull("titles")) {
                titles = new ArrayList<>();
                JSONArray titleArray = jObject.optJSONArray("titles");
                for (int i = 0; i < titleArray.length(); i++) {
                    titles.add(titleArray.optString(i));
                }
            }
            // These are read after both list blocks. They keep their prior values (null on a fresh
            // object) if either block throws first.
            cashDesc=jObject.optString("cash_desc");
            exchangeDesc=jObject.optString("exchange_desc");
        } catch (Exception e) {

        }
        return this;
    }
}
