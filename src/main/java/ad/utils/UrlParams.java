package ad.utils;

import android.text.TextUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParams {

	/**
	 * 更新替换url链接地址参数对应的参数值
	 * @param originUrl     需要替换的URL地址链接
	 * @param paramName     需要替换值的参数名称
	 * @param paramValue    替换后的参数值
	 */
	public static String appendOrReplaceParam(String originUrl, String paramName, String paramValue) {
		try {
			if (!TextUtils.isEmpty(originUrl)
					&& !TextUtils.isEmpty(paramName)
					&& !TextUtils.isEmpty(paramValue)) {
				// Only "&name=" is searched for, so a parameter that comes right after '?' is not
				// found and gets appended again. For example, "h?a=1" with a and 2 becomes
				// "h?a=1&a=2".
				String bitRateName = "&" + paramName;
				//如果url链接地址中不包括该参数名称，则添加到链接尾部
				if (!originUrl.contains(bitRateName + "=")) {
					originUrl += (originUrl.contains("?") ? "&" : "?") + paramName + "=" + paramValue;
				} else {
					//如果url链接地址中包含该参数名称，则对其参数值进行更换
					Pattern pat = Pattern.compile(Pattern.quote(bitRateName + "=") + "(.*?)" + "&");
					// The extra '&' lets the lazy group capture a value that runs to the end of
					// the URL. Example: for "h?x=0&a=1" with a and 2, the matcher sees
					// "h?x=0&a=1&", captures "1", and the result is "h?x=0&a=2".
					Matcher matcher = pat.matcher(originUrl + "&");
					boolean isSuc = matcher.find();
					if (isSuc) {
						String oldBitrate_value = matcher.group(1);
						// replaceAll matches its first argument literally and rewrites every
						// occurrence.
						originUrl = originUrl.replaceAll(Pattern.quote(bitRateName + "=" + oldBitrate_value), Matcher.quoteReplacement(bitRateName + "=" + paramValue));
					}
				}
			}
		} catch (Exception e) {
			// Any failure is logged and the URL is returned unchanged. Empty inputs also return it
			// unchanged.
			SdkLog.logWarning(e);
		}
		return originUrl;
	}

	public static String buildUrl(String pUrl, Map<String, String> pParams)
	{
		// A null or empty URL or map returns pUrl unchanged.
		if (ObjectEmptyUtils.isEmpty2(pUrl) || ObjectEmptyUtils.isEmpty2(pParams))
		{
			return pUrl;
		}
		StringBuilder stringBuilder = new StringBuilder();
		String value;
		for (String key : pParams.keySet())
		{
			value = pParams.get(key);
			// Keys and values are appended without URL encoding, in the map's own iteration order.
			stringBuilder.append("&").append(key).append("=").append(value);
		}
		if (stringBuilder.length() > 0)
		{
			stringBuilder.deleteCharAt(0);
		}
		StringBuilder urlSB = new StringBuilder(pUrl);
		// A URL that has both '?' and '=' gets '&' before the new parameters. One ending in '?'
		// gets nothing extra, and any other URL gets '?'. Example: "h/p" with {k=v} becomes
		// "h/p?k=v".
		if (pUrl.contains("?") && pUrl.contains("="))
		{
			urlSB.append("&");
		}
		else if (!pUrl.endsWith("?"))
		{
			urlSB.append("?");
		}
		urlSB.append(stringBuilder);
		return urlSB.toString();
	}

}
