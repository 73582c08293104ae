/*
 * Maps each screen key to a fixed list of integer feed types, filled once in a static block, and
 * resolves a key to its list with a fallback. Null or empty keys, and any key missing from the
 * map, all receive the channel list.
 */
package com.sohu.mptv.ad.sdk.module.toutiao;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 头条 feed 类型支持
 */
public class ToutiaoFeedSupportType {
    public static final String ARG_TOUTIAO_SUPPORT = "arg_toutiao_support";
    public static final String FEED_SUPPORT_KEY = "feed_support_key";
    public static final String CHANNEL_SUPPORT_KEY = "channel_support_key";
    public static final String OMAD_SUPPORT_KEY = "omad_support_key";
    public static final String VIDEO_DETAIL_SUPPORT_KEY = "video_detail_support_key";
    public static final String PGC_VIDEO_DETAIL_SUPPORT_KEY = "pgc_video_detail_support_key";
    public static final String SEARCH_RESULT_SUPPORT_KEY = "search_support_key";
    public static final String FOCUS_SUPPORT_KEY = "focus_support_key";
    public static final String PAUSE_SUPPORT_KEY = "pause_support_key";

    /**
     * Holds lists from Arrays.asList, so callers of getSupportFeedTypes get the stored list
     * itself: add or remove throws UnsupportedOperationException, while set changes the shared
     * entry.
     */
    public static Map<String, List<Integer>> supportMap = new HashMap<>();

    static {
        supportMap.put(CHANNEL_SUPPORT_KEY, Arrays.asList(3, 5));
        supportMap.put(FEED_SUPPORT_KEY, Arrays.asList(3,
                2, 4, 16));

        supportMap.put(VIDEO_DETAIL_SUPPORT_KEY,Arrays.asList(3));
        supportMap.put(PGC_VIDEO_DETAIL_SUPPORT_KEY,Arrays.asList(3));
        supportMap.put(SEARCH_RESULT_SUPPORT_KEY, Arrays.asList(3));
        supportMap.put(FOCUS_SUPPORT_KEY, Arrays.asList(3));
        supportMap.put(PAUSE_SUPPORT_KEY, Arrays.asList(3));
        supportMap.put(OMAD_SUPPORT_KEY, Arrays.asList(3));
    }

    public static List<Integer> getSupportFeedTypes(String supportKey) {

        // For example, a key of "unknown_key" fails containsKey and gets the list 3, 5, the same
        // as CHANNEL_SUPPORT_KEY; ARG_TOUTIAO_SUPPORT is not a map key and falls back the same
        // way.
        if (TextUtils.isEmpty(supportKey) || !supportMap.containsKey(supportKey)) {
            return supportMap.get(CHANNEL_SUPPORT_KEY);
        }
        return supportMap.get(supportKey);
    }
}
