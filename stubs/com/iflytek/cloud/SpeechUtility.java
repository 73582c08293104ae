// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: its setup
// does nothing, as speech recognition is not available in this build.
package com.iflytek.cloud;

import android.content.Context;

public final class SpeechUtility {
    private SpeechUtility() {
    }

    public static void createUtility(Context context, String params) {
    }
}
