/*
 * Reads and writes ad settings in one private SharedPreferences file named by PREF_NAME, through a
 * static Context that setContext must set before any other call. putValue is the one writer here
 * and picks the put method from the value's runtime type. Each getter opens the same file and
 * reads one key with a fixed default. Every access is wrapped in try/catch, so a null context, or
 * a stored value of another type than the getter reads, is logged through Logger2 and becomes the
 * getter's default instead of an exception. The two priority-list getters parse a stored JSON
 * array and fall back to built-in lists when parsing fails.
 */
package app.ad.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AdConfigPrefs {
    /**
     * Same file name as PrefsStore.PREF_NAME.
     */
    public final static String PREF_NAME = "SWITCH";
    /**
     * While this is null, getSharedPreferences throws inside each try block, so getters return
     * their defaults and putValue writes nothing.
     */
    public static Context context;
    public static final String VOICE_ENABLE_KEY = "voiceEnable";
    public static final String OPEN_SHAKE_GYROSCOPE_KEY = "key_open_shake_gyroscope";
    public static final String OPEN_SHAKE_SPEED_KEY = "key_open_shake_speed";
    public static final String REQUEST_INTERVAL_KEY = "request_interval";
    public static final String OPEN_TIMEOUT_KEY = "key_open_timeout";
    public static final String DEFAULT_VOLUME_KEY = "default_volume";
    /**
     * Read with getInt, so it must be written as an Integer.
     */
    public static final String LAST_DOWNLOAD_DATE_KEY = "lastdownload_date";
    public static final String DOWNLOAD_COUNT_KEY = "download_count";
    public static final String LAST_DOWNLOAD_TIME_KEY = "lastdownload_time";
    public static final String OPEN_PRIORITY_LIST_KEY = "key_open_priority_list";
    public static final String DEFAULT_AD_KEY = "key_default_sohu_ad";
    public static final String REWARD_VIDEO_BACK_URL_KEY = "reward_video_back_url";
    public static final String REWARD_VIDEO_BACK_PATH_KEY = "reward_video_back_path";
    public static final String REWARD_VIDEO_CODEID_MAP_KEY = "reward_video_codeid_map";
    public static final String REWARD_VIDEO_PRIORITY_LIST_KEY = "reward_video_priority_list";
    public static final String REWARD_VIDEO_IS_SHOW_KEY = "reward_video_is_show";
    public static final String IMEI_KEY = "key_imei";
    public static final String IMSI_KEY = "key_imsi";
    public static final String ANDROID_ID_KEY = "key_androidid";
    public static final String WIFI_MAC_KEY = "key_wifimac";
    public static final String LOCAL_AREA_CODE_KEY = "key_localareacode";
    public static final String REQUESTED_REC_KEY = "key_requested_rec";
    public static final String AD_SWITCH_KEY = "ad_switch";
    public static final String VIDEO_VOICE_STATE_KEY = "key_video_voice_state";
    public static final String OPEN_LOAD_KEY = "key_open_load";
    public static final String MAX_PRE_OAD_COUNT_KEY = "key_max_pre_oad_count";
    //启动oad预启动协议
    public static final String PRE_OPEN_PROTOCOL_KEY = "key_pre_open_protocol";
    /**
     * Read with getInt by getLastOadFinishTime, so a Long written here would make that read throw
     * ClassCastException and return 0.
     */
    public static final String LAST_OAD_FINISH_TIME_KEY = "key_last_oad_finish_time";
    public static final String REWARD_VIDEO_BACK_H5_URL_KEY = "reward_video_back_h5_url";
    public static final String REWARD_VIDEO_BACK_PIC_H5_URL_KEY = "reward_video_back_pic_h5_url";
    public static final String WHITE_LIST_DATA_KEY = "key_white_list_data";
    public static final String LAST_WHITE_LIST_TIME_KEY = "key_last_white_list_time";
    public static final String WHITE_LIST_INTERVAL_KEY = "key_white_list_interval";
    /**
     * Holds the same string as LAST_DOWNLOAD_DATE_KEY, so both constants address one entry.
     */
    public static final String LAST_DOWNLOAD_DATE = "lastdownload_date";
    /**
     * Holds the same string as DOWNLOAD_COUNT_KEY, so both constants address one entry.
     */
    public static final String DOWNLOAD_COUNT = "download_count";

    public static void setContext(Context context) {
        AdConfigPrefs.context = context;
    }

    public static boolean isVoiceEnabled() {
        return false;
    }

    /**
     * Only String, Integer, Boolean, Long and Float are stored; a Double, another type or null
     * matches no branch, so apply commits an empty edit and the key keeps its old value. The
     * stored type decides which getter can read it back: putValue(REQUEST_INTERVAL_KEY, 5) stores
     * an int, and getRequestInterval's getLong then throws, is caught and returns 0.
     */
    public static void putValue(String key, Object value) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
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
            // apply updates the in-memory map at once and writes the file in the background, so
            // later reads in this process see the value.
            editor.apply();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Returns 0 both when the key is unset and when the read fails, so callers cannot tell these
     * cases apart.
     */
    public static long getRequestInterval() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getLong(REQUEST_INTERVAL_KEY, 0L);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 0;
    }

    /**
     * Generic int reader; a missing key, a non-int stored value and a null context all yield 0.
     */
    public static int getIntValue(String key) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            int shakeGyroscope = preferences.getInt(key, 0);
            return shakeGyroscope;
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 0;
    }

    /**
     * Generic boolean reader; false for a missing key or any failure.
     */
    public static boolean getBooleanValue(String key) {
        try {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return sp.getBoolean(key, false);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return false;
    }

    /**
     * 0 when no volume has been stored.
     */
    public static int getDefaultVolume() {
        return getIntValue(DEFAULT_VOLUME_KEY);
    }

    /**
     * Default 60 is used both for a missing key and on failure; each successful read is logged.
     */
    public static int getShakeGyroscope() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            int shakeGyroscope = preferences.getInt(OPEN_SHAKE_GYROSCOPE_KEY, 60);
            Logger2.info("SPTools", "KEY_OPEN_SHAKE_GYROSCOPE=" + shakeGyroscope);
            return shakeGyroscope;
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 60;
    }

    /**
     * Stored as a float, so writers must pass a Float; the float default 1200 is widened to double
     * on return.
     */
    public static double getShakeSpeed() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            double shakeSpeed = preferences.getFloat(OPEN_SHAKE_SPEED_KEY, 1200);
            Logger2.info("SPTools", "KEY_OPEN_SHAKE_SPEED=" + shakeSpeed);
            return shakeSpeed;
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 1200;
    }

    /**
     * Default 500 for a missing key or a failure.
     */
    public static int getOpenTimeout() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getInt(OPEN_TIMEOUT_KEY, 500);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 500;
    }

    public static long getLastDownloadTime() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getLong(LAST_DOWNLOAD_TIME_KEY, 0L);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 0;
    }

    /**
     * Reads the same key and default as getLastDownloadDateValue through getIntValue, so both
     * return the same value.
     */
    public static int getLastDownloadDate() {
        return getIntValue(LAST_DOWNLOAD_DATE_KEY);
    }

    public static int getLastDownloadDateValue() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getInt(LAST_DOWNLOAD_DATE_KEY, 0);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 0;
    }

    /**
     * Same key and default as getDownloadCount.
     */
    public static int getDownloadCountValue() {
        return getIntValue(DOWNLOAD_COUNT_KEY);
    }

    /**
     * Maps each array element, in order, through DspName.get. A missing key leaves the empty
     * default, which is not a valid JSON array, so parsing throws and the two-entry fallback below
     * is returned. A stored "[]" parses and gives an empty list, not the fallback.
     */
    public static List<DspName> getOpenPriorityList() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            String priorityJson = preferences.getString(OPEN_PRIORITY_LIST_KEY, "");
            Logger2.debug("open priority json = " + priorityJson);
            JSONArray jsonArray = new JSONArray(priorityJson);
            List<DspName> priorityList = new ArrayList<>();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                priorityList.add(DspName.get(jsonArray.optString(i)));
            }
            Logger2.debug("open priority list = " + priorityList);
            return priorityList;
        } catch (Exception e) {
            Logger2.error(e);
        }
        // Fallback order when the stored list is missing or unparseable.
        List<DspName> defaultList = new ArrayList<>();
        defaultList.add(DspName.TOUTIAO);
        defaultList.add(DspName.InMobi);
        return defaultList;
    }

    public static String getDefaultSohuAd() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getString(DEFAULT_AD_KEY, "");
        } catch (Exception e) {
            Logger2.error(e);
        }
        return "";
    }

    /**
     * Like getOpenPriorityList but keeps the raw strings; the fallback is a one-entry list.
     */
    public static List<String> getRewardVideoPriorityList() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            String priorityJson = preferences.getString(REWARD_VIDEO_PRIORITY_LIST_KEY, "");
            Logger2.debug("reward video priority json = " + priorityJson);
            JSONArray jsonArray = new JSONArray(priorityJson);
            List<String> priorityList = new ArrayList<>();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                priorityList.add(jsonArray.optString(i));
            }
            Logger2.debug("reward video priority list = " + priorityList);
            return priorityList;
        } catch (Exception e) {
            Logger2.error(e);
        }
        List<String> defaultList = new ArrayList<>();
        defaultList.add("toutiao");
        Logger2.debug("reward video default priority list = " + defaultList);
        return defaultList;
    }

    /**
     * Returned as the raw stored text; any parsing is left to the caller.
     */
    public static String getRewardVideoCodeIdMap() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getString(REWARD_VIDEO_CODEID_MAP_KEY, "");
        } catch (Exception e) {
            Logger2.error(e);
        }
        return "";
    }

    public static String getRewardVideoBackUrl() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getString(REWARD_VIDEO_BACK_URL_KEY, "");
        } catch (Exception e) {
            Logger2.error(e);
        }
        return "";
    }

    public static String getRewardVideoBackPath() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getString(REWARD_VIDEO_BACK_PATH_KEY, "");
        } catch (Exception e) {
            Logger2.error(e);
        }
        return "";
    }

    /**
     * False until true is stored under REWARD_VIDEO_IS_SHOW_KEY.
     */
    public static boolean isRewardVideoShown() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getBoolean(REWARD_VIDEO_IS_SHOW_KEY, false);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return false;
    }

    /**
     * Returns "" for a missing key but null when the read throws, so callers must handle both.
     */
    public static String getStringValue(String key) {
        try {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return sp.getString(key, "");
        } catch (Exception e) {
            Logger2.error(e);
        }
        return null;
    }

    /**
     * getVideoVoiceState reads false until this has stored true.
     */
    public static void setVideoVoiceOn() {
        putValue(VIDEO_VOICE_STATE_KEY, Boolean.TRUE);
    }

    public static boolean getVideoVoiceState() {
        return getBooleanValue(VIDEO_VOICE_STATE_KEY);
    }

    public static String getOpenLoad() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getString(OPEN_LOAD_KEY, "");
        } catch (Exception e) {
            Logger2.error(e);
        }
        return "";
    }

    /**
     * Same key and default as getDownloadCountValue.
     */
    public static int getDownloadCount() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getInt(DOWNLOAD_COUNT_KEY, 0);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 0;
    }

    /**
     * Default 0 for a missing key, a non-int stored value or a failure.
     */
    public static int getLastOadFinishTime() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getInt(LAST_OAD_FINISH_TIME_KEY, 0);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 0;
    }

    /**
     * Stored as an int; 0 when unset.
     */
    public static int getPreOpenProtocol() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getInt(PRE_OPEN_PROTOCOL_KEY, 0);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 0;
    }

    /**
     * Long read; 0 when unset or on failure.
     */
    public static long getLastWhiteListTime() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getLong(LAST_WHITE_LIST_TIME_KEY, 0L);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 0;
    }

    public static String getRewardVideoBackH5Url() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getString(REWARD_VIDEO_BACK_H5_URL_KEY, "");
        } catch (Exception e) {
            Logger2.error(e);
        }
        return "";
    }

    public static String getRewardVideoBackPicH5Url() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getString(REWARD_VIDEO_BACK_PIC_H5_URL_KEY, "");
        } catch (Exception e) {
            Logger2.error(e);
        }
        return "";
    }

    /**
     * Long read; 0 when unset or on failure.
     */
    public static long getWhiteListInterval() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
            return preferences.getLong(WHITE_LIST_INTERVAL_KEY, 0L);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return 0;
    }
}
