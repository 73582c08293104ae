/*
 * Maps each ad placement key to the Baidu native material types allowed there, and looks that list
 * up with a fallback. The static block fills the map once, when the class loads, and each of the
 * eight keys allows only NORMAL. Callers pass a placement key to getSupportFeedTypes and get that
 * placement's list back, or the channel list for any key not in the map.
 */
package com.sohu.mptv.ad.sdk.module.baidu;

import com.baidu.mobad.feeds.NativeResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaiduSupportType {

    public static final String ARG_BAIDU_SUPPORT = "arg_baidu_support";
    // 频道页
    public static final String KEY_CHANNEL_SUPPORT = "key_channel_support";
    // 视频流
    public static final String KEY_FEED_LIST_SUPPORT = "key_feed_list_support";
    // 搜索页
    public static final String KEY_SEARCH_RESULT_SUPPORT = "key_search_result_support";
    // 播放页之视频
    public static final String KEY_VIDEO_DETAIL_SUPPORT = "key_video_detail_support";
    // 播放页之pgc
    public static final String KEY_PGC_DETAIL_SUPPORT = "key_pgc_detail_support";
    // 焦点图
    public static final String KEY_FOCUS_SUPPORT = "key_focus_support";
    // 暂停类
    public static final String KEY_PAUSE_SUPPORT = "key_pause_support";
    // 开机图
    public static final String KEY_OMAD_SUPPORT = "key_omad_support";

    /**
     * Filled only by the static block below. Each value comes from Arrays.asList, so it is a
     * fixed-size list backed by its array.
     */
    public static final Map<String, List<NativeResponse.MaterialType>> supportMap = new HashMap<String, List<NativeResponse.MaterialType>>();

    static {
        // 频道页
        supportMap.put(KEY_CHANNEL_SUPPORT,
                Arrays.asList(new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
        // 视频流
        supportMap.put(KEY_FEED_LIST_SUPPORT,
                Arrays.asList(new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
        // 搜索页
        supportMap.put(KEY_SEARCH_RESULT_SUPPORT,
                Arrays.asList(new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
        // 视频详情页
        supportMap.put(KEY_VIDEO_DETAIL_SUPPORT,
                Arrays.asList(new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
        // PGC详情页
        supportMap.put(KEY_PGC_DETAIL_SUPPORT,
                Arrays.asList(new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
        // 焦点图
        supportMap.put(KEY_FOCUS_SUPPORT,
                Arrays.asList(new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
        // 暂停类
        supportMap.put(KEY_PAUSE_SUPPORT,
                Arrays.asList(new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
        // 开机图
        supportMap.put(KEY_OMAD_SUPPORT,
                Arrays.asList(new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
    }

    /**
     * A key missing from the map falls back to the channel list. That includes null, because no
     * null key is ever put. For example, an unrecognized key returns [NORMAL].
     */
    public static List<NativeResponse.MaterialType> getSupportFeedTypes(String key) {
        if (supportMap.containsKey(key)) {
            return supportMap.get(key);
        }
        return supportMap.get(KEY_CHANNEL_SUPPORT);
    }
}
