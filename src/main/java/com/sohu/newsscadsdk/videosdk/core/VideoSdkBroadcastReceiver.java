/*
 * Listens for connectivity-change broadcasts through a single receiver held in a static field.
 * register creates and registers it only while the field is null, and unregister removes it and
 * clears the field so that a later register can add a fresh one. On each connectivity broadcast
 * the ad control manager is told that the network changed. When a connection is present, pending
 * reports are sent and the config is requested again. Exceptions are logged and not rethrown.
 */
package com.sohu.newsscadsdk.videosdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.sohu.app.ads.newssdk.utils.NetworkUtils;
import com.sohu.app.ads.sdk.common.adcontroll.AdControlManager;
import com.sohu.app.ads.sdk.common.tracking.report.ReportManager;
import com.sohu.newsscadsdk.config.ConfigManager;
import com.sohu.newsscadsdk.utils.LogUtils;

public class VideoSdkBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Null means not registered; it guards register against adding a second receiver.
	 */
	private static VideoSdkBroadcastReceiver instance = null;

	public static void register(Context context) {
		try {
			if (context != null && instance == null) {
				instance = new VideoSdkBroadcastReceiver();
				IntentFilter iFilter = new IntentFilter();
				iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				context.registerReceiver(instance, iFilter);
			}
		} catch (Exception e) {
			LogUtils.printException(e);
		}
	}

	public static void unregister(Context context) {
		try {
			if (context != null && instance != null) {
				// Android throws here if this context did not register the receiver; the catch
				// logs it and the field stays set.
				context.unregisterReceiver(instance);
				instance = null;
			}
		} catch (Exception e) {
			LogUtils.printException(e);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				// Runs before the connectivity check, so it fires on disconnects as well as
				// reconnects.
				AdControlManager.onNetworkChanged();
				boolean isNetConnected = NetworkUtils.isNetworkConnected(context);
				if (isNetConnected) {
					// 网络恢复后发送上报并刷新配置
					ReportManager.getInstance().sendReports();
					ConfigManager.requestConfig();
				}
			}
		} catch (Exception e) {
			LogUtils.printException(e);
		}
	}
}
