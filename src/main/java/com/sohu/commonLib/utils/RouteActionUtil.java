/*
 * Checks whether a URL has a given scheme, authority and path, ignoring its query and fragment.
 */
package com.sohu.commonLib.utils;

import android.net.Uri;

/**
 * 有关路由跳转的工具方法
 */

public class RouteActionUtil {
    /**
     * 判断scheme://host+path 和 desUrl 是否一样
     */
    public static boolean isSameUrlPath(String url, String desUrl) {
        if (url != null && desUrl != null) {
            Uri uri = Uri.parse(url);

            String tarUrl = uri.getScheme()+"://"+uri.getAuthority()+uri.getPath();

            return tarUrl.equals(desUrl);
        }

        return false;
    }
}
