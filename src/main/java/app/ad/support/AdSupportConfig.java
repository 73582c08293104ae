/*
 * Maps each ad placement key to the Baidu NativeResponse material types it accepts; every key
 * filled in here maps to a list holding only NORMAL. The map is filled once in the static
 * initializer, and getMaterialTypes falls back to the channel entry for any key not in it.
 */
package app.ad.support;

import com.baidu.mobad.feeds.NativeResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdSupportConfig {

    public static final String KEY_CHANNEL_SUPPORT = "key_channel_support";
    public static final String KEY_FEED_LIST_SUPPORT = "key_feed_list_support";
    public static final String KEY_SEARCH_RESULT_SUPPORT = "key_search_result_support";
    public static final String KEY_VIDEO_DETAIL_SUPPORT = "key_video_detail_support";
    public static final String KEY_PGC_DETAIL_SUPPORT = "key_pgc_detail_support";
    public static final String KEY_FOCUS_SUPPORT = "key_focus_support";
    public static final String KEY_PAUSE_SUPPORT = "key_pause_support";
    public static final String KEY_OMAD_SUPPORT = "key_omad_support";

    /**
     * 广告开关参数
     */
    public final static String ARG_BAIDU_SUPPORT = "arg_baidu_support";

    /**
     * Values come from Arrays.asList, so each list is fixed-size and adding or removing types
     * throws UnsupportedOperationException.
     */
    public static final Map<String, List<NativeResponse.MaterialType>> SUPPORT_MAP = new HashMap<>();

    static {
        SUPPORT_MAP.put(KEY_CHANNEL_SUPPORT, Arrays.asList(
                new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
        SUPPORT_MAP.put(KEY_FEED_LIST_SUPPORT, Arrays.asList(
                new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
        SUPPORT_MAP.put(KEY_SEARCH_RESULT_SUPPORT, Arrays.asList(
                new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
        SUPPORT_MAP.put(KEY_VIDEO_DETAIL_SUPPORT, Arrays.asList(
                new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
        SUPPORT_MAP.put(KEY_PGC_DETAIL_SUPPORT, Arrays.asList(
                new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
        SUPPORT_MAP.put(KEY_FOCUS_SUPPORT, Arrays.asList(
                new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
        SUPPORT_MAP.put(KEY_PAUSE_SUPPORT, Arrays.asList(
                new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
        SUPPORT_MAP.put(KEY_OMAD_SUPPORT, Arrays.asList(
                new NativeResponse.MaterialType[]{NativeResponse.MaterialType.NORMAL}));
    }

    /**
     * 未配置的 key 使用频道的配置
     */
    public static List<NativeResponse.MaterialType> getMaterialTypes(String key) {
        // key_pause_support returns its own entry, while an unlisted key such as key_other returns
        // the KEY_CHANNEL_SUPPORT list; HashMap also accepts null here, which takes the fallback.
        if (SUPPORT_MAP.containsKey(key)) {
            return SUPPORT_MAP.get(key);
        }
        return SUPPORT_MAP.get(KEY_CHANNEL_SUPPORT);
    }

}
