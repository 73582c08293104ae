package com.yd.base.pojo.other;

import com.yd.base.pojo.BasePoJo;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.sign.SignInPoJo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务首页：活动类型（1 免费乘车，2 赚现金，3 赚话费）、资产、签到、限时红包、图标任务与任务组
 */
public class HDPoJo extends BasePoJo<HDPoJo> implements Serializable {
    public int type;
    public int rate;
    public int dialogTime;
    public boolean giveReward;
    public int jumpType;
    public String loginKey;
    public String explain;
    public AdPoJo adPoJo;
    public AssetPoJo assetPoJo;
    public SignInPoJo signInPoJo;
    public TimeRewardPoJo timeRewardPoJo;
    public List<TaskPoJo> iconTaskPoJos;
    public List<TaskTeamPoJo> taskTeamPoJos;

    @Override
    public HDPoJo parseData(String data) {
        try {
            JSONObject object = dataObject(data);
            type = object.optInt("type");
            rate = object.optInt("rate");
            dialogTime = object.optInt("dialog_time");
            giveReward = object.optInt("give_reward") == 1;
            jumpType = object.optInt("jump_type");
            loginKey = object.optString("login_key");
            explain = object.optString("explain");
            if (!object.isNull("ad")) {
                adPoJo = new AdPoJo().parseData(object.optString("ad"));
            }
            assetPoJo = new AssetPoJo().parseData(object.has("asset") ? object.optString("asset") : "{}");
            if (!object.isNull("sign_in")) {
                signInPoJo = new SignInPoJo().parseData(object.optString("sign_in"));
            }
            if (!object.isNull("time_reward")) {
                timeRewardPoJo = new TimeRewardPoJo().parseData(object.optString("time_reward"));
            }
            JSONArray icons = object.optJSONArray("icon_tasks");
            if (icons != null) {
                iconTaskPoJos = new ArrayList<>();
                for (int i = 0; i < icons.length(); i++) {
                    TaskPoJo taskPoJo = new TaskPoJo().parseData(icons.optString(i));
                    taskPoJo.position = i;
                    iconTaskPoJos.add(taskPoJo);
                }
            }
            JSONArray teams = object.optJSONArray("task_teams");
            if (teams != null) {
                taskTeamPoJos = new ArrayList<>();
                for (int i = 0; i < teams.length(); i++) {
                    taskTeamPoJos.add(new TaskTeamPoJo().parseData(teams.getJSONObject(i), i));
                }
            }
        } catch (Exception ignored) {
        }
        return this;
    }
}
