/*
 * Holds the map from reward type id to BaseRewardType in one static field shared by two
 * synchronized accessors. A read returns the in-memory map, or else the map saved in preferences
 * under "base_reward_info", or else a built-in default set. A write with a non-empty map replaces
 * the cache and persists it, while a null or empty map swaps in the defaults only in memory.
 */
package com.sohu.quicknews.taskCenterModel.reward;

import com.alibaba.fastjson.TypeReference;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.articleModel.bean.BaseRewardType;

import java.util.HashMap;
import java.util.Map;

public class RewardTypeCache {
    /**
     * This stays null until the first get or set, and because both accessors lock on the class, a
     * read and a write never interleave.
     */
    private static HashMap<Integer, BaseRewardType> rewardTypes;

    /**
     *  Returns reward types, loading them from preferences or falling back to the defaults.
     * @return A map of reward type id to reward type.
     */
    public static synchronized HashMap<Integer, BaseRewardType> getRewardTypes() {
        if (rewardTypes != null) {
            return rewardTypes;
        } else {
            // The TypeReference lets fastjson rebuild Integer keys and BaseRewardType values, and
            // the null default means a missing entry falls through to the defaults below.
            HashMap<Integer, BaseRewardType> myTypes = (HashMap) SpUtil.getInstance().getObjectByType("base_reward_info", new TypeReference<Map<Integer, BaseRewardType>>() {
            }, null);
            if (myTypes != null) {
                rewardTypes = myTypes;
                return rewardTypes;
            }
        }

        // Defaults chosen here are not written to preferences, so the next cold start again looks
        // in preferences first.
        rewardTypes = createDefaultRewardTypes();
        return rewardTypes;
    }

    /**
     *  Sets the reward types; an empty or missing map restores the defaults.
     * @param types A map of reward type id to reward type.
     * */
    public static synchronized void setRewardTypes(HashMap<Integer, BaseRewardType> types) {
        // Resetting here leaves any map saved earlier in preferences, so after a restart
        // getRewardTypes loads that older saved map instead of the defaults.
        if (types == null || types.size() <= 0) {
            rewardTypes = createDefaultRewardTypes();
        } else {
            rewardTypes = types;
            // The map that is saved is the same instance the caller passed in and the cache now
            // holds.
            SpUtil.getInstance().putObject("base_reward_info", rewardTypes);
        }
    }

    /**
     *  Creates the default set of reward types
     * @return The default set of available reward types.
     * */
    private static HashMap<Integer, BaseRewardType> createDefaultRewardTypes() {
        // Each entry is keyed by the first constructor argument, giving fourteen ids: 6 through
        // 14, then 17, 21, 22, 25 and 38.
        HashMap<Integer, BaseRewardType> rewards = new HashMap<>();
        BaseRewardType readRewards = new BaseRewardType(6, "READ_ARTICLE", 1, 10);
        rewards.put(6, readRewards);
        BaseRewardType readVideoRewards = new BaseRewardType(7, "WATCH_VIDEO", 1, 10);
        rewards.put(7, readVideoRewards);
        BaseRewardType shareRewards = new BaseRewardType(8, "SHARE_CONTENT", 1, 10);
        rewards.put(8, shareRewards);
        BaseRewardType readPush = new BaseRewardType(9, "READ_PUSH", 1, 15);
        rewards.put(9, readPush);
        BaseRewardType slaveDayRewards = new BaseRewardType(10, "SHARE_INCOME", 1, 10);
        rewards.put(10, slaveDayRewards);
        BaseRewardType slaveDayRewardsP4 = new BaseRewardType(11, "SLAVE_READ_ARTICLE_TRIBUTE", 1, 20);
        rewards.put(11, slaveDayRewardsP4);
        BaseRewardType slaveDayRewardsP8 = new BaseRewardType(12, "SLAVE_WATCH_VIDEO_TRIBUTE", 1, 20);
        rewards.put(12, slaveDayRewardsP8);
        BaseRewardType masterGetInvationCodeTask = new BaseRewardType(13, "BIND_INVATION_CODE", 1, 50);
        rewards.put(13, masterGetInvationCodeTask);
        BaseRewardType moneyFirst = new BaseRewardType(14, "FIRST_EXCHANGE_4_CASH", 1, 500);
        rewards.put(14, moneyFirst);
        BaseRewardType invationMasterIncomeTask = new BaseRewardType(17, "FIRST_INVITE_SLAVE", 2, 50);
        rewards.put(17, invationMasterIncomeTask);
        BaseRewardType invationSlaveIncomeTask = new BaseRewardType(21, "SLAVE_BIND_INVATION_CODE", 3, 300);
        rewards.put(21, invationSlaveIncomeTask);
        BaseRewardType masterDayRewardsP4 = new BaseRewardType(22, "TRIBUTE_2_GRAND_MASTER", 1, 100);
        rewards.put(22, masterDayRewardsP4);
        BaseRewardType bindWeixin = new BaseRewardType(25, "TYPE_BIND_WEIXIN", 1, 200);
        rewards.put(25, bindWeixin);
        BaseRewardType bindPhone = new BaseRewardType(38, "TYPE_BIND_PHONE", 1, 200);
        rewards.put(38, bindPhone);
        return rewards;
    }
}
