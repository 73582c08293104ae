/*
 * Static string helpers: hex-encoded MD5, unicode escaping and unescaping, count and file-size
 * formatting, HTML tag stripping, URL checks and resource lookup. md5 relies on bytesToHex, and
 * toUnicodeEscape and fromUnicodeEscape form a matching pair.
 */
package com.sohu.commonLib.utils;

import android.text.TextUtils;

import com.sohu.commonLib.BaseApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Masking with 0xFF makes negative bytes positive, and single digits get a leading zero, so -1
     * gives "ff" and 10 gives "0a".
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * 将 一个String 转成 unicode字符串
     */
    public static String toUnicodeEscape(String keyword) {
        String returnStr = "";
        char[] chars = keyword.toCharArray();
        for (char aChar : chars) {
            returnStr += "\\u" + Integer.toString(aChar, 16);
        }

        return returnStr;
    }

    public static String md5(String key) {
        String cacheKey;
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset; if MD5 is unavailable the decimal
            // hashCode is returned instead.
            digest.update(key.getBytes());
            cacheKey = bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * @return index of last digit
     */
    public static int lastDigitIndex(String str) {
        // Returns the index of the last ASCII digit, or -1 if there is none: "ab1c2d" gives 4.
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        int index = -1;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
                index = i;
            }
        }
        return index;
    }

    /**
     * 从apk url中获取包名
     */
    public static String getApkNameFromUrl(String url) {
        if(!TextUtils.isEmpty(url)) {
            // The name lies between the last slash and the first ".apk"; if that range is empty or
            // reversed, the whole url is kept. The result is cut to 50 chars. "dl/app.apk" gives
            // "app".
            int lastPos = url.lastIndexOf("/");
            int endPos = url.indexOf(".apk");

            if (lastPos + 1 < endPos) {
                url = url.substring(lastPos + 1, endPos);
            }

            if(url.length() > 50) {
                url = url.substring(0,50);
            }
            LogUtil.logDebugWithTag("buxq", "pkgName = " + url);
        }

        return url;
    }

    /**
     * 获取字符串资源
     * @param resId string资源id
     * @return 字符串
     */
    public static String getString(int resId){
        return BaseApplication.mContext.getString(resId);
    }

    /**
     * 是否是http或https协议
     * @param url 字符串
     * @return 是为true
     */
    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return true;
        }
        return false;
    }

    /**
     * 中文阅读数处理
     * @return 234234==>23.4万 / 1234567==>123万
     */
    public static String formatNumberZh(int playCount) {
        final double yi1 = 100000000;
        final double qianwan1 = 10000000;
        final double wan1 = 1000000;
        final double wan2 = 10000;
        if (playCount >= yi1) {
            return BigDecimal.valueOf((double) playCount / yi1).setScale(1, RoundingMode.HALF_UP).doubleValue() + "亿";
        } else if (playCount >= qianwan1) {
            return new BigDecimal((double) playCount / qianwan1).setScale(0, RoundingMode.HALF_UP).intValue() + "千万";
        } else if (playCount >= wan1) {
            return new BigDecimal((double) playCount / wan2).setScale(0, RoundingMode.HALF_UP).intValue() + "万";
        } else if (playCount >= wan2) {
            return BigDecimal.valueOf((double) playCount / wan2).setScale(1, RoundingMode.HALF_UP).doubleValue() + "万";
        }
        return playCount + "";
    }

    /**
     * From 1000000 the whole count of ten-thousands gets "w+", so 1234567 gives "123w+"; from
     * 10000 one decimal is kept, so 12345 gives "1.2w".
     */
    public static String formatNumberW(int playCount) {
        final double yi1 = 1000000;
        final double qianwan1 = 10000;
        if (playCount >= yi1) {
            return new BigDecimal((double) playCount / qianwan1).setScale(0, RoundingMode.HALF_UP).intValue() + "w+";
        } else if (playCount >= qianwan1) {
            return new BigDecimal((double) playCount / qianwan1).setScale(1, RoundingMode.HALF_UP).doubleValue() + "w";
        }
        return playCount + "";
    }

    /**
     * 去掉网页中的html标签
     */
    public static String stripHtml(String inputString) {
        if (inputString == null)
            return "";

        String htmlStr = inputString;// 含html标签的字符串
        String textStr = "";
        java.util.regex.Pattern p_script;
        java.util.regex.Matcher m_script;
        java.util.regex.Pattern p_style;
        java.util.regex.Matcher m_style;
        java.util.regex.Pattern p_html;
        java.util.regex.Matcher m_html;

        // Scripts and styles are removed with their content before the generic tag pass; otherwise
        // their inner text would survive as plain text. Entities such as &amp; are left as they
        // are.
        try {
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; // 定义script的正则表达式
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; // 定义style的正则表达式
            String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式

            p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(htmlStr);
            htmlStr = m_script.replaceAll(""); // 过滤script标签

            p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
            m_style = p_style.matcher(htmlStr);
            htmlStr = m_style.replaceAll(""); // 过滤style标签

            p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            m_html = p_html.matcher(htmlStr);
            htmlStr = m_html.replaceAll(""); // 过滤html标签

            textStr = htmlStr;

        } catch (Exception e) {
            // On an exception the result stays the empty string, not the input.
            e.printStackTrace();
        }

        return textStr;// 返回文本字符串
    }

    /**
     * 设备标识为空或最后一位不是 0-7 时返回 true
     */
    public static boolean isLastDigitEightOrNine() {
        String oaid = DeviceUtil.getInstance().getCid2();
        if (!TextUtils.isEmpty(oaid)) {
            char lastChar = oaid.charAt(oaid.length() - 1);
            // Letters also count, so an id ending in "a" yields true.
            if (lastChar > '7' || lastChar < '0') {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * 文件大小单位转换
     */
    public static String formatFileSize(long size) {
        // mb is 1024 * 1000 while megabytes below use 1024 * 1024. Under 1024 bytes, including 0,
        // gives "1k"; 500000 gives 488K by integer division.
        final long kb = 1024;// 字节转换为K或者M
        final long mb = kb * 1000;// 字节转换为K或者M
        if (size < kb)
            return "1k";
        else if (size < mb)
            return size / kb + "K";
        else {
            double i = size / 1024.0 / 1024.0;
            // 1024000 to 1048575 bytes give a quotient below 1, shown as "1M"; 5000000 gives 4.77,
            // shown as "4.8M".
            if (i < 1) {
                return "1M";
            } else {
                return new BigDecimal(i).setScale(1, RoundingMode.HALF_UP).doubleValue() + "M";
            }

        }
    }


    /**
     * Unicode转 汉字字符串
     */

    public static String fromUnicodeEscape(String unicodeStr) {
        // Text before the first marker lands in arr[0] and is dropped; each later piece must be
        // pure hex, or valueOf throws.
        String arr[] = unicodeStr.split("\\\\u");
        String returnStr = "";

        for (int i = 1; i < arr.length; i++) {
            returnStr += (char) Integer.valueOf(arr[i], 16).intValue();
        }
        return returnStr;
    }

}
