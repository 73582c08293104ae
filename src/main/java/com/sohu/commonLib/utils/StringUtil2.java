/*
 * String helpers: HTML tag stripping, shortening of large counts and byte sizes into display
 * strings, MD5 hex digests, URL and package-name checks, and conversion to and from backslash-u
 * Unicode escapes. All methods are static and independent of each other; several read
 * `BaseApplication.mContext` or `DeviceUtil` directly.
 */
package com.sohu.commonLib.utils;

import android.text.TextUtils;

import com.sohu.commonLib.BaseApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class StringUtil2 {

    /**
     * Removes script and style blocks together with their content first, then every remaining tag;
     * the flag 2 is Pattern.CASE_INSENSITIVE. Null input or any exception yields "".
     */
    public static String stripHtml(String string) {
        if (string == null) {
            return "";
        }
        String result = "";
        try {
            string = Pattern.compile(
                    "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>",
                    2).matcher(string).replaceAll("");
            string = Pattern.compile(
                    "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>",
                    2).matcher(string).replaceAll("");
            result = Pattern.compile("<[^>]+>", 2).matcher(string)
                    .replaceAll("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Picks a unit by size: 150000000 gives 1.5 and the 亿 unit, 25000000 gives 2.5 rounded HALF_UP
     * to 3 with 千万, 1500000 gives 150万, and 123456 gives 12.3456, rounded to 12.3万. Values under
     * 10000, including negatives, stay as plain numbers.
     */
    public static String formatCount(int count) {
        if (count >= 100000000) {
            return new BigDecimal(count / 100000000d).setScale(1,
                    RoundingMode.HALF_UP).doubleValue()
                    + "亿";
        } else if (count >= 10000000) {
            return new BigDecimal(count / 10000000d).setScale(0,
                    RoundingMode.HALF_UP).intValue()
                    + "千万";
        } else if (count >= 1000000) {
            return new BigDecimal(count / 10000d).setScale(0,
                    RoundingMode.HALF_UP).intValue()
                    + "万";
        } else if (count >= 10000) {
            return new BigDecimal(count / 10000d).setScale(1,
                    RoundingMode.HALF_UP).doubleValue()
                    + "万";
        } else {
            return count + "";
        }
    }

    /**
     * Example: 1234567 divided by 10000 is 123.4567, rounded to "123w+"; 23456 gives "2.3w".
     */
    public static String formatWanCount(int count) {
        if (count >= 1000000) {
            return new BigDecimal(count / 10000d).setScale(0,
                    RoundingMode.HALF_UP).intValue()
                    + "w+";
        } else if (count >= 10000) {
            return new BigDecimal(count / 10000d).setScale(1,
                    RoundingMode.HALF_UP).doubleValue()
                    + "w";
        } else {
            return count + "";
        }
    }

    /**
     * Under 1024 bytes always reports "1k". Up to 1023999 it uses integer division, so 5000 gives
     * "4K". From 1024000 to 1048575 the megabyte value is below 1 and reports "1M". 3000000 gives
     * 2.86, rounded to "2.9M".
     */
    public static String formatFileSize(long length) {
        if (length < 1024) {
            return "1k";
        } else if (length < 1024 * 1000) {
            return (length / 1024) + "K";
        } else {
            double m = (double) length / 1024.0 / 1024.0;
            if (m < 1) {
                return "1M";
            } else {
                BigDecimal bg = new BigDecimal((double) length / 1024.0 / 1024.0)
                        .setScale(1, RoundingMode.HALF_UP);
                return bg.doubleValue() + "M";
            }
        }
    }

    /**
     * Returns the index of the last ASCII digit, or -1 for empty input or no digits; "a1b2c" gives
     * 3.
     */
    public static int lastDigitIndex(String host) {
        if (TextUtils.isEmpty(host)) {
            return -1;
        }
        int lastIndex = -1;
        for (int i = 0; i < host.length(); i++) {
            if (host.charAt(i) >= '0' && host.charAt(i) <= '9') {
                lastIndex = i;
            }

        }

        return lastIndex;
    }

    public static String getStringRes(int resId) {
        return BaseApplication.mContext.getString(resId);
    }

    /**
     * Hashes the bytes from the platform default charset. If MD5 is unavailable, it returns the
     * decimal String.hashCode instead of a hex digest.
     */
    public static String md5(final String str) {
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            final byte[] byteData = md.digest();
            return toHex(byteData);
        } catch (final NoSuchAlgorithmException e) {
            return String.valueOf(str.hashCode());
        }
    }

    private static String toHex(final byte[] buf) {
        final StringBuilder result = new StringBuilder();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF turns negative bytes into 0 to 255, and single-digit results get a
            // leading zero, so each byte gives exactly two characters, e.g. 0x0A gives "0a".
            final String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                result.append('0');
            }
            result.append(hex);
        }
        return result.toString();
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * Keeps the text between the last slash and the first ".apk", so "/data/app/foo.apk" gives
     * "foo". Without ".apk", indexOfApk is -1 and the string is kept as is. The result is then cut
     * to 50 characters.
     */
    public static String extractPackageName(String formPkgName) {
        if (!TextUtils.isEmpty(formPkgName)) {
            int lastIndexOfBackSlash = formPkgName.lastIndexOf("/");
            int indexOfApk = formPkgName.indexOf(".apk");
            if (lastIndexOfBackSlash + 1 < indexOfApk) {
                formPkgName = formPkgName.substring(lastIndexOfBackSlash + 1,
                        indexOfApk);
            }

            if (formPkgName.length() > 50) {
                formPkgName = formPkgName.substring(0, 50);
            }
            LogUtil.error("pkg", "pkgName = " + formPkgName);
        }

        return formPkgName;


    }

    /**
     * Looks only at the last character of the install id: '0' through '7' give false, any other
     * character gives true, and a missing or empty id also gives true.
     */
    public static boolean endsWithNonOctalDigit() {
        char endChar = 0;
        String installId = DeviceUtil.getInstance().getInstallId();
        if (!TextUtils.isEmpty(installId)) {
            endChar = installId.charAt(installId.length() - 1);
            return !(endChar <= '7' && endChar >= '0');
        }
        return true;
    }

    public static String unicodeDecode(String unicodeStr) {
        // Splitting on the literal backslash-u drops everything before the first escape (element 0
        // is skipped); each later piece is parsed whole as hex, so escapes 0041 and 0062 give "Ab"
        // and any non-hex piece throws NumberFormatException.
        String[] chars = unicodeStr.split("\\\\u");
        String result = "";
        for (int i = 1; i < chars.length; i++) {
            String hex = chars[i];
            result += (char) Integer.valueOf(hex, 16).intValue();
        }
        return result;
    }

    public static String unicodeEncode(String chineseStr) {
        char[] utfBytes = chineseStr.toCharArray();
        String unicodeBytes = "";
        for (int i = 0; i < utfBytes.length; i++) {
            // Hex digits are not zero-padded, so 'A' becomes backslash-u followed by just "41".
            String hexB = Integer.toString(utfBytes[i], 16);
            unicodeBytes = unicodeBytes + "\\u" + hexB;
        }
        return unicodeBytes;
    }
}
