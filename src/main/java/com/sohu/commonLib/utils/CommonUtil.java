package com.sohu.commonLib.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.util.Locale;
import java.util.Random;

public class CommonUtil {


    /**
     * Removes spaces, then inserts a space after fixed character counts so the groups never end
     * with a space. Position 0 (and any unknown value) splits 3-4-rest ("13812345678" gives "138
     * 1234 5678"), 1 splits 6-4-4-rest, 2 splits into fours. Null, empty or all-space input gives
     * "".
     */
    public static String formatGroups(String phone, int position) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        String withoutSpaces = phone.replaceAll(" ", "");
        if (TextUtils.isEmpty(withoutSpaces)) {
            return "";
        }
        StringBuilder finalStr = new StringBuilder();
        for (int i = 1; i <= withoutSpaces.length(); i++) {
            switch (position) {
                case 0:
                    if (i != withoutSpaces.length() && (i == 3 || i == 7)) {
                        finalStr.append(withoutSpaces.charAt(i - 1) + " ");
                    } else {
                        finalStr.append(withoutSpaces.charAt(i - 1));
                    }
                    break;
                case 1:
                    if (i != withoutSpaces.length() && (i == 6 || i == 10 || i == 14)) {
                        finalStr.append(withoutSpaces.charAt(i - 1) + " ");
                    } else {
                        finalStr.append(withoutSpaces.charAt(i - 1));
                    }
                    break;
                case 2:
                    if (i != withoutSpaces.length() && (i == 4 || i == 8 || i == 12 || i == 16)) {
                        finalStr.append(withoutSpaces.charAt(i - 1) + " ");
                    } else {
                        finalStr.append(withoutSpaces.charAt(i - 1));
                    }
                    break;
                default:
                    if (i != withoutSpaces.length() && (i == 3 || i == 7)) {
                        finalStr.append(withoutSpaces.charAt(i - 1) + " ");
                    } else {
                        finalStr.append(withoutSpaces.charAt(i - 1));
                    }
                    break;
            }
        }
        return finalStr.toString();
    }

    /**
     * 生成跳转到h5页面的跳转url
     */
    public static String buildH5Url(String url) {
        return buildH5UrlWithScreen(url,false);
    }

    /**
     * Uri.encode keeps the target's own "&" and "?" from splitting the outer query. The fixed
     * locale keeps %d as plain ASCII digits.
     */
    public static String buildH5UrlWithScreen(String url,boolean isFullScreen) {
        return String.format(Locale.SIMPLIFIED_CHINESE, "infonews://app.example/h5?action=open&url=%s&isFullScreen=%d",
                Uri.encode(url),isFullScreen ? 1 : 0);
    }

    /**
     * Joins the current time, the last five characters of getCid2() and a number in 0..999, then
     * Base64-encodes it without line breaks.
     */
    public static String createRequestId(){
        String raw=TimeUtil.now()+
                DeviceUtil.getInstance().getCid2().substring
                        (DeviceUtil.getInstance().getCid2().length()-5)+new Random().nextInt(1000);
        return Base64.encodeToString(raw.getBytes(),Base64.NO_WRAP);
    }

    public static String removeSpaces(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        return phoneNumber.replaceAll(" ", "");
    }
	/**
	 * Returns null for empty input or input of six characters or fewer. Characters at indexes 3 to
	 * 6 become '*', so "13812345678" gives "138****5678".
	 */
	public static String maskPhoneNumber(String pNumber) {
	    if (TextUtils.isEmpty(pNumber) || pNumber.length() <= 6) {
	        return null;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < pNumber.length(); i++) {
            char c = pNumber.charAt(i);
            if (i >= 3 && i <= 6) {
                c = '*';
            }
            out.append(c);
        }
        return out.toString();
    }
}
