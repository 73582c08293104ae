package com.sohu.scadsdk.utils;

import android.text.TextUtils;

/**
 * 拼接 url query 参数
 */
public class StringBuilderWraper {
    private StringBuilder sb = new StringBuilder();

    /**
     * Appends "key=value" with no separator; a null or empty value still writes "key=".
     */
    public StringBuilderWraper append(String key, String value) {
        sb.append(key).append("=");
        if (!TextUtils.isEmpty(value)) {
            sb.append(value);
        }
        return this;
    }

    /**
     * The separator goes before the key, so ("b", "2", "&") appends "&b=2".
     */
    public StringBuilderWraper append(String key, String value, String separator) {
        sb.append(separator);
        return append(key, value);
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
