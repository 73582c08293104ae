/*
 * Offers a second set of device lookups that take a Context per call and cache most results in
 * public static fields, treating an empty field as unknown. getMacAddress tries three sources in
 * turn and uses a fixed placeholder address as the signal to move on to the next one. Screen size
 * is delegated to DeviceUtil, and some values are built by string concatenation, so a null from
 * the platform can end up cached as the text "null".
 */
package com.sohu.mptv.ad.sdk.module.util;

import app.ad.util.ShellUtils;

import app.ad.util.ContextProvider;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Class: 获取设备的相关参数的工具类<br>
 */
public final class DeviceUtils {

	public static String deviceModel;
	public static String carrier;
	public static String macAddress;
	public static String androidId;
	public static String imei;
	public static String imsi;
	public static String serialNumber;

	/**
	 * Cached as the IMEI when READ_PHONE_STATE is missing; being non-empty, it then stays for the
	 * life of the process.
	 */
	public static final String DEFAULT_IMEI = "NULL_IMEI";
	
	/**
	 * Each MAC source returns this when it fails, and getMacAddress takes it as a cue to try the
	 * next source.
	 */
	private static final String DEFAULT_MAC = "02:00:00:00:00:00";

	/**
	 * An instance method, unlike the rest; the concatenation caches a null serial as "null", and
	 * any exception returns "" without caching.
	 */
	public String getSerialNumber() {
		try {
			if (TextUtils.isEmpty(serialNumber)) {
				TelephonyManager tm = (TelephonyManager) ContextProvider
						.getInstance().getContext().getSystemService(
								Context.TELEPHONY_SERVICE);
				serialNumber = "" + tm.getSimSerialNumber();

			}
			return serialNumber;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Returns the same fixed value on every call, whatever the device.
	 */
	public static String getLac(){
		return "4125";
	}

	/**
	 * 获取androidID
	 *
	 * @param context 上下文环境
	 * @return
	 */
	public static String getAndroidId(Context context) {
		if (TextUtils.isEmpty(androidId)) {
			try {
				androidId = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				// Turns null into "" so the next call retries.
				if (TextUtils.isEmpty(androidId)) {
					androidId = "";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return androidId;
	}

	/**
	 * 运营商信息
	 *
	 * @param context 上下文环境
	 * @return
	 */
	public static String getCarrier(Context context) {
		if (TextUtils.isEmpty(carrier)) {
			try {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				carrier = tm.getSimOperatorName();
				if (TextUtils.isEmpty(carrier)) {
					// Falls back to the IMSI prefix when the operator name is null or empty.
					carrier = getCarrierByImsi(context);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return carrier;
	}

	/**
	 * 根据运营商号获取运营商信息
	 *
	 * @param context 上下文环境
	 * @return
	 */
	public static String getCarrierByImsi(Context context) {
		String imsi = getIMSI(context);
		if (imsi != null) {
			// 中国移动
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				return "中国移动";
			}
			// 中国联通
			else if (imsi.startsWith("46001")) {
				return "中国联通";
			}
			// 中国电信
			else if (imsi.startsWith("46003")) {
				return "中国电信";
			}
		}
		return "";
	}

	/**
	 * 设备类型
	 *
	 * @param context 上下文环境
	 * @return
	 */
	public static int getDevice(Context context) {
		// 2 for a tablet-sized screen, 1 otherwise.
		return isTabletDevice(context) ? 2 : 1;
	}

	/**
	 * 获取设备屏幕密度
	 *
	 * @param context 上下文环境
	 * @return
	 */
	public static float getDeviceDensity(Context context) {
		// Falls back to 1 if the metrics cannot be read; the result is never cached.
		float densityDpi = 1f;
		try {
			DisplayMetrics metric = context.getResources().getDisplayMetrics();
			densityDpi = metric.density;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return densityDpi;
	}

	public static String getDeviceModel() {
		if (TextUtils.isEmpty(deviceModel)) {
			try {
				deviceModel = URLEncoder.encode(Build.MODEL, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return deviceModel;
	}

	/**
	 * 获取屏幕宽长
	 *
	 * @param context 上下文环境
	 * @return
	 */
	public static String getDeviceScreenSize(Context context) {
		// Ignores the given context; DeviceUtil uses the ContextProvider context and its own
		// cache.
		return DeviceUtil.getDeviceScreenSize();
	}

	public static String getIMEI(Context context) {
		if (TextUtils.isEmpty(imei)) {
				if(PermissionUtil.checkPermission(context,Manifest.permission.READ_PHONE_STATE)){
					try {
						TelephonyManager tm = (TelephonyManager) context
								.getSystemService(Context.TELEPHONY_SERVICE);
						if (tm!=null) {
							// A null device ID is cached as the text "null", which is non-empty
							// and so is never looked up again.
							imei = "" + tm.getDeviceId();
						}
					} catch (Exception e) {
						LogUtil.printeException(e);
						return "";
					}
				}else{
					imei = DEFAULT_IMEI;
				}
		}
		return imei;
	}

	public static String getIMSI(Context context) {
		if (TextUtils.isEmpty(imsi)) {
			try {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// No permission check here; a refusal throws, is caught, and leaves imsi null,
				// which getCarrierByImsi handles by returning "".
				imsi = telephonyManager.getSubscriberId();
				if (TextUtils.isEmpty(imsi)) {
					imsi = "";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return imsi;
	}

	/**
	 * Tries WifiInfo first, then the wlan0 interface, then the sysfs file. If all three fail, the
	 * placeholder is cached and, being non-empty, is not retried. If WifiInfo returns null, that
	 * null is returned and the next call starts over.
	 */
	public static String getMacAddress(Context context) {
		if (TextUtils.isEmpty(macAddress)) {
			macAddress = getMacAddressByWifiInfo(context);
			if (!DEFAULT_MAC.equals(macAddress)) {
				return macAddress;
			}
			macAddress = getMacAddressByNetworkInterface();
			if (!DEFAULT_MAC.equals(macAddress)) {
				return macAddress;
			}
			macAddress = getMacAddressByFile();
			if (!DEFAULT_MAC.equals(macAddress)) {
				return macAddress;
			}
		}
		return macAddress;
	}

	/**
	 * 读取无线网卡的address文件获取MAC地址
	 *
	 * @return String
	 */
	public static String getMacAddressByFile() {
		// Asks the shell for the Wi-Fi interface name, then reads that interface's address file; a
		// non-zero exit or null output at either step gives the placeholder.
		ShellUtils.CommandResult result = ShellUtils.runCommand("getprop wifi.interface", false);
		if (result.exitCode == 0) {
			String wifiInterface = result.successMsg;
			if (wifiInterface != null) {
				ShellUtils.CommandResult addressResult = ShellUtils.runCommand("cat /sys/class/net/"
						+ wifiInterface + "/address", false);
				if (addressResult.exitCode == 0) {
					String address = addressResult.successMsg;
					if (address != null) {
						return address;
					}
				}
			}
		}
		return DEFAULT_MAC;
	}

	public static String getMacAddressByNetworkInterface() {
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface
					.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				// Only the interface named wlan0, in any case, is considered; if none matches, the
				// placeholder is returned.
				if (!nif.getName().equalsIgnoreCase("wlan0"))
					continue;

				byte[] macBytes = nif.getHardwareAddress();
				if (macBytes == null || macBytes.length == 0) {
					continue;
				}
				StringBuilder res1 = new StringBuilder();
				for (byte b : macBytes) {
					// Prints each byte as two lowercase hex digits and a colon, with negative
					// bytes shown unsigned, so (byte) -58 prints "c6:". The trailing colon is then
					// removed.
					res1.append(String.format("%02x:", b));
				}
				res1.deleteCharAt(res1.length() - 1);
				return res1.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return DEFAULT_MAC;
	}

	/**
	 * 从WifiInfo中去获取MacAddress
	 *
	 * @param context 上下文环境
	 * @return
	 */
	public static String getMacAddressByWifiInfo(Context context) {
		try {
			WifiManager wifiManager = (WifiManager) context
					.getApplicationContext().getSystemService(
							Context.WIFI_SERVICE);
			if (wifiManager != null) {
				WifiInfo info = wifiManager.getConnectionInfo();
				if (info != null) {
					// Returns the platform's value as is, which may be null or the platform's own
					// placeholder.
					return info.getMacAddress();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return DEFAULT_MAC;
	}

	/**
	 * 返回当前手机型号
	 *
	 * @return String
	 */
	public static String getSystemModel() {
		return Build.MODEL;
	}

	/**
	 * 获取系统版本
	 *
	 * @return
	 */
	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getUUID() {
		String uuid = UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());
		return uuid;
	}

	/**
	 * user agent信息，不可见字符会被转义
	 *
	 * @return
	 */
	public static String getUserAgent() {
		String ua = System.getProperty("http.agent");
		StringBuilder sb = new StringBuilder();
		if (ua != null) {
			for (int i = 0, n = ua.length(); i < n; i++) {
				char c = ua.charAt(i);
				if (c > '\u001f' && c < '\u007f') {
					sb.append(c);
				} else {
					sb.append(String.format("\\u%04x", (int) c));
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 判断设备是否已经ROOT
	 *
	 * @return
	 */
	public static boolean isDeviceRooted() {
		// Reports root as soon as a file named "su" exists in any of these directories.
		String pathes[] = { "/system/bin/", "/system/xbin/", "/sbin/",
				"/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/xbin/",
				"/data/local/bin/", "/data/local/" };
		int arrLength = pathes.length;
		for (int i = 0; i < arrLength; i++) {
			File f = new File(pathes[i] + "su");
			if (f.exists())
				return true;
		}
		return false;
	}

	/**
	 * 判断是否是平板设备
	 *
	 * @param context 上下文环境
	 * @return
	 */
	public static boolean isTabletDevice(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3;
	}

	/**
	 * Version code of the Huawei app market as a string, "" when it is not installed.
	 */
	public static String getHuaweiMarketVersion(Context context) {
		return getPackageVersionCode(context, "com.huawei.appmarket");
	}

	/**
	 * Version code of Huawei Mobile Services as a string, "" when they are not installed.
	 */
	public static String getHmsVersion(Context context) {
		return getPackageVersionCode(context, "com.huawei.hwid");
	}

	private static String getPackageVersionCode(Context context, String packageName) {
		try {
			// Any exception, including a package that is not installed, yields "".
			return String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
		} catch (Exception e) {
			return "";
		}
	}
}
