/*
 * Edits URL query strings with plain string handling and no encoding. One method replaces or adds
 * a single parameter; the other appends a map of parameters with the right separator.
 */
package app.ad.util;

import com.sohu.mptv.ad.sdk.module.util.EmptyUtils;

import android.text.TextUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    /**
     * 替换参数值，参数不存在，直接添加
     */
    public static String replaceOrAppendParam(String url, String paramName, String paramValue) {
        try {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramName) || TextUtils.isEmpty(paramValue)) {
                return url;
            }
            // A parameter counts as present only when "&" comes before it. Otherwise it is added
            // with "&" or "?", depending on whether the URL already has a "?".
            if (!url.contains("&" + paramName + "=")) {  //url中不存在参数，直接拼接
                url = url + (url.contains("?") ? "&" : "?") + paramName + "=" + paramValue;
                return url;
            }

            // The extra "&" lets the lazy group stop at the end of the URL as well. "u?a=1&k=5"
            // with k=9 matches "5" and becomes "u?a=1&k=9"; every copy of "&k=5" is replaced.
            String tempFixUrl = url + "&";
            Pattern p = Pattern.compile("&" + Pattern.quote(paramName) + "=" + "(.*?)&");
            Matcher matcher = p.matcher(tempFixUrl);
            if (matcher.find()) {
                String targetParamValue = matcher.group(1);
                String replaceStr = "&" + paramName + "=" + targetParamValue;
                String targetStr = "&" + paramName + "=" + paramValue;
                url = url.replace(replaceStr, targetStr);
            }
        } catch (Exception e) {
            Logger2.info(e);
        }

        return url;
    }

    /**
     * 追加参数
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (EmptyUtils.isEmpty(url) || EmptyUtils.isEmpty(params)) {
            return url;
        }

        StringBuilder queryStringBuilder = new StringBuilder();

        //组装参数
        for (String key : params.keySet()) {
            String value = params.get(key);
            queryStringBuilder.append("&");
            queryStringBuilder.append(key);
            queryStringBuilder.append("=");
            queryStringBuilder.append(value);
        }

        if (queryStringBuilder.length() > 0) {
            queryStringBuilder.deleteCharAt(0);
        }

        StringBuilder tmpBuilder = new StringBuilder(url);
        // A URL with both "?" and "=" gets "&", one ending in "?" gets nothing, and any other gets
        // "?". For example, "u" plus {a=1} gives "u?a=1". A null value is written as "null".
        if (url.contains("?") && url.contains("=")) {
            tmpBuilder.append("&");
        } else if (!url.endsWith("?")) {
            tmpBuilder.append("?");
        }
        tmpBuilder.append(queryStringBuilder);

        return tmpBuilder.toString();
    }

}
