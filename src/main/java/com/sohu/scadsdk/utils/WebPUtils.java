/*
 * Helpers for WebP image URLs: isNeedToConvertWEBP accepts only jpg, png, jpeg or gif URLs on the
 * CDN matched by isSohuCdn, and changeToWepUrl rewrites a URL's extension to .webp.
 */
package com.sohu.scadsdk.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebPUtils {
    private final static String WEBP =".webp";

    // 把url转成webpurl
    public static String changeToWepUrl(String url) {
        String webpUrl = url;
        if (!TextUtils.isEmpty(url)) {
            try {
                int last_dot = url.lastIndexOf(".");
                // A dot at index 0 or as the last character leaves the URL unchanged; otherwise
                // everything from the last dot is replaced, e.g. "a/b.png" becomes "a/b.webp".
                if (last_dot > 0 && last_dot < url.length() - 1) {
                    webpUrl = url.substring(0, last_dot) + WEBP;
                }
            } catch (Exception e) {
                LogUtil.exception(e);
            }
        }
        return webpUrl;
    }

    public static boolean isSohuCdn(String processUrl) {
        if(EmptyUtils.isEmpty(processUrl)){
            return false;
        }
        // find() searches anywhere in the URL, matching http or https, an optional prefix ending
        // in a dot, then the CDN host.
        String patternIpStr = "http[s]?://(.+?\\.)?cdn\\.images\\.example"; //匹配CDN静态域名
        Pattern p = Pattern.compile(patternIpStr);
        Matcher m = p.matcher(processUrl);
        boolean isMatch = m.find();
        return  isMatch;


    }

    /**
     * The extension comes from FileUtils.getFileExtention and is compared ignoring case, so "PNG"
     * qualifies too.
     */
    public static boolean isNeedToConvertWEBP(String url) {
        String extention = FileUtils.getFileExtention(url);
        return isSohuCdn(url)&&("jpg".equalsIgnoreCase(extention)
                || "png".equalsIgnoreCase(extention)
                || "jpeg".equalsIgnoreCase(extention)
                || "gif".equalsIgnoreCase(extention));
    }

}
