/*
 * A process-wide singleton that watches package install, removal and replacement broadcasts and
 * reports install-finished tracking for ads whose download parameters were queued earlier. Callers
 * queue entries with addAppInstallTracking, and init must run with a Context so the receiver is
 * registered before the broadcasts arrive. On an added or replaced package, the receiver matches
 * the package name against the queued entries, reports each match through TrackUtils and removes
 * it, so each entry is reported once. Removals are only logged.
 */
package com.sohu.mptv.ad.sdk.module.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.mptv.ad.sdk.module.util.TrackUtils;
import com.sohu.mptv.ad.sdk.module.util.bean.DownloadTrackingParams;

import java.util.ArrayList;
import java.util.List;

public class AppReceiverManager {

	public static final String TAG = "AppReceiverManager";
	/**
	 * Created lazily by getInstance and shared by every caller.
	 */
	public static volatile AppReceiverManager ourInstance;
	/**
	 * Entries waiting for an install or replace broadcast of their package; written by
	 * addAppInstallTracking and drained by the receiver, both synchronized on this instance.
	 */
	public volatile List<DownloadTrackingParams> paramsList = new ArrayList<DownloadTrackingParams>();

	/**
	 * Set on the first registration and used as a guard, so repeated init calls register only one
	 * receiver.
	 */
	public AppReceiver appReceiver;
	
	/**
	 * The first check skips locking once the instance exists; the second, inside the lock, stops
	 * two racing threads from each creating one.
	 */
	public static AppReceiverManager getInstance() {
		if(ourInstance == null){
			synchronized(AppReceiverManager.class){
				if(ourInstance == null){
					ourInstance = new AppReceiverManager();
				}
			}
		}
		return ourInstance;
	}
	
	public Context mContext;
	
	/**
	 * A later call replaces mContext, but the receiver stays registered on the first context.
	 */
	public void init(Context context){
		if(LogUtil.DEBUG){
			LogUtil.d(TAG, "init()");
		}
		mContext = context;
		registerAppReceiver(context);
	}

	/**
	 * 监听系统广播的广播接收器
	 */
	public class AppReceiver extends BroadcastReceiver {
		/**
		 * Added to the filter, but onReceive has no branch for this action, so such a broadcast is
		 * only logged.
		 */
		public static final String BROADCAST_ACTION_DISC = "com.sohu.app.ads.download.broadcastreceiver.AppReceiver";

		private AppReceiver() {}

		@Override
		public void onReceive(Context context, Intent intent) {
			
			if(LogUtil.DEBUG){
				LogUtil.d(TAG, "onReceive");
			}
			
			// Any exception, such as an intent without data, is caught and logged so one bad
			// broadcast cannot crash the receiver.
			try {
				//安装应用返回package value 如：com.android.browser
				if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
					if(LogUtil.DEBUG){
						LogUtil.d(TAG, "监听到系统广播添加");
					}
					// Package broadcasts carry a "package:" URI, so the scheme-specific part is
					// the bare name, e.g. "package:com.android.browser" gives
					// "com.android.browser".
					String packageName = intent.getData().getSchemeSpecificPart();
					if(LogUtil.DEBUG){
						LogUtil.d(TAG, "安装了:" + packageName + "包名的程序");
					}
					trackingByPackageName(packageName);
				}
				
				//卸载应用
				if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
					if(LogUtil.DEBUG){
						LogUtil.d(TAG, "监听到系统广播移除");
					}
					// Nothing is reported or removed from paramsList for an uninstall.
					String packageName = intent.getData().getSchemeSpecificPart();
					if(LogUtil.DEBUG){
						LogUtil.d(TAG, "卸载了:" + packageName + "包名的程序");
					}
				}

				//替换应用
				if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
					if(LogUtil.DEBUG){
						LogUtil.d(TAG, "监听到系统广播替换");
					}
					String packageName = intent.getData().getSchemeSpecificPart();
					if(LogUtil.DEBUG){
						LogUtil.d(TAG, "替换了:" + packageName + "包名的程序");
					}
					// A replaced package reports install-finished just like a fresh install.
					trackingByPackageName(packageName);
				}
				
			} catch (Exception e){
				LogUtil.printeException(TAG, e);
			}
			
		}
	}
	
	private void registerAppReceiver(Context context) {
		if(LogUtil.DEBUG){
			LogUtil.d(TAG, "registerAppReceiver()");
		}
		if(appReceiver != null){
			if(LogUtil.DEBUG){
				LogUtil.d("registerAppReceiver: appReceiver has been registered");
			}
			return;
		}
		appReceiver = new AppReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppReceiver.BROADCAST_ACTION_DISC);
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		// Package broadcasts carry a "package:" data URI; without this scheme the filter would not
		// match them.
		intentFilter.addDataScheme("package");
		context.registerReceiver(appReceiver, intentFilter);
		
	}
	
	/**
	 * 通过app包名进行上报安装完成监播
	 * @param packageName
	 */
	private synchronized void trackingByPackageName(String packageName){
		if(LogUtil.DEBUG){
			LogUtil.d(TAG, "trackingByPackageName, packageName = " + packageName);
		}
		// Indexed loop because matches are removed during iteration; position-- re-reads the slot
		// the next element moved into. Example: [A, B], both matching: at 0, A is removed and B
		// moves to 0; position becomes -1, then 0 again, so B is checked too.
		for (int position = 0; position < paramsList.size(); position++) {
			DownloadTrackingParams params = paramsList.get(position);
			// Filters out null elements.
			if(params instanceof DownloadTrackingParams){
				DownloadTrackingParams itemParams = params;
				// Every entry with this package name is reported, not just the first.
				if(itemParams.getPackageName().equals(packageName)){
					
					installFinishTracking(itemParams);
					
					paramsList.remove(itemParams);
					// 移除后下一个元素前移到当前位置
					position--;
				}
				
			}
		}
	}
	
	/**
	 * 上报安装完成的监播
	 * @param params
	 */
	private synchronized void installFinishTracking(DownloadTrackingParams params) {
		if (LogUtil.DEBUG) {
			LogUtil.d(TAG, "installFinishTracking");
		}
		// A null params does nothing.
		if (params != null) {
			if (LogUtil.DEBUG) {
				LogUtil.d(TAG, "DownloadTrackingParams = " + params);
			}
			String uuid = params.getUuid();
			String packageName = params.getPackageName();
			List<MonitorEntity> monitorEntityList = params.getInstallFinish();// 安装完成的上报链接
			// Reporting is skipped when the package name is empty; uuid is used only for logging.
			if (!TextUtils.isEmpty(packageName)) {
				TrackUtils.reportInstallFinish(params.getPlugin_ExposeAdBoby(),monitorEntityList);
				if(LogUtil.DEBUG){
					LogUtil.d(TAG, "onInstallFinish packageName: " + packageName);
				}
            }
			if (LogUtil.DEBUG) {
				LogUtil.d(TAG, "installFinishTracking, uuid = " + uuid);
				LogUtil.d(TAG, "installFinishTracking, packageName = " + packageName);
			}
		}
	}
	
	/**
	 * 添加相关的安装监播参数
	 */
	public synchronized void addAppInstallTracking(DownloadTrackingParams params) {
		if (LogUtil.DEBUG) {
			LogUtil.d(TAG, "addAppInstallTracking");
		}
		// Null is ignored; duplicates are kept and each one is reported when its package arrives.
		if(params != null){
			if (LogUtil.DEBUG) {
				LogUtil.d(TAG, "params = " + params);
			}
			paramsList.add(params);
		}
	}
}
