/*
 * Turns an ad material URL into an MD5 key for the material itself. MD5ForNewUrl asks
 * isSohuAdResUrl whether the host is listed in Const.AD_RES_LIST. For those hosts it hashes the
 * "file" query parameter, or "new" when "file" is empty, instead of the whole link. A leading
 * http: or https: is cut off first, so both schemes give the same key.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.net.Uri;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.control.Const;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.utils.Plugin_Utils;

public final class MaterialUtils {

    /**
     * 取链接中实际物料地址（去掉协议头）后计算MD5
     */
    public static synchronized String MD5ForNewUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                String subUrl = url;

                if (isSohuAdResUrl(url)) {
                    // is_sohu material url
                    try {
                        Uri uri = Uri.parse(url);
                        String fileParam = uri.getQueryParameter("file");
                        String newParam = uri.getQueryParameter("new");

                        if (TextUtils.isEmpty(fileParam)) {
                            if (!TextUtils.isEmpty(newParam)) {
                                subUrl = newParam;
                            }
                        } else {
                            subUrl = fileParam;
                        }
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                }

                if (!TextUtils.isEmpty(subUrl)) {
                    if (subUrl.startsWith("https:") || subUrl.startsWith("http:")) {
                        int startIndex = subUrl.indexOf(":");
                        subUrl = subUrl.substring(startIndex + 1);
                    }
                }

                if (LogUtil.DEBUG) {
                    LogUtil.i("MD5NewUrl: url = " + url);
                    LogUtil.i("MD5NewUrl sub = " + subUrl);
                }
                return Plugin_Utils.MD5(subUrl.trim());
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        // Reached for an empty or null URL and after any exception, so callers get "" rather than
        // null.
        return "";
    }


    /**
     * 是否是搜狐可下载的物料链接
     */
    public static boolean isSohuAdResUrl(String clickUrl) {
        try {
            if (TextUtils.isEmpty(clickUrl)) {
                return false;
            }
            String host = Uri.parse(clickUrl).getHost();
            for (String adres : Const.AD_RES_LIST) {
                // Concatenation turns a null host into the text "null", so a URL without a host is
                // compared without a null dereference.
                if (("" + host).equals(adres)) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return false;
    }
}
