/*
 * Builds a query string by chained appends into one StringBuilder. Only the three-argument
 * appendParam writes a separator, so the caller places each "?" and "&". For example,
 * append2(path).appendParam("a", "1", "?").appendParam("b", null, "&") yields "path?a=1&b=".
 */
package app.ad.util;

import android.text.TextUtils;

public class ParamBuilder {
    public StringBuilder buffer;

    public ParamBuilder() {
        buffer = new StringBuilder();
    }

    public ParamBuilder append2(String path) {
        buffer.append(path);
        return this;
    }

    @Override
    public String toString() {
        return buffer.toString();
    }

    /**
     * A null or empty value still writes "key=", so a key is never dropped.
     */
    public ParamBuilder appendParam(String key, String value) {
        buffer.append(key).append("=");
        if (!TextUtils.isEmpty(value)) {
            buffer.append(value);
        } else {
            buffer.append("");
        }
        return this;
    }

    public ParamBuilder appendParam(String key, String value, String sep) {
        buffer.append(sep).append(key).append("=");
        if (!TextUtils.isEmpty(value)) {
            buffer.append(value);
        } else {
            buffer.append("");
        }
        return this;
    }

    public void clear() {
        // Swaps in a new buffer, so any StringBuilder obtained earlier through the public field
        // keeps its old contents.
        buffer = new StringBuilder();
    }
}
