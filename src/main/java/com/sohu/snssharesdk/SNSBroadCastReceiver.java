/*
 * Turns result broadcasts into listener callbacks for the share flow started by SnsShareUtil.
 * Response codes 1, 2, 3 and 6 are forwarded, only for ACTION_SHARE and only when the sender's
 * packageName matches the one SnsShareUtil recorded on its last share call.
 */
package com.sohu.snssharesdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class SNSBroadCastReceiver extends BroadcastReceiver {

	private static final String ACTION_SHARE = "com.sohu.snssharesdk.ACTION_SHARE";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == intent) {
			return;
		}
		// A missing extra yields -1, which matches none of the forwarded codes, so nothing is
		// reported.
		int responseCode = intent.getIntExtra("responseCode", -1);
		String packageName = intent.getStringExtra("packageName");
		intent.getIntExtra("snsShareVersion", -1);
		if ((responseCode == 1
				|| responseCode == 2
				|| responseCode == 3
				|| responseCode == 6)
				&& ACTION_SHARE.equals(intent.getAction())) {
			// The isEmpty check rejects a null package, even though equalsNullSafe alone would
			// treat two nulls as equal.
			if (null != SnsShareUtil.shareListener && !TextUtils.isEmpty(packageName)
					&& SnsShareUtil.equalsNullSafe(packageName, SnsShareUtil.packageName)) {
				SnsShareUtil.shareListener.onShareResult(responseCode);
			}
		}
	}

}
