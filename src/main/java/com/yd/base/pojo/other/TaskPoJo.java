/*
 * Holds one task record parsed from a JSON response. parseResultData asks the inherited
 * parseDataJsonObject for a data object and passes that object's text, or the raw string when it
 * is null, to parseData. parseData reads each field from a fixed JSON key, using opt* defaults for
 * missing keys. It builds nested AdPoJo and RemindPoJo objects when their keys are present, then
 * calls setType last to derive type from executeWay and sdkCode. Any exception during parsing is
 * caught and ignored, so the fields assigned before the failure keep their new values and the rest
 * keep their old ones.
 */
package com.yd.base.pojo.other;

import com.yd.base.pojo.BasePoJo;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.sign.SignInPoJo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 其他任务
 */
public class TaskPoJo extends BasePoJo<TaskPoJo> implements Serializable {
    public String taskId; //	任务ID
    public String name; //	任务名称
    public String description; //	任务说明
    public String reward; //	任务奖励
    public int completionNum;//	完成个数
    public int maxCompletionNum; //	最大可完成个数
    public boolean isShowCompletions; //	是否显示完成/可完成个数
    public int taskTeamPosition;//任务组下标
    public int costTime; //任务执行时间
    public int taskType;//任务类型
    private int showCompletions;
    public String sdkCode;
    public boolean isSignIn;
    public boolean isDone;//任务是否已完成
    /**
     * Read from "execute_way"; setType uses it with sdkCode to compute type.
     */
    private int executeWay; //	执行方式

    public String key; //用户任务Key

    public String hint; //提示内容

    public String tip;

    public String remind;

    public int exchangeRate; //兑换率

    public String locationId; //	位置ID

    public String mediaId; //	流量媒体ID

    public String appId; //	广告媒体ID

    public String secret; //	秘钥

    public String url; //	外部链接的URL

    public AdPoJo adPoJo;//	广告对象
    public RemindPoJo remindPoJo;//	提醒对象
    public long interval; //间隔时间

    public int position; //任务组序

    public String packageName; //包名

    public String scheme; //协议

    public String iconUrl; //	icon_url

    public String listIconUrl; //	icon_url

    public String bannerUrl; //	banner_url

    public long time; //倒计时时间
    public boolean isInfinite; //是否无限次完成
    private int infinite;
    public String buttonValue;

    //----------{解析字段，无需后台返回}start----------
    public int type; //由执行方式和sdkCode计算得出
    //----------{解析字段，无需后台返回}end----------

    public SignInPoJo signInPoJo;

    /**
     * 获取结果数据
     */
    public TaskPoJo parseResultData(String dataString) {
        // parseData receives the text of the extracted object when there is one, else the raw response string.
        JSONObject dataObject = parseDataJsonObject(dataString);
        parseData(dataObject == null ? dataString : dataObject.toString());
        return this;
    }


    /**
     * 获取object
     */
    @Override
    public TaskPoJo parseData(String dataString) {
        try {
            JSONObject object = parseDataJsonObject(dataString);
            if (object == null) {
                //无法取得数据对象时直接解析原始字符串
                object = new JSONObject(dataString);
            }
            //任务ID
            taskId = object.optString("id");
            //任务名称
            name = object.optString("name");
            //任务说明
            description = object.optString("description");
            //任务奖励
            reward = object.optString("reward");
            //完成个数
            completionNum = object.optInt("completion_num");
            //最大可完成个数
            maxCompletionNum = object.optInt("max_completion_num");
            //是否显示完成/可完成个数
            int showCompletionsValue = object.optInt("is_show_completions");
            // Only 1 counts as true. A missing key reads as 0 through optInt, so isShowCompletions
            // is false.
            isShowCompletions = showCompletionsValue == 1;
            //执行方式
            executeWay = object.optInt("execute_way");

            locationId = object.optString("location_id");
            mediaId = object.optString("media_id");
            appId = object.optString("app_id");
            secret = object.optString("secret");
            url = object.optString("url");

            interval = object.optLong("interval");
            packageName = object.optString("package_name");
            scheme = object.optString("scheme");

            bannerUrl = object.optString("banner_url");
            time = object.optLong("time");
            iconUrl = object.optString("icon");
            listIconUrl = object.optString("title_icon");
            // taskType comes from the "is_icon" key and is separate from the derived type field.
            taskType = object.optInt("is_icon");
            sdkCode = object.optString("sdk_code");
            // isInfinite follows the same rule: only "infinite" == 1 gives true.
            isInfinite = object.optInt("infinite") == 1;
            hint = object.optString("task_hint");
            buttonValue = object.optString("button_value");
            //是否为签到任务
            isSignIn = object.optInt("is_sign_in") == 1;

            // remind and tip get the same text from the "tip" key.
            remind = tip = object.optString("tip");
            exchangeRate = object.optInt("exchange_rate");
            //广告
            if (!object.isNull("ad")) {
                JSONObject adObject = object.optJSONObject("ad");
                adPoJo = new AdPoJo().parseData(adObject.toString());
            }
            //提醒
            if (!object.isNull("remind")) {
                JSONObject adObject = object.optJSONObject("remind");
                remindPoJo = new RemindPoJo().parseData(adObject.toString());
            }

            // This must run after sdkCode is assigned above. If an exception stops parsing
            // earlier, type is not recomputed.
            setType(executeWay, sdkCode);
        } catch (Exception e) {
        }
        // Returns the same instance whether or not parsing succeeded, so callers cannot tell a
        // failure from the return value.
        return TaskPoJo.this;
    }

    /**
     * Maps executeWay (plus sdkCode for way 2) to the type code. Ways 1, 20 and 21 all give 5. For
     * example, way 2 with sdk_code "xianwan" gives 3, and "taoqu" and "taoqu-cpa" both give 6. An
     * unlisted way or an unlisted sdk code leaves type unchanged, which is 0 on a new object.
     */
    private void setType(int executeWay, String sdkCode) {
        switch (executeWay) {
            case 1:
                type = 5;
                break;
            case 2:
                // String switch on sdkCode. The comparison is exact and case-sensitive, so
                // "Toutiao" would match no case.
                switch (sdkCode) {
                    case "juzhang":
                        type = 11;
                        break;
                    case "xianwan":
                        type = 3;
                        break;
                    case "toutiao":
                        type = 2;
                        break;
                    case "midong":
                        type = 4;
                        break;
                    case "taoqu":
                    case "taoqu-cpa":
                        type = 6;
                        break;
                    case "midong-cpa":
                        type = 7;
                        break;
                    case "shanhu":
                        type = 20;
                        break;
                    default:
                        break;
                }
                break;
            case 20:
            case 21:
                type = 5;
                break;
            case 3:
                type = 1;
                break;
            case 4:
                type = 8;
                break;
            case 5:
                type = 9;
                break;
            case 6:
                type = 10;
                break;
            case 7:
                type = 12;
                break;
            // Way 0, which is also what optInt returns for a missing "execute_way", maps to 19.
            case 0:
                type = 19;
                break;
            case 15:
                type = 14;
                break;
            case 16:
                type = 15;
                break;
            case 17:
                type = 16;
                break;
            case 18:
                type = 17;
                break;
            case 19:
                type = 18;
                break;
            case 9:
                type = 13;
                break;
            default:
                break;
        }
    }
}
