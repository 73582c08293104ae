/*
 * Holds the result of completing an event, including tip text, whether the answer was right, and a
 * multiplied-reward offer (callback, multiple, reward, uuid). parseData reads the offer from a
 * nested "multi" object, or from top-level keys when "multi" is absent. It also reads ad media,
 * idiom state and a time value when present. parseRedPackageData also builds a TimeRewardPoJo from
 * the extracted data object, then runs parseData and uses the red-package reward when no reward
 * was parsed. The constructors instead fill an instance from values the caller already holds.
 * Parse exceptions are caught and ignored, and the instance is returned either way.
 */
package com.yd.base.pojo.sign;

import com.yd.base.pojo.BasePoJo;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.idiom.IdiomResponsePoJo;
import com.yd.base.pojo.other.TimeRewardPoJo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 完成任务
 */
public class EventSuccessPoJo extends BasePoJo<EventSuccessPoJo> implements Serializable {
    public String tip;
    public boolean right;
    public String type;
    public String callback; //回调地址
    public String uuid;//多倍奖励唯一标志符
    public TimeRewardPoJo timeRewardPoJo;
    public IdiomResponsePoJo idiomResponsePoJo;
    public String title;
    public AdPoJo adPoJo;
    public AdPoJo rewardAdPoJo;
    public boolean isVideoSuccess; //广告是否播放成功
    /**
     * Set by a constructor, or overwritten with adPoJo.nativeMedia when the parsed data contains
     * "ad".
     */
    public String bannerMedia;
    public String videoMedia;
    public int reward;
    public int checkInDays;
    public long time;
    public float multiple; //倍数
    public int adMediaType; //广告媒体类型

    public String adMedia; //广告媒体ID

    /**
     * Empty instance for the parse methods to fill.
     */
    public EventSuccessPoJo() {
    }

    /**
     * Check-in variant: sets checkInDays. type and adMedia stay null and adMediaType stays 0.
     */
    public EventSuccessPoJo(int checkInDays,
                            String uuid, int reward, float multiple,
                            String bannerMedia, String videoMedia,
                            String callback, AdPoJo adPoJo) {
        this.checkInDays = checkInDays;
        this.uuid = uuid;
        this.reward = reward;
        this.multiple = multiple;
        this.bannerMedia = bannerMedia;
        this.videoMedia = videoMedia;
        this.callback = callback;
        this.adPoJo = adPoJo;
    }

    /**
     * Variant that also carries type, adMedia and adMediaType, but not checkInDays.
     */
    public EventSuccessPoJo(String type, String adMedia, String uuid, int reward, float multiple,
                            String bannerMedia, String videoMedia, String callback, int adMediaType,
                            AdPoJo adPoJo) {
        this.type = type;
        this.adMedia = adMedia;
        this.uuid = uuid;
        this.reward = reward;
        this.multiple = multiple;
        this.bannerMedia = bannerMedia;
        this.videoMedia = videoMedia;
        this.callback = callback;
        this.adMediaType = adMediaType;
        this.adPoJo = adPoJo;
    }

    /**
     * Same as the check-in variant without checkInDays.
     */
    public EventSuccessPoJo(String uuid, int reward, float multiple,
                            String bannerMedia, String videoMedia,
                            String callback, AdPoJo adPoJo) {
        this.uuid = uuid;
        this.reward = reward;
        this.multiple = multiple;
        this.bannerMedia = bannerMedia;
        this.videoMedia = videoMedia;
        this.callback = callback;
        this.adPoJo = adPoJo;
    }


    /**
     * 获取红包任务结果数据
     */
    public EventSuccessPoJo parseRedPackageData(String dataString) {
        try {
            JSONObject object = parseDataJsonObject(dataString);
            // timeRewardPoJo is only built when a data object is extracted. Otherwise it keeps its
            // previous value, null on a new instance.
            if (object != null) {
                timeRewardPoJo = new TimeRewardPoJo().parseData(object.toString());
            }
            // parseData receives the original string and does its own extraction.
            parseData(dataString);
            //奖励未解析到时取红包数据中的奖励
            if (reward == 0) {
                if (timeRewardPoJo != null && timeRewardPoJo.reward != 0) {
                    reward = timeRewardPoJo.reward;
                }
            }
        } catch (Exception e) {
        }
        return EventSuccessPoJo.this;
    }

    /**
     * 获取object
     */
    @Override
    public EventSuccessPoJo parseData(String dataString) {
        try {
            JSONObject object = parseDataJsonObject(dataString);
            if (object == null) {
                //无法取得数据对象时直接解析原始字符串
                object = new JSONObject(dataString);
            }
            tip = object.optString("tip");
            right = object.optBoolean("right");
            type = object.optString("type");
            // "multi" takes precedence. The top-level keys are read only when "multi" is missing
            // or null. If neither exists, callback, multiple, reward and uuid keep their earlier
            // or constructor values.
            if (!object.isNull("multi")) {
                JSONObject jsonObject = object.optJSONObject("multi");
                callback = jsonObject.optString("callback"); //回调地址
                // multiple may be fractional, so a multiple of 1.5 is stored as 1.5.
                multiple = (float) jsonObject.optDouble("multiple", 0);
                reward = jsonObject.optInt("reward");
                uuid = jsonObject.optString("uuid"); //多倍奖励唯一标志符
            } else if (!object.isNull("multiple")) {
                callback = object.optString("callback"); //回调地址
                // A missing or non-numeric "multiple" becomes 0.
                multiple = (float) object.optDouble("multiple", 0);
                reward = object.optInt("reward");
                uuid = object.optString("uuid"); //多倍奖励唯一标志符
            }
            if (!object.isNull("ad")) {
                JSONObject jsonObject = object.optJSONObject("ad");
                adPoJo = new AdPoJo().parseData(jsonObject.toString());
                // The ad's media IDs overwrite any bannerMedia and videoMedia passed to a
                // constructor.
                bannerMedia = adPoJo.nativeMedia;
                videoMedia = adPoJo.videoMedia;
            }
            if (!object.isNull("user_idiom_info")) {
                JSONObject jsonObject = object.optJSONObject("user_idiom_info");
                idiomResponsePoJo = new IdiomResponsePoJo().parseData(jsonObject.toString());
            }
            // time changes only when the key has a value, so a missing "time" keeps the previous
            // value.
            if (!object.isNull("time")) {
                time = object.optLong("time");
            }
        } catch (Exception e) {
        }
        // Returns this instance even after a caught parse failure.
        return EventSuccessPoJo.this;
    }
}
