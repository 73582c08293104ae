/*
 * Per-channel counters for exposures, clicks, reads and shares, kept in four static HashMaps keyed
 * by channel id for the life of the process. Each inc method reads the current value through its
 * getter and stores that value plus one. getInteractionCount sums shares and clicks, so reads play
 * no part in it.
 */
package com.sohu.businesslibrary.articleModel.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 各频道的曝光、点击、阅读、分享计数
 */
public class ChannelInfoManager {
    private static Map<Integer,Integer> readCountMap =new HashMap<>();
    private static Map<Integer,Integer> shareCountMap =new HashMap<>();
    private static Map<Integer,Integer> clickCountMap =new HashMap<>();
    private static Map<Integer,Integer> exposeCountMap =new HashMap<>();

    public static void incExposeCount(int channelID){
        exposeCountMap.put(channelID,getExposeCount(channelID)+1);
    }
    public static void incClickCount(int channelID){
        clickCountMap.put(channelID,getClickCount(channelID)+1);
    }
    public static void incReadCount(int channelID){
        readCountMap.put(channelID,getReadCount(channelID)+1);
    }
    public static void incShareCount(int channelID){
        shareCountMap.put(channelID,getShareCount(channelID)+1);
    }

    /**
     * Stores 1, the same value getExposeCount reports for a channel that has no entry.
     */
    public static void initExposeCount(int channelID){
        exposeCountMap.put(channelID,1);
    }

    /**
     * An unknown channel reads as 1 here, while the other getters start at 0, so the first
     * incExposeCount on a fresh channel stores 2.
     */
    public static int getExposeCount(int channelID){
        Integer count= exposeCountMap.get(channelID);
        if(count==null){
            return  1;
        }
        return count;
    }
    public static int getClickCount(int channelID){
        Integer count= clickCountMap.get(channelID);
        if(count==null){
            return  0;
        }
        return count;
    }

    public static int getReadCount(int channelID){
        Integer count= readCountMap.get(channelID);
        if(count==null){
            return  0;
        }
        return count;
    }

    public static int getShareCount(int channelID){
        Integer count= shareCountMap.get(channelID);
        if(count==null){
            return  0;
        }
        return count;
    }

    /**
     * For example, 3 shares and 2 clicks give 5.
     */
    public static int getInteractionCount(int channelID){
        return getShareCount(channelID)+getClickCount(channelID);
    }

    /**
     * A reset stores 0, below the default of 1, so the next incExposeCount after a reset stores 1.
     */
    public static void resetExposeCount(int channelID){
        exposeCountMap.put(channelID,0);
    }
    public static void resetClickCount(int channelID){
        clickCountMap.put(channelID,0);
    }
    public static void resetShareCount(int channelID){
        shareCountMap.put(channelID,0);
    }
}
