/*
 * Stores the ad SDK's settings in one SharedPreferences file named by SWITCH, through the Context
 * kept by init. init must be called first. Until then mContext is null, so each method that
 * touches the file lands in its catch block and returns its default: 0, "", false, a built-in
 * priority list, or null from getPreferences. savePreferences is the single writer, and most
 * getters reopen the file and read one key with a fixed default. A value saved with a different
 * type from the one its getter reads throws inside that getter and yields the default.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 偏好设置数据存储工具类
 */
public class SPTools {
    /**
     * Name of the preferences file shared by every read and write here.
     */
    public static final String SWITCH = "SWITCH";

    public static final String KEY_AD_SWITCH = "ad_switch";
    public static final String KEY_PRE_OPEN_PROTOCOL = "key_pre_open_protocol";
    public static final String KEY_MAX_PRE_OAD_COUNT = "key_max_pre_oad_count";
    public static final String KEY_REQUESTED_REC = "key_requested_rec";
    public static final String KEY_LAST_OAD_FINISH_TIME = "key_last_oad_finish_time";
    public static final String KEY_DEFAULT_SOHU_AD = "key_default_sohu_ad";
    public static final String KEY_VOICE_ENABLE = "voiceEnable";
    public static final String KEY_OPEN_LOAD_IMAGE = "key_open_load";
    public static final String KEY_DEFAULT_VOLUME = "default_volume";
    public static final String KEY_OPEN_PRIORITY_LIST = "key_open_priority_list";
    public static final String KEY_OPEN_TIMEOUT = "key_open_timeout";
    public static final String KEY_REQUEST_INTERVAL = "request_interval";
    public static final String KEY_LASTDOWNLOAD_DATE = "lastdownload_date";
    public static final String KEY_LASTDOWNLOAD_TIME = "lastdownload_time";
    public static final String KEY_PREDOWNLOAD_COUNT = "download_count";
    // 视频播放声音状态
    public static final String KEY_VIDEO_VOICE_STATE = "key_video_voice_state";

    public static final String REWARD_VIDEO_CODEID_MAP = "reward_video_codeid_map";
    public static final String REWARD_VIDEO_IS_SHOW = "reward_video_is_show";
    public static final String REWARD_VIDEO_PRIORITY_LIST = "reward_video_priority_list";
    public static final String REWARD_VIDEO_BACK_H5_URL = "reward_video_back_h5_url";
    public static final String REWARD_VIDEO_BACK_PIC_H5_URL = "reward_video_back_pic_h5_url";
    public static final String REWARD_VIDEO_BACK_PATH = "reward_video_back_path";
    public static final String REWARD_VIDEO_BACK_URL = "reward_video_back_url";

    public static final String KEY_WIFIMAC = "key_wifimac";
    public static final String KEY_IMSI = "key_imsi";
    public static final String KEY_IMEI = "key_imei";
    public static final String KEY_ANDROIDID = "key_androidid";
    public static final String KEY_LOCALAREACODE = "key_localareacode";

    public static final String KEY_WHITE_LIST_DATA = "key_white_list_data";
    public static final String KEY_LAST_WHITE_LIST_TIME = "key_last_white_list_time";
    public static final String KEY_WHITE_LIST_INTERVAL = "key_white_list_interval";
    /**
     * Same string as KEY_LASTDOWNLOAD_DATE, so getWhiteListDate and getLastDownloadDate read one
     * stored int, and a save under either key changes both.
     */
    public static final String KEY_WHITE_LIST_DATE = "lastdownload_date";

    /**
     * Same string as KEY_PREDOWNLOAD_COUNT, so getWhiteListCount and getPreDownloadCount return
     * the same value.
     */
    public static final String KEY_WHITE_LIST_COUNT = "download_count";


    /**
     * Static, so one init call serves every caller; it is kept until init is called again.
     */
    public static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Only String, Integer, Boolean and Long values are written. Null or any other type, such as a
     * Float, leaves the key unchanged, though apply still runs.
     */
    public static void savePreferences(String key, Object data) {
        try {
            SharedPreferences settings = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

            if (data instanceof String) {
                editor.putString(key, (String) data);
            }
            if (data instanceof Integer) {
                // Saving 5 under KEY_LASTDOWNLOAD_TIME stores an int, so getLastDownloadTime's
                // getLong throws ClassCastException inside its try and returns 0. Pass 5L for keys
                // read as long.
                editor.putInt(key, (int) data);
            }
            if (data instanceof Boolean) {
                editor.putBoolean(key, (boolean) data);
            }
            if (data instanceof Long) {
                editor.putLong(key, (Long) data);
            }
            // apply updates the in-memory copy at once and writes to disk in the background, so
            // later reads in this process already see the value.
            editor.apply();
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
    }

    public static String getPreferences(String key) {
        // A missing key yields "", while an exception yields null, so callers must handle both.
        String data = "";
        try {
            SharedPreferences mySharePreferences = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            data = mySharePreferences.getString(key, "");
        } catch (Exception e) {
            LogUtil.printeException(e);
            data = null;
        }
        return data;
    }

    /**
     * False when the key is missing, holds a non-boolean, or the file cannot be opened.
     */
    public static boolean getPreferencesBoolean(String key) {
        boolean data = false;
        try {
            SharedPreferences mySharePreferences = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            data = mySharePreferences.getBoolean(key, false);
        } catch (Exception e) {
            LogUtil.printeException(e);
        }

        return data;
    }

    /**
     * 0 for a missing key or for a stored value that is not an int, such as a Long.
     */
    public static int getPreferencesInteger(String key) {
        int data = 0;
        try {
            SharedPreferences mySharePreferences = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            data = mySharePreferences.getInt(key, 0);
        } catch (Exception e) {
            LogUtil.printeException(e);
        }

        return data;
    }

    public static int getPreOpenProtocol() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getInt(KEY_PRE_OPEN_PROTOCOL, 0);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 0;
        }
    }

    public static int getLastDownloadDate() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getInt(KEY_LASTDOWNLOAD_DATE, 0);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 0;
        }
    }

    /**
     * Read with getLong, so this time must have been saved as a Long; a missing or mistyped value
     * gives 0.
     */
    public static long getLastDownloadTime() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getLong(KEY_LASTDOWNLOAD_TIME, 0);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 0;
        }
    }

    /**
     * Read with getInt, unlike getLastDownloadTime, so this time must have been saved as an
     * Integer.
     */
    public static int getLastOadFinishTime() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getInt(KEY_LAST_OAD_FINISH_TIME, 0);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 0;
        }
    }

    public static String getOpenLoadImage() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getString(KEY_OPEN_LOAD_IMAGE, "");
        } catch (Exception e) {
            LogUtil.printeException(e);
            return "";
        }
    }

    public static int getPreDownloadCount() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getInt(KEY_PREDOWNLOAD_COUNT, 0);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 0;
        }
    }

    public static long getRequestInterval() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getLong(KEY_REQUEST_INTERVAL, 0);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 0;
        }
    }

    public static String getDefaultSohuAd() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getString(KEY_DEFAULT_SOHU_AD, "");
        } catch (Exception e) {
            LogUtil.printeException(e);
            return "";
        }
    }

    /**
     * False when unset, so reward video stays off until true is saved under REWARD_VIDEO_IS_SHOW.
     */
    public static boolean isShowRewardVideo(){
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getBoolean(REWARD_VIDEO_IS_SHOW,false);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return false;
        }
    }

    /**
     * These reward-video back getters return "" when the key is unset, so callers test for empty
     * text rather than null.
     */
    public static String getRewardBackVideoURL(){
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getString(REWARD_VIDEO_BACK_URL, "");
        } catch (Exception e) {
            LogUtil.printeException(e);
            return "";
        }
    }

    public static String getRewardBackVideoH5URL(){
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getString(REWARD_VIDEO_BACK_H5_URL, "");
        } catch (Exception e) {
            LogUtil.printeException(e);
            return "";
        }
    }

    public static String getRewardBackVideoPath(){
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getString(REWARD_VIDEO_BACK_PATH, "");
        } catch (Exception e) {
            LogUtil.printeException(e);
            return "";
        }
    }

    public static String getRewardBackPicH5URL(){
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getString(REWARD_VIDEO_BACK_PIC_H5_URL, "");
        } catch (Exception e) {
            LogUtil.printeException(e);
            return "";
        }
    }

    /**
     * Returns the stored text unparsed, or "" when it was never saved.
     */
    public static String getRewardVideoCodeidMap() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getString(REWARD_VIDEO_CODEID_MAP, "");
        } catch (Exception e) {
            LogUtil.printeException(e);
            return "";
        }
    }

    /**
     * Parses the stored text as a JSON array and turns each element into a string in order, so
     * ["toutiao","hx"] gives [toutiao, hx]. A missing key leaves "", which JSONArray rejects, so
     * the catch returns the default [hx, toutiao]. A stored "[]" parses and returns an empty list
     * instead.
     */
    public static List<String> getRewardVideoPriorityList() {
        try {
            SharedPreferences share = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            String content = share.getString(REWARD_VIDEO_PRIORITY_LIST, "");
            LogUtil.i("reward video priority json = " + content);
            JSONArray jsonArray = new JSONArray(content);
            List<String> priorityList = new ArrayList<>();
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                String content2 = jsonArray.optString(i);
                priorityList.add(content2);
            }
            LogUtil.i("reward video priority list = " + priorityList);
            return priorityList;
        } catch (Exception e) {
            LogUtil.printeException(e);
            List<String> defaultPriorityList = new ArrayList<>();
            defaultPriorityList.add("hx");
            defaultPriorityList.add("toutiao");
            LogUtil.i("reward video default priority list = " + defaultPriorityList);
            return defaultPriorityList;
        }
    }

    public static int getDefaultVolume() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getInt(KEY_DEFAULT_VOLUME, 0);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 0;
        }
    }

    /**
     * Uses the same parsing as getRewardVideoPriorityList, but maps each element through
     * DspName.get. A missing or unparseable value gives the default [TOUTIAO, InMobi].
     */
    public static List<DspName> getOpenPriorityList() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            String priorityListStr = settingsC.getString(KEY_OPEN_PRIORITY_LIST, "");
            LogUtil.i("open priority json = " + priorityListStr);
            JSONArray jsonArray = new JSONArray(priorityListStr);
            List<DspName> content = new ArrayList<>();
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                String content2 = jsonArray.optString(i);
                content.add(DspName.get(content2));
            }
            LogUtil.i("open priority list = " + content);
            return content;
        } catch (Exception e) {
            LogUtil.printeException(e);
            // Built fresh on each failure, so the list a caller receives is a new ArrayList.
            List<DspName> content = new ArrayList<>();
            content.add(DspName.TOUTIAO);
            content.add(DspName.InMobi);
            return content;
        }
    }

    public static int getOpenTimeout() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            // 500 is returned both when the key was never saved and when reading fails.
            return settingsC.getInt(KEY_OPEN_TIMEOUT, 500);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 500;
        }
    }

    /**
     * Returns false without reading the file.
     */
    public static boolean getVoiceEnable() {
        return false;
    }

    /**
     * False until something saves the key; resetOadVideoVoiceStatus sets it to true.
     */
    public static boolean getVideoVoiceStatus() {
        return getPreferencesBoolean(KEY_VIDEO_VOICE_STATE);
    }

    /**
     * Goes through savePreferences, so the write is applied asynchronously.
     */
    public static void resetOadVideoVoiceStatus() {
        savePreferences(KEY_VIDEO_VOICE_STATE, true);
    }

    public static int getWhiteListDate() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getInt(KEY_WHITE_LIST_DATE, 0);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 0;
        }
    }

    public static int getWhiteListCount() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getInt(KEY_WHITE_LIST_COUNT, 0);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 0;
        }
    }

    /**
     * Read as a long; 0 when the time has never been saved.
     */
    public static long getWhiteListLastTime() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getLong(KEY_LAST_WHITE_LIST_TIME, 0);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 0;
        }
    }

    /**
     * Read as a long; 0 if unset or if the interval was saved as an Integer.
     */
    public static long getWhiteListInterval() {
        try {
            SharedPreferences settingsC = mContext.getSharedPreferences(SWITCH, Context.MODE_PRIVATE);
            return settingsC.getLong(KEY_WHITE_LIST_INTERVAL, 0);
        } catch (Exception e) {
            LogUtil.printeException(e);
            return 0;
        }
    }
}
