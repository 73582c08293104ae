/*
 * Lazily creates one shared wrapper around the system vibrator, which needs
 * MApplication.appContext set before the first getInstance call; each vibrate call cancels any
 * running vibration first.
 */
package com.sohu.quicknews.commonLib.utils;

import android.content.Context;
import android.os.Vibrator;

import com.sohu.quicknews.commonLib.MApplication;

public class VibratorUtil {
    private static Vibrator vibrator;
    private static VibratorUtil instance;

    private VibratorUtil() {
        vibrator = (Vibrator) MApplication.appContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public synchronized static VibratorUtil getInstance() {
        if (instance == null) {
            instance = new VibratorUtil();
        }
        return instance;
    }

    public void vibrate(long duration) {
        vibrator.cancel();
        vibrator.vibrate(duration);
    }

    public void vibratePattern(long[] pattarn, boolean isRepeat) {
        vibrator.cancel();
        // Repeat index 1 loops the pattern from its second element; -1 plays it once.
        vibrator.vibrate(pattarn, isRepeat ? 1 : -1);
    }

}
