/*
 * Tracks per-channel counters in four static maps keyed by channel id: a page count, RC and LC
 * counts whose sum is reported as RR, and a cold-request count. Each add method reads through its
 * getter, so a missing entry counts as that getter's default before the increment. The counters
 * live only in memory for the life of the process.
 */
package com.sohu.quicknews.articleModel.manager;

import java.util.HashMap;
import java.util.Map;

public class ChannelInfoManager {
    /**
     * An absent channel reads as 0 in the page, RC and LC maps, but as 1 in the cold-request map.
     */
    private static Map<Integer, Integer> channelPageInfoMap = new HashMap<>();
    private static Map<Integer, Integer> channelRCInfoMap = new HashMap<>();
    private static Map<Integer, Integer> channelLCInfoMap = new HashMap<>();
    private static Map<Integer, Integer> channelColdRequestCountMap = new HashMap<>();


    /**
     * RP页数
     *
     * @param channelId
     * @return
     */
    public static int getChannelPage(int channelId) {
        Integer pageInfo = channelPageInfoMap.get(channelId);
        if (pageInfo == null) {
            return 0;
        }
        return pageInfo;
    }

    /**
     * RP页数加一
     *
     * @param channelId
     */
    public static void addChannelPage(int channelId) {
        channelPageInfoMap.put(channelId, ChannelInfoManager.getChannelPage(channelId) + 1);
    }

    /**
     * rr总数
     *
     * @param channelId
     * @return
     */
    public static int getChannelRR(int channelId) {
        // Example: two addChannelRC calls and one addChannelLC call give an RR of 3. Resetting
        // only LC afterwards drops it to 2.
        return getChannelRC(channelId) + getChannelLC(channelId);
    }

    /**
     * RC数量
     *
     * @param channelId
     * @return
     */
    public static int getChannelRC(int channelId) {
        Integer rr = channelRCInfoMap.get(channelId);
        if (rr == null) {
            return 0;
        }
        return rr;
    }

    /**
     * RC增加数量
     *
     * @param channelId
     */
    public static void addChannelRC(int channelId) {
        channelRCInfoMap.put(channelId, getChannelRC(channelId) + 1);
    }

    /**
     * LC数量
     *
     * @param channelId
     * @return
     */
    public static int getChannelLC(int channelId) {
        Integer rr = channelLCInfoMap.get(channelId);
        if (rr == null) {
            return 0;
        }
        return rr;
    }

    /**
     * LC增加数量
     *
     * @param channelId
     */
    public static void addChannelLC(int channelId) {
        channelLCInfoMap.put(channelId, getChannelLC(channelId) + 1);
    }

    /**
     * 重置LC
     *
     * @param channelId
     */
    public static void reSetChannelLC(int channelId) {
        channelLCInfoMap.put(channelId, 0);
    }

    /**
     * 重置RC
     *
     * @param channelId
     */
    public static void reSetChannelRC(int channelId) {
        channelRCInfoMap.put(channelId, 0);
    }

    /**
     * 频道冷启动次数加一
     *
     * @param channelId
     */
    public static void addChannelColdReqCount(int channelId) {
        // An unrecorded channel reads as 1, so the first increment stores 2, not 1.
        channelColdRequestCountMap.put(channelId, getChannelColdReqCount(channelId) + 1);
    }

    /**
     * 重置冷启动次数
     *
     * @param channelId
     */
    public static void reSetChannelColdReqCount(int channelId) {
        // This stores 0, so the next add stores 1. clearChannelColdReqCount instead stores 1,
        // which matches the unrecorded default.
        channelColdRequestCountMap.put(channelId, 0);
    }

    /**
     * 频道冷启动次数，未记录时为1
     *
     * @param channelId
     * @return
     */
    public static int getChannelColdReqCount(int channelId) {
        Integer rr = channelColdRequestCountMap.get(channelId);
        if (rr == null) {
            return 1;
        }
        return rr;
    }

    /**
     * 冷启动次数置为1
     *
     * @param channelId
     */
    public static void clearChannelColdReqCount(int channelId) {
        channelColdRequestCountMap.put(channelId, 1);
    }

}
