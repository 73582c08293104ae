package com.sohu.commonLib.router.strings;

/**
 * 字符序列的判断
 */
public class CharSequenceUtils {

    /**
     * null 或长度为 0 时为 true
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
