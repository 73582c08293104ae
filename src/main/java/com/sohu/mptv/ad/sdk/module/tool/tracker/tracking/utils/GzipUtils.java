/*
 * Turns a string into a query-safe compressed form: URL-encode as UTF-8, gzip, Base64 with default
 * flags, then URL-encode again. Null or empty input is returned unchanged, and a failure during
 * the Base64 or second encoding step yields "".
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.utils;

import android.util.Base64;

import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    public static final String TAG = "GzipUtils";
    /**
     * 压缩
     *
     * @param originalString 原来的数据
     */
    public static String compress(String originalString) {
        LogUtil.i(TAG, "original string = " + originalString);

        if (originalString == null || originalString.length() == 0) {
            return originalString;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(URLEncoder.encode(originalString, "UTF-8").getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing before out.toByteArray is required because close writes the gzip trailer;
            // without it the bytes would form an incomplete stream.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        LogUtil.i(TAG, "gzip finished...");

        try {
            // DEFAULT flags insert line breaks, which the next URL encoding turns into %0A.
            String compressString = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
            LogUtil.i(TAG, "base64 compress string = " + compressString);
            String result = URLEncoder.encode(compressString, "UTF-8");
            LogUtil.i(TAG, "gzip result string = " + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
