/*
 * Holds the data for one prize dialog, which is filled either by parsing a JSON reply in parseData
 * or by one of three builder methods that set a display type plus the fields that type needs. Each
 * builder changes only the fields it names and returns the same instance, so values from an
 * earlier fill stay in place.
 */
package com.yd.task.lucky.newyear.module.dialog.pojo;

import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.BasePoJo;
import com.yd.task.lucky.newyear.pojo.checkin.CheckInPoJo;
import com.yd.task.lucky.newyear.pojo.checkin.CheckInResultPoJo;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

import java.io.Serializable;

import org.json.JSONObject;

public class LuckyDialogPoJo extends BasePoJo<LuckyDialogPoJo> implements Serializable {
    public String exchengeId;
    public int multiple;//奖励倍数
    public String title;//标题
    public String uuid;//本次兑换标识
    public int type;//显示类型
    public String tip;//提示

    public String rewardDesc;//中奖信息
    public AdPoJo adPoJo;
    public ProductPoJo productPoJo;

    @Override
    public LuckyDialogPoJo parseData(String data) {
        // If anything throws, the fields assigned before the failure keep their new values and the
        // same instance is still returned.
        try {
            JSONObject jsonObject = parseDataJsonObject(data);
            // Falls back to reading the raw string as a JSON object when the inherited helper
            // gives null.
            if (jsonObject == null) jsonObject = new JSONObject(data);
            // The optString and optInt calls yield "" or 0 for missing keys instead of failing.
            exchengeId = jsonObject.optString("exchange_id");
            multiple = jsonObject.optInt("multiple");
            title = jsonObject.optString("title");
            uuid = jsonObject.optString("uuid");
            type = jsonObject.optInt("type");
            tip = jsonObject.optString("tip");
            rewardDesc = jsonObject.optString("reward_desc");
            // isNull is true for both a missing key and an explicit JSON null, so adPoJo keeps its
            // old value in those cases.
            if (!jsonObject.isNull("ad"))
                adPoJo = new AdPoJo().parseData(jsonObject.optString("ad"));
            // The product is parsed from the whole top-level object, not from a nested key.
            productPoJo = new ProductPoJo().parseData(jsonObject.toString());
        } catch (Exception e) {
        }
        return this;
    }

    public LuckyDialogPoJo getProductDetailPoJo(ProductPoJo pj) {
        // Every field other than productPoJo and type is left as it was.
        productPoJo = pj;
        type = 132678;//商品详情
        return this;
    }

    public LuckyDialogPoJo getDialogPoJoByCheckInPoJo(CheckInResultPoJo resultPoJo) {
        CheckInPoJo poJo = resultPoJo.checkInPoJo;
        this.multiple = 0;
        this.type = 623781;//中奖详情
        this.productPoJo = resultPoJo.productPoJo;
        // This reads the product just assigned, so resultPoJo and its productPoJo must both be
        // non-null.
        this.rewardDesc = productPoJo.rewardDesc;
        // Without check-in data, tip, title and adPoJo keep their previous values.
        if (poJo != null) {
            this.tip = poJo.tip;
            this.title = poJo.title;
            adPoJo = poJo.adPoJo;
        }
        return this;
    }

    public LuckyDialogPoJo getDialogPoJoByRule() {
        type = 43678;//活动规则
        title = "活动规则";
        return this;
    }
}
