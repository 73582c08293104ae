/*
 * Plays vibrations through the system Vibrator service via a lazily created singleton. Each call
 * cancels any running vibration before starting a new one.
 */
package com.sohu.businesslibrary.commonLib.utils;

import android.content.Context;
import android.os.Vibrator;

import com.sohu.commonLib.init.CommonLibrary;

public class VibratorUtil {
	private static VibratorUtil instance;
	private static Vibrator vibrator;

	private VibratorUtil() {
		// The service is fetched from the application context, and the static field is set once
		// when the singleton is first created.
		vibrator = (Vibrator) CommonLibrary.getInstance().getApplication()
				.getSystemService(Context.VIBRATOR_SERVICE);

	}

	public synchronized static VibratorUtil getInstance() {
		if (instance == null) {
			instance = new VibratorUtil();
		}
		return instance;
	}

	public void vibrate(long milliseconds) {
		vibrator.cancel();
		vibrator.vibrate(milliseconds);
	}

	public void vibratePattern(long[] pattern, boolean isRepeat) {
		vibrator.cancel();
		// When isRepeat is true, the pattern loops from index 1 until cancelled; -1 plays it once.
		vibrator.vibrate(pattern, isRepeat ? 1 : -1);
	}
}
