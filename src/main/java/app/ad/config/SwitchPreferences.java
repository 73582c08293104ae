/*
 * Reads and writes ad settings in the private SharedPreferences file "SWITCH", using the static
 * context that setContext must supply first. Each typed getter returns the stored value or a
 * hard-coded default. After logging, it also falls back to that default when anything throws, such
 * as a null context or a value stored under another type. putValue writes several types but
 * getValue reads strings only, so a value must be read back with a getter of the type it was
 * written as.
 */
package app.ad.config;

import ad.utils.CollectionUtils;
import app.ad.util.Logger2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 配置管理，管理本地SharePreference中存储的配置
 */
public class SwitchPreferences {
    /**
     * Shared by every method. Until setContext runs, each getter hits a NullPointerException, logs
     * it and returns its default, and putValue stores nothing.
     */
    public static Context context;

    public static final String PREF_NAME = "SWITCH";

    public static void setContext(Context context) {
        SwitchPreferences.context = context;
    }

    /**
     * AdSwitchManager reads this key through getValue and writes it through putValue as a decimal
     * string.
     */
    public static final String KEY_AD_SWITCH = "ad_switch"; // 广告开关

    public static final String KEY_BANNER_LIST_TIMEOUT = "key_banner_list_timeout"; // 接口请求超时
    public static final String KEY_FEED_LIST_TIMEOUT = "key_feed_list_timeout";
    public static final String KEY_FOCUS_TIMEOUT = "key_focus_timeout";

    // DSP优先级
    public static final String KEY_DSP_PRIORITY_LIST = "key_dsp_priority_list";

    // 视频广告图片/视频参数
    public static final String KEY_VIDEO_PIC = "key_video_pic";
    // 广告过滤比例
    public static final String KEY_FILTER_RATIO = "key_filter_ratio";

    public static final String KEY_WARM_UP_VIDEO_AD_COUNT = "key_warm_up_video_ad_count";
    public static final String KEY_WARM_UP_IMAGE_AD_COUNT = "key_warm_up_image_ad_count";

    /**
     * 百度广告每次请求个数
     */
    public static final String KEY_BAIDU_AD_COUNT_PER_REQUEST = "baidu_ad_count_per_request";

    // 广告缓存
    public static final String KEY_CACHE_FILL_LIMIT_TIME = "key_cache_fill_limit_time"; // 间隔时间
    public static final String KEY_CACHE_FILL_DELAY_TIME = "key_cache_fill_delay_time"; // 延时间隔
    public static final String KEY_CACHE_FILL_LIMIT_COUNT = "key_cache_fill_limit_count";
    public static final String KEY_MAX_IMAGE_DISK_COUNT = "key_max_image_disk_count";

    /**
     * 过滤同一个广告
     */
    public static final String KEY_FILTER_SAME_AD = "key_filter_same_ad";

    /**
     * inmobi分发比例
     */
    public static final String KEY_INMOBI_DIVIDE_RATIO = "key_inmobi_divide_ratio";

    public static final String KEY_MAX_BLACK_LIST_NUMBER = "key_max_black_list_number";

    public static final String KEY_BLACK_LIST_URL = "key_black_list_url";

    public static final String KEY_OAID = "key_oaid";
    /**
     * KEY_DEFAULT_AVAILABLE_MIN_SIZE = 缓存可用的最小广告数量
     */
    public static final String KEY_DEFAULT_AVAILABLE_MIN_SIZE = "key_default_available_min_size";

    /**
     * 最大缓存开屏广告的数量
     */
    public static final String KEY_MAX_OPEN_CACHE_COUNT = "key_max_open_cache_count";

    /**
     * 最大缓存OAD广告的数量
     */
    public static final String KEY_MAX_OAD_CACHE_COUNT = "key_max_oad_cache_count";

    /**
     * 最大缓存的过期时间（分钟）
     */
    public static final String KEY_MAX_CACHE_EXPIRE_DURATION = "key_max_cache_expire_duration";

    /**
     * Returns "" both when the key is missing and when reading fails, so callers cannot tell the
     * two apart.
     */
    public static String getBlackListUrl() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_BLACK_LIST_URL, "");
        } catch (Exception e) {
            Logger2.error(e);
            return "";
        }
    }

    /**
     * Defaults to 500, while the feed list and focus timeouts default to 300.
     */
    public static int getBannerListTimeout() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_BANNER_LIST_TIMEOUT, 500);
        } catch (Exception e) {
            Logger2.error(e);
            return 500;
        }
    }

    /**
     * Defaults to 60, the same as the cache fill limit time; the fill limit count defaults to 5.
     */
    public static int getCacheFillDelayTime() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_CACHE_FILL_DELAY_TIME, 60);
        } catch (Exception e) {
            Logger2.error(e);
            return 60;
        }
    }

    public static int getCacheFillLimitCount() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_CACHE_FILL_LIMIT_COUNT, 5);
        } catch (Exception e) {
            Logger2.error(e);
            return 5;
        }
    }

    public static int getCacheFillLimitTime() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_CACHE_FILL_LIMIT_TIME, 60);
        } catch (Exception e) {
            Logger2.error(e);
            return 60;
        }
    }

    /**
     * Defaults to 4 when nothing is stored.
     */
    public static int getDefaultAvailableMinSize() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_DEFAULT_AVAILABLE_MIN_SIZE, 4);
        } catch (Exception e) {
            Logger2.error(e);
            return 4;
        }
    }

    /**
     * Fallback order for getDspPriorityList. Arrays.asList gives a fixed-size list that is handed
     * out shared to every caller, so add or remove on it throws UnsupportedOperationException.
     */
    public static final List<DspName> DEFAULT_DSP_LIST = Arrays.asList(DspName.SOHU_BRAND, DspName.TOUTIAO_FEED,
            DspName.TOUTIAO_BANNER, DspName.BAIDU, DspName.SOHU_UNION);

    /**
     * 解析DSP优先级
     *
     * @return DSP 优先级列表
     */
    @Deprecated
    public static List<DspName> getDspPriorityList() {
        try {
            // Expected to hold a comma-separated list of names.
            String listString = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_DSP_PRIORITY_LIST, "");
            Logger2.debug("priority list = " + listString);
            if (!TextUtils.isEmpty(listString)) {
                // String.split drops trailing empty strings, so "," gives an empty array and the
                // default is returned. "a,,b" keeps an empty middle entry, which the isEmpty check
                // below skips.
                String[] dspArray = listString.split(",");
                Logger2.debug("priority dspList = " + dspArray);
                if (dspArray.length > 0 ) {
                    List<DspName> list = new ArrayList<>();
                    for (String name : dspArray) {
                        if (!TextUtils.isEmpty(name)) {
                            // Names are trimmed, so " x " is looked up as "x". Any name that maps
                            // to DspName.NULL is dropped.
                            DspName e = DspName.get(name.trim());
                            if (e != DspName.NULL) {
                                list.add(e);
                            }
                        }
                    }
                    Logger2.debug("priority parsed list = "+ list);

                    // If no entry maps to a known name, the default order is returned instead of
                    // an empty list.
                    if (CollectionUtils.isEmpty(list)) {
                        return DEFAULT_DSP_LIST;
                    }
                    return list;
                }

            }
        } catch (Exception e) {
            Logger2.error(e);
        }
        return DEFAULT_DSP_LIST;
    }

    public static int getFeedListTimeout() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_FEED_LIST_TIMEOUT, 300);
        } catch (Exception e) {
            Logger2.error(e);
            return 300;
        }
    }

    /**
     * getFloat needs a value stored as a Float. An int written with putValue(key, 2) makes it
     * throw ClassCastException, and 1.5 is returned.
     */
    public static float getFilterRatio() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getFloat(KEY_FILTER_RATIO, 1.5f);
        } catch (Exception e) {
            Logger2.error(e);
            return 1.5f;
        }
    }

    public static int getFocusTimeout() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_FOCUS_TIMEOUT, 300);
        } catch (Exception e) {
            Logger2.error(e);
            return 300;
        }
    }

    /**
     * Defaults to 1.8, with the same Float-only storage rule as the filter ratio.
     */
    public static float getInmobiDivideRatio() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getFloat(KEY_INMOBI_DIVIDE_RATIO, 1.8f);
        } catch (Exception e) {
            Logger2.error(e);
            return 1.8f;
        }
    }

    /**
     * Defaults to 100 when nothing is stored.
     */
    public static int getMaxBlackListNumber() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_MAX_BLACK_LIST_NUMBER, 100);
        } catch (Exception e) {
            Logger2.error(e);
            return 100;
        }
    }

    public static long getMaxCacheExpireDuration() {
        try {
            // The value is stored in minutes and converted to milliseconds: the default 1440 gives
            // 1440 × 60 × 1000 = 86,400,000 ms, one day. Multiplying by 60L widens to long first,
            // so large minute counts do not overflow int.
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_MAX_CACHE_EXPIRE_DURATION, 1440) * 60L * 1000L;
        } catch (Exception e) {
            Logger2.error(e);
            return 1440 * 60 * 1000L;
        }
    }

    /**
     * Defaults to 30 when nothing is stored.
     */
    public static int getMaxImageDiskCount() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_MAX_IMAGE_DISK_COUNT, 30);
        } catch (Exception e) {
            Logger2.error(e);
            return 30;
        }
    }

    /**
     * Both cache caps, for OAD and open-screen ads, default to 50.
     */
    public static int getMaxOadCacheCount() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_MAX_OAD_CACHE_COUNT, 50);
        } catch (Exception e) {
            Logger2.error(e);
            return 50;
        }
    }

    public static int getMaxOpenCacheCount() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_MAX_OPEN_CACHE_COUNT, 50);
        } catch (Exception e) {
            Logger2.error(e);
            return 50;
        }
    }

    public static String getOaid() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_OAID, "");
        } catch (Exception e) {
            Logger2.error(e);
            return "";
        }
    }

    /**
     * Defaults to the string "pic".
     */
    public static String getVideoPic() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_VIDEO_PIC, "pic");
        } catch (Exception e) {
            Logger2.error(e);
            return "pic";
        }
    }

    /**
     * Both warm-up counts, for image and video ads, default to 4.
     */
    public static int getWarmUpImageAdCount() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_WARM_UP_IMAGE_AD_COUNT, 4);
        } catch (Exception e) {
            Logger2.error(e);
            return 4;
        }
    }

    public static int getWarmUpVideoAdCount() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_WARM_UP_VIDEO_AD_COUNT, 4);
        } catch (Exception e) {
            Logger2.error(e);
            return 4;
        }
    }

    /**
     * A missing key yields true, but an exception while reading yields false.
     */
    public static boolean getFilterSameAd() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getBoolean(KEY_FILTER_SAME_AD, true);
        } catch (Exception e) {
            Logger2.error(e);
            return false;
        }
    }

    /**
     * Only String, Integer, Boolean, Long and Float values are written. A value of any other type,
     * or null, adds nothing to the editor, so apply changes nothing. apply commits in memory at
     * once and writes to disk in the background.
     */
    public static void putValue(String key, Object value) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME,
                    Context.MODE_PRIVATE).edit();
            // These classes are unrelated, so at most one of the instanceof checks can match a
            // given value.
            if (value instanceof String) {
                editor.putString(key, (String) value);
            }
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            }
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            }
            if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            }
            if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            }
            editor.apply();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Returns "" when the key is missing and null when reading throws. A key stored as a
     * non-String throws ClassCastException, so it too yields null.
     */
    public static String getValue(String key) {
        String values = null;
        try {
            values = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getString(key, "");
        } catch (Exception e) {
            Logger2.error(e);
        }
        return values;
    }

    /**
     * Defaults to 4 ads per request.
     */
    public static int getBaiduAdCountPerRequest() {
        try {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(KEY_BAIDU_AD_COUNT_PER_REQUEST, 4);
        } catch (Exception e) {
            Logger2.error(e);
            return 4;
        }
    }
}
