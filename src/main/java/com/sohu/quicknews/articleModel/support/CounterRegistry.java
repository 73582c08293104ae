/*
 * Process-wide counters and per-session random ids, held in static HashMaps with no
 * synchronization, so every caller in the app shares one state. A key missing from a counter map
 * reads as zero. Ids are created lazily from DeviceUtil and replaced on demand.
 */
package com.sohu.quicknews.articleModel.support;

import android.text.TextUtils;

import com.sohu.commonLib.utils.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 记数器
 */
public class CounterRegistry {
    private static Map<String, Integer> counts = new HashMap<>();

    private static Map<String, String> cachedIds = new HashMap<>();

    private static Map<String, Integer> sessionCounts = new HashMap<>();

    /**
     * Returns the new value, so the first call for an unseen key returns 1, and a second call
     * returns 2.
     */
    public static int incrementSessionCount(String no_s){
        Integer count = sessionCounts.get(no_s);
        if(count == null)
            count = 0;
        count++;
        sessionCounts.put(no_s, count);
        return count;
    }

    /**
     * Stores 0 rather than removing the key, so the next increment returns 1.
     */
    public static void resetSessionCount(String no_s) {
        sessionCounts.put(no_s,0);
    }

    public static int getCount(String no) {
        Integer count = counts.get(no);
        if(count == null)
            count = 0;
        return count;
    }

    /**
     * Builds on getCount, so a missing key goes from 0 to 1.
     */
    public static void incrementCount(String no) {
        counts.put(no, getCount(no) + 1);
    }

    /**
     * Sets the count to exactly 1, whatever it held before.
     */
    public static void setCount(String no) {
        counts.put(no, 1);
    }

    public static String getCachedId(String session) {
        String id = cachedIds.get(session);
        // TextUtils.isEmpty treats both null and "" as missing, so an empty stored id is also
        // replaced with a fresh random suffix.
        if (TextUtils.isEmpty(id)){
            id = DeviceUtil.getInstance().generateRandomSuffix();
            cachedIds.put(session,id);
        }

        return id;
    }

    /**
     * Replaces the id unconditionally, so later getCachedId calls for this session return the new
     * value.
     */
    public static void refreshCachedId(String session) {
        String id = DeviceUtil.getInstance().generateRandomSuffix();
        cachedIds.put(session,id);
    }
}
