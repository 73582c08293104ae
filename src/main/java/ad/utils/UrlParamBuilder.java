/*
 * Fluent builder that appends raw text and key=value pairs to one shared StringBuilder and returns
 * it through toString. No separators or encoding are added, so the caller supplies any ampersand
 * through the prefix argument or append2.
 */
package ad.utils;

import android.text.TextUtils;

public class UrlParamBuilder {
    /**
     * Public and mutable, so outside code can append to or replace it directly. reset swaps in a
     * new buffer, and the old one is left as it was.
     */
    public StringBuilder mStringBuilder = new StringBuilder();

    public UrlParamBuilder append2(String str) {
        mStringBuilder.append(str);
        return this;
    }

    @Override
    public String toString() {
        return mStringBuilder.toString();
    }

    /**
     * A null or empty value still writes the key, so appendParam("k", null) adds k= with nothing
     * after the equals sign.
     */
    public UrlParamBuilder appendParam(String paramKey, String paramValue) {
        mStringBuilder.append(paramKey).append("=");
        if (!TextUtils.isEmpty(paramValue)) {
            mStringBuilder.append(paramValue);
        } else {
            mStringBuilder.append("");
        }
        return this;
    }

    /**
     * The prefix goes in front of the key as given. For example, appendParamWithPrefix("a", "1",
     * "&") after "x=2" produces x=2&a=1.
     */
    public UrlParamBuilder appendParamWithPrefix(String paramKey, String paramValue, String prefix) {
        mStringBuilder.append(prefix).append(paramKey).append("=");
        if (!TextUtils.isEmpty(paramValue)) {
            mStringBuilder.append(paramValue);
        } else {
            mStringBuilder.append("");
        }
        return this;
    }

    public void reset() {
        mStringBuilder = new StringBuilder();
    }
}
