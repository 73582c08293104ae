/*
 * Keeps skin settings through SPUtil: the dark mode flag, the dark skin version, a clock offset
 * against the server, and the current skin stored as a one-item JSON list.
 */
package com.sohu.commonLib.skin;

import com.alibaba.fastjson.JSON;
import com.sohu.commonLib.skin.bean.GetSkinResponseBean;
import com.sohu.commonLib.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class SkinPrefs {
    private static final String KEY_DARK_MODE = "KEY_DARK_MODE";
    private static final String KEY_DELTA_TIME = "KEY_DELTA_TIME";
    private static final String KEY_SKIN_LIST = "KEY_SKIN_LIST";
    private static final String SKIN_DARK_VERSION = "SKIN_DARK_VERSION";

    public static boolean isDarkMode() {
        return SPUtil.INSTANCE.getBoolean(KEY_DARK_MODE, false);
    }

    public static void setDarkMode(boolean b) {
        SPUtil.INSTANCE.putBoolean(KEY_DARK_MODE, b);
    }

    public static String getDarkSkinVersion() {
        return SPUtil.INSTANCE.getString(SKIN_DARK_VERSION, "");
    }

    public static void setDarkSkinVersion(String version) {
        SPUtil.INSTANCE.putString(SKIN_DARK_VERSION, version);
    }

    public static long getCurrentTime() {
        // Adds the saved offset to the device clock. For example, if the server sent 1,000,500
        // when the device read 1,000,000, the offset is 500, and a later device time of 2,000,000
        // gives 2,000,500. With no saved offset, the offset is 0.
        return System.currentTimeMillis() + SPUtil.INSTANCE.getLong(KEY_DELTA_TIME, 0L);
    }

    public static void saveCurrentTime(long serverTime) {
        long deltaTime = serverTime - System.currentTimeMillis();
        SPUtil.INSTANCE.putLong(KEY_DELTA_TIME, deltaTime);
    }

    public static void saveSkin(GetSkinResponseBean skin) {
        // A null skin clears the stored list; otherwise the list is rewritten to hold only this
        // skin.
        if (skin == null) {
            SPUtil.INSTANCE.putString(KEY_SKIN_LIST, null);
        } else {
            ArrayList<GetSkinResponseBean> skinList = new ArrayList<GetSkinResponseBean>() {{
                add(skin);
            }};
            String josnSkinList = JSON.toJSONString(skinList);
            SPUtil.INSTANCE.putString(KEY_SKIN_LIST, josnSkinList);
        }
    }

    public static List<GetSkinResponseBean> getSkinList() {
        List<GetSkinResponseBean> skinList;
        String josnSkinList = SPUtil.INSTANCE.getString(KEY_SKIN_LIST, null);
        // A missing value or JSON that fails to parse gives an empty list.
        if (josnSkinList == null) {
            skinList = new ArrayList<>();
        } else {
            try {
                skinList = JSON.parseArray(josnSkinList, GetSkinResponseBean.class);
            } catch (Exception e) {
                skinList = new ArrayList<>();
            }
        }
        return skinList;
    }
}
