/*
 * On application start, checks whether seven stored values in BasicPrefs are all empty and, if
 * they are, wipes the app's local file storage. Any exception is caught and printed, so startup
 * carries on.
 */
package com.sohu.commonLib.bugfix;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.sohu.commonLib.utils.FileUtil;
import com.sohu.commonLib.utils.prefs.BasicPrefs;

import java.io.File;

public class LaunchDataFix {
	
	public static void fixOnApplicationCreate(Context context){
		try {
			// 所有缓存的地址都为空时清空本地文件
			if (upgradeFrom400()) {
				cleanFiles(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true only when every one of the seven values is null or empty, including when none
	 * of them was ever saved.
	 */
	private static boolean upgradeFrom400(){
		String friendsListUrl = BasicPrefs.getFriendsListUrl();
		String tixianListUrl = BasicPrefs.getTixianListUrl();
		String friendsFxUrl = BasicPrefs.getFriendsFxUrl();
		String cashFlowHubi = BasicPrefs.getCashFlowHubi();
		String cashFlowXianjin = BasicPrefs.getCashFlowXianjin();
		String inviteFriendsUrl = BasicPrefs.getInviteFriendsUrl();
		String taskStrategyUrl = BasicPrefs.getTaskStrategyUrl();
		return TextUtils.isEmpty(friendsListUrl) && TextUtils.isEmpty(tixianListUrl)
			&& TextUtils.isEmpty(friendsFxUrl) && TextUtils.isEmpty(cashFlowHubi) && TextUtils.isEmpty(cashFlowXianjin)
			&& TextUtils.isEmpty(inviteFriendsUrl) && TextUtils.isEmpty(taskStrategyUrl);
	}

	/**
	 * Passes FileUtil.deleteFile the parent of the internal files directory, which is the app's
	 * whole private data directory, and then the parent of the external files directory.
	 */
	public static void cleanFiles(Context context) {
		try {
			// 清空本地存储
			FileUtil.deleteFile(context.getFilesDir().getParentFile());

			// External storage is only touched while it is mounted.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File dir = context.getExternalFilesDir(null);
				// getExternalFilesDir can return null when external storage is not available.
				if (dir != null) {
					FileUtil.deleteFile(dir.getParentFile());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
