/*
 * Static store for skin state in the "infonews.skin" preferences: the dark-mode flag, the offset
 * between server and device clocks, and the skin list as JSON. init must run before any other
 * method, because every accessor uses the prefs field it sets.
 */
package com.sohu.quicknews.commonLib.skin;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.sohu.commonLib.utils.PreferenceHelper;
import com.sohu.quicknews.commonLib.skin.bean.GetSkinResponseBean;

import java.util.ArrayList;
import java.util.List;

class SkinPrefs {

    private static final String DARK_MODE_KEY = "KEY_DARK_MODE";
    private static final String DELTA_TIME_KEY = "KEY_DELTA_TIME";
    private static final String SKIN_LIST_KEY = "KEY_SKIN_LIST";

    private static PreferenceHelper prefs;

    static void init(Application application){
        prefs = new PreferenceHelper(application, "infonews.skin");
    }

    static boolean isDarkMode() {
        return prefs.getBooleanWithDefault(DARK_MODE_KEY, false);
    }

    static void setDarkMode(boolean darkMode) {
        prefs.putBoolean(DARK_MODE_KEY, darkMode);
    }

    public static long getServerTime(){
        // For example, a stored delta of 100 with a device clock of 950 gives 1050. With no delta
        // saved, the result is the device time.
        return System.currentTimeMillis() + prefs.getLongWithDefault(DELTA_TIME_KEY, 0L);
    }

    public static void setServerTimeDelta(long remoteTime){
        // Stores remote minus local. For example, a remote time of 1000 at local time 900 stores
        // 100.
        prefs.putLong(DELTA_TIME_KEY, remoteTime - System.currentTimeMillis());
    }

    public static void saveSkinList(final GetSkinResponseBean skinBean){
        if( skinBean == null ){
            prefs.putString(SKIN_LIST_KEY, null);
            return;
        }
        // Only the given skin is stored, wrapped in a one-element list that replaces any earlier
        // list.
        List<GetSkinResponseBean> list = new ArrayList<GetSkinResponseBean>(){{add(skinBean); }};
        prefs.putString(SKIN_LIST_KEY, JSON.toJSONString(list));
    }

    public static List<GetSkinResponseBean> getSkinList(){
        List<GetSkinResponseBean> list;
        String skinListString = prefs.getStringWithDefault(SKIN_LIST_KEY, null);
        // A missing key and a parse failure both give an empty list, so callers can loop over the
        // result directly.
        if( skinListString == null ){
            list = new ArrayList<>();
        }else {
            try{
                list = JSON.parseArray(skinListString, GetSkinResponseBean.class);
            }catch (Exception ignored){
                list = new ArrayList<>();
            }
        }

        return list;
    }

}
