/*
 * Static table that maps each screen key to a list of integer type codes. The static block fills
 * it once when the class loads. getSupportTypes reads the table and falls back to the channel
 * entry for a missing or unknown key, so callers always get some list unless the public map has
 * been changed.
 */
package app.toutiao;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToutiaoSupportConfig {
    //arg
    public static final String ARG_TOUTIAO_SUPPORT = "arg_toutiao_support";

    //channel
    public static final String CHANNEL_SUPPORT_KEY = "channel_support_key";
    public static final String FEED_SUPPORT_KEY = "feed_support_key";
    public static final String VIDEO_DETAIL_SUPPORT_KEY = "video_detail_support_key";
    public static final String PGC_VIDEO_DETAIL_SUPPORT_KEY = "pgc_video_detail_support_key";
    public static final String SEARCH_SUPPORT_KEY = "search_support_key";
    public static final String FOCUS_SUPPORT_KEY = "focus_support_key";
    public static final String PAUSE_SUPPORT_KEY = "pause_support_key";
    public static final String OMAD_SUPPORT_KEY = "omad_support_key";

    /**
     * The map is public and not final. Its values come from Arrays.asList, so they are fixed-size
     * and add or remove on them throws UnsupportedOperationException.
     */
    public static Map<String, List<Integer>> SUPPORT_MAP = new HashMap<>();

    static {
        // Runs when the class is initialised, before any static method can run, so getSupportTypes
        // never sees an empty map.
        ToutiaoSupportConfig.init();
    }

    private static void init() {
        ToutiaoSupportConfig.SUPPORT_MAP.put(ToutiaoSupportConfig.CHANNEL_SUPPORT_KEY, Arrays.asList(3, 5));
        ToutiaoSupportConfig.SUPPORT_MAP.put(ToutiaoSupportConfig.FEED_SUPPORT_KEY, Arrays.asList(3, 2, 4, 16));
        ToutiaoSupportConfig.SUPPORT_MAP.put(ToutiaoSupportConfig.VIDEO_DETAIL_SUPPORT_KEY, Arrays.asList(3));
        ToutiaoSupportConfig.SUPPORT_MAP.put(ToutiaoSupportConfig.PGC_VIDEO_DETAIL_SUPPORT_KEY, Arrays.asList(3));
        ToutiaoSupportConfig.SUPPORT_MAP.put(ToutiaoSupportConfig.SEARCH_SUPPORT_KEY, Arrays.asList(3));
        ToutiaoSupportConfig.SUPPORT_MAP.put(ToutiaoSupportConfig.FOCUS_SUPPORT_KEY, Arrays.asList(3));
        ToutiaoSupportConfig.SUPPORT_MAP.put(ToutiaoSupportConfig.PAUSE_SUPPORT_KEY, Arrays.asList(3));
        ToutiaoSupportConfig.SUPPORT_MAP.put(ToutiaoSupportConfig.OMAD_SUPPORT_KEY, Arrays.asList(3));
    }

    public static List<Integer> getSupportTypes(String supportKey) {
        // For example, getSupportTypes(null) or getSupportTypes("other") both return [3, 5], while
        // FEED_SUPPORT_KEY returns [3, 2, 4, 16] in that order.
        if (TextUtils.isEmpty(supportKey) || !ToutiaoSupportConfig.SUPPORT_MAP.containsKey(supportKey)) {
            supportKey = ToutiaoSupportConfig.CHANNEL_SUPPORT_KEY;
        }
        return ToutiaoSupportConfig.SUPPORT_MAP.get(supportKey);
    }

}
