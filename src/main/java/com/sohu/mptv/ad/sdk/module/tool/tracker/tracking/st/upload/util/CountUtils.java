/*
 * Static Base64 and hex helpers for strings. Any failure is logged and turned into an empty
 * string, and init stores a context for other code to read.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.upload.util;

import android.content.Context;
import android.util.Base64;

import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.upload.log.AppListYPLog;

public class CountUtils {

    /**
     * Null until init is called, and then held statically for the life of the process.
     */
    public static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static String decode(String str) {
        try {
            return new String(Base64.decode(str.getBytes(), Base64.DEFAULT));

        } catch (Exception e) {
            AppListYPLog.e("解密数据时异常:" + e.getMessage());
            return "";
        }
    }

    public static String encode(String str) {
        try {
            // URL_SAFE without NO_WRAP still inserts line breaks, so long results contain newline
            // characters.
            return new String(Base64.encode(str.getBytes(), Base64.URL_SAFE));
        } catch (Exception e) {
            AppListYPLog.e("加密数据时异常:" + e.getMessage());
            return "";
        }
    }


    /**
     * 字符串转换成十六进制字符串
     */
    public static String string2Hex(String str) {
        StringBuilder sb = new StringBuilder();
        try {
            char[] cs = str.toCharArray();
            for (char c : cs) {
                // Hex digits are not zero-padded, so width varies: "A\n" becomes "41a" (0x41 then
                // 0xa). A null input throws inside the try and yields "".
                sb.append(Integer.toHexString(c));
            }
        } catch (Exception e) {
            AppListYPLog.printeException(e);
        }

        return sb.toString();
    }

}
