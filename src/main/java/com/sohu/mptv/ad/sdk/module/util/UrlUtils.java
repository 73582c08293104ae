/*
 * Builds and edits query strings on URL text by plain string search and concatenation, without
 * parsing or encoding. replaceUrlParams sets one key's value, and makeUrlString appends a whole
 * map of pairs.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.text.TextUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

	/**
	 * 替换URL源字符串的请求参数
	 */
	public static String replaceUrlParams(String originUrl, String key,
			String value) {
		try {
			if (!TextUtils.isEmpty(originUrl) && !TextUtils.isEmpty(key)
					&& !TextUtils.isEmpty(value)) {
				// The key counts as present only when written as '&key='; otherwise the pair is
				// appended after '?' or '&' depending on whether a query exists, e.g. 'a?x=1' with
				// y=2 gives 'a?x=1&y=2'.
				if (!originUrl.contains("&" + key + "=")) {
					originUrl += (originUrl.contains("?") ? "&" : "?") + key + "=" + value;
					return originUrl;
				}
				// 正则表达式，用于检测URL中是否存在key的值
				String regex = "&" + Pattern.quote(key) + "=(.*?)&";
				Pattern patternLabel = Pattern.compile(regex);
				// A trailing '&' is added to the matched copy so a key at the end still closes the
				// lazy group: '...&k=5' is matched as '&k=5&', capturing '5'.
				Matcher matcherLabel = patternLabel.matcher(originUrl + "&");
				if (matcherLabel.find()) {
					String exist = matcherLabel.group(1);
					originUrl = originUrl.replace("&" + key + "=" + exist,
							"&" + key + "=" + value);
				}
			}

		} catch (Exception e) {
			LogUtil.exception(e);
		}
		// Empty arguments, or an exception, return the URL as given.
		return originUrl;
	}

	public static String makeUrlString(String url, Map<String, String> paraMap) {
		if (EmptyUtils.isEmpty(url) || EmptyUtils.isEmpty(paraMap)) {
			return url;
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (String key : paraMap.keySet()) {
			String value = paraMap.get(key);
			stringBuilder.append("&");
			stringBuilder.append(key);
			stringBuilder.append("=");
			stringBuilder.append(value);
		}

		if (stringBuilder.length() > 0) {
			stringBuilder.deleteCharAt(0);// 去掉第一个&符号
		}

		StringBuilder originStringBuilder = new StringBuilder(url);
		// '&' is used when a query with a pair already exists, nothing when the URL ends in '?',
		// otherwise '?'. E.g. 'h/p' with {a=1, b=2} gives 'h/p?a=1&b=2' in the map's iteration
		// order.
		if (url.contains("?") && url.contains("=")) {
			originStringBuilder.append("&");
		} else if (!url.endsWith("?")) {
			originStringBuilder.append("?");
		}
		originStringBuilder.append(stringBuilder);
		return originStringBuilder.toString();
	}

}
