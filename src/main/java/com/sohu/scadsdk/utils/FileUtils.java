package com.sohu.scadsdk.utils;

import android.text.TextUtils;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The text after the last dot of the url's path, without query or fragment; "" when there is
     * none. e.g. "http://a/b/c.JPG?x=1" gives "JPG".
     */
    public static String getFileExtention(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        end = path.indexOf('#');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot + 1);
    }
}
