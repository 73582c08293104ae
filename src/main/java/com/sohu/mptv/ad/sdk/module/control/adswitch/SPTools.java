/*
 * Static access to one private SharedPreferences file named SWITCH, which holds the ad SDK's
 * tunable settings. init must store a Context first; until then every method fails inside its try
 * block, logs, and returns its fallback value. Each typed getter pairs one key constant with a
 * default, while getPreferences and savePreferences give untyped access by key for other classes
 * such as AdSwitchManager.
 */
package com.sohu.mptv.ad.sdk.module.control.adswitch;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import ad.utils.CollectionUtils;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SPTools {

    public static final String KEY_AD_SWITCH = "ad_switch";//sdk广告开关
    public static final String KEY_MAX_CACHE_EXPIRE_DURATION = "key_max_cache_expire_duration";//sdk广告最大缓存时间
    public static final String KEY_MAX_OAD_CACHE_COUNT = "key_max_oad_cache_count";//sdk广告oad最大缓存数
    public static final String KEY_MAX_OPEN_CACHE_COUNT = "key_max_open_cache_count";//sdk广告open最大缓存数(包名个数)
    public static final String KEY_MAX_BLACK_LIST_NUMBER = "key_max_black_list_number";//广告黑名单数
    public static final String KEY_BLACK_LIST_URL = "key_black_list_url";//广告黑名单请求url
    public static final String KEY_FOCUS_TIMEOUT = "key_focus_timeout";//焦点图超时时间(单位为ms)
    public static final String KEY_FEED_LIST_TIMEOUT = "key_feed_list_timeout";//信息流超时时间(单位为ms)
    public static final String KEY_BANNER_LIST_TIMEOUT = "key_banner_list_timeout";//banner超时时间(单位为ms)
    public static final String KEY_MAX_IMAGE_DISK_COUNT = "key_max_image_disk_count";//最大图片缓存文件数
    public static final String KEY_OAID = "key_oaid";//oaid

    public static final String KEY_DEFAULT_AVAILABLE_MIN_SIZE = "key_default_available_min_size";//原生广告默认可用最小可用size(不会去频繁请求广告缓存)
    public static final String KEY_WARM_UP_VIDEO_AD_COUNT = "key_warm_up_video_ad_count";//预热视频广告数
    public static final String KEY_WARM_UP_IMAGE_AD_COUNT = "key_warm_up_image_ad_count";//预热图片广告数
    public static final String KEY_CACHE_FILL_LIMIT_TIME = "key_cache_fill_limit_time";//缓存填充限制时间
    public static final String KEY_CACHE_FILL_LIMIT_COUNT = "key_cache_fill_limit_count";//缓存填充限制次数
    public static final String KEY_CACHE_FILL_DELAY_TIME = "key_cache_fill_delay_time";//缓存填充延迟时间
    public static final String KEY_VIDEO_PIC = "key_video_pic";//视频广告第一帧视频大小对比类型
    public static final String KEY_FILTER_SAME_AD = "key_filter_same_ad";//过滤重复广告开关

    public static final String KEY_BAIDU_AD_COUNT_PER_REQUEST = "baidu_ad_count_per_request";
    public static final String KEY_DSP_PRIORITY_LIST = "key_dsp_priority_list";
    public static final String KEY_FILTER_RATIO = "key_filter_ratio";
    public static final String KEY_INMOBI_DIVIDE_RATIO = "key_inmobi_divide_ratio";
    /**
     * Fallback order for getDspPriorityList; Arrays.asList gives a fixed-size list, so callers may
     * read or set elements but adding or removing throws UnsupportedOperationException.
     */
    public static final List<DspName> DEFAULT_PRIORITY_LIST = Arrays.asList(DspName.SOHU_BRAND,
            DspName.TOUTIAO_FEED, DspName.TOUTIAO_BANNER, DspName.BAIDU, DspName.SOHU_UNION);
    /**
     * File name passed to getSharedPreferences in every method, so all keys, including
     * AdSwitchManager's ad_switch, live in one file.
     */
    public static final String SWITCH = "SWITCH";
    /**
     * Set only by init; while it is null each method falls into its catch branch.
     */
    public static Context mContext;

    public static String getVidPic() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return switchSP.getString(KEY_VIDEO_PIC, "");
        } catch (Exception e) {
            LogUtil.printeException(e);
            return "";
        }
    }

    public static boolean isFilterSameAd() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            // Defaults to true when the key is unset, yet returns false if reading throws, so the
            // two fallbacks differ.
            return switchSP.getBoolean(KEY_FILTER_SAME_AD, true);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return false;
        }
    }


    public static int getDefaultAvailableMinSize() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            // getInt throws ClassCastException if the key holds a non-int value; that lands in the
            // catch and yields the same default of 4, a pattern shared by the other int getters.
            return switchSP.getInt(KEY_DEFAULT_AVAILABLE_MIN_SIZE, 4);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 4;
        }
    }


    public static int getWarmUpVideoAdCount() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return switchSP.getInt(KEY_WARM_UP_VIDEO_AD_COUNT, 4);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 4;
        }
    }

    public static int getWarmUpImageAdCount() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return switchSP.getInt(KEY_WARM_UP_IMAGE_AD_COUNT, 4);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 4;
        }
    }


    public static int getCacheFillLimitTime() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return switchSP.getInt(KEY_CACHE_FILL_LIMIT_TIME, 60);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 60;
        }
    }

    /**
     * Default of 5 when unset; getCacheFillLimitTime and getCacheFillDelayTime both default to 60,
     * and their keys name no unit.
     */
    public static int getCacheFillLimitCount() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return switchSP.getInt(KEY_CACHE_FILL_LIMIT_COUNT, 5);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 5;
        }
    }

    public static int getCacheFillDelayTime() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return switchSP.getInt(KEY_CACHE_FILL_DELAY_TIME, 60);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 60;
        }
    }


    public static long getMaxCacheExpireDuration() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            //默认1天，单位为分钟
            return switchSP.getInt(KEY_MAX_CACHE_EXPIRE_DURATION, 24 * 60) * 60L * 1000L;
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 24 * 3600 * 1000L;
        }
    }

    public static int getMaxOadCacheCount() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            // Default of 50 when unset, the same fallback getMaxOpenCacheCount uses for its count
            // of package names.
            return switchSP.getInt(KEY_MAX_OAD_CACHE_COUNT, 50);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 50;
        }
    }

    public static int getMaxOpenCacheCount() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return switchSP.getInt(KEY_MAX_OPEN_CACHE_COUNT, 50);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 50;
        }
    }

    public static int getMaxBlackListNumber() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return switchSP.getInt(KEY_MAX_BLACK_LIST_NUMBER, 100);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 100;
        }
    }

    public static String getBlackListUrl() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return switchSP.getString(KEY_BLACK_LIST_URL, "");
        } catch (Exception e) {
            LogUtil.printeException(e);
            return "";
        }
    }

    public static int getFocusTimeout() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            // Default timeouts in milliseconds per the key comments: 300 here and for feed lists,
            // 500 for banners.
            return switchSP.getInt(KEY_FOCUS_TIMEOUT, 300);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 300;
        }
    }

    public static int getFeedListTimeout() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return switchSP.getInt(KEY_FEED_LIST_TIMEOUT, 300);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 300;
        }
    }

    public static int getBannerListTimeout() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return switchSP.getInt(KEY_BANNER_LIST_TIMEOUT, 500);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 500;
        }
    }

    public static int getMaxDiskImageCount() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return switchSP.getInt(KEY_MAX_IMAGE_DISK_COUNT, 30);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 30;
        }
    }

    public static String getOaid() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            // Empty string when no oaid has been saved or when the read fails.
            return switchSP.getString(KEY_OAID, "");
        } catch (Exception e) {
            LogUtil.printeException(e);
            return "";
        }
    }

    public static void init(Context context) {
        mContext = context;
    }

    public static String getPreferences(String key) {
        // Unlike the typed getters, returns null rather than a default when reading throws, and ""
        // when the key is absent; a key stored with putInt also throws ClassCastException here and
        // so gives null.
        String value = null;
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            value = switchSP.getString(key, "");
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return value;
    }

    /**
     * Only String, Integer, Boolean and Long values are written; any other type or null still
     * reaches apply but changes nothing. apply updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    public static void savePreferences(String key, Object value) {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = switchSP.edit();
            if (value instanceof String) {
                edit.putString(key, (String) value);
            }
            if (value instanceof Integer) {
                edit.putInt(key, (int) value);
            }
            if (value instanceof Boolean) {
                edit.putBoolean(key, (boolean) value);
            }
            if (value instanceof Long) {
                edit.putLong(key, (long) value);
            }
            edit.apply();
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
    }

    public static int getBaiduAdCountPerRequest() {
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return switchSP.getInt(KEY_BAIDU_AD_COUNT_PER_REQUEST, 4);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 4;
        }
    }

    /**
     * 获取dsp优先级列表
     * 包含的dsp如果不存在或未配置，则自动从列表中移除
     *
     * @return 为空时会自动恢复成默认优先级，不会出现空的情况
     */
    @Deprecated
    public static List<DspName> getDspPriorityList() {
        // Example: a stored "," splits into an empty array because trailing empty strings are
        // dropped, so the default list is returned; blank entries and names that DspName.get maps
        // to NULL are skipped, and if none remain the default is returned too.
        try {
            SharedPreferences switchSP = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            String priorityString = switchSP.getString(KEY_DSP_PRIORITY_LIST, "");
            LogUtil.i("priority list = " + priorityString);
            if (!TextUtils.isEmpty(priorityString)) {
                String[] dspList = priorityString.split(",");
                LogUtil.i("priority dspList = " + dspList);
                if (dspList.length > 0) {
                    List<DspName> list = new ArrayList<DspName>();
                    for (String dspName : dspList) {
                        if (!TextUtils.isEmpty(dspName)) {
                            // trim lets input with spaces after commas, such as "a, b", resolve
                            // each name without the leading space.
                            DspName name = DspName.get(dspName.trim());
                            if (name != DspName.NULL) {
                                list.add(name);
                            }
                        }
                    }
                    LogUtil.i("priority parsed list = " + list);
                    if (CollectionUtils.isEmpty(list)) {
                        return DEFAULT_PRIORITY_LIST;
                    } else {
                        // A new mutable ArrayList on each call, unlike the shared fixed-size
                        // default list.
                        return list;
                    }
                }
            }
            return DEFAULT_PRIORITY_LIST;
        } catch (Exception e) {
            LogUtil.printeException(e);
            return DEFAULT_PRIORITY_LIST;
        }
    }
}
