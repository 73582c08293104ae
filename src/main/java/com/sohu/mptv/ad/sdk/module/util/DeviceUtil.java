/*
 * Looks up device, network and app identifiers and caches each in a static field, where an empty
 * value means not yet found, so a failed lookup is tried again on the next call. Some getters take
 * their context from ContextProvider, while others use sContext, so those need init to have run
 * first. The Wi-Fi getters query on a background thread and return at once with whatever is
 * cached, so a first call usually gets "". The user agent is also persisted through SPUtils so
 * later runs can skip the WebView lookup.
 */
package com.sohu.mptv.ad.sdk.module.util;

import ad.utils.MacAddressUtils;

import app.ad.util.ContextProvider;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.net.URLEncoder;
import java.util.UUID;

public class DeviceUtil {

	public static final String TAG = "DeviceUtil";

	/**
	 * 应用版本号(versionCode)
	 */
	public static String appVersionCode = "";

	/**
	 * 热点的mac地址，通过DeviceUtil.getWifiBSSID()获取
	 */
	public static String bssid = "";

	/**
	 * 运营商类型
	 */
	public static String carrier = "";

	/**
	 * 基站信息
	 */
	public static String cellid = "";
	/**
	 * Returned by getLac only while coarse location permission is granted.
	 */
	public static String lac = "";
	public static String sAndroidId = "";

	/**
	 * 应用版本号<br>
	 * 1.0 2.0
	 */
	public static String sAppVersionName = "";

	/**
	 * 设备型号
	 */
	public static String sDeviceModel = "";

	public static String sImei = "";

	/**
	 * 应用的context
	 */
	public static volatile Context sContext;

	/**
	 * 宽x长
	 */
	public static String sScreenSize = "";
	/**
	 * Zero means not yet read; getDeviceDensity fills it.
	 */
	public static float sScreenDensity;

	/**
	 * 需要初始化后才有值<br>
	 * 例如：Mozilla/5.0 (Linux; U; Android 4.3; zh-cn;"
	 * +" MI 3W Build/JLS36C) AppleWebKit/534.30 (KHTML, "
	 * +"like Gecko) Version/4.0 Mobile Safari/534.30
	 */
	public static String sUA = "";

	/**
	 * Key and preference file under which getWebUserAgent stores the user agent it found.
	 */
	public static final String SP_KEY_UA = "ua";
	public static final String SP_FILE_DEVICE = "sdevfile";

	/**
	 * ssid
	 */
	public static String ssid = "";

	// 经纬度
	public static LocationListener sListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * Filled by getImsi, which needs READ_PHONE_STATE; an empty value makes getCarrierByImsi
	 * return "".
	 */
	public static String sImsi = "";

	/**
	 * 检查mac
	 * 
	 * @param mac
	 * @return
	 */
	public static String checkMac(String mac) {
		// Strips all whitespace from the address; a null or empty input gives "", and any
		// exception is logged and also gives "".
		try {
			String serate = "";
			serate = DeviceUtil.removeSpaceInStr(mac);
			return serate;
		} catch (Exception e) {
			LogUtil.log(TAG, e);
			return "";
		}
	}

	/**
	 * 获取androidID
	 * 
	 * @return
	 */
	public static String getAndroidId() {
		Context context = ContextProvider.getInstance().getAppContext();
		if (TextUtils.isEmpty(sAndroidId) && context != null) {
			String androidID = Settings.Secure.getString(
					context.getContentResolver(), Settings.Secure.ANDROID_ID);
			// An empty result is stored as "", so the lookup runs again on the next call.
			sAndroidId = TextUtils.isEmpty(androidID) ? "" : androidID;
		}
		return sAndroidId;
	}

	/**
	 * 获取应用安装版本号
	 * 
	 * @return
	 */
	public static String getAppVersionCode() {
		if (TextUtils.isEmpty(appVersionCode)) { // 避免重复调用，减少异常抛出
			try {
				// Uses sContext, not ContextProvider; before init the null context throws inside
				// the try, so "" is returned and the lookup is retried on later calls.
				appVersionCode = String.valueOf(sContext.getPackageManager()
						.getPackageInfo(sContext.getPackageName(), 0).versionCode);
			} catch (Exception e) {
				LogUtil.printeException(e);
			}
		}
		return appVersionCode;
	}

	/**
	 * 获取应用安装版本
	 * 
	 * @return
	 */
	public static String getAppVersionName() {
		if (TextUtils.isEmpty(sAppVersionName)) {
			Context context = ContextProvider.getInstance().getAppContext();
			if (context != null) {
				try {
					PackageManager pm = context.getPackageManager();
					String version = pm.getPackageInfo(
							context.getPackageName(), 0).versionName;
					// Failures are swallowed and leave the cache empty, so the next call retries.
					sAppVersionName = TextUtils.isEmpty(version) ? "" : version;
				} catch (Exception e) {
				}
			}
		}
		return sAppVersionName;
	}

	/**
	 * 运营商信息
	 * 
	 * @return
	 */
	public static String getCarrier() {
		if (TextUtils.isEmpty(carrier)) { // 避免重复调用，减少异常抛出
			try {
				TelephonyManager tm = (TelephonyManager) sContext
						.getSystemService(Context.TELEPHONY_SERVICE);
				String carrierName = tm.getSimOperatorName();
				carrier = TextUtils.isEmpty(carrierName) ? "" : carrierName;
				if (TextUtils.isEmpty(carrier)) {
					// Falls back to the IMSI prefix when the SIM reports no operator name.
					carrier = getCarrierByImsi();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return carrier;
	}

	/**
	 * Maps a known IMSI prefix to a carrier name; any other prefix, or no IMSI, gives "".
	 */
	public static String getCarrierByImsi() {
		String imsi = getImsi();
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) { // 中国移动
				return "中国移动";
			} else if (imsi.startsWith("46001")) { // 中国联通
				return "中国联通";
			} else if (imsi.startsWith("46003")) { // 中国电信
				return "中国电信";
			}

		}
		return "";
	}

	/**
	 * 设备类型
	 * 
	 * @return TABLET HIGHEND_PHONE
	 */
	public static String getDevice() {
		// Nothing catches errors here, so calling it before init, with sContext still null, throws
		// from isTabletDevice.
		return isTabletDevice(sContext) ? "TABLET" : "HIGHEND_PHONE";
	}

	/**
	 * 获取设备屏幕密度
	 * 
	 * @return
	 */
	public static float getDeviceDensity() {
		// If the lookup fails the value stays 0, so the next call tries again.
		if (sScreenDensity == 0) {
			Context context = ContextProvider.getInstance().getAppContext();
			if (context != null) {
				try {
					android.util.DisplayMetrics metrics = context
							.getResources().getDisplayMetrics();
					sScreenDensity = metrics.density;
				} catch (Exception e) {
				}
			}
		}
		return sScreenDensity;
	}

	public static String getDeviceModel() {
		if (TextUtils.isEmpty(sDeviceModel)) {
			try {
				// URL-encodes the model as UTF-8, so a model such as "MI 3W" is cached as "MI+3W".
				String model = URLEncoder.encode(Build.MODEL, "utf-8");

				sDeviceModel = TextUtils.isEmpty(model) ? "" : model;
			} catch (Exception e) {
			}
		}
		return sDeviceModel;
	}

	/**
	 * 获取屏幕宽长<br>
	 * 720*1280
	 * 
	 * @return
	 */
	public static String getDeviceScreenSize() {
		if (TextUtils.isEmpty(sScreenSize)) {
			Context context = ContextProvider.getInstance().getAppContext();
			if (context != null) {
				try {
					int[] size = getScreenSize();
					int width = size[0];
					int height = size[1];
					// Puts the shorter side first in landscape: a 1280 by 720 landscape reading
					// gives "720*1280", the same string as in portrait. The result is cached, so
					// later rotations do not change it.
					if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						sScreenSize = height + "*" + width;
					} else {
						sScreenSize = width + "*" + height;
					}
				} catch (Exception e) {
				}
			}
		}
		return sScreenSize;
	}

	/**
	 * 获取IMEI
	 * 
	 * @return
	 */
	public static String getIMEI() {
		if (TextUtils.isEmpty(sImei)) {
			Context context = ContextProvider.getInstance().getAppContext();
			// Without READ_PHONE_STATE nothing is read and "" is returned, so the check is
			// repeated on every call.
			if (context != null
					&& PermissionUtil.checkPermission(context,
							"android.permission.READ_PHONE_STATE")) {
				try {
					TelephonyManager tm = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					if (tm != null) {
						String imei = tm.getDeviceId();
						sImei = TextUtils.isEmpty(imei) ? "" : imei;
					}
				} catch (Exception e) {
					// An exception returns "" without caching anything.
					return "";
				}
			}
		}
		return sImei;
	}

	/**
	 * 获取IMSI
	 * 
	 * @return
	 */
	public static String getImsi() {
		if (TextUtils.isEmpty(sImsi)) {
			Context context = ContextProvider.getInstance().getAppContext();
			if (context != null) {
				try {
					TelephonyManager telephonyManager = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					if (PermissionUtil.checkPermission(context,
							"android.permission.READ_PHONE_STATE")) {
						String imsi = telephonyManager.getSubscriberId();
						sImsi = TextUtils.isEmpty(imsi) ? "" : imsi;
					}
				} catch (Exception e) {
				}
			}

		}
		return sImsi;
	}

	/**
	 * 获取lac
	 * 
	 * @return
	 */
	public static String getLac() {
		// Needs sContext; the cached lac is shown only while coarse location permission is held.
		if (!PermissionUtil.checkPermission(sContext,
				Manifest.permission.ACCESS_COARSE_LOCATION)) {
			LogUtil.d("没有定位权限");
			return "";
		} else {
			LogUtil.d("有定位权限");
			return lac;
		}
	}

	/**
	 * 获取mac地址
	 * 
	 * @return
	 */
	public static String getMacAddress() {
		// Not cached, so the lookup runs on every call.
		String mac = MacAddressUtils.getMacAddress2();
		mac = TextUtils.isEmpty(mac) ? "" : mac;
		return mac;
	}

	/**
	 * 获取平台类型
	 * 
	 * @return
	 */
	public static String getPlat() {
		// "0" for a tablet-sized screen, "6" otherwise; like getDevice, it needs init first.
		return isTabletDevice(sContext) ? "0" : "6";
	}

	public static String getUUID() {
		// Appends the current epoch milliseconds to a random UUID string, so the result is longer
		// than, and not in the form of, a standard UUID.
		String uuid = UUID.randomUUID().toString()
				+ String.valueOf(System.currentTimeMillis());
		return uuid;
	}

	/**
	 * UserAgent
	 * 
	 * @return
	 */
	public static String getWebUserAgent() {
		// Without init, returns only what is already cached, which may be "".
		if (sContext == null) {
			return sUA;
		}
		if (TextUtils.isEmpty(sUA)) {
			// Reads the persisted value first, so a WebView is consulted only when nothing was
			// saved before.
			sUA = SPUtils.get(sContext, SP_FILE_DEVICE, SP_KEY_UA, "");
		}
		if (TextUtils.isEmpty(sUA)) {
			try {
				// From API 17 on, the static default user agent is used; older releases build a
				// throwaway WebView to read it. Any Throwable is logged and leaves sUA unchanged.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					sUA = WebSettings.getDefaultUserAgent(sContext);
				} else {
					WebView webView = new WebView(sContext);
					webView.layout(0, 0, 0, 0);
					WebSettings settings = webView.getSettings();
					sUA = settings.getUserAgentString();
				}

			} catch (Throwable e) {
				LogUtil.log(TAG, e);
			}
			LogUtil.d(TAG, "getUserAgentFromWebview value:" + sUA);
			if (!TextUtils.isEmpty(sUA)) {
				// Stores only a non-empty result, so a failed lookup is tried again on a later
				// call.
				SPUtils.put(sContext, SP_FILE_DEVICE, SP_KEY_UA, sUA);
			}
		}

		LogUtil.d(TAG, "mUA = " + sUA);
		return sUA;
	}

	/**
	 * 用了获取热点MAC地址<br>
	 * 00:1c:4b:c6:39:e6
	 * 
	 * @return
	 * 
	 */
	public static String getWifiBSSID() {
		// Starts a lookup thread only while the cache is empty and returns before it finishes, so
		// the first call normally returns "", and repeated calls before the first thread finishes
		// each start another thread.
		if (TextUtils.isEmpty(bssid)) {
			new Thread() {
				@Override
				public void run() {

					try {
						// 获取热点的设备信息。
						WifiManager wifiManager = (WifiManager) sContext
								.getApplicationContext().getSystemService(
										Context.WIFI_SERVICE);
						// 例如 MAC: 00:1c:4b:c6:39:e6
						WifiInfo info = wifiManager.getConnectionInfo();
						if (info != null) {
							// The BSSID has its whitespace removed; a null BSSID becomes "".
							bssid = checkMac(info.getBSSID());
						}
					} catch (Exception e) {
						bssid = "";
						LogUtil.log(TAG, e);
					}
				}

			}.start();
		}
		return bssid;
	}

	/**
	 * 获取热点名称
	 * 
	 * @return
	 */
	public static String getWifiSSID() {
		if (TextUtils.isEmpty(ssid)) {
			new Thread() {
				@Override
				public void run() {
					// 获取热点的名字
					try {
						WifiManager wifiService = (WifiManager) sContext
								.getSystemService(Context.WIFI_SERVICE);
						WifiInfo wifiinfo = wifiService.getConnectionInfo();
						if (wifiinfo != null) {
							String wifiSid = wifiinfo.getSSID();
							// Only a non-empty SSID is stored, so the field stays empty and later
							// calls retry.
							if (!TextUtils.isEmpty(wifiSid)) {
								ssid = wifiSid;
							}
						}
					} catch (Exception e) {
						LogUtil.log(TAG, e);
						ssid = "";
					}
				}

			}.start();

		}
		return ssid;
	}

	/**
	 * 初始化全局Context
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		sContext = context;
	}

	/**
	 * 判断是否是平板设备
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isTabletDevice(Context context) {
		// Takes the size bits of screenLayout; values 3 and up are Android's large and xlarge size
		// classes.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3;
	}

	/**
	 * 去掉字符串中的空白字符
	 * 
	 * @param str
	 * @return String 例如："0a aaz", 便返回:0aaaz
	 */
	public static String removeSpaceInStr(String str) {
		String strReturn = "";
		if (!TextUtils.isEmpty(str)) {
			strReturn = str.replaceAll("\\s*", "").trim();
		}
		return strReturn;
	}

	/**
	 * 获取设备宽长
	 * 
	 * @return int[]{width,height}
	 */
	public static int[] getScreenSize() {
		// Returns {0, 0} when there is no context or the lookup throws.
		int[] screens = new int[2];
		Context context = ContextProvider.getInstance().getAppContext();
		if (context != null) {
			try {
				int width = 0;
				int height = 0;

				DisplayMetrics dm = new DisplayMetrics();

				WindowManager windowManager = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);

				// From API 17 on, getRealMetrics gives the full display size, including system
				// bars; before that getMetrics is the only option.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					windowManager.getDefaultDisplay().getRealMetrics(dm);
					width = dm.widthPixels;
					height = dm.heightPixels;
				} else {
					windowManager.getDefaultDisplay().getMetrics(dm);
					width = dm.widthPixels;
					height = dm.heightPixels;
				}

				// 获取失败时改用资源中的屏幕参数
				if (width <= 0 || height <= 0) {
					dm = context.getResources().getDisplayMetrics();
					width = dm.widthPixels;
					height = dm.heightPixels;
				}

				screens[0] = width;
				screens[1] = height;
			} catch (Exception e) {
			}
		}
		return screens;
	}
}
