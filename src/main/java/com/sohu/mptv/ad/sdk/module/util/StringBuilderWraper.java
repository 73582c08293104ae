/*
 * Fluent builder for key=value strings: callers chain append calls and read the result with
 * toString, and reset starts over with a fresh buffer.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.text.TextUtils;

public class StringBuilderWraper {
    public StringBuilder sb = new StringBuilder();

    public StringBuilderWraper() {
    }

    public StringBuilderWraper append(String string) {
        sb.append(string);
        return this;
    }

    public void reset() {
        sb = new StringBuilder();
    }

    @Override
    public String toString() {
        return sb.toString();
    }

    public StringBuilderWraper append(String key, String value) {
        sb.append(key).append("=");
        // A null or empty value still emits the key, e.g. ("id", null) gives "id=".
        if (!TextUtils.isEmpty(value)) {
            sb.append(value);
        } else {
            sb.append("");
        }
        return this;
    }

    public StringBuilderWraper append(String key, String value, String order) {
        // The order string is written in front of the pair as a separator, e.g. ("a", "1", "&")
        // appends "&a=1".
        sb.append(order).append(key).append("=");
        if (!TextUtils.isEmpty(value)) {
            sb.append(value);
        } else {
            sb.append("");
        }
        return this;
    }
}
