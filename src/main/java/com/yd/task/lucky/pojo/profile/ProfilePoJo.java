/*
 * Maps the account JSON response onto public fields: balance and integral figures, today and total
 * amounts, display flags, descriptive texts, a list of OrderPoJo records and a list of title
 * strings. parseData reads the scalar keys first, then the two arrays, then the two description
 * texts. It fills this instance and returns it. Each order element is handed as its JSON text to
 * OrderPoJo.parseData, so nested objects are parsed again by that class.
 */
package com.yd.task.lucky.pojo.profile;

import com.yd.base.pojo.BasePoJo;
import com.yd.task.lucky.pojo.profile.order.OrderPoJo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账户 数据
 */
public class ProfilePoJo extends BasePoJo<ProfilePoJo> implements Serializable {
    /**
     * 余额
     * "balance": 0,
     */
    public int balance;

    /**
     * 积分
     * "integral": 0,
     */
    public int integral;

    /**
     * 明细的描述
     * "detail_desc":"每天昨日排行积分奖励结算一次，滑屏分享活动可以获得更多积分",
     */
    public String detailDesc;

    /**
     * 是否有更多
     * "has_more": true,
     */
    public boolean isMore;

    /**
     * 积分和金额的汇率
     */
    public int rate;

    /**
     * 提示
     * "tips": "24小时内，2张",
     */
    public String tips;

    /**
     * 标题
     * "title": "订单类型",
     */
    public String title;

    /**
     * 今天 积分
     * "today_integral": 2700,
     */
    public int todayIntegral;

    /**
     * 今天 奖励
     * "today_reward": 2,
     */
    public int todayReward;

    /**
     * 总积分
     * "total_integral": 621000,
     */
    public int totalIntegral;

    /**
     * 红包总和
     * "total_reward": 621,
     */
    public int totalReward;

    /**
     * 列表
     */
    public List<OrderPoJo> orderPoJos;

    /**
     * 是否展示积分
     * "show_integral":true,
     */
    public boolean isShowIntegral;

    /**
     * 是否展示 我的 tab页
     * "show_profile":true,
     */
    public boolean isShowProfile;

    /**
     * 列表中的title
     * "titles": ["服务期:","微信帐户:"],
     */
    public List<String> titles;

    /**
     * 钱包 提现描述
     * "cash_desc": "通过商家订单 领取得现",
     */
    public String cashDesc;

    /**
     * 兑换描述
     * "exchange_desc": "超市现金券20元",
     */
    public String exchangeDesc;

    @Override
    public ProfilePoJo parseData(String data) {
        try {
            JSONObject jsonObject = parseDataJsonObject(data);

            // optInt gives 0 for a missing key, and optBoolean below gives false, so an absent
            // flag or amount reads the same as an explicit false or zero.
            balance = jsonObject.optInt("balance");
            integral = jsonObject.optInt("integral");
            detailDesc = jsonObject.optString("detail_desc");
            isMore = jsonObject.optBoolean("has_more");
            rate = jsonObject.optInt("rate");
            tips = jsonObject.optString("tips");
            title = jsonObject.optString("title");
            todayIntegral = jsonObject.optInt("today_integral");
            todayReward = jsonObject.optInt("today_reward");
            totalIntegral = jsonObject.optInt("total_integral");
            totalReward = jsonObject.optInt("total_reward");
            isShowIntegral = jsonObject.optBoolean("show_integral");
            isShowProfile = jsonObject.optBoolean("show_profile");

            // orderPoJos stays null when "list" is absent or JSON null. If "list" holds something
            // other than an array, optJSONArray gives null, so the result is an empty list rather
            // than null.
            if (!jsonObject.isNull("list")) {
                orderPoJos = new ArrayList<>();

                JSONArray jsonArray = jsonObject.optJSONArray("list");

                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element, such as an order object, arrives as its JSON text through
                        // optString and is parsed on its own into a new OrderPoJo.
                        OrderPoJo categoriesPoJo = new OrderPoJo().parseData(
                                jsonArray.optString(i)
                        );

                        orderPoJos.add(categoriesPoJo);
                    }
                }
            }

            // Follows the same absent-versus-empty rule as the order list: a missing "titles" key
            // leaves titles null, while ["服务期:","微信帐户:"] yields a two-element list in array order.
            if (!jsonObject.isNull("titles")) {
                titles = new ArrayList<>();

                JSONArray jsonArray = jsonObject.optJSONArray("titles");

                for (int i = 0; i < jsonArray.length(); i++) {
                    titles.add(jsonArray.optString(i));
                }
            }

            // These two texts are read after both arrays, so an exception while building either
            // list leaves them unassigned for this call.
            cashDesc = jsonObject.optString("cash_desc");
            exchangeDesc = jsonObject.optString("exchange_desc");
        } catch (Exception e) {

        }
        // Exceptions are swallowed, so a partial parse still returns this with whatever fields
        // were assigned before the failure.
        return this;
    }
}
