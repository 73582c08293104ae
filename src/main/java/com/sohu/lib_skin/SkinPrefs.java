package com.sohu.lib_skin;

import com.sohu.lib_skin.utils.SkinSPUtils;

/**
 * 皮肤 preference
 */
public class SkinPrefs {
    /**
     * 获取 String 类型
     *
     * @param key key
     * @return 字符串
     */
    public static String getString(String key) {
        return SkinSPUtils.getStringWithDefault(key, "");
    }

    /**
     * 存储 String 类型
     *
     * @param key   key
     * @param value value
     */
    public static void putString(String key, String value) {
        SkinSPUtils.putString(key, value);
    }
}
