/*
 * Starts a share in another app by building a query string and opening it as a VIEW deep link.
 * Callers first store credentials with setAppKeyAndId. Each share method then records the caller's
 * package and listener in static fields and hands the query to launchShare. launchShare checks
 * credentials, then the installed app's versionCode, and reports failure codes 3 to 6 itself.
 * Later results arrive through SNSBroadCastReceiver, which reads the same static packageName and
 * shareListener. So only the listener from the most recent call gets callbacks.
 */
package com.sohu.snssharesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SnsShareUtil {

	private static final String ACTION_VIEW = "android.intent.action.VIEW";
	private static final String SHARE_URL_PREFIX = "sohuhy://w.sohu.com/shareToNative?";
	private static final String DOWNLOAD_URL = "http://w.sohu.com/";
	private static final String SOHUHY_PACKAGE = "com.sohu.sohuhy";
	private static final String SOHUHY_DEV_PACKAGE = "com.sohu.sohuhy.dev";
	private static final int MIN_VERSION_CODE = 1008;

	private static String appKey;
	private static String appId;
	private static String appName;
	protected static String packageName;
	protected static SnsShareListener shareListener;

	/**
	 * Checks run in order: credentials (code 6), installed version (code 5), not installed (code
	 * 4). Only the path that passes all three opens urlPrefix + queryString.
	 */
	private static final void launchShare(Activity activity, String urlPrefix, String queryString, int minVersion) {
		// Code 6 is reported and no activity is started.
		if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(packageName)) {
			//①如果appkey、appid、packageName为空，均返回错误码6并return
			if (null != shareListener) {
				shareListener.onShareResult(6);
			}
			return;
		}	
		try {
			PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(SOHUHY_PACKAGE, 0);
			if (packageInfo != null) {//③如果安装了sohuhy，但版本过低，返回错误码5
				// Example: an installed versionCode of 1007 against MIN_VERSION_CODE 1008 reports
				// 5 and opens nothing.
				if (packageInfo.versionCode < minVersion) {
					SnsShareListener shareListener1 = shareListener;
					if (null != shareListener1) {
						shareListener1.onShareResult(5);
					}
					return;
				}
				//②如果安装了sohuhy，且版本满足要求，继续走正常流程。
				startViewIntent(activity, ACTION_VIEW, urlPrefix + queryString);
			} else {//④如果未安装sohuhy，返回错误码4
				startViewIntent(activity, ACTION_VIEW, DOWNLOAD_URL);//打开搜狐网页
				SnsShareListener shareListener1 = shareListener;
				if (null != shareListener) {
					shareListener1.onShareResult(4);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// getPackageInfo throws NameNotFoundException when the package is absent, so this is
			// the usual not-installed path: DOWNLOAD_URL is opened first, then code 4 is reported.
			startViewIntent(activity, ACTION_VIEW, DOWNLOAD_URL);//打开搜狐网页
			SnsShareListener shareListener1 = shareListener;
			if (null != shareListener) {
				shareListener1.onShareResult(4);
			}
		}
	}
	
	/**
	 * Two nulls are equal, one null is unequal, otherwise String.equals decides.
	 */
	protected static boolean equalsNullSafe(String first, String second) {
		if (first == null && second == null) {
			return true;
		} else if (first == null && second != null) {
			return false;
		} else if (first != null && second == null) {
			return false;
		} else {
			return first.equals(second);
		}
	}
	
	/**
	 * Returns the label and also caches it in appName. Returns "" when the package lookup fails.
	 */
	private static String getAppLabel(Activity activity, String packageName) {
		try {
			ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(packageName, 0);
			if (applicationInfo != null) {
				return appName = (String) activity.getPackageManager().getApplicationLabel(applicationInfo);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * A null activity gives "" instead of throwing.
	 */
	private static final String getAppPackageName(Activity activity) {
		if (activity == null) {
			return "";
		} else {
			return activity.getPackageName();
		}
	}
	
	/**
	 * Must be called before any share; while either value is null or empty, launchShare reports 6.
	 */
	public static void setAppKeyAndId(String appKey, String appId) {
		SnsShareUtil.appKey = appKey;
		SnsShareUtil.appId = appId;
	}

	/**
	 * Values are URL-encoded as UTF-8 but keys are not, and a null or empty value becomes "key=".
	 * Example: {title="a b"} gives "title=a+b". Pair order follows HashMap iteration, and a null
	 * or empty map gives "".
	 */
	private static String buildQueryString(Map<String, String> values) {
		StringBuilder stringBuilder = new StringBuilder();
		try {
			if (null != values && values.size() > 0) {
				for (Map.Entry<String, String> entry : values.entrySet()) {
					String value = entry.getValue();
					if (TextUtils.isEmpty(value)) {
						value = "";
					} else {
						value = URLEncoder.encode(value, "utf-8");
					}
					stringBuilder.append(entry.getKey()).append("=").append(value).append("&");
				}
				// Drops the trailing '&'; this is reached only after at least one pair was
				// appended.
				stringBuilder.deleteCharAt(stringBuilder.length() - 1);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return stringBuilder.toString();
	}

	/**
	 * 分享图片
	 * 
	 * @param activity
	 *            调起分享页的Activity
	 * @param imgUrl
	 *            图片地址
	 * @param SNSListener
	 *            分享状态监听器
	 */
	public static void shareImage(Activity activity, String imgUrl,
			SnsShareListener SNSListener) {
		// Passing null params means only the fixed keys are sent.
		shareImageWithParams(activity, imgUrl, null, SNSListener);
	}
	
	/**
	 * Code 3 is reported only when a listener is present. In that case the stored listener and
	 * package are left from the previous call.
	 */
	private static void shareImageWithParams(Activity activity, String imgUrl, HashMap<String, String> params,
			SnsShareListener snsListener) {
		// 图片地址为空且有监听器时返回错误码3
		if ((imgUrl == null || TextUtils.isEmpty(imgUrl)) && null != snsListener) {
			snsListener.onShareResult(3);
			return;
		}
		packageName = getAppPackageName(activity);
		HashMap<String, String> snsinfo = new HashMap<String, String>();
		snsinfo.put("picUrl", imgUrl);
		if (params != null) {
			// Caller params go in after picUrl and before the fixed keys. So they can replace
			// picUrl, but not referId, appid, type, appkey, packageName or appName.
			snsinfo.putAll(params);
		}
		// A new random referId is made on each call.
		snsinfo.put("referId", UUID.randomUUID().toString());
		snsinfo.put("appid", appId);
		snsinfo.put("type", "2");
		snsinfo.put("appkey", appKey);
		snsinfo.put("packageName", packageName);
		snsinfo.put("appName", getAppLabel(activity, packageName));
		String queryString = buildQueryString(snsinfo);
		SnsShareUtil.shareListener = snsListener;
		launchShare(activity, SHARE_URL_PREFIX, queryString, MIN_VERSION_CODE);
	}

	private static void startViewIntent(Activity activity, String action,
			String url) {
		// The URL string is parsed as is and started from the caller's activity.
		Intent intent = new Intent(action, Uri.parse(url));
		activity.startActivity(intent);
	}
	
	/**
	 * 分享网页
	 * @param activity
	 * @param title 网页标题
	 * @param url 网页链接
	 * @param thumbUrl 网页封面
	 * @param snsListener 分享监听器
	 */
	public static void shareWebPage(Activity activity, String title, String url, String thumbUrl, SnsShareListener snsListener) {
		// The listener is stored before anything else, so even a credential failure reaches this
		// listener. Null title, url or thumbUrl are sent as empty values.
		SnsShareUtil.shareListener = snsListener;
		packageName = getAppPackageName(activity);
		HashMap<String, String> snsinfo = new HashMap<String, String>();
		snsinfo.put("type", "1");
		snsinfo.put("title", title);
		snsinfo.put("url", url);
		snsinfo.put("thumbUrl", thumbUrl);
		snsinfo.put("appkey", appKey);
		snsinfo.put("appid", appId);
		snsinfo.put("packageName", packageName);
		snsinfo.put("appName", getAppLabel(activity, packageName));
		String queryString = buildQueryString(snsinfo);
		launchShare(activity, SHARE_URL_PREFIX, queryString, MIN_VERSION_CODE);
	}
	
	/**
	 * @deprecated
	 * @param activity
	 * @param params
	 * @param snsListener
	 */
	@Deprecated
	public static void shareWithParams(Activity activity, HashMap<String, String> params, SnsShareListener snsListener) {
		// The fixed keys are written into the caller's own map, so that map is changed and any
		// same-named entries are replaced.
		SnsShareUtil.shareListener = snsListener;
		packageName = getAppPackageName(activity);
		params.put("type", "1");
		params.put("appkey", appKey);
		params.put("appid", appId);
		params.put("packageName", packageName);
		params.put("appName", getAppLabel(activity, packageName));
		String queryString = buildQueryString(params);
		launchShare(activity, SHARE_URL_PREFIX, queryString, MIN_VERSION_CODE);
	}
}
