/*
 * Helper checks for tracking URLs: an age test on a timestamp query parameter, network
 * availability, host-pattern and prefix tests, query-parameter append or replace, and an
 * upper-case hex MD5. Every method catches exceptions and falls back to a default (false, the
 * given URL, or null) instead of throwing.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Plugin_Utils {

    /**
     * 通过URL判断网站是否过期
     */
    public static boolean checkNewsUrlExpired(String url) {
        try {
            String host;
            String status;
            String timeTag;
            // A URL counts as expired only when it has the one host checked here, status "0", and
            // a timetag at least 172800 seconds (2 × 24 × 60 × 60, two days) old. For example,
            // timetag 1000 with now at 173800 returns true. A missing or non-numeric timetag
            // throws in Integer.valueOf and ends as false.
            Uri uri = Uri.parse(url);
            host = uri.getHost();
            if ("i.go.sohu.com".equals(host)) {
                status = uri.getQueryParameter("status");
                if ("0".equals(status)) {
                    timeTag = uri.getQueryParameter("timetag");
                    long now = System.currentTimeMillis() / 1000;
                    if (now - Integer.valueOf(timeTag) >= 2 * 24 * 60 * 60) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Plugin_TrackingLog.printeException(e);
        }

        return false;
    }

    /**
     * 判断当前网络是否可用
     *
     * @return true:可用;fales:不可用
     */
    public static boolean isNetEnable(Context cx) {
        // Stays false when the context or the connectivity service is null, because the resulting
        // exception is swallowed without logging.
        boolean enable = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) cx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if ((networkInfo != null) && (networkInfo.isConnected())) {
                enable = true;
            }
        } catch (Exception e) {

        }

        return enable;
    }


    /**
     * 判断是否是搜狐域名
     */
    public static boolean isSohuURL(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            // The https pattern is tried first, then the https prefix, then the two http forms,
            // and any match returns true. An empty or null URL returns false before any pattern is
            // compiled.
            String regular1 = "https://(.*?sohu.com)/";
            String regular2 = "http://(.*?sohu.com)/";
            Pattern pattern1 = Pattern.compile(regular1);
            Pattern pattern2 = Pattern.compile(regular2);
            Matcher matcher1 = pattern1.matcher(url);
            Matcher matcher2 = pattern2.matcher(url);
            if (matcher1.find()) {
                return true;
            } else if (url.startsWith("https://mmg.aty")) {
                return true;
            } else if (matcher2.find()) {
                return true;
            } else if (url.startsWith("http://mmg.aty")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Plugin_TrackingLog.printeException(e);
        }
        return false;
    }

    /**
     * 是搜狐视频domain
     */
    public static boolean isSohuVideoUrl(String url) {
        try {
            // A null URL throws here and is caught, giving false.
            if (url.startsWith("https://mmg.aty")) {
                return true;
            } else if (url.startsWith("http://mmg.aty")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Plugin_TrackingLog.printeException(e);
        }
        return false;
    }

    /**
     * 追加、替换URL中的参数值
     */
    public static String ReplaceValue(String url, String key, String value) {
        try {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return url;
            }

            if (!url.contains("&" + key + "=")) {
                url = url + (url.contains("?") ? "&" : "?") + key + "=" + value;
            } else {
                String patternStr = "&" + Pattern.quote(key) + "\\=(.*?)&";
                // Appending "&" lets the lazy group also stop after the last parameter. For
                // example, "a?x=1&y=5" becomes "a?x=1&y=5&", so key y captures "5".
                String detailUrl = url + "&";
                Pattern p = Pattern.compile(patternStr);
                Matcher m = p.matcher(detailUrl);
                if (!m.find()) {
                    return url;
                }
                String oldValue = m.group(1);
                // String.replace swaps every occurrence of the old pair, not just the first one
                // found.
                url = url.replace("&" + key + "=" + oldValue, "&" + key + "=" + value);
            }
        } catch (Exception e) {
            Plugin_TrackingLog.printeException(e);
        }

        return url;
    }

    /**
     * MD5加密
     */
    public static String MD5(String str) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes uses the platform default charset, so for non-ASCII input the digest
            // depends on that charset.
            byte[] strTemp = str.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char buf[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int, so the & 0xf after the shift is what isolates
                // the high nibble. For example, 0xAB (-85) becomes 0xFFFFFFAB; >>> 4 gives
                // 0x0FFFFFFA, and & 0xf leaves 0xA.
                buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
                buf[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(buf);
        } catch (Exception e) {
            Plugin_TrackingLog.printeException(e);
        }
        return null;
    }
}
