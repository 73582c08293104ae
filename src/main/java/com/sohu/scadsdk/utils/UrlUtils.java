/*
 * Edits URLs as plain strings: replaceUrlParams swaps or appends one parameter, and makeUrlString
 * appends a map of parameters. Keys and values are inserted as given, with no encoding.
 */
package com.sohu.scadsdk.utils;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 进行url的处理的方法
 */

public class UrlUtils {
    /**
     * 进行替换url中的属性值
     * @param url 需要进行替换的url
     * @param key 对应的需要替换的参数key
     * @param value 对应替换的参数value
     * @return 返回替换后的结果，如果出问题返回原来的url
     */
    public static String replaceUrlParams(String url, String key, String value) {
        try {
            //传入的参数异常继续返回原来的url
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return url;
            }

            //进行判断如果没有对应的key值，直接叠加在后面
            if (!url.contains("&" + key + "=")) {
                return url + (url.contains("?") ? "&" : "?") + key + "=" + value;
            }

            // The lazy group stops at the next '&'; appending '&' to the matched text lets a
            // parameter at the end of the URL match too, as in "x?a=1&k=2" giving group "2".
            String regex = "&" + Pattern.quote(key) + "=(.*?)&";
            //进行替换
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(url + "&");
            // Returns on the first match; String.replace swaps every literal occurrence of
            // "&key=oldValue", not just the matched one.
            while (matcher.find()) {
                String oldValue = matcher.group(1);
                url = url.replace("&" + key + "=" + oldValue, "&" + key + "=" + value);
                return url;
            }

        } catch (Exception e) {
            LogUtil.exception(e);
        }
        // Reached after an exception or when the pattern found no match.
        return url;
    }

    /**
     * 构造url的方法
     *
     * @param sourceUrl 传入的url
     * @param params    参数的map
     * @return 组装后的url, 失败或出错返回原来的url
     */
    public static String makeUrlString(String sourceUrl, Map<String, String> params) {
        //对参数进行判断
        if (EmptyUtils.isEmpty(sourceUrl) || EmptyUtils.isEmpty(params)) {
            return sourceUrl;
        }

        //获取url的参数字符串
        StringBuilder paramBuilder = new StringBuilder();
        Set<String> keys = params.keySet();
        // Parameters follow the map's iteration order, which a HashMap does not fix; a null value
        // is appended as the text "null".
        for (String key : keys) {
            String value = params.get(key);
            //进行一次参数的拼接
            paramBuilder.append("&")
                    .append(key)
                    .append("=")
                    .append(value);
        }

        // Drops the leading '&' added before the first parameter.
        if (paramBuilder.length() > 0) {
            //除去第一个多余的&字符
            paramBuilder.deleteCharAt(0);
        }

        StringBuilder urlBuilder = new StringBuilder(sourceUrl);

        //判断传入的url是否已经存在属性了
        if (sourceUrl.contains("?") && sourceUrl.contains("=")) {
            urlBuilder.append("&");
        } else if (!sourceUrl.endsWith("?")) {
            urlBuilder.append("?");
        }

        urlBuilder.append(paramBuilder);
        return urlBuilder.toString();
    }
}
