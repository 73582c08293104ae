/*
 * Maps each module key to a list of integers and answers lookups, falling back to the channel
 * entry when a key is not found. The static block fills the map once, but it is a public mutable
 * HashMap, so any later put changes every lookup that follows.
 */
package ads.toutiao;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToutiaoSupportConfig {
    /*传递头条是否支持的参数*/
    public static final String ARG_TOUTIAO_SUPPORT = "arg_toutiao_support";

    /*频道条目是否支持头条广告*/
    public static final String CHANNEL_SUPPORT_KEY = "channel_support_key";
    /*FEED流是否支持头条广告*/
    public static final String FEED_SUPPORT_KEY = "feed_support_key";
    /*视频播放详情是否支持头条广告*/
    public static final String VIDEO_DETAIL_SUPPORT_KEY = "video_detail_support_key";
    /*PGC模块视频播放详情是否支持头条广告*/
    public static final String PGC_VIDEO_DETAIL_SUPPORT_KEY = "pgc_video_detail_support_key";
    /*搜索模块是否支持头条广告*/
    public static final String SEARCH_SUPPORT_KEY = "search_support_key";
    /*关注模块是否支持头条广告*/
    public static final String FOCUS_SUPPORT_KEY = "focus_support_key";
    /*暂停广告是否支持头条广告*/
    public static final String PAUSE_SUPPORT_KEY = "pause_support_key";
    public static final String OMAD_SUPPORT_KEY = "omad_support_key";

    /**
     * The values come from Arrays.asList, so the lists have a fixed size: set works, but add or
     * remove throws UnsupportedOperationException.
     */
    public static Map<String, List<Integer>> SUPPORT_MAP = new HashMap<>();

    static {
        SUPPORT_MAP.put(CHANNEL_SUPPORT_KEY, Arrays.asList(3, 5));
        SUPPORT_MAP.put(FEED_SUPPORT_KEY, Arrays.asList(3, 2, 4, 16));
        SUPPORT_MAP.put(VIDEO_DETAIL_SUPPORT_KEY, Arrays.asList(3));
        SUPPORT_MAP.put(PGC_VIDEO_DETAIL_SUPPORT_KEY, Arrays.asList(3));
        SUPPORT_MAP.put(SEARCH_SUPPORT_KEY, Arrays.asList(3));
        SUPPORT_MAP.put(FOCUS_SUPPORT_KEY, Arrays.asList(3));
        SUPPORT_MAP.put(PAUSE_SUPPORT_KEY, Arrays.asList(3));
        SUPPORT_MAP.put(OMAD_SUPPORT_KEY, Arrays.asList(3));
    }

    /**
     * A null, empty or unknown key gets the CHANNEL_SUPPORT_KEY list, so getSupportList("x")
     * returns [3, 5]. The list returned is the map's own instance, not a copy.
     */
    public static List<Integer> getSupportList(String key) {
        List<Integer> supportList = null;
        if (!TextUtils.isEmpty(key) && SUPPORT_MAP.containsKey(key)) {
            supportList = SUPPORT_MAP.get(key);
        } else {
            supportList = SUPPORT_MAP.get(CHANNEL_SUPPORT_KEY);
        }
        return supportList;
    }

    public ToutiaoSupportConfig () {

    }
}
